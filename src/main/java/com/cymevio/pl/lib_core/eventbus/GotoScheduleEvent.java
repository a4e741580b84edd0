package com.cymevio.pl.lib_core.eventbus;

/**
 * Sticky: the compete page should show the schedule.
 */
public class GotoScheduleEvent {
}
