/*
 * A PtrFrameLayout that installs the library's classic header in every constructor.
 */
package com.cymevio.pl.lib_core.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to refresh with the classic header.
 */
public class NsgPtrLayout extends PtrFrameLayout {

    public NsgPtrLayout(Context context) {
        this(context, null);
    }

    public NsgPtrLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NsgPtrLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        setHeaderView(header);
        // Registering the header as a UI handler lets it follow the pull and refresh states;
        // setHeaderView alone only places it.
        addPtrUIHandler(header);
    }
}
