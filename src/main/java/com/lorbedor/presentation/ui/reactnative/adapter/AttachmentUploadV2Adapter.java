/*
 * Shows a grid of attachment cards, one per AttachmentUploadInfo. Each card's look and tap
 * behaviour follow the item's upload status and the adapter's delete-mode flag. The host supplies
 * the list through setUploadInfos and an OnUploadAction for preview, re-upload and add callbacks.
 * It can also supply an ItemTouchHelper, which long presses use to start drag sorting. Calling
 * setDeleteMode rebinds every card, which then shows a selection check, hides the time, and dims
 * cards the template control forbids deleting. Card holders write the shared mContext field, which
 * binds later use for dp conversion and date formatting.
 */
package com.lorbedor.presentation.ui.reactnative.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.R2;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.views.SquareLayout;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.dalteza.utils.CollectionUtil;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.DisplayUtil;
import com.dalteza.utils.FileUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class AttachmentUploadV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes that onCreateViewHolder maps to the add tile and the attachment card.
     */
    private static final int TYPE_ADD_WAY = 1;
    private static final int TYPE_ITEM = 2;

    private OnUploadAction mAction;
    private Context mContext;
    /**
     * Optional drag helper; while it is null, long presses do nothing.
     */
    private ItemTouchHelper mItemSortHelper;

    private List<AttachmentUploadInfo> mUploadInfos;

    private final boolean mCanEdit;
    private final boolean mIsTaskUpload;
    /**
     * Decides whether attachments with a parseable origin URL may be selected for deletion; when
     * null, every card is selectable.
     */
    private final WorksheetTemplateControl mControl;

    /**
     * Read at bind time for layout and long press, and read again at tap time by the re-upload
     * handlers, which then preview instead of retrying.
     */
    private boolean isDeleteMode = false;

    public AttachmentUploadV2Adapter(boolean canEdit, boolean isTaskUpload, WorksheetTemplateControl control) {
        mCanEdit = canEdit;
        mIsTaskUpload = isTaskUpload;
        mControl = control;
    }

    /**
     * AddViewHolder captures the action when it is constructed, while card holders receive
     * whatever action is current at each bind.
     */
    public void setOnUploadAction(OnUploadAction action) {
        mAction = action;
    }

    public void setDeleteMode(boolean deleteMode) {
        isDeleteMode = deleteMode;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list by reference, so setIndexData and outside edits act on the same list
     * the adapter shows.
     */
    public void setUploadInfos(List<AttachmentUploadInfo> uploadInfos) {
        mUploadInfos = uploadInfos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == TYPE_ADD_WAY) {
            return new AddViewHolder(viewGroup, mAction);
        }else if (i == TYPE_ITEM) {
            return new AttachmentViewV2Holder(viewGroup);
        }
        return null;
    }


    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof AttachmentViewV2Holder){
            if (mIsTaskUpload) {
                ((AttachmentViewV2Holder) holder).bind(mUploadInfos.get(i), isDeleteMode, mAction, mItemSortHelper);
            }else {
                ((AttachmentViewV2Holder) holder).bind(mUploadInfos.get(i), isDeleteMode, mAction, mItemSortHelper);
            }
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.getSize(mUploadInfos);
    }

    public List<AttachmentUploadInfo> getUploadInfos() {
        return mUploadInfos;
    }

    /**
     * Picture-only subset used as the preview gallery; it is rebuilt on each tap, so it reflects
     * the list at that moment.
     */
    public List<AttachmentUploadInfo> getUploadImages() {
        return RxUtil.filter(mUploadInfos, new Func1<AttachmentUploadInfo, Boolean>() {
            @Override
            public Boolean call(AttachmentUploadInfo attachmentUploadInfo) {
                return attachmentUploadInfo.isPic;
            }
        });
    }

    /**
     * Replaces the entry in place without notifying RecyclerView, so the caller must call a notify
     * method for the card to redraw.
     */
    public void setIndexData(int position, AttachmentUploadInfo uploadInfo) {
        mUploadInfos.remove(position);
        mUploadInfos.add(position, uploadInfo);
    }

    /**
     * Callbacks the host implements; the position passed to onPreview is the card's layout
     * position in the full list, not its index in previewImgList.
     */
    public interface OnUploadAction {
        void showWayDialog();

        void onDelete(AttachmentUploadInfo info);

        void onReUpload(AttachmentUploadInfo info);
        void onPreview(int positon, AttachmentUploadInfo info, ArrayList<AttachmentUploadInfo> previewImgList);
    }

    public void setTouchHelper(ItemTouchHelper itemSortHelper) {
        mItemSortHelper = itemSortHelper;
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.fl_root)
        SquareLayout mRoot;

        public AddViewHolder(@NonNull ViewGroup viewGroup, final OnUploadAction action) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_pic_file, viewGroup, false));
            ButterKnife.bind(this, itemView);
            // Tapping the tile asks the host to offer its ways of adding an attachment, and is
            // ignored when no action was set at construction.
            RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (action != null) {
                        action.showWayDialog();
                    }
                }
            });
        }
    }

    public class AttachmentViewV2Holder extends RecyclerView.ViewHolder {
        @BindView(R2.id.cv_file)
        CardView mCard;

        @BindView(R2.id.iv_image)
        ImageView mIvImage;

        @BindView(R2.id.ll_uploading_container)
        LinearLayout mLlUploadingContainer;

        @BindView(R2.id.tv_name)
        TextView mTvName;

        @BindView(R2.id.tv_size)
        TextView mTvSize;

        @BindView(R2.id.tv_time)
        TextView mTvTime;

        @BindView(R2.id.tv_uploading_text)
        TextView mTvUploadingText;

        @BindView(R2.id.iv_reupload)
        ImageView mIvReupload;

        @BindView(R2.id.space_top)
        Space mSpaceTop;

        @BindView(R2.id.iv_selected)
        ImageView mIvSelected;

        public AttachmentViewV2Holder(@NonNull ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_attachment_upload_v2, viewGroup, false));
            // Stores the parent's context in the adapter field that bind later uses for dp
            // conversion and date formatting.
            mContext = viewGroup.getContext();
            ButterKnife.bind(this, itemView);
        }

        public void bind(AttachmentUploadInfo uploadInfo, boolean isDeleteMode, final OnUploadAction action, final ItemTouchHelper itemSortHelper) {
            // Pictures load from the first non-empty source: preview URL, then thumbnailFullPath,
            // then originalFileFullPath, then server plus key. For example, with no preview URL
            // and no thumbnail but an original path, the original is shown.
            if (uploadInfo.isPic) {
                mIvImage.setScaleType(ImageView.ScaleType.CENTER);
                if (TextUtils.isEmpty(uploadInfo.thumbnailFullPath)) {
                    if(TextUtils.isEmpty(uploadInfo.originalFileFullPath)){
                        // With neither local path set, the remote address is server concatenated
                        // directly with key.
                        ImageLoader.displayImageWithGlideNoPlaceholderAndError(mIvImage.getContext(), !TextUtils.isEmpty(uploadInfo.getPreview_url()) ? uploadInfo.getPreview_url() : uploadInfo.server + uploadInfo.key, mIvImage);
                    }else {
                        ImageLoader.displayImageWithGlideNoPlaceholderAndError(mIvImage.getContext(), !TextUtils.isEmpty(uploadInfo.getPreview_url()) ? uploadInfo.getPreview_url() : uploadInfo.originalFileFullPath, mIvImage);
                    }
                }else {
                    ImageLoader.displayImageWithGlideNoPlaceholderAndError(mIvImage.getContext(), !TextUtils.isEmpty(uploadInfo.getPreview_url()) ? uploadInfo.getPreview_url() : uploadInfo.thumbnailFullPath, mIvImage);
                }
            }else {
                // A video is recognised from either its origin URL or its local file path and
                // shows thumbnailPath; any other file shows a type icon chosen from its original
                // file name.
                if (FileUtil.isVideo(uploadInfo.getOriginUrl()) || FileUtil.isVideo(uploadInfo.filePath)) {
                    mIvImage.setScaleType(ImageView.ScaleType.CENTER);
                    ImageLoader.displayImageWithGlideNoPlaceholderAndError(mIvImage.getContext(), uploadInfo.thumbnailPath, mIvImage);
                }else {
                    mIvImage.setImageResource(FileUtil.getFileTypeImgRes(uploadInfo.originalFileName));
                    mIvImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }

            mTvName.setText(FileUtil.getFileNameWithoutExtension(uploadInfo.originalFileName));

            // Stays null for status 2, so taps on a card that is uploading are ignored.
            Action1<Void> onClick = null;
            switch (uploadInfo.status) {
                // Status 1: upload finished, so the overlay is hidden and a tap opens the preview.
                case 1:
                    mLlUploadingContainer.setVisibility(View.GONE);
                    onClick = new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            action.onPreview(getLayoutPosition(), uploadInfo, (ArrayList<AttachmentUploadInfo>) getUploadImages());
                        }
                    };
                    break;
                // Status 2: uploading, so the overlay shows the percent in large text.
                case 2:
                    mLlUploadingContainer.setVisibility(View.VISIBLE);
                    mIvReupload.setVisibility(View.GONE);
                    mTvUploadingText.setText(uploadInfo.getPercent());
                    mTvUploadingText.setTextSize(22f);
                    break;
                // Status 3: failed, so the overlay shows a 16dp re-upload icon with the re-upload
                // text; a tap retries unless delete mode is on at tap time, in which case it
                // previews.
                case 3:
                    mLlUploadingContainer.setVisibility(View.VISIBLE);
                    mIvReupload.setVisibility(View.VISIBLE);
                    mIvReupload.getLayoutParams().width = DisplayUtil.dp2Px(mContext, 16);
                    mIvReupload.getLayoutParams().height = DisplayUtil.dp2Px(mContext, 16);
                    mTvUploadingText.setText(R.string.file_reupload);
                    mTvUploadingText.setTextSize(14f);
                    onClick = new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if(AttachmentUploadV2Adapter.this.isDeleteMode){
                                action.onPreview(getLayoutPosition(), uploadInfo, (ArrayList<AttachmentUploadInfo>) getUploadImages());
                            }else {
                                action.onReUpload(uploadInfo);
                            }
                        }
                    };
                    break;
                // Status 0 and any unknown value look like an upload in progress, but unlike
                // status 2 a tap re-uploads, or previews in delete mode.
                case 0:
                default:
                    mLlUploadingContainer.setVisibility(View.VISIBLE);
                    mIvReupload.setVisibility(View.GONE);
                    mTvUploadingText.setText(uploadInfo.getPercent());
                    mTvUploadingText.setTextSize(22f);
                    onClick = new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if(AttachmentUploadV2Adapter.this.isDeleteMode){
                                action.onPreview(getLayoutPosition(), uploadInfo, (ArrayList<AttachmentUploadInfo>) getUploadImages());
                            }else {
                                action.onReUpload(uploadInfo);
                            }
                        }
                    };
                    break;
            }

            // Copied into a final local so the anonymous listener can capture it.
            final Action1<Void> finalOnClick = onClick;
            RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // Covers both a host that set no action and a status with no tap handler.
                    if (action != null && finalOnClick != null) {
                        finalOnClick.call(aVoid);
                    }
                }
            });

            RxViewUtil.longClicks(itemView).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // Uses the delete-mode value from this bind; setDeleteMode rebinds the cards,
                    // so the value is refreshed there.
                    if (!isDeleteMode) {
                        if (itemSortHelper != null) {
                            itemSortHelper.startDrag(AttachmentViewV2Holder.this);
                        }
                    }
                }
            });
            mIvSelected.setVisibility(isDeleteMode ? View.VISIBLE : View.GONE);
            mTvTime.setVisibility(isDeleteMode ? View.GONE : View.VISIBLE);
            // The check icon mirrors uploadInfo.isSelected; nothing in this adapter writes that
            // flag, so it changes only when the item is rebound after someone else updates it.
            mIvSelected.setImageResource(uploadInfo.isSelected ? R.drawable.ic_flow_user_checked : R.drawable.ic_flow_user_unchecked);
            // With a control present, a card whose origin parses as a URL is selectable only when
            // the control allows deleting attachments.
            if (mControl != null) {
                // Attachments whose origin is not a valid URL are always selectable
                boolean isBool = true;
                try {
                    // A plain file path with no scheme, such as /sdcard/a.jpg, throws
                    // MalformedURLException and leaves isBool true; an https address parses and
                    // clears it.
                    URL url = new URL(uploadInfo.getOriginUrl());
                    isBool = false;
                } catch (MalformedURLException e) {
                }
                mIvSelected.setEnabled(isBool || mControl.isAttachmentCanDelete());
            }else {
                mIvSelected.setEnabled(true);
            }

            // In delete mode a non-selectable card disables the whole item and draws it at half
            // opacity; outside delete mode every card stays enabled and opaque.
            if (isDeleteMode) {
                itemView.setEnabled(mIvSelected.isEnabled());
            }else {
                itemView.setEnabled(true);
            }
            itemView.setAlpha(itemView.isEnabled() ? 1f : 0.5f);

            // Deferred with post because the line count is zero until the text has been laid out;
            // a name that wraps to two or more lines hides the size.
            mTvName.post(new Runnable() {
                @Override
                public void run() {
                    int lineCount = mTvName.getLineCount();
                    mTvSize.setVisibility(lineCount > 1 ? View.GONE : View.VISIBLE);
                }
            });

            mTvSize.setText(FileUtil.getFormatSize(uploadInfo.size));

            // A failed upload replaces the timestamp with a blue reload label. Otherwise
            // createTime is parsed as yyyy-MM-dd HH:mm:ss and formatted in gray, and an empty
            // createTime leaves the text blank.
            String time = "";
            if (uploadInfo.status == 3) {
                time = ResUtil.getStringRes(R.string.reload);
                mTvTime.setTextColor(ResUtil.getColorRes(R.color.blue_lorbedor));
            }else {
                mTvTime.setTextColor(ResUtil.getColorRes(R.color.text_gray_9e));
                if (!TextUtils.isEmpty(uploadInfo.createTime)) {
                    time = DateUtil.getFormattedDateStr(mContext, DateUtil.getDateFromAPI(uploadInfo.createTime, "yyyy-MM-dd HH:mm:ss"));
                }
            }
            mTvTime.setText(time);
        }
    }
}
