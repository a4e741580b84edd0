/*
 * Holds the loaded topics and builds one TopicModel for each, keyed by topicId. setData replaces
 * the whole list, and addTopics appends a later page.
 */
package com.cymevio.pl.module_user.user.event;

import android.content.Context;

import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.epoxy.BaseListController;
import com.cymevio.pl.lib_core.epoxy.TopicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own topics loaded so far.
 */
public class UserEventController extends BaseListController {
    private final List<Topic> topics = new ArrayList<>();

    public UserEventController() {
        // Models with an id already used are dropped, so a topic returned in two pages shows only
        // once.
        setFilterDuplicates(true);
    }

    public void setData(List<Topic> data, Context context) {
        topics.clear();
        topics.addAll(data);
    }

    public void addTopics(List<Topic> data) {
        topics.addAll(data);
    }

    @Override
    protected void buildContentModels() {
        for (Topic topic : topics) {
            new TopicModel().topic(topic).id(topic.topicId).addTo(this);
        }
    }
}
