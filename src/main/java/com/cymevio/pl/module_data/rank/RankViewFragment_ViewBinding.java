/*
 * Binds RankViewFragment's pager and tab strip from the inflated root view, then clears both on
 * unbind. The layout must use the same two ids as the history page, or the required lookups throw.
 * A second unbind throws.
 */
package com.cymevio.pl.module_data.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_data.R;

public class RankViewFragment_ViewBinding implements Unbinder {
  private RankViewFragment target;

  @UiThread
  public RankViewFragment_ViewBinding(RankViewFragment target, View source) {
    this.target = target;

    target.contentHistoryVp = Utils.findRequiredViewAsType(source, R.id.contentHistoryVp, "field 'contentHistoryVp'", ViewPager.class);
    target.tabHistoryLayout = Utils.findRequiredViewAsType(source, R.id.tabHistoryLayout, "field 'tabHistoryLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields releases the fragment and marks the binding
    // as used.
    this.target = null;

    target.contentHistoryVp = null;
    target.tabHistoryLayout = null;
  }
}
