/*
 * No payload: receiving an instance is the whole message.
 */
package com.cymevio.pl.lib_core.eventbus;

public class GotoRankEvent {
}
