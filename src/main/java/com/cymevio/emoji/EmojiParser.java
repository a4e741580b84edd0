package com.cymevio.emoji;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's emoji set. Text keeps an emoji as its tag ("[微笑]"); parse turns the tags into the emoji
 * characters for display.
 */
public class EmojiParser {
    private static final String[][] EMOJIS = {
            {"[微笑]", "\uD83D\uDE42"}, {"[大笑]", "\uD83D\uDE03"}, {"[眨眼]", "\uD83D\uDE09"},
            {"[流泪]", "\uD83D\uDE22"}, {"[生气]", "\uD83D\uDE20"}, {"[惊讶]", "\uD83D\uDE2E"},
            {"[酷]", "\uD83D\uDE0E"}, {"[爱心]", "\u2764"}, {"[赞]", "\uD83D\uDC4D"},
            {"[鼓掌]", "\uD83D\uDC4F"}, {"[足球]", "\u26BD"}, {"[奖杯]", "\uD83C\uDFC6"},
            {"[火]", "\uD83D\uDD25"}, {"[庆祝]", "\uD83C\uDF89"}
    };
    private static List<EmojiItem> items;

    public static class EmojiItem {
        public final String tag;
        public final String emoji;

        EmojiItem(String tag, String emoji) {
            this.tag = tag;
            this.emoji = emoji;
        }
    }

    public static synchronized List<EmojiItem> getEmojis() {
        if (items == null) {
            List<EmojiItem> list = new ArrayList<>();
            for (String[] e : EMOJIS) {
                list.add(new EmojiItem(e[0], e[1]));
            }
            items = Collections.unmodifiableList(list);
        }
        return items;
    }

    /**
     * "进球了[大笑][足球]" gives "进球了😃⚽"; unknown tags stay as they are.
     */
    public static String parse(String text) {
        if (text == null || text.indexOf('[') < 0) {
            return text;
        }
        for (EmojiItem item : getEmojis()) {
            text = text.replace(item.tag, item.emoji);
        }
        return text;
    }
}
