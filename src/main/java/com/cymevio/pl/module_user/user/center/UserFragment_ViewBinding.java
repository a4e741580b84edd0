/*
 * Connects UserFragment's twelve view fields and eight click handlers to views inside a given root
 * view, and reverses both in unbind. Four views, tvSupportClub, llEvent, llFocus and llFans, are
 * both stored and clickable. Four others are only clickable and are held only in this class's view
 * fields. Every listener is a DebouncingOnClickListener that forwards to the matching fragment
 * method through the final target captured by the constructor.
 */
package com.cymevio.pl.module_user.user.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  private View view2131493370;

  private View view2131493106;

  private View view2131493108;

  private View view2131493107;

  private View view2131493366;

  private View view2131493343;

  private View view2131493221;

  private View view2131493355;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field or method in that error.
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvEventCount = Utils.findRequiredViewAsType(source, R.id.tvEventCount, "field 'tvEventCount'", TextView.class);
    target.tvFocusCount = Utils.findRequiredViewAsType(source, R.id.tvFocusCount, "field 'tvFocusCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tvFansCount, "field 'tvFansCount'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tvActivity, "field 'tvActivity'", TextView.class);
    // A view used both as a field and as a click target is looked up once, cast to the field's
    // type, and kept in a view field for unbind.
    view = Utils.findRequiredView(source, R.id.tvSupportClub, "field 'tvSupportClub' and method 'gotoSupport'");
    target.tvSupportClub = Utils.castView(view, R.id.tvSupportClub, "field 'tvSupportClub'", TextView.class);
    view2131493370 = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap calls gotoSupport once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSupport();
      }
    });
    target.ivSupportLogo = Utils.findRequiredViewAsType(source, R.id.ivSupportLogo, "field 'ivSupportLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llEvent, "field 'llEvent' and method 'goEvent'");
    target.llEvent = Utils.castView(view, R.id.llEvent, "field 'llEvent'", LinearLayout.class);
    view2131493106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFocus, "field 'llFocus' and method 'goFollow'");
    target.llFocus = Utils.castView(view, R.id.llFocus, "field 'llFocus'", LinearLayout.class);
    view2131493108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFans, "field 'llFans' and method 'goFans'");
    target.llFans = Utils.castView(view, R.id.llFans, "field 'llFans'", LinearLayout.class);
    view2131493107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFans();
      }
    });
    // tvSetting has no field in the fragment, so this binding holds the only reference needed to
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.tvSetting, "method 'gotoSetting'");
    view2131493366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFocusClub, "method 'gotoFocus'");
    view2131493343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFocus();
      }
    });
    // rlUserInfo opens the edit screen. Like tvSetting, tvFocusClub and tvMessage, it is bound for
    // clicks only.
    view = Utils.findRequiredView(source, R.id.rlUserInfo, "method 'gotoModify'");
    view2131493221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoModify();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMessage, "method 'goMessage'");
    view2131493355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // Guards against a second unbind: the first call clears target, so the next one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its old views after onDestroyView. A new binding
    // fills them again on the next onCreateView.
    target.tool = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvEventCount = null;
    target.tvFocusCount = null;
    target.tvFansCount = null;
    target.tvActivity = null;
    target.tvSupportClub = null;
    target.ivSupportLogo = null;
    target.llEvent = null;
    target.llFocus = null;
    target.llFans = null;

    // Clearing each listener removes the views' references to the anonymous classes, which hold
    // the fragment.
    view2131493370.setOnClickListener(null);
    view2131493370 = null;
    view2131493106.setOnClickListener(null);
    view2131493106 = null;
    view2131493108.setOnClickListener(null);
    view2131493108 = null;
    view2131493107.setOnClickListener(null);
    view2131493107 = null;
    view2131493366.setOnClickListener(null);
    view2131493366 = null;
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
    view2131493221.setOnClickListener(null);
    view2131493221 = null;
    view2131493355.setOnClickListener(null);
    view2131493355 = null;
  }
}
