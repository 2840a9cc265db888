/*
 * Pages through PreviewImage items in a ViewPager, building each page from either a video holder
 * or an image holder. Holders are cached by position in two LRU caches. instantiateItem reuses a
 * cached holder, binds it again, and attaches its root view. destroyItem only detaches that view,
 * so the same holder can come back. Returning POSITION_NONE makes every page rebuild on a data
 * change. onDestroy releases the cached image holders and empties both caches.
 */
package com.lorbedor.presentation.ui.preview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LruCache;
import androidx.viewpager.widget.PagerAdapter;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImagePreviewAdapter extends PagerAdapter {

    /**
     * Page events, each reported with the adapter position of the page that raised it.
     */
    public interface OnPageAction {
        void onClick(int position);

        void onLongClick(int position);

        void onLoadStatusUpdate(int position);

        void onVideoPlayClick(int position);
    }

    /**
     * These are keyed by adapter position. Since sizeOf is not overridden, the capacity of 32
     * counts entries, and the least recently used holder is dropped beyond that.
     */
    public LruCache<Integer, ImagePreviewViewHolder> mCache;
    public LruCache<Integer, VideoPreviewViewHolder> mVideoCache;
    private OnPageAction mPageAction;
    private List<PreviewImage> mImages;

    /**
     * Returns the same list the adapter pages over, not a copy.
     */
    public List<PreviewImage> getImages() {
        return mImages;
    }

    public ImagePreviewAdapter(List<PreviewImage> images) {
        mImages = images;
        mCache = new LruCache<>(32);
        mVideoCache = new LruCache<>(32);
    }

    public void setPageAction(OnPageAction action) {
        mPageAction = action;
    }

    @Override
    public int getCount() {
        return mImages != null ? mImages.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page kind is chosen per position from isVideo, and image and video holders live in
        // separate caches.
        PreviewImage image = mImages.get(position);
        if (image.isVideo) {
            // A cached video holder is bound again with the current item and action before reuse.
            VideoPreviewViewHolder holder = mVideoCache.get(position);
            if (holder == null) {
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_video_preview, container, false);
                // The holder is also given its position, which it can use in the callbacks.
                holder = new VideoPreviewViewHolder(view, position);
                holder.bind(image, mPageAction);
                mVideoCache.put(position, holder);
            } else {
                holder.bind(image, mPageAction);
            }
            // The view that destroyItem removed earlier is attached again, showing the current
            // item.
            container.addView(holder.getRootView());
            return holder.getRootView();
        }
        // An image page that is still cached keeps its inflated view, and bind refreshes its
        // content and action.
        ImagePreviewViewHolder holder = mCache.get(position);
        if (holder == null) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_common_image_preview, container, false);
            holder = new ImagePreviewViewHolder(view, position);
            holder.bind(image, mPageAction);
            mCache.put(position, holder);
        } else {
            holder.bind(image, mPageAction);
        }
        // The view is detached in destroyItem and attached again here; a holder evicted from the
        // cache is simply rebuilt on its next visit.
        container.addView(holder.getRootView());
        return holder.getRootView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only removed from the container. Its holder stays cached for the next
        // instantiateItem at this position.
        container.removeView((View) object);
    }

    public void onDestroy() {
        // snapshot returns a copy, so walking it is not affected by the evictAll that follows.
        Map<Integer, ImagePreviewViewHolder> map = mCache.snapshot();
        Set<Map.Entry<Integer, ImagePreviewViewHolder>> set = map.entrySet();
        Iterator<Map.Entry<Integer, ImagePreviewViewHolder>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, ImagePreviewViewHolder> entry = iterator.next();
            ImagePreviewViewHolder holder = entry.getValue();
            if (holder != null) {
                // Only image holders get onDestroy here; video holders are just evicted below.
                holder.onDestroy();
            }
        }
        // After clearing, a later instantiateItem inflates fresh views.
        mCache.evictAll();
        mVideoCache.evictAll();
    }

    @Override
    public int getItemPosition(Object object) {
        // On notifyDataSetChanged the pager destroys every page and instantiates it again, which
        // rebinds it from the current list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the root view itself as the page key, so identity is enough.
        return view == object;
    }

}
