package com.lorbedor.presentation.ui.post.view;

import androidx.fragment.app.Fragment;

import com.lorbedor.domain.viewdata.post.vm.PostGroupVM;
import com.lorbedor.domain.viewdata.post.vm.PostProjectVM;

import java.util.List;

/**
 * The drawer that stacks the feed's filter pages (PostFilterContainerFragment).
 */
public interface IPostFilterContainerView {

    void gotoFilterTypePage();

    void gotoFilterTimePage();

    /**
     * The groups of one organisation.
     */
    void gotoFilterProjectPage(PostProjectVM postProjectVM);

    /**
     * The user's groups outside any organisation.
     */
    void gotoFilterPersonalPage(List<PostGroupVM> postGroupVMS);

    /**
     * Closes the top page; false when only the main page is left.
     */
    boolean gotoPreviousPage();

    void gotoPage(Fragment fragment);
}
