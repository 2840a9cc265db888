package com.lorbedor.presentation.ui.worksheet.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saves what a view shows as a JPEG (or, after toPNG(), a PNG) file: {@code PixelShot.of(view)
 * .setFilename(..).setPath(..).setResultListener(..).save()}, optionally scaled to a canvas size.
 * The file goes to {path}/{filename}.jpg (.png) under the app's external
 * files folder (the internal files folder when there is no external storage); the listener hears
 * the absolute path, or that it failed (view not laid out yet, disk error). The background colour,
 * when given, is painted under the view so transparent parts do not turn black.
 */
public class PixelShot {

    public interface PixelShotListener {
        void onPixelShotSuccess(String path);

        void onPixelShotFailed();
    }

    private final View mView;
    private String mFilename = String.valueOf(System.currentTimeMillis());
    private String mPath = "";
    private String mBgColor;
    private PixelShotListener mListener;
    private int mCanvasWidth;
    private int mCanvasHeight;
    private boolean mPng;

    private PixelShot(View view) {
        mView = view;
    }

    public static PixelShot of(View view) {
        return new PixelShot(view);
    }

    public PixelShot setFilename(String filename) {
        mFilename = filename;
        return this;
    }

    public PixelShot setPath(String path) {
        mPath = path;
        return this;
    }

    /**
     * A colour string as {@link Color#parseColor(String)} reads it, e.g. "#ffffff".
     */
    public PixelShot setBgColor(String color) {
        mBgColor = color;
        return this;
    }

    /**
     * The width of the saved picture in pixels; the view is scaled to it (0 = the view's width).
     */
    public PixelShot setCanvasWidth(int width) {
        mCanvasWidth = width;
        return this;
    }

    /**
     * The height of the saved picture in pixels; the view is scaled to it (0 = the view's height).
     */
    public PixelShot setCanvansHeight(int height) {
        mCanvasHeight = height;
        return this;
    }

    /** Saves a PNG (keeps transparency) instead of the default JPEG. */
    public PixelShot toPNG() {
        mPng = true;
        return this;
    }

    /** Saves a JPEG (the default). */
    public PixelShot toJPG() {
        mPng = false;
        return this;
    }

    public PixelShot setResultListener(PixelShotListener listener) {
        mListener = listener;
        return this;
    }

    public void save() {
        String result = null;
        try {
            result = write(draw());
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String path = result;
        // The listener always hears on the main thread, after save() has returned to the caller.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) return;
                if (path != null) {
                    mListener.onPixelShotSuccess(path);
                } else {
                    mListener.onPixelShotFailed();
                }
            }
        });
    }

    private Bitmap draw() {
        int width = mView.getWidth();
        int height = mView.getHeight();
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("view has no size yet");
        }
        int outWidth = mCanvasWidth > 0 ? mCanvasWidth : width;
        int outHeight = mCanvasHeight > 0 ? mCanvasHeight : height;
        Bitmap bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(TextUtils.isEmpty(mBgColor) ? Color.WHITE : Color.parseColor(mBgColor));
        canvas.scale(outWidth / (float) width, outHeight / (float) height);
        mView.draw(canvas);
        return bitmap;
    }

    private String write(Bitmap bitmap) throws Exception {
        Context context = mView.getContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = TextUtils.isEmpty(mPath) ? root : new File(root, mPath);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        File file = new File(dir, mFilename + (mPng ? ".png" : ".jpg"));
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(mPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}
