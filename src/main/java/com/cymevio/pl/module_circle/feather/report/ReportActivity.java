/*
 * Lets the user report a circle topic. onCreate reads the topic from the intent, shows its
 * author's avatar, name, relative time and text, and keeps a live character counter for the note.
 * Tapping commit passes the topic id, the checked reason button's label and the trimmed note to
 * ReportPresenter, which answers through toastInfo or onReported. onReported closes the screen.
 */
package com.cymevio.pl.module_circle.feather.report;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.emoji.EmojiTextView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.R2;
import com.jakewharton.rxbinding2.widget.RxTextView;

/**
 * Reports the topic passed as the Serializable extra "topic": one of five reasons and an optional text.
 */
@Route(path = "/circle/report")
public class ReportActivity extends BaseActivity implements ReportView {
    /**
     * Shown as the counter's limit, for example 12/200 after twelve characters.
     */
    private static final int MAX_TEXT = 200;

    @BindView(R2.id.rlHead)
    RelativeLayout tool;
    @BindView(R2.id.ivBack)
    ImageView back;
    @BindView(R2.id.ivTopicBg)
    ImageView ivTopicBg;
    @BindView(R2.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R2.id.tvUserName)
    TextView tvUserName;
    @BindView(R2.id.ivManager)
    ImageView ivManager;
    @BindView(R2.id.tvTopicTime)
    TextView tvTopicTime;
    @BindView(R2.id.tvTopic)
    EmojiTextView tvTopic;
    @BindView(R2.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R2.id.dummyView)
    View dummyView;
    @BindView(R2.id.rb1)
    RadioButton rb1;
    @BindView(R2.id.rb2)
    RadioButton rb2;
    @BindView(R2.id.rb3)
    RadioButton rb3;
    @BindView(R2.id.rb4)
    RadioButton rb4;
    @BindView(R2.id.rb5)
    RadioButton rb5;
    @BindView(R2.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R2.id.infoItem)
    LinearLayout infoItem;
    @BindView(R2.id.content)
    EditText content;
    @BindView(R2.id.textNum)
    TextView textNum;

    private Topic topic;
    private ReportPresenter presenter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_report;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        presenter = new ReportPresenter(this);
        // The extra must be present: the lines below and the commit handler read topic's fields
        // without a null check.
        topic = (Topic) getIntent().getSerializableExtra("topic");
        ImageLoader.getInstance().load(topic.portrait).placeHolder(R.drawable.holder_user_108)
                .transform(new CircleTransformation()).into(ivAvatar);
        tvUserName.setText(topic.nickName);
        // Renders the topic time relative to now, such as 5 minutes ago, in the device language.
        // timestamp is in epoch milliseconds.
        tvTopicTime.setText(DateUtils.getRelativeTimeSpanString(topic.timestamp));
        tvTopic.setEmojiText(topic.content);
        // textChanges emits the current text on subscribe, so the counter shows 0/200 before any
        // typing.
        RxTextView.textChanges(content).subscribe(text -> textNum.setText(text.length() + "/" + MAX_TEXT));
    }

    @OnClick(R2.id.ivBack)
    void goBack() {
        finish();
    }

    @OnClick(R2.id.commit)
    void onClick() {
        // The reason sent is the checked button's label, so changing those strings changes what is
        // reported.
        RadioButton reason = findViewById(radioGroup.getCheckedRadioButtonId());
        // The note is trimmed, so a note of only spaces is sent as an empty string.
        presenter.report(topic.topicId, reason.getText().toString(), content.getText().toString().trim());
    }

    @Override
    public void toastInfo(String info) {
        toast(info, R.layout.toast);
    }

    @Override
    public void onReported() {
        // Confirms the report and closes the screen.
        toast(getString(R.string.circle_report_done), R.layout.toast);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Destroys the presenter created in onCreate before the activity itself is torn down.
        presenter.destroy();
        super.onDestroy();
    }
}
