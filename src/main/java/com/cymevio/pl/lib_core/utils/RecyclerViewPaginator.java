package com.cymevio.pl.lib_core.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled near its end, or is laid out with its end in view
 * (RecyclerView then reports a scroll of 0), so a list too short to scroll also reaches its end.
 */
public class RecyclerViewPaginator extends RecyclerView.OnScrollListener {
    private static final int THRESHOLD = 2;

    public interface OnLoadMoreListener {
        void loadMore();
    }

    private final RecyclerView recyclerView;
    private final OnLoadMoreListener listener;

    public RecyclerViewPaginator(RecyclerView recyclerView, OnLoadMoreListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        recyclerView.addOnScrollListener(this);
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        if (dy < 0 || !(view.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
        if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - THRESHOLD) {
            listener.loadMore();
        }
    }

    public void stop() {
        recyclerView.removeOnScrollListener(this);
    }
}
