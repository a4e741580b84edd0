/*
 * Fills the RollHolder's banner, info text and tag text fields from the item view, failing if any
 * id is missing or has the wrong type, and clears the fields again on unbind.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.widget.easybanner.PtrEasyBanner;

public class HomeRollModel$RollHolder_ViewBinding implements Unbinder {
  private HomeRollModel.RollHolder target;

  @UiThread
  public HomeRollModel$RollHolder_ViewBinding(HomeRollModel.RollHolder target, View source) {
    this.target = target;

    // Each lookup names its field, so the error for a missing view says which field it was.
    target.itemBanner = Utils.findRequiredViewAsType(source, R.id.vpGallery, "field 'itemBanner'", PtrEasyBanner.class);
    target.itemInfoTv = Utils.findRequiredViewAsType(source, R.id.bannerInfoTv, "field 'itemInfoTv'", TextView.class);
    target.bannerTagTv = Utils.findRequiredViewAsType(source, R.id.bannerTagTv, "field 'bannerTagTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRollModel.RollHolder target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBanner = null;
    target.itemInfoTv = null;
    target.bannerTagTv = null;
  }
}
