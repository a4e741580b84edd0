package com.cymevio.pl.module_user.user.feedback;

import android.content.Context;

import com.cymevio.pl.lib_core.entity.user.FeedbackList;
import com.cymevio.pl.lib_core.epoxy.BaseListController;

/**
 * The feedback conversation: one row per feedback or reply, or the state row (error with retry).
 */
public class FeedbackController extends BaseListController {
    private FeedbackList data;

    public void setData(FeedbackList data, Context context) {
        this.data = data;
    }

    @Override
    protected void buildContentModels() {
        for (int i = 0; i < data.list.size(); i++) {
            new FeedbackModel().setData(data.list.get(i)).id("feedback", i).addTo(this);
        }
    }
}
