/*
 * Shows a news banner carousel with a caption and a news-type tag. setData copies a non-empty list
 * of roll items, and setPtrLayout supplies a pull-to-refresh layout. bind configures the banner
 * with those items. Tapping a page or the caption opens the news detail route with the item's
 * link, title, abstract and logo, but only when the link is non-empty. Selecting a page updates
 * the caption and tag. The refresh layout is disabled while the banner is touched and enabled
 * again when the touch ends.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.entity.Roll;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.utils.NewsTypeHelper;
import com.cymevio.pl.lib_core.widget.easybanner.EasyBanner;
import com.cymevio.pl.lib_core.widget.easybanner.HolderCreator;
import com.cymevio.pl.lib_core.widget.easybanner.OnItemClickListener;
import com.cymevio.pl.lib_core.widget.easybanner.PtrEasyBanner;
import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.widget.NetworkImageHolderView;

import java.util.ArrayList;
import java.util.List;

public class HomeRollModel extends EpoxyModelWithHolder<HomeRollModel.RollHolder> {
    /**
     * Reused across setData calls: its contents are replaced in place, not the list object.
     */
    @EpoxyAttribute
    private List<Roll> rollDatas;
    /**
     * Stays null until setPtrLayout is called, so both touch callbacks check for null before
     * toggling it.
     */
    @NonNull
    private NsgPtrLayout ptrLayout;

    @Override
    public void bind(final RollHolder holder) {
        super.bind(holder);
        holder.itemBanner.init(new HolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, rollDatas).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // The position is used directly as an index; a bad index or null field is
                    // caught and the tap does nothing.
                    if (!TextUtils.isEmpty(rollDatas.get(position).links)) {
                        ARouter.getInstance().build("/news/detail")
                                .withString("url", rollDatas.get(position).links)
                                .withString("title", "新闻").withString("newsTitle", rollDatas.get(position).title)
                                .withString("abstracts", rollDatas.get(position).abstracts)
                                .withString("logo", rollDatas.get(position).logo)
                                .greenChannel().navigation();
                    }
                } catch (NullPointerException | IndexOutOfBoundsException e) {
                }
            }
        }).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // The modulo maps an ever-growing page position back into the list; position 7
                    // with 3 items selects item 1.
                    Roll roll = rollDatas.get(position % rollDatas.size());
                    holder.itemInfoTv.setText(!TextUtils.isEmpty(roll.title) ? roll.title : "");
                    String newsTypeById = NewsTypeHelper.getInstance().getNewsTypeById(roll.newsTypeId);
                    // INVISIBLE rather than GONE keeps the tag's space, so the caption does not
                    // shift between pages.
                    if (!TextUtils.isEmpty(newsTypeById)) {
                        holder.bannerTagTv.setVisibility(View.VISIBLE);
                        holder.bannerTagTv.setText(newsTypeById);
                    } else {
                        holder.bannerTagTv.setVisibility(View.INVISIBLE);
                    }
                } catch (NullPointerException | IndexOutOfBoundsException e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        }).setBannerStyle(0)
                .setPageIndicator(new int[]{R.drawable.banner_dot_normal, R.drawable.banner_dot_choosed})
                .setPageIndicatorAlign(EasyBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).setSwitchTime(3000);
        holder.itemInfoTv.setOnClickListener(view -> {
            // The same modulo as page selection, so the caption tap opens the page currently
            // shown.
            int pos = holder.itemBanner.getCurrentItem() % rollDatas.size();
            try {
                if (!TextUtils.isEmpty(rollDatas.get(pos).links)) {
                    ARouter.getInstance().build("/news/detail").withString("title", "新闻")
                            .withString("url", rollDatas.get(pos).links)
                            .withString("newsTitle", rollDatas.get(pos).title)
                            .withString("abstracts", rollDatas.get(pos).abstracts)
                            .withString("logo", rollDatas.get(pos).logo)
                            .greenChannel().navigation();
                }
            } catch (NullPointerException | IndexOutOfBoundsException e) {
            }
        });
        // Touch start and end toggle the refresh layout in pairs; if either callback were missing,
        // refresh could stay disabled.
        holder.itemBanner.setOnTouchingListener(new PtrEasyBanner.OnTouchingListener() {
            @Override
            public void onInTouch() {
                if (ptrLayout != null) ptrLayout.setEnabled(false);
            }

            @Override
            public void onOutTouch() {
                if (ptrLayout != null) ptrLayout.setEnabled(true);
            }
        });
    }

    @Override
    protected RollHolder createNewHolder() {
        return new RollHolder();
    }

    public HomeRollModel setData(List<Roll> rolls) {
        // A null or empty input leaves the current items untouched; otherwise the old items are
        // cleared before the new ones are added, so lists never concatenate.
        if (rolls != null && rolls.size() != 0) {
            if (rollDatas != null) {
                rollDatas.clear();
            } else {
                rollDatas = new ArrayList<>();
            }
            rollDatas.addAll(rolls);
        }
        return this;
    }

    public HomeRollModel setPtrLayout(@NonNull NsgPtrLayout refreshable) {
        ptrLayout = refreshable;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_news_roll;
    }

    /**
     * Fields are filled from the layout's banner, caption and tag views.
     */
    static class RollHolder extends NsgEpoxyHolder {
        @BindView(R.id.vpGallery)
        PtrEasyBanner itemBanner;
        @BindView(R.id.bannerInfoTv)
        TextView itemInfoTv;
        @BindView(R.id.bannerTagTv)
        TextView bannerTagTv;
    }
}
