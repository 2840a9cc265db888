/*
 * Shows one attachment row in a RecyclerView list: a preview image or file-type icon, the name
 * without its extension, the size, a time line, and an upload-state overlay chosen from the item's
 * status. Taps go to the adapter's OnUploadAction callback; when that callback is null, taps do
 * nothing. A holder may still carry state from an earlier item, so bind sets most visibilities and
 * the time color again on every call. mInfo tracks the item bound last, so the delete tap wired
 * once in the constructor acts on the current row.
 */
package com.lorbedor.presentation.ui.reactnative.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.presentation.ui.reactnative.adapter.JsSdkAttachmentManageAdapter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.DisplayUtil;
import com.dalteza.utils.FileUtil;

import rx.functions.Action1;

public class JsSdkAttachmentManageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image)
    RoundedImageView mIvImage;
    @BindView(R.id.space_top)
    Space mSpaceTop;
    @BindView(R.id.iv_reupload)
    ImageView mIvReupload;
    @BindView(R.id.tv_uploading_text)
    TextView mTvUploadingText;
    @BindView(R.id.ll_uploading_container)
    LinearLayout mLlUploadingContainer;
    @BindView(R.id.card)
    CardView mCard;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_selected)
    ImageView mIvSelected;
    @BindView(R.id.iv_deleted)
    ImageView mIvDeleted;


    /**
     * Item from the latest bind. It is read when the delete icon is tapped, not when the listener
     * is created.
     */
    private AttachmentUploadInfo mInfo;

    private final Context mContext;
    private final JsSdkAttachmentManageAdapter.OnUploadAction action;

    public JsSdkAttachmentManageViewHolder(ViewGroup parent, JsSdkAttachmentManageAdapter.OnUploadAction action) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jssdk_attachment_manage, parent, false));
        mContext = parent.getContext();
        // Must follow the inflate so the fields are filled before the delete subscription below
        // uses mIvDeleted.
        ButterKnife.bind(this, itemView);
        this.action = action;

        // Subscribed once per holder rather than on each bind; reading mInfo at tap time keeps the
        // delete aimed at the right item after the holder is rebound.
        RxViewUtil.clicks(mIvDeleted).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (action != null) {
                    action.onDelete(mInfo);
                }
            }
        });
    }

    public void bind(final AttachmentUploadInfo info, final boolean showDelete) {
        mInfo = info;
        // For pictures, preview_url wins whenever it is non-empty; otherwise the order is
        // thumbnailFullPath, then originalFileFullPath, then server joined with key. For example,
        // an item with empty preview_url and thumbnailFullPath but a set originalFileFullPath
        // loads that original path.
        if (info.isPic) {
            mIvImage.setScaleType(ImageView.ScaleType.CENTER);
            if (TextUtils.isEmpty(info.thumbnailFullPath)) {
                if (TextUtils.isEmpty(info.originalFileFullPath)) {
                    ImageLoader.displayImageWithGlideNoPlaceholderAndError(mIvImage.getContext(), !TextUtils.isEmpty(info.preview_url) ? info.preview_url : info.server + info.key, mIvImage);
                } else {
                    ImageLoader.displayImageWithGlideNoPlaceholderAndError(mIvImage.getContext(), !TextUtils.isEmpty(info.preview_url) ? info.preview_url : info.originalFileFullPath, mIvImage);
                }
            } else {
                ImageLoader.displayImageWithGlideNoPlaceholderAndError(mIvImage.getContext(), !TextUtils.isEmpty(info.preview_url) ? info.preview_url : info.thumbnailFullPath, mIvImage);
            }
        } else {
            // The item counts as a video if either its origin URL or its local file path names
            // one, and then its thumbnailPath is shown. Other files get a static type icon scaled
            // with FIT_CENTER.
            if (FileUtil.isVideo(info.getOriginUrl()) || FileUtil.isVideo(info.filePath)) {
                mIvImage.setScaleType(ImageView.ScaleType.CENTER);
                ImageLoader.displayImageWithGlideNoPlaceholderAndError(mIvImage.getContext(), info.thumbnailPath, mIvImage);
            } else {
                mIvImage.setImageResource(FileUtil.getFileTypeImgRes(info.originalFileName));
                mIvImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }

        mTvName.setText(FileUtil.getFileNameWithoutExtension(info.originalFileName));
        // Hidden first and shown again only for status 3, so a reused row never keeps the delete
        // icon of an earlier item.
        mIvDeleted.setVisibility(View.GONE);
        Action1<Void> onClick = null;
        // Status 0 and 2 show the uploading overlay with no tap action. Status 1 hides the overlay
        // and previews on tap. Status 3 offers a retry. Any other value shows the overlay without
        // the retry icon, leaves its text unchanged, and has no tap action.
        switch (info.status) {
            case 0:
            case 2:
                mLlUploadingContainer.setVisibility(View.VISIBLE);
                mIvReupload.setVisibility(View.GONE);
                mTvUploadingText.setText(ResUtil.getStringRes(R.string.uploading));
                break;
            case 1:
                mLlUploadingContainer.setVisibility(View.GONE);
                onClick = new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (action != null) {
                            action.onPreview(getLayoutPosition(), info, null);
                        }
                    }
                };
                break;
            case 3:
                mLlUploadingContainer.setVisibility(View.VISIBLE);
                mIvReupload.setVisibility(View.VISIBLE);
                // Both sides are set to 16 dp converted to pixels, written straight into the
                // existing layout params.
                mIvReupload.getLayoutParams().width = DisplayUtil.dp2Px(mContext, 16);
                mIvReupload.getLayoutParams().height = DisplayUtil.dp2Px(mContext, 16);
                mTvUploadingText.setText(R.string.file_reupload);
                onClick = new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // In selection mode (showDelete true), tapping a failed item opens the
                        // preview instead of retrying the upload.
                        if (showDelete) {
                            if (action != null) {
                                action.onPreview(getLayoutPosition(), info, null);
                            }
                        } else {
                            if (action != null) {
                                action.onReUpload(info);
                            }
                        }
                    }
                };
                mIvDeleted.setVisibility(View.VISIBLE);
                break;
            default:
                mLlUploadingContainer.setVisibility(View.VISIBLE);
                mIvReupload.setVisibility(View.GONE);

                break;
        }

        // Copied into a final local so the anonymous listener can capture it; a null value means
        // the row ignores taps.
        final Action1<Void> function = onClick;
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (action == null) {
                    return;
                }
                if (function != null) {
                    function.call(aVoid);
                }
            }
        });
        // showDelete switches the row into selection mode: the check mark takes the place of the
        // time line, and its image follows isSelected.
        mIvSelected.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        mTvTime.setVisibility(showDelete ? View.GONE : View.VISIBLE);
        mIvSelected.setImageResource(info.isSelected ? R.drawable.ic_flow_user_checked : R.drawable.ic_flow_user_unchecked);

        // Posted so the line count is read after the name has been laid out. If the name wraps
        // past one line, the size label is hidden to make room.
        mTvName.post(new Runnable() {
            @Override
            public void run() {
                int line = mTvName.getLineCount();
                mTvSize.setVisibility(line > 1 ? View.GONE : View.VISIBLE);
            }
        });

        mTvSize.setText(FileUtil.getFormatSize(info.size));
        String time = "";
        // A failed upload shows the reload prompt in blue where the time would be. Otherwise the
        // time is gray, parsed from createTime with the pattern yyyy-MM-dd HH:mm:ss, and left
        // blank when createTime is empty.
        if (info.status == 3) {
            time = ResUtil.getStringRes(R.string.reload);
            mTvTime.setTextColor(ResUtil.getColorRes(R.color.blue_lorbedor));
        } else {
            mTvTime.setTextColor(ResUtil.getColorRes(R.color.text_gray_9e));
            if (!TextUtils.isEmpty(info.createTime)) {
                time = DateUtil.getFormattedDateStr(mContext, DateUtil.getDateFromAPI(info.createTime, "yyyy-MM-dd HH:mm:ss"));
            }
        }
        mTvTime.setText(time);
    }
}
