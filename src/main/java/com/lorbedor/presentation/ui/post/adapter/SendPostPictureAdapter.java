/*
 * Displays the pictures and videos attached to a post as upload tiles, followed by one trailing
 * tile for adding more. Each picture tile shows its upload progress, a thumbnail and, for videos,
 * a duration label. The adapter reads the caller's list directly: every position below its size is
 * a picture, and the position equal to its size is the add tile. Clicks reach the caller through
 * OnPictureItemClickListener, which is handed to each holder when the holder is created, so
 * setPictureItemClickListener must run before the RecyclerView creates holders; holders made
 * earlier keep whatever listener was set at that time.
 */
package com.lorbedor.presentation.ui.post.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.halcyon.squareprogressbar.SquareProgressBar;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.post.model.PostUploadPicInfo;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetReportUtils;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.dalteza.utils.DateUtil;

import java.util.List;

import rx.functions.Action1;

public class SendPostPictureAdapter extends RecyclerView.Adapter {
    private static final int ITEM_TYPE_PIC = 0;
    private static final int ITEM_TYPE_ADD = 1;
    /**
     * This is the caller's list, not a copy; counts and types are read from it on every call, so
     * after changing it the caller must notify the adapter.
     */
    private List<PostUploadPicInfo> mUploadPicInfoList;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnPictureItemClickListener mPictureItemClickListener;

    public SendPostPictureAdapter(Context context, List<PostUploadPicInfo> uploadPicInfoList) {
        this.mContext = context;
        this.mUploadPicInfoList = uploadPicInfoList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType decides the type, so only the position just past the end of the list
        // reaches this branch.
        if (viewType == ITEM_TYPE_ADD) {
            AddPictureViewHolder viewHolder = new AddPictureViewHolder(mInflater.inflate(R.layout.item_add_picture, parent, false));
            viewHolder.setItemClickListener(mPictureItemClickListener);
            return viewHolder;
        }
        else {
            PictureViewHolder viewHolder = new PictureViewHolder(mInflater.inflate(R.layout.item_send_picture, parent, false));
            viewHolder.setItemClickListener(mPictureItemClickListener);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add tile has no data to bind, and the instanceof check keeps a mismatched holder
        // from being cast.
        if (getItemViewType(position) != ITEM_TYPE_ADD) {
            if (holder instanceof PictureViewHolder) {
                ((PictureViewHolder)holder).bind(mUploadPicInfoList.get(position));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three pictures, positions 0 to 2 are pictures and position 3 is the add tile, which
        // matches the count of four from getItemCount.
        if (position >= mUploadPicInfoList.size()) {
            return ITEM_TYPE_ADD;
        }
        else {
            return ITEM_TYPE_PIC;
        }
    }

    @Override
    public int getItemCount() {
        // One extra trailing "add" item, shown only when there is at least one picture
        if (mUploadPicInfoList.size() > 0) {
            return mUploadPicInfoList.size() + 1;
        }
        else {
            return 0;
        }
    }

    public void setPictureItemClickListener(OnPictureItemClickListener pictureItemClickListener) {
        this.mPictureItemClickListener = pictureItemClickListener;
    }

    /**
     * The callbacks receive layout positions, and because the add tile comes last, those positions
     * index straight into the picture list.
     */
    public interface OnPictureItemClickListener {
        void onAddPictureClick();

        void onPictureItemClick(int position, PostUploadPicInfo postPicInfo);

        void onDelClick(int position);
    }

    public static class AddPictureViewHolder extends RecyclerView.ViewHolder {
        private OnPictureItemClickListener mItemClickListener;

        public AddPictureViewHolder(View itemView) {
            super(itemView);
            // This is subscribed once per holder because the add tile carries no per-item data;
            // the listener field is read at click time, so a later setItemClickListener still
            // takes effect.
            RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onAddPictureClick();
                    }
                }
            });
        }

