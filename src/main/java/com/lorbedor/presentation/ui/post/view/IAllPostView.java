package com.lorbedor.presentation.ui.post.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The feed's module screen (AllPostActivity).
 */
public interface IAllPostView extends IBaseView {

    /**
     * From the guide page: offers to create a group (of an organisation when the user has one,
     * hasProject) or goes straight to creating one.
     */
    void showGroupCreateDialog(Boolean hasProject);
}
