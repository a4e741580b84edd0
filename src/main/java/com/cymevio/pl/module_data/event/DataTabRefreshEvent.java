package com.cymevio.pl.module_data.event;

/**
 * Posted when the ranking or history tab is selected; the pagers there go back to their first page.
 */
public class DataTabRefreshEvent {
}