        public void setItemClickListener(OnPictureItemClickListener itemClickListener) {
            this.mItemClickListener = itemClickListener;
        }
    }

    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.spbPic)
        SquareProgressBar mSpbPic;
        @BindView(R.id.ivDel)
        ImageView mIvDel;
        @BindView(R.id.tvUploadingText)
        TextView mTvUploadingText;
        @BindView(R.id.tvDureation)
        DrawableBoundsTextView mTvDureation;
        private Context mContext;
        private OnPictureItemClickListener mItemClickListener;

        public PictureViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            ButterKnife.bind(this, itemView);
            // Border width and progress mode are fixed here once, because bind only changes the
            // progress value.
            mSpbPic.setWidth(2);
            mSpbPic.showProgress(true);
        }

        public void setItemClickListener(OnPictureItemClickListener itemClickListener) {
            this.mItemClickListener = itemClickListener;
        }

        /**
         * The click handlers are subscribed here rather than in the constructor so that they
         * capture the picInfo being bound; the position is read at click time through
         * getLayoutPosition rather than captured.
         */
        void bind(final PostUploadPicInfo picInfo) {
            RxViewUtil.clicks(mSpbPic).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onPictureItemClick(getLayoutPosition(), picInfo);
                    }
                }
            });
            RxViewUtil.clicks(mIvDel).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onDelClick(getLayoutPosition());
                    }
                }
            });
            // An oversize file overrides the upload state: the bar is drawn full and the text
            // shows the size warning instead of a percentage.
            if (picInfo.isOverSize) {
                mSpbPic.setProgress(100.0d);
                mTvUploadingText.setVisibility(View.VISIBLE);
                mTvUploadingText.setText(R.string.file_over_size_tips);
            } else {
                // Status 1 also draws a full bar but hides the text. Any other status treats
                // percent as a fraction, so 0.25 sets the bar to 25.0, and the label is built from
                // the string "25.0" followed by a percent sign.
                if (picInfo.status == 1) {
                    mSpbPic.setProgress(100.0d);
                    mTvUploadingText.setVisibility(View.GONE);
                } else {
                    mSpbPic.setProgress(picInfo.percent * 100.0);
                    mTvUploadingText.setText(WorkSheetReportUtils.toWestNumFormatWithDotHasK(String.valueOf(picInfo.percent * 100.0), 2, false) + "%");
                    mTvUploadingText.setVisibility(View.VISIBLE);
                }
            }

            // For items that are not knowledge, a video with no thumbnail falls back to its file
            // path, and original files are loaded without the cache. Knowledge items load the
            // thumbnail or the file path through Glide, with no fallback.
            if (!picInfo.isKnowledge()) {
                if (picInfo.isVideo) {
                    ImageLoader.displayImageWithGlide(mContext,
                            TextUtils.isEmpty(picInfo.videoThumb) ? picInfo.filePath : picInfo.videoThumb, mSpbPic.getImageView());
                } else if (picInfo.isOriginFile) {
                    ImageLoader.displayImageWithoutCache(mContext, picInfo.filePath, mSpbPic.getImageView());
                } else {
                    ImageLoader.displayImageWithGlide(mContext, picInfo.filePath, mSpbPic.getImageView());
                }
            } else {
                if (picInfo.isVideo)
                    ImageLoader.displayImageWithGlide(mContext, picInfo.videoThumb, mSpbPic.getImageView());
                else
                    ImageLoader.displayImageWithGlide(mContext, picInfo.filePath, mSpbPic.getImageView());
            }
            // Visibility is set in both branches because a recycled holder may still show the
            // duration of a previous video.
            if (picInfo.isVideo) {
                mTvDureation.setVisibility(View.VISIBLE);
                mTvDureation.setText(DateUtil.durationToTime(picInfo.mDuration));
            } else {
                mTvDureation.setVisibility(View.GONE);
            }
        }
    }
}
