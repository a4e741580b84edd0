package com.cymevio.pl.lib_core.entity.circle;

import java.io.Serializable;

/**
 * A post in the community. The timestamp (epoch milliseconds) is the paging key.
 */
public class Topic implements Serializable {
    public String topicId;
    public String sectionId;
    public String userId;
    public String nickName;
    public String portrait;
    public String content;
    public long timestamp;
}
