package com.cymevio.pl.lib_core.eventbus.circle;

/**
 * Posted after the user published a topic; the section's list reloads.
 */
public class PostEvent {
}
