package com.cymevio.pl.lib_core.widget.easybanner;

/**
 * Makes the holder of one banner page.
 */
public interface HolderCreator<T> {
    T createHolder();
}
