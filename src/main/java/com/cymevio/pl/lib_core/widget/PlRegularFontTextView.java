/*
 * Text view that sets its typeface to the pl_regular font resource when it is built. Every
 * constructor path ends in init, and the two shorter constructors use textViewStyle as the default
 * style attribute. A later setTypeface call still replaces the font.
 */
package com.cymevio.pl.lib_core.widget;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.cymevio.pl.lib_res.R;

public class PlRegularFontTextView extends AppCompatTextView {

    public PlRegularFontTextView(Context context) {
        this(context, null);
    }

    public PlRegularFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PlRegularFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setTypeface(ResourcesCompat.getFont(context, R.font.pl_regular));
    }
}
