/*
 * Adapts Glide to the Unicorn image loader interface, with a blocking bitmap load and a
 * callback-based one. Both requests use the application context held from construction. A width or
 * height that is zero or negative becomes Glide's original-size marker, so the bitmap keeps its
 * source size on that axis.
 */
package com.lorbedor.presentation.util.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

import java.util.concurrent.TimeUnit;

public class UnicornGlideImageLoader implements UnicornImageLoader {

    private Context context;

    public UnicornGlideImageLoader(Context context) {
        // Keeping only the application context stops the loader from holding on to an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        Bitmap result = null;
        try {
            // For example, width 0 and height 200 request the original width with a height of 200.
            int w = width > 0 ? width : Target.SIZE_ORIGINAL;
            int h = height > 0 ? height : Target.SIZE_ORIGINAL;
            FutureTarget<Bitmap> futureTarget = Glide.with(context.getApplicationContext()).asBitmap().load(uri).submit(w, h);
            // Blocks for up to three seconds. A timeout, an interruption or a load error is
            // caught, and null is returned.
            result = futureTarget.get(3, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void loadImage(final String uri, final int width, final int height, final ImageLoaderListener listener) {
        int w = width > 0 ? width : Target.SIZE_ORIGINAL;
        int h = height > 0 ? height : Target.SIZE_ORIGINAL;
        // Glide holds the anonymous target until the request ends, so no reference is kept here.
        Glide.with(context.getApplicationContext()).asBitmap().load(uri)
                .into(new CustomTarget<Bitmap>(w, h) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (listener != null) {
                            listener.onLoadComplete(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (listener != null) {
                            // Glide's own failure cause is not passed on; the listener only gets a
                            // new exception naming the uri.
                            listener.onLoadFailed(new Exception("Image load failed: " + uri));
                        }
                    }
                });
    }
}
