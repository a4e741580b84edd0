package com.cymevio.pl.module_user.user.feedback;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.cymevio.pl.lib_core.entity.user.FeedbackList;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.epoxy.LoadMoreModel;
import com.cymevio.pl.lib_core.epoxy.StateModel;

/**
 * The feedback conversation: one row per feedback or reply, or the state row (loading, error with retry).
 */
public class FeedbackController extends EpoxyController {
    private EpoxyModelListener listener;
    private EpoxyViewState state = EpoxyViewState.LOADING;
    private FeedbackList data;
    private boolean loadingMore;

    public void setListener(EpoxyModelListener listener) {
        this.listener = listener;
    }

    public void setState(EpoxyViewState state) {
        this.state = state;
    }

    public void setData(FeedbackList data, Context context) {
        this.data = data;
    }

    public FeedbackController setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        return this;
    }

    @Override
    protected void buildModels() {
        if (state != EpoxyViewState.CONTENT) {
            new StateModel().id("state").state(state, null).listener(listener).addTo(this);
            return;
        }
        for (int i = 0; i < data.list.size(); i++) {
            new FeedbackModel().setData(data.list.get(i)).id("feedback", i).addTo(this);
        }
        if (loadingMore) {
            new LoadMoreModel().id("more").noMore(false).addTo(this);
        }
    }
}
