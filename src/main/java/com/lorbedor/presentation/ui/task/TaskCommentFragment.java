/*
 * Feeds a task's discussion into the paging list of BaseTaskDetailTabFragment, with
 * TaskCommentPresenter as the load-more presenter. initInjector injects the presenter, reads the
 * arguments and binds the task id to the presenter, then joins the event bus, which onDestroyView
 * leaves. The adapter item's listener maps taps to reply, profile, preview, map and delete actions
 * by position in mList. A confirmed delete removes the item locally and tells the optional
 * listener.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.R;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.post.PostAttachmentFolder;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.map.MapUtils;
import com.lorbedor.presentation.ui.post.NewSendPostActivity;
import com.lorbedor.presentation.ui.post.event.TaskReplyResultEvent;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.task.adapteritem.TaskCommentAdapterItem;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.presenter.TaskCommentPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * The comments tab of a task: its discussion, newest first. Tapping a comment replies to it, the
 * more button deletes it; a comment sent from the composer for this task reloads the list.
 */
@RequireBundler
public class TaskCommentFragment extends BaseTaskDetailTabFragment<DiscussionVM> implements ITaskCommentView {

    @Inject
    TaskCommentPresenter<ITaskCommentView> mPresenter;

    @Arg
    String mTaskId;

    @Arg(optional = true)
    String mTaskName;

    /**
     * Random for each fragment instance; handed to the reply dialog opened from onViewReplyClick.
     */
    private final String mEventBusId = UUID.randomUUID().toString();
    private OnTaskCommentDeletedListener mOnTaskCommentDeletedListener;

    @Override
    protected void initInjector() {
        // Dagger injection runs first so mPresenter exists, and Bundler second so mTaskId is set;
        // setTaskId needs both, so it must come after them.
        DaggerTaskComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        mPresenter.setTaskId(mTaskId);
        // Registered here and unregistered in onDestroyView, so replies sent while the view exists
        // reach onTaskReplySent.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindLoadMorePresenter() {
        return mPresenter;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected CommonEmptyLayout.EmptyOption getEmptyOption() {
        return new CommonEmptyLayout.EmptyOption()
                .mIconDrawableId(R.drawable.ic_task_comment_null)
                .mTitle(util().res().getString(R.string.task_comment_empty));
    }

    @Override
    public BaseAdapterItem createItem(int type) {
        return new TaskCommentAdapterItem(new TaskCommentAdapterItem.ActionListener() {
            @Override
            public void onItemLongClick(int position, String content) {
                AppUtil.copy(content);
                showMsg(R.string.copy_success);
            }

            @Override
            public void onReplyClick(int position) {
                // Positions index mList, the list shown by the adapter.
                DiscussionVM vm = mList.get(position);
                // The reply goes to this task and comment with this class as its source; a comment
                // without a user sends a null reply name.
                Bundler.newSendPostActivity(NewSendPostActivity.SendType.REPLY_TASK, mTaskId, vm.getId(), TaskCommentFragment.class)
                        .mReply2UserName(vm.getUser() != null ? vm.getUser().fullName : null)
                        .mSourceName(mTaskName)
                        .start(mActivity);
            }

            @Override
            public void onAvatarClick(int position) {
                Contact user = mList.get(position).getUser();
                // A comment without a user has no profile to open, so the tap is ignored.
                if (user != null) {
                    Bundler.contactDetailActivity(user.contactId).start(getActivity());
                }
            }

            @Override
            public void onImageClick(int position, ArrayList<? extends IPreviewModel> images) {
                // Hands all images of the comment, with the tapped index plus the task id and
                // name, to the previewer.
                PreviewUtil.previewNormalImages(getActivity(), images, position, 3, mTaskId, mTaskName);
            }

            @Override
            public void onFileClick(IPreviewModel file) {
                PreviewUtil.previewFile(getActivity(), file);
            }

            @Override
            public void onFolderClick(PostAttachmentFolder folder) {
                PreviewUtil.previewFolder(getActivity(), folder);
            }

            @Override
            public void onMoreAction(int position) {
                showDeleteDialog(mList.get(position));
            }

            @Override
            public void onLocationClick(int position) {
                MapUtils.selectOpenMapType(getActivity(), mList.get(position).getLocation());
            }

            @Override
            public void onViewReplyClick(int position) {
                // The raw Discussion supplies replyId, which the dialog opens on together with
                // this fragment's bus id and the task.
                Discussion discussion = mList.get(position).getData();
                Bundler.commentReplyDialogActivity(discussion.replyId, 3, TaskCommentFragment.class, mEventBusId, 3, mTaskId, mTaskName)
                        .start(getActivity());
            }
        }, true);
    }

    /**
     * Only the positive button deletes; dismissing the dialog leaves the comment.
     */
    private void showDeleteDialog(final DiscussionVM vm) {
        new DialogBuilder(getActivity())
                .title(R.string.task_comment_delete_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        deleteComment(vm);
                    }
                })
                .show();
    }

    private void deleteComment(final DiscussionVM vm) {
        // onNext updates the list whatever the Boolean holds; no reload follows, so the change
        // stays local until the next refresh.
        mPresenter.deleteComment(vm.getId()).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean deleted) {
                // Removed by object rather than position, so a list shifted since the dialog
                // opened still loses the right item.
                mList.remove(vm);
                // An empty list switches the adapter to its empty layout before the redraw.
                if (mList.isEmpty()) {
                    mAdapter.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
                // The listener is optional and runs after the list is updated.
                if (mOnTaskCommentDeletedListener != null) {
                    mOnTaskCommentDeletedListener.onTaskCommentDeleted();
                }
            }
        });
    }

    @Override
    public void setOnTaskCommentDeletedListener(OnTaskCommentDeletedListener onTaskCommentDeletedListener) {
        mOnTaskCommentDeletedListener = onTaskCommentDeletedListener;
    }

    /**
     * A comment was sent for this task: the newest page is loaded again.
     */
    @Subscribe
    public void onTaskReplySent(TaskReplyResultEvent event) {
        // Only events whose mId equals this task's id trigger a reload; events for other tasks and
        // any null field are ignored.
        if (event != null && mTaskId != null && mTaskId.equals(event.mId) && mPresenter != null) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the base teardown, so no event is delivered to a fragment without a
        // view.
        MDEventBus.getBus().unregister(this);
        super.onDestroyView();
    }
}
