/*
 * Binds the standings row into a CompeteRankModel.RankModel: a LinearLayout root, the rank, the
 * club image and name, the win, tie and lose counts, the goal difference, the points, the matches
 * played and a divider view. unbind nulls all eleven fields and then refuses further calls.
 * Lookups throw on a missing id or on a view of another class, so the row layout must keep every
 * one of these ids.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class CompeteRankModel$RankModel_ViewBinding implements Unbinder {
  private CompeteRankModel.RankModel target;

  @UiThread
  public CompeteRankModel$RankModel_ViewBinding(CompeteRankModel.RankModel target, View source) {
    this.target = target;

    // The root is typed as LinearLayout, so a different root class in the layout fails here.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", LinearLayout.class);
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'rankTv'", TextView.class);
    target.clubIv = Utils.findRequiredViewAsType(source, R.id.club_iv, "field 'clubIv'", ImageView.class);
    target.clubTv = Utils.findRequiredViewAsType(source, R.id.club_tv, "field 'clubTv'", TextView.class);
    target.winTv = Utils.findRequiredViewAsType(source, R.id.win_tv, "field 'winTv'", TextView.class);
    target.tieTv = Utils.findRequiredViewAsType(source, R.id.tie_tv, "field 'tieTv'", TextView.class);
    target.loseTv = Utils.findRequiredViewAsType(source, R.id.lose_tv, "field 'loseTv'", TextView.class);
    target.goalDifferenceTv = Utils.findRequiredViewAsType(source, R.id.goal_difference_tv, "field 'goalDifferenceTv'", TextView.class);
    target.pointsTv = Utils.findRequiredViewAsType(source, R.id.points_tv, "field 'pointsTv'", TextView.class);
    target.playTimesTv = Utils.findRequiredViewAsType(source, R.id.play_times_tv, "field 'playTimesTv'", TextView.class);
    // The divider is fetched untyped, so any view class with id line_l works.
    target.line = Utils.findRequiredView(source, R.id.line_l, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteRankModel.RankModel target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.rankTv = null;
    target.clubIv = null;
    target.clubTv = null;
    target.winTv = null;
    target.tieTv = null;
    target.loseTv = null;
    target.goalDifferenceTv = null;
    target.pointsTv = null;
    target.playTimesTv = null;
    target.line = null;
  }
}
