package com.cymevio.pl.module_user.user.event;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.epoxy.LoadMoreModel;
import com.cymevio.pl.lib_core.epoxy.StateModel;
import com.cymevio.pl.lib_core.epoxy.TopicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own topics loaded so far, with the paging footer; or the state row.
 */
public class UserEventController extends EpoxyController {
    private EpoxyModelListener listener;
    private EpoxyViewState state = EpoxyViewState.LOADING;
    private String stateMessage;
    private final List<Topic> topics = new ArrayList<>();
    private boolean noMoreData;
    private boolean loadingMore;

    public UserEventController() {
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

    public void setData(List<Topic> data, Context context) {
        topics.clear();
        topics.addAll(data);
    }

    public void addTopics(List<Topic> data) {
        topics.addAll(data);
    }

    public UserEventController setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public UserEventController setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        return this;
    }

    @Override
    protected void buildModels() {
        if (state != EpoxyViewState.CONTENT) {
            new StateModel().id("state").state(state, stateMessage).listener(listener).addTo(this);
            return;
        }
        for (Topic topic : topics) {
            new TopicModel().id(topic.topicId).topic(topic).addTo(this);
        }
        if (noMoreData || loadingMore) {
            new LoadMoreModel().id("more").noMore(noMoreData).addTo(this);
        }
    }
}
