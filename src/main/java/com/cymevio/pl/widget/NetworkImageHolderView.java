/*
 * Supplies EasyBanner with one page view per holder: createView builds a centre-cropped ImageView,
 * and updateUI loads the Roll's logo into it, showing a default picture until the image arrives.
 */
package com.cymevio.pl.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.entity.Roll;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.widget.easybanner.EasyBanner;

/**
 * A banner page showing the news item's picture.
 */
public class NetworkImageHolderView implements EasyBanner.Holder<Roll> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, Roll data) {
        // Relies on createView having run first on this holder, since imageView is set only there.
        ImageLoader.getInstance().load(data.logo).placeHolder(R.drawable.ic_video_default).into(imageView);
    }
}
