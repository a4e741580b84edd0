package com.cymevio.pl.lib_core.model;

/**
 * The user's relation to a section (or another user): 0 followed, 2 not followed.
 */
public class RelationState {
    public int state;
    public String id;

    public RelationState(int state, String id) {
        this.state = state;
        this.id = id;
    }
}
