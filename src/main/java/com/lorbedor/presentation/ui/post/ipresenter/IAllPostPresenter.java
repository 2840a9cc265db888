package com.lorbedor.presentation.ui.post.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The feed's module screen (AllPostActivity).
 */
public interface IAllPostPresenter extends IPresenter {

    /**
     * Asks whether the user belongs to an organisation, then lets the view offer group creation.
     */
    void getHasProject();
}
