package com.cymevio.pl.lib_core.eventbus;

/**
 * Posted when topics changed elsewhere (e.g. one was deleted or commented); lists of topics reload.
 */
public class TopicRefreshEvent {
}
