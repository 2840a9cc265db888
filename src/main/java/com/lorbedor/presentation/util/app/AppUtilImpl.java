/*
 * Copies files into the device's shared folders, tells the media scanner about them, and looks up
 * installed packages. The kind of a file comes only from its extension, through getMimeType, and
 * that kind picks the public folder and, from Android 10 on, the media store collection.
 * saveFileToPublicDirectory writes through saveWithMediaStore on newer systems and by a plain file
 * copy plus a scan on older ones, and copy closes both streams in each case. Package checks share
 * getPackageInfo, which turns an unknown or empty name into null.
 */
package com.lorbedor.presentation.util.app;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.lorbedor.app.common.LorbedorApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * {@link IAppUtil} for the application.
 */
public class AppUtilImpl implements IAppUtil {

    /**
     * These values are also the fileType argument of saveFileToPublicDirectory; any other value is
     * handled like TYPE_OTHER and goes to Downloads.
     */
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    /** Shared sub-folder of the app's copies. */
    private static final String FOLDER = "Lorbedor";
    /**
     * Compared with the installed version code in checkHrVersionBelow1200.
     */
    private static final int HR_VERSION_1200 = 1200;

    /**
     * Used only to reach the package manager.
     */
    private final Application mApplication;

    public AppUtilImpl(Application application) {
        mApplication = application;
    }

    /**
     * The kind of file by its extension: 1 picture, 2 video, 3 audio, 0 anything else.
     */
    public static int getCopyFileType(String filePath) {
        // For example, "IMG.JPG" gives extension "jpg", MIME "image/jpeg" and so 1; an extension
        // the map does not know gives null and so 0.
        String mime = getMimeType(filePath);
        if (mime == null) {
            return TYPE_OTHER;
        }
        if (mime.startsWith("image/")) {
            return TYPE_IMAGE;
        }
        if (mime.startsWith("video/")) {
            return TYPE_VIDEO;
        }
        if (mime.startsWith("audio/")) {
            return TYPE_AUDIO;
        }
        return TYPE_OTHER;
    }

    private static String getMimeType(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        int dot = filePath.lastIndexOf('.');
        // "readme" has no dot and "file." ends in one, so both yield null; "a.tar.gz" yields "gz".
        if (dot < 0 || dot == filePath.length() - 1) {
            return null;
        }
        // Lowercasing with a fixed locale lets "JPG" match "jpg" whatever the device language is.
        String extension = filePath.substring(dot + 1).toLowerCase(Locale.US);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * Pictures go to Pictures/Lorbedor, videos to Movies/Lorbedor, audio to Music/Lorbedor and
     * everything else to Download/Lorbedor. From Android 10 on through the media store, before
     * that as a plain file (then scanned).
     */
    @Override
    public Uri saveFileToPublicDirectory(Context context, File file, int fileType) {
        // A null path, a missing file or a directory gives null, and nothing is written.
        if (file == null || !file.isFile()) {
            return null;
        }
        String mime = getMimeType(file.getName());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return saveWithMediaStore(context, file, fileType, mime);
            }
            File dir = new File(Environment.getExternalStoragePublicDirectory(publicFolder(fileType)), FOLDER);
            // When the folder cannot be created the method gives up and returns null.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            File target = new File(dir, file.getName());
            // Writing onto itself would truncate the source file, so a file already at the target
            // path is only scanned.
            if (!target.getAbsolutePath().equals(file.getAbsolutePath())) {
                InputStream in = new FileInputStream(file);
                try {
                    // copy closes both streams itself; this catch also covers a failure of the
                    // FileOutputStream constructor, which leaves the input stream open.
                    copy(in, new FileOutputStream(target));
                } catch (IOException | RuntimeException e) {
                    in.close();
                    throw e;
                }
            }
            notifyMediaToScan(context, target.getAbsolutePath());
            return Uri.fromFile(target);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The entry is inserted as pending, filled, and then released, so other apps never see a
     * partly written file.
     */
    private Uri saveWithMediaStore(Context context, File file, int fileType, String mime) throws IOException {
        Uri collection;
        switch (fileType) {
            case TYPE_IMAGE:
                collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
            case TYPE_VIDEO:
                collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
            case TYPE_AUDIO:
                collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
            default:
                collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                break;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        if (mime != null) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        }
        // For example, an image ends up under "Pictures/Lorbedor".
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, publicFolder(fileType) + File.separator + FOLDER);
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(collection, values);
        // When the insert fails there is no entry to clean up.
        if (uri == null) {
            return null;
        }
        OutputStream out = resolver.openOutputStream(uri);
        if (out == null) {
            // Deletes the new entry so no empty pending item is left behind.
            resolver.delete(uri, null, null);
            return null;
        }
        try {
            copy(new FileInputStream(file), out);
        } catch (IOException | RuntimeException e) {
            // Deletes the half-written entry and rethrows the error, which the caller turns into
            // null.
            resolver.delete(uri, null, null);
            throw e;
        }
        values.clear();
        // Clearing the pending flag makes the finished file visible in the collection.
        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
        return uri;
    }

    private static String publicFolder(int fileType) {
        switch (fileType) {
            case TYPE_IMAGE:
                return Environment.DIRECTORY_PICTURES;
            case TYPE_VIDEO:
                return Environment.DIRECTORY_MOVIES;
            case TYPE_AUDIO:
                return Environment.DIRECTORY_MUSIC;
            default:
                return Environment.DIRECTORY_DOWNLOADS;
        }
    }

    /**
     * Copies in 8 KiB chunks and closes both streams whether or not it fails, so callers hand both
     * streams over to it.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    @Override
    public void notifyMediaToScan(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // The MIME type is null when the extension is unknown, and no callback is passed, so the
        // scan runs without reporting back.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{filePath},
                new String[]{getMimeType(filePath)}, null);
    }

    @Override
    public boolean checkAppInstalled(String packageName) {
        // An empty name or a package the system does not know gives false.
        return getPackageInfo(packageName) != null;
    }

    @Override
    public boolean checkHrVersionBelow1200() {
        // An app that is not installed counts as not below, so the method returns false.
        PackageInfo info = getPackageInfo(LorbedorApp.mMDHRPackageName);
        if (info == null) {
            return false;
        }
        // Version codes are read as long from Android 9 on and as the older int field before that;
        // 1199 gives true and 1200 gives false.
        long versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        return versionCode < HR_VERSION_1200;
    }

    private PackageInfo getPackageInfo(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return mApplication.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
