package com.cymevio.pl.module_data.compete_team;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.entity.Player;

import java.util.List;

/**
 * Lists the players of one echelon.
 */
public class EchelonPlayerFragment extends BaseFragment implements EchelonPresenter.EchelonView<Player.Owner> {
    private LinearLayout echelonLay;

    public static EchelonPlayerFragment newInstance(int classType) {
        EchelonPlayerFragment fragment = new EchelonPlayerFragment();
        Bundle args = new Bundle();
        args.putInt("CLASS_TYPE", classType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_echelon;
    }

    @Override
    protected void onViewCreated(View view) {
        echelonLay = (LinearLayout) view.findViewById(R.id.echelonLay);
        EchelonPresenter.getPlayers(getArguments().getInt("CLASS_TYPE"), this);
    }

    @Override
    public void onSuccess(List<Player.Owner> list) {
        echelonLay.removeAllViews();
        for (final Player.Owner p : list) {
            View row = View.inflate(getActivity(), R.layout.item_echelon, null);
            ((TextView) row.findViewById(R.id.echelonNameText)).setText(p.name_cn);
            ((TextView) row.findViewById(R.id.echelonInfoText)).setText(p.currentTeam != null ? p.currentTeam.name_cn : "");
            ImageView img = (ImageView) row.findViewById(R.id.echelonImg);
            if (!TextUtils.isEmpty(p.person_logo)) {
                ImageLoader.getInstance().load(p.person_logo).config(Bitmap.Config.RGB_565).into(img);
            }
            row.setOnClickListener(v -> ARouter.getInstance().build("/data/compete/competePlayerActivity")
                    .withInt("player_id", p.id)
                    .greenChannel()
                    .navigation());
            echelonLay.addView(row);
        }
    }

    @Override
    public void onLoadError() {
        toast("加载失败");
    }
}
