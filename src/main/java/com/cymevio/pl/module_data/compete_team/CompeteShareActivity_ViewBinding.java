/*
 * Butter Knife view binding for CompeteShareActivity. It fills four view fields from a root view
 * and attaches a click listener on backImg that calls doFinish. unbind nulls the fields and
 * removes that listener, and it throws if called twice.
 */
package com.cymevio.pl.module_data.compete_team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_data.R;

public class CompeteShareActivity_ViewBinding implements Unbinder {
  private CompeteShareActivity target;

  /**
   * Holds the backImg view, which has no field in the activity, so that unbind can still remove
   * its listener.
   */
  private View view7f080401;

  @UiThread
  public CompeteShareActivity_ViewBinding(CompeteShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompeteShareActivity_ViewBinding(final CompeteShareActivity target, View source) {
    this.target = target;

    View view;
    target.teamNameTv = Utils.findRequiredViewAsType(source, R.id.teamNameTv, "field 'teamNameTv'", TextView.class);
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.shareImg, "field 'shareImg'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.shareText = Utils.findRequiredViewAsType(source, R.id.shareText, "field 'shareText'", TextView.class);
    // backImg is bound only for its click method, so it is looked up without a cast or field
    // assignment.
    view = Utils.findRequiredView(source, R.id.backImg, "method 'doFinish'");
    view7f080401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteShareActivity target = this.target;
    // Repeat calls throw, since the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamNameTv = null;
    target.shareImg = null;
    target.image = null;
    target.shareText = null;

    // Removing the listener drops its reference to the activity.
    view7f080401.setOnClickListener(null);
    view7f080401 = null;
  }
}
