/*
 * Stamps text watermarks onto bitmaps and loads photo files with their rotation applied. drawTxt
 * is the entry point: it sizes text by the image's short side, wraps each string with StaticLayout
 * to the image width, draws a translucent black band along the bottom, and stacks the wrapped
 * lines inside that band on a new RGB_565 bitmap. The single-line helpers place one string at a
 * corner or the center through drawTextToBitmap, which draws on a mutable copy; checkType picks
 * among them by the param's location, and checkBackground adds a bottom band only for the two
 * bottom locations. getOrginBitmap and getBitmap decode a file, getBitmap with downsampling, then
 * rotate it by the angle from BitmapUtil.readPictureDegree. No state is shared between calls, and
 * drawing always goes to a new bitmap or a copy rather than the input.
 */
package com.lorbedor.presentation.ui.camera2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.dalteza.assist.L;
import com.dalteza.utils.BitmapUtil;
import com.dalteza.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class WaterMaskUtils {
    /**
     * The scale is short side divided by this reference, clamped to MIN_SCALE..MAX_SCALE: a
     * 720x1280 image gives 0.667, a 3000x4000 image gives 2.78 clamped to 1.2, and a short side of
     * 320 gives 0.296 raised to 0.4.
     */
    private static final float REFERENCE_SHORT_SIDE = 1080.0f;  // 参考基准：1080p 的短边
    private static final float MIN_SCALE = 0.4f;                // 最小缩放限制
    private static final float MAX_SCALE = 1.2f;               // 最大缩放限制

    public static Bitmap drawTxt(Context context, Bitmap bm, WaterMaskParam waterMaskParam) {
        // Only the txt list and txtColor of the param are used on this path; location is not
        // consulted.
        return newDrawText(context,waterMaskParam.txt,bm,waterMaskParam);
    }
    /**
     * 新版绘制水印——支持多行，支持根据图片大小自动调整水印大小
     */
    private static Bitmap newDrawText(Context context, List<String> textList, Bitmap bitmap, WaterMaskParam waterMaskParam) {
        long start = System.currentTimeMillis();
        float shortSide = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float originalScale = shortSide / REFERENCE_SHORT_SIDE;
        // 限制缩放比例，同时允许适度放大小图片
        float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, originalScale));
        Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
        //初始化画笔
        TextPaint paint = new TextPaint();
        paint.setColor(waterMaskParam.txtColor);// 字体颜色
        // Base size of 36 px at scale 1.0, so the final size runs from 14.4 (scale 0.4) to 43.2
        // (scale 1.2).
        float originalTextSize = 12 * 3;
        float textSize = originalTextSize * scale;
        paint.setTextSize(textSize);// 字体大小
        paint.setAntiAlias(true); //消除锯齿
        paint.setDither(true); //防抖动
        paint.setFilterBitmap(true);//开启位图过滤
        float lineSpacing = 20 * scale; //行间距
        // The margin is the text size truncated to int: 43.2 gives 43, so the wrap width is the
        // bitmap width minus 86.
        int horizontalMargin = (int) textSize; //左右边距
        int desiredTextWidth = bitmap.getWidth() - horizontalMargin * 2;//文字内容最大显示宽度
        List<StaticLayout> staticLayouts = new ArrayList<>();

        int totalTextHeight = 0;
        StaticLayout staticLayout;
        for (String text : textList) {
            staticLayout = new StaticLayout(
                    text,   //需要描述显示的文字
                    paint,  //文字画笔
                    desiredTextWidth,//宽度
                    Layout.Alignment.ALIGN_NORMAL,  //文字显示方式
                    1.2f,                            //行高倍数
                    0.0f,                           //行距附加值
                    false);                     //不包含额外内边距
            staticLayouts.add(staticLayout);
            // Each entry adds its wrapped height plus one gap; a string that wraps to several
            // lines counts as one entry, with no gap inside it.
            totalTextHeight += staticLayout.getHeight() + (int) lineSpacing;
        }
        //需要删除最后一个空行，以免计算出来的高度有误
        if (!textList.isEmpty()) {
            // Removes the gap added after the last entry; with an empty list the total stays 0 and
            // the band is just the two vertical margins.
            totalTextHeight -= (int) lineSpacing;
        }

        int verticalMargin = (int) textSize; //上下边距
        // 实际绘制水印的高度，为行数 + 上下边距
        float waterMarkHeight = totalTextHeight + verticalMargin * 2;
        //构建一个新图
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmapConfig);
        //把原始图拷贝到新图中
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // The band is painted before any text so the text ends up on top of it.
        drawBackground(canvas, bitmap.getWidth(), bitmap.getHeight(), waterMarkHeight);
        //开始绘制文字
        float startY = bitmap.getHeight() - (totalTextHeight + verticalMargin);
        for (StaticLayout layout : staticLayouts) {
            // save/restore undoes each translate, so every entry is placed at an absolute startY
            // rather than an offset accumulated from earlier ones.
            canvas.save();
            canvas.translate(horizontalMargin, startY);     //这里是设置文字的开始位置
            layout.draw(canvas);
            canvas.restore();
            startY += layout.getHeight() + (int) lineSpacing;
        }
        L.d("水印处理耗时: " + (System.currentTimeMillis() - start) + "ms");
        return newBitmap;
    }

    private static void drawBackground(Canvas canvas, int bitmapWidth, int bitmapHeight, float waterMarkHeight) {
        Paint rectPaint = new Paint();
        rectPaint.setColor(Color.BLACK);
        // setAlpha must follow setColor, because setColor also sets alpha from the opaque BLACK;
        // 51 of 255 is about 20% opacity.
        rectPaint.setAlpha(51);
        rectPaint.setDither(true);
        rectPaint.setFilterBitmap(true);
        canvas.drawRect(0, bitmapHeight - waterMarkHeight, bitmapWidth, bitmapHeight, rectPaint);//下

    }

    /**
     * 检查绘制其水印类型
     *
     * @return
     */
    private static Bitmap checkBackground(int type, Bitmap bm, float textHeight) {
        Bitmap result = bm;
        // Only the bottom locations get a band; for any other type the input bitmap is returned as
        // is, with nothing drawn.
        switch (type) {
            case WaterMaskParam.DefWaterMaskParam.Location.left_bottom:
            case WaterMaskParam.DefWaterMaskParam.Location.right_bottom:
                result = drawBackground(result, textHeight);
                break;
        }
        return result;
    }

    private static Bitmap drawBackground(Bitmap bitmap, float textHeight) {
        // Unlike the drawTxt path, this copy is ARGB_8888, and the band height is given by the
        // caller rather than computed.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Paint rectPaint = new Paint();
        rectPaint.setDither(true);
        rectPaint.setFilterBitmap(true);
        rectPaint.setColor(Color.BLACK);
        rectPaint.setDither(true);
        rectPaint.setFilterBitmap(true);
        rectPaint.setAlpha(51);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawRect(0, newBitmap.getHeight() - textHeight, newBitmap.getWidth(), newBitmap.getHeight(), rectPaint);//下

        return newBitmap;
    }

    /**
     * 检查绘制其水印类型
     *
     * @param context
     * @param bm
     * @param textList
     * @param textSize
     * @param waterMaskParam
     * @return
     */
    private static Bitmap checkType(Context context, Bitmap bm, String textList, int textSize, WaterMaskParam waterMaskParam, int textHeihgt) {
        Bitmap result;
        // Margin is the horizontal padding for the corner helpers, while textHeihgt is passed as
        // their vertical padding; the center case uses neither.
        int Margin = DisplayUtil.dp2Px(context, 16.0f);
        switch (waterMaskParam.location) {
            case WaterMaskParam.DefWaterMaskParam.Location.left_bottom:
                result = drawTextToLeftBottom(context, bm, textList, textSize, waterMaskParam.txtColor, Margin, textHeihgt);
                break;
            case WaterMaskParam.DefWaterMaskParam.Location.left_top:
                result = drawTextToLeftTop(context, bm, textList, textSize, waterMaskParam.txtColor, Margin, textHeihgt);
                break;
            case WaterMaskParam.DefWaterMaskParam.Location.right_bottom:
                result = drawTextToRightBottom(context, bm, textList, textSize, waterMaskParam.txtColor, Margin, textHeihgt);
                break;
            case WaterMaskParam.DefWaterMaskParam.Location.right_top:
                result = drawTextToRightTop(context, bm, textList, textSize, waterMaskParam.txtColor, Margin, textHeihgt);
                break;
            default:
                result = drawTextToCenter(context, bm, textList, textSize, waterMaskParam.txtColor);
                break;
        }
        return result;
    }

    /**
     * 绘制文字到左上方
     */
    public static Bitmap drawTextToLeftTop(Context context, Bitmap bitmap, String text, int textSize, int textColor,
                                           int paddingLeft, int paddingTop) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        // getTextBounds measures the drawn glyphs; drawText takes the baseline as y, so
        // bounds.height() is added to keep the glyphs below paddingTop.
        paint.getTextBounds(text, 0, text.length(), bounds);
        return drawTextToBitmap(context, bitmap, text, paint, bounds,
                paddingLeft,
                paddingTop + bounds.height());
    }

    /**
     * 绘制文字到右下方
     */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap bitmap, String text, int textSize, int textColor,
                                               int paddingRight, int paddingBottom) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // The x value puts the text's right edge paddingRight from the right border; the baseline
        // sits paddingBottom above the bottom, so descenders can extend below it.
        return drawTextToBitmap(context, bitmap, text, paint, bounds,
                bitmap.getWidth() - bounds.width() - paddingRight,
                bitmap.getHeight() - paddingBottom);
    }

    /**
     * 绘制文字到右上方
     */
    public static Bitmap drawTextToRightTop(Context context, Bitmap bitmap, String text, int textSize, int textColor,
                                            int paddingRight, int paddingTop) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return drawTextToBitmap(context, bitmap, text, paint, bounds,
                bitmap.getWidth() - bounds.width() - paddingRight,
                paddingTop + bounds.height());
    }

    /**
     * 绘制文字到左下方
     */
    public static Bitmap drawTextToLeftBottom(Context context, Bitmap bitmap, String text, int textSize, int textColor,
                                              int paddingLeft, int paddingBottom) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return drawTextToBitmap(context, bitmap, text, paint, bounds,
                paddingLeft,
                bitmap.getHeight() - paddingBottom);
    }

    /**
     * 绘制文字到中间
     */
    public static Bitmap drawTextToCenter(Context context, Bitmap bitmap, String text, int textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        // Centers the measured box: for a 1080x1920 image and 200x40 text, x = 440 and the
        // baseline y = 980.
        return drawTextToBitmap(context, bitmap, text, paint, bounds,
                (bitmap.getWidth() - bounds.width()) / 2,
                (bitmap.getHeight() + bounds.height()) / 2);
    }

    /**
     * 绘制文字到图片
     */
    private static Bitmap drawTextToBitmap(Context gContext, Bitmap bmp, String text, Paint paint,
                                           Rect bounds, int paddingLeft, int paddingTop) {
        paint.setDither(true); // 获取跟清晰的图像采样
        paint.setFilterBitmap(true);// 过滤一些
        // getConfig can return null when the format has no public config; ARGB_8888 is then used
        // for the copy.
        Bitmap.Config bitmapConfig = bmp.getConfig();
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // Canvas needs a mutable bitmap, so a mutable copy is drawn on and the caller's bitmap is
        // left unchanged.
        bmp = bmp.copy(bitmapConfig, true);
        Bitmap bitmap = bmp;
        Canvas canvas = new Canvas(bitmap);

        canvas.drawText(text, paddingLeft, paddingTop, paint);
        return bitmap;
    }

    public static Bitmap getOrginBitmap(String path) {
        // Decodes at full resolution; decodeFile returns null if the file cannot be decoded, and
        // rotaingImageView passes that null through.
        Bitmap bm = BitmapFactory.decodeFile(path);
        int degree = BitmapUtil.readPictureDegree(path);
        if (Math.abs(degree) > 0) {
            bm = rotaingImageView(degree, bm);
        }

        if (bm == null) return null;
        return bm;
    }

    public static Bitmap getBitmap(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
        // outHeight; it must be cleared before the real decode.
        Bitmap bm = BitmapFactory.decodeFile(path, opts);
        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        int size = 0;
        // The factor is truncated, not rounded: 4000x3000 gives 4000/1080 = 3.7, so 3; 3000x4000
        // gives 4000/1920 = 2.08, so 2. Square images match neither branch and stay at full size.
        if (w > h && w > 1080) {
            float temp = (float) opts.outWidth / (float) 1080;
            size = (int) temp;
        } else if (w < h && h > 1920) {
            float temp = (float) opts.outHeight / (float) 1920;
            size = (int) temp;
        }

        // Zero means the image is within the limits or square; 1 decodes at full size. The decoder
        // may round other values down to a power of two.
        if (size <= 0) size = 1;
        opts.inSampleSize = size;

        bm = BitmapFactory.decodeFile(path, opts);

        // The angle is read from the file separately from the pixel decode, so downsampling does
        // not affect it.
        int degree = BitmapUtil.readPictureDegree(path);
        if (Math.abs(degree) > 0) {
            bm = rotaingImageView(degree, bm);
        }

        if (bm == null) return null;
        return bm;
    }

    /**
     * 旋转Bitmap
     *
     * @param angle
     * @param bitmap
     * @return Bitmap
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // Returning null here lets both loaders call this before their own null check without
        // failing.
        if (bitmap == null) return null;
        //旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }
}
