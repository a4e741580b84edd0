package com.cymevio.pl.lib_core.widget.easybanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EasyBanner inside a pull-to-refresh list: it tells when a finger is on it, so the list can stop
 * taking horizontal swipes for a pull.
 */
public class PtrEasyBanner extends EasyBanner {

    public interface OnTouchingListener {
        void onInTouch();

        void onOutTouch();
    }

    private OnTouchingListener onTouchingListener;

    public PtrEasyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchingListener(OnTouchingListener listener) {
        onTouchingListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onTouchingListener != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                onTouchingListener.onInTouch();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                onTouchingListener.onOutTouch();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
