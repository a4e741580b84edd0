/*
 * Loads team leaderboards through TeamViewPresenter and lays them out by stat key.
 * onActivityCreated creates the presenter, shows progress and calls load. onSuccess hides progress
 * and shows a no-data panel when every stat is empty. Otherwise it sends each stat to a full
 * board, a single card, or a text label. Tapping a team opens its team screen, and tapping "more"
 * or a label opens that stat's full list, in both cases only when the network is connected. load,
 * teamList and seasonId are protected hooks that a subclass can replace.
 */
package com.cymevio.pl.module_data.history;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.NetworkUtil;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.entity.TeamDetail;
import com.cymevio.pl.module_data.rank.TeamView;
import com.cymevio.pl.module_data.rank.TeamViewPresenter;

import java.util.List;

/**
 * Shows the all-time team leaderboards: full boards for wins and tackles, single cards for the
 * other headline stats, and text rows that open full lists.
 */
public class HistoryTeamViewFragment extends BaseFragment implements TeamView {
    /**
     * These views must be set before onSuccess runs, because it writes to them directly.
     */
    LinearLayout winsTeamLay;
    LinearLayout winsFragmentTeam;
    LinearLayout loseFragmentTeam;
    LinearLayout shootFragmentTeam;
    LinearLayout stealTeamLay;
    LinearLayout stealFragmentTeam;
    LinearLayout passFragmentTeam;
    LinearLayout longPassFragmentTeam;
    TextView goalsText;
    TextView cleanSheetText;
    TextView hitText;
    TextView iboxText;
    TextView oboxText;
    TextView outfielderText;
    TextView totalText;
    TextView savesText;
    TextView crossText;
    TextView cornerText;
    TextView statsText;
    TextView statsFragmentPlayer;
    LinearLayout noDataLay;
    LinearLayout otherTeamLay;

    /**
     * Created in onActivityCreated, so load and any override of it can use it only from that point
     * on.
     */
    protected TeamViewPresenter presenter;

    /**
     * Each click method opens the full list for one stat key. The key is the same string onSuccess
     * matches to set that label's text.
     */
    void goalsClick() {
        setIntentTeamList("goals");
    }

    void cleanClick() {
        setIntentTeamList("clean_sheet");
    }

    void hitClick() {
        setIntentTeamList("hit_woodwork");
    }

    void iboxClick() {
        setIntentTeamList("att_ibox_goal");
    }

    void oboxClick() {
        setIntentTeamList("att_obox_goal");
    }

    void outfielderClick() {
        setIntentTeamList("outfielder_block");
    }

    void totalClick() {
        setIntentTeamList("total_clearance");
    }

    void savesClick() {
        setIntentTeamList("saves");
    }

    void crossClick() {
        setIntentTeamList("total_cross");
    }

    void cornerClick() {
        setIntentTeamList("corner_taken");
    }

    public static HistoryTeamViewFragment newInstance(String arg) {
        return new HistoryTeamViewFragment();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_team;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new TeamViewPresenter(this);
        // Progress is shown before load, so every outcome callback has a bar to dismiss.
        onShowProgressBar();
        load();
    }

    protected void load() {
        presenter.getHistoryTeam(1, 3);
    }

    /**
     * The full list of one stat; the season page adds its season.
     */
    protected Postcard teamList(String stats) {
        // The Postcard carries the stat key and a class_type value to the list screen. The caller
        // adds routing flags and navigates.
        return ARouter.getInstance().build("/data/dataPlayerDefaultActivity")
                .withString("stats", stats)
                .withInt("class_type", 212);
    }

    /**
     * The season passed to the team screen. It is 0 here; a subclass can return its own.
     */
    protected int seasonId() {
        return 0;
    }

    @Override
    public void onSuccess(List<TeamDetail.Data> data) {
        onDismissProgressBar();
        // The flag stays true only if every stat has null or empty content. An empty data list
        // also counts, so [] shows the no-data panel.
        boolean empty = true;
        for (TeamDetail.Data d : data) {
            if (d.content != null && d.content.size() > 0) {
                empty = false;
            }
        }
        noDataLay.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        // Keys the switch does not list are ignored. wins and total_tackle also set the headings
        // above their boards.
        for (TeamDetail.Data d : data) {
            switch (d.entity) {
                case "wins":
                    statsFragmentPlayer.setText(d.entity_cn);
                    setBoard(d, winsFragmentTeam);
                    break;
                case "total_tackle":
                    statsText.setText(d.entity_cn);
                    setBoard(d, stealFragmentTeam);
                    break;
                // These four keys show only their leader, as a card. The keys after them only set
                // the text of a row whose click method opens the full list.
                case "losses":
                    setCard(d, loseFragmentTeam);
                    break;
                case "total_scoring_att":
                    setCard(d, shootFragmentTeam);
                    break;
                case "total_pass":
                    setCard(d, passFragmentTeam);
                    break;
                case "total_long_balls":
                    setCard(d, longPassFragmentTeam);
                    break;
                case "goals":
                    goalsText.setText(d.entity_cn);
                    break;
                case "clean_sheet":
                    cleanSheetText.setText(d.entity_cn);
                    break;
                case "hit_woodwork":
                    hitText.setText(d.entity_cn);
                    break;
                case "att_ibox_goal":
                    iboxText.setText(d.entity_cn);
                    break;
                case "att_obox_goal":
                    oboxText.setText(d.entity_cn);
                    break;
                case "outfielder_block":
                    outfielderText.setText(d.entity_cn);
                    break;
                case "total_clearance":
                    totalText.setText(d.entity_cn);
                    break;
                case "saves":
                    savesText.setText(d.entity_cn);
                    break;
                case "total_cross":
                    crossText.setText(d.entity_cn);
                    break;
                case "corner_taken":
                    cornerText.setText(d.entity_cn);
                    break;
            }
        }
    }

