/*
 * Glide URL wrapper that adds an image-processing query to HEIF image URLs so they are fetched as
 * JPEG, and uses the rewritten URL as the cache key.
 */
package com.lorbedor.presentation.util.imageloader.glide;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;
import com.dalteza.utils.FileUtil;

public class TransformGlideUrl extends GlideUrl {

    private String mSourceUrl;

    public TransformGlideUrl(String url) {
        // The HEIF check is repeated below because the super call must come first and cannot set
        // the field.
        super(!TextUtils.isEmpty(url) && FileUtil.isHEIFImage(url) ? url + "?imageView2/1/format/jpg" : url);
        mSourceUrl = url;
        if (!TextUtils.isEmpty(url) && FileUtil.isHEIFImage(url)) {
            mSourceUrl = url + "?imageView2/1/format/jpg";
        }
    }

    @Override
    public String getCacheKey() {
        return mSourceUrl;
    }

    @Override
    public String toString() {
        // Returns the cache key computed by GlideUrl, not the overridden one.
        return super.getCacheKey();
    }
}
