/*
 * Attaches the three text views of one system message row to SystemMessageModel.ViewHolder's
 * fields, and unbind clears them again. A missing id in the row's layout makes the constructor
 * fail, and a second unbind throws IllegalStateException because the target has already been
 * dropped. No click listeners are set, so unbinding only nulls fields.
 */
package com.cymevio.pl.module_user.user.systemmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class SystemMessageModel$ViewHolder_ViewBinding implements Unbinder {
  private SystemMessageModel.ViewHolder target;

  @UiThread
  public SystemMessageModel$ViewHolder_ViewBinding(SystemMessageModel.ViewHolder target, View source) {
    this.target = target;

    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tvMessageTitle, "field 'tvMessageTitle'", TextView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tvMessageContent, "field 'tvMessageContent'", TextView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tvMessageTime, "field 'tvMessageTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above.
    this.target = null;

    target.tvMessageTitle = null;
    target.tvMessageContent = null;
    target.tvMessageTime = null;
  }
}
