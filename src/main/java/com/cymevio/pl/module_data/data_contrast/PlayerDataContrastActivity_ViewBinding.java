/*
 * Connects the player comparison screen's layout to its activity. It looks up views by id into the
 * activity's fields and routes clicks on fifteen views to methods of the activity. The constructor
 * needs the layout to be in place already. unbind reverses both steps and can run only once per
 * binding. All clicks go through ButterKnife's debouncing listener.
 */
package com.cymevio.pl.module_data.data_contrast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.R;
import com.cymevio.pl.module_data.view.PlayerDataScrollView;

public class PlayerDataContrastActivity_ViewBinding implements Unbinder {
  private PlayerDataContrastActivity target;

  /**
   * One reference per clicked view, kept so that unbind can remove every listener, including those
   * on views that have no field on the activity.
   */
  private View viewBack;
  private View viewDataExplain;
  private View viewPlayerLeftLay;
  private View viewPlayerRightLay;
  private View viewLeftClickPlayer;
  private View viewRightClickPlayer;
  private View viewSelectLeftLay;
  private View viewSelectRightLay;
  private View viewAllLay;
  private View viewInfoLay;
  private View viewTeamLay;
  private View viewGuardLay;
  private View viewGoalLay;
  private View viewMatchLay;
  private View viewRulesLay;

