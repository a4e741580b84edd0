/*
 * Connects PlRecButton's four child-view fields to views found by id under a source view, and
 * clears them again on unbind. Each lookup throws if the view is missing or of another type, and
 * the message names the field.
 */
package com.cymevio.pl.lib_core.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.R;

public class PlRecButton_ViewBinding implements Unbinder {
    private PlRecButton target;

    @UiThread
    public PlRecButton_ViewBinding(PlRecButton target) {
        // The button is both the object being filled and the view that is searched.
        this(target, target);
    }

    @UiThread
    public PlRecButton_ViewBinding(PlRecButton target, View source) {
        this.target = target;

        target.itemView = Utils.findRequiredViewAsType(source, R.id.itemCl, "field 'itemView'", ConstraintLayout.class);
        target.leftImg = Utils.findRequiredViewAsType(source, R.id.leftIv, "field 'leftImg'", ImageView.class);
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.arrowIv, "field 'rightIv'", ImageView.class);
        target.infoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'infoTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlRecButton target = this.target;
        // Because target is set to null on the first call, a second unbind throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemView = null;
        target.leftImg = null;
        target.rightIv = null;
        target.infoTv = null;
    }
}
