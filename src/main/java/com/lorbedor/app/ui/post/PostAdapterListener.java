package com.lorbedor.app.ui.post;

import com.lorbedor.app.models.Post;
import com.lorbedor.app.ui.addressbook.UserInfoActivity;

import in.workarounds.bundler.Bundler;

/**
 * A post of the feed opens in the post detail screen (request 101, which may send the changed or
 * deleted post back); its author opens their profile.
 */
class PostAdapterListener implements TrendsPostAdapter.OnPostListener {

    private final TrendsActivity activity;

    PostAdapterListener(TrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPostClick(int position, Post post) {
        if (post.id == null) {
            return;
        }
        activity.mEnterDetailPosition = position;
        activity.mNewPostAdapter.setSelectedPosition(position);
        activity.startActivityForResult(Bundler.postDetailActivity(post.id).intent(activity), 101);
    }

    @Override
    public void onUserClick(int position, Post post) {
        if (post.user != null) {
            UserInfoActivity.actionStartContacts(activity, post.user);
        }
    }
}
