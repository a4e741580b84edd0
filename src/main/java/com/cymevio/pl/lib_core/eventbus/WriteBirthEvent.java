package com.cymevio.pl.lib_core.eventbus;

/**
 * The birthday picked on the info screen, as yyyy-MM-dd.
 */
public class WriteBirthEvent {
    private final String birth;

    public WriteBirthEvent(String birth) {
        this.birth = birth;
    }

    public String getBirth() {
        return birth;
    }
}
