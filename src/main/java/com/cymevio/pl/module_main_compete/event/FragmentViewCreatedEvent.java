package com.cymevio.pl.module_main_compete.event;

import android.view.View;

/**
 * A page of the match detail has its view: position is the page (0 = data).
 */
public class FragmentViewCreatedEvent {
    public final View view;
    public final int position;

    public FragmentViewCreatedEvent(View view, int position) {
        this.view = view;
        this.position = position;
    }
}
