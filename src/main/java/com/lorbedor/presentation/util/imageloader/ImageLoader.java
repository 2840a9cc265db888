/*
 * Wraps Glide for every image shown in the app: plain loads into views, sized, cropped, round and
 * blurred variants, loads that hand a bitmap, drawable or file to a callback, and saving an image
 * to the shared Pictures collection. Each view load first asks canLoad, so a finishing or
 * destroyed activity never starts a Glide request. Loads that return a result without a view use
 * CustomTarget, which is not bound to any view's lifecycle. The observable methods do their
 * blocking Glide work on the io scheduler, and saveImage posts its toast back to the main looper
 * itself. BlurTransformation is a private Glide transformation that only displayImageBlur uses.
 */
package com.lorbedor.presentation.util.imageloader;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.Callable;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Loads images (urls, local files, resources) into views through Glide.
 */
public class ImageLoader {

    /** Corner radius of {@link #displayImageRound}, in dp. */
    private static final int ROUND_RADIUS_DP = 4;
    /** Edge of the images {@link #displayImageWithGlideResize} decodes, in px. */
    private static final int RESIZE_PX = 360;
    /**
     * Fraction of the target size that displayThumbnail asks Glide to load first; for a 500 px
     * wide view the quick copy is decoded at about 100 px.
     */
    private static final float THUMBNAIL_MULTIPLIER = 0.2f;
    /**
     * Name of the manifest application metadata entry that amapKey reads.
     */
    private static final String AMAP_KEY_META = "com.amap.api.v2.apikey";

    /**
     * Only static methods, so no instance is ever created.
     */
    private ImageLoader() {
    }

    /**
     * False when the context is an activity that is finishing or gone: Glide refuses to start a
     * load for it, and nothing would show the result anyway.
     */
    private static boolean canLoad(Context context) {
        // A null context fails here rather than inside Glide.with.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Only activities are checked; an application or service context always passes.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * Each plain overload loads with Glide's defaults, so the decode size follows the view's
     * measured size.
     */
    public static void displayImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(url).into(imageView);
    }

    public static void displayImage(Context context, int resId, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(resId).into(imageView);
    }

    public static void displayImage(Context context, File file, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(file).into(imageView);
    }

    public static void displayImage(Context context, Drawable drawable, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(drawable).into(imageView);
    }

    /** Decodes the image at {@code width} x {@code height} pixels. */
    public static void displayImage(Context context, String url, ImageView imageView, int width, int height) {
        if (!canLoad(context)) return;
        // override fixes the decode at width x height and centerCrop fills that box; a 400x300
        // source with 100x100 is scaled to about 133x100 and its sides are cropped.
        Glide.with(context).load(url).override(width, height).centerCrop().into(imageView);
    }

