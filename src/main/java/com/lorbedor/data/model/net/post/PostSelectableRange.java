package com.lorbedor.data.model.net.post;

import java.util.List;

/**
 * Where the user may send a post: the organisations and their groups.
 */
public class PostSelectableRange {

    public List<PostProject> projects;
}
