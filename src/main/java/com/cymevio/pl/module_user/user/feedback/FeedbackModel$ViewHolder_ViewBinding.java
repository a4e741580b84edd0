/*
 * Attaches FeedbackModel.ViewHolder's six row views by id and detaches them again. The constructor
 * looks up each view in the row and assigns the matching field, and unbind sets them all back to
 * null. Each lookup fails if the id is missing or has another view type, and its message names the
 * field.
 */
package com.cymevio.pl.module_user.user.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class FeedbackModel$ViewHolder_ViewBinding implements Unbinder {
  private FeedbackModel.ViewHolder target;

  @UiThread
  public FeedbackModel$ViewHolder_ViewBinding(FeedbackModel.ViewHolder target, View source) {
    this.target = target;

    target.rlFeedbackLeft = Utils.findRequiredViewAsType(source, R.id.rlFeedbackLeft, "field 'rlFeedbackLeft'", RelativeLayout.class);
    target.rlFeedbackRight = Utils.findRequiredViewAsType(source, R.id.rlFeedbackRight, "field 'rlFeedbackRight'", RelativeLayout.class);
    target.ivFeedbackLeft = Utils.findRequiredViewAsType(source, R.id.ivFeedbackLeft, "field 'ivFeedbackLeft'", ImageView.class);
    target.tvFeedbackLeft = Utils.findRequiredViewAsType(source, R.id.tvFeedbackLeft, "field 'tvFeedbackLeft'", TextView.class);
    target.ivFeedbackRight = Utils.findRequiredViewAsType(source, R.id.ivFeedbackRight, "field 'ivFeedbackRight'", ImageView.class);
    target.tvFeedbackRight = Utils.findRequiredViewAsType(source, R.id.tvFeedbackRight, "field 'tvFeedbackRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackModel.ViewHolder target = this.target;
    // A second unbind throws here, because the first call cleared target; a null target therefore
    // marks bindings that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the view fields, so this binding keeps nothing of the
    // row alive.
    this.target = null;

    target.rlFeedbackLeft = null;
    target.rlFeedbackRight = null;
    target.ivFeedbackLeft = null;
    target.tvFeedbackLeft = null;
    target.ivFeedbackRight = null;
    target.tvFeedbackRight = null;
  }
}
