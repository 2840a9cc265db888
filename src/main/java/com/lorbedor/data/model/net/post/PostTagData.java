package com.lorbedor.data.model.net.post;

import java.util.List;

/**
 * The tags of posts.
 */
public class PostTagData {

    public List<String> tags;
}
