/*
 * Butter Knife view binding for CompetePlayerActivity. The constructor looks up each bound view
 * under a root view and stores it in the activity's fields. It also attaches a click listener on
 * the back image that calls goBack. unbind nulls those fields and removes the listener, and it may
 * run only once per binding.
 */
package com.cymevio.pl.module_data.compete_team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_data.R;

public class CompetePlayerActivity_ViewBinding implements Unbinder {
  private CompetePlayerActivity target;

  /**
   * Keeps the back button view, which is the only view given a listener, so that unbind can remove
   * it.
   */
  private View view7f080404;

  @UiThread
  public CompetePlayerActivity_ViewBinding(CompetePlayerActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity's content
    // view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetePlayerActivity_ViewBinding(final CompetePlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted text names the field in that error.
    target.tabComPlayer = Utils.findRequiredViewAsType(source, R.id.tabComPlayer, "field 'tabComPlayer'", TabLayout.class);
    target.conComPlayerVp = Utils.findRequiredViewAsType(source, R.id.conComPlayerVp, "field 'conComPlayerVp'", ViewPager.class);
    target.teamNameTxt = Utils.findRequiredViewAsType(source, R.id.teamNameTxt, "field 'teamNameTxt'", TextView.class);
    target.playerImg = Utils.findRequiredViewAsType(source, R.id.playerImg, "field 'playerImg'", ImageView.class);
    target.cityImg = Utils.findRequiredViewAsType(source, R.id.cityImg, "field 'cityImg'", ImageView.class);
    target.iconTeam = Utils.findRequiredViewAsType(source, R.id.iconTeam, "field 'iconTeam'", ImageView.class);
    target.numberPlayer = Utils.findRequiredViewAsType(source, R.id.numberPlayer, "field 'numberPlayer'", TextView.class);
    target.namePlayer = Utils.findRequiredViewAsType(source, R.id.namePlayer, "field 'namePlayer'", TextView.class);
    target.nameEnglishPlayer = Utils.findRequiredViewAsType(source, R.id.nameEnglishPlayer, "field 'nameEnglishPlayer'", TextView.class);
    target.locationPlayer = Utils.findRequiredViewAsType(source, R.id.locationPlayer, "field 'locationPlayer'", TextView.class);
    target.infoLay = Utils.findRequiredViewAsType(source, R.id.infoLay, "field 'infoLay'", LinearLayout.class);
    target.noDataLay = Utils.findRequiredViewAsType(source, R.id.noDataLay, "field 'noDataLay'", LinearLayout.class);
    target.tabBgImg = Utils.findRequiredViewAsType(source, R.id.tabBgImg, "field 'tabBgImg'", ImageView.class);
    // Looked up once and then cast, because the same view both fills backComPlayerDefault and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.backComPlayerDefault, "field 'backComPlayerDefault' and method 'goBack'");
    target.backComPlayerDefault = Utils.castView(view, R.id.backComPlayerDefault, "field 'backComPlayerDefault'", ImageView.class);
    view7f080404 = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one still being
    // handled, so a quick double tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetePlayerActivity target = this.target;
    // A second unbind fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a repeat call stops at the check above.
    this.target = null;

    target.tabComPlayer = null;
    target.conComPlayerVp = null;
    target.teamNameTxt = null;
    target.playerImg = null;
    target.cityImg = null;
    target.iconTeam = null;
    target.numberPlayer = null;
    target.namePlayer = null;
    target.nameEnglishPlayer = null;
    target.locationPlayer = null;
    target.infoLay = null;
    target.noDataLay = null;
    target.tabBgImg = null;
    target.backComPlayerDefault = null;
    target.relativeLayout = null;

    // Removing the listener drops the anonymous listener's hold on target along with the view
    // reference.
    view7f080404.setOnClickListener(null);
    view7f080404 = null;
  }
}
