/*
 * Looks up ModifyDataActivity's views under a root view and assigns them to the activity's fields,
 * wiring two clicks: iv_back calls goBack and rl_phone calls gotoModifyBind, each through a
 * debouncing listener. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. unbind reverses the work: it forgets the target,
 * clears every field it set and detaches both listeners, and a second call throws
 * IllegalStateException. The two clickable views are kept in fields of their own so that unbind
 * can still reach them after the activity's references are nulled.
 */
package com.cymevio.pl.module_user.user.modify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

/**
 * Binds ModifyDataActivity's rows and the back and phone clicks.
 */
public class ModifyDataActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; null doubles as the already-unbound
   * flag.
   */
  private ModifyDataActivity target;

  /**
   * Held apart from target.back so the listener can still be removed, because unbind nulls
   * target.back before it clears the listeners.
   */
  private View viewIvBack;

  private View viewRlPhone;

  @UiThread
  public ModifyDataActivity_ViewBinding(ModifyDataActivity target) {
    // Uses the decor view as root, so the activity's content must already be set before this runs,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyDataActivity_ViewBinding(final ModifyDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing under source; the description names the field
    // and the method so the error points at what could not be bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores a second click that arrives in the same frame, so a double
    // tap does not call goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.tool = Utils.findRequiredViewAsType(source, R.id.tool, "field 'tool'", RelativeLayout.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.rlUserRealName = Utils.findRequiredViewAsType(source, R.id.rl_user_real_name, "field 'rlUserRealName'", RelativeLayout.class);
    target.rlUserName = Utils.findRequiredViewAsType(source, R.id.rl_user_name, "field 'rlUserName'", RelativeLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // Same pattern as the back arrow: one lookup serves both the rlPhone field and the click that
    // opens the rebind flow.
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'gotoModifyBind'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    viewRlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoModifyBind();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvUserRealName = Utils.findRequiredViewAsType(source, R.id.tv_user_real_name, "field 'tvUserRealName'", TextView.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.rlWx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.rlGender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.rlBirth = Utils.findRequiredViewAsType(source, R.id.rl_birth, "field 'rlBirth'", RelativeLayout.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.rlCity = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.ivUserNameArrow = Utils.findRequiredViewAsType(source, R.id.iv_user_name_arrow, "field 'ivUserNameArrow'", ImageView.class);
    target.ivUserRealNameArrow = Utils.findRequiredViewAsType(source, R.id.iv_user_real_name_arrow, "field 'ivUserRealNameArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyDataActivity target = this.target;
    // A second unbind fails loudly instead of nulling the fields of an activity that has already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tool = null;
    target.rlAvatar = null;
    target.ivAvatar = null;
    target.rlUserRealName = null;
    target.rlUserName = null;
    target.tvUserName = null;
    target.rlPhone = null;
    target.tvPhone = null;
    target.tvUserRealName = null;
    target.rlEmail = null;
    target.tvEmail = null;
    target.rlWx = null;
    target.tvWx = null;
    target.rlGender = null;
    target.tvGender = null;
    target.rlBirth = null;
    target.tvBirth = null;
    target.rlCity = null;
    target.tvCity = null;
    target.ivUserNameArrow = null;
    target.ivUserRealNameArrow = null;

    // Removing the listeners drops their reference to the activity, which the anonymous classes
    // captured as target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlPhone.setOnClickListener(null);
    viewRlPhone = null;
  }
}
