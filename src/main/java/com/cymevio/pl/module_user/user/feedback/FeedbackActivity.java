/*
 * Shows the feedback conversation loaded by FeedbackPresenter in a RecyclerView driven by
 * FeedbackController, and lets the user submit new text of up to MAX_NUM characters. onCreate
 * requests the history and wires the submit button, which rejects blank input before calling
 * postFeedback. The presenter answers through FeedbackView: renderViewWithData fills the list,
 * onNetWorkError shows the error state, and postFeedbackSuccess clears the input and closes the
 * screen. A TextWatcher keeps the input within the limit and updates the character counter.
 */
package com.cymevio.pl.module_user.user.feedback;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.entity.user.FeedbackList;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.utils.KeyboardUtil;

@Route(path = "/user/feedback")
public class FeedbackActivity extends BaseActivity implements FeedbackView, EpoxyModelListener {

    @BindView(R2.id.rlHead)
    RelativeLayout tool;
    @BindView(R2.id.rlMain)
    RelativeLayout root;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.rlInput)
    RelativeLayout rlInput;
    @BindView(R2.id.edFeedback)
    EditText edFeedback;
    @BindView(R2.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R2.id.tvShowWordsNum)
    TextView tvShowWordsNum;
    private FeedbackController controller;
    private FeedbackPresenter presenter;

    /**
     * Maximum number of characters kept in edFeedback, also shown as the counter's denominator.
     */
    private static final int MAX_NUM = 300;
    private Dialog mDialog;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        new KeyboardUtil(this, root).enableResize();
        KeyboardUtil.hideKeyboard(edFeedback);
        presenter = new FeedbackPresenter(this);
        controller = new FeedbackController();
        controller.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        presenter.getFeedback();
        recyclerView.setAdapter(controller.getAdapter());
        tvSubmit.setOnClickListener(view -> {
            // The blank check uses the trimmed text, but the untrimmed text is what gets sent, so
            // leading and trailing spaces reach postFeedback.
            if (TextUtils.isEmpty(edFeedback.getText().toString().trim())) {
                toast("反馈内容不能为空", R.layout.toast);
                return;
            }
            presenter.postFeedback(edFeedback.getText().toString());
        });
        edFeedback.addTextChangedListener(watcher);
    }

    /**
     * Cuts input down to MAX_NUM and refreshes the counter; pasting up to 305 characters deletes
     * positions 300 to 304 and shows 300/300. The delete fires this watcher again, which then
     * finds 300 characters and only resets the counter.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > MAX_NUM) {
                s.delete(MAX_NUM, s.length());
            }
            tvShowWordsNum.setText(s.length() + "/" + MAX_NUM);
        }
    };

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void toastInfo(String string) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(string)) {
            toast(string, R.layout.toast);
        }
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void renderViewWithData(FeedbackList feedbackList) {
        controller.setState(EpoxyViewState.CONTENT);
        controller.setData(feedbackList, this);
        controller.requestModelBuild();
        controller.setLoadingMore(false);
    }

    @Override
    public void postFeedbackSuccess() {
        Toast toast = Toast.makeText(this, "提交成功，感谢您的宝贵意见！", Toast.LENGTH_LONG);
        toast.show();
        // The keyboard is hidden before finish so that it does not stay open after this screen
        // closes.
        KeyboardUtil.hideKeyboard(edFeedback);
        edFeedback.setText("");
        presenter.getFeedback();
        finish();
    }

    @Override
    public void dismissProgressbar() {
        dismissProgressBar();
    }

    @Override
    public void showProgressbar() {
        showProgressBar("请稍后", true);
    }

    @Override
    public void onNetWorkError() {
        // The error state replaces the list, and onRetryClicked reloads it through getFeedback.
        controller.setState(EpoxyViewState.NET_ERROR);
        controller.requestModelBuild();
    }

    @Override
    public void onEmptyData() {

    }

    @Override
    public void onRetryClicked() {
        presenter.getFeedback();
    }

    @OnClick(R2.id.ivBack)
    void goBack() {
        finish();
    }
}
