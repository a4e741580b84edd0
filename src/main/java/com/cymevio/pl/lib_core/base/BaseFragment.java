/*
 * Fragments subclass it for layout inflation, view binding and a single-argument onViewCreated
 * hook. The other helpers forward to the hosting activity when it is a BaseActivity and do nothing
 * otherwise. The binding made in onCreateView is released in onDestroyView.
 */
package com.cymevio.pl.lib_core.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment: inflates setLayoutResId, binds the views, then calls onViewCreated(view).
 */
public abstract class BaseFragment extends RxFragment {
    private Unbinder baseUnbinder;

    protected abstract int setLayoutResId();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false keeps the view unattached; the fragment manager adds it to the container.
        View view = inflater.inflate(setLayoutResId(), container, false);
        baseUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses override this hook, which runs after binding is done because onCreateView ran
        // first.
        onViewCreated(view);
    }

    protected void onViewCreated(View view) {
    }

    public void enableTranslucentStatusBar(View header) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).enableTranslucentStatusBar(header);
        }
    }

    public void toast(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).toast(msg);
        }
    }

    public void toast(String msg, int layoutResId) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).toast(msg, layoutResId);
        }
    }

    public void showProgressBar(String message, boolean cancelable) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressBar(message, cancelable);
        }
    }

    public void dismissProgressBar() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressBar();
        }
    }

    /**
     * Shows the host's dialog with an empty message that the user can cancel.
     */
    public void onShowProgressBar() {
        showProgressBar("", true);
    }

    public void onDismissProgressBar() {
        dismissProgressBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice would throw, so the unbinder is nulled after use and a repeated call
        // skips it.
        if (baseUnbinder != null) {
            baseUnbinder.unbind();
            baseUnbinder = null;
        }
    }
}
