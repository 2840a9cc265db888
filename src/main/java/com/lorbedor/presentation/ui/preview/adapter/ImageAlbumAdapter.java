/*
 * Shows a list of PreviewImage items in a RecyclerView, splitting them into an image type and a
 * video type by each item's isVideo flag. Both types inflate the same row layout. The holder hides
 * the duration label for images when it is created, and shows the formatted duration and cover
 * picture for videos when it is bound. Each holder subscribes to its own clicks once and forwards
 * them to the optional OnAlbumAction, looking up the item at the holder's current position.
 */
package com.lorbedor.presentation.ui.preview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.dalteza.utils.DateUtil;

import java.util.List;

import rx.functions.Action1;

public class ImageAlbumAdapter extends RecyclerView.Adapter<ImageAlbumAdapter.ImageViewHolder> {

    public interface OnAlbumAction {
        void onClick(PreviewImage img, int position);
    }

    /**
     * Checked at click time, so it can be set or replaced after holders exist; while it is null,
     * clicks are ignored.
     */
    protected OnAlbumAction mAction;
    /**
     * Kept as given, and its size is read on each call, so item changes show up once the adapter
     * is notified.
     */
    private List<PreviewImage> mImages;
    private final int TYPE_IMAGE = 0;
    private final int TYPE_VIDEO = 1;

    public void setAlbumAction(OnAlbumAction action) {
        mAction = action;
    }

    public ImageAlbumAdapter(List<PreviewImage> imgs) {
        mImages = imgs;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_IMAGE builds a video holder.
        ImageViewHolder holder = new ImageViewHolder(parent, viewType != TYPE_IMAGE);
        // The subscription is made once per holder, and the position is read when the click
        // happens, so a recycled holder reports the item it currently shows.
        RxViewUtil.clicks(holder.itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mAction != null) {
                    mAction.onClick(mImages.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.bind(mImages.get(position), getItemViewType(position) == TYPE_VIDEO);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so the methods that index into the list are not reached.
        return mImages != null ? mImages.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        PreviewImage image = mImages.get(position);
        if (image.isVideo) {
            return TYPE_VIDEO;
        }
        return TYPE_IMAGE;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvImg;
        DrawableBoundsTextView mTvDuration;
        private Context mContext;

        public ImageViewHolder(ViewGroup parent, boolean isVideo) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_album, parent, false));
            mContext = parent.getContext();
            // This binds mIvImg and mTvDuration from the row, so it must run before the visibility
            // call below.
            ButterKnife.bind(this, itemView);
            // The label is hidden only at creation, which works because holders are reused only
            // within their own view type.
            if (!isVideo) {
                mTvDuration.setVisibility(View.GONE);
            }
        }

        public void bind(PreviewImage image, boolean isVideo) {
            if (isVideo) {
                // The duration is formatted by DateUtil, and the video's cover image (video_pic)
                // is loaded in place of the file itself.
                mTvDuration.setText(DateUtil.durationToTime(image.duration));
                ImageLoader.displayImageWithGlide(mContext, image.video_pic, mIvImg);

            } else {
                ImageLoader.displayThumbnail(mContext, image.getOrigin(), mIvImg);
            }
        }

    }
}
