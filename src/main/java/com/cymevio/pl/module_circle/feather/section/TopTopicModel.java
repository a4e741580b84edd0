/*
 * Epoxy model for one pinned topic row. setData supplies the topic, and bind shows its emoji text
 * and opens the topic screen with the topic's id when the row is tapped.
 */
package com.cymevio.pl.module_circle.feather.section;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.emoji.EmojiTextView;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.R2;

public class TopTopicModel extends EpoxyModelWithHolder<TopTopicModel.ViewHolder>{
    Topic data;

    Context context;

    /**
     * Returns this so callers can chain it. bind reads data, so setData must run first.
     */
    public TopTopicModel setData(@NonNull Topic data, Context context){
        this.data = data;
        this.context = context;
        return this;
    }

    @Override
    protected ViewHolder createNewHolder() {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_topic_top;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.tvTop.setEmojiText(data.content);
        // The lambda reads data when the row is tapped, so the id comes from the topic this model
        // holds at that moment.
        holder.rlTop.setOnClickListener(view -> ARouter.getInstance().build("/circle/topic").withSerializable("id",data.topicId).navigation());
    }


    static class ViewHolder extends NsgEpoxyHolder{
        @BindView(R2.id.tvTop)
        EmojiTextView tvTop;

        @BindView(R2.id.rlTop)
        RelativeLayout rlTop;
    }
}
