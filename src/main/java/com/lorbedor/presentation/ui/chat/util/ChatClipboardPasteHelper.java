/*
 * Turns clipboard content into a paste payload. Items with content or file URIs are resolved to
 * local files with a size, a display name and an image, video or file type. Text from the items is
 * gathered into one block, and URI-looking text on media items is dropped. The helper also dumps a
 * clip for diagnostics and builds synthetic test clips from generated files in the cache
 * directory. Everything is static and stateless; parse is the entry point and calls
 * resolveLocalItem and appendDistinctText for each item.
 */
package com.lorbedor.presentation.ui.chat.util;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.lorbedor.presentation.util.intent.IntentUtils;
import com.dalteza.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class ChatClipboardPasteHelper {
    /**
     * Per-file limit in bytes; a file larger than this is counted in oversizedCount instead of
     * being added as an item.
     */
    public static final long MAX_FILE_SIZE = 20766720L;
    /**
     * Items beyond this index are never read; parse counts them in skippedCount.
     */
    public static final int MAX_ITEM_COUNT = 100;

    private ChatClipboardPasteHelper() {
    }

    /**
     * True as soon as any item's URI has the content or file scheme; text-only clips and http(s)
     * URIs give false.
     */
    public static boolean containsLocalMedia(ClipData clip) {
        if (clip == null) {
            return false;
        }
        for (int i = 0; i < clip.getItemCount(); i++) {
            if (isLocalMediaUri(clip.getItemAt(i).getUri())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a multi-line diagnostic string with the label, the mime types and, for each item, its
     * URI, intent data and extras, and its text and HTML with their lengths.
     */
    public static String dumpClip(ClipData clip) {
        if (clip == null) return "clip=null";
        StringBuilder sb = new StringBuilder();
        ClipDescription desc = clip.getDescription();
        sb.append("label=").append(desc == null ? "null" : desc.getLabel()).append("\n");
        int count = clip.getItemCount();
        // A null description gives a mimeCount of 0, so the mime loop never dereferences desc.
        int mimeCount = desc == null ? 0 : desc.getMimeTypeCount();
        sb.append("itemCount=").append(clip.getItemCount())
                .append(" mimeCount=").append(mimeCount).append("\n");
        for (int k = 0; k < mimeCount; k++) {
            sb.append("mime[").append(k).append("]=").append(desc.getMimeType(k)).append("\n");
        }
        for (int i = 0; i < count; i++) {
            ClipData.Item item = clip.getItemAt(i);
            sb.append("---- item[").append(i).append("] ----").append("\n");
            sb.append("uri=").append(item.getUri()).append("\n");
            Intent intent = item.getIntent();
            sb.append("intent=").append(intent).append("\n");
            if (intent != null) {
                sb.append("intent.data=").append(intent.getData()).append("\n");
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    for (String key : extras.keySet()) {
                        Object v = extras.get(key);
                        sb.append("extra[").append(key).append("]=").append(v).append("\n");
                    }
                }
            }
            CharSequence text = item.getText();
            sb.append("textLen=").append(text == null ? 0 : text.length())
                    .append(" text=").append(text).append("\n");
            String html = item.getHtmlText();
            sb.append("htmlLen=").append(html == null ? 0 : html.length())
                    .append("\nhtml=").append(html).append("\n");
        }
        return sb.toString();
    }

    /**
     * Writes the files into cache/md_paste_debug using one random UUID suffix per call, so
     * repeated calls do not overwrite earlier files. MIXED makes 3 images plus a .txt and a .html;
     * TEXT_AND_IMAGES makes 4 images. A text item is always added last.
     */
    public static ClipData createDebugClip(Context context, DebugCase debugCase) {
        File debugDir = new File(context.getCacheDir(), "md_paste_debug");
        if (!debugDir.exists()) {
            debugDir.mkdirs();
        }
        String suffix = UUID.randomUUID().toString();
        List<Uri> localUris = new ArrayList<>();
        int imageCount = debugCase == DebugCase.MIXED ? 3 : 4;
        for (int i = 0; i < imageCount; i++) {
            File image = createDebugImage(debugDir, i, suffix);
            // A failed image is skipped, so the clip can hold fewer URIs than imageCount.
            if (image != null) {
                localUris.add(toClipboardUri(context, image));
            }
        }
        if (debugCase == DebugCase.MIXED) {
            // writeDebugFile returns the File even when the write failed, so its URI is still
            // added.
            localUris.add(toClipboardUri(context, writeDebugFile(debugDir, "随机文本_" + suffix + ".txt",
                    "随机测试内容\nUUID: " + suffix + "\n")));
            localUris.add(toClipboardUri(context, writeDebugFile(debugDir, "随机页面_" + suffix + ".html",
                    "<!doctype html><html><body><h1>随机测试文档</h1><p>" + suffix + "</p></body></html>")));
        }
        String text = "粘贴测试 " + (debugCase == DebugCase.MIXED ? "多附件+多图+文字" : "多图+文字") + " · " + suffix;
        // With no URIs at all, a plain-text clip is returned instead.
        if (localUris.isEmpty()) {
            return ClipData.newPlainText("md-paste-debug", text);
        }
        // The mime list is fixed per case and not derived from the files that were actually
        // written.
        String[] mimeTypes = debugCase == DebugCase.MIXED
                ? new String[]{"text/plain", "image/jpeg", "text/plain", "text/html"}
                : new String[]{"text/plain", "image/jpeg"};
        // The first URI seeds the clip and the rest are appended, then the text; MIXED normally
        // ends with 5 URI items and 1 text item.
        ClipData clip = new ClipData("md-paste-debug", mimeTypes, new ClipData.Item(localUris.get(0)));
        for (int i = 1; i < localUris.size(); i++) {
            clip.addItem(new ClipData.Item(localUris.get(i)));
        }
        clip.addItem(new ClipData.Item(text));
        return clip;
    }

    private static Uri toClipboardUri(Context context, File file) {
        if (file == null) {
            return Uri.EMPTY;
        }
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (Exception e) {
            e.printStackTrace();
            return Uri.fromFile(file);
        }
    }

    private static File createDebugImage(File debugDir, int index, String suffix) {
        Bitmap bitmap = Bitmap.createBitmap(320, 220, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The hue is index*70 mod 360, giving 0, 70, 140 and 210 for four images, so each image
        // looks different.
        canvas.drawColor(Color.HSVToColor(new float[]{index * 70 % 360, 0.55f, 0.85f}));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(36);
        canvas.drawText("Paste Image " + (index + 1), 20, 120, paint);
        File file = new File(debugDir, "paste_image_" + (index + 1) + "_" + suffix + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The bitmap is recycled on both the success and failure paths, after compress has
            // run.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static File writeDebugFile(File debugDir, String name, String content) {
        File file = new File(debugDir, name);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(content.getBytes("UTF-8"));
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        return file;
    }

    /**
     * Returns an empty payload for a null context or clip. For example, with 120 items only the
     * first 100 are read and skippedCount starts at 20.
     */
    public static PastePayload parse(Context context, ClipData clip) {
        PastePayload payload = new PastePayload();
        if (context == null || clip == null) {
            return payload;
        }
        ContentResolver resolver = context.getContentResolver();
        StringBuilder textBuilder = new StringBuilder();
        int count = Math.min(clip.getItemCount(), MAX_ITEM_COUNT);
        if (clip.getItemCount() > MAX_ITEM_COUNT) {
            payload.skippedCount += clip.getItemCount() - MAX_ITEM_COUNT;
        }

        for (int i = 0; i < count; i++) {
            ClipData.Item item = clip.getItemAt(i);
            if (item == null) {
                continue;
            }
            Uri uri = item.getUri();
            CharSequence dispatchText = item.getText();

            // An unresolvable media item is skipped and an oversized one is only counted. The
            // item's text is still collected in both cases, but text that merely repeats or looks
            // like a URI is dropped.
            if (isLocalMediaUri(uri)) {
                PasteItem pasteItem = resolveLocalItem(context, resolver, uri);
                if (pasteItem == null) {
                    payload.skippedCount++;
                } else if (pasteItem.oversized) {
                    payload.oversizedCount++;
                } else {
                    payload.items.add(pasteItem);
                }
                appendDistinctText(textBuilder, dispatchText, uri);
            } else if (!TextUtils.isEmpty(dispatchText)) {
                appendDistinctText(textBuilder, dispatchText, null);
            }
        }
        // Text pieces are joined with newlines and trimmed; the result is "" when nothing was
        // kept.
        payload.text = textBuilder.toString().trim();
        return payload;
    }

    private static PasteItem resolveLocalItem(Context context, ContentResolver resolver, Uri uri) {
        String mimeType = null;
        // A failed mime lookup leaves mimeType null, so classification falls back to the file path
        // checks.
        try {
            mimeType = resolver.getType(uri);
        } catch (Exception ignored) {
        }
        String path;
        try {
            path = IntentUtils.getRealPathFromURIAndroidQ(context, uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // A failed or empty path and a missing or zero-length file all return null, which parse
        // counts as skipped.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists() || file.length() <= 0) {
            return null;
        }
        PasteItem item = new PasteItem();
        item.localPath = path;
        item.mimeType = mimeType;
        item.size = file.length();
        item.displayName = FileUtil.getFileName(path);
        // Falls back to the full path when no file name can be taken from it.
        if (TextUtils.isEmpty(item.displayName)) {
            item.displayName = path;
        }
        // Oversized items return before classification, so their type keeps the FILE default.
        if (item.size > MAX_FILE_SIZE) {
            item.oversized = true;
            return item;
        }
        // The mime type is checked before the path, and image is checked before video.
        if (isImageMime(mimeType) || FileUtil.isPicture(path)) {
            item.type = PasteItem.Type.IMAGE;
        } else if (isVideoMime(mimeType) || FileUtil.isVideo(path)) {
            item.type = PasteItem.Type.VIDEO;
        } else {
            item.type = PasteItem.Type.FILE;
        }
        return item;
    }

    private static void appendDistinctText(StringBuilder textBuilder, CharSequence dispatchText, Uri uri) {
        if (TextUtils.isEmpty(dispatchText)) {
            return;
        }
        String text = dispatchText.toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (uri != null && (text.equals(uri.toString()) || isUriLike(text))) {
            return;
        }
        if (textBuilder.length() > 0) {
            textBuilder.append('\n');
        }
        textBuilder.append(text);
    }

    private static boolean isLocalMediaUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        return ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_FILE.equals(scheme);
    }

    private static boolean isImageMime(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    private static boolean isVideoMime(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    /**
     * Case-insensitive prefix check for the content, file, http and https schemes.
     */
    private static boolean isUriLike(String text) {
        String lower = text.toLowerCase();
        return lower.startsWith("content://")
                || lower.startsWith("file://")
                || lower.startsWith("http://")
                || lower.startsWith("https://");
    }

    public enum DebugCase {
        TEXT_AND_IMAGES,
        MIXED
    }

    /**
     * items holds only resolved entries that are not oversized; text defaults to "" so callers
     * need no null check.
     */
    public static class PastePayload {
        public final List<PasteItem> items = new ArrayList<>();
        public String text = "";
        public int skippedCount;
        public int oversizedCount;

        public boolean hasMedia() {
            return !items.isEmpty();
        }

        /**
         * False for an empty list; true only when every item is an image or a video.
         */
        public boolean isOnlyImagesOrVideos() {
            if (items.isEmpty()) {
                return false;
            }
            for (PasteItem item : items) {
                if (!item.isImageOrVideo()) {
                    return false;
                }
            }
            return true;
        }
    }

    public static class PasteItem {
        public String localPath;
        public String mimeType;
        public String displayName;
        public long size;
        public Type type = Type.FILE;
        public boolean oversized;

        public boolean isImageOrVideo() {
            return type == Type.IMAGE || type == Type.VIDEO;
        }

        public enum Type {
            IMAGE,
            VIDEO,
            FILE
        }
    }
}
