/*
 * Epoxy row for one Message.Item: setData stores the item, the layout is item_system_message, and
 * bind writes the title, the content and a formatted send time into the holder's views.
 */
package com.cymevio.pl.module_user.user.systemmessage;

import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.pl.lib_core.entity.user.Message;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One system message: title, text and the time it was sent.
 */
public class SystemMessageModel extends EpoxyModelWithHolder<SystemMessageModel.ViewHolder> {
    /**
     * Must be set before bind, which dereferences it.
     */
    Message.Item data;

    public SystemMessageModel setData(Message.Item data) {
        this.data = data;
        return this;
    }

    @Override
    protected ViewHolder createNewHolder() {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_system_message;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.tvMessageTitle.setText(data.title);
        holder.tvMessageContent.setText(data.content);
        // The timestamp is read as epoch milliseconds in the device's time zone; for example, 0
        // shows as 1970-01-01 08:00 under UTC+8. Locale.CHINA fixes the formatting locale, not the
        // zone.
        holder.tvMessageTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(data.timestamp)));
    }

    static class ViewHolder extends NsgEpoxyHolder {
        @BindView(R2.id.tvMessageTitle)
        TextView tvMessageTitle;
        @BindView(R2.id.tvMessageContent)
        TextView tvMessageContent;
        @BindView(R2.id.tvMessageTime)
        TextView tvMessageTime;
    }
}
