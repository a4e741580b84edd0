/*
 * Looks up about forty views of WriteInfoActivity's form by id and assigns them to its fields, and
 * hooks the back button to goBack and the main layout to hideKey. unbind nulls every field,
 * detaches both click listeners and works once. The one-argument constructor binds against the
 * activity's window, so it needs the content view to be set first.
 */
package com.cymevio.pl.module_user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.R;

/**
 * Binds WriteInfoActivity's views (ids of the app's R, as its annotations name them) and the back and
 * background clicks.
 */
public class WriteInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null once unbind has run.
   */
  private WriteInfoActivity target;

  /**
   * Kept so unbind can remove the click listener set on the back button.
   */
  private View viewIvBack;

  /**
   * Kept so unbind can remove the click listener set on the main layout.
   */
  private View viewRlMain;

  @UiThread
  public WriteInfoActivity_ViewBinding(WriteInfoActivity target) {
    // The decor view contains the whole window, so every id must be found under it by the time
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteInfoActivity_ViewBinding(final WriteInfoActivity target, View source) {
    this.target = target;

    // This reused local holds each clickable view between its lookup, cast and listener setup.
    View view;
    // rlHead comes from the id ql. Like all lookups here, it throws if the id is missing or the
    // class does not match.
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.ql, "field 'rlHead'", RelativeLayout.class);
    // Fetched untyped first, because the same view serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'goBack'");
    // castView throws if the view is not an ImageView, naming the field in the error.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The raw view is kept rather than target.ivBack, because unbind nulls that field before
    // removing the listener.
    viewIvBack = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has
    // finished, so goBack is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This refers to the final constructor parameter, not to the field, so it keeps working
        // after unbind clears the field; unbind therefore removes the listener itself.
        target.goBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // rlMain doubles as a tap target that calls hideKey.
    view = Utils.findRequiredView(source, R.id.rl_main, "field 'rlMain' and method 'hideKey'");
    // The view must be a RelativeLayout, or castView throws.
    target.rlMain = Utils.castView(view, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    // The raw view is saved for listener removal in unbind.
    viewRlMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on to hideKey.
        target.hideKey(p0);
      }
    });
    // From here on the views are only assigned, with no listeners; each pair of tip text and tip
    // icon belongs to one form entry.
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.rlPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.rl_password_repeat, "field 'rlPasswordRepeat'", RelativeLayout.class);
    target.etPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.et_password_repeat, "field 'etPasswordRepeat'", EditText.class);
    target.tvTipPassword = Utils.findRequiredViewAsType(source, R.id.tv_tip_password, "field 'tvTipPassword'", TextView.class);
    target.ivTipPassword = Utils.findRequiredViewAsType(source, R.id.iv_tip_password, "field 'ivTipPassword'", ImageView.class);
    target.tvTipPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.tv_tip_password_repeat, "field 'tvTipPasswordRepeat'", TextView.class);
    target.ivTipPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.iv_tip_password_repeat, "field 'ivTipPasswordRepeat'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The three gender choices are bound as separate RadioButtons.
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.rbUnknown = Utils.findRequiredViewAsType(source, R.id.rb_unknown, "field 'rbUnknown'", RadioButton.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvIsEmail = Utils.findRequiredViewAsType(source, R.id.tv_is_email, "field 'tvIsEmail'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvIsPush = Utils.findRequiredViewAsType(source, R.id.tv_is_push, "field 'tvIsPush'", TextView.class);
    target.tvTipTeam = Utils.findRequiredViewAsType(source, R.id.tv_tip_team, "field 'tvTipTeam'", TextView.class);
    target.etWeChat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWeChat'", EditText.class);
    // The agreement checkbox is read by the activity; its state is checked by
    // WriteInfoPresenter.checkAgreement.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    // The complete button has no listener here, so its click is handled outside this binding.
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.ivTipName = Utils.findRequiredViewAsType(source, R.id.iv_tip_name, "field 'ivTipName'", ImageView.class);
    target.tvTipBirth = Utils.findRequiredViewAsType(source, R.id.tv_tip_birth, "field 'tvTipBirth'", TextView.class);
    target.ivTipBirth = Utils.findRequiredViewAsType(source, R.id.iv_tip_birth, "field 'ivTipBirth'", ImageView.class);
    target.tvTipLocation = Utils.findRequiredViewAsType(source, R.id.tv_tip_location, "field 'tvTipLocation'", TextView.class);
    target.ivTipLocation = Utils.findRequiredViewAsType(source, R.id.iv_tip_location, "field 'ivTipLocation'", ImageView.class);
    target.tvTipEmail = Utils.findRequiredViewAsType(source, R.id.tv_tip_email, "field 'tvTipEmail'", TextView.class);
    target.ivTipEmail = Utils.findRequiredViewAsType(source, R.id.iv_tip_email, "field 'ivTipEmail'", ImageView.class);
    target.tvTipPush = Utils.findRequiredViewAsType(source, R.id.tv_tip_push, "field 'tvTipPush'", TextView.class);
    target.tvTipWeChat = Utils.findRequiredViewAsType(source, R.id.tv_tip_wechat, "field 'tvTipWeChat'", TextView.class);
    target.ivTipWeChat = Utils.findRequiredViewAsType(source, R.id.iv_tip_wechat, "field 'ivTipWeChat'", ImageView.class);
    target.tvTipAgreement = Utils.findRequiredViewAsType(source, R.id.tv_tip_agreement, "field 'tvTipAgreement'", TextView.class);
    // This is the last lookup; if any required id above is missing, the constructor throws before
    // reaching it.
    target.tvTipName = Utils.findRequiredViewAsType(source, R.id.tv_tip_name, "field 'tvTipName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so it can be cleared first while the old target's fields are
    // still nulled below.
    WriteInfoActivity target = this.target;
    // A second call throws here, before the listener views are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-nine view fields are nulled so the activity keeps no references to its views.
    target.rlHead = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlMain = null;
    target.rlPassword = null;
    target.etPassword = null;
    target.rlPasswordRepeat = null;
    target.etPasswordRepeat = null;
    target.tvTipPassword = null;
    target.ivTipPassword = null;
    target.tvTipPasswordRepeat = null;
    target.ivTipPasswordRepeat = null;
    target.etName = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rbUnknown = null;
    target.tvBirth = null;
    target.tvLocation = null;
    target.tvIsEmail = null;
    target.etEmail = null;
    target.tvIsPush = null;
    target.tvTipTeam = null;
    target.etWeChat = null;
    target.cbAgreement = null;
    target.tvPolicy = null;
    target.tvAgreement = null;
    target.tvComplete = null;
    target.ivTipName = null;
    target.tvTipBirth = null;
    target.ivTipBirth = null;
    target.tvTipLocation = null;
    target.ivTipLocation = null;
    target.tvTipEmail = null;
    target.ivTipEmail = null;
    target.tvTipPush = null;
    target.tvTipWeChat = null;
    target.ivTipWeChat = null;
    target.tvTipAgreement = null;
    target.tvTipName = null;

    // Removing the listener drops the anonymous class's link to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    // The same release for the main layout's click listener.
    viewRlMain.setOnClickListener(null);
    viewRlMain = null;
  }
}
