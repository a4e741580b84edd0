/*
 * Renders one club entry, a logo and a name, in an Epoxy list and opens the team screen when it is
 * tapped. setData stores the team and the season before the model is added, and bind copies the
 * team's fields into the ClubHolder views. bind also attaches a throttled click stream. On a tap,
 * that stream checks connectivity first and only then routes to the team activity with the team id
 * and the season id as extras.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.NetworkUtil;
import com.cymevio.pl.module_main_compete.R;

import java.util.concurrent.TimeUnit;

@SuppressLint("CheckResult")
public class CompeteLeftClubModel extends EpoxyModelWithHolder<CompeteLeftClubModel.ClubHolder> {

    /**
     * Team shown by this row. bind touches no view and attaches no click stream while it is null.
     */
    public PlTeam content;
    /**
     * Season sent as the season_id extra on tap. It goes out as an int, while the team id goes out
     * as a long.
     */
    public int seasonId;

    /**
     * Returns this so the call can be chained while the model is built.
     */
    public CompeteLeftClubModel setData(PlTeam team,int seasonId) {
        this.content = team;
        this.seasonId=seasonId;
        return this;
    }

    @Override
    protected ClubHolder createNewHolder() {
        return new ClubHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_compete_left_club;
    }

    @Override
    public void bind(@NonNull ClubHolder holder) {
        super.bind(holder);
        if (content == null) return;

        // With no logo URL the placeholder drawable is set directly. Otherwise ImageLoader shows
        // the placeholder until the image arrives, decoded as RGB_565, which uses two bytes per
        // pixel instead of four.
        if (!TextUtils.isEmpty(content.team_logo)) {
            ImageLoader.getInstance().load(content.team_logo)
                    .placeHolder(R.drawable.holder_club_circle)
                    .config(Bitmap.Config.RGB_565)
                    .into(holder.clubLogoIv);
        } else {
            holder.clubLogoIv.setImageResource(R.drawable.holder_club_circle);
        }

        // An empty or null name shows no text, so a recycled row never keeps another team's name.
        if (!TextUtils.isEmpty(content.name_cn)) {
            holder.clubNameTv.setText(content.name_cn);
        } else {
            holder.clubNameTv.setText("");
        }
        // throttleFirst passes the first click and drops the rest for 500 ms. So taps at 0 ms and
        // 300 ms open the team screen once, and a third tap at 600 ms opens it again.
        RxView.clicks(holder.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // When offline, a short toast is shown and the route is not opened.
                    if (!NetworkUtil
                            .isConnected(BaseApplication.getBaseApplicationContext())) {
                        Toast.makeText(
                                BaseApplication
                                        .getBaseApplicationContext(),
                                "网络未连接", Toast.LENGTH_SHORT).show();

                        return;
                    }

                    // greenChannel skips ARouter's interceptors for this navigation.
                    ARouter.getInstance()
                            .build("/data/compete/competeTeamActivity")
                            .withLong("team_id",content.id)
                            .withInt("season_id",seasonId)
                            .greenChannel()
                            .navigation();
                }, e -> {
                });
    }


    static class ClubHolder extends NsgEpoxyHolder {
        @BindView(R.id.compete_share)
        ImageView clubLogoIv;
        @BindView(R.id.compete_team_bn)
        TextView clubNameTv;
        @BindView(R.id.item_view)
        ConstraintLayout itemView;
    }
}
