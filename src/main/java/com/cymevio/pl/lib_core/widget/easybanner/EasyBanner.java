/*
 * Shows a data list as a looping ViewPager. With two or more items the adapter reports size × 1000
 * pages, maps each page to an item by position modulo size, and starts in the middle so the user
 * can swipe both ways. A Handler runnable advances one page every switchTime while the view is
 * attached. The dot row is rebuilt on each page change. The setters return this so they can be
 * chained.
 */
package com.cymevio.pl.lib_core.widget.easybanner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A looping pager of pages made by holders, turning by itself every switch time, with a row of dots.
 * getCurrentItem() is the pager's position, which runs past the data size; take it modulo the size.
 */
public class EasyBanner extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT);

        final int rule;

        PageIndicatorAlign(int rule) {
            this.rule = rule;
        }
    }

    public interface Holder<T> {
        View createView(Context context);

        void updateUI(Context context, int position, T data);
    }

    /**
     * The number of copies of the data in the pager: 3 items give 3000 pages.
     */
    private static final int LOOPS = 1000;
    private final ViewPager pager;
    private final LinearLayout dots;
    /**
     * Created on the thread that builds the view, so turn runs on the UI thread.
     */
    private final Handler handler = new Handler();
    private List<?> data = new ArrayList<>();
    private HolderCreator<? extends Holder> creator;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private int[] indicator;
    private int bannerStyle;
    private long switchTime;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int next = pager.getCurrentItem() + 1;
            // At the end the next turn jumps back to the middle. With 3 items, after page 2999 it
            // goes to 1500, which is 0 modulo 3, just as 3000 would be.
            pager.setCurrentItem(next < data.size() * LOOPS ? next : data.size() * LOOPS / 2);
            // Reposts itself, so the banner keeps turning until restart or detach removes it.
            handler.postDelayed(this, switchTime);
        }
    };

    public EasyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(dots, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots();
            }
        });
    }

    public <T> EasyBanner init(HolderCreator<? extends Holder<T>> creator, List<T> data) {
        this.creator = creator;
        this.data = data == null ? new ArrayList<>() : data;
        pager.setAdapter(new BannerAdapter());
        // Centres a multi-item banner: 3 items start at page 1500, which is item 0. One item or
        // none starts at 0.
        pager.setCurrentItem(this.data.size() > 1 ? this.data.size() * LOOPS / 2 : 0, false);
        showDots();
        return this;
    }

    public EasyBanner setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    /**
     * Also tells the listener the page shown now, so it starts in step with the banner.
     */
    public EasyBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only the latest listener stays attached; the previous one is removed first.
        if (onPageChangeListener != null) pager.removeOnPageChangeListener(onPageChangeListener);
        onPageChangeListener = listener;
        pager.addOnPageChangeListener(listener);
        listener.onPageSelected(pager.getCurrentItem());
        return this;
    }

    /**
     * Style 0 shows the dots; other styles none.
     */
    public EasyBanner setBannerStyle(int style) {
        bannerStyle = style;
        showDots();
        return this;
    }

    /**
     * A dot's drawables: {normal, selected}.
     */
    public EasyBanner setPageIndicator(int[] indicator) {
        this.indicator = indicator;
        showDots();
        return this;
    }

    public EasyBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) dots.getLayoutParams()).addRule(align.rule);
        dots.requestLayout();
        return this;
    }

    public EasyBanner setSwitchTime(long millis) {
        switchTime = millis;
        restart();
        return this;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    private void restart() {
        // Removing first keeps at most one pending turn, so repeated calls don't speed the banner
        // up.
        handler.removeCallbacks(turn);
        // Turning needs a positive interval, two or more items and attachment. onAttachedToWindow
        // calls this again once attached.
        if (switchTime > 0 && data.size() > 1 && isAttachedToWindow()) handler.postDelayed(turn, switchTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops turning while detached, so the Handler holds no pending work for the view.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private void showDots() {
        dots.removeAllViews();
        // Rebuilt from scratch each time. No dots show without indicator drawables, with a style
        // other than 0, or with fewer than two items.
        if (indicator == null || bannerStyle != 0 || data.size() < 2) return;
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(4, 0, 4, 8);
            // The selected dot is the pager position modulo size: page 1501 of 3 items lights dot
            // 1.
            dot.setImageResource(indicator[i == pager.getCurrentItem() % data.size() ? 1 : 0]);
            dots.addView(dot);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One item or none is not looped, so a single page cannot be swiped.
            return data.size() > 1 ? data.size() * LOOPS : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps a page to its item: page 1502 of 3 items shows item 2.
            int index = position % data.size();
            // Each page gets a new holder and view; nothing is recycled, and destroyItem just
            // removes the view.
            Holder<Object> holder = creator.createHolder();
            View view = holder.createView(getContext());
            holder.updateUI(getContext(), index, data.get(index));
            // The listener is read at click time and gets the data index, not the page position.
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(index);
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
