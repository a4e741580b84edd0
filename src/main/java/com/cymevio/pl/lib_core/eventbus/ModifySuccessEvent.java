package com.cymevio.pl.lib_core.eventbus;

/**
 * Posted after the user's data changed; the tip tells what.
 */
public class ModifySuccessEvent {
    private final String tip;

    public ModifySuccessEvent(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }
}
