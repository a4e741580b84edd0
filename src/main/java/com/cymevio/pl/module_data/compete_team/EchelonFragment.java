/*
 * Base fragment for one echelon list. The class type stored in its arguments decides what load
 * requests, and onSuccess turns each returned item into an inflated row. Subclasses supply the
 * request and an item's name and logo, and they may add to each row through bindRow.
 */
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

import java.util.List;

/**
 * Lists the players or the teams of one echelon (CLASS_TYPE), a row each with name and logo.
 */
public abstract class EchelonFragment<T> extends BaseFragment implements EchelonPresenter.EchelonView<T> {
    private LinearLayout echelonLay;

    /**
     * Stores the class type under the key that onViewCreated reads back, so a fragment must be
     * created through this helper or be given that key.
     */
    static <F extends EchelonFragment<?>> F withClassType(F fragment, int classType) {
        Bundle args = new Bundle();
        args.putInt("CLASS_TYPE", classType);
        fragment.setArguments(args);
        return fragment;
    }

    /** Asks the presenter for the echelon's list. */
    protected abstract void load(int classType);

    protected abstract String name(T item);

    protected abstract String logo(T item);

    /** What a row shows beyond name and logo. */
    protected void bindRow(View row, T item) {
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_echelon;
    }

    @Override
    protected void onViewCreated(View view) {
        echelonLay = view.findViewById(R.id.echelonLay);
        load(getArguments().getInt("CLASS_TYPE"));
    }

    @Override
    public void onSuccess(List<T> list) {
        // Clearing first means a repeated result replaces the rows instead of adding a second
        // copy.
        echelonLay.removeAllViews();
        for (T item : list) {
            View row = View.inflate(getActivity(), R.layout.item_echelon, null);
            ((TextView) row.findViewById(R.id.echelonNameText)).setText(name(item));
            ImageView img = row.findViewById(R.id.echelonImg);
            // A row with a null or empty logo keeps the layout's own image. RGB_565 decodes the
            // logo without an alpha channel, at half the memory of ARGB_8888.
            if (!TextUtils.isEmpty(logo(item))) {
                ImageLoader.getInstance().load(logo(item)).config(Bitmap.Config.RGB_565).into(img);
            }
            bindRow(row, item);
            echelonLay.addView(row);
        }
    }

    @Override
    public void onLoadError() {
        toast("加载失败");
    }
}
