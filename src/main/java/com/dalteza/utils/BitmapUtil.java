package com.dalteza.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Decoding, scaling, re-encoding and saving of pictures.
 */
public class BitmapUtil {

    /** Longest side, in pixels, of pictures made smaller for upload. */
    private static final int MAX_SIDE = 1280;
    private static final int UPLOAD_QUALITY = 90;

    private BitmapUtil() {
    }

    /** Width and height of the picture file ({0, 0} when it is not a picture). */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /** The rotation (0, 90, 180, 270) the camera wrote into the picture's EXIF data. */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /** The picture decoded at about {@code reqWidth} x {@code reqHeight} or more, upright. */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        int[] size = getImageWidthHeight(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(size[0], size[1], reqWidth, reqHeight);
        return rotate(BitmapFactory.decodeFile(path, options), readPictureDegree(path));
    }

    private static String write(Bitmap bitmap, int quality, Context context) throws IOException {
        File out = new File(FileUtil.getCacheDir(context), "compress_" + System.currentTimeMillis() + ".jpg");
        OutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } finally {
            stream.close();
        }
        return out.getAbsolutePath();
    }

    /**
     * The picture re-encoded as JPEG at the quality, upright, in the cache folder; the new file's
     * path (the original path when it cannot be decoded).
     */
    public static String compressQuality(String path, int quality, Context context) throws IOException {
        Bitmap bitmap = rotate(BitmapFactory.decodeFile(path), readPictureDegree(path));
        if (bitmap == null) {
            return path;
        }
        try {
            return write(bitmap, quality, context);
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * The picture of size {@code wh} scaled so that its longer side is {@link #MAX_SIDE} and
     * re-encoded as in {@link #compressQuality}; the new file's path.
     */
    public static String compressSizeAndQuality(int[] wh, String path, Context context) throws IOException {
        int longer = Math.max(wh[0], wh[1]);
        if (longer <= MAX_SIDE) {
            return compressQuality(path, UPLOAD_QUALITY, context);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(wh[0], wh[1], wh[0] * MAX_SIDE / longer, wh[1] * MAX_SIDE / longer);
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return path;
        }
        float scale = (float) MAX_SIDE / Math.max(decoded.getWidth(), decoded.getHeight());
        Bitmap scaled = scale < 1f
                ? Bitmap.createScaledBitmap(decoded, Math.round(decoded.getWidth() * scale), Math.round(decoded.getHeight() * scale), true)
                : decoded;
        if (scaled != decoded) {
            decoded.recycle();
        }
        Bitmap upright = rotate(scaled, readPictureDegree(path));
        try {
            return write(upright, UPLOAD_QUALITY, context);
        } finally {
            upright.recycle();
        }
    }

    /** A copy of the bitmap with every pixel of colour {@code from} turned into {@code to}. */
    public static Bitmap replaceBitmapColor(Bitmap bitmap, int from, int to) {
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = copy.getWidth();
        int height = copy.getHeight();
        int[] pixels = new int[width * height];
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == from) {
                pixels[i] = to;
            }
        }
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;
    }

    /** Saves the bitmap as PNG into the file; false when it could not be written. */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream stream = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** A drawable resource (vector or not) drawn into a bitmap of its own size. */
    public static Bitmap vectorDrawableToBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) {
            return null;
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The picture in the Base64 text, or null when it is not one. */
    public static Bitmap getBitmapFromBase64(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Writes the PDF in the Base64 text to "print.pdf" in the app's external files folder. */
    public static void convertBase64ToPdf(String base64, Context context) throws IOException {
        File file = new File(context.getExternalFilesDir(""), "print.pdf");
        writeBase64(base64, file);
    }

    /** Saves the PDF in the Base64 text into the download folder; its path. */
    public static String convertBase64ToPdfSave(String base64, Context context) throws IOException {
        File file = new File(FileUtil.getDownloadDir(context), "print_" + System.currentTimeMillis() + ".pdf");
        writeBase64(base64, file);
        return file.getAbsolutePath();
    }

    private static void writeBase64(String base64, File file) throws IOException {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream stream = new FileOutputStream(file)) {
            stream.write(bytes);
        }
    }
}
