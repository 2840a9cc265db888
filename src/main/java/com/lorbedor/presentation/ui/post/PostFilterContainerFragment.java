/*
 * Hosts the post filter pages inside one FrameLayout and moves between them through the child
 * fragment manager. initData installs the main filter page, which gets the shared mPostFilter in
 * its arguments, without adding a back stack entry. The goto methods push the type, time or group
 * page on top with add, naming each back stack entry after the page's class. gotoPreviousPage pops
 * the top entry and drops the cached page with the matching name, so the next visit builds that
 * page again. Every page is given this fragment as its container view, which is how the pages ask
 * to navigate.
 */
package com.lorbedor.presentation.ui.post;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.domain.viewdata.post.vm.PostGroupVM;
import com.lorbedor.domain.viewdata.post.vm.PostProjectVM;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.model.PostFilter;
import com.lorbedor.presentation.ui.post.view.IPostFilterContainerView;
import com.lorbedor.presentation.util.app.InsetsHelper;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

public class PostFilterContainerFragment extends BaseFragmentV2 implements IPostFilterContainerView {

    /**
     * Package-visible so PostFilterContainerFragment$$ViewBinder can assign it and clear it.
     */
    FrameLayout mFlContainer;

    private PostFilterFragment mPostFilterFragment;
    private PostFilterTypeFragment mPostFilterTypeFragment;
    private PostFilterTimeFragment mPostFilterTimeFragment;
    private PostFilterGroupFragment mPostFilterGroupFragment;

    /**
     * Starts as an empty PostFilter. PostFilterContainerFragmentBundler's Parser.into overwrites
     * it when the arguments carry a filter under its key.
     */
    public PostFilter mPostFilter = new PostFilter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_filter_container;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected void setView() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils.getStatusBarHeight(getActivity());
        InsetsHelper.applyFragmentWithTopBottom(getActivity().getWindow(), mFlContainer);
    }

    @Override
    protected void initData() {
        // The main page is built once and then reused. replace clears whatever is already in the
        // container, and because no back stack entry is added, gotoPreviousPage can never pop this
        // page.
        if (mPostFilterFragment == null) {
            mPostFilterFragment = Bundler.postFilterFragment()
                    .mPostFilter(mPostFilter)
                    .create();
            mPostFilterFragment.setPostFilterContainerView(this);
        }
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mPostFilterFragment).commit();
    }

    @Override
    public void gotoFilterTypePage() {
        // Unlike the time and group pages, the type page is rebuilt on every call, and the new
        // instance overwrites the earlier reference.
        mPostFilterTypeFragment = Bundler.postFilterTypeFragment()
                .create();
        mPostFilterTypeFragment.setPostFilterContainerView(this);
        gotoPage(mPostFilterTypeFragment);
    }

    @Override
    public void gotoFilterTimePage() {
        if (mPostFilterTimeFragment == null) {
            mPostFilterTimeFragment = Bundler.postFilterTimeFragment()
                    .create();
            mPostFilterTimeFragment.setPostFilterContainerView(this);
        }
        gotoPage(mPostFilterTimeFragment);
    }

    @Override
    public void gotoFilterProjectPage(PostProjectVM postProjectVM) {
        // The project path and the personal path share the same group page. Each call sets the
        // project and the group list again, so a reused instance does not keep data from the other
        // path.
        if (mPostFilterGroupFragment == null) {
            mPostFilterGroupFragment = Bundler.postFilterGroupFragment()
                    .create();
            mPostFilterGroupFragment.setPostFilterContainerView(this);
        }
        mPostFilterGroupFragment.setPostProjectVM(postProjectVM);
        List<PostGroupVM> groups = postProjectVM.getGroups();
        mPostFilterGroupFragment.setPostGroupVMList((ArrayList) groups);
        gotoPage(mPostFilterGroupFragment);
    }

    @Override
    public void gotoFilterPersonalPage(List<PostGroupVM> postGroupVMS) {
        if (mPostFilterGroupFragment == null) {
            mPostFilterGroupFragment = Bundler.postFilterGroupFragment().create();
            mPostFilterGroupFragment.setPostFilterContainerView(this);
        }
        mPostFilterGroupFragment.setPostProjectVM(null);
        mPostFilterGroupFragment.setPostGroupVMList(postGroupVMS);
        gotoPage(mPostFilterGroupFragment);
    }

    @Override
    public boolean gotoPreviousPage() {
        // Example: after gotoFilterTimePage from the main page, the count is 1 and entry 0 is
        // named PostFilterTimeFragment. The time page reference is cleared, the entry is popped
        // and true is returned. With no entries the method returns false and changes nothing,
        // leaving the caller to handle the back action.
        int backStackEntryCount = getChildFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            String name = getChildFragmentManager().getBackStackEntryAt(backStackEntryCount - 1).getName();
            // These names match only because gotoPage names each entry after the page's simple
            // class name. Renaming a page class or changing that naming would stop the cached
            // reference from being reset.
            if (TextUtils.equals(PostFilterTypeFragment.class.getSimpleName(), name)) {
                mPostFilterTypeFragment = null;
            } else if (TextUtils.equals(PostFilterTimeFragment.class.getSimpleName(), name)) {
                mPostFilterTimeFragment = null;
            } else if (TextUtils.equals(PostFilterGroupFragment.class.getSimpleName(), name)) {
                mPostFilterGroupFragment = null;
            }
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public void gotoPage(Fragment fragment) {
        // add keeps the previous page in the container beneath the new one. The back stack entry
        // lets popBackStack remove just this page.
        getChildFragmentManager().beginTransaction().add(R.id.fl_container, fragment)
                .addToBackStack(fragment.getClass().getSimpleName()).commit();
    }
}
