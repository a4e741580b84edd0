package com.cymevio.pl.module_circle.feather.section;

import android.content.Context;

import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.epoxy.BaseListController;
import com.cymevio.pl.lib_core.epoxy.TopicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A section's list: the pinned topics, then the topics page after page.
 */
public class SectionController extends BaseListController {
    private final List<Topic> topData = new ArrayList<>();
    private final List<Topic> normalData = new ArrayList<>();
    private Context context;

    public void setData(List<Topic> top, List<Topic> normal, Context context) {
        topData.clear();
        topData.addAll(top);
        normalData.clear();
        normalData.addAll(normal);
        this.context = context;
        // Scrolling to the end fetches the next page, so the footer says it is loading.
        setLoadingMore(!normal.isEmpty());
    }

    public void addTopics(List<Topic> topics) {
        normalData.addAll(topics);
    }

    @Override
    protected void buildContentModels() {
        for (Topic topic : topData) {
            new TopTopicModel().setData(topic, context).id("top" + topic.topicId).addTo(this);
        }
        for (Topic topic : normalData) {
            new TopicModel().topic(topic).id(topic.topicId).addTo(this);
        }
    }
}
