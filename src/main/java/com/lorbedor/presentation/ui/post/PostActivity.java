/*
 * Hosts a single PostListFragment in the common container and picks the screen title from the
 * launch extras mPostTye and mSourceTitle. Bundler.inject in initInjector is what fills those
 * fields, and mSourceId is passed on to the fragment, which does the loading.
 */
package com.lorbedor.presentation.ui.post;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

/**
 * A page of posts: those of a group, a user (opened from the contact card) or a tag, as
 * PostListFragment lists them, under the given title.
 */
public class PostActivity extends BaseActivityV2 {

    int mPostTye;
    String mSourceId;
    String mSourceTitle;

    private PostListFragment mPostListFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_container;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // Null: this screen has no presenter of its own.
        return null;
    }

    @Override
    protected void setView() {
        // A non-empty given title wins; otherwise GROUP_POST gets the group-trends title and every
        // other type the general trends title.
        if (!TextUtils.isEmpty(mSourceTitle)) {
            setTitle(mSourceTitle);
        } else if (mPostTye == PostListActivity.PostType.GROUP_POST) {
            setTitle(R.string.group_trends);
        } else {
            setTitle(R.string.trend);
        }
    }

    @Override
    protected void initData() {
        // The null check keeps this activity instance to one fragment; commitAllowingStateLoss
        // lets the replace run even after state was saved, in which case that transaction is not
        // part of the saved state.
        if (mPostListFragment == null) {
            mPostListFragment = Bundler.postListFragment(mPostTye, mSourceId).create();
            getSupportFragmentManager().beginTransaction().replace(R.id.common_container, mPostListFragment).commitAllowingStateLoss();
        }
    }
}
