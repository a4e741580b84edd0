/*
 * Binds CompeteDataFragment's state switcher and its five section containers from the inflated
 * page, then nulls them on unbind. Every lookup is required, so the layout must hold all six ids
 * or the constructor throws. A second unbind also throws, because the target is already gone.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;
import com.kennyc.view.MultiStateView;

public class CompeteDataFragment_ViewBinding implements Unbinder {
  private CompeteDataFragment target;

  @UiThread
  public CompeteDataFragment_ViewBinding(CompeteDataFragment target, View source) {
    this.target = target;

    // multiState switches the page between its display states; each LinearLayout below holds one
    // section of the match data.
    target.multiState = Utils.findRequiredViewAsType(source, R.id.multiState, "field 'multiState'", MultiStateView.class);
    target.dataLl = Utils.findRequiredViewAsType(source, R.id.dataLl, "field 'dataLl'", LinearLayout.class);
    target.historyLl = Utils.findRequiredViewAsType(source, R.id.historyLl, "field 'historyLl'", LinearLayout.class);
    target.latestLl = Utils.findRequiredViewAsType(source, R.id.latestLl, "field 'latestLl'", LinearLayout.class);
    target.recentPerformLl = Utils.findRequiredViewAsType(source, R.id.recentPerformLl, "field 'recentPerformLl'", LinearLayout.class);
    target.thisSeasonLl = Utils.findRequiredViewAsType(source, R.id.thisSeasonLl, "field 'thisSeasonLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields releases the fragment and marks this binding
    // as used.
    this.target = null;

    target.multiState = null;
    target.dataLl = null;
    target.historyLl = null;
    target.latestLl = null;
    target.recentPerformLl = null;
    target.thisSeasonLl = null;
  }
}
