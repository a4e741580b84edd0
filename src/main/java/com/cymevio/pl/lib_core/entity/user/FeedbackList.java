package com.cymevio.pl.lib_core.entity.user;

import java.util.List;

/**
 * The user's feedback and the replies to it, oldest first.
 */
public class FeedbackList {
    public List<Feedback> list;
}