    public static void displayImageAsBitmap(Context context, int resId, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).asBitmap().load(resId).into(imageView);
    }

    public static void displayImageRound(Context context, int resId, ImageView imageView) {
        if (!canLoad(context)) return;
        // The radius is converted to pixels for the current screen; at density 2.0, 4 dp gives 8
        // px.
        int radius = dp2px(context, ROUND_RADIUS_DP);
        // Transformations run in the order given, so the corners are rounded on the already
        // cropped picture.
        Glide.with(context).load(resId)
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .into(imageView);
    }

    /** A round avatar, with the default avatar while loading and when there is none. */
    public static void displayAvatar(Context context, String url, ImageView imageView) {
        displayCircleImage(context, url, R.drawable.default_avatar, imageView);
    }

    public static void displayCircleImage(Context context, String url, int placeholder, ImageView imageView) {
        if (!canLoad(context)) return;
        // The same drawable serves as placeholder while loading, as error image, and as fallback
        // when the url is null.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder)
                .into(imageView);
    }

    public static void displayImageWithGlide(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(url).into(imageView);
    }

    public static void displayImageWithGlide(Context context, String url, int placeholder, ImageView imageView) {
        if (!canLoad(context)) return;
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        // A placeholder of 0 skips all three drawables, so the view gets no placeholder, error or
        // fallback image.
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder).fallback(placeholder);
        }
        request.into(imageView);
    }

    public static void displayImageWithGlide(Context context, String url, ImageLoadGlideCallBack callBack) {
        // Passing 0 means no placeholder drawable at all.
        displayImageWithGlide(context, url, 0, callBack);
    }

    /**
     * Loads the image as a bitmap and hands it to the callback on the main thread;
     * {@code placeholder} (0 for none) is what Glide shows for a null url.
     */
    public static void displayImageWithGlide(Context context, String url, int placeholder,
                                             final ImageLoadGlideCallBack callBack) {
        if (!canLoad(context)) return;
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().load(url);
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        // The target is not tied to any view, so the bitmap reaches the caller only through the
        // callback; a null callback silently drops the result.
        request.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callBack != null) {
                    callBack.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callBack != null) {
                    callBack.onFailed();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static void displayImageWithGlideNoPlaceholderAndError(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        // No placeholder or error drawable is set, and dontAnimate turns off Glide's fade-in.
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    /** A small centre-cropped decode, for grids of many pictures. */
    public static void displayImageWithGlideResize(Context context, String url, int placeholder, ImageView imageView) {
        if (!canLoad(context)) return;
        // The decode is always 360x360 px, whatever the view's size, which keeps memory low when
        // many cells load at once.
        Glide.with(context).load(url)
                .override(RESIZE_PX, RESIZE_PX)
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /** Loads the file again every time: the picture may have changed under the same path. */
    public static void displayImageWithoutCache(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        // Both caches are bypassed, so every call reads the source again.
        Glide.with(context).load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /** Shows a reduced copy first, then the image. */
    public static void displayThumbnail(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        // Glide starts a second request at 0.2 of the size and shows it until the full image
        // arrives.
        Glide.with(context).load(url).thumbnail(THUMBNAIL_MULTIPLIER).centerCrop().into(imageView);
    }

    /**
     * Downloads the image to Glide's cache and shows the file in the tiling view, which can
     * zoom into very large pictures.
     */
    public static void displayBigImage(String url, SubsamplingScaleImageView imageView) {
        displayBigImage(url, imageView, null);
    }

    public static void displayBigImage(String url, final SubsamplingScaleImageView imageView,
                                       final ImageLoadCallback callback) {
        // The context comes from the view, so canLoad checks the activity that hosts it.
        Context context = imageView.getContext();
        if (!canLoad(context)) return;
        // asFile makes Glide download into its disk cache and hand back the file instead of a
        // decoded bitmap; the tiling view then decodes regions of that file itself.
        Glide.with(context).asFile().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Downloads the file and plays it as an animated gif. */
    public static void displayGif(String url, final GifImageView imageView, final ImageLoadCallback callback) {
        Context context = imageView.getContext();
        if (!canLoad(context)) return;
        Glide.with(context).asFile().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                try {
                    // If the file cannot be read as a gif, the GifDrawable constructor throws and
                    // the callback gets onFailed instead of onSuccess.
                    imageView.setImageDrawable(new GifDrawable(resource));
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * A static map picture (AMap web service) centred on the point, with a marker, of
     * {@code width} x {@code height} pixels (doubled for sharpness).
     */
    public static void displayChatMapView(Context context, String latitude, String longitude, String title,
                                          ImageView imageView, int width, int height) {
        if (!canLoad(context)) return;
        // Locale.US keeps the %d numbers in ASCII digits on any device locale. Longitude comes
        // before latitude in both location and markers. Math.max keeps each size at least 1; a
        // 300x150 view gives size=300*150, and scale=2 asks the service for double density.
        String url = String.format(Locale.US,
                "https://restapi.amap.com/v3/staticmap?location=%s,%s&zoom=15&size=%d*%d&scale=2&markers=mid,,A:%s,%s&key=%s",
                longitude, latitude, Math.max(width, 1), Math.max(height, 1), longitude, latitude, amapKey(context));
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    private static String amapKey(Context context) {
        try {
            // GET_META_DATA is needed, or metaData on the returned info is null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(AMAP_KEY_META) != null) {
                // String.valueOf accepts whatever type the metadata value was stored as.
                return String.valueOf(metaData.get(AMAP_KEY_META));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the entry is missing or the lookup throws; the map url is then built with
        // an empty key.
        return "";
    }

    /**
     * Loads the image blurred: decoded at 1/{@code sampling} of its size and box-blurred with
     * {@code radius}; the drawable goes to the callback.
     */
    public static void displayImageBlur(Context context, String url, int radius, int sampling,
                                        final ImageLoadDrawableGlideCallBack callBack) {
        if (!canLoad(context)) return;
        // BlurTransformation defines equals, hashCode and a disk cache key from its radius and
        // sampling, so images with other blur settings are cached apart.
        Glide.with(context).load(url)
                .transform(new BlurTransformation(radius, sampling))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (callBack != null) {
                            callBack.onSuccess(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callBack != null) {
                            callBack.onFailed();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /** The image as a bitmap, loaded on an io thread. */
    public static Observable<Bitmap> loadImage(final Context context, final String url) {
        // Only the application context is captured, so the pending work holds no activity, and the
        // request follows the application's lifetime.
        final Context appContext = context.getApplicationContext();
        return Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                // submit().get() blocks until the bitmap is ready or throws, which is why the
                // observable is moved to the io scheduler; nothing loads until someone subscribes.
                return Glide.with(appContext).asBitmap().load(url).submit().get();
            }
        }).subscribeOn(Schedulers.io());
    }

    /** Stops a pending load of the view and frees what it shows. */
    public static void glideClear(Context context, ImageView imageView) {
        if (!canLoad(context)) return;
        // Glide.with the same context finds the request attached to this view and cancels it.
        Glide.with(context).clear(imageView);
    }

    /** Must run off the main thread. */
    public static void glideClearDiskCache(Context context) {
        // Deletes files on disk and blocks while doing so.
        Glide.get(context).clearDiskCache();
    }

    /** Must run on the main thread. */
    public static void glideClearMemoryCache(Context context) {
        // Clears Glide's in-memory caches.
        Glide.get(context).clearMemory();
    }

    /**
     * Downloads the image and stores it in the shared Pictures collection; a toast tells how it
     * went.
     */
    public static void saveImage(final String url) {
        // The application context is used because this call has no activity or view to take one
        // from.
        final Context context = LorbedorApp.getContext();
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Blocks on the io thread until the image file is in Glide's disk cache.
                File file = Glide.with(context).asFile().load(url).submit().get();
                // The millisecond timestamp gives each saved picture its own display name.
                String name = "IMG_" + System.currentTimeMillis() + ".jpg";
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // RELATIVE_PATH puts the new entry in the Pictures folder of shared storage.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    // A failed insert gives false, which the subscriber turns into the failure
                    // toast.
                    return false;
                }
                InputStream in = new FileInputStream(file);
                OutputStream out = null;
                try {
                    out = context.getContentResolver().openOutputStream(uri);
                    if (out == null) {
                        return false;
                    }
                    // Copies in 8 KB chunks until read returns -1 at end of file.
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // The finally block closes both streams even when the copy throws; the
                    // exception then reaches the error subscriber.
                    in.close();
                    if (out != null) {
                        out.close();
                    }
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).subscribe(new rx.functions.Action1<Boolean>() {
            @Override
            public void call(final Boolean saved) {
                toast(context, saved ? R.string.save_success : R.string.save_failed);
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                toast(context, R.string.save_failed);
            }
        });
    }

    private static void toast(final Context context, final int resId) {
        // Posting to the main looper lets this be called from any thread, because a Toast must be
        // shown from a looper thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static int dp2px(Context context, int dp) {
        // The result is truncated to an int; 4 dp at density 2.75 gives 11 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Scales the bitmap down by {@code sampling} and blurs it with a two-pass box blur of
     * {@code radius} pixels.
     */
    private static class BlurTransformation extends BitmapTransformation {
        /**
         * Part of the cache keys made in hashCode and updateDiskCacheKey.
         */
        private static final String ID = "com.lorbedor.presentation.util.imageloader.BlurTransformation";
        private final int radius;
        private final int sampling;

        BlurTransformation(int radius, int sampling) {
            // Both values are clamped to at least 1, so sampling never divides by zero and the
            // smallest window spans 3 pixels.
            this.radius = Math.max(radius, 1);
            this.sampling = Math.max(sampling, 1);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Dividing by sampling shrinks the work; a 1080x720 bitmap with sampling 4 becomes
            // 270x180, and each side stays at least 1.
            int width = Math.max(toTransform.getWidth() / sampling, 1);
            int height = Math.max(toTransform.getHeight() / sampling, 1);
            // The true flag makes the scaling bilinear.
            Bitmap scaled = Bitmap.createScaledBitmap(toTransform, width, height, true);
            int[] pixels = new int[width * height];
            scaled.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] temp = new int[pixels.length];
            // The horizontal pass writes into temp and the vertical pass writes back into pixels;
            // together they average over a square of (2 x radius + 1) pixels per side, about 5x5
            // for radius 2.
            boxBlur(pixels, temp, width, height, radius, true);
            boxBlur(temp, pixels, width, height, radius, false);
            // The result keeps the reduced size; outWidth and outHeight are not used here.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            // createScaledBitmap can return the input itself when the size does not change, as
            // with sampling 1, so only a separate copy is recycled and Glide's own bitmap is left
            // alone.
            if (scaled != toTransform) {
                scaled.recycle();
            }
            return result;
        }

        private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
            // One routine serves both passes: lines are rows and length is the row width when
            // horizontal, and the two swap for columns.
            int lines = horizontal ? height : width;
            int length = horizontal ? width : height;
            for (int line = 0; line < lines; line++) {
                for (int i = 0; i < length; i++) {
                    int a = 0, r = 0, g = 0, b = 0, count = 0;
                    // The window is clipped at the edges, so count varies; with radius 2 the first
                    // pixel averages indexes 0 to 2, three values.
                    for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                        // Row-major indexing: pixel k of row line when horizontal, row k of column
                        // line otherwise.
                        int p = horizontal ? in[line * width + k] : in[k * width + line];
                        // The unsigned shift keeps alpha between 0 and 255 even when the top bit
                        // is set.
                        a += (p >>> 24);
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        count++;
                    }
                    int index = horizontal ? line * width + i : i * width + line;
                    // Each channel is an integer average, truncated; red values 10, 20 and 25 give
                    // 55 / 3 = 18.
                    out[index] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            // Two instances are equal when both parameters match, which lets Glide's memory cache
            // reuse results.
            return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                    && ((BlurTransformation) o).sampling == sampling;
        }

        @Override
        public int hashCode() {
            // Built from the same string as the disk key, so equal instances always share a hash.
            return (ID + radius + "_" + sampling).hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // CHARSET is the UTF-8 charset inherited from Glide's Key; writing the parameters into
            // the digest keeps different blurs from sharing a disk cache entry.
            messageDigest.update((ID + radius + "_" + sampling).getBytes(CHARSET));
        }
    }
}
