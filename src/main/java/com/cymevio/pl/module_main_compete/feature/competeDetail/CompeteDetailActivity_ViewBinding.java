package com.cymevio.pl.module_main_compete.feature.competeDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class CompeteDetailActivity_ViewBinding implements Unbinder {
  private CompeteDetailActivity target;

  @UiThread
  public CompeteDetailActivity_ViewBinding(CompeteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompeteDetailActivity_ViewBinding(CompeteDetailActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.backTv, "field 'backTv'", TextView.class);
    target.matchTitleTv = Utils.findRequiredViewAsType(source, R.id.matchTitleTv, "field 'matchTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.matchTitleTv = null;
  }
}
