package com.lorbedor.presentation.ui.post.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The main filter page of the feed (PostFilterFragment).
 */
public interface IPostFilterPresenter extends IPresenter {

    /**
     * The organisations and groups the feed can be filtered by.
     */
    void getSelectableRange();
}
