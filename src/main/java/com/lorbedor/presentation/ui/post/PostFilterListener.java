package com.lorbedor.presentation.ui.post;

import com.lorbedor.domain.viewdata.post.vm.PostGroupVM;
import com.lorbedor.presentation.ui.post.model.PostFilter;

import java.util.Calendar;

/**
 * The screen that owns the feed filter (AllPostActivity, PostListActivity). The filter pages in
 * the drawer read and change it through these calls; each setter posts the matching change event.
 */
public interface PostFilterListener {

    PostFilter getPostFilter();

    Calendar getStartDate();

    void setStartDate(Calendar calendar);

    Calendar getEndDate();

    void setEndDate(Calendar calendar);

    /**
     * The post type (7 vote, 3 document, 2 picture, 1 link, 4 question, 8 video; -1 any).
     */
    int getType();

    void setType(int type);

    PostGroupVM getSelectedPostGroup();

    void setSelectedPostGroup(PostGroupVM selectedGroupVM);

    /**
     * Whose posts (-1 all, 1 mine, 2 mentioning me, 3 my favourites, -2 the ones I replied to, 5
     * the selected group's).
     */
    int getFilterType();

    void setFilterType(int filterType);

    void clearAllFilter();

    /**
     * The user is done with the filter pages.
     */
    void confirm();
}
