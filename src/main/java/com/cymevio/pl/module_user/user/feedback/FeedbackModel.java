/*
 * Epoxy model for one message in the feedback conversation, shown as a right-hand bubble for type
 * "feedback" and a left-hand bubble for type "reply". bind picks the side from data.type by
 * toggling the visibility of the two layouts in item_feedback. On the right side it also loads the
 * signed-in user's portrait as a circle. setData must be called before binding for anything to
 * change; with null data, bind leaves the holder's views as they were.
 */
package com.cymevio.pl.module_user.user.feedback;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.pl.lib_core.entity.user.Feedback;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;

/**
 * 我的反馈界面反馈单个内容
 */
public class FeedbackModel extends EpoxyModelWithHolder<FeedbackModel.ViewHolder> {
    Feedback data;

    public FeedbackModel setData(@NonNull Feedback data) {
        this.data = data;
        return this;
    }

    @Override
    protected ViewHolder createNewHolder() {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_feedback;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        if (data != null) {
            // Any type other than these two changes neither the layouts nor the text.
            if (data.type.equals("feedback")) {
                //用户（右）
                holder.rlFeedbackLeft.setVisibility(View.GONE);
                holder.rlFeedbackRight.setVisibility(View.VISIBLE);
                // The avatar comes from UserManager's current user rather than from data, and the
                // placeholder shows until the image loads.
                ImageLoader.getInstance().load(UserManager.getInstance().getUser().portrait)
                 .placeHolder(R.drawable.holder_user_108)
                 .transform(new CircleTransformation())
                 .into(holder.ivFeedbackRight);
                holder.tvFeedbackRight.setText(data.content);
            } else if (data.type.equals("reply")) {
                //客服（左）
                holder.rlFeedbackLeft.setVisibility(View.VISIBLE);
                holder.rlFeedbackRight.setVisibility(View.GONE);
                // The left side sets only the text; this code gives ivFeedbackLeft no image.
                holder.tvFeedbackLeft.setText(data.content);
            }
        }
    }

    static class ViewHolder extends NsgEpoxyHolder {
        @BindView(R2.id.rlFeedbackLeft)
        RelativeLayout rlFeedbackLeft;
        @BindView(R2.id.rlFeedbackRight)
        RelativeLayout rlFeedbackRight;
        @BindView(R2.id.ivFeedbackLeft)
        ImageView ivFeedbackLeft;
        @BindView(R2.id.tvFeedbackLeft)
        TextView tvFeedbackLeft;
        @BindView(R2.id.ivFeedbackRight)
        ImageView ivFeedbackRight;
        @BindView(R2.id.tvFeedbackRight)
        TextView tvFeedbackRight;

    }
}
