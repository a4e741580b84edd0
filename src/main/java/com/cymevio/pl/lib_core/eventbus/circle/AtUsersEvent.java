package com.cymevio.pl.lib_core.eventbus.circle;

import com.cymevio.pl.lib_core.entity.user.UserWrapper;

import java.util.List;

/**
 * The users picked on the @ screen, handed back to the input bar that opened it.
 */
public class AtUsersEvent {
    public List<UserWrapper> atUserList;

    public AtUsersEvent(List<UserWrapper> atUserList) {
        this.atUserList = atUserList;
    }
}
