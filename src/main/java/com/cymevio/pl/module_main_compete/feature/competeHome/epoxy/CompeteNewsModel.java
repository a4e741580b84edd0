/*
 * Renders one news item and opens the news detail route when it is tapped. The item shows a
 * thumbnail, a title, a formatted publish time and a type label. setData supplies the News entity,
 * and bind copies its fields into the NewsHolder views. The click listener reads the same entity's
 * links, title, abstracts and logo as route extras, plus a fixed title string.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.NewsTypeHelper;
import com.cymevio.pl.lib_core.utils.TimeHelper;
import com.cymevio.pl.module_main_compete.R;

public class CompeteNewsModel extends EpoxyModelWithHolder<CompeteNewsModel.NewsHolder> {

    @EpoxyAttribute
    News news;

    public CompeteNewsModel setData(@NonNull News news) {
        this.news = news;
        return this;
    }

    @Override
    protected NewsHolder createNewHolder() {
        return new NewsHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_compete_news;
    }

    @Override
    public void bind(@NonNull NewsHolder holder) {
        super.bind(holder);
        if (news == null) return;

        // An empty logo URL shows the default drawable at once. A real one loads as RGB_565, half
        // the memory of a four-byte bitmap.
        if (!TextUtils.isEmpty(news.logo)) {
            ImageLoader.getInstance().load(news.logo)
                    .config(Bitmap.Config.RGB_565)
                    .placeHolder(R.drawable.ic_video_default)
                    .into(holder.itemImage);
        } else {
            holder.itemImage.setImageResource(R.drawable.ic_video_default);
        }

        // A null or empty title becomes empty text, so a recycled row keeps no earlier title.
        holder.itemTitle.setText(!TextUtils.isEmpty(news.title) ? news.title : "");
        holder.itemTimes.setText(TimeHelper.getNewsRelativeTime(news.publishTime));
        // The type name is looked up by newsTypeId. With no name the label turns INVISIBLE, which
        // keeps its space so the row layout does not shift.
        String newsName = NewsTypeHelper.getInstance().getNewsTypeById(news.newsTypeId);
        if (!TextUtils.isEmpty(newsName)) {
            holder.itemnewsType.setVisibility(View.VISIBLE);
            holder.itemnewsType.setText(newsName);
        } else {
            holder.itemnewsType.setVisibility(View.INVISIBLE);
        }


        // Taps here are not throttled. An item whose links is null or empty does nothing on tap.
        holder.itemView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(news.links)) {
                ARouter.getInstance().build("/news/detail")
                        .withString("url", news.links)
                        .withString("title", "新闻")
                        .withString("newsTitle", news.title)
                        .withString("abstracts", news.abstracts)
                        .withString("logo", news.logo)
                        .greenChannel()
                        .navigation();
            }
        });
    }

    static class NewsHolder extends NsgEpoxyHolder {
        @BindView(R.id.item_view)
        View itemView;

        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_newsType)
        TextView itemnewsType;
        @BindView(R.id.item_times)
        TextView itemTimes;
    }
}
