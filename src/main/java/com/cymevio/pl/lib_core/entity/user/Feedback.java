package com.cymevio.pl.lib_core.entity.user;

/**
 * One line of the feedback conversation: the user's own text (type "feedback") or the staff's
 * answer (type "reply").
 */
public class Feedback {
    public String type;
    public String content;
    public long timestamp;
}
