/*
 * Static helpers that tint image drawables, rewrite image blocks inside HTML content as plain
 * paragraphs, and encode image files or bitmaps as Base64 strings. The methods share no state.
 * Both colour methods go through tintDrawable, and both replace methods scan with the same pattern
 * for image wrapper divs.
 */
package com.lorbedor.presentation.util.imageloader;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.utils.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUtil {

    public static void changeImageColor(ImageView iv, int color) {
        iv.clearColorFilter();
        Drawable drawable = iv.getDrawable();
        if (drawable != null) {
            // newDrawable().mutate() gives this view its own drawable, so the tint does not spread
            // to other drawables built from the same resource.
            drawable = drawable.getConstantState().newDrawable().mutate();
            drawable = tintDrawable(drawable, ColorStateList.valueOf(color));
            iv.setImageDrawable(drawable);
        }
    }

    public static Drawable changeDrawableColor(Drawable drawable, int color) {
        return tintDrawable(drawable, ColorStateList.valueOf(color));
    }

    // 给 Drawable 设置着色
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // The returned wrapper must be used in place of the original, because the tint is set on
        // the wrapper.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * 将图片块替换为图片占位文本
     */
    public static String replaceImageText(String content) {
        // The lazy .*? stops each match at the first "></div>". Dot does not match line breaks, so
        // a block split across lines is not matched.
        Matcher m = Pattern.compile("<div class=\"media-wrap image-wrap\"><img.*?></div>").matcher(content);
        String temp = "";
        while (m.find()) {
            // The first match replaces within content and later matches replace within temp.
            // String.replace swaps every identical copy of the block at once.
            temp = (TextUtils.isEmpty(temp) ? content : temp).replace(m.group(), "<p>" + ResUtil.getStringRes(R.string.image_tag) + "</p>");
        }
        // With no match temp stays empty, so the input is returned unchanged.
        return TextUtils.isEmpty(temp) ? content : temp;
    }

    /**
     * 将图片块替换为图片文件名，取不到文件名时使用图片占位文本
     */
    public static String replaceImageTextWithImageName(String content) {
        Matcher m = Pattern.compile("<div class=\"media-wrap image-wrap\"><img.*?></div>").matcher(content);
        String temp = "";
        while (m.find()) {
            String imgPath = m.group();
            String imgText = "";
            try {
                // For <img src="a/b.png"/> the substring runs from just after src=" to the quote
                // before "/, giving a/b.png. If there is no closing "/ then end is -1, substring
                // throws, and imgText stays empty.
                int start = imgPath.indexOf("src=\"") + 5;
                int end = imgPath.lastIndexOf("\"/");
                imgPath = imgPath.substring(start, end);
                imgText = FileUtil.getFileName(imgPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Falls back to the placeholder text when no file name could be taken.
            imgText = TextUtils.isEmpty(imgText) ? ResUtil.getStringRes(R.string.image_tag) : imgText;
            // Uses m.group() rather than imgPath, because imgPath now holds only the src value and
            // no longer the whole block.
            temp = (TextUtils.isEmpty(temp) ? content : temp).replace(m.group(), "<p>" + imgText + "</p>");
        }
        return TextUtils.isEmpty(temp) ? content : temp;
    }

    public static String imageFileToBase64(String path) {
        // Returns null for an empty path, and also when opening, reading or encoding fails.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        String result = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            // NO_WRAP yields a single line with no line breaks.
            result = Base64.encodeToString(buffer, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public static String bitmap2Base64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100 drops any transparency. DEFAULT inserts line breaks in the output,
        // unlike the NO_WRAP encoding above.
        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)) {
            byte[] bitmapBytes = baos.toByteArray();
            return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        }

        // A failed compress gives an empty string, not null.
        return "";
    }
}
