/*
 * Binds the forgot-password screen's views to its fields and routes clicks on the back icon and
 * the main layout to goBack and hideKey. The constructor looks up every view up front; unbind
 * reverses all of it and may be called only once.
 */
package com.cymevio.pl.module_user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class LoginVerifyForgetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LoginVerifyForgetActivity target;

  /**
   * Kept so unbind can remove the click listener, which holds a reference to the target.
   */
  private View backClickView;
  private View rlMainView;

  @UiThread
  public LoginVerifyForgetActivity_ViewBinding(LoginVerifyForgetActivity target) {
    // With no explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginVerifyForgetActivity_ViewBinding(final LoginVerifyForgetActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the ID is absent from the layout or the view has another
    // type, naming the field in the message.
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the previous one has been
    // fully handled, so a burst of taps calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.agreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'agreement'", CheckBox.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rlMain, "method 'hideKey'");
    rlMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so hideKey can take its window token.
        target.hideKey(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginVerifyForgetActivity target = this.target;
    // A second call fails at once instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool = null;
    target.back = null;
    target.agreement = null;
    target.tvGetCode = null;
    target.tvAgreement = null;
    target.tvNext = null;
    target.etPhone = null;
    target.etCode = null;

    // Listeners are removed through the stored view references, since the target's fields are
    // already null by this point.
    backClickView.setOnClickListener(null);
    backClickView = null;
    rlMainView.setOnClickListener(null);
    rlMainView = null;
  }
}
