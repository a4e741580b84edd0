/*
 * Builds a grid of tappable text cells, one per entry of EmojiParser.getEmojis() and in that
 * list's order, and reports a tapped cell's item to the listener set by
 * setOnEmojiItemClickListener.
 */
package com.cymevio.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * The emoji panel: one cell per emoji of EmojiParser; a tap hands the emoji to the listener.
 */
public class EmojiLayout extends GridLayout {
    private OnEmojiItemClickListener listener;

    public interface OnEmojiItemClickListener {
        void onEmojiItemClick(EmojiParser.EmojiItem emoji);
    }

    public EmojiLayout(Context context) {
        this(context, null);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
        // Converts 44 dp to pixels for the side of each square cell; at a density of 3 this gives
        // 132 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        for (EmojiParser.EmojiItem item : EmojiParser.getEmojis()) {
            TextView cell = new TextView(context);
            cell.setText(item.emoji);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            cell.setGravity(Gravity.CENTER);
            cell.setContentDescription(item.tag);
            // The listener field is read at tap time, so a listener set after construction serves
            // every cell, and taps before any listener is set do nothing.
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEmojiItemClick(item);
                }
            });
            addView(cell, new LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
        }
    }

    public void setOnEmojiItemClickListener(OnEmojiItemClickListener listener) {
        this.listener = listener;
    }
}
