package com.lorbedor.data.model.net.discussion;

import java.util.List;

/**
 * A page of comments with the total count.
 */
public class DiscussionData {

    public int count;
    public List<Discussion> discussions;
}
