/*
 * A ViewPager adapter that turns a list of path strings into pages, showing each entry with a
 * video holder or an image holder depending on FileUtil.isVideo. Holders are kept per page
 * position in two LRU caches of 32 entries. On a cache miss instantiateItem inflates and binds a
 * new holder; on a hit it binds the cached one again. It then adds the holder's root view to the
 * container and returns that view as the page key, which isViewFromObject compares by identity and
 * destroyItem removes. onDestroy calls onDestroy on each cached image holder, then empties both
 * caches.
 */
package com.lorbedor.presentation.ui.camera2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LruCache;
import androidx.viewpager.widget.PagerAdapter;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.camera2.viewholder.Camera2VideoPreviewViewHolder;
import com.lorbedor.presentation.ui.camera2.viewholder.Camrera2ImagePreviewViewHolder;
import com.lorbedor.presentation.ui.preview.adapter.ImagePreviewAdapter;
import com.dalteza.utils.FileUtil;

import java.util.ArrayList;

/**
 * 相机组件图片浏览列表
 */
public class Camera2PicListPreviewAdapter extends PagerAdapter {

    private ArrayList<String> mPreviewList = new ArrayList<>();
    private ImagePreviewAdapter.OnPageAction mPageAction;
    /**
     * Keyed by page position, not by path, so returning to a position reuses its holder even if
     * the list changed. Past 32 entries the least recently used holder is dropped.
     */
    public LruCache<Integer, Camrera2ImagePreviewViewHolder> mCache;
    public LruCache<Integer, Camera2VideoPreviewViewHolder> mVideoCache;

    public Camera2PicListPreviewAdapter(ArrayList<String> previewList) {
        mPreviewList = previewList;
        mCache = new LruCache<>(32);
        mVideoCache = new LruCache<>(32);
    }

    @Override
    public int getCount() {
        // A null list is treated as zero pages.
        return mPreviewList == null ? 0 : mPreviewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the root view itself, so a plain identity check
        // is enough.
        return view == object;
    }

    /**
     * The action is handed to bind during instantiation, so holders bound before this call were
     * bound with the earlier value.
     */
    public void setPageAction(ImagePreviewAdapter.OnPageAction pageAction) {
        mPageAction = pageAction;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = mPreviewList.get(position);
        if (FileUtil.isVideo(url)) {
            Camera2VideoPreviewViewHolder videoViewHolder = mVideoCache.get(position);
            if (videoViewHolder == null) {
                View preview = LayoutInflater.from(container.getContext()).inflate(R.layout.item_video_preview, container, false);
                videoViewHolder = new Camera2VideoPreviewViewHolder(preview, position);
                videoViewHolder.bind(url, mPageAction);
                mVideoCache.put(position, videoViewHolder);
            } else {
                videoViewHolder.bind(url, mPageAction);
            }
            // Example: page 3 scrolls away, and destroyItem detaches its view while the holder
            // stays in mCache. When page 3 returns, the same holder is found, bound again, and its
            // view is added back here.
            container.addView(videoViewHolder.getRootView());
            return videoViewHolder.getRootView();
        }

        Camrera2ImagePreviewViewHolder holder = mCache.get(position);
        if (holder == null) {
            View preview = LayoutInflater.from(container.getContext()).inflate(R.layout.item_camera2_image_preview, container, false);
            holder = new Camrera2ImagePreviewViewHolder(preview, position);
            holder.bind(url, mPageAction);
            mCache.put(position, holder);
        } else {
            // A cached image holder is bound again on every instantiation, as is a cached video
            // holder.
            holder.bind(url, mPageAction);
        }

        container.addView(holder.getRootView());
        return holder.getRootView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached; the holder stays cached for the next instantiation of this
        // position.
        container.removeView((View) object);
    }

    public void onDestroy() {
        // snapshot returns a copy of the entries, so the loop does not walk the live cache while
        // evictAll runs after it.
        for (Camrera2ImagePreviewViewHolder holder : mCache.snapshot().values()) {
            if (holder != null) {
                holder.onDestroy();
            }
        }
        mCache.evictAll();
        mVideoCache.evictAll();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-instantiate every page on
        // notifyDataSetChanged. Pages still cached are bound again with the current list entry.
        return POSITION_NONE;
    }
}
