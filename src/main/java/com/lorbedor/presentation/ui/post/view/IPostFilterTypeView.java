package com.lorbedor.presentation.ui.post.view;

/**
 * The filter page that picks a post type (PostFilterTypeFragment).
 */
public interface IPostFilterTypeView {

    /**
     * Checks the box of the current type only.
     */
    void initCheckBoxes();

    void selectPostType(int type);
}
