/*
 * Shows a season's player leaderboards. It requests ranking data through PlayerViewPresenter, then
 * turns each returned stat entry into either a card in one of six containers or a label on a fixed
 * row. setGoals builds a full list card and setAssist builds a single top-player card. Their
 * clicks, like the row clicks, go through the setIntent helpers, which check connectivity before
 * routing to the player list or player detail screen. seasonId and time are static: newInstance
 * and DataEvent set them, ranking requests read seasonId, and list navigation reads both.
 * onActivityCreated creates the presenter before registering with EventBus, so it exists before
 * any event arrives.
 */
package com.cymevio.pl.module_data.rank;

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
import com.cymevio.pl.module_data.event.DataEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayerViewFragment extends BaseFragment implements PlayerView {


    /**
     * Six card containers filled at runtime by onSuccess. The goals and steal containers hold full
     * setGoals lists, while the other four hold single setAssist cards placed by the fallback
     * rules in onSuccess.
     */
    @BindView(R2.id.goalsFragmentPlayer)
    LinearLayout goalsFragmentPlayer;
    @BindView(R2.id.assistFragmentPlayer)
    LinearLayout assistFragmentPlayer;
    @BindView(R2.id.scoringFragmentPlayer)
    LinearLayout scoringFragmentPlayer;
    @BindView(R2.id.stealFragmentPlayer)
    LinearLayout stealFragmentPlayer;
    @BindView(R2.id.cleanSheetFragmentPlayer)
    LinearLayout cleanSheetFragmentPlayer;
    @BindView(R2.id.SnapSaveFragmentPlayer)
    LinearLayout SnapSaveFragmentPlayer;
    /**
     * Shown instead of the cards when getNullData reports that the response has entries but none
     * of them carries content.
     */
    @BindView(R2.id.noDataLay)
    LinearLayout noDataLay;
    /**
     * Fixed rows follow as Layout and Text pairs: onSuccess only writes the stat name into the
     * Text, and a click on the Layout opens the full list for a hardcoded key. A row whose key is
     * missing from a response keeps its earlier label, since these texts are never cleared.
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
    /**
     * Static, so every instance of this fragment shares it: newInstance and onEvent overwrite it,
     * and the last write decides which season all instances request and pass to the list screen.
     */
    private static int seasonId;
    private PlayerViewPresenter presenter;
    /**
     * Static like seasonId. It stays empty until a DataEvent arrives and is only forwarded as the
     * time extra of list navigation; it is never sent with the ranking request.
     */
    private static String time = "";

    /**
     * Each row handler passes the same key that onSuccess matches to label that row, so the list
     * screen shows the stat the row names; passLayout and total_pass are one such pair.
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

    /**
     * The saves key here also drives a card in onSuccess, so one response entry both labels this
     * row and fills a card.
     */
    @OnClick(R2.id.cartwheelLayout)
    protected void cartClick() {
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
     * The season goes into the static field rather than an arguments Bundle, so a fragment
     * recreated by the system reads whatever value the static field holds at that moment.
     */
    public static PlayerViewFragment newInstance(int param) {
        seasonId = param;
        return new PlayerViewFragment();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_player;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is handed this fragment as its PlayerView. It is created here, before
        // EventBus registration, so onEvent never finds it null.
        presenter = new PlayerViewPresenter(this);

        // Each of the PlayerView callbacks onSuccess, toastInfo and onLoadError dismisses the
        // progress bar shown here.
        onShowProgressBar();
        presenter.getRankPlayer(seasonId, 1, 3);

        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // onActivityCreated on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onActivityCreated; after this, posted DataEvents no
        // longer reach this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds all cards from one response and relabels the rows. It runs on the first load and on
     * each reload started by onEvent.
     */
    @Override
    public void onSuccess(List<PlayerDetail.Data> data) {
        onDismissProgressBar();
        // Clearing first matters for the getChildCount checks below. The fallback placement must
        // only see cards from this response, not from the previous season, and a season with no
        // data shows none of them.
        goalsFragmentPlayer.removeAllViews();
        assistFragmentPlayer.removeAllViews();
        scoringFragmentPlayer.removeAllViews();
        cleanSheetFragmentPlayer.removeAllViews();
        SnapSaveFragmentPlayer.removeAllViews();
        stealFragmentPlayer.removeAllViews();
        // getNullData returns true only for a non-empty list with no content anywhere. An empty
        // list returns false, so noDataLay is hidden and the loop below adds nothing, leaving the
        // containers blank.
        if (getNullData(data)) {
            noDataLay.setVisibility(View.VISIBLE);
            return;
        } else {
            noDataLay.setVisibility(View.GONE);
        }
        // Every entry is checked against every key, so one entry can match more than one branch;
        // saves both places a card and labels cartwheelText. List order matters for the fallback
        // cards: setAssist clears its target before adding, so an entry sent to an occupied
        // container replaces the card already there.
        for (int index = 0; index < data.size(); index++) {
            if (data.get(index).entity.equals("goals")) {

                setGoals(data.get(index), goalsFragmentPlayer, data.get(index).entity_cn);
            }
            if (data.get(index).entity.equals("goal_assist")) {
                setAssist(data.get(index), assistFragmentPlayer, data.get(index).entity_cn);
            }
            // total_scoring_att takes the assist slot when it is still empty, otherwise the next
            // slot. Example: with no goal_assist entry, total_scoring_att fills the assist slot,
            // clean_sheet then finds scoring empty and takes it, and saves finds cleanSheet empty
            // and takes it, leaving SnapSave empty. An entry with no content also leaves its slot
            // empty, because setAssist then adds nothing.
            if (data.get(index).entity.equals("total_scoring_att")) {
                if (assistFragmentPlayer.getChildCount() == 0) {
                    setAssist(data.get(index), assistFragmentPlayer, data.get(index).entity_cn);
                } else {
                    setAssist(data.get(index), scoringFragmentPlayer, data.get(index).entity_cn);
                }
            }
            if (data.get(index).entity.equals("total_tackle")) {
                setGoals(data.get(index), stealFragmentPlayer, data.get(index).entity_cn);
            }
            // Same rule one slot later: clean_sheet falls back into scoring only when nothing was
            // placed there earlier in this loop.
            if (data.get(index).entity.equals("clean_sheet")) {
                if (scoringFragmentPlayer.getChildCount() == 0) {
                    setAssist(data.get(index), scoringFragmentPlayer, data.get(index).entity_cn);
                } else {
                    setAssist(data.get(index), cleanSheetFragmentPlayer, data.get(index).entity_cn);
                }
            }
            if (data.get(index).entity.equals("saves")) {
                if (cleanSheetFragmentPlayer.getChildCount() == 0) {
                    setAssist(data.get(index), cleanSheetFragmentPlayer, data.get(index).entity_cn);
                } else {
                    setAssist(data.get(index), SnapSaveFragmentPlayer, data.get(index).entity_cn);
                }
            }
            // From here on each match only sets a row label from entity_cn; the rows' click
            // targets never depend on the response.
            if (data.get(index).entity.equals("total_pass")) {
                passText.setText(data.get(index).entity_cn);
            }
            if (data.get(index).entity.equals("mins_played")) {
                timeText.setText(data.get(index).entity_cn);
            }
            if (data.get(index).entity.equals("hit_woodwork")) {
                hitText.setText(data.get(index).entity_cn);
            }
            if (data.get(index).entity.equals("total_through_ball")) {
                directText.setText(data.get(index).entity_cn);
            }
            if (data.get(index).entity.equals("total_cross")) {
                crossText.setText(data.get(index).entity_cn);
            }
            if (data.get(index).entity.equals("outfielder_block")) {
                blockText.setText(data.get(index).entity_cn);
            }
            if (data.get(index).entity.equals("total_clearance")) {
                forceText.setText(data.get(index).entity_cn);
            }
            if (data.get(index).entity.equals("head_clearance")) {
                headingText.setText(data.get(index).entity_cn);
            }
            if (data.get(index).entity.equals("saves")) {
                cartwheelText.setText(data.get(index).entity_cn);
            }
            if (data.get(index).entity.equals("punches")) {
                batText.setText(data.get(index).entity_cn);
            }
            if (data.get(index).entity.equals("goals_conceded")) {
                fumbleText.setText(data.get(index).entity_cn);
            }
        }
    }

    // True when the list is non-empty and no entry has any content
    private Boolean getNullData(List<PlayerDetail.Data> data) {
        // Returns false as soon as one entry has content; otherwise the result is true after any
        // entry. For example, [empty, empty] gives true and [empty, filled] gives false.
        boolean result = false;
        for (int index = 0; index < data.size(); index++) {
            if (data.get(index).content == null || data.get(index).content.size() == 0) {
                result = true;
            } else {
                result = false;
                return result;
            }
        }
        return result;
    }

    /**
     * Ends the loading state and leaves the views from the previous response as they were.
     */
    @Override
    public void toastInfo(String info) {
        onDismissProgressBar();
    }

    /**
     * A failed load likewise keeps the earlier cards and labels on screen.
     */
    @Override
    public void onLoadError() {
        onDismissProgressBar();
    }

    /**
     * Builds a full leaderboard in the container: a header with msg, a large card for the first
     * entry, a ranked row for each later entry, and a more button for the whole list. The
     * container is cleared first, and nothing is added when data or its content is null or empty,
     * which leaves the container empty.
     */
    private void setGoals(PlayerDetail.Data data, LinearLayout linearLayout, String msg) {
        linearLayout.removeAllViews();
        if (data != null && data.content != null && data.content.size() > 0) {
            View head = View.inflate(getActivity(), R.layout.fragment_player_stats, null);
            TextView statsText = head.findViewById(R.id.statsFragmentPlayer);
            statsText.setText(msg);
            linearLayout.addView(head);
            for (int index = 0; index < data.content.size(); index++) {
                if (index == 0) {
                    View topView = View.inflate(getActivity(), R.layout.fragment_player_first, null);
                    TextView playerText = topView.findViewById(R.id.playerNameText);
                    TextView cityText = topView.findViewById(R.id.playerCityText);
                    TextView goalNum = topView.findViewById(R.id.goalNumText);
                    RoundAngleImageView roundAngleImageView = topView.findViewById(R.id.playerImg);
                    ImageView cityImage = topView.findViewById(R.id.cityImg);
                    LinearLayout playerFirstLay = topView.findViewById(R.id.playerFirstLay);
                    playerText.setText(data.content.get(index).owner.name_cn);
                    // A missing team hides both the team name and the logo. A team with an empty
                    // logo hides the image and resets it to the default drawable.
                    if (data.content.get(index).owner.currentTeam != null) {
                        if (TextUtils.isEmpty(data.content.get(index).owner.currentTeam.name_cn)) {
                            cityText.setVisibility(View.GONE);
                        } else {
                            cityText.setVisibility(View.VISIBLE);
                            cityText.setText(data.content.get(index).owner.currentTeam.name_cn);
                        }
                        if (!TextUtils.isEmpty(data.content.get(index).owner.currentTeam.team_logo)) {
                            cityImage.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().load(data.content.get(index).owner.currentTeam.team_logo)
                                    .config(Bitmap.Config.RGB_565)
                                    .into(cityImage);
                        } else {
                            cityImage.setVisibility(View.GONE);
                            cityImage.setImageResource(R.drawable.data_player_icon_default);
                        }
                    } else {
                        cityImage.setVisibility(View.GONE);
                        cityText.setVisibility(View.GONE);
                    }
                    goalNum.setText(data.content.get(index).value.toString());
                    // An empty person_logo falls back to the default drawable instead of loading.
                    // Logos load as RGB_565, which drops alpha to halve memory per pixel.
                    if (!TextUtils.isEmpty(data.content.get(index).owner.person_logo)) {
                        ImageLoader.getInstance().load(data.content.get(index).owner.person_logo)
                                .config(Bitmap.Config.RGB_565)
                                .into(roundAngleImageView);
                    } else {
                        roundAngleImageView.setImageResource(R.drawable.data_player_icon_default);
                    }

                    // The tag holds the entry index, always 0 on this branch, and the click parses
                    // it back to look up the player id in the captured data.
                    playerFirstLay.setTag(index);
                    playerFirstLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setIntentPlayerDetail(data.content.get(Integer.parseInt(v.getTag().toString())).owner.id);
                        }
                    });

                    linearLayout.addView(topView);
                } else {
                    View view = View.inflate(getActivity(), R.layout.fragment_player_rank, null);
                    TextView rankText = view.findViewById(R.id.playerRankText);
                    TextView playerNameText = view.findViewById(R.id.playerNameText);
                    TextView teamName = view.findViewById(R.id.teamNameText);
                    ImageView teamImage = view.findViewById(R.id.teamImage);
                    TextView countText = view.findViewById(R.id.playerGoalText);
                    RelativeLayout rankPlayerLay = view.findViewById(R.id.rankPlayerLay);
                    // Same tag scheme as the first card: the row built for the third entry carries
                    // tag 2, and clicking it opens content.get(2).owner.id.
                    rankPlayerLay.setTag(index);
                    rankPlayerLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setIntentPlayerDetail(data.content.get(Integer.parseInt(v.getTag().toString())).owner.id);
                        }
                    });
                    rankText.setText(data.content.get(index).rank.toString());
                    playerNameText.setText(data.content.get(index).owner.name_cn);
                    if (data.content.get(index).owner.currentTeam != null) {
                        if (!TextUtils.isEmpty(data.content.get(index).owner.currentTeam.name_cn)) {
                            teamName.setVisibility(View.VISIBLE);
                            teamName.setText(data.content.get(index).owner.currentTeam.name_cn);
                        } else {
                            teamName.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(data.content.get(index).owner.currentTeam.team_logo)) {
                            teamImage.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().load(data.content.get(index).owner.currentTeam.team_logo)
                                    .config(Bitmap.Config.RGB_565)
                                    .into(teamImage);
                        } else {
                            teamImage.setVisibility(View.GONE);
                            teamImage.setImageResource(R.drawable.data_player_icon_default);
                        }
                    } else {
                        teamName.setVisibility(View.GONE);
                        teamImage.setVisibility(View.GONE);
                        teamImage.setImageResource(R.drawable.data_player_icon_default);
                    }

                    countText.setText(data.content.get(index).value.toString());
                    linearLayout.addView(view);
                }
            }
            // The more button opens the full list for this stat, with data.entity as the key.
            View bottom = View.inflate(getActivity(), R.layout.fragment_player_more, null);
            Button more = bottom.findViewById(R.id.goalsFullPlayerBt);
            linearLayout.addView(bottom);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIntentPlayerList(data);
                }
            });
        }
    }

    /**
     * Shows only the top entry of data as a single horizontal card labelled msg, with a more
     * button for the full list. Like setGoals, it clears the container first and adds nothing for
     * null or empty content. onSuccess's getChildCount checks then see zero children, so the next
     * entry in the fallback chain can take the slot.
     */
    private void setAssist(PlayerDetail.Data data, LinearLayout linearLayout, String msg) {
        linearLayout.removeAllViews();
        if (data != null && data.content != null && data.content.size() > 0) {
            View horizontalView = View.inflate(getActivity(), R.layout.fragment_player_rank_horizontal, null);
            TextView statsText = horizontalView.findViewById(R.id.statsRankHoriz);
            TextView playerNameText = horizontalView.findViewById(R.id.playerNameText);
            TextView teamNameText = horizontalView.findViewById(R.id.teamNameText);
            TextView countText = horizontalView.findViewById(R.id.goalNumText);
            Button morePlayerBt = horizontalView.findViewById(R.id.morePlayerBt);
            RoundAngleImageView playerImage = horizontalView.findViewById(R.id.playerImg);
            ImageView teamImage = horizontalView.findViewById(R.id.teamImage);
            LinearLayout horizontalLay = horizontalView.findViewById(R.id.horizontalLay);
            // Card clicks open the first entry's player, since only that entry is shown.
            horizontalLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIntentPlayerDetail(data.content.get(0).owner.id);
                }
            });
            statsText.setText(msg);
            playerNameText.setText(data.content.get(0).owner.name_cn);
            if (data.content.get(0).owner.currentTeam != null) {
                if (!TextUtils.isEmpty(data.content.get(0).owner.currentTeam.name_cn)) {
                    teamNameText.setVisibility(View.VISIBLE);
                    teamNameText.setText(data.content.get(0).owner.currentTeam.name_cn);
                } else {
                    teamNameText.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.content.get(0).owner.currentTeam.team_logo)) {
                    teamImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().load(data.content.get(0).owner.currentTeam.team_logo)
                            .config(Bitmap.Config.RGB_565)
                            .into(teamImage);
                } else {
                    teamImage.setVisibility(View.GONE);
                    teamImage.setImageResource(R.drawable.data_player_icon_default);
                }
            } else {
                teamImage.setVisibility(View.GONE);
                teamNameText.setVisibility(View.GONE);
            }

            countText.setText(data.content.get(0).value.toString());
            if (!TextUtils.isEmpty(data.content.get(0).owner.person_logo)) {
                ImageLoader.getInstance().load(data.content.get(0).owner.person_logo)
                        .config(Bitmap.Config.RGB_565)
                        .into(playerImage);
            } else {
                playerImage.setImageResource(R.drawable.data_player_icon_default);
            }

            morePlayerBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIntentPlayerList(data);
                }
            });
            linearLayout.addView(horizontalView);
        }
    }

    /**
     * Opens the full list for a card's stat, taking the key from data.entity; otherwise it matches
     * the String overload. compseason_id and time are read from the static fields at click time,
     * so a later DataEvent changes what an already-built card opens.
     */
    private void setIntentPlayerList(PlayerDetail.Data data) {
        // Offline, a long toast is shown and no navigation happens. The same check guards every
        // navigation and every event-driven reload in this class.
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        } else {
            // greenChannel skips ARouter interceptors for this navigation.
            ARouter.getInstance().build("/data/dataPlayerDefaultActivity")
                    .withString("stats", data.entity)
                    .withInt("class_type", 111)
                    .withInt("compseason_id", seasonId)
                    .withString("time", time)
                    .greenChannel()
                    .navigation();
        }
    }

    /**
     * stats must be one of the entity keys the server uses, such as "total_pass", so the list
     * screen requests the same stat shown in the row.
     */
    private void setIntentPlayerList(String stats) {
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        } else {
            ARouter.getInstance().build("/data/dataPlayerDefaultActivity")
                    .withString("stats", stats)
                    .withInt("class_type", 111)
                    .withInt("compseason_id", seasonId)
                    .withString("time", time)
                    .greenChannel()
                    .navigation();
        }
    }

    /**
     * Opens a player's detail page by id; all player clicks built by setGoals and setAssist end
     * here.
     */
    private void setIntentPlayerDetail(int id) {
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        } else {
            ARouter.getInstance().build("/data/compete/competePlayerActivity")
                    .withInt("player_id", id)
                    .greenChannel()
                    .navigation();
        }
    }


    /**
     * Reloads the rankings for the season and time carried by a DataEvent. When offline, the event
     * is dropped before either field changes, so the screen and later navigation keep the previous
     * season.
     */
    @Subscribe
    public void onEvent(DataEvent event) {
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        } else {
            // Both static fields are updated before the request, so the reload and any later list
            // navigation use the new season.
            seasonId = event.id;
            time = event.time;
            onShowProgressBar();
            presenter.getRankPlayer(seasonId, 1, 3);
        }
    }
}
