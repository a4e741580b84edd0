/*
 * Renders one player row and opens the player screen when it is tapped. The row shows the player's
 * photo, Chinese and display names, national team flag and name, and a position label. setData
 * stores the Player, and bind subscribes a throttled click stream before it fills each view from
 * the same entity. Each view is written on every bind, either with data or reset to a placeholder
 * or empty text, so a recycled holder shows nothing of the previous player.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.entity.Player;

import java.util.concurrent.TimeUnit;

public class CompetePlayerModel extends EpoxyModelWithHolder<CompetePlayerModel.PlayerHolder> {

    /**
     * Player shown by this row. bind reads it with no null check before use, so setData must run
     * before the model is bound.
     */
    public Player content;

    /**
     * Returns this so the call can be chained while the model is built.
     */
    public CompetePlayerModel setData(Player player) {
        this.content = player;
        return this;
    }

    @Override
    protected PlayerHolder createNewHolder() {
        return new PlayerHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_compete_player;
    }

    @Override
    public void bind(@NonNull PlayerHolder holder) {
        super.bind(holder);
        // Clicks within 500 ms of an accepted one are dropped. The accepted click routes with
        // content.id as an int player_id, and errors from the stream are ignored.
        RxView.clicks(holder.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> ARouter.getInstance()
                        .build("/data/compete/competePlayerActivity")
                        .withInt("player_id", content.id)
                        .greenChannel()
                        .navigation(), e -> {
                });

        // The photo loads without a placeholder. ic_player_holder appears only when the URL is
        // null or empty.
        if (!TextUtils.isEmpty(content.person_logo)) {
            ImageLoader.getInstance().load(content.person_logo)
                    .config(Bitmap.Config.RGB_565)
                    .into(holder.playerIv);
        } else {
            holder.playerIv.setImageResource(R.drawable.ic_player_holder);
        }
        holder.playerNameTv.setText(content.name_cn);
        // name must be non-null here, since display is read from it directly.
        holder.playerEngNameTv.setText(content.name.display);
        // Without a national team, the flag placeholder shows and the nation text is empty, so a
        // recycled row never keeps another player's nation.
        if (content.nationalTeam != null) {
            if (!TextUtils.isEmpty(content.nationalTeam.logo)) {
                // The flag loads as RGB_565. A national team with an empty logo URL still falls
                // back to player_list_icon, while its name is shown.
                ImageLoader.getInstance().load(content.nationalTeam.logo)
                        .config(Bitmap.Config.RGB_565)
                        .into(holder.playerNationIv);
            } else {
                holder.playerNationIv.setImageResource(R.drawable.player_list_icon);
            }
            holder.playerNationTv.setText(content.nationalTeam.name_cn);
        } else {
            holder.playerNationIv.setImageResource(R.drawable.player_list_icon);
            holder.playerNationTv.setText("");
        }
        // Maps position codes G, D, M and F to goalkeeper, defender, midfielder and forward
        // labels. Any other code, or none, leaves the text empty.
        holder.playerPositionTv.setText("");
        if (content != null && content.info != null && content.info.position != null) {
            // equals is case-sensitive, so a lower-case "g" gets no label and the cleared text
            // stays.
            if (content.info.position.equals("G")) {
                holder.playerPositionTv.setText("守门员");
            } else if (content.info.position.equals("D")) {
                holder.playerPositionTv.setText("后卫");
            } else if (content.info.position.equals("M")) {
                holder.playerPositionTv.setText("中场");
            } else if (content.info.position.equals("F")) {
                holder.playerPositionTv.setText("前锋");
            }
        }
    }


    static class PlayerHolder extends NsgEpoxyHolder {
        @BindView(R.id.item_view)
        ConstraintLayout itemView;
        @BindView(R.id.player_nationality_tv)
        TextView playerNationTv;
        @BindView(R.id.player_nationality_iv)
        ImageView playerNationIv;
        @BindView(R.id.player_english_name_text)
        TextView playerEngNameTv;
        @BindView(R.id.player_name_text)
        TextView playerNameTv;
        @BindView(R.id.player_team_logo)
        ImageView playerIv;
        @BindView(R.id.player_position_text)
        TextView playerPositionTv;
    }
}
