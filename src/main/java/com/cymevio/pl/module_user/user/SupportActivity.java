/*
 * Lets the user pick one club to support from the cached league's team list, shown as a two-column
 * grid with one extra entry whose id is -1. onCreate reads the saved choice and the team list
 * first, and initUI fills the grid only after the grid has been measured. Tapping an item saves
 * that team through PrefUtils, posts a ModifySuccessEvent on the default EventBus and closes the
 * screen, which lets UserFragment redraw its club logo.
 */
package com.cymevio.pl.module_user.user;

import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.DensityUtil;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.lib_core.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/support")
public class SupportActivity extends BaseActivity {

    @BindView(R2.id.rlHead)
    RelativeLayout tool;

    @BindView(R2.id.ivBack)
    ImageView back;

    @BindView(R2.id.glSupport)
    GridLayout glSupport;

    /**
     * The team saved earlier. Its id decides which label gets the highlight colour, and null means
     * no label is highlighted.
     */
    PlTeam supportTeam;

    List<PlTeam> plTeams = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_support;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        // fetchData must run first because initUI reads plTeams and supportTeam, and it returns at
        // once while the list is still empty.
        fetchData();
        initUI();
    }

    private void fetchData() {
        supportTeam = PrefUtils.getSupportTeam(this);
        // Only the first league's first season is used. With no cache, or a null anywhere in the
        // chain, the list stays empty and the screen shows no items.
        if (PlCacheManager.getInstance().getCachePlLeague() != null){
            try {
                plTeams.addAll(PlCacheManager.getInstance().getCachePlLeague().get(0).PLSeason.get(0).teams);
            } catch (NullPointerException e){

            }
        }
    }

    private void initUI() {
        // With no teams the -1 entry is not added either, so the grid stays empty.
        if (plTeams == null || plTeams.size() == 0)
            return;
        // Extra entry for fans who support no particular club
        PlTeam team = new PlTeam();
        // id -1 marks the extra entry. Both the item builder here and UserFragment.setSupport test
        // for it and show the bundled fans icon instead of a club logo.
        team.id = -1;
        team.name_cn = "体育联赛迷";
        team.team_logo = "";
        plTeams.add(team);


        // Two columns by eleven rows gives 22 cells, for example 21 teams plus the extra entry.
        glSupport.setColumnCount(2);
        glSupport.setRowCount(11);
        final SupportActivity activity = this;
        // The items are built inside a global layout callback because their height comes from
        // glSupport.getHeight(), which is known only after measuring.
        glSupport.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The listener is never removed and fires on every layout pass, so this guard makes
            // the grid fill only the first time.
            if (glSupport.getChildCount() != 0) return;
            // Takes the screen width less 40dp and halves it for two columns. For example, a
            // 1080px screen at density 3 loses 120px, giving (1080 - 120) / 2 = 480px per item.
            int gridWidth = (DensityUtil.getMobileWidth(activity) - DensityUtil.dip2px(activity, 40)) / 2;
            // Each item is one eleventh of the grid height, for example 1100px / 11 = 100px. Every
            // item shares this one params object.
            RelativeLayout.LayoutParams itemParms = new RelativeLayout.LayoutParams(gridWidth, glSupport.getHeight() / 11);
            {
                if (plTeams.size() == 0)
                    return;
                for (int i = 0; i < plTeams.size(); i++) {
                    View view = View.inflate(activity, R.layout.item_support, null);

                    view.setLayoutParams(itemParms);
                    ImageView ivSupport = view.findViewById(R.id.ivSupport);
                    TextView tvSupport = view.findViewById(R.id.tvSupport);

                    // The extra entry uses a bundled drawable without the circle crop, while real
                    // teams load team_logo cropped to a circle.
                    if (plTeams.get(i).id == -1){
                        ImageLoader.getInstance().load(R.drawable.icon_fans_dark)
                                .placeHolder(R.drawable.icon_fans_dark)
                                .into(ivSupport);
                    }else {
                        ImageLoader.getInstance().load(plTeams.get(i).team_logo)
                                .placeHolder(R.drawable.holder_club_circle_dark)
                                .transform(new CircleTransformation())
                                .into(ivSupport);
                    }

                    tvSupport.setText(plTeams.get(i).name_cn);
                    if (supportTeam != null && supportTeam.id == plTeams.get(i).id) {
                        tvSupport.setTextColor(getResources().getColor(R.color.pl_pink));
                    } else {
                        tvSupport.setTextColor(getResources().getColor(R.color.black));
                    }

                    // Copies i into a variable the click lambda can capture.
                    int index = i;
                    // Saves the tapped team and posts the success text for subscribers such as
                    // UserFragment.onModifyDataEvent, then closes this screen.
                    view.setOnClickListener(v -> {
                        PrefUtils.saveSupportTeam(activity, plTeams.get(index));
                        EventBus.getDefault().post(new ModifySuccessEvent(getResources().getString(R.string.core_support_success)));
                        finish();
                    });
                    glSupport.addView(view);
                }
            }
        });

    }

    @OnClick(R2.id.ivBack)
    void goBack() {
        finish();
    }


}
