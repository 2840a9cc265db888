package com.lorbedor.presentation.ui.post.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The page that picks where a post goes (SelectPostRangeActivity).
 */
public interface ISelectPostRangePresenter extends IPresenter {

    /**
     * The organisations and groups the user may send to.
     */
    void getSendRange();
}
