/*
 * Shows a list of attachments as thumbnails in a three-column grid, built on a RecyclerView that
 * neither scrolls nor takes touches itself. setImagesData copies the items into mPreviewImageList.
 * setManager then rebuilds the layout manager, the view pool and a fresh NineAdapter from that
 * list and mMaxImgCount. When there are more items than mMaxImgCount, only that many cells are
 * shown, and the last one carries a "+ n" count of the hidden items. An item may be a
 * PostAttachment, a MessageAttachment, another IPreviewModel or a local File, and taps report the
 * position and the whole list to OnImageItemClickListener.
 */
package com.lorbedor.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.local.message.MessageAttachment;
import com.lorbedor.data.model.net.post.PostAttachment;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.dalteza.assist.L;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.DisplayUtil;
import com.dalteza.utils.FileUtil;
import com.dalteza.utils.QiNiuUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 *
 *网格布局
 */

public class NineGridLayout<T> extends RecyclerView {

    private final static int STYLE_PUZZLE = 2;
    public static final int STYLE_GRID = 0;
    public static final int STYLE_FILL = 1;

    private static final int DEFAULT_MAX_IMG_COUNT = 6;

    private ArrayList<T> mPreviewImageList = new ArrayList<>();

    private boolean showAll = true;

    private ItemDecorationAlbumColumns itemDecorationAlbumColumns;

    private int mShowStyle;

    private int mMaxImgCount = DEFAULT_MAX_IMG_COUNT;

    private int mSingleImgSize;

    private OnImageItemClickListener mOnImageItemClickListener;

    private NineAdapter mNineAdapter;

