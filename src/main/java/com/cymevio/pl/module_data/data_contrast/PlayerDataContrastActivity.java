/*
 * Shows two players' statistics side by side and highlights which player leads each row. Tapping a
 * side opens a player picker for a result, and choosing a season from a popup does the same job
 * for an already loaded player. Both paths record the side in isLeftOrRight and ask the presenter
 * for data. onSuccess then fills that side's header and, through setData, setView and
 * disposeEspeciallyData, that side's column in every section. Rows are built once in onCreate by
 * setAllView and later addressed by index against the matching English key arrays, while
 * colorValue compares the two columns only after both sides have a player id.
 */
package com.cymevio.pl.module_data.data_contrast;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.entity.PlSeason;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.CompetePopWindowUtil;
import com.cymevio.pl.lib_core.utils.DecimalCalculate;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.module_data.entity.PlayerContrast;
import com.cymevio.pl.module_data.view.PlayerDataScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path so other screens can open it by route. It passes itself
 * to PlayerDataPresenter and receives load results through the PlayerDataView callbacks onSuccess
 * and onLoadError.
 */
@Route(path = "/data/data_contrast/playerdatacontrast")
public class PlayerDataContrastActivity extends BaseActivity implements PlayerDataView {

    @OnClick(R.id.back)
    protected void back() {
        finish();
    }

    /**
     * Opens the statistics explanation screen by route. No request code is passed, so nothing
     * comes back to onActivityResult. greenChannel skips ARouter interceptors for this navigation.
     */
    @OnClick(R.id.data_explain)
    protected void explain() {
        ARouter.getInstance()
                .build("/data/data_contrast/dataExplainActivity")
                .greenChannel()
                .navigation();
    }
    /**
     * Opens the player picker for a result with LEFT_SELECT_PLAYER_ID as the request code, and
     * onActivityResult uses that code to decide which column the chosen player fills.
     * leftPlayerClick and leftPlayerClick2 launch the same route with the same code, so all three
     * left-side views behave alike.
     */
    @OnClick(R.id.player_left_lay)
    protected void leftClick() {
        ARouter.getInstance()
                .build("/data/data_contrast/selectplayeractivity")
                .greenChannel()
                .navigation(this, LEFT_SELECT_PLAYER_ID);
    }
    /**
     * Right-side counterpart, using RIGHT_SELECT_PLAYER_ID, which rightPlayerClick and
     * rightPlayerClick2 share.
     */
    @OnClick(R.id.player_right_lay)
    protected void rightClick() {
        ARouter.getInstance()
                .build("/data/data_contrast/selectplayeractivity")
                .greenChannel()
                .navigation(this, RIGHT_SELECT_PLAYER_ID);
    }
    @OnClick(R.id.left_click_player)
    protected void leftPlayerClick() {
        ARouter.getInstance()
                .build("/data/data_contrast/selectplayeractivity")
                .greenChannel()
                .navigation(this, LEFT_SELECT_PLAYER_ID);
    }
    @OnClick(R.id.right_click_player)
    protected void rightPlayerClick() {
        ARouter.getInstance()
                .build("/data/data_contrast/selectplayeractivity")
                .greenChannel()
                .navigation(this, RIGHT_SELECT_PLAYER_ID);
    }
    @OnClick(R.id.select_left_lay)
    protected void leftPlayerClick2() {
        ARouter.getInstance()
                .build("/data/data_contrast/selectplayeractivity")
                .greenChannel()
                .navigation(this, LEFT_SELECT_PLAYER_ID);
    }
    @OnClick(R.id.select_right_lay)
    protected void rightPlayerClick2() {
        ARouter.getInstance()
                .build("/data/data_contrast/selectplayeractivity")
                .greenChannel()
                .navigation(this, RIGHT_SELECT_PLAYER_ID);
    }
    /**
     * Each section header toggles its row container through setClick and stores the returned flag,
     * so the flag records what the next tap on that header will do.
     */
    @OnClick(R.id.all_lay)
    protected void allOnClick() {
        isAllUp = setClick(isAllUp, itemAllLay, allImg);
    }
    @OnClick(R.id.info_lay)
    protected void infoOnClick() {
        isInfoUp = setClick(isInfoUp, itemInfoLay, infoImg);
    }
    @OnClick(R.id.team_lay)
    protected void teamOnClick() {
        isTeamUp = setClick(isTeamUp, itemTeamLay, teamImg);
    }
    @OnClick(R.id.guard_lay)
    protected void guardOnClick() {
        isGuardUp = setClick(isGuardUp, itemGuardLay, guardImg);
    }
    @OnClick(R.id.goal_lay)
    protected void goalOnClick() {
        isGoalUp = setClick(isGoalUp, itemGoalLay, goalImg);
    }
    @OnClick(R.id.match_lay)
    protected void matchOnClick() {
        isMatchUp = setClick(isMatchUp, itemMatchLay, matchImg);
    }
    @OnClick(R.id.rules_lay)
    protected void rulesOnClick() {
        isRulesUp = setClick(isRulesUp, itemRulesLay, rulesImg);
    }

    /**
     * this is set the space which is selected or not selected
     */
    protected boolean setClick(boolean b, LinearLayout layout, ImageView imageView) {
        // The flag b means "expand on this tap". When true, the rows are shown with the up arrow;
        // when false, they are hidden with the down arrow. The opposite value is returned for the
        // caller to store. Example: isInfoUp starts true, so the first tap on info_lay shows
        // itemInfoLay and sets isInfoUp to false, and the second tap hides it again.
        boolean expandNext;
        if (b) {
            layout.setVisibility(View.VISIBLE);
            expandNext = false;
            imageView.setImageResource(R.drawable.up);
        } else {
            layout.setVisibility(View.GONE);
            expandNext = true;
            imageView.setImageResource(R.drawable.down);
        }
        return expandNext;
    }

