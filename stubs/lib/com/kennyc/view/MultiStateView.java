/*
 * Stand-in for com.kennyc.view.MultiStateView (1.x), which no registry serves. Only what the app calls:
 * the view states as int constants, getViewState() and setViewState(int). It starts in the loading state,
 * showing a progress spinner in place of its content child, and shows the content in VIEW_STATE_CONTENT.
 */
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_LOADING = 3;

    private final ProgressBar loadingView;
    private int viewState = VIEW_STATE_LOADING;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != loadingView) {
            child.setVisibility(viewState == VIEW_STATE_CONTENT ? VISIBLE : GONE);
        }
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        viewState = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility((child == loadingView) == (state == VIEW_STATE_CONTENT) ? GONE : VISIBLE);
        }
    }
}
