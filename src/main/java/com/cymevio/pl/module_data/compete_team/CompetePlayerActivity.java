/*
 * Loads one player's details and shows them as a header plus a list of labeled rows. onCreate
 * reads the player id, shows a progress bar and asks CompetePlayerPresenter for the data. The
 * result arrives through the CompetePlayerView callbacks, and each callback dismisses the progress
 * bar. Only onSuccess passes data on, to setData, which fills images and header text with
 * fallbacks. setData then inflates one row per label in item, writing a value or hiding the row
 * when its source field is null.
 */
package com.cymevio.pl.module_data.compete_team;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.R2;
import com.cymevio.pl.module_data.entity.Player;

import java.text.SimpleDateFormat;
import java.util.Date;

//赛事界面的球员详情页面
@Route(path = "/data/compete/competePlayerActivity")
public class CompetePlayerActivity extends BaseActivity implements CompetePlayerView {
    @BindView(R2.id.tabComPlayer)
    TabLayout tabComPlayer;
    @BindView(R2.id.conComPlayerVp)
    ViewPager conComPlayerVp;

    @BindView(R2.id.teamNameTxt)
    TextView teamNameTxt;
    @BindView(R2.id.playerImg)
    ImageView playerImg;
    @BindView(R2.id.cityImg)
    ImageView cityImg;
    @BindView(R2.id.iconTeam)
    ImageView iconTeam;
    @BindView(R2.id.numberPlayer)
    TextView numberPlayer;
    @BindView(R2.id.namePlayer)
    TextView namePlayer;
    @BindView(R2.id.nameEnglishPlayer)
    TextView nameEnglishPlayer;
    @BindView(R2.id.locationPlayer)
    TextView locationPlayer;
    @BindView(R2.id.infoLay)
    LinearLayout infoLay;

    @BindView(R2.id.noDataLay)
    LinearLayout noDataLay;

    @BindView(R2.id.tabBgImg)
    ImageView tabBgImg;
    @BindView(R2.id.backComPlayerDefault)
    ImageView backComPlayerDefault;

    @BindView(R2.id.relativeLayout)
    RelativeLayout relativeLayout;

    /**
     * Set from the intent in onCreate. It defaults to 0 when the extra is missing and is passed
     * unchanged to the presenter.
     */
    private int playerId = 0;

    /**
     * Public so that callers can use the same key when putting the id into the intent.
     */
    public static final String PLAYER_ID="player_id";

