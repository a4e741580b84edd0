/*
 * Shows historical player stat leaderboards and routes taps to the full-list or player-detail
 * screens. onActivityCreated creates a PlayerViewPresenter bound to this fragment and starts the
 * fetch. The presenter then answers through onSuccess, toastInfo or onLoadError, and each of them
 * dismisses the progress bar. onSuccess matches every returned entry by its entity key and sends
 * it to one of three outputs: setGoals builds a multi-row leaderboard, setAssist builds a
 * one-player card, and the static stat rows only get their label text. Every navigation helper
 * checks connectivity first, and when the device is offline it shows a toast and does not
 * navigate.
 */
package com.cymevio.pl.module_data.history;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.NetworkUtil;
import com.cymevio.pl.lib_core.widget.RoundAngleImageView;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.R2;
import com.cymevio.pl.module_data.entity.PlayerDetail;
import com.cymevio.pl.module_data.rank.PlayerView;
import com.cymevio.pl.module_data.rank.PlayerViewPresenter;

import java.util.List;

/**
 * Implements PlayerView so the presenter can hand results back to it. Every view field below is
 * bound from R.layout.fragment_player, so the fields are usable only after the base class binds
 * that layout.
 */
public class HistoryPlayerViewFragment extends BaseFragment implements PlayerView {

    /**
     * Made visible when getNullData reports that every entry came back without content, and hidden
     * otherwise.
     */
    @BindView(R2.id.noDataLay)
    LinearLayout noDataLay;

    /**
     * This container and the five that follow start empty. setGoals or setAssist fill them at
     * runtime and clear them first, so a second onSuccess replaces their rows instead of appending
     * to them.
     */
    @BindView(R2.id.goalsFragmentPlayer)
    LinearLayout goalsFragmentPlayer;

    @BindView(R2.id.assistFragmentPlayer)
    LinearLayout assistFragmentPlayer;

    @BindView(R2.id.stealFragmentPlayer)
    LinearLayout stealFragmentPlayer;

    @BindView(R2.id.cleanSheetFragmentPlayer)
    LinearLayout cleanSheetFragmentPlayer;

    @BindView(R2.id.scoringFragmentPlayer)
    LinearLayout scoringFragmentPlayer;

    @BindView(R2.id.SnapSaveFragmentPlayer)
    LinearLayout SnapSaveFragmentPlayer;

    /**
     * Each Layout/Text pair from here down is a fixed row. onSuccess only sets its label from
     * entity_cn, and a tap opens the full list for that stat key.
     */
    @BindView(R2.id.passLayout)
    LinearLayout passLayout;
    @BindView(R2.id.passText)
    TextView passText;

    @BindView(R2.id.timeLayout)
    LinearLayout timeLayout;

    @BindView(R2.id.timeText)
    TextView timeText;
    @BindView(R2.id.hitLayout)
    LinearLayout hitLayout;
    @BindView(R2.id.hitText)
    TextView hitText;

    @BindView(R2.id.directLayout)
    LinearLayout directLayout;
    @BindView(R2.id.directText)
    TextView directText;

    @BindView(R2.id.crossLayout)
    LinearLayout crossLayout;
    @BindView(R2.id.crossText)
    TextView crossText;
    @BindView(R2.id.blockLayout)
    LinearLayout blockLayout;
    @BindView(R2.id.blockText)
    TextView blockText;

    @BindView(R2.id.forceLayout)
    LinearLayout forceLayout;
    @BindView(R2.id.forceText)
    TextView forceText;


    @BindView(R2.id.headingLayout)
    LinearLayout headingLayout;
    @BindView(R2.id.headingText)
    TextView headingText;
    @BindView(R2.id.cartwheelLayout)
    LinearLayout cartwheelLayout;
    @BindView(R2.id.cartwheelText)
    TextView cartwheelText;

    @BindView(R2.id.batLayout)
    LinearLayout batLayout;
    @BindView(R2.id.batText)
    TextView batText;

    @BindView(R2.id.fumbleLayout)
    LinearLayout fumbleLayout;
    @BindView(R2.id.fumbleText)
    TextView fumbleText;

    @BindView(R2.id.otherPlayerLay)
    LinearLayout otherPlayerLay;

    /**
     * Each click handler passes the same key that onSuccess matches for that row's label. If a key
     * is renamed here, it must also be renamed there, or the label and the opened list will
     * disagree.
     */
    @OnClick(R2.id.passLayout)
    protected void PassClick() {
        setIntentPlayerList("total_pass");
    }


