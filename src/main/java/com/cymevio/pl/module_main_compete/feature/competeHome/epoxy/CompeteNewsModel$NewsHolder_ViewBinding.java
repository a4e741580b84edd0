/*
 * Finds the news row's root view, image, title, type text and time text under a given view and
 * writes them into a CompeteNewsModel.NewsHolder. unbind nulls the same five fields so the holder
 * stops pointing at the views. Each lookup is required, so the constructor throws if an id is
 * missing. A second unbind throws IllegalStateException.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class CompeteNewsModel$NewsHolder_ViewBinding implements Unbinder {
  private CompeteNewsModel.NewsHolder target;

  @UiThread
  public CompeteNewsModel$NewsHolder_ViewBinding(CompeteNewsModel.NewsHolder target, View source) {
    this.target = target;

    // The root is looked up as a plain View, so only its presence is checked. The other lookups
    // must also match their declared class or they throw.
    target.itemView = Utils.findRequiredView(source, R.id.item_view, "field 'itemView'");
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemnewsType = Utils.findRequiredViewAsType(source, R.id.item_newsType, "field 'itemnewsType'", TextView.class);
    target.itemTimes = Utils.findRequiredViewAsType(source, R.id.item_times, "field 'itemTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteNewsModel.NewsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call finds null and throws.
    this.target = null;

    target.itemView = null;
    target.itemImage = null;
    target.itemTitle = null;
    target.itemnewsType = null;
    target.itemTimes = null;
  }
}
