package com.cymevio.pl.lib_core.epoxy;

import android.support.annotation.CallSuper;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

import butterknife.ButterKnife;

/**
 * A holder whose views are bound by its *_ViewBinding.
 */
public abstract class NsgEpoxyHolder extends EpoxyHolder {
    public View itemView;

    @CallSuper
    @Override
    protected void bindView(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }
}
