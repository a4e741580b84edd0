package com.cymevio.pl.lib_core.entity.user;

/**
 * A user as others see it: name, avatar and counts.
 */
public class UserWrapper {
    public String userId;
    public String nickName;
    public String portrait;
    public String topicCount;
    public String fansCount;
    public String attentionCount;
}
