/*
 * Callback for a list row's retry button; StateModel calls it.
 */
package com.cymevio.pl.lib_core.epoxy;

public interface EpoxyModelListener {
    void onRetryClicked();
}
