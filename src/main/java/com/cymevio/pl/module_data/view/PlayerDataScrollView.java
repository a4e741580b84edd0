/*
 * Passes each scroll change to at most one listener, after ScrollView has handled it, so a caller
 * can follow the offsets. Setting a new listener replaces the old one, and setting null stops the
 * callbacks.
 */
package com.cymevio.pl.module_data.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position to a listener.
 */
public class PlayerDataScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(PlayerDataScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    public PlayerDataScrollView(Context context) {
        super(context);
    }

    public PlayerDataScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first, so ScrollView finishes its own handling before the listener
        // sees the new offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
