/*
 * Binds a HistoryPlayerViewFragment's fields to views in its layout and wires eleven layouts to
 * click methods on the fragment; unbind undoes both. The constructor looks up each view by id and
 * fails at once if one is missing or of the wrong type. It keeps its own references to the
 * clickable views so their listeners can be removed later. The binding holds the fragment until
 * unbind, which may run only once, because a second call throws.
 */
package com.cymevio.pl.module_data.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_data.R;

public class HistoryPlayerViewFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and held only until unbind; a null value marks the bindings as cleared.
   */
  private HistoryPlayerViewFragment target;

  /**
   * These copies are separate from the target's fields, so unbind can still detach the listeners
   * after it has nulled those fields.
   */
  private View passLayoutView;
  private View timeLayoutView;
  private View hitLayoutView;
  private View directLayoutView;
  private View crossLayoutView;
  private View blockLayoutView;
  private View forceLayoutView;
  private View headingLayoutView;
  private View cartwheelLayoutView;
  private View batLayoutView;
  private View fumbleLayoutView;

  /**
   * Must run on the main thread. source is the root view, and it must contain every required id
   * below.
   */
  @UiThread
  public HistoryPlayerViewFragment_ViewBinding(final HistoryPlayerViewFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the target field, stored for
    // unbind, and then given its listener.
    View view;
    // Plain fields are bound by id and type only. A view that is absent, or is not a LinearLayout
    // or TextView as required, aborts binding with this description string in the error.
    target.goalsFragmentPlayer = Utils.findRequiredViewAsType(source, R.id.goalsFragmentPlayer, "field 'goalsFragmentPlayer'", LinearLayout.class);
    target.assistFragmentPlayer = Utils.findRequiredViewAsType(source, R.id.assistFragmentPlayer, "field 'assistFragmentPlayer'", LinearLayout.class);
    target.scoringFragmentPlayer = Utils.findRequiredViewAsType(source, R.id.scoringFragmentPlayer, "field 'scoringFragmentPlayer'", LinearLayout.class);
    target.stealFragmentPlayer = Utils.findRequiredViewAsType(source, R.id.stealFragmentPlayer, "field 'stealFragmentPlayer'", LinearLayout.class);
    target.cleanSheetFragmentPlayer = Utils.findRequiredViewAsType(source, R.id.cleanSheetFragmentPlayer, "field 'cleanSheetFragmentPlayer'", LinearLayout.class);
    target.SnapSaveFragmentPlayer = Utils.findRequiredViewAsType(source, R.id.SnapSaveFragmentPlayer, "field 'SnapSaveFragmentPlayer'", LinearLayout.class);
    target.noDataLay = Utils.findRequiredViewAsType(source, R.id.noDataLay, "field 'noDataLay'", LinearLayout.class);
    // The description names both the field and the click method, so a lookup error shows
    // everything that depends on this id.
    view = Utils.findRequiredView(source, R.id.passLayout, "field 'passLayout' and method 'PassClick'");
    target.passLayout = Utils.castView(view, R.id.passLayout, "field 'passLayout'", LinearLayout.class);
    passLayoutView = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a quick double tap calls PassClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener calls through the constructor's final target parameter, not this.target, so
        // it keeps the fragment reachable until unbind removes it.
        target.PassClick();
      }
    });
    // The TextView that sits beside each clickable layout is bound without a listener.
    target.passText = Utils.findRequiredViewAsType(source, R.id.passText, "field 'passText'", TextView.class);
    // Each block below repeats the same pattern for one layout. A bad id stops binding before any
    // later field is set, and earlier fields stay assigned.
    view = Utils.findRequiredView(source, R.id.timeLayout, "field 'timeLayout' and method 'TimeClick'");
    target.timeLayout = Utils.castView(view, R.id.timeLayout, "field 'timeLayout'", LinearLayout.class);
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TimeClick();
      }
    });
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hitLayout, "field 'hitLayout' and method 'HitClick'");
    target.hitLayout = Utils.castView(view, R.id.hitLayout, "field 'hitLayout'", LinearLayout.class);
    hitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.HitClick();
      }
    });
    target.hitText = Utils.findRequiredViewAsType(source, R.id.hitText, "field 'hitText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.directLayout, "field 'directLayout' and method 'DirectClick'");
    target.directLayout = Utils.castView(view, R.id.directLayout, "field 'directLayout'", LinearLayout.class);
    directLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DirectClick();
      }
    });
    target.directText = Utils.findRequiredViewAsType(source, R.id.directText, "field 'directText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.crossLayout, "field 'crossLayout' and method 'crossClick'");
    target.crossLayout = Utils.castView(view, R.id.crossLayout, "field 'crossLayout'", LinearLayout.class);
    crossLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.crossClick();
      }
    });
    target.crossText = Utils.findRequiredViewAsType(source, R.id.crossText, "field 'crossText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.blockLayout, "field 'blockLayout' and method 'blockClick'");
    target.blockLayout = Utils.castView(view, R.id.blockLayout, "field 'blockLayout'", LinearLayout.class);
    blockLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blockClick();
      }
    });
    target.blockText = Utils.findRequiredViewAsType(source, R.id.blockText, "field 'blockText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forceLayout, "field 'forceLayout' and method 'forceClick'");
    target.forceLayout = Utils.castView(view, R.id.forceLayout, "field 'forceLayout'", LinearLayout.class);
    forceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forceClick();
      }
    });
    target.forceText = Utils.findRequiredViewAsType(source, R.id.forceText, "field 'forceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headingLayout, "field 'headingLayout' and method 'headClick'");
    target.headingLayout = Utils.castView(view, R.id.headingLayout, "field 'headingLayout'", LinearLayout.class);
    headingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headClick();
      }
    });
    target.headingText = Utils.findRequiredViewAsType(source, R.id.headingText, "field 'headingText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cartwheelLayout, "field 'cartwheelLayout' and method 'cartClick'");
    target.cartwheelLayout = Utils.castView(view, R.id.cartwheelLayout, "field 'cartwheelLayout'", LinearLayout.class);
    cartwheelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cartClick();
      }
    });
    target.cartwheelText = Utils.findRequiredViewAsType(source, R.id.cartwheelText, "field 'cartwheelText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.batLayout, "field 'batLayout' and method 'batClick'");
    target.batLayout = Utils.castView(view, R.id.batLayout, "field 'batLayout'", LinearLayout.class);
    batLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.batClick();
      }
    });
    target.batText = Utils.findRequiredViewAsType(source, R.id.batText, "field 'batText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fumbleLayout, "field 'fumbleLayout' and method 'fumbleClick'");
    target.fumbleLayout = Utils.castView(view, R.id.fumbleLayout, "field 'fumbleLayout'", LinearLayout.class);
    fumbleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fumbleClick();
      }
    });
    target.fumbleText = Utils.findRequiredViewAsType(source, R.id.fumbleText, "field 'fumbleText'", TextView.class);
    // Bound last and without a listener; it is the final view the fragment needs from the layout.
    target.otherPlayerLay = Utils.findRequiredViewAsType(source, R.id.otherPlayerLay, "field 'otherPlayerLay'", LinearLayout.class);
  }

  /**
   * Clears every field set on the target and removes every listener, so the fragment and its views
   * stop referencing each other.
   */
  @Override
  @CallSuper
  public void unbind() {
    HistoryPlayerViewFragment target = this.target;
    // A second call finds target null and throws instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the field resets makes any repeat call fail at the check above.
    this.target = null;
    // Nulling the view fields lets the views be collected even while the fragment instance lives
    // on.
    target.goalsFragmentPlayer = null;
    target.assistFragmentPlayer = null;
    target.scoringFragmentPlayer = null;
    target.stealFragmentPlayer = null;
    target.cleanSheetFragmentPlayer = null;
    target.SnapSaveFragmentPlayer = null;
    target.noDataLay = null;
    target.passLayout = null;
    target.passText = null;
    target.timeLayout = null;
    target.timeText = null;
    target.hitLayout = null;
    target.hitText = null;
    target.directLayout = null;
    target.directText = null;
    target.crossLayout = null;
    target.crossText = null;
    target.blockLayout = null;
    target.blockText = null;
    target.forceLayout = null;
    target.forceText = null;
    target.headingLayout = null;
    target.headingText = null;
    target.cartwheelLayout = null;
    target.cartwheelText = null;
    target.batLayout = null;
    target.batText = null;
    target.fumbleLayout = null;
    target.fumbleText = null;
    target.otherPlayerLay = null;
    // Listeners are removed through the stored views, because the target's fields were just set to
    // null.
    passLayoutView.setOnClickListener(null);
    passLayoutView = null;
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
    hitLayoutView.setOnClickListener(null);
    hitLayoutView = null;
    directLayoutView.setOnClickListener(null);
    directLayoutView = null;
    crossLayoutView.setOnClickListener(null);
    crossLayoutView = null;
    blockLayoutView.setOnClickListener(null);
    blockLayoutView = null;
    forceLayoutView.setOnClickListener(null);
    forceLayoutView = null;
    headingLayoutView.setOnClickListener(null);
    headingLayoutView = null;
    cartwheelLayoutView.setOnClickListener(null);
    cartwheelLayoutView = null;
    batLayoutView.setOnClickListener(null);
    batLayoutView = null;
    fumbleLayoutView.setOnClickListener(null);
    fumbleLayoutView = null;
  }
}
