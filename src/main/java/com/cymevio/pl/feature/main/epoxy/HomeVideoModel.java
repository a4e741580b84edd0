/*
 * Shows up to three video rows on the home page. setData stores the video list and a context; bind
 * rebuilds the holder's linear layout and wires the "all videos" button. createVideoItem inflates
 * each row with title, publish time, thumbnail and a tap that opens the detail route. Row
 * additions go through an RxJava stream whose disposable is kept in the holder. The button posts a
 * rank event and a sticky video event, throttled to one per second.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.entity.Videos;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.eventbus.GotoRankEvent;
import com.cymevio.pl.lib_core.eventbus.GotoVideoEvent;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.widget.PlRecButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class HomeVideoModel extends EpoxyModelWithHolder<HomeVideoModel.VideoHolder> {

    /**
     * Set through setData; bind does nothing while it is null.
     */
    public List<Videos> videos;
    /**
     * Used to inflate rows, so it must be set before any row is built.
     */
    public Context context;

    @Override
    protected VideoHolder createNewHolder() {
        return new VideoHolder();
    }

    @Override
    public void bind(@NonNull VideoHolder holder) {
        super.bind(holder);
        // Returning before removeAllViews leaves the previous rows on screen when no list is set.
        if (videos == null) return;
        holder.videoLl.removeAllViews();
        // Keeps items whose first index is 0 to 2, so at most three rows. observeOn posts the adds
        // to the main thread, so rows appear after bind returns. Adds still posted by an earlier
        // bind of this holder are dropped, so only this bind's rows show.
        if (holder.rows != null) holder.rows.dispose();
        holder.rows = Observable.fromIterable(videos)
                .filter(video -> this.videos.indexOf(video) <= 2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(video -> holder.videoLl.addView(createVideoItem(video)),
                        throwable -> {
                        });
        // A tap is accepted, then further taps are ignored for 1000 ms; the sticky post lets a
        // later subscriber still receive the video event.
        RxView.clicks(holder.videoBtn).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> {
            EventBus.getDefault().post(new GotoRankEvent());
            EventBus.getDefault().postSticky(new GotoVideoEvent());//全部集分发
        }, throwable -> { });
    }

    public HomeVideoModel setData(@NonNull List<Videos> videos, @NonNull Context context) {
        this.videos = videos;
        this.context = context;
        return this;
    }

    private View createVideoItem(@NonNull final Videos video) {
        // Inflates with the model's context but loads the font from the application context, so
        // only inflation depends on setData.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_video, null, false);
        ImageView videoIv = view.findViewById(R.id.videoIv);
        TextView videoTitleTv = view.findViewById(R.id.videoTitleTv);
        TextView videoTimeTv = view.findViewById(R.id.videoTimeTv);
        Typeface typeFace = ResourcesCompat.getFont(BaseApplication.getBaseApplicationContext(), R.font.pl_bold);
        videoTitleTv.setTypeface(typeFace);
        videoTitleTv.setText(!TextUtils.isEmpty(video.title) ? video.title : "");
        // The publish time is shown as its plain string form, without formatting.
        videoTimeTv.setText(video.publishTime + "");
        if (!TextUtils.isEmpty(video.logo)) {
            ImageLoader.getInstance().load(video.logo).placeHolder(R.drawable.ic_video_default)
                    .into(videoIv);
        } else {
            videoIv.setImageResource(R.drawable.ic_video_default);
        }
        view.setOnClickListener(v -> {
            // A tap does nothing unless the video has a non-empty link; the route gets the video
            // label as its title.
            if (!TextUtils.isEmpty(video.links)) {
                ARouter.getInstance().build("/news/detail")
                        .withString("url", video.links)
                        .withString("title", "视频")
                        .withString("newsTitle", video.title)
                        .withString("abstracts", video.abstracts)
                        .withString("logo", video.logo)
                        .greenChannel().navigation();

            }
        });
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_home_videos;
    }

    /**
     * Fields are filled by the matching view-binding class from the default layout.
     */
    static class VideoHolder extends NsgEpoxyHolder {
        @BindView(R.id.videoLl)
        LinearLayout videoLl;
        @BindView(R.id.videoBtn)
        PlRecButton videoBtn;
        @BindView(R.id.itemView)
        View itemView;
        /**
         * Holds the stream of the latest bind so the next bind can dispose it first.
         */
        Disposable rows;
    }
}
