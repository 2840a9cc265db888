package com.lorbedor.presentation.ui.post.event;

import com.lorbedor.presentation.ui.post.model.PostFilter;

/**
 * The feed must load again from the top with mPostFilter.
 */
public class UpdatePostEvent {
    public PostFilter mPostFilter;

    public UpdatePostEvent(PostFilter postFilter) {
        mPostFilter = postFilter;
    }
}
