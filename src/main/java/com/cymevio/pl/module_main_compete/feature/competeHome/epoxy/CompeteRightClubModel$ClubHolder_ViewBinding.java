/*
 * Finds the club row's logo image, name text and root layout under a given view and stores them in
 * a CompeteRightClubModel.ClubHolder, using the same ids as the left club row. unbind nulls the
 * three fields and works once only.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class CompeteRightClubModel$ClubHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the only marker of the cleared state.
   */
  private CompeteRightClubModel.ClubHolder target;

  @UiThread
  public CompeteRightClubModel$ClubHolder_ViewBinding(CompeteRightClubModel.ClubHolder target, View source) {
    this.target = target;

    // Throws if compete_share is missing or is not an ImageView.
    target.clubLogoIv = Utils.findRequiredViewAsType(source, R.id.compete_share, "field 'clubLogoIv'", ImageView.class);
    target.clubNameTv = Utils.findRequiredViewAsType(source, R.id.compete_team_bn, "field 'clubNameTv'", TextView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteRightClubModel.ClubHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind hits the null check above and throws.
    this.target = null;

    target.clubLogoIv = null;
    target.clubNameTv = null;
    target.itemView = null;
  }
}
