/*
 * Connects SettingActivity to its layout by looking up five views, storing them in the activity's
 * fields, and wiring five click targets to goBack, logout, clearCache, gotoFeedback and gotoShare.
 * unbind reverses this by clearing the fields and detaching the listeners, and it can run only
 * once per binding.
 */
package com.cymevio.pl.module_user.user.setting;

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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private SettingActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners; tvLogout and the other action
   * rows have no field in the activity.
   */
  private View view7f0c00b1;

  private View view7f0c01ea;

  private View view7f0c01d1;

  private View view7f0c01db;

  private View view7f0c01f3;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no explicit root, views are searched in the whole decor view of the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time instead of causing a later null.
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'goBack'");
    // ivBack is both stored in back and given a click listener, so one lookup serves both.
    target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
    view7f0c00b1 = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not run an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLogout, "method 'logout'");
    view7f0c01ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClearCache, "method 'clearCache'");
    view7f0c01d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeedback, "method 'gotoFeedback'");
    view7f0c01db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecommend, "method 'gotoShare'");
    view7f0c01f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call throw.
    this.target = null;

    target.tool = null;
    target.back = null;
    target.tvVersion = null;
    target.tvAbout = null;
    target.tvPolicy = null;

    // Detaching listeners stops clicks from reaching an activity whose fields are already null.
    view7f0c00b1.setOnClickListener(null);
    view7f0c00b1 = null;
    view7f0c01ea.setOnClickListener(null);
    view7f0c01ea = null;
    view7f0c01d1.setOnClickListener(null);
    view7f0c01d1 = null;
    view7f0c01db.setOnClickListener(null);
    view7f0c01db = null;
    view7f0c01f3.setOnClickListener(null);
    view7f0c01f3 = null;
  }
}
