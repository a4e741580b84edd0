package com.cymevio.pl.lib_core.entity.user;

import java.util.List;

/**
 * One page of system messages; pages are numbered from 1.
 */
public class Message {
    public int page;
    public boolean hasNext;
    public List<Item> list;

    public static class Item {
        public String messageId;
        public String title;
        public String content;
        public long timestamp;
    }
}
