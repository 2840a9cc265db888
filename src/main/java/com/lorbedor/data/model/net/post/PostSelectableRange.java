package com.lorbedor.data.model.net.post;

import java.util.List;

/**
 * Where the user may send a post (or filter the feed by): the organisations and their groups, and
 * the user's groups outside any organisation (groups).
 */
public class PostSelectableRange {

    public List<PostProject> projects;

    public List<PostGroup> groups;
}
