/*
 * Renders one picture-gallery entry, an image with its title, and opens the atlas route when it is
 * tapped. setData stores the Images entity, and bind writes its title and logo into PictureHolder.
 * bind then sets a click listener that passes the entity's links, title, abstracts, logo and id as
 * extras.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.entity.Images;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.module_main_compete.R;

public class CompetePictureModel extends EpoxyModelWithHolder<CompetePictureModel.PictureHolder> {

    /**
     * Entity shown by the row. bind returns early while it is null.
     */
    public Images images;

    @Override
    protected PictureHolder createNewHolder() {
        return new PictureHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_compete_picture;
    }

    public CompetePictureModel setData(@NonNull Images images) {
        this.images = images;
        return this;
    }

    @Override
    public void bind(@NonNull PictureHolder holder) {
        super.bind(holder);
        if (images == null) return;

        // A null or empty title becomes empty text, so a recycled row keeps no stale title.
        holder.pictureTv.setText(!TextUtils.isEmpty(images.title) ? images.title : "");

        // No bitmap config is passed here, unlike the club and news rows, so ImageLoader's own
        // default applies.
        if (!TextUtils.isEmpty(images.logo)) {
            ImageLoader.getInstance().load(images.logo)
                    .placeHolder(R.drawable.ic_video_default)
                    .into(holder.pictureIv);
        } else {
            holder.pictureIv.setImageResource(R.drawable.ic_video_default);
        }

        // setOnClickListener replaces any earlier listener on each bind, so a tap reads the images
        // field of the model bound last. The route opens even when links is empty.
        holder.itemView.setOnClickListener(v -> {
            ARouter.getInstance().build("/news/atlas")
                    .withString("url", images.links)
                    .withString("newsTitle", images.title)
                    .withString("abstracts", images.abstracts)
                    .withString("logo", images.logo)
                    .withInt("imageId", images.id)
                    .greenChannel()
                    .navigation();
        });
    }

    static class PictureHolder extends NsgEpoxyHolder {
        @BindView(R.id.item_view)
        View itemView;
        @BindView(R.id.pic_iv)
        ImageView pictureIv;
        @BindView(R.id.pic_tv)
        TextView pictureTv;
    }
}