    @OnClick(R2.id.timeLayout)
    protected void TimeClick() {
        setIntentPlayerList("mins_played");
    }


    @OnClick(R2.id.hitLayout)
    protected void HitClick() {
        setIntentPlayerList("hit_woodwork");
    }


    @OnClick(R2.id.directLayout)
    protected void DirectClick() {
        setIntentPlayerList("total_through_ball");
    }


    @OnClick(R2.id.crossLayout)
    protected void crossClick() {
        setIntentPlayerList("total_cross");
    }


    @OnClick(R2.id.blockLayout)
    protected void blockClick() {
        setIntentPlayerList("outfielder_block");
    }


    @OnClick(R2.id.forceLayout)
    protected void forceClick() {
        setIntentPlayerList("total_clearance");
    }


    @OnClick(R2.id.headingLayout)
    protected void headClick() {
        setIntentPlayerList("head_clearance");
    }


    @OnClick(R2.id.cartwheelLayout)
    protected void cartClick() {
        // This row uses the "saves" key, which is the same key that feeds the
        // SnapSaveFragmentPlayer card.
        setIntentPlayerList("saves");
    }


    @OnClick(R2.id.batLayout)
    protected void batClick() {
        setIntentPlayerList("punches");
    }


    @OnClick(R2.id.fumbleLayout)
    protected void fumbleClick() {
        setIntentPlayerList("goals_conceded");
    }

    /**
     * Null until onActivityCreated runs, so nothing may call it earlier.
     */
    private PlayerViewPresenter presenter;

    public static HistoryPlayerViewFragment newInstance(String arg) {
        return new HistoryPlayerViewFragment();
    }

    @Override
    protected int setLayoutResId() {
        // Supplies every view that the BindView fields above refer to.
        return R.layout.fragment_player;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter has to exist before getHistoryPlayer is called, because its callbacks come
        // back through this fragment.
        this.presenter = new PlayerViewPresenter(this);
        // The bar is shown before the request. Each of the three presenter callbacks dismisses it,
        // so neither success nor failure leaves it spinning.
        onShowProgressBar();
        this.presenter.getHistoryPlayer(1, 3);
    }

    @Override
    public void onSuccess(final List<PlayerDetail.Data> data) {
        onDismissProgressBar();
        // An empty list makes getNullData return false. In that case the no-data layout is hidden
        // and the loop below fills nothing, so the screen stays blank rather than showing the
        // empty state.
        if (getNullData(data)) {
            noDataLay.setVisibility(View.VISIBLE);
            return;
        }
        noDataLay.setVisibility(View.GONE);
        // Each entry is tested against every key with separate ifs rather than else-if, so one
        // entry can fill more than one view. "saves" fills both the SnapSave card and
        // cartwheelText. Entries whose key matches nothing are ignored.
        for (int i = 0; i < data.size(); i++) {
            // "goals" and "total_tackle" get the full leaderboard from setGoals. "goal_assist",
            // "total_scoring_att", "clean_sheet" and "saves" get the single top-player card from
            // setAssist.
            if (data.get(i).entity.equals("goals")) {
                setGoals(data.get(i), this.goalsFragmentPlayer, data.get(i).entity_cn);
            }
            if (data.get(i).entity.equals("goal_assist")) {
                setAssist(data.get(i), this.assistFragmentPlayer, data.get(i).entity_cn);
            }
            if (data.get(i).entity.equals("total_scoring_att")) {
                setAssist(data.get(i), this.scoringFragmentPlayer, data.get(i).entity_cn);
            }
            if (data.get(i).entity.equals("total_tackle")) {
                setGoals(data.get(i), this.stealFragmentPlayer, data.get(i).entity_cn);
            }
            if (data.get(i).entity.equals("clean_sheet")) {
                setAssist(data.get(i), this.cleanSheetFragmentPlayer, data.get(i).entity_cn);
            }
            if (data.get(i).entity.equals("saves")) {
                setAssist(data.get(i), this.SnapSaveFragmentPlayer, data.get(i).entity_cn);
            }
            // From here on, a match only changes row label text. These rows list no players; their
            // data is seen only after a tap opens the list screen.
            if (data.get(i).entity.equals("total_pass")) {
                this.passText.setText(data.get(i).entity_cn);
            }
            if (data.get(i).entity.equals("mins_played")) {
                this.timeText.setText(data.get(i).entity_cn);
            }
            if (data.get(i).entity.equals("hit_woodwork")) {
                this.hitText.setText(data.get(i).entity_cn);
            }
            if (data.get(i).entity.equals("total_through_ball")) {
                this.directText.setText(data.get(i).entity_cn);
            }
            if (data.get(i).entity.equals("total_cross")) {
                this.crossText.setText(data.get(i).entity_cn);
            }
            if (data.get(i).entity.equals("outfielder_block")) {
                this.blockText.setText(data.get(i).entity_cn);
            }
            if (data.get(i).entity.equals("total_clearance")) {
                this.forceText.setText(data.get(i).entity_cn);
            }
            if (data.get(i).entity.equals("head_clearance")) {
                this.headingText.setText(data.get(i).entity_cn);
            }
            if (data.get(i).entity.equals("saves")) {
                this.cartwheelText.setText(data.get(i).entity_cn);
            }

            if (data.get(i).entity.equals("punches")) {
                this.batText.setText(data.get(i).entity_cn);
            }
            if (data.get(i).entity.equals("goals_conceded")) {
                this.fumbleText.setText(data.get(i).entity_cn);
            }
        }
    }