    public void setOnImageItemClickListener(OnImageItemClickListener onImageItemClickListener) {
        mOnImageItemClickListener = onImageItemClickListener;
    }

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout);
        // A missing singleImgSize attribute reads as -1; the puzzle style caps the grid at three
        // cells and ignores maxImgCount.
        mSingleImgSize = ta.getDimensionPixelSize(R.styleable.NineGridLayout_singleImgSize, -1);
        mShowStyle = ta.getInt(R.styleable.NineGridLayout_showStyle, STYLE_GRID);
        if (mShowStyle == STYLE_PUZZLE) {
            mMaxImgCount = 3;
        } else {
            mMaxImgCount = ta.getInt(R.styleable.NineGridLayout_maxImgCount, DEFAULT_MAX_IMG_COUNT);
        }
        ta.recycle();
    }

    public void setImagesData(List<T> list) {
        // A null or empty list returns early, so the grid keeps showing its previous images.
        if (list == null || list.isEmpty())
            return;
        mPreviewImageList.clear();
        mPreviewImageList.addAll(list);
        setManager();
    }

    private void setManager() {
        // E.g. max 6 and 8 items make showAll false, giving 6 cells with the last marked "+  2";
        // with 6 items or fewer, all of them are shown.
        showAll = mMaxImgCount >= mPreviewImageList.size();
        L.d("mMaxImgCount: " + mMaxImgCount);
        L.d("mPreviewImageList: " + mPreviewImageList.size());
        // A fresh pool and adapter on every call mean holders created for the old data are not
        // reused.
        setRecycledViewPool(new RecycledViewPool());
        // Scrolling is switched off in both directions, so the grid stays fixed inside its parent.
        setLayoutManager(new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Added only once, because each extra addItemDecoration would stack another 4 dp of
        // spacing.
        if (itemDecorationAlbumColumns == null) {
            itemDecorationAlbumColumns = new ItemDecorationAlbumColumns(DisplayUtil.dp2Px(getContext(), 4), 3);
            addItemDecoration(itemDecorationAlbumColumns);
        }
        setAdapter(mNineAdapter = new NineAdapter());
    }

    public interface OnImageItemClickListener<T> {
        void onImageItemClick(int position, ArrayList<T> strings);
    }

    public void setSingleImgSize(int singleImgSize) {
        mSingleImgSize = singleImgSize;
    }

    public void setMaxImgCount(int maxImgCount) {
        mMaxImgCount = maxImgCount;
        // Rebuilds at once with the current list, and it also overrides the puzzle style's cap of
        // three.
        setManager();
    }


    class NineAdapter extends RecyclerView.Adapter<ViewHolder> {

        final int TYPE_IMAGE = 0;

        final int TYPE_VIDEO = 1;

        final int TYPE_MORE = 2;

        final int TYPE__VIDEO_MORE = 3;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            L.d("viewType: " + viewType);
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_nine_grid, parent, false);
            switch (viewType) {
                case TYPE_VIDEO:
                    return new ViewHolder(v, true, false);
                case TYPE_MORE:
                    return new ViewHolder(v, false, true);
                case TYPE__VIDEO_MORE:
                    return new ViewHolder(v, true, true);
                case TYPE_IMAGE:
                    return new ViewHolder(v, false, false);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position1) {
            T ob = mPreviewImageList.get(position1);
            // The two attachment classes are tested before IPreviewModel, so their video handling
            // applies even if they also implement that interface.
            if (ob instanceof PostAttachment) {
                PostAttachment postAttachment = (PostAttachment) ob;
                if (FileUtil.isVideo(postAttachment.fileName)) {
                    ImageLoader.displayImageWithGlideResize(getContext(), postAttachment.thumbnailPic, R.drawable.ic_default, holder.image);
                    // duration is in seconds and is turned into milliseconds, e.g. 12.5 becomes
                    // 12500.
                    holder.videoDuration.setText(DateUtil.durationToTime((int) (postAttachment.duration * 1000.0)));
                } else
                    ImageLoader.displayImageWithGlideResize(getContext(), QiNiuUtil.getThumbUrl(postAttachment.getPreview_url()), R.drawable.ic_default, holder.image);
            } else if (ob instanceof MessageAttachment) {
                MessageAttachment messageAttachment = (MessageAttachment) ob;
                if (FileUtil.isVideo(messageAttachment.original_file_name)) {
                    ImageLoader.displayImageWithGlide(getContext(), messageAttachment.thumbnail_path, R.drawable.ic_default, holder.image);
                    holder.videoDuration.setText(DateUtil.durationToTime((int) (messageAttachment.duration * 1000.0)));
                } else
                    ImageLoader.displayImageWithGlideResize(getContext(), QiNiuUtil.getThumbUrl(messageAttachment.getPreview_url()), R.drawable.ic_default, holder.image);
            } else if (ob instanceof IPreviewModel) {
                // Other IPreviewModel items always load a thumbnail URL and set no duration text,
                // even when getItemViewType marks them as video.
                IPreviewModel postAttachment = (IPreviewModel) ob;
                ImageLoader.displayImageWithGlideResize(getContext(), QiNiuUtil.getThumbUrl(postAttachment.getPreview_url()), R.drawable.ic_default, holder.image);
            } else if (ob instanceof File) {
                File file = (File) ob;
                ImageLoader.displayImageWithGlideResize(getContext(), file.getAbsolutePath(), R.drawable.ic_default, holder.image);

            }

            // Set on every cell, but visible only in holders created for the two more types.
            holder.moreCount.setText("+  " + (mPreviewImageList.size() - mMaxImgCount));
            RxViewUtil.clicks(holder.itemView).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mOnImageItemClickListener != null) {
                        // position1 is the position at bind time, and the listener gets the
                        // internal list itself rather than a copy.
                        mOnImageItemClickListener.onImageItemClick(position1, mPreviewImageList);
                    }
                }
            });

        }


        @Override
        public int getItemViewType(int position) {
            T ob = mPreviewImageList.get(position);
            if (ob instanceof IPreviewModel) {
                IPreviewModel postAttachment = (IPreviewModel) ob;
                // Video is detected only through IPreviewModel.getFileName, so a File never gets a
                // video type.
                if (FileUtil.isVideo(postAttachment.getFileName())) {
                    if (position == getItemCount() - 1 && !showAll){
                        return TYPE__VIDEO_MORE;
                    }
                    return TYPE_VIDEO;
                }
            }
            // Only the last visible cell of a truncated list becomes a more cell.
            if (position == getItemCount() - 1 && !showAll){
                return TYPE_MORE;
            }
            return TYPE_IMAGE;
        }

        @Override
        public int getItemCount() {
            return showAll ? mPreviewImageList.size() : mMaxImgCount;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        public ImageView image;

        @BindView(R.id.tv_video_duration)
        public DrawableBoundsTextView videoDuration;
        @BindView(R.id.iv_more_count)
        public TextView moreCount;

        /**
         * Visibility is set once per holder, which stays correct because RecyclerView reuses a
         * holder only for items of the same view type.
         */
        public ViewHolder(View itemView, boolean showVideoDuration, boolean showMoreCount) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (showVideoDuration) {
                videoDuration.setVisibility(VISIBLE);
            } else {
                videoDuration.setVisibility(GONE);
            }

            if (showMoreCount) {
                moreCount.setVisibility(VISIBLE);
            } else {
                moreCount.setVisibility(GONE);
            }

        }
    }

    /**
     * Never intercepting leaves taps to the item views, and onTouchEvent returning false means the
     * grid itself takes no gestures.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void setAdapter(NineGridLayoutAdapter<T> adapter) {
    }

}
