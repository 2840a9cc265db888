/*
 * Shows the comments on one worksheet row as a list tab and lets the user reply, copy, edit or
 * delete a comment, open its images, files, folders and locations, and follow or unfollow the row
 * from the options menu. initInjector builds the presenter, fills the argument fields and
 * registers on the event bus. onBeforeLoadData then passes the ids to the presenter and asks for
 * the follow status. The presenter answers through the IWorkSheetRowCommentView callbacks.
 * Comments added elsewhere arrive as bus events, and a deletion changes the inherited mList and
 * mAdapter only after the presenter confirms it. mFollowed and mFollowItem are shared between the
 * menu provider and setFollowedVisible, so the follow state can arrive before or after the menu is
 * built.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorbedor.R;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.utils.SpannableUtil;
import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.post.PostAttachmentFolder;
import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.map.MapUtils;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.task.BaseTaskDetailTabFragment;
import com.lorbedor.presentation.ui.task.adapteritem.TaskCommentAdapterItem;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapteritem.WorkSheetCommentAdapterItem;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventCommentReplyClick;
import com.lorbedor.presentation.ui.worksheet.event.EventCommentReplyDeleteClick;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkRecordCommentCount;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetCommentAdd;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRowCommentView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.Toastor;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class WorkSheetRowCommentFragment extends BaseTaskDetailTabFragment<DiscussionVM> implements IWorkSheetRowCommentView {

    /**
     * The parser in WorkSheetRowCommentFragmentBundler assigns these fields directly, and only for
     * keys present in the arguments, so a missing key leaves the field null or false.
     */
    String mWorkId;
    String mId;
    Class mClass;
    String mViewId;
    public FileUploadGroupParam mFileUploadGroupParam;
    String mRowName;
    String mExtendId;
    boolean isFromBin;
    /**
     * The part before the first "|" is used as the worksheet id, while onCommentAddSuccess
     * compares events against the whole string.
     */
    String mSourceId;
    String mInstanceId;
    String mAppId;

    @Inject
    IWorkSheetRowPresenter mPresenter;
    /**
     * This id is random for each instance and is handed to the reply dialog. The reply handlers
     * pass it to event.check together with this class, so they act only on events raised for this
     * fragment.
     */
    String mEventBusId = UUID.randomUUID().toString();
    /**
     * Holds the folder between onFolderClick and the presenter's getUserRootExist answer.
     */
    private PostAttachmentFolder mFolder;
    private ITaskCommentView.OnTaskCommentDeletedListener mOnTaskCommentDeletedListener;
    private String mWorkSheetId;

    // 追加新的menu
    private MenuProvider provider;
    private FragmentActivity menuHost;
    /**
     * null means the status is unknown and the follow item is hidden. true and false select the
     * icon.
     */
    private Boolean mFollowed;
    /**
     * Stays null until the menu provider's onCreateMenu runs.
     */
    private MenuItem mFollowItem;

    @Override
    public void setRowName(String rowName) {
        mRowName = rowName;
    }

    @Override
    public void renderFollowStatus(Boolean followed) {
        setFollowedVisible(followed);
    }

    @Override
    protected void initInjector() {
        // The order matters: the presenter must be injected and mSourceId filled in before
        // setSourceId. Any exception is only printed, which leaves the later steps undone,
        // including registration on the event bus.
        try {
            DaggerWorkSheetComponent.builder()
                    .applicationComponent(getAppComponent())
                    .build()
                    .inject(this);
            Bundler.inject(this);
            mPresenter.setSourceId(mSourceId);
            MDEventBus.getBus().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected IPresenter bindLoadMorePresenter() {
        return mPresenter;
    }

    @Override
    protected void onBeforeLoadData() {
        try {
            // 取 "|" 之前的部分
            mWorkSheetId = mSourceId.split("\\|")[0];
            mPresenter.setInstanceId(mInstanceId, mWorkId);
            mPresenter.getFollowStatus(mSourceId.split("\\|")[0], mId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseAdapterItem createItem(int viewType) {
        return new WorkSheetCommentAdapterItem(new TaskCommentAdapterItem.ActionListener() {
            @Override
            public void onViewReplyClick(int position) {
                // The dialog gets mEventBusId, so its reply and delete events come back to
                // onEventCommentReplyClick and onEventCommentReplyDeleteClick of this instance.
                Bundler.commentReplyDialogActivity(mList.get(position).getData().replyId, 8, WorkSheetRowCommentFragment.class, mEventBusId, 6, mSourceId, mRowName)
                        .start(getActivity());
            }

            @Override
            public void onItemLongClick(final int position, final String content) {
                // Captured when the sheet opens; position is the index at that moment.
                DiscussionVM taskTrendsReplyVM = WorkSheetRowCommentFragment.this.mList.get(position);
                // Each sheet item uses the same string resource as its title and its id, which is
                // why the switch cases compare against string ids.
                new BottomSheet.Builder(getActivity()).sheet(R.string.edit_text, R.string.edit_text).sheet(R.string.copy_text, R.string.copy_text).listener(new MenuItem.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.string.copy_text:
                                AppUtil.copy(content);
                                Toastor.showSingletonToast(getActivity(), ResUtil.getStringRes(R.string.copy_success));
                                break;
                            case R.string.edit_text:
                                Bundler.taskCommentEditActivity(content)
                                        .start(WorkSheetRowCommentFragment.this.getActivity());
                                break;
                            case R.string.task_delete_topic:
                                removeDiscussion(taskTrendsReplyVM, position);
                                break;
                        }
                        return false;
                    }
                }).show();
            }

            @Override
            public void onReplyClick(int position) {
                DiscussionVM taskTrendsReplyVM = mList.get(position);
                // The clicked comment's id is sent as the reply target, and its author's name is
                // shown as the person being replied to.
                Bundler.newSendPostActivity(8, mSourceId, taskTrendsReplyVM.getId(), WorkSheetRowCommentFragment.class)
                        .mReply2UserName(taskTrendsReplyVM.getUser().fullName)
                        .mSourceName(mRowName)
                        .mExtendsId(mExtendId)
                        .mFileUploadGroupParam(mFileUploadGroupParam)
                        .start(mActivity);
            }

            @Override
            public void onAvatarClick(int position) {
                DiscussionVM item = mList.get(position);
                Bundler.contactDetailActivity(item.getUser().contactId).appId(mAppId).start(getActivity());
            }

            @Override
            public void onImageClick(int position, ArrayList<? extends IPreviewModel> models) {
                PreviewUtil.previewNormalImages(getActivity(), models, position, 6, mSourceId, mRowName);
            }

            @Override
            public void onFileClick(IPreviewModel file) {
                PreviewUtil.previewFile(getActivity(), file);
            }

            @Override
            public void onFolderClick(PostAttachmentFolder folder) {
                // Kept for when the presenter answers through getUserRootExist.
                mFolder = folder;
                mPresenter.getUserRootExist(folder.nodeId);
            }

            public void onMoreAction(int position) {
                showDeleteCommentDialog(position);
            }

            @Override
            public void onLocationClick(int position) {
                MapUtils.selectOpenMapType(getActivity(), mList.get(position).getLocation());
            }
        }, isFromBin);
    }

    // 回复评论
    @Subscribe
    public void onEventCommentReplyClick(EventCommentReplyClick event) {
        // Ignores events raised for another instance and events that carry no discussion.
        if (!event.check(WorkSheetRowCommentFragment.class, mEventBusId) || event.mDiscussionVM == null) {
            return;
        }
        // Same launch as onReplyClick, but the target comes from the event instead of a list
        // position.
        Bundler.newSendPostActivity(8, mSourceId, event.mDiscussionVM.getId(), WorkSheetRowCommentFragment.class)
                .mReply2UserName(event.mDiscussionVM.getUser().fullName)
                .mSourceName(mRowName)
                .mExtendsId(mExtendId)
                .mFileUploadGroupParam(mFileUploadGroupParam)
                .start(mActivity);
    }

    // 删除回复
    @Subscribe
    public void onEventCommentReplyDeleteClick(EventCommentReplyDeleteClick event) {
        if (!event.check(WorkSheetRowCommentFragment.class, mEventBusId) || event.mDiscussionVM == null) {
            return;
        }
        // The position is found by discussion id because the dialog does not report a list index.
        // A negative result makes removeDiscussion leave mList unchanged.
        int position = WorkSheetControlUtils.getPositionByDiscussionId(mList, event.mDiscussionVM);
        removeDiscussion(event.mDiscussionVM, position);
    }

    private void showDeleteCommentDialog(final int position) {
        // Captured when the dialog is built, so the delete button acts on this comment even if the
        // list changes while the dialog is open.
        final DiscussionVM taskTrendsReplyVM = mList.get(position);
        BottomSheetDialog mCommentDeleteDialog = new BottomSheetDialog(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delete_comment, null);
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        tv_title.setText(taskTrendsReplyVM.getUser().fullName +
                ':' +
                SpannableUtil.getTrendsReplyTextNoEvent(taskTrendsReplyVM.getContent(), taskTrendsReplyVM.getUserReplyTo(), getActivity()));
        TextView tv_delete_comment = dialogView.findViewById(R.id.tv_delete_comment);
        RxViewUtil.clicks(tv_delete_comment).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Only the delete request starts here. The dialog closes at once, and the list
                // changes later in onNext.
                removeDiscussion(taskTrendsReplyVM, position);
                mCommentDeleteDialog.dismiss();
            }
        });
        mCommentDeleteDialog.setContentView(dialogView);
        mCommentDeleteDialog.show();
    }

    /**
     * The list is changed only in onNext, after the presenter reports success. position is the
     * index captured when the action started. It is skipped when negative, otherwise the item is
     * looked up again by discussion because the list may have changed since. An emptied list
     * switches the adapter to its empty layout before the listener is told.
     */
    private void removeDiscussion(final DiscussionVM taskTrendsReplyVM, final int position) {
        mPresenter.deleteComment(taskTrendsReplyVM.getData()).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean object) {
                // Example: a comment long-pressed at position 2 sits at index 3 after another
                // comment is inserted at the top. The id lookup finds index 3 and removes the
                // right item.
                int index = position >= 0 ? WorkSheetControlUtils.getPositionByDiscussionId(mList, taskTrendsReplyVM) : -1;
                if (index >= 0) {
                    mList.remove(index);
                }
                if (mList.size() == 0) {
                    mAdapter.showEmpty();
                }
                // Runs even when nothing was removed, so the adapter always redraws after a
                // confirmed delete.
                mAdapter.notifyDataSetChanged();
                if (mOnTaskCommentDeletedListener != null) {
                    mOnTaskCommentDeletedListener.onTaskCommentDeleted();
                }
            }
        });
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解除绑定
        MDEventBus.getBus().unregister(this);
    }

    @Override
    public void getUserRootExist(boolean result, Node node) {
        // Opens the folder by the share URL of the node the presenter returned for the folder
        // stored in onFolderClick.
        PreviewUtil.previewFolder(getActivity(), node.share_url);
    }

    @Override
    public void setOnTaskCommentDeletedListener(ITaskCommentView.OnTaskCommentDeletedListener listener) {
        this.mOnTaskCommentDeletedListener = listener;
    }

    @Override
    public void renderCount(int count) {
        // The count is posted with mClass and mId so that listeners can tell which record it
        // belongs to.
        MDEventBus.getBus().post(new EventWorkRecordCommentCount(count,mClass, mId));
    }

    @Subscribe
    public void onCommentAddSuccess(EventWorkSheetCommentAdd event) {
        // The event id must equal the whole mSourceId, including any part after "|".
        if (!event.mId.equals(mSourceId)) return;
        // 8 is the same source type that this fragment passes as the first argument when it opens
        // the send-post screen.
        if (event.sourceType == 8 && event.mDiscussionVMS != null) {
            // New comments go to the top, and hideEmpty undoes any earlier showEmpty from
            // removeDiscussion.
            mList.add(0, event.mDiscussionVMS);
            mAdapter.hideEmpty();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected CommonEmptyLayout.EmptyOption getEmptyOption() {
        return new CommonEmptyLayout.EmptyOption()
                .mIconDrawableId(R.drawable.ic_task_comment_null)
                .mTitle(util().res().getString(R.string.worksheet_row_comment_empty));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //  关注功能
        menuHost = requireActivity();
        // onCreateMenu reapplies the stored mFollowed each time the menu is rebuilt, so a status
        // that arrived before the menu existed still takes effect.
        provider = new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_row_comment_followed, menu);
                mFollowItem = menu.findItem(R.id.follow_status);
                setFollowedVisible(mFollowed);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.follow_status) {
                    // The current mFollowed, which may be null, is passed along with the worksheet
                    // id derived in onBeforeLoadData.
                    mPresenter.showFollowSelectDialog(mFollowed, mWorkSheetId, mId, mViewId);
                    return true;
                }
                return false;
            }
        };
        // Bound to the view lifecycle, so the provider is active only from RESUMED and is removed
        // when the view is destroyed.
        menuHost.addMenuProvider(provider, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    public void setFollowedVisible(Boolean followed) {
        mFollowed = followed;
        if (mFollowItem != null) {
            // Example: null hides the item, true shows the followed icon and false shows the
            // unfollowed icon.
            mFollowItem.setVisible(mFollowed != null);
            if (mFollowed != null) {
                mFollowItem.setIcon(mFollowed ? R.drawable.ic_row_followed : R.drawable.ic_row_unfollowed);
            }
        } else {
            // With no item yet, the value is only stored. Invalidating rebuilds the menu, and
            // onCreateMenu then applies it.
            requireActivity().invalidateMenu();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Both fields are null until onViewCreated, so earlier calls change nothing. Adding and
        // removing the provider limits the follow item to the tab whose menu is visible. The
        // provider is added here with the same view lifecycle binding as in onViewCreated.
        if (menuHost != null && provider != null) {
            menuHost.removeMenuProvider(provider);
            if (menuVisible && getView() != null) {
                menuHost.addMenuProvider(provider, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
            }
            menuHost.invalidateMenu();
        }
    }

}