    @Override
    public void toastInfo(String s) {
        onDismissProgressBar();
    }

    @Override
    public void onLoadError() {
        onDismissProgressBar();
    }

    /**
     * The first team as a large card, the others as ranked rows, then a "more" button.
     */
    private void setBoard(final TeamDetail.Data data, LinearLayout layout) {
        // Removing the old rows first makes a reload rebuild the board instead of appending to it.
        layout.removeAllViews();
        if (data.content == null) {
            return;
        }
        for (int i = 0; i < data.content.size(); i++) {
            final TeamDetail.Content c = data.content.get(i);
            View view;
            // Index 0 uses the large layout with its city views hidden. Later rows use the rank
            // layout with the team-name view hidden and show the server's rank rather than i+1.
            if (i == 0) {
                view = View.inflate(getActivity(), R.layout.fragment_player_first, null);
                view.findViewById(R.id.playerCityText).setVisibility(View.GONE);
                view.findViewById(R.id.cityImg).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.goalNumText)).setText(c.value.toString());
                setLogo(c, (ImageView) view.findViewById(R.id.playerImg));
            } else {
                view = View.inflate(getActivity(), R.layout.fragment_player_rank, null);
                view.findViewById(R.id.teamNameText).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.playerRankText)).setText(c.rank.toString());
                ((TextView) view.findViewById(R.id.playerGoalText)).setText(c.value.toString());
                setLogo(c, (ImageView) view.findViewById(R.id.teamImage));
            }
            ((TextView) view.findViewById(R.id.playerNameText)).setText(c.owner.name_cn);
            // The clickable area differs between the two layouts, so its id is chosen with the
            // same i == 0 test.
            view.findViewById(i == 0 ? R.id.playerFirstLay : R.id.rankPlayerLay)
                    .setOnClickListener(v -> setIntentTeamDetail(c.owner.id));
            layout.addView(view);
        }
        // The "more" button is added even when content is empty, but not when content is null,
        // because that case returned above.
        View bottom = View.inflate(getActivity(), R.layout.fragment_player_more, null);
        bottom.findViewById(R.id.goalsFullPlayerBt).setOnClickListener(v -> setIntentTeamList(data.entity));
        layout.addView(bottom);
    }

    /**
     * Only the leading team, as one horizontal card titled with the stat.
     */
    private void setCard(final TeamDetail.Data data, LinearLayout layout) {
        layout.removeAllViews();
        // Unlike setBoard, an empty list also leaves the layout blank. Only content.get(0) is ever
        // shown.
        if (data.content == null || data.content.size() == 0) {
            return;
        }
        final TeamDetail.Content c = data.content.get(0);
        View view = View.inflate(getActivity(), R.layout.fragment_player_rank_horizontal, null);
        ((TextView) view.findViewById(R.id.statsRankHoriz)).setText(data.entity_cn);
        ((TextView) view.findViewById(R.id.playerNameText)).setText(c.owner.name_cn);
        ((TextView) view.findViewById(R.id.goalNumText)).setText(c.value.toString());
        view.findViewById(R.id.teamNameText).setVisibility(View.GONE);
        view.findViewById(R.id.teamImage).setVisibility(View.GONE);
        setLogo(c, (ImageView) view.findViewById(R.id.playerImg));
        view.findViewById(R.id.horizontalLay).setOnClickListener(v -> setIntentTeamDetail(c.owner.id));
        view.findViewById(R.id.morePlayerBt).setOnClickListener(v -> setIntentTeamList(data.entity));
        layout.addView(view);
    }

    private void setLogo(TeamDetail.Content c, ImageView image) {
        // A null or empty logo falls back to a bundled default image. RGB_565 drops alpha and uses
        // half the memory per pixel of ARGB_8888.
        if (!TextUtils.isEmpty(c.owner.team_logo)) {
            ImageLoader.getInstance().load(c.owner.team_logo).config(Bitmap.Config.RGB_565).into(image);
        } else {
            image.setImageResource(R.drawable.data_player_icon_default);
        }
    }

    private void setIntentTeamList(String stats) {
        // Checked before navigating. When offline, a long toast appears and nothing opens.
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        teamList(stats).greenChannel().navigation();
    }

    private void setIntentTeamDetail(int id) {
        if (!NetworkUtil.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "提示网络未连接", Toast.LENGTH_LONG).show();
            return;
        }
        // withLong widens the int id, so team_id travels as a long extra, with the season from
        // seasonId.
        ARouter.getInstance().build("/data/compete/competeTeamActivity")
                .withLong("team_id", id)
                .withInt("season_id", seasonId())
                .greenChannel()
                .navigation();
    }
}
