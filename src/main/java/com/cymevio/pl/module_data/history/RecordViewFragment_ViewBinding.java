/*
 * Binds RecordViewFragment's page pager and tab strip from the inflated root view, then clears
 * both on unbind. Each lookup is required, so the constructor must run after the layout is
 * inflated, and the layout must hold both ids or it throws. Unbind may run only once.
 */
package com.cymevio.pl.module_data.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_data.R;

public class RecordViewFragment_ViewBinding implements Unbinder {
  private RecordViewFragment target;

  @UiThread
  public RecordViewFragment_ViewBinding(RecordViewFragment target, View source) {
    this.target = target;

    target.contentHistoryVp = Utils.findRequiredViewAsType(source, R.id.contentHistoryVp, "field 'contentHistoryVp'", ViewPager.class);
    target.tabHistoryLayout = Utils.findRequiredViewAsType(source, R.id.tabHistoryLayout, "field 'tabHistoryLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind throw instead of clearing the fields twice.
    this.target = null;

    target.contentHistoryVp = null;
    target.tabHistoryLayout = null;
  }
}
