package com.lorbedor.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Local picture files from what the gallery, the camera or a share hands back.
 */
public class UriFileResolver {

    private UriFileResolver() {
    }

    /** The picture the gallery returned, or null. */
    public static ImageFile fromPickResult(Intent data, Context context) {
        return data == null ? null : fromUri(data.getData(), context);
    }

    /**
     * The picture the camera wrote to the external cache file of that name; when the camera
     * only returned a small bitmap, that bitmap saved there. Null when there is neither.
     */
    public static ImageFile fromCameraResult(Intent data, Context context, String fileName) {
        File file = new File(context.getExternalCacheDir(), fileName);
        if (file.isFile() && file.length() > 0) {
            return new ImageFile(file.getAbsolutePath());
        }
        if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                return new ImageFile(file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The file behind a file: or content: address (a copy in the cache folder when the provider
     * gives no path), or null.
     */
    public static ImageFile fromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() == null ? null : new ImageFile(uri.getPath());
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return new ImageFile(path);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new ImageFile(copy.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
