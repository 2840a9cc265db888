package com.lorbedor.presentation.ui.post.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The page that picks a tag for a post (SelectPostTagActivity).
 */
public interface ISelectPostTagPresenter extends IPresenter {

    /**
     * The tags used in the feed that contain keywords (empty: all of them).
     */
    void getCommonTags(String keywords);
}