    // True only when the list is non-empty and no entry has any content.
    private Boolean getNullData(List<PlayerDetail.Data> data) {
        // result starts false, so an empty list returns false. Example: [A with null content, B
        // with empty content] sets result to true at A and at B, then returns true. [A with empty
        // content, B with two items] sets true at A, then returns false at B.
        boolean result = false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).content != null && data.get(i).content.size() != 0) {
                return false;
            }
            result = true;
        }
        return result;
    }


    @Override
    public void toastInfo(String s) {
        // The message s is not shown. This callback only ends the loading state.
        onDismissProgressBar();
    }

    @Override
    public void onLoadError() {
        // Leaves whatever views are already in place and only stops the progress bar.
        onDismissProgressBar();
    }

    /**
     * Fills layout as a full leaderboard in this order: a header with the stat name, then the first
     * entry as a featured row, then one ranked row per remaining entry, then a "more" button. The
     * section stays empty when data is null or has no content.
     */
    private void setGoals(final PlayerDetail.Data data, LinearLayout layout, String statName) {
        // Clearing the container first keeps repeated onSuccess calls from stacking a second
        // header and second set of rows.
        layout.removeAllViews();
        if (data != null && data.content != null && data.content.size() > 0) {
            View sChild = View.inflate(getActivity(), R.layout.fragment_player_stats, null);
            TextView textView = sChild.findViewById(R.id.statsFragmentPlayer);
            textView.setText(statName);
            layout.addView(sChild);
            for (int i = 0; i < data.content.size(); i++) {
                // Index 0 gets the featured layout, which has a player photo and no rank text.
                // Every later index gets a compact rank row that shows the rank field from the
                // data.
                if (i == 0) {
                    View firstChild = View.inflate(getActivity(), R.layout.fragment_player_first, null);
                    TextView playerNameText = firstChild.findViewById(R.id.playerNameText);
                    TextView playerCityText = firstChild.findViewById(R.id.playerCityText);
                    TextView goalNumText = firstChild.findViewById(R.id.goalNumText);
                    RoundAngleImageView playerImg = firstChild.findViewById(R.id.playerImg);
                    ImageView cityImg = firstChild.findViewById(R.id.cityImg);
                    LinearLayout playerFirstLay = firstChild.findViewById(R.id.playerFirstLay);

                    // An inactive owner hides the team name and logo, whatever currentTeam holds.
                    // Only active owners go through the currentTeam checks below.
                    if (!data.content.get(i).owner.active) {
                        cityImg.setVisibility(View.GONE);
                        playerCityText.setVisibility(View.GONE);
                    } else {
                        if (data.content.get(i).owner.currentTeam != null) {
                            if (TextUtils.isEmpty(data.content.get(i).owner.currentTeam.name_cn)) {
                                playerCityText.setVisibility(View.GONE);
                            } else {
                                playerCityText.setVisibility(View.VISIBLE);
                                playerCityText.setText(data.content.get(i).owner.currentTeam.name_cn);
                            }
                            if (!TextUtils.isEmpty(data.content.get(i).owner.currentTeam.team_logo)) {
                                cityImg.setVisibility(View.VISIBLE);
                                // RGB_565 stores two bytes per pixel instead of four for ARGB_8888
                                // and has no alpha channel, which halves the bitmap memory for
                                // these logos.
                                ImageLoader.getInstance().load(data.content.get(i).owner.currentTeam.team_logo).config(Bitmap.Config.RGB_565).into(cityImg);
                            } else {
                                cityImg.setVisibility(View.GONE);
                                // The placeholder is set even though the view is hidden. If the
                                // view is reused and shown again, it then does not keep an older
                                // logo.
                                cityImg.setImageResource(R.drawable.data_player_icon_default);
                            }
                        } else {
                            cityImg.setVisibility(View.GONE);
                            playerCityText.setVisibility(View.GONE);
                        }
                    }
                    playerNameText.setText(data.content.get(i).owner.name_cn);
                    goalNumText.setText(data.content.get(i).value.toString());
                    if (!TextUtils.isEmpty(data.content.get(i).owner.person_logo))
                        ImageLoader.getInstance().load(data.content.get(i).owner.person_logo).config(Bitmap.Config.RGB_565).into(playerImg);
                    else
                        playerImg.setImageResource(R.drawable.data_player_icon_default);

                    // The row index is kept as the tag, and the click handler reads it back with
                    // parseInt on its string form. Here that is always 0, the featured entry.
                    playerFirstLay.setTag(i);
                    playerFirstLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Turns the tag back into an index and opens the detail screen for
                            // that entry's owner id.
                            setIntentPlayerDetail(data.content.get(Integer.parseInt(v.getTag().toString())).owner.id);
                        }
                    });
                    layout.addView(firstChild);
                } else {
                    View rankChild = View.inflate(getActivity(), R.layout.fragment_player_rank, null);
                    TextView playerRankText = rankChild.findViewById(R.id.playerRankText);
                    TextView playerNameText = rankChild.findViewById(R.id.playerNameText);
                    TextView teamNameText = rankChild.findViewById(R.id.teamNameText);
                    ImageView teamImage = rankChild.findViewById(R.id.teamImage);
                    TextView playerGoalText = rankChild.findViewById(R.id.playerGoalText);
                    RelativeLayout rankPlayerLay = rankChild.findViewById(R.id.rankPlayerLay);
                    // Example: the third entry has i = 2, so its row is tagged 2, and a tap opens
                    // the detail screen for content.get(2).owner.id.
                    rankPlayerLay.setTag(i);
                    rankPlayerLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setIntentPlayerDetail(data.content.get(Integer.parseInt(v.getTag().toString())).owner.id);
                        }
                    });

                    if (!data.content.get(i).owner.active) {
                        teamNameText.setVisibility(View.GONE);
                        teamImage.setVisibility(View.GONE);
                    } else {
                        if (data.content.get(i).owner.currentTeam != null) {
                            if (!TextUtils.isEmpty(data.content.get(i).owner.currentTeam.name_cn)) {
                                teamNameText.setVisibility(View.VISIBLE);
                                teamNameText.setText(data.content.get(i).owner.currentTeam.name_cn);
                            } else {
                                teamNameText.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(data.content.get(i).owner.currentTeam.team_logo)) {
                                teamImage.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().load(data.content.get(i).owner.currentTeam.team_logo).config(Bitmap.Config.RGB_565).into(teamImage);
                            } else {
                                teamImage.setVisibility(View.GONE);
                                teamImage.setImageResource(R.drawable.data_player_icon_default);
                            }
                        } else {
                            teamNameText.setVisibility(View.GONE);
                            teamImage.setVisibility(View.GONE);
                            teamImage.setImageResource(R.drawable.data_player_icon_default);
                        }
                    }
                    // The rank shown comes from the entry's own rank field, not from i, so tied or
                    // skipped ranks appear exactly as the data gives them.
                    playerRankText.setText(data.content.get(i).rank.toString());
                    playerNameText.setText(data.content.get(i).owner.name_cn);
                    playerGoalText.setText(data.content.get(i).value.toString());
                    layout.addView(rankChild);
                }
            }
            // The "more" button is added after all rows. It opens the full list for data.entity,
            // and nothing is added when the guard above fails.
            View moreChild = View.inflate(getActivity(), R.layout.fragment_player_more, null);
            Button moreBt = moreChild.findViewById(R.id.goalsFullPlayerBt);
            layout.addView(moreChild);
            moreBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIntentPlayerList(data);
                }
            });
        }
    }

    /**
     * Fills layout with a single horizontal card that shows only the first entry of content. Entries
     * after index 0 are reachable only through the "more" button. The card follows the same team
     * visibility rules as setGoals.
     */
    private void setAssist(final PlayerDetail.Data data, LinearLayout layout, String statName) {
        // As in setGoals, the container is cleared first. If the guard then fails, the section
        // stays empty.
        layout.removeAllViews();
        if (data != null && data.content != null && data.content.size() > 0) {
            // Only content.get(0) is read below. Further entries are seen only on the list screen
            // that morePlayerBt opens.
            View aChild = View.inflate(getActivity(), R.layout.fragment_player_rank_horizontal, null);
            TextView statsRankHoriz = aChild.findViewById(R.id.statsRankHoriz);
            TextView playerNameText = aChild.findViewById(R.id.playerNameText);
            TextView teamNameText = aChild.findViewById(R.id.teamNameText);
            TextView goalNumText = aChild.findViewById(R.id.goalNumText);
            Button morePlayerBt = aChild.findViewById(R.id.morePlayerBt);
            RoundAngleImageView playerImg = aChild.findViewById(R.id.playerImg);
            ImageView teamImage = aChild.findViewById(R.id.teamImage);
            LinearLayout horizontalLay = aChild.findViewById(R.id.horizontalLay);
            // A tap anywhere on the card opens the detail screen for the first entry's owner.
            horizontalLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIntentPlayerDetail(data.content.get(0).owner.id);
                }
            });

            statsRankHoriz.setText(statName);
            // These are the same team rules as in setGoals: inactive owners hide team info, and a
            // missing currentTeam hides both the name and the logo.
            if (!data.content.get(0).owner.active) {
                teamImage.setVisibility(View.GONE);
                teamNameText.setVisibility(View.GONE);
            } else {
                if (data.content.get(0).owner.currentTeam != null) {
                    if (!TextUtils.isEmpty(data.content.get(0).owner.currentTeam.name_cn)) {
                        teamNameText.setText(data.content.get(0).owner.currentTeam.name_cn);
                        teamNameText.setVisibility(View.VISIBLE);
                    } else {
                        teamNameText.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(data.content.get(0).owner.currentTeam.team_logo)) {
                        teamImage.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().load(data.content.get(0).owner.currentTeam.team_logo).config(Bitmap.Config.RGB_565).into(teamImage);
                    } else {
                        teamImage.setVisibility(View.GONE);
                        teamImage.setImageResource(R.drawable.data_player_icon_default);
                    }
                } else {
                    teamImage.setVisibility(View.GONE);
                    teamNameText.setVisibility(View.GONE);
                }
            }
            playerNameText.setText(data.content.get(0).owner.name_cn);
            goalNumText.setText(data.content.get(0).value.toString());
            // Without a photo URL, the default player icon is shown so the round image is not left
            // blank.
            if (!TextUtils.isEmpty(data.content.get(0).owner.person_logo)) {
                ImageLoader.getInstance().load(data.content.get(0).owner.person_logo).config(Bitmap.Config.RGB_565).into(playerImg);
            } else {
                playerImg.setImageResource(R.drawable.data_player_icon_default);
            }


            // Opens the same full list as the featured "more" button in setGoals, keyed by this
            // entry's entity.
            morePlayerBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIntentPlayerList(data);
                }
            });
            // The card is added only after all of its fields are set, so it never appears half
            // filled.
            layout.addView(aChild);
        }
    }

    /**
     * This overload takes the stats key from data.entity. It reaches the same destination, with
     * the same class_type, as the String overload the fixed rows use.
     */
    private void setIntentPlayerList(PlayerDetail.Data data) {
        // When the device is offline, a long toast is shown and the method returns before any
        // navigation is built.
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        // greenChannel makes ARouter skip its registered interceptors for this navigation.
        ARouter.getInstance().build("/data/dataPlayerDefaultActivity")
                .withString("stats", data.entity)
                .withInt("class_type", 211)
                .greenChannel().navigation();
    }

    /**
     * Used by the fixed stat rows, which have no Data object, only the key string wired in each
     * click handler.
     */
    private void setIntentPlayerList(String stats) {
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        // The same route and extras as the Data overload, so both open one list screen that
        // differs only by stats.
        ARouter.getInstance().build("/data/dataPlayerDefaultActivity")
                .withString("stats", stats)
                .withInt("class_type", 211)
                .greenChannel().navigation();
    }

    /**
     * player_id is the owner.id of the tapped entry, passed unchanged as an int extra.
     */
    private void setIntentPlayerDetail(int player_id) {
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        // Routes to the player detail screen. The only extra is player_id, so the detail screen
        // has to load everything else itself.
        ARouter.getInstance().build("/data/compete/competePlayerActivity")
                .withInt("player_id", player_id)
                .greenChannel().navigation();
    }
}
