/*
 * Binds the picture row's root view, image and caption text into a
 * CompetePictureModel.PictureHolder, and unbind releases them again. A missing id makes the
 * constructor throw, and a second unbind throws IllegalStateException.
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

public class CompetePictureModel$PictureHolder_ViewBinding implements Unbinder {
  private CompetePictureModel.PictureHolder target;

  @UiThread
  public CompetePictureModel$PictureHolder_ViewBinding(CompetePictureModel.PictureHolder target, View source) {
    this.target = target;

    // This is a plain View lookup: only presence is checked, not type.
    target.itemView = Utils.findRequiredView(source, R.id.item_view, "field 'itemView'");
    target.pictureIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'pictureIv'", ImageView.class);
    target.pictureTv = Utils.findRequiredViewAsType(source, R.id.pic_tv, "field 'pictureTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetePictureModel.PictureHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any later unbind into an exception.
    this.target = null;

    // After this the holder no longer refers to the row's views.
    target.itemView = null;
    target.pictureIv = null;
    target.pictureTv = null;
  }
}
