/*
 * Binds one discussion comment into an item_task_comment row and forwards each tap on it to an
 * ActionListener that may be null. bindViews looks up the views, setViews attaches the listeners,
 * and bind fills the row each time it is shown. The listeners read mPosition, which bind updates,
 * so a recycled row reports the position it currently shows. Attachment rows are rebuilt on every
 * bind: pictures first, each reporting its index among the pictures, then documents, each
 * reporting itself. The visibility of the content, reply link, more button and attachment list is
 * recomputed on every bind, so a recycled row does not keep the previous comment's state for
 * these.
 */
package com.lorbedor.presentation.ui.task.adapteritem;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.post.PostAttachment;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.dalteza.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment of a discussion (a task's, a worksheet's or a record's): author, time, text, its
 * pictures and documents, a "view replies" link when it answers another comment, and a more
 * button. What a tap does is left to the ActionListener.
 */
public class TaskCommentAdapterItem extends BaseAdapterItem<DiscussionVM> {

    /**
     * May be null; every listener checks it before calling, so a null listener turns all taps into
     * no-ops.
     */
    protected final ActionListener mActionListener;
    /** Whether the more button (delete) is offered. */
    protected final boolean mShowMore;

    protected ImageView mIvAvatar;
    protected TextView mTvName;
    protected TextView mTvTime;
    protected TextView mTvContent;
    protected LinearLayout mLlAttachments;
    protected TextView mTvViewReply;
    protected ImageView mIvMore;

    /**
     * Position from the most recent bind; listeners read this field at tap time instead of
     * capturing a value, because they are attached in setViews, apart from bind.
     */
    protected int mPosition;

    public TaskCommentAdapterItem(ActionListener actionListener, boolean showMore) {
        mActionListener = actionListener;
        mShowMore = showMore;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_task_comment;
    }

    @Override
    public void bindViews(View itemView) {
        super.bindViews(itemView);
        mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
        mLlAttachments = (LinearLayout) itemView.findViewById(R.id.ll_attachments);
        mTvViewReply = (TextView) itemView.findViewById(R.id.tv_view_reply);
        mIvMore = (ImageView) itemView.findViewById(R.id.iv_more);
    }

    @Override
    public void setViews() {
        // A tap on the row outside child views that handle their own taps (avatar, more,
        // view-reply, attachment rows) counts as a reply to this comment.
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionListener != null) {
                    mActionListener.onReplyClick(mPosition);
                }
            }
        });
        mItemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mActionListener != null) {
                    // Passes the text as displayed, so for a reply it includes the "@name " prefix
                    // that bind adds.
                    mActionListener.onItemLongClick(mPosition, mTvContent.getText().toString());
                }
                // Returning true consumes the long press, so the row's plain click listener does
                // not also fire.
                return true;
            }
        });
        mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionListener != null) {
                    mActionListener.onAvatarClick(mPosition);
                }
            }
        });
        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionListener != null) {
                    mActionListener.onMoreAction(mPosition);
                }
            }
        });
        mTvViewReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionListener != null) {
                    mActionListener.onViewReplyClick(mPosition);
                }
            }
        });
    }

    @Override
    public void bind(List<DiscussionVM> dataList, DiscussionVM itemData, int position, boolean isSelectMode) {
        // Stored first so that any tap after this bind reports this comment's position.
        mPosition = position;
        Contact user = itemData.getUser();
        // With no user, null is passed as the avatar and the name is blanked.
        ImageLoader.displayAvatar(mItemView.getContext(), user != null ? user.avatar : null, mIvAvatar);
        mTvName.setText(user != null ? user.fullName : "");
        // A missing create time shows an empty time instead of being handed to the date parser.
        mTvTime.setText(itemData.getCreateTime() == null ? ""
                : DateUtil.getFormattedDateStr(mItemView.getContext(), DateUtil.getDateFromAPI(itemData.getCreateTime())));
        Contact replyTo = itemData.getUserReplyTo();
        String content = itemData.getContent() == null ? "" : itemData.getContent();
        // Example: a reply to a user whose fullName is Ann with content "ok" shows "@Ann ok";
        // without a reply target it shows just "ok".
        mTvContent.setText(replyTo != null ? "@" + replyTo.fullName + " " + content : content);
        // Visibility follows the comment's own content, not the displayed text, so a reply with
        // empty content is hidden even though its text would be "@Ann ".
        mTvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        Object data = itemData.getData();
        // The link appears only when the underlying data is a Discussion with a non-empty replyId;
        // any other data type keeps it hidden.
        boolean isReply = data instanceof Discussion && !TextUtils.isEmpty(((Discussion) data).replyId);
        mTvViewReply.setVisibility(isReply ? View.VISIBLE : View.GONE);
        mIvMore.setVisibility(mShowMore ? View.VISIBLE : View.GONE);
        bindAttachments(itemData);
    }

    private void bindAttachments(DiscussionVM itemData) {
        // Cleared first because a recycled row still holds the previous comment's attachment rows;
        // without this they would pile up across binds.
        mLlAttachments.removeAllViews();
        // The pictures are copied into an ArrayList, the type onImageClick takes, and the click
        // listeners capture this copy. getPicList and getDocumentList must not return null, or
        // this method throws.
        final ArrayList<PostAttachment> pics = new ArrayList<>(itemData.getPicList());
        List<PostAttachment> docs = itemData.getDocumentList();
        LayoutInflater inflater = LayoutInflater.from(mItemView.getContext());
        for (int i = 0; i < pics.size(); i++) {
            // The index counts pictures only: with two pictures and one document, the picture rows
            // report 0 and 1, and the document row reports itself through onFileClick.
            final int index = i;
            // Inflated with attachToRoot false so the row takes its layout params from the
            // container but is added explicitly with addView below.
            TextView row = (TextView) inflater.inflate(R.layout.item_task_comment_attachment, mLlAttachments, false);
            row.setText(pics.get(i).getFileName());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionListener != null) {
                        mActionListener.onImageClick(index, pics);
                    }
                }
            });
            mLlAttachments.addView(row);
        }
        for (final PostAttachment doc : docs) {
            TextView row = (TextView) inflater.inflate(R.layout.item_task_comment_attachment, mLlAttachments, false);
            row.setText(doc.getFileName());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionListener != null) {
                        mActionListener.onFileClick(doc);
                    }
                }
            });
            mLlAttachments.addView(row);
        }
        // Hidden when neither pictures nor documents produced a row, so an empty container takes
        // no space.
        mLlAttachments.setVisibility(mLlAttachments.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * What the screen does on the parts of a comment; position is the comment's index in the list.
     */
    public interface ActionListener {
        /**
         * content is the text currently displayed in the row, including any reply prefix.
         */
        void onItemLongClick(int position, String content);

        void onReplyClick(int position);

        void onAvatarClick(int position);

        /**
         * position is an index into images, the comment's picture list, not the comment's position
         * in the adapter.
         */
        void onImageClick(int position, ArrayList<? extends IPreviewModel> images);

        /**
         * Receives the tapped document attachment itself.
         */
        void onFileClick(IPreviewModel file);

        void onFolderClick(com.lorbedor.data.model.net.post.PostAttachmentFolder folder);

        void onMoreAction(int position);

        void onLocationClick(int position);

        void onViewReplyClick(int position);
    }
}