    /**
     * Order matters: setData matches row index i to the branch `if (i == n)`, so inserting or
     * reordering a label means changing those branches to match.
     */
    private String[] item = {"国家队", "出生地", "上一支球队", "年龄", "生日", "英超首秀", "身高", "体重", "出场", "进球", "替补出场"};

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_compete_player_detail;
    }


    @OnClick(R2.id.backComPlayerDefault)
    public void goBack() {
       finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTranslucentStatus();
        enableTranslucentStatusBar(relativeLayout);

        playerId = getIntent().getIntExtra(PLAYER_ID, 0);


        CompetePlayerPresenter competeDetailPresenter = new CompetePlayerPresenter(this);
        // Shown before the request. onSuccess, toastInfo and onLoadError each call
        // dismissProgressBar, so every callback path clears it.
        showProgressBar("", true);
        competeDetailPresenter.getPlayerDetail(playerId);
    }


    //设置数据
    private void setData(Player.Owner players) {
        // Runs only on success, so after toastInfo or onLoadError noDataLay keeps the visibility
        // set in the layout.
        noDataLay.setVisibility(View.GONE);

        // With no current team, only the team icon gets a fallback; team name, background image
        // and header colors stay as laid out.
        if (players.currentTeam != null) {
            if (!TextUtils.isEmpty(players.currentTeam.name_cn)) {
                teamNameTxt.setText(players.currentTeam.name_cn);
            }

            if (!TextUtils.isEmpty(players.currentTeam.team_logo)) {
                // The RGB_565 config asks for two bytes per pixel and no alpha channel, so
                // transparent areas of the logo do not stay transparent.
                ImageLoader.getInstance().load(players.currentTeam.team_logo).config(Bitmap.Config.RGB_565).into(iconTeam);
            } else {
                iconTeam.setImageResource(R.drawable.player_detail_icon);
            }

            if (!TextUtils.isEmpty(players.currentTeam.bg_img_player)) {
                ImageLoader.getInstance().load(players.currentTeam.bg_img_player).config(Bitmap.Config.RGB_565).into(tabBgImg);
            } else {
                tabBgImg.setImageResource(R.drawable.activity_compete_player_detail_bg);
            }

            // For the team ids listed in usesBlackHeader, the back icon and header texts turn black.
            // Nothing here resets them to another color.
            if(usesBlackHeader(players.currentTeam.id)){
                backComPlayerDefault.setImageResource(R.drawable.compete_player_black_goback);
                teamNameTxt.setTextColor(Color.BLACK);
                numberPlayer.setTextColor(Color.BLACK);
                namePlayer.setTextColor(Color.BLACK);
                nameEnglishPlayer.setTextColor(Color.BLACK);
                locationPlayer.setTextColor(Color.BLACK);
            }

        } else {
            iconTeam.setImageResource(R.drawable.player_detail_icon);
        }

        if (!TextUtils.isEmpty(players.person_logo_big)) {
            ImageLoader.getInstance().load(players.person_logo_big).config(Bitmap.Config.RGB_565).into(playerImg);
        } else {
            playerImg.setImageResource(R.drawable.compete_player_back);
        }

        if (players.nationalTeam != null && !TextUtils.isEmpty(players.nationalTeam.logo)) {
            ImageLoader.getInstance().load(players.nationalTeam.logo).config(Bitmap.Config.RGB_565).into(cityImg);
        } else {
            cityImg.setImageResource(R.drawable.player_detail_icon);
        }

        // Concatenating with "" turns the int shirt number into text, for example 7 becomes "7"; a
        // null info shows empty text.
        numberPlayer.setText(players.info != null ? "" + players.info.shirtNum : "");
        namePlayer.setText(players.name_cn);
        nameEnglishPlayer.setText(players.name.display);

        // Clears earlier rows so that a second call to setData replaces the list instead of
        // appending eleven more.
        infoLay.removeAllViews();
        for (int i = 0; i < item.length; i++) {
            View view = View.inflate(CompetePlayerActivity.this, R.layout.item_team_data_team, null);
            TextView stateComTeam = view.findViewById(R.id.stateComTeam);
            TextView statsText = view.findViewById(R.id.statsText);
            TextView numText = view.findViewById(R.id.numText);


            // The stateComTeam view in each row is kept only on the first row and hidden on the
            // other ten.
            if (i != 0) {
                stateComTeam.setVisibility(View.GONE);
            }
            statsText.setText(item[i]);
            // Each branch below fills numText for its row index or hides the whole row when its
            // source is null; hidden rows are still added to infoLay.
            if (i == 0) {
                if (players.nationalTeam != null) {
                    numText.setText(players.nationalTeam != null ? players.nationalTeam.name_cn : "");
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            if (i == 1) {
                if (players.birth != null && players.birth.country != null) {
                    numText.setText(players.birth != null && players.birth.country != null ? players.birth.country.name_cn : "");
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            if (i == 2) {
                if (players.previousTeam != null) {
                    numText.setText(players.previousTeam != null ? players.previousTeam.name_cn : "");
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            if (i == 3) {
                if (players != null && !TextUtils.isEmpty(players.age)) {
                    // Example: "25years 120days" splits into "25" and " 120", giving "25岁 120天".
                    // With nothing after "years", as in "25years", only "25岁" shows.
                    String[] years = players.age.split("years");
                    String age = years[0] + "岁" + (years.length > 1 ? years[1].split("days")[0] + "天" : "");
                    numText.setText(age);
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            if (i == 4) {
                if (players.birth != null && players.birth.date != null) {
                    // Birth date millis are formatted by getDateToString as yyyy-MM-dd.
                    numText.setText(getDateToString(players.birth != null && players.birth.date != null ? players.birth.date.millis : 0));
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            if (i == 5) {
                if (players.debut != null) {
                    numText.setText(getDateToString(players.debut != null ? players.debut.millis : 0));
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            if (i == 6) {
                if (players.height != null) {
                    // Appends a unit to the raw value, for example a height of 180 shows "180cm";
                    // a null height hides the row.
                    numText.setText(players.height + "cm");
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            if (i == 7) {
                if (players.weight != null) {
                    numText.setText(players.weight + "kg");
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            // Rows 8, 9 and 10 all read teamHistory (appearances, goals, appearances as sub), so a
            // null teamHistory hides all three together.
            if (i == 8) {
                if (players.teamHistory != null) {
                    numText.setText(players.teamHistory != null ? "" + players.teamHistory.appearances : "");
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            if (i == 9) {
                if (players.teamHistory != null) {
                    numText.setText(players.teamHistory != null ? "" + players.teamHistory.goals : "");
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            if (i == 10) {
                if (players.teamHistory != null) {
                    numText.setText(players.teamHistory != null ? "" + players.teamHistory.appearancesAsSub : "");
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            // This runs inside the loop, once for each of the eleven rows, with the same result
            // each time. When info is null, the else branch hides every row, including rows
            // already filled above. A position other than G, D, M or F leaves locationPlayer
            // unchanged.
            if (players.info != null) {
                if (players.info.position.equals("G")) {
                    locationPlayer.setText("守门员");
                } else if (players.info.position.equals("D")) {
                    locationPlayer.setText("后卫");
                } else if (players.info.position.equals("M")) {
                    locationPlayer.setText("中场");
                } else if (players.info.position.equals("F")) {
                    locationPlayer.setText("前锋");
                }
            } else {
                view.setVisibility(View.GONE);
            }
            infoLay.addView(view);
        }
    }

    /**
     * The progress bar is dismissed before the views are filled.
     */
    @Override
    public void onSuccess(Player.Owner owner) {
        dismissProgressBar();
        setData(owner);
    }

    /**
     * Only dismisses the progress bar; the info text is not displayed here.
     */
    @Override
    public void toastInfo(String info) {
        dismissProgressBar();
    }

    @Override
    public void onLoadError() {
        dismissProgressBar();
    }


    /* 毫秒转化为日期 yyyy-MM-dd */
    public static String getDateToString(long time) {
        // Formats in the device's default time zone, so the same millis can give a different day:
        // 0 gives "1970-01-01" in UTC but "1969-12-31" in any zone west of UTC.
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }
    /**
     * Returns true only for the ten ids listed; for any other id setData leaves the header colors
     * unchanged.
     */
    private boolean usesBlackHeader(int id){
        if(id==34||id== 159||id==21||id==33||id==38||
                id==9||id==27||id==28||id==36||id==45){
            return true;
        }else {
            return false;
        }
    }
}
