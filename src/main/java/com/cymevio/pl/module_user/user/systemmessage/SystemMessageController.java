package com.cymevio.pl.module_user.user.systemmessage;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.cymevio.pl.lib_core.entity.user.Message;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.epoxy.LoadMoreModel;
import com.cymevio.pl.lib_core.epoxy.StateModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of system messages loaded so far, with the paging footer; or the state row.
 */
public class SystemMessageController extends EpoxyController {
    private EpoxyModelListener listener;
    private EpoxyViewState state = EpoxyViewState.LOADING;
    private String stateMessage;
    private final List<Message.Item> items = new ArrayList<>();
    private int nextPageNumber;
    private boolean noMoreData;
    private boolean loadingMore;

    public SystemMessageController() {
        setFilterDuplicates(true);
    }

    public void setListener(EpoxyModelListener listener) {
        this.listener = listener;
    }

    public void setState(EpoxyViewState state) {
        setState(state, null);
    }

    public void setState(EpoxyViewState state, String message) {
        this.state = state;
        this.stateMessage = message;
    }

    public void setData(Message message, Context context) {
        items.clear();
        addMessage(message);
    }

    public void addMessage(Message message) {
        if (message.list != null) {
            items.addAll(message.list);
        }
        nextPageNumber = message.hasNext ? message.page + 1 : 0;
    }

    /**
     * The page to load next, 0 when the last page is shown.
     */
    public int getNextPageNumber() {
        return nextPageNumber;
    }

    public SystemMessageController setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public SystemMessageController setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        return this;
    }

    @Override
    protected void buildModels() {
        if (state != EpoxyViewState.CONTENT) {
            new StateModel().id("state").state(state, stateMessage).listener(listener).addTo(this);
            return;
        }
        for (Message.Item item : items) {
            new SystemMessageModel().setData(item).id(item.messageId).addTo(this);
        }
        if (noMoreData || loadingMore) {
            new LoadMoreModel().id("more").noMore(noMoreData).addTo(this);
        }
    }
}
