package com.cymevio.pl.lib_core.base;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.cymevio.pl.lib_core.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout from setLayoutResId, binds the views (and leaves them
 * bound, as a countdown disposed at destroy still resets its button), and offers the
 * status bar, toast and progress helpers.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    private ProgressDialog progressDialog;

    protected abstract int setLayoutResId();

    /**
     * A simple screen is one that stands alone; others may be hosted in a pager.
     */
    protected boolean setIsSimpleActivity() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutResId());
        ButterKnife.bind(this);
    }

    public void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Moves the header below the translucent status bar.
     */
    public void enableTranslucentStatusBar(View header) {
        if (header == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int height = getStatusBarHeight();
        header.setPadding(header.getPaddingLeft(), header.getPaddingTop() + height,
                header.getPaddingRight(), header.getPaddingBottom());
        if (header.getLayoutParams() != null && header.getLayoutParams().height > 0) {
            header.getLayoutParams().height += height;
        }
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A toast in the given layout, whose text view is tvToast.
     */
    public void toast(String msg, int layoutResId) {
        View view = View.inflate(this, layoutResId, null);
        ((TextView) view.findViewById(R.id.tvToast)).setText(msg);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showProgressBar(String message, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressBar();
        super.onDestroy();
    }
}