    /**
     * set isLeftOrRight to distinguish left click or right click
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here without changing the side, the season labels or which of
        // content and hint is visible.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case LEFT_SELECT_PLAYER_ID:
                // The side is recorded before the request because onSuccess and the fill methods
                // read isLeftOrRight when the response arrives, to decide which header and column
                // to write. The first successful pick also swaps the hint layout for the content
                // layout, and the season labels are rewritten from currentLeftSeason.
                isLeftOrRight = LEFT_SELECT_PLAYER_ID;
                bgImg.setVisibility(View.VISIBLE);
                contentLay.setVisibility(View.VISIBLE);
                hintLay.setVisibility(View.GONE);
                spinLeftTv.setText(currentLeftSeason.getDisplayString());
                spinLeftTv2.setText(currentLeftSeason.getDisplayString());
                // A load starts only for a non-empty player id. It uses the season currently
                // chosen for this side through getDisplayDataId, and the progress bar stays up
                // until onSuccess or onLoadError dismisses it.
                if (!TextUtils.isEmpty(data.getStringExtra(PLAYER_ID))) {
                    showProgressBar("", false);
                    presenter.getPlayerContrast(data.getStringExtra(PLAYER_ID), "1", currentLeftSeason.getDisplayDataId());
                }
                break;
            case RIGHT_SELECT_PLAYER_ID:
                // Mirrors the left branch for the right column, reading currentRightSeason
                // instead.
                isLeftOrRight = RIGHT_SELECT_PLAYER_ID;
                contentLay.setVisibility(View.VISIBLE);
                hintLay.setVisibility(View.GONE);
                bgImg.setVisibility(View.VISIBLE);
                spinRightTv.setText(currentRightSeason.getDisplayString());
                spinRightTv2.setText(currentRightSeason.getDisplayString());
                if (!TextUtils.isEmpty(data.getStringExtra(PLAYER_ID))) {
                    showProgressBar("", false);
                    presenter.getPlayerContrast(data.getStringExtra(PLAYER_ID), "1", currentRightSeason.getDisplayDataId());
                }
                break;
        }
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_player_data_contrast;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTranslucentStatus();
        enableTranslucentStatusBar(titleLay);

        // Must run first, because it sets plLeagues, currentLeftSeason and currentRightSeason,
        // which the label and popup setup below read.
        getCachedLeagueData();

        // Must run before the season window setup, because those calls receive the listener fields
        // by value. Called any earlier, they would capture null.
        setOnClick();

        //set left season default value
        spinLeftTv.setText(currentLeftSeason.getDisplayString());
        spinLeftTv2.setText(currentLeftSeason.getDisplayString());
        // Both season labels of one side share a single popup, built from the seasons of the first
        // cached league and only created on the first tap.
        initLeftSeasonWindowView(spinLeftTv, plLeagues.get(0).PLSeason, 1, 3, OnSeasonLeftClickListener);
        initLeftSeasonWindowView(spinLeftTv2, plLeagues.get(0).PLSeason, 1, 3, OnSeasonLeftClickListener);

        //set right season default value
        spinRightTv.setText(currentRightSeason.getDisplayString());
        spinRightTv2.setText(currentRightSeason.getDisplayString());
        initRightSeasonWindowView(spinRightTv, plLeagues.get(0).PLSeason, 1, 3, OnSeasonRightClickListener);
        initRightSeasonWindowView(spinRightTv2, plLeagues.get(0).PLSeason, 1, 3, OnSeasonRightClickListener);

        // Created after the views are set up and first used in onActivityResult or a season pick.
        // The fill methods read its statNames and statValues lists.
        presenter = new PlayerDataPresenter(this);

        scrollView.setOnScrollChangeListener(new PlayerDataScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(PlayerDataScrollView scrollView, int l, int t, int oldl, int oldt) {
                // flowLay appears once the scroll offset reaches the height of topLay and hides
                // again above it. With topLay 400 px tall, an offset of 420 shows it and an offset
                // of 300 hides it.
                if (topLay != null) {
                    if (t >= topLay.getHeight()) {
                        flowLay.setVisibility(View.VISIBLE);
                    } else {
                        flowLay.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Builds each section's rows from its CN labels. The resulting child count of each
        // container is what the index-based lookups in setView, checkValue, resetValue and
        // colorValue rely on.
        setAllView(itemAllLay, allItemCN);
        setAllView(itemInfoLay, infoItemCN);
        setAllView(itemTeamLay, teamItemCN);
        setAllView(itemGuardLay, guardItemCN);
        setAllView(itemGoalLay, goalItemCN);
        setAllView(itemMatchLay, matchItemCN);
        setAllView(itemRulesLay, rulesItemCN);
    }

    @Override
    public void onDestroy() {
        if (plLeagues != null) {
            plLeagues.clear();
            plLeagues = null;
        }
        super.onDestroy();
    }

    //get the data when request successful
    @Override
    public void onSuccess(PlayerContrast.Data dataInfo, HashMap<String, Double> data) {
        // The progress bar shown before each request is dismissed first, whether or not the
        // response carries an entity.
        dismissProgressBar();

        // Without an entity, the header stays as it was and no player id is stored, but setData
        // still writes the statistics into the current side's column.
        if (dataInfo.entity != null) {
            // Any value other than LEFT_SELECT_PLAYER_ID, including the initial 0, routes the
            // player to the right header.
            if (isLeftOrRight == LEFT_SELECT_PLAYER_ID) {
                // Storing the id as text lets a later season change reload this player. colorValue
                // waits until both ids are non-empty.
                leftPlayerId = dataInfo.entity.id + "";
                addLeftImg.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(dataInfo.entity.person_logo)) {
                    // The portrait is decoded as RGB_565, which uses 16 bits per pixel instead of
                    // 32. An empty logo falls back to the default player icon.
                    ImageLoader.getInstance().load(dataInfo.entity.person_logo).config(Bitmap.Config.RGB_565).into(playerIconLeft);
                } else {
                    playerIconLeft.setImageResource(R.drawable.player_data_icon);
                }
                // Both name views and both add hints are updated, so the two copies of this side's
                // header stay in step.
                playerLeftTx.setText(dataInfo.entity.name_cn);
                playerLeftAddTx.setVisibility(View.GONE);
                playerLeftTx2.setText(dataInfo.entity.name_cn);
                playerLeftAddTx2.setVisibility(View.GONE);
            } else {
                rightPlayerId = dataInfo.entity.id + "";
                addRightImg.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(dataInfo.entity.person_logo)) {
                    ImageLoader.getInstance().load(dataInfo.entity.person_logo).config(Bitmap.Config.RGB_565).into(playerIconRight);
                } else {
                    playerIconRight.setImageResource(R.drawable.player_data_icon);
                }
                playerRightTv.setText(dataInfo.entity.name_cn);
                playerRightAddTx.setVisibility(View.GONE);
                playerRightTv2.setText(dataInfo.entity.name_cn);
                playerRightAddTx2.setVisibility(View.GONE);
            }
        }

        setData(data);
    }

    private void setData(HashMap<String, Double> data) {
        /*when return right data,set the color for the super item in each menu*/
        resetValue(allItemEN, itemAllLay);
        // The current side's column in every section, starting with the all section above, is
        // first set to "0". A statistic missing from the new response therefore shows 0 rather
        // than the previous player's or season's value.
        resetValue(infoItemEN, itemInfoLay);
        resetValue(teamItemEN, itemTeamLay);
        resetValue(guardItemEN, itemGuardLay);
        resetValue(goalItemEN, itemGoalLay);
        resetValue(matchItemEN, itemMatchLay);
        resetValue(rulesItemEN, itemRulesLay);
        // An empty map still triggers a recolouring pass so the zeroed column is compared against
        // the other side. colorValue does nothing until both player ids are set.
        if (data.isEmpty()) {
            colorValue("", allItemEN, itemAllLay);
            colorValue("", infoItemEN, itemInfoLay);
            colorValue("", teamItemEN, itemTeamLay);
            colorValue("", guardItemEN, itemGuardLay);
            colorValue("", goalItemEN, itemGoalLay);
            colorValue("", matchItemEN, itemMatchLay);
            colorValue("", rulesItemEN, itemRulesLay);
        } else {
            // Each entry is offered to all seven sections because one key can appear in several of
            // them. For example, goals sits in the all and shooting sections, and clean_sheet sits
            // in three.
            for (Map.Entry<String, Double> entry : data.entrySet()) {
                setView(allItemEN, itemAllLay, entry.getKey().toString(), entry.getValue().doubleValue());
                setView(infoItemEN, itemInfoLay, entry.getKey().toString(), entry.getValue().doubleValue());
                setView(teamItemEN, itemTeamLay, entry.getKey().toString(), entry.getValue().doubleValue());
                setView(guardItemEN, itemGuardLay, entry.getKey().toString(), entry.getValue().doubleValue());
                setView(goalItemEN, itemGoalLay, entry.getKey().toString(), entry.getValue().doubleValue());
                setView(matchItemEN, itemMatchLay, entry.getKey().toString(), entry.getValue().doubleValue());
                setView(rulesItemEN, itemRulesLay, entry.getKey().toString(), entry.getValue().doubleValue());
            }
        }
    }

    private void setView(String[] itemEN, LinearLayout layout, String key, Double value) {
        // Row i of the layout belongs to itemEN[i], because setAllView built the rows from the CN
        // array of the same section. Each CN and EN pair must therefore keep the same length and
        // order.
        for (int i = 0; i < itemEN.length; i++) {
            if (isLeftOrRight == LEFT_SELECT_PLAYER_ID) {//show the left player data
                TextView tv0 = layout.getChildAt(i).findViewById(R.id.leftPlayerTv);/*item left value*/
                TextView tv1 = layout.getChildAt(i).findViewById(R.id.itemPlayerTv);/*item name*/
                // This column's derived rows are recomputed on every call, before the key check. A
                // map value under a derived row's English key therefore lasts only until the next
                // entry is processed.
                disposeEspeciallyData(tv0, tv1);
                // The total distance row always comes from presenter data in metres and is shown
                // in kilometres, never from the map entry. For example, 10543 m becomes 10543 /
                // 1000 rounded to two places, 10.54. When total_distance_in_m is missing, the cell
                // keeps its reset value.
                if (tv1.getText().toString().equals("跑动距离/千米")) {//跑动距离
                    int j = presenter.statNames.indexOf("total_distance_in_m");
                    if (j >= 0) {
                        tv0.setText(DecimalCalculate.round(presenter.statValues.get(j) / 1000, 2) + "");
                    }
                } else if (key.equals(itemEN[i])) {
                    // String.valueOf of a finite double always contains a point, so this check
                    // only drops NaN and infinite values. A fractional value is rounded to two
                    // places by DecimalCalculate.round, while a whole value loses its ".0" suffix,
                    // so 12.0 becomes 12.
                    if (String.valueOf(value).contains(".")) {
                        if (value % 1 != 0) {
                            tv0.setText(DecimalCalculate.round(value, 2) + "");
                        } else {
                            tv0.setText(String.valueOf(value).split("\\.")[0]);
                        }
                    }
                }
            } else {//show the right player data
                TextView tv2 = layout.getChildAt(i).findViewById(R.id.rightPlayerTv);/*item right value*/
                TextView tv1 = layout.getChildAt(i).findViewById(R.id.itemPlayerTv);/*item name*/
                // Same steps as the left branch, writing rightPlayerTv.
                disposeEspeciallyData(tv2, tv1);
                if (tv1.getText().toString().equals("跑动距离/千米")) {//跑动距离
                    int j = presenter.statNames.indexOf("total_distance_in_m");
                    if (j >= 0) {
                        tv2.setText(DecimalCalculate.round(presenter.statValues.get(j) / 1000, 2) + "");
                    }
                } else if (key.equals(itemEN[i])) {
                    if (String.valueOf(value).contains(".")) {
                        if (value % 1 != 0) {
                            tv2.setText(DecimalCalculate.round(value, 2) + "");
                        } else {
                            tv2.setText(String.valueOf(value).split("\\.")[0]);
                        }
                    }
                }
            }
        }
        // The zero fill and recolouring run over all sections after each entry. A map of N entries
        // therefore recolours the whole table N times, and the final colours reflect the state
        // after the last entry.
        checkValue(allItemEN, itemAllLay);
        checkValue(infoItemEN, itemInfoLay);
        checkValue(teamItemEN, itemTeamLay);
        checkValue(guardItemEN, itemGuardLay);
        checkValue(goalItemEN, itemGoalLay);
        checkValue(matchItemEN, itemMatchLay);
        checkValue(rulesItemEN, itemRulesLay);
        colorValue(key, allItemEN, itemAllLay);
        colorValue(key, infoItemEN, itemInfoLay);
        colorValue(key, teamItemEN, itemTeamLay);
        colorValue(key, guardItemEN, itemGuardLay);
        colorValue(key, goalItemEN, itemGoalLay);
        colorValue(key, matchItemEN, itemMatchLay);
        colorValue(key, rulesItemEN, itemRulesLay);
    }

    /**
     * 复杂算法类数据
     */
    private void disposeEspeciallyData(TextView leftOrRightTv, TextView nameTv) {
        // Fills the derived rows of one side from presenter.statNames and presenter.statValues. The
        // value for a name is statValues at the index of that name in statNames, so the two lists
        // must stay index-aligned. Rows are found by their Chinese label, so renaming a label in a
        // CN array switches its calculation off. If either input name is missing, the row shows "0".
        try {
            //场均进球
            if (nameTv.getText().toString().equals("场均进球")) {
                // Goals per appearance, divided at scale 2 and rounded to 2 places. For example,
                // 10 goals in 4 appearances give 2.5.
                int i = presenter.statNames.indexOf("goals");
                int j = presenter.statNames.indexOf("appearances");
                if (i >= 0 && j >= 0) {
                    leftOrRightTv.setText(DecimalCalculate.round(DecimalCalculate.div(presenter.statValues.get(i),
                            presenter.statValues.get(j), 2), 2) + "");
                } else {
                    leftOrRightTv.setText("0");
                }
            }
            //每球耗时
            if (nameTv.getText().toString().equals("每球耗时")) {
                // Minutes per goal, divided at scale 0, keeping only the text before the point.
                // For example, 900 minutes and 7 goals give about 128.57, which div reduces to a
                // whole number. If the result text has no point, the cell is left untouched.
                int i = presenter.statNames.indexOf("mins_played");
                int j = presenter.statNames.indexOf("goals");
                if (i >= 0 && j >= 0) {
                    if (String.valueOf(DecimalCalculate.div(presenter.statValues.get(i), presenter.statValues.get(j), 0)).contains(".")) {
                        leftOrRightTv.setText((DecimalCalculate.div(presenter.statValues.get(i), presenter.statValues.get(j), 0) + "").split("\\.")[0]);
                    }
                } else {
                    leftOrRightTv.setText("0");
                }
            }
            //射门准确率%
            if (nameTv.getText().toString().equals("射门准确率%")) {
                // Shots on target as a share of on-target plus off-target shots, at scale 4, times
                // 100, rounded to 2 places. For example, 12 on target and 8 off give 12 / 20 =
                // 0.6, shown as 60.
                int i = presenter.statNames.indexOf("ontarget_scoring_att");
                int j = presenter.statNames.indexOf("shot_off_target");
                if (i >= 0 && j >= 0) {
                    leftOrRightTv.setText(DecimalCalculate.round(DecimalCalculate.div(presenter.statValues.get(i),
                            presenter.statValues.get(j) + presenter.statValues.get(i), 4) * 100, 2) + "");
                } else {
                    leftOrRightTv.setText("0");
                }
            }
            //射门转化率%
            if (nameTv.getText().toString().equals("射门转化率%")) {
                // Goals as a share of all shots, at scale 3, times 100, rounded to 1 place. For
                // example, 5 goals from 40 shots give 0.125, shown as 12.5.
                int i = presenter.statNames.indexOf("goals");
                int j = presenter.statNames.indexOf("total_scoring_att");
                if (i >= 0 && j >= 0) {
                    leftOrRightTv.setText(DecimalCalculate.round(DecimalCalculate.div(presenter.statValues.get(i),
                            presenter.statValues.get(j), 3) * 100, 1) + "");
                } else {
                    leftOrRightTv.setText("0");
                }
            }
            //传球成功率%
            if (nameTv.getText().toString().equals("传球成功率%")) {
                // Accurate passes over total passes, at scale 4, times 100. For example, 850 of
                // 1000 gives 0.85, shown as 85.
                int i = presenter.statNames.indexOf("accurate_pass");
                int j = presenter.statNames.indexOf("total_pass");
                if (i >= 0 && j >= 0) {
                    leftOrRightTv.setText(DecimalCalculate.round(DecimalCalculate.div(presenter.statValues.get(i),
                            presenter.statValues.get(j), 4) * 100, 2) + "");
                } else {
                    leftOrRightTv.setText("0");
                }
            }
            //场均扑救
            if (nameTv.getText().toString().equals("场均扑救")) {
                // Saves per appearance as a whole number, using the same scale-0 division and
                // point split as minutes per goal.
                int i = presenter.statNames.indexOf("saves");
                int j = presenter.statNames.indexOf("appearances");
                if (i >= 0 && j >= 0) {
                    if (String.valueOf(DecimalCalculate.div(presenter.statValues.get(i), presenter.statValues.get(j), 0)).contains(".")) {
                        leftOrRightTv.setText((DecimalCalculate.div(presenter.statValues.get(i), presenter.statValues.get(j), 0) + "").split("\\.")[0]);
                    }
                } else {
                    leftOrRightTv.setText("0");
                }
            }
            //扑救成功率%
            if (nameTv.getText().toString().equals("扑救成功率%")) {
                // Saves as a share of saves plus goals conceded. For example, 60 saves and 20
                // conceded give 60 / 80 = 0.75, shown as 75.
                int i = presenter.statNames.indexOf("saves");
                int j = presenter.statNames.indexOf("goals_conceded");
                if (i >= 0 && j >= 0) {
                    leftOrRightTv.setText(DecimalCalculate.round(DecimalCalculate.div(presenter.statValues.get(i),
                            presenter.statValues.get(j) + presenter.statValues.get(i), 4) * 100, 2) + "");
                } else {
                    leftOrRightTv.setText("0");
                }
            }
            //场均跑动距离/千米
            if (nameTv.getText().toString().equals("场均跑动距离/千米")) {
                // Metres per appearance at scale 2, then divided by 1000 and rounded to 2 places.
                // For example, 300000 m over 30 appearances gives 10000 m, shown as 10.
                int i = presenter.statNames.indexOf("total_distance_in_m");
                int j = presenter.statNames.indexOf("appearances");
                if (i >= 0 && j >= 0) {
                    leftOrRightTv.setText(DecimalCalculate.round(DecimalCalculate.div(presenter.statValues.get(i), presenter.statValues.get(j), 2) / 1000, 2) + "");
                } else {
                    leftOrRightTv.setText("0");
                }
            }
        } catch (Exception e) {
            // Any exception thrown while computing a row is logged and swallowed, so that row
            // keeps whatever text it had.
            Log.d("数据对比算法：", e.toString());
        }
    }

    //change the default value for "-" to "0"
    private void checkValue(String[] itemEN, LinearLayout layout) {
        // Only the current side's column is changed. The other column's "-" stays until that side
        // loads.
        for (int i = 0; i < itemEN.length; i++) {
            TextView tv0 = layout.getChildAt(i).findViewById(R.id.leftPlayerTv);
            if (tv0.getText().equals("-") && isLeftOrRight == LEFT_SELECT_PLAYER_ID) {
                tv0.setText("0");
            }
            TextView tv2 = layout.getChildAt(i).findViewById(R.id.rightPlayerTv);
            if (tv2.getText().equals("-") && isLeftOrRight == RIGHT_SELECT_PLAYER_ID) {
                tv2.setText("0");
            }
        }
    }

    /**
     * reset the values of the current side to "0"
     */
    private void resetValue(String[] itemEn, LinearLayout layout) {
        // Runs before the map is applied in setData, so each load starts from zeros on its own
        // side only. The other player's column is not touched.
        for (int i = 0; i < itemEn.length; i++) {
            if (isLeftOrRight == LEFT_SELECT_PLAYER_ID) {//show the left player data
                TextView tv0 = layout.getChildAt(i).findViewById(R.id.leftPlayerTv);/*item left value*/
                tv0.setText("0");
            } else {//show the right player data
                TextView tv2 = layout.getChildAt(i).findViewById(R.id.rightPlayerTv);/*item right value*/
                tv2.setText("0");
            }
        }
    }

    /*there are three cases about data:big,small and equal*/
    private void colorValue(String key, String[] itemEN, LinearLayout layout) {
        // Colouring waits until both sides hold a loaded player. Before that, text colours stay as
        // they are.
        if (TextUtils.isEmpty(leftPlayerId) || TextUtils.isEmpty(rightPlayerId)) return;
        // Labels in this list invert the comparison, so the smaller number is treated as the
        // better one.
        List<String> list = Arrays.asList(lowerIsBetterLabels);
        for (int i = 0; i < itemEN.length; i++) {
            TextView tv0 = layout.getChildAt(i).findViewById(R.id.leftPlayerTv);
            TextView tv2 = layout.getChildAt(i).findViewById(R.id.rightPlayerTv);
            TextView tv1 = layout.getChildAt(i).findViewById(R.id.itemPlayerTv);

            // Each cell is parsed with Double.valueOf, so both cells must hold numeric text by
            // this point. Equal values leave both cells black.
            if (DecimalCalculate.compareTo(Double.valueOf(tv0.getText().toString()), Double.valueOf(tv2.getText().toString())) == 0) {
                tv0.setTextColor(Color.parseColor("#000000"));
                tv2.setTextColor(Color.parseColor("#000000"));
            }
            /************************left data is bigger than right********************************/
            if (DecimalCalculate.compareTo(Double.valueOf(tv0.getText().toString()), Double.valueOf(tv2.getText().toString())) == 1) {
                if (list.contains(tv1.getText())) {
                    //but it is certain that these data are bad,it will be set to black
                    tv0.setTextColor(Color.parseColor("#000000"));
                    tv2.setTextColor(Color.parseColor("#ff005a"));
                } else {
                    tv0.setTextColor(Color.parseColor("#ff005a"));
                    tv2.setTextColor(Color.parseColor("#000000"));
                }
            }

            /************************right data is bigger than left********************************/
            if (DecimalCalculate.compareTo(Double.valueOf(tv0.getText().toString()), Double.valueOf(tv2.getText().toString())) == -1) {
                if (list.contains(tv1.getText())) {
                    //but it is certain that these data are bad,it will be set to black
                    tv2.setTextColor(Color.parseColor("#000000"));
                    tv0.setTextColor(Color.parseColor("#ff005a"));
                } else {
                    tv2.setTextColor(Color.parseColor("#ff005a"));
                    tv0.setTextColor(Color.parseColor("#000000"));
                }
            }
        }
    }

    /**
     * add item lay
     */
    private void setAllView(LinearLayout layout, String[] item) {
        // Clearing first means a repeat call rebuilds the section instead of appending a second
        // set of rows. Only the label is written, so both value cells keep the text the row layout
        // gives them.
        layout.removeAllViews();
        for (int i = 0; i < item.length; i++) {
            View view = View.inflate(this, R.layout.item_player_data_contrast, null);
            TextView tv0 = view.findViewById(R.id.leftPlayerTv);/*item left value*/
            TextView tv1 = view.findViewById(R.id.itemPlayerTv);/*item name*/
            TextView tv2 = view.findViewById(R.id.rightPlayerTv);/*item right value*/
            tv1.setText(item[i]);
            layout.addView(view);
        }
    }

    @Override
    public void onLoadError() {
        // A failed load only hides the progress bar, and the column keeps the values of the
        // previous load.
        dismissProgressBar();
    }

    @Override
    public void onGetConfigSuccess(String key, String itemAllCN) {

    }

    @Override
    public void toastInfo(String message) {

    }

    /**
     * Set only in onSuccess from the entity id. A non-empty value means this side has a loaded
     * player, which gates season reloads in the listeners and colouring in colorValue.
     */
    private String leftPlayerId;
    private String rightPlayerId;
    /**
     * Each CN array gives a section's row labels in display order, and its EN twin gives the data
     * keys for the same rows. The labels also act as keys: disposeEspeciallyData, the distance
     * check in setView and lowerIsBetterLabels all match rows by this exact Chinese text.
     */
    private String[] allItemCN = {"出场", "进球", "助攻", "不失球", "扑救", "黄牌", "红牌"};
    private String[] allItemEN = {"appearances", "goals", "goal_assist", "clean_sheet", "saves", "yellow_card", "red_card"};
    /**
     * The shooting section mixes keys read straight from the map with derived rows, such as 场均进球,
     * 每球耗时 and the two percentages, which disposeEspeciallyData fills from presenter data.
     */
    private String[] infoItemCN = {"进球", "场均进球", "每球耗时", "射门", "射正", "射偏", "射门准确率%", "射门转化率%", "点球得分", "射失点球", "赢得点球", "任意球得分", "右脚得分", "左脚得分", "头球得分", "禁区内进球", "禁区外进球", "击中门框", "绝对机会进球", "绝对机会错失"};
    private String[] infoItemEN = {"goals", "goals_per_game", "min_per_goal", "total_scoring_att", "ontarget_scoring_att", "shot_off_target", "shooting_accuracy", "shooting_success", "att_pen_goal", "pen_missed", "penalty_won", "att_freekick_goal", "att_rf_goal", "att_lf_goal", "att_hd_goal", "att_ibox_goal", "att_obox_goal", "hit_woodwork", "big_chance_scored", "big_chance_missed"};
    private String[] teamItemCN = {"助攻", "传球", "制造绝对机会", "传球成功率%", "向前传球", "向后传球", "触球", "直塞", "传中", "丢失球权"};
    private String[] teamItemEN = {"goal_assist", "total_pass", "big_chance_created", "passes_completion_per", "fwd_pass", "backward_pass", "touches", "total_through_ball", "total_cross", "dispossessed"};
    private String[] guardItemCN = {"不失球", "失球", "封堵", "拦截", "抢断", "抢断成功", "单刀抢断", "解围", "头球解围", "争顶成功", "乌龙球", "失误导致丢球", "犯规导致点球"};
    private String[] guardItemEN = {"clean_sheet", "goals_conceded", "outfielder_block", "interception", "total_tackle", "won_tackle", "last_man_tackle", "total_clearance", "head_clearance", "aerial_won", "own_goals", "error_lead_to_goal", "penalty_conceded"};
    /**
     * 场均扑救 and 扑救成功率% are derived rows here, computed from saves, appearances and goals_conceded.
     */
    private String[] goalItemCN = {"不失球", "失球", "扑救", "场均扑救", "扑救成功率%", "扑点球数", "成功扑点球数", "将球击出", "摘得高空球", "手抛球"};
    private String[] goalItemEN = {"clean_sheet", "goals_conceded", "saves", "saves_per_match", "saves_success", "penalty_faced", "penalty_save", "punches", "total_high_claim", "keeper_throws"};
    /**
     * Both distance rows are derived: total distance through setView's kilometre conversion, and
     * the per-match figure through disposeEspeciallyData.
     */
    private String[] matchItemCN = {"出场", "出场时间", "首发次数", "替补出场", "被换下", "跑动距离/千米", "场均跑动距离/千米"};
    private String[] matchItemEN = {"appearances", "mins_played", "game_started", "total_sub_on", "total_sub_off", "total_distance_in_m", "distance_per_match"};
    private String[] rulesItemCN = {"黄牌", "红牌", "犯规", "犯规导致点球", "越位"};
    private String[] rulesItemEN = {"yellow_card", "red_card", "fouls", "penalty_conceded", "total_offside"};

    /**
     * The request codes also serve as the values of isLeftOrRight, so a picker result and the
     * response that follows agree on the side.
     */
    private static final int LEFT_SELECT_PLAYER_ID = 100;//has player selected on left
    private static final int RIGHT_SELECT_PLAYER_ID = 200;//has player selected on right
    /**
     * Extra key under which the picker's result intent carries the chosen player's id.
     */
    public static final String PLAYER_ID = "player_id";
    private PlayerDataPresenter presenter;
    @BindView(R.id.icon_img)
    ImageView bgImg;/*背景图标*/
    @BindView(R.id.content_lay)
    LinearLayout contentLay;
    @BindView(R.id.content_hint_lay)
    LinearLayout hintLay;
    /**
     * Its height is the scroll threshold at which flowLay is shown.
     */
    @BindView(R.id.top_lay)
    LinearLayout topLay;
    @BindView(R.id.flowLay)
    LinearLayout flowLay;
    @BindView(R.id.data_explain)
    TextView dataExplain;/*说明入口*/
    @BindView(R.id.all_lay)
    LinearLayout allLay;
    @BindView(R.id.info_lay)
    LinearLayout infoLay;
    /**
     * Each item_* container holds one inflated row per label. The matching *_img arrow shows
     * whether the container is open.
     */
    @BindView(R.id.item_all_lay)
    LinearLayout itemAllLay;
    @BindView(R.id.item_info_lay)
    LinearLayout itemInfoLay;/*射门*/
    @BindView(R.id.item_team_lay)
    LinearLayout itemTeamLay;/*传球*/
    @BindView(R.id.item_guard_lay)
    LinearLayout itemGuardLay;/*防守*/
    @BindView(R.id.item_goal_lay)
    LinearLayout itemGoalLay;/*扑救*/
    @BindView(R.id.item_match_lay)
    LinearLayout itemMatchLay;/*跑动*/
    @BindView(R.id.item_rules_lay)
    LinearLayout itemRulesLay;/*规则*/

    @BindView(R.id.all_img)
    ImageView allImg;
    @BindView(R.id.info_img)
    ImageView infoImg;
    @BindView(R.id.team_img)
    ImageView teamImg;
    @BindView(R.id.guard_img)
    ImageView guardImg;
    @BindView(R.id.goal_img)
    ImageView goalImg;
    @BindView(R.id.match_img)
    ImageView matchImg;
    @BindView(R.id.rules_img)
    ImageView rulesImg;

    @BindView(R.id.player_left_lay)
    RelativeLayout playerLeftLay;/*左边新增球员入口*/
    @BindView(R.id.player_right_lay)
    RelativeLayout playerRightLay;/*右边新增球员入口*/

    @BindView(R.id.add_left_img)
    ImageView addLeftImg;
    @BindView(R.id.add_right_img)
    ImageView addRightImg;
    @BindView(R.id.back_player_default)
    ImageView backPlayerDefault;
    @BindView(R.id.player_icon_left)
    ImageView playerIconLeft;
    @BindView(R.id.player_left_tx)
    TextView playerLeftTx;/*左边球员信息*/
    @BindView(R.id.player_left_add_tx)
    TextView playerLeftAddTx;/*左边球员信息导入提示*/
    @BindView(R.id.player_icon_right)
    ImageView playerIconRight;
    @BindView(R.id.player_right_tv)
    TextView playerRightTv;/*右边球员姓名*/
    @BindView(R.id.player_right_add_tx)
    TextView playerRightAddTx;
    @BindView(R.id.player_left_tx_2)
    TextView playerLeftTx2;/*左边球员信息*/
    @BindView(R.id.player_left_add_tx_2)
    TextView playerLeftAddTx2;/*左边球员信息导入提示*/
    @BindView(R.id.player_right_tv_2)
    TextView playerRightTv2;/*右边球员姓名*/
    @BindView(R.id.player_right_add_tx_2)
    TextView playerRightAddTx2;
    @BindView(R.id.left_click_player)
    LinearLayout leftClickPlayer;
    @BindView(R.id.right_click_player)
    LinearLayout rightClickPlayer;

    @BindView(R.id.spin_left_tv)
    TextView spinLeftTv;/*左边球员赛季时间*/
    @BindView(R.id.spin_right_tv)
    TextView spinRightTv;/*右边球员赛季时间*/
    @BindView(R.id.spin_left_tv_2)
    TextView spinLeftTv2;/*左边球员赛季时间*/
    @BindView(R.id.spin_right_tv_2)
    TextView spinRightTv2;/*右边球员赛季时间*/
    @BindView(R.id.title_lay)
    RelativeLayout titleLay;
    /**
     * func:判断是左边还是右边
     * when set data from selectplayeractivity,distinguish isLeftOrRight's value.
     */
    private int isLeftOrRight = 0;
    @BindView(R.id.scrollView)
    PlayerDataScrollView scrollView;


    /**
     * Filled from PlCacheManager in getCachedLeagueData. Only the first league's seasons are used,
     * both for the defaults and for both popups.
     */
    private List<PlLeague> plLeagues;
    /**
     * The season each side loads with. Both start at the first season of the first cached league
     * and change through the popups.
     */
    private PlSeason currentLeftSeason;
    private PlSeason currentRightSeason;
    /**
     * Created on the first tap of a season label and reused afterwards. There is one window per
     * side, shared by that side's two labels.
     */
    private PopupWindow leftSeasonPopWindow;
    private PopupWindow rightSeasonPopWindow;
    private CompetePopWindowUtil.OnPopItemClickListener<PlSeason> OnSeasonLeftClickListener;
    private CompetePopWindowUtil.OnPopItemClickListener<PlSeason> OnSeasonRightClickListener;



    /**
     * Each flag tells setClick what the next tap on its header does, with true meaning expand.
     * isAllUp starts false, so the first tap on all collapses it, while the first tap on every
     * other section expands it.
     */
    private boolean isAllUp = false;
    private boolean isInfoUp = true;
    private boolean isTeamUp = true;
    private boolean isGuardUp = true;
    private boolean isGoalUp = true;
    private boolean isMatchUp = true;
    private boolean isRulesUp = true;

    /**
     * Row labels where the smaller value is the better one. colorValue highlights the lower number
     * on these rows.
     */
    String[] lowerIsBetterLabels = {"黄牌", "红牌", "每球耗时", "射偏", "绝对机会错失", "丢失球权", "失球", "乌龙球",
            "失误导致丢球", "失球", "被换下", "犯规", "犯规导致点球", "越位"};

    private void getCachedLeagueData() {
        // The list created here is replaced by the cache result in the try below. If that result
        // is null, the NullPointerException is swallowed and both current seasons stay null.
        if (plLeagues == null) {
            plLeagues = new ArrayList<>();
        }
        try {
            plLeagues = PlCacheManager.getInstance().getCachePlLeague();
            // Both sides default to the first season of the first cached league.
            currentLeftSeason = plLeagues.get(0).PLSeason.get(0);
            currentRightSeason = plLeagues.get(0).PLSeason.get(0);
        } catch (NullPointerException ignored) {
        }
    }

    //banner赛季窗口点击监听事件处理
    private void setOnClick() {
        // Records the picked season and the left side, then reloads with plSeason.id only once a
        // left player is loaded. Without a player, the choice is kept and used by the next picker
        // result through currentLeftSeason.
        OnSeasonLeftClickListener = new CompetePopWindowUtil.OnPopItemClickListener<PlSeason>() {
            @Override
            public void OnPopItemClicked(int position, final PlSeason plSeason) {
                try {
                    // The label text changes only while the popup is open, so a pick delivered
                    // while it is closed changes the season without updating the labels.
                    if (leftSeasonPopWindow != null && leftSeasonPopWindow.isShowing()) {
                        leftSeasonPopWindow.dismiss();
                        spinLeftTv.setText(!TextUtils.isEmpty(plSeason.label) ? plSeason.label : " ");
                        spinLeftTv2.setText(!TextUtils.isEmpty(plSeason.label) ? plSeason.label : " ");
                    }
                    currentLeftSeason = plSeason;
                    isLeftOrRight = LEFT_SELECT_PLAYER_ID;
                    if (!TextUtils.isEmpty(leftPlayerId)) {
                        showProgressBar("", false);
                        presenter.getPlayerContrast(leftPlayerId, "1", plSeason.id);
                    }
                } catch (IndexOutOfBoundsException | NullPointerException e) {
                }
            }
        };
        // Mirror of the left listener, using the right popup, currentRightSeason and
        // rightPlayerId.
        OnSeasonRightClickListener = new CompetePopWindowUtil.OnPopItemClickListener<PlSeason>() {
            @Override
            public void OnPopItemClicked(int position, final PlSeason plSeason) {
                try {
                    if (rightSeasonPopWindow != null && rightSeasonPopWindow.isShowing()) {
                        rightSeasonPopWindow.dismiss();
                        spinRightTv.setText(!TextUtils.isEmpty(plSeason.label) ? plSeason.label : " ");
                        spinRightTv2.setText(!TextUtils.isEmpty(plSeason.label) ? plSeason.label : " ");
                    }
                    currentRightSeason = plSeason;
                    isLeftOrRight = RIGHT_SELECT_PLAYER_ID;
                    if (!TextUtils.isEmpty(rightPlayerId)) {
                        showProgressBar("", false);
                        presenter.getPlayerContrast(rightPlayerId, "1", plSeason.id);
                    }
                } catch (IndexOutOfBoundsException | NullPointerException ignored) {
                }
            }
        };
    }

    /**
     * 赛季弹窗事件处理
     */
    private void initLeftSeasonWindowView(final View view, List<PlSeason> plSeason,
                                          final int selectedIndex, final int showMaxCount,
                                          final CompetePopWindowUtil.OnPopItemClickListener<PlSeason> onPopItemClickListener) {
        // The popup is built on the first tap from the season list captured at setup and then
        // toggled. A tap while it is shown dismisses it; otherwise it drops down under the tapped
        // label.
        view.setOnClickListener(v -> {
            if (leftSeasonPopWindow == null) {
                leftSeasonPopWindow = CompetePopWindowUtil.getInstance().showSeasonCompetePopWindow(PlayerDataContrastActivity.this,
                        1, 3, plSeason, onPopItemClickListener);
            }
            if (!leftSeasonPopWindow.isShowing()) {
                leftSeasonPopWindow.showAsDropDown(view);
            } else {
                leftSeasonPopWindow.dismiss();
            }
        });
    }

    private void initRightSeasonWindowView(final View view, List<PlSeason> plSeason,
                                          final int selectedIndex, final int showMaxCount,
                                          final CompetePopWindowUtil.OnPopItemClickListener<PlSeason> onPopItemClickListener) {
        view.setOnClickListener(v -> {
            // Same lazy creation and toggling for the right side's popup.
            if (rightSeasonPopWindow == null) {
                rightSeasonPopWindow = CompetePopWindowUtil.getInstance().showSeasonCompetePopWindow(PlayerDataContrastActivity.this,
                        1, 3, plSeason, onPopItemClickListener);
            }
            if (!rightSeasonPopWindow.isShowing()) {
                rightSeasonPopWindow.showAsDropDown(view);
            } else {
                rightSeasonPopWindow.dismiss();
            }
        });
    }

}
