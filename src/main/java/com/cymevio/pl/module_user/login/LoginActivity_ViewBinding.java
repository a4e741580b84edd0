/*
 * Connects LoginActivity's annotated fields to views in its layout and routes clicks on five of
 * them to the activity's handler methods. The constructor looks up each view by id and casts it
 * into the matching field. For clickable views it also keeps the view in a field of this class, so
 * unbind can later detach the listener. unbind clears every field it set and works only once.
 */
package com.cymevio.pl.module_user.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects that and throws.
   */
  private LoginActivity target;

  private View view2131493216;

  private View view2131493041;

  private View view2131493364;

  private View view2131493345;

  private View view2131493353;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source view given, the activity's decor view is searched, which holds its whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, so a layout missing
    // one of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.rlMain, "field 'main' and method 'hideKey'");
    target.main = Utils.castView(view, R.id.rlMain, "field 'main'", RelativeLayout.class);
    view2131493216 = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks arriving right after a handled
    // one, so a double tap doesn't run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideKey(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'goBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131493041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // Views without a click method need only a typed lookup and are not kept in this class.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'gotoRegister'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    view2131493364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'gotoForget'");
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    view2131493345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoForget();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'login'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    view2131493353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.ivWeChat, "field 'ivWeChat'", ImageView.class);
    target.ivClearUser = Utils.findRequiredViewAsType(source, R.id.ivClearUser, "field 'ivClearUser'", ImageView.class);
    target.ivClearPassword = Utils.findRequiredViewAsType(source, R.id.ivClearPassword, "field 'ivClearPassword'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second call because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;
    target.ivBack = null;
    target.ivLogo = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tvRegister = null;
    target.tvForget = null;
    target.tvLogin = null;
    target.ivWeChat = null;
    target.ivClearUser = null;
    target.ivClearPassword = null;

    // Each listener is removed before the reference is dropped, so the views stop calling into the
    // activity.
    view2131493216.setOnClickListener(null);
    view2131493216 = null;
    view2131493041.setOnClickListener(null);
    view2131493041 = null;
    view2131493364.setOnClickListener(null);
    view2131493364 = null;
    view2131493345.setOnClickListener(null);
    view2131493345 = null;
    view2131493353.setOnClickListener(null);
    view2131493353 = null;
  }
}
