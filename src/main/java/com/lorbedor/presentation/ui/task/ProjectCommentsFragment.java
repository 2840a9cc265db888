/*
 * Shows a project's discussion comments in a list that ProjectCommentsPresenter fills; the
 * presenter is given the folder id during injection and pushes pages back through renderData and
 * setHasMore. Every onResume asks for a refresh, and scrolling down to the last loaded item while
 * mHasMore is set asks for the next page. A tap on a reply opens NewSendPostActivity aimed at that
 * comment, a tap on an avatar opens the contact page, and a long press either offers to delete the
 * user's own comment or copies the text. mList is shared with the adapter, so each change to it is
 * followed by a notify call.
 */
package com.lorbedor.presentation.ui.task;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.viewholder.ReplyViewHolder;
import com.lorbedor.presentation.ui.post.NewSendPostActivity;
import com.lorbedor.presentation.ui.task.adapter.ProjectCommentsAdapter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.presenter.ProjectCommentsPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.util.view.DialogBuilder;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The comments tab of a project, newest first; reloaded when the page shows again (after a
 * comment was written). Tapping a comment answers it; a long press on one's own comment deletes
 * it, on another's copies it.
 */
@RequireBundler
public class ProjectCommentsFragment extends BaseFragmentV2 implements ITaskCommentView {

    /**
     * Filled by DaggerTaskComponent in initInjector; it is null before that.
     */
    @Inject
    ProjectCommentsPresenter<ITaskCommentView> mPresenter;

    /**
     * Only forwarded unchanged to the reply screen.
     */
    @Arg(optional = true)
    ArrayList<Contact> mMembers;

    @Arg(optional = true)
    String companyId;

    /**
     * Required argument; it is passed to the presenter, the adapter and the reply screen.
     */
    @Arg
    String folderId;

    /**
     * Owned here and handed to the adapter by reference, so clearing or appending to it changes
     * what the adapter shows once it is notified.
     */
    private final List<DiscussionVM> mList = new ArrayList<>();
    private ProjectCommentsAdapter mAdapter;
    private OnTaskCommentDeletedListener mOnTaskCommentDeletedListener;
    /**
     * Set only through setHasMore; it stays false until the presenter reports more pages, so
     * scrolling loads nothing before that.
     */
    private boolean mHasMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_comments;
    }

    @Override
    protected void initInjector() {
        DaggerTaskComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // The @Arg fields are filled here, before setFolderId, so the presenter receives the
        // passed folder id and not null.
        Bundler.inject(this);
        mPresenter.setFolderId(folderId);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.rv_project_comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built after initInjector has set folderId, and it shares mList.
        mAdapter = new ProjectCommentsAdapter(mList, folderId);
        mAdapter.setActionListener(new ReplyViewHolder.ReplyActionListener() {
            @Override
            public void onReplyClick(int position) {
                // position is used directly as an index into mList.
                DiscussionVM vm = mList.get(position);
                // When the comment has no user, the reply name is null.
                Bundler.newSendPostActivity(NewSendPostActivity.SendType.REPLY_PROJECT, folderId, vm.getId(), ProjectCommentsFragment.class)
                        .mReply2UserName(vm.getUser() != null ? vm.getUser().fullName : null)
                        .mMembers(mMembers)
                        .start(getActivity());
            }

            @Override
            public void onAvatarClick(Contact user) {
                Bundler.contactDetailActivity(user.contactId).start(getActivity());
            }

            @Override
            public void onItemLongClick(int position, String content) {
                DiscussionVM vm = mList.get(position);
                // Deletion is offered only when the author's contact id equals the current account
                // id; a missing user or id falls through to copying.
                if (vm.getUser() != null && vm.getUser().contactId != null
                        && vm.getUser().contactId.equals(mPresenter.getCurUserAccountId())) {
                    confirmDelete(vm);
                } else {
                    AppUtil.copy(content);
                    showMsg(R.string.copy_success);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // dy > 0 ignores upward scrolls. For example, with 20 comments loaded and more
                // pending, loadMore is called once item 19 becomes visible.
                if (dy > 0 && mHasMore && lm.findLastVisibleItemPosition() >= mList.size() - 1) {
                    mPresenter.loadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first display and the return from the reply screen,
        // so a newly sent reply shows up.
        refresh();
    }

    private void confirmDelete(final DiscussionVM vm) {
        new DialogBuilder(getActivity())
                .title(R.string.task_comment_delete_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mPresenter.deleteComment(vm.getId()).subscribe(new SimpleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean deleted) {
                                // The comment is looked up again because the list may have been
                                // reloaded while the dialog was open; -1 means it is no longer
                                // listed and nothing is removed.
                                int index = mList.indexOf(vm);
                                if (index != -1) {
                                    mList.remove(index);
                                    mAdapter.notifyDataSetChanged();
                                }
                                // The listener is optional and is set through
                                // setOnTaskCommentDeletedListener.
                                if (mOnTaskCommentDeletedListener != null) {
                                    mOnTaskCommentDeletedListener.onTaskCommentDeleted();
                                }
                            }
                        });
                    }
                })
                .show();
    }

    @Override
    public void refresh() {
        // The null check makes refresh a no-op while the presenter is not yet injected.
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void renderData(List data, boolean isRefresh) {
        // A refresh replaces the list, and any other call appends a page. For example, a refresh
        // with 10 comments followed by loadMore with 10 leaves 20; a null page only triggers the
        // notify.
        if (isRefresh) {
            mList.clear();
        }
        if (data != null) {
            mList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    @Override
    public void setOnTaskCommentDeletedListener(OnTaskCommentDeletedListener onTaskCommentDeletedListener) {
        mOnTaskCommentDeletedListener = onTaskCommentDeletedListener;
    }
}
