/*
 * Draws a rounded rectangle filled with bgColor and surrounded by a blurred glow in glowColor.
 * Both paints draw the same rectangle, inset by spread from every edge of the bounds so the glow
 * has room to show. The glow paint's OUTER blur paints only outside that shape, and the fill is
 * drawn on top of it. getOpacity always reports TRANSLUCENT.
 */
package com.lorbedor.app.views;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class GlowDrawable extends Drawable {

    private final Paint mBgPaint;
    private final Paint mGlowPaint;
    private final float mCornerRadius;
    private final float mSpread;

    public GlowDrawable(int bgColor, int glowColor, float cornerRadius,
                        float radius, float spread) {
        mCornerRadius = cornerRadius;
        mSpread = spread;
        mGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGlowPaint.setColor(glowColor);
        mGlowPaint.setMaskFilter(new BlurMaskFilter(
                radius, BlurMaskFilter.Blur.OUTER));
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(bgColor);
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        // E.g. bounds 0,0,200,100 with spread 10 give the rectangle 10,10,190,90.
        RectF rectF = new RectF(bounds.left + mSpread, bounds.top + mSpread,
                bounds.right - mSpread, bounds.bottom - mSpread);
        canvas.drawRoundRect(rectF, mCornerRadius, mCornerRadius, mGlowPaint);
        canvas.drawRoundRect(rectF, mCornerRadius, mCornerRadius, mBgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the colour filter reach only the fill; the glow paint keeps its own colour and
        // blur.
        mBgPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mBgPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
