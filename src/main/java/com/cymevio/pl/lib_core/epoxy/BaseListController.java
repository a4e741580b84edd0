package com.cymevio.pl.lib_core.epoxy;

import com.airbnb.epoxy.EpoxyController;

/**
 * A paged list: its content models, or the state row while not showing content, and the paging footer.
 * Setters don't rebuild; call requestModelBuild().
 */
public abstract class BaseListController extends EpoxyController {
    protected EpoxyModelListener listener;
    private EpoxyViewState state = EpoxyViewState.LOADING;
    private String message;
    private boolean noMoreData;
    private boolean loadingMore;

    public void setListener(EpoxyModelListener listener) {
        this.listener = listener;
    }

    public void setState(EpoxyViewState state) {
        setState(state, null);
    }

    public void setState(EpoxyViewState state, String message) {
        this.state = state;
        this.message = message;
    }

    public BaseListController setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public BaseListController setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        return this;
    }

    @Override
    protected void buildModels() {
        if (state != EpoxyViewState.CONTENT) {
            // The models hold no equals of their own: an id per state and message makes Epoxy rebind the row.
            new StateModel().state(state, message).listener(listener).id("state", state.name(), String.valueOf(message)).addTo(this);
            return;
        }
        buildContentModels();
        if (loadingMore || noMoreData) {
            new LoadMoreModel().noMore(noMoreData).id("more", String.valueOf(noMoreData)).addTo(this);
        }
    }

    protected abstract void buildContentModels();
}
