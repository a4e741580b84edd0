package com.cymevio.pl.module_data.event;

/**
 * Asks the player ranking page to reload for another season (id) and time.
 */
public class DataEvent {
    public int id;
    public String time;

    public DataEvent(int id, String time) {
        this.id = id;
        this.time = time;
    }
}
