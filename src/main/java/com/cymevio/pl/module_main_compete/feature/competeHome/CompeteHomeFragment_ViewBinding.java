package com.cymevio.pl.module_main_compete.feature.competeHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class CompeteHomeFragment_ViewBinding implements Unbinder {
  private CompeteHomeFragment target;

  @UiThread
  public CompeteHomeFragment_ViewBinding(CompeteHomeFragment target, View source) {
    this.target = target;

    target.competeTabs = Utils.findRequiredViewAsType(source, R.id.competeTabs, "field 'competeTabs'", TabLayout.class);
    target.overallRg = Utils.findRequiredViewAsType(source, R.id.overallRg, "field 'overallRg'", RadioGroup.class);
    target.competeRv = Utils.findRequiredViewAsType(source, R.id.competeRv, "field 'competeRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.competeTabs = null;
    target.overallRg = null;
    target.competeRv = null;
  }
}
