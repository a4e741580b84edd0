/*
 * Accumulates system message pages into one list and builds a SystemMessageModel for each item,
 * keyed by messageId. setData starts over from a first page and addMessage appends later ones, and
 * both record the page to request next.
 */
package com.cymevio.pl.module_user.user.systemmessage;

import android.content.Context;

import com.cymevio.pl.lib_core.entity.user.Message;
import com.cymevio.pl.lib_core.epoxy.BaseListController;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of system messages loaded so far.
 */
public class SystemMessageController extends BaseListController {
    private final List<Message.Item> items = new ArrayList<>();
    private int nextPageNumber;

    public SystemMessageController() {
        // Epoxy drops models whose id repeats, such as a messageId that turns up again on an
        // appended page.
        setFilterDuplicates(true);
    }

    public void setData(Message message, Context context) {
        items.clear();
        addMessage(message);
    }

    public void addMessage(Message message) {
        if (message.list != null) {
            items.addAll(message.list);
        }
        // Example: page 2 with hasNext gives 3; page 2 without it gives 0, meaning there is no
        // further page.
        nextPageNumber = message.hasNext ? message.page + 1 : 0;
    }

    /**
     * The page to load next, 0 when the last page is shown.
     */
    public int getNextPageNumber() {
        return nextPageNumber;
    }

    @Override
    protected void buildContentModels() {
        for (Message.Item item : items) {
            new SystemMessageModel().setData(item).id(item.messageId).addTo(this);
        }
    }
}
