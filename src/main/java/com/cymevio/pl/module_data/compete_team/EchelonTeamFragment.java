package com.cymevio.pl.module_data.compete_team;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.entity.Player;

import java.util.List;

/**
 * Lists the teams of one echelon.
 */
public class EchelonTeamFragment extends BaseFragment implements EchelonPresenter.EchelonView<Player.Team> {
    private LinearLayout echelonLay;

    public static EchelonTeamFragment newInstance(int classType) {
        EchelonTeamFragment fragment = new EchelonTeamFragment();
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
        EchelonPresenter.getTeams(getArguments().getInt("CLASS_TYPE"), this);
    }

    @Override
    public void onSuccess(List<Player.Team> list) {
        echelonLay.removeAllViews();
        for (final Player.Team p : list) {
            View row = View.inflate(getActivity(), R.layout.item_echelon, null);
            ((TextView) row.findViewById(R.id.echelonNameText)).setText(p.name_cn);
            ImageView img = (ImageView) row.findViewById(R.id.echelonImg);
            if (!TextUtils.isEmpty(p.team_logo)) {
                ImageLoader.getInstance().load(p.team_logo).config(Bitmap.Config.RGB_565).into(img);
            }
            echelonLay.addView(row);
        }
    }

    @Override
    public void onLoadError() {
        toast("加载失败");
    }
}
