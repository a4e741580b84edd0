package com.cymevio.pl.lib_core.widget.easybanner;

/**
 * A banner page was tapped; position is the index in the banner's data.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
