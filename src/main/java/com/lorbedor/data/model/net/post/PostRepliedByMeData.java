package com.lorbedor.data.model.net.post;

import java.util.List;

/**
 * A page of posts the user replied to.
 */
public class PostRepliedByMeData {

    public List<Post> posts;
}
