package com.cymevio.pl.lib_core.epoxy;

/**
 * What a list shows: its content, the first load, a message for no data, or the network error with retry.
 */
public enum EpoxyViewState {
    CONTENT, LOADING, EMPTY_WITH_MESSAGE, NET_ERROR
}
