/*
 * Binds the video list layout, the "all videos" button and the item root view of a video holder by
 * id, and clears them on unbind. Missing or mistyped views fail at construction. A second unbind
 * throws because the stored target is nulled on the first.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.widget.PlRecButton;

public class HomeVideoModel$VideoHolder_ViewBinding implements Unbinder {
  private HomeVideoModel.VideoHolder target;

  @UiThread
  public HomeVideoModel$VideoHolder_ViewBinding(HomeVideoModel.VideoHolder target, View source) {
    this.target = target;

    target.videoLl = Utils.findRequiredViewAsType(source, R.id.videoLl, "field 'videoLl'", LinearLayout.class);
    target.videoBtn = Utils.findRequiredViewAsType(source, R.id.videoBtn, "field 'videoBtn'", PlRecButton.class);
    target.itemView = Utils.findRequiredView(source, R.id.itemView, "field 'itemView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoModel.VideoHolder target = this.target;
    // Nulling the target here is what makes any later unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoLl = null;
    target.videoBtn = null;
    target.itemView = null;
  }
}
