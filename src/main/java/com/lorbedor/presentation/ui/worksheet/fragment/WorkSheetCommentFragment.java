/*
 * Shows the comments of one worksheet in a list and handles each action a comment row can fire:
 * editing or copying text, replying, opening an avatar, image, file, folder or map location,
 * viewing replies and deleting. initInjector runs first to inject the presenter, fill the argument
 * fields and register with the event bus, and onDestroy undoes the registration. Deletions go
 * through the presenter and change the shared mList and adapter only once the request emits.
 * Comments added elsewhere arrive as bus events and go to the top of the list, and comment counts
 * from the presenter are rebroadcast on the bus.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorbedor.R;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.utils.SpannableUtil;
import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.post.PostAttachmentFolder;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.map.MapUtils;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.task.BaseTaskDetailTabFragment;
import com.lorbedor.presentation.ui.task.TaskCommentFragment;
import com.lorbedor.presentation.ui.task.adapteritem.TaskCommentAdapterItem;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.adapteritem.WorkSheetCommentAdapterItem;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventCommentReplyClick;
import com.lorbedor.presentation.ui.worksheet.event.EventCommentReplyDeleteClick;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetCommentAdd;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetCommentCount;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCommentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetCommentView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.dalteza.assist.Toastor;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class WorkSheetCommentFragment extends BaseTaskDetailTabFragment<DiscussionVM> implements IWorkSheetCommentView {

    /**
     * Supplies the data and the server calls, and is told mSourceId in initInjector before
     * anything else uses it.
     */
    @Inject
    IWorkSheetCommentPresenter mPresenter;

    @Arg
    String mSourceId;
    @Arg
    ArrayList<Contact> mMembers;
    @Arg
    String mWorkSheetName;
    @Arg
    String mAppId;
    /**
     * A random id made anew for every instance, handed to the reply dialog and passed to
     * event.check, which ties reply events to the instance that opened the dialog.
     */
    String mEventBusId = UUID.randomUUID().toString();

    private PostAttachmentFolder mFolder;
    /**
     * Optional, so it may stay null; it is told after each successful deletion.
     */
    private ITaskCommentView.OnTaskCommentDeletedListener mOnTaskCommentDeletedListener;

    @Override
    public void setWorkSheetName(String workSheetName) {
        this.mWorkSheetName = workSheetName;
    }

    @Override
    protected void initInjector() {
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);

        // Must run after Dagger and before setSourceId, because mSourceId stays null until the
        // arguments are copied in.
        Bundler.inject(this);

        mPresenter.setSourceId(mSourceId);
        // Paired with unregister in onDestroy; without this registration the @Subscribe methods
        // below receive nothing.
        MDEventBus.getBus().register(this);
    }

    protected IPresenter bindLoadMorePresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        super.setView();
        // ARGB opaque white behind the comment rows.
        mRecyclerView.setBackgroundColor(0xFFFFFFFF);
    }

    @Override
    public BaseAdapterItem createItem(int type) {
        // Each callback gets a row position and reads the comment from mList at that index, so
        // mList must stay in the adapter's order.
        return new WorkSheetCommentAdapterItem(new TaskCommentAdapterItem.ActionListener() {
            @Override
            public void onItemLongClick(final int i, final String content) {
                final DiscussionVM discussionVM = mList.get(i);
                // The string ids double as item ids, which is how onMenuItemClick tells the
                // choices apart.
                new BottomSheet.Builder(getActivity())

                        .sheet(R.string.edit_text   , R.string.edit_text)

                        .sheet(R.string.copy_text, R.string.copy_text)


                        .listener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                int itemId = item.getItemId();
                                if (itemId == R.string.edit_text) {
                                    Bundler.taskCommentEditActivity(content).start(getActivity());
                                } else if (itemId == R.string.copy_text) {
                                    AppUtil.copy(content);
                                    Toastor.showSingletonToast(getActivity(), ResUtil.getStringRes(R.string.copy_success));
                                } else if (itemId == R.string.task_delete_topic) {
                                    removeDiscussion(discussionVM);
                                }
                                return false;
                            }
                        }).show();
            }

            @Override
            public void onReplyClick(int i) {
                DiscussionVM discussionVM = mList.get(i);
                // Opens the post composer as a reply to this comment's id under mSourceId, passing
                // the author's full name, the member list and the worksheet name as the source
                // name.
                Bundler.newSendPostActivity(
                        7,
                        mSourceId,
                        discussionVM.getId(),
                        TaskCommentFragment.class
                )
                        .mReply2UserName(discussionVM.getUser().fullName)
                        .mMembers(mMembers)
                        .mSourceName(mWorkSheetName)
                        .start(mActivity);
            }

            @Override
            public void onAvatarClick(int i) {
                Bundler.contactDetailActivity(mList.get(i).getUser().contactId).appId(mAppId).start(getActivity());
            }

            @Override
            public void onImageClick(int i, ArrayList<? extends IPreviewModel> images) {
                PreviewUtil.previewNormalImages(getActivity(),
                        images,
                        i,
                        5,
                        mSourceId,
                        mWorkSheetName);
            }

            @Override
            public void onFileClick(IPreviewModel file) {
                PreviewUtil.previewFile(getActivity(), file);
            }

            @Override
            public void onFolderClick(PostAttachmentFolder postAttachmentFolder) {
                // The folder is kept and only its node id goes to the presenter, which answers
                // through getUserRootExist.
                mFolder = postAttachmentFolder;
                mPresenter.getUserRootExist(postAttachmentFolder.nodeId);
            }

            @Override
            public void onMoreAction(int i) {
                showDeleteCommentDialog(i);
            }

            @Override
            public void onLocationClick(int i) {
                MapUtils.selectOpenMapType(getActivity(), mList.get(i).getLocation());
            }

            @Override
            public void onViewReplyClick(int i) {
                // Opens this comment's reply thread; this class and mEventBusId are what the two
                // handlers below check incoming events against.
                Bundler.commentReplyDialogActivity(mList.get(i).getData().replyId,
                        7,
                        WorkSheetCommentFragment.class,
                        mEventBusId,
                        5,
                        mSourceId,
                        mWorkSheetName)
                        .start(getActivity());
            }
        }, false);
    }

    @Subscribe
    public void onEventCommentReplyClick(EventCommentReplyClick event) {
        // Skips events whose class and id don't match this instance, and events without a comment;
        // otherwise opens the same reply composer as onReplyClick.
        if(event.check(WorkSheetCommentFragment.class, mEventBusId) && event.mDiscussionVM != null) {
            Bundler.newSendPostActivity(
                    7,
                    mSourceId,
                    event.mDiscussionVM.getId(),
                    TaskCommentFragment.class
            )
                    .mReply2UserName(event.mDiscussionVM.getUser().fullName)
                    .mMembers(mMembers)
                    .mSourceName(mWorkSheetName)
                    .start(mActivity);
        }
    }

    @Subscribe
    public void onEventCommentReplyDeleteClick(EventCommentReplyDeleteClick event) {
        // Deletes a reply picked on the reply thread screen, with the same filtering as the reply
        // click handler.
        if (event.check(WorkSheetCommentFragment.class, mEventBusId) && event.mDiscussionVM != null) {
            removeDiscussion(event.mDiscussionVM);
        }
    }

    /**
     * The comment is removed only after the delete call emits; on failure onNext never runs and
     * the list is left as it was. On success the listener is told first, then the item leaves
     * mList, the empty view appears if nothing is left, and the list is redrawn.
     */
    private void removeDiscussion(final DiscussionVM discussionVM) {
        mPresenter.deleteComment(discussionVM.getData())
                .subscribe(new SimpleSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (mOnTaskCommentDeletedListener != null) {
                            mOnTaskCommentDeletedListener.onTaskCommentDeleted();
                        }
                        if (mList.contains(discussionVM)) {
                            mList.remove(discussionVM);
                        }
                        // Removing the last comment, say a list of 1 going to 0, switches the
                        // adapter to its empty view.
                        if (mList.size() == 0) {
                            mAdapter.showEmpty();
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Subscribe
    public void onCommentAddSuccess(EventWorkSheetCommentAdd event) {
        // Events for other worksheets are ignored.
        if(!event.mId.equals(mSourceId)) return;
        // Accepts only source type 7, the same value this fragment passes when it opens the reply
        // composer, and only a non-null comment.
        if(event.sourceType == 7 && event.mDiscussionVMS != null) {
            // Index 0 puts the new comment first, and hideEmpty removes any empty view shown while
            // the list had no items.
            mList.add(0, event.mDiscussionVMS);
            mAdapter.hideEmpty();
            mAdapter.notifyDataSetChanged();
        }
    }

    protected boolean isLazyLoad() {
        return false;
    }

    protected void onBeforeLoadData() {

    }

    /**
     * Shows a bottom sheet headed by the author's name, a colon and the comment text with its
     * reply target; tapping delete removes the comment through removeDiscussion and closes the
     * sheet.
     */
    private void showDeleteCommentDialog(int position) {
        final DiscussionVM discussionVM = mList.get(position);
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delete_comment, null);
        TextView tvTitle = (TextView) sheetView.findViewById(R.id.tv_title);
        tvTitle.setText(discussionVM.getUser().fullName + ":" + SpannableUtil.getTrendsReplyTextNoEvent(discussionVM.getContent(), discussionVM.getUserReplyTo(), getActivity()));
        RxViewUtil.clicks(sheetView.findViewById(R.id.tv_delete_comment)).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                removeDiscussion(discussionVM);
                dialog.dismiss();
            }
        });
        dialog.setContentView(sheetView);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer calls into a destroyed fragment.
        MDEventBus.getBus().unregister(this);
    }

    @Override
    public void getUserRootExist(boolean exist, Node node) {
        PreviewUtil.previewFolder(getActivity(), node.share_url);
    }

    @Override
    public void renderDetail(WorkSheetDetail detail) {

    }

    @Override
    public void setOnTaskCommentDeletedListener(ITaskCommentView.OnTaskCommentDeletedListener onCommentDeletedListener) {
        this.mOnTaskCommentDeletedListener = onCommentDeletedListener;
    }

    @Override
    public void renderCount(int count) {
        // The count is not drawn here; it goes out on the bus as an EventWorkSheetCommentCount for
        // other subscribers.
        MDEventBus.getBus().post(new EventWorkSheetCommentCount(count));
    }

    @Override
    protected CommonEmptyLayout.EmptyOption getEmptyOption() {
        // The empty state used by showEmpty: the comment icon and the worksheet comment empty
        // title.
        return new CommonEmptyLayout.EmptyOption()
                .mIconDrawableId(R.drawable.ic_task_comment_null)
                .mTitle(util().res().getString(R.string.worksheet_comment_empty));
    }

    @Override
    public void setMembers(ArrayList<Contact> members) {
        // Replaces the member list that later replies from this fragment send along.
        mMembers = members;
    }
}