  @UiThread
  public PlayerDataContrastActivity_ViewBinding(PlayerDataContrastActivity target) {
    // Without an explicit root, the lookups search the window's whole decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous listeners below can call it. Each listener therefore
   * holds the activity until unbind removes it from its view.
   */
  @UiThread
  public PlayerDataContrastActivity_ViewBinding(final PlayerDataContrastActivity target, View source) {
    this.target = target;

    // view is reused for every lookup that also needs a click. The view is found once, cast into a
    // field where there is one, stored for unbind, and then given its listener.
    View view;
    // Field names need not match ids; bgImg, for example, is bound to icon_img. The description
    // string names the field, so a missing id or a wrong type fails with a message that points at
    // it.
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'bgImg'", ImageView.class);
    target.contentLay = Utils.findRequiredViewAsType(source, R.id.content_lay, "field 'contentLay'", LinearLayout.class);
    target.hintLay = Utils.findRequiredViewAsType(source, R.id.content_hint_lay, "field 'hintLay'", LinearLayout.class);
    target.topLay = Utils.findRequiredViewAsType(source, R.id.top_lay, "field 'topLay'", LinearLayout.class);
    target.flowLay = Utils.findRequiredViewAsType(source, R.id.flowLay, "field 'flowLay'", LinearLayout.class);
    // The description names both the field and the handler because this one view serves both.
    // castView then checks that it is a TextView before storing it.
    view = Utils.findRequiredView(source, R.id.data_explain, "field 'dataExplain' and method 'explain'");
    target.dataExplain = Utils.castView(view, R.id.data_explain, "field 'dataExplain'", TextView.class);
    viewDataExplain = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap runs explain once. That enable flag is
    // shared by all of these listeners, so the drop also covers a tap on another bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on, because explain takes no arguments.
        target.explain();
      }
    });
    // all_lay and info_lay are kept as fields and also made clickable. The other category rows
    // (team, guard, goal, match and rules) are only made clickable further down.
    view = Utils.findRequiredView(source, R.id.all_lay, "field 'allLay' and method 'allOnClick'");
    target.allLay = Utils.castView(view, R.id.all_lay, "field 'allLay'", LinearLayout.class);
    viewAllLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_lay, "field 'infoLay' and method 'infoOnClick'");
    target.infoLay = Utils.castView(view, R.id.info_lay, "field 'infoLay'", LinearLayout.class);
    viewInfoLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoOnClick();
      }
    });
    // Each of the seven categories has an item layout and an image, and they are bound here as
    // plain fields with no listener.
    target.itemAllLay = Utils.findRequiredViewAsType(source, R.id.item_all_lay, "field 'itemAllLay'", LinearLayout.class);
    target.itemInfoLay = Utils.findRequiredViewAsType(source, R.id.item_info_lay, "field 'itemInfoLay'", LinearLayout.class);
    target.itemTeamLay = Utils.findRequiredViewAsType(source, R.id.item_team_lay, "field 'itemTeamLay'", LinearLayout.class);
    target.itemGuardLay = Utils.findRequiredViewAsType(source, R.id.item_guard_lay, "field 'itemGuardLay'", LinearLayout.class);
    target.itemGoalLay = Utils.findRequiredViewAsType(source, R.id.item_goal_lay, "field 'itemGoalLay'", LinearLayout.class);
    target.itemMatchLay = Utils.findRequiredViewAsType(source, R.id.item_match_lay, "field 'itemMatchLay'", LinearLayout.class);
    target.itemRulesLay = Utils.findRequiredViewAsType(source, R.id.item_rules_lay, "field 'itemRulesLay'", LinearLayout.class);
    target.allImg = Utils.findRequiredViewAsType(source, R.id.all_img, "field 'allImg'", ImageView.class);
    target.infoImg = Utils.findRequiredViewAsType(source, R.id.info_img, "field 'infoImg'", ImageView.class);
    target.teamImg = Utils.findRequiredViewAsType(source, R.id.team_img, "field 'teamImg'", ImageView.class);
    target.guardImg = Utils.findRequiredViewAsType(source, R.id.guard_img, "field 'guardImg'", ImageView.class);
    target.goalImg = Utils.findRequiredViewAsType(source, R.id.goal_img, "field 'goalImg'", ImageView.class);
    target.matchImg = Utils.findRequiredViewAsType(source, R.id.match_img, "field 'matchImg'", ImageView.class);
    target.rulesImg = Utils.findRequiredViewAsType(source, R.id.rules_img, "field 'rulesImg'", ImageView.class);
    // The player slots take clicks at three levels: the slot layouts here, the left_click_player
    // and right_click_player rows below, and the select views near the end, which call the second
    // pair of handlers.
    view = Utils.findRequiredView(source, R.id.player_left_lay, "field 'playerLeftLay' and method 'leftClick'");
    target.playerLeftLay = Utils.castView(view, R.id.player_left_lay, "field 'playerLeftLay'", RelativeLayout.class);
    viewPlayerLeftLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.player_right_lay, "field 'playerRightLay' and method 'rightClick'");
    target.playerRightLay = Utils.castView(view, R.id.player_right_lay, "field 'playerRightLay'", RelativeLayout.class);
    viewPlayerRightLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    // Display fields for both sides. Note that the right side's text fields and ids end in Tv or
    // tv, while the left side's end in Tx or tx.
    target.addLeftImg = Utils.findRequiredViewAsType(source, R.id.add_left_img, "field 'addLeftImg'", ImageView.class);
    target.addRightImg = Utils.findRequiredViewAsType(source, R.id.add_right_img, "field 'addRightImg'", ImageView.class);
    target.backPlayerDefault = Utils.findRequiredViewAsType(source, R.id.back_player_default, "field 'backPlayerDefault'", ImageView.class);
    target.playerIconLeft = Utils.findRequiredViewAsType(source, R.id.player_icon_left, "field 'playerIconLeft'", ImageView.class);
    target.playerLeftTx = Utils.findRequiredViewAsType(source, R.id.player_left_tx, "field 'playerLeftTx'", TextView.class);
    target.playerLeftAddTx = Utils.findRequiredViewAsType(source, R.id.player_left_add_tx, "field 'playerLeftAddTx'", TextView.class);
    target.playerIconRight = Utils.findRequiredViewAsType(source, R.id.player_icon_right, "field 'playerIconRight'", ImageView.class);
    target.playerRightTv = Utils.findRequiredViewAsType(source, R.id.player_right_tv, "field 'playerRightTv'", TextView.class);
    target.playerRightAddTx = Utils.findRequiredViewAsType(source, R.id.player_right_add_tx, "field 'playerRightAddTx'", TextView.class);
    // The fields ending in 2 bind the second set of ids, those with the _2 suffix, for the same
    // two sides; the spin fields below follow the same split.
    target.playerLeftTx2 = Utils.findRequiredViewAsType(source, R.id.player_left_tx_2, "field 'playerLeftTx2'", TextView.class);
    target.playerLeftAddTx2 = Utils.findRequiredViewAsType(source, R.id.player_left_add_tx_2, "field 'playerLeftAddTx2'", TextView.class);
    target.playerRightTv2 = Utils.findRequiredViewAsType(source, R.id.player_right_tv_2, "field 'playerRightTv2'", TextView.class);
    target.playerRightAddTx2 = Utils.findRequiredViewAsType(source, R.id.player_right_add_tx_2, "field 'playerRightAddTx2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_click_player, "field 'leftClickPlayer' and method 'leftPlayerClick'");
    target.leftClickPlayer = Utils.castView(view, R.id.left_click_player, "field 'leftClickPlayer'", LinearLayout.class);
    viewLeftClickPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftPlayerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_click_player, "field 'rightClickPlayer' and method 'rightPlayerClick'");
    target.rightClickPlayer = Utils.castView(view, R.id.right_click_player, "field 'rightClickPlayer'", LinearLayout.class);
    viewRightClickPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightPlayerClick();
      }
    });
    target.spinLeftTv = Utils.findRequiredViewAsType(source, R.id.spin_left_tv, "field 'spinLeftTv'", TextView.class);
    target.spinRightTv = Utils.findRequiredViewAsType(source, R.id.spin_right_tv, "field 'spinRightTv'", TextView.class);
    target.spinLeftTv2 = Utils.findRequiredViewAsType(source, R.id.spin_left_tv_2, "field 'spinLeftTv2'", TextView.class);
    target.spinRightTv2 = Utils.findRequiredViewAsType(source, R.id.spin_right_tv_2, "field 'spinRightTv2'", TextView.class);
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.title_lay, "field 'titleLay'", RelativeLayout.class);
    // scrollView is typed as the module's PlayerDataScrollView, so the layout must use that class;
    // a plain ScrollView would fail the type check and throw.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PlayerDataScrollView.class);
    // From here on, the views only take a click: the description names only the method, and no
    // field on the activity is set.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // select_left_lay and select_right_lay call leftPlayerClick2 and rightPlayerClick2, which are
    // separate handlers from leftPlayerClick and rightPlayerClick above.
    view = Utils.findRequiredView(source, R.id.select_left_lay, "method 'leftPlayerClick2'");
    viewSelectLeftLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftPlayerClick2();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_right_lay, "method 'rightPlayerClick2'");
    viewSelectRightLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightPlayerClick2();
      }
    });
    // Each of the five category rows below calls its own handler; their item layouts and images
    // were bound as fields above.
    view = Utils.findRequiredView(source, R.id.team_lay, "method 'teamOnClick'");
    viewTeamLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teamOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.guard_lay, "method 'guardOnClick'");
    viewGuardLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guardOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.goal_lay, "method 'goalOnClick'");
    viewGoalLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goalOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.match_lay, "method 'matchOnClick'");
    viewMatchLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.matchOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rules_lay, "method 'rulesOnClick'");
    viewRulesLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rulesOnClick();
      }
    });
  }

  /**
   * Must run on the main thread, like the constructor, and only once per binding. An override must
   * call super, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared first, so a second call finds null and throws
    // instead of clearing everything twice.
    PlayerDataContrastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views of a layout that is being torn
    // down. Code that reads these fields after unbind gets null.
    target.bgImg = null;
    target.contentLay = null;
    target.hintLay = null;
    target.topLay = null;
    target.flowLay = null;
    target.dataExplain = null;
    target.allLay = null;
    target.infoLay = null;
    target.itemAllLay = null;
    target.itemInfoLay = null;
    target.itemTeamLay = null;
    target.itemGuardLay = null;
    target.itemGoalLay = null;
    target.itemMatchLay = null;
    target.itemRulesLay = null;
    target.allImg = null;
    target.infoImg = null;
    target.teamImg = null;
    target.guardImg = null;
    target.goalImg = null;
    target.matchImg = null;
    target.rulesImg = null;
    target.playerLeftLay = null;
    target.playerRightLay = null;
    target.addLeftImg = null;
    target.addRightImg = null;
    target.backPlayerDefault = null;
    target.playerIconLeft = null;
    target.playerLeftTx = null;
    target.playerLeftAddTx = null;
    target.playerIconRight = null;
    target.playerRightTv = null;
    target.playerRightAddTx = null;
    target.playerLeftTx2 = null;
    target.playerLeftAddTx2 = null;
    target.playerRightTv2 = null;
    target.playerRightAddTx2 = null;
    target.leftClickPlayer = null;
    target.rightClickPlayer = null;
    target.spinLeftTv = null;
    target.spinRightTv = null;
    target.spinLeftTv2 = null;
    target.spinRightTv2 = null;
    target.titleLay = null;
    target.scrollView = null;

    // Each stored view has its listener removed before its reference is dropped, which breaks the
    // link from the view back to the activity. All of these views were set by the constructor, so
    // unbind relies on a binding that completed.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDataExplain.setOnClickListener(null);
    viewDataExplain = null;
    viewPlayerLeftLay.setOnClickListener(null);
    viewPlayerLeftLay = null;
    viewPlayerRightLay.setOnClickListener(null);
    viewPlayerRightLay = null;
    viewLeftClickPlayer.setOnClickListener(null);
    viewLeftClickPlayer = null;
    viewRightClickPlayer.setOnClickListener(null);
    viewRightClickPlayer = null;
    viewSelectLeftLay.setOnClickListener(null);
    viewSelectLeftLay = null;
    viewSelectRightLay.setOnClickListener(null);
    viewSelectRightLay = null;
    viewAllLay.setOnClickListener(null);
    viewAllLay = null;
    viewInfoLay.setOnClickListener(null);
    viewInfoLay = null;
    viewTeamLay.setOnClickListener(null);
    viewTeamLay = null;
    viewGuardLay.setOnClickListener(null);
    viewGuardLay = null;
    viewGoalLay.setOnClickListener(null);
    viewGoalLay = null;
    viewMatchLay.setOnClickListener(null);
    viewMatchLay = null;
    viewRulesLay.setOnClickListener(null);
    viewRulesLay = null;
  }
}
