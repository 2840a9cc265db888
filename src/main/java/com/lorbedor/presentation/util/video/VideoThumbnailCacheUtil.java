/*
 * Keeps video thumbnails in a disk LRU cache inside a "videoThumbanil" folder of the app cache,
 * reached through one lazily created shared instance. Every edit, lookup and removal first turns
 * the caller's key into an MD5 hex name with hashKeyForDisk, so the same string always reaches the
 * same entry. Writes go through the editor returned by saveKey, and flush then persists the
 * journal. If the cache could not be opened, the field stays null and each call fails inside its
 * try block and returns its fallback value.
 */
package com.lorbedor.presentation.util.video;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.dalteza.assist.L;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class VideoThumbnailCacheUtil {

    /**
     * The field is volatile so the double-checked lock in getInstance cannot publish a partly
     * built instance.
     */
    private static volatile VideoThumbnailCacheUtil instance = null;
    private DiskLruCache mDiskLruCache = null;

    private VideoThumbnailCacheUtil(Context context){
        try {
            File cacheDir = getDiskCacheDir(context, "videoThumbanil");
            if(null!=cacheDir) {
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                // One value per entry is why reads use getFile(0). Once the cap of 20,971,520
                // bytes is passed, the least recently used entries are evicted.
                mDiskLruCache = DiskLruCache.open(cacheDir, 1740, 1, 20 * 1024 * 1024);
            }
        } catch (IOException e) {
            L.e(e);
        }
    }

    /**
     * Only the first caller's context is used, and later arguments are ignored.
     */
    public static VideoThumbnailCacheUtil getInstance(Context context) {
        if(null== instance){
            synchronized (VideoThumbnailCacheUtil.class){
                if(null== instance){
                    instance = new VideoThumbnailCacheUtil(context);
                }
            }
        }
        return instance;
    }


    public File getDiskCacheDir(Context context, String uniqueName) {
        //外部存储可用时使用外部缓存目录，否则使用内部缓存目录；获取失败时返回null
        String cachePath = null;
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                if (context.getExternalCacheDir() != null)
                    cachePath = context.getExternalCacheDir().getPath();
            } else {
                if (context.getCacheDir() != null)
                    cachePath = context.getCacheDir().getPath();
            }
        }catch(Exception e){
            cachePath = null;
        }
        if(TextUtils.isEmpty(cachePath)){
            return null;
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    public DiskLruCache.Editor saveKey(String key){
        String finalKey = hashKeyForDisk(key);
        DiskLruCache.Editor editor = null;
        try {
            // This may return null, including when the cache never opened. A non-null editor must
            // be committed or aborted before its entry can be read.
            editor = mDiskLruCache.edit(finalKey);
        } catch (Exception e){
            L.e(e);
        }
        return editor;
    }

    public void flush(){
        try {
            mDiskLruCache.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getVideoThumbnailPath(String key){
        String finalKey = hashKeyForDisk(key);
        String filePath = "";
        try {
            // For a key with no entry the snapshot is null and the next line throws, so a cache
            // miss also returns "".
            DiskLruCache.Value snapShot = mDiskLruCache.get(finalKey);
            File file = snapShot.getFile(0);
            filePath = file.getAbsolutePath();
        } catch (Exception e){
            L.e(e);
        }
        return filePath;
    }

    public String hashKeyForDisk(String key) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            cacheKey = bytesToHexString(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // The fallback key is the decimal hash code, which may be negative.
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    public boolean removeCache(String cacheName) {
        String finalKey = hashKeyForDisk(cacheName);
        try {
            mDiskLruCache.remove(finalKey);
            return true;
        }catch(Exception e){
            L.e(e);
            return false;
        }
    }

    /**
     * Each byte is masked to 0–255 and padded to two digits, so 0x0A gives "0a" and -1 gives "ff".
     * A 16-byte MD5 digest therefore becomes 32 characters.
     */
    private String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
