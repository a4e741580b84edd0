/*
 * An Epoxy row for one community topic. topic() stores the post. bind() loads the author's
 * portrait as a circle with a placeholder through ImageLoader, shows the nickname, a time relative
 * to now and the text, and sets a tap that routes to /circle/topic with the topic id as "id". The
 * holder caches the row and its four child views once per created view.
 */
package com.cymevio.pl.lib_core.epoxy;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;

/**
 * A topic row: author, time and text; a tap opens the topic.
 */
public class TopicModel extends EpoxyModelWithHolder<TopicModel.Holder> {
    /**
     * Must be set through topic() before bind, which reads it without a null check.
     */
    private Topic topic;

    public TopicModel topic(Topic topic) {
        this.topic = topic;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_topic;
    }

    @Override
    protected Holder createNewHolder() {
        return new Holder();
    }

    @Override
    public void bind(Holder holder) {
        super.bind(holder);
        ImageLoader.getInstance().load(topic.portrait)
                .placeHolder(R.drawable.holder_user_108)
                .transform(new CircleTransformation())
                .into(holder.avatar);
        holder.name.setText(topic.nickName);
        // The timestamp is taken as epoch milliseconds; a post from one hour ago shows as "1 hour
        // ago" in English.
        holder.time.setText(DateUtils.getRelativeTimeSpanString(topic.timestamp));
        holder.content.setText(topic.content);
        // The listener is reset on every bind, so a recycled view opens the topic it now shows.
        holder.itemView.setOnClickListener(v ->
                ARouter.getInstance().build("/circle/topic").withSerializable("id", topic.topicId).navigation());
    }

    static class Holder extends EpoxyHolder {
        /**
         * Kept so that bind can set the click listener on the whole row.
         */
        View itemView;
        ImageView avatar;
        TextView name;
        TextView time;
        TextView content;

        @Override
        protected void bindView(View itemView) {
            this.itemView = itemView;
            avatar = itemView.findViewById(R.id.topicAvatar);
            name = itemView.findViewById(R.id.topicName);
            time = itemView.findViewById(R.id.topicTime);
            content = itemView.findViewById(R.id.topicContent);
        }
    }
}
