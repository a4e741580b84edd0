/*
 * Binds the three views of a recent-matches holder by id from a source view, and clears them again
 * on unbind. Each lookup fails at construction if its id is missing or the view has the wrong
 * type. Because unbind nulls the stored target, a second unbind throws instead of clearing fields
 * twice.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.widget.PlRecButton;

public class HomeRencentMatchesModel$MatchHolder_ViewBinding implements Unbinder {
  private HomeRencentMatchesModel.MatchHolder target;

  @UiThread
  public HomeRencentMatchesModel$MatchHolder_ViewBinding(HomeRencentMatchesModel.MatchHolder target,
      View source) {
    this.target = target;

    target.matchesLl = Utils.findRequiredViewAsType(source, R.id.matchesLl, "field 'matchesLl'", LinearLayout.class);
    target.allMatchBtn = Utils.findRequiredViewAsType(source, R.id.allMatchBtn, "field 'allMatchBtn'", PlRecButton.class);
    target.teamTv = Utils.findRequiredViewAsType(source, R.id.teamTv, "field 'teamTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRencentMatchesModel.MatchHolder target = this.target;
    // Checking the target first makes repeated unbinds fail loudly rather than silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchesLl = null;
    target.allMatchBtn = null;
    target.teamTv = null;
  }
}
