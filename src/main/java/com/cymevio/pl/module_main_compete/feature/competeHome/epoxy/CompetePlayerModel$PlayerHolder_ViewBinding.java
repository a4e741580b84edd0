/*
 * Binds the seven views of the player row into a CompetePlayerModel.PlayerHolder and clears all
 * seven again in unbind. Every lookup is required: the constructor throws if an id is missing
 * under source or the view has another class. unbind may run once, because the target field also
 * serves as the still-bound flag.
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

public class CompetePlayerModel$PlayerHolder_ViewBinding implements Unbinder {
  private CompetePlayerModel.PlayerHolder target;

  @UiThread
  public CompetePlayerModel$PlayerHolder_ViewBinding(CompetePlayerModel.PlayerHolder target, View source) {
    this.target = target;

    // The root must be a ConstraintLayout, so changing the row's top-level layout class makes this
    // lookup throw.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", ConstraintLayout.class);
    target.playerNationTv = Utils.findRequiredViewAsType(source, R.id.player_nationality_tv, "field 'playerNationTv'", TextView.class);
    target.playerNationIv = Utils.findRequiredViewAsType(source, R.id.player_nationality_iv, "field 'playerNationIv'", ImageView.class);
    target.playerEngNameTv = Utils.findRequiredViewAsType(source, R.id.player_english_name_text, "field 'playerEngNameTv'", TextView.class);
    target.playerNameTv = Utils.findRequiredViewAsType(source, R.id.player_name_text, "field 'playerNameTv'", TextView.class);
    // playerIv is taken from the id player_team_logo.
    target.playerIv = Utils.findRequiredViewAsType(source, R.id.player_team_logo, "field 'playerIv'", ImageView.class);
    target.playerPositionTv = Utils.findRequiredViewAsType(source, R.id.player_position_text, "field 'playerPositionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetePlayerModel.PlayerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a later unbind throw instead of clearing twice.
    this.target = null;

    target.itemView = null;
    target.playerNationTv = null;
    target.playerNationIv = null;
    target.playerEngNameTv = null;
    target.playerNameTv = null;
    target.playerIv = null;
    target.playerPositionTv = null;
  }
}
