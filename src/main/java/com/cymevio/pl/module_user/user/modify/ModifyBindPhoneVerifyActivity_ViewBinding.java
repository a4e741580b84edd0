/*
 * Connects the activity's annotated fields and click handlers to its layout views. The constructor
 * looks up each view by id and stores it in the matching field. It also attaches debouncing click
 * listeners that call goBack, sendCode or gotoModifyBind. The three clickable views are kept so
 * unbind can detach their listeners, and unbind clears every bound field and listener and may run
 * only once.
 */
package com.cymevio.pl.module_user.user.modify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class ModifyBindPhoneVerifyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private ModifyBindPhoneVerifyActivity target;

  /**
   * Each of these fields holds one clicked view so that unbind can remove its listener.
   */
  private View view2131492875;

  private View view2131493473;

  private View view2131493484;

  @UiThread
  public ModifyBindPhoneVerifyActivity_ViewBinding(ModifyBindPhoneVerifyActivity target) {
    // Without an explicit source, views are looked up in the window's decor view, so this must run
    // after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyBindPhoneVerifyActivity_ViewBinding(final ModifyBindPhoneVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is not
    // found or the view has the wrong type.
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
    view2131492875 = view;
    // The debouncing listener ignores repeat clicks in quick succession, which helps keep a double
    // tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'sendCode'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    view2131493473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'gotoModifyBind'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    view2131493484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoModifyBind();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ModifyBindPhoneVerifyActivity target = this.target;
    // A second call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool = null;
    target.back = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvNext = null;

    // Listeners are removed so that the views no longer hold handlers that refer back to the
    // activity.
    view2131492875.setOnClickListener(null);
    view2131492875 = null;
    view2131493473.setOnClickListener(null);
    view2131493473 = null;
    view2131493484.setOnClickListener(null);
    view2131493484 = null;
  }
}
