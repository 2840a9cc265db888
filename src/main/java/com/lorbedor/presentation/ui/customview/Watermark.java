package com.lorbedor.presentation.ui.customview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorbedor.R;

/**
 * The company watermark: the user's name/number written again and again, tilted, over everything
 * a screen shows, when the company turns watermarks on. Usage:
 * {@code Watermark.getInstance().setText(text).setTextColor(Watermark.mDefaultColor).setTextSize(16).show(activity)}.
 * The mark is a view laid over the activity's content that takes no touches; showing it again on
 * the same activity replaces the earlier one.
 */
public class Watermark {

    /** Light grey, for screens with a light background. */
    public static final int mDefaultColor = 0x1F000000;
    /** Light white, for dark screens (file previews). */
    public static final int mWhiteColor = 0x33FFFFFF;

    private static final String TAG_WATERMARK = "lorbedor_watermark";
    private static final float ROTATION = -25f;

    private static volatile Watermark sInstance;

    private String mText = "";
    private int mTextColor = mDefaultColor;
    private float mTextSizeSp = 16;

    private Watermark() {
    }

    public static Watermark getInstance() {
        if (sInstance == null) {
            synchronized (Watermark.class) {
                if (sInstance == null) {
                    sInstance = new Watermark();
                }
            }
        }
        return sInstance;
    }

    public Watermark setText(String text) {
        mText = text == null ? "" : text;
        return this;
    }

    public Watermark setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    /**
     * The text size in sp.
     */
    public Watermark setTextSize(float sizeSp) {
        mTextSizeSp = sizeSp;
        return this;
    }

    public void show(Activity activity) {
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        View old = content.findViewWithTag(TAG_WATERMARK);
        if (old != null) {
            content.removeView(old);
        }
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp, activity.getResources().getDisplayMetrics());
        View layer = new View(activity);
        layer.setTag(TAG_WATERMARK);
        layer.setClickable(false);
        layer.setFocusable(false);
        layer.setBackground(new WatermarkDrawable(mText, mTextColor, px));
        content.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Draws the watermark over one view (a dialog's root, a panel) in its overlay, so the view's
     * own layout is untouched; a later call on the same view replaces the earlier watermark and the
     * watermark follows the view's size.
     */
    public void show(final View target) {
        if (target == null) {
            return;
        }
        Object old = target.getTag(R.id.ws_watermark_overlay);
        if (old instanceof Drawable) {
            target.getOverlay().remove((Drawable) old);
        }
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp, target.getResources().getDisplayMetrics());
        final WatermarkDrawable drawable = new WatermarkDrawable(mText, mTextColor, px);
        drawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        target.getOverlay().add(drawable);
        target.setTag(R.id.ws_watermark_overlay, drawable);
        target.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (v.getTag(R.id.ws_watermark_overlay) != drawable) {
                    v.removeOnLayoutChangeListener(this);
                    return;
                }
                drawable.setBounds(0, 0, right - left, bottom - top);
            }
        });
    }

    /**
     * Fills its bounds with the text in a tilted grid.
     */
    private static class WatermarkDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String mText;

        WatermarkDrawable(String text, int color, float textSizePx) {
            mText = text;
            mPaint.setColor(color);
            mPaint.setTextSize(textSizePx);
        }

        @Override
        public void draw(Canvas canvas) {
            if (mText.isEmpty()) {
                return;
            }
            Rect bounds = getBounds();
            int width = bounds.width();
            int height = bounds.height();
            float textWidth = mPaint.measureText(mText);
            float stepX = textWidth + mPaint.getTextSize() * 3;
            float stepY = mPaint.getTextSize() * 6;
            // Drawing over the diagonal keeps the rotated grid covering the corners.
            int diagonal = (int) Math.sqrt(width * width + height * height);
            canvas.save();
            canvas.rotate(ROTATION, width / 2f, height / 2f);
            int row = 0;
            for (float y = -diagonal / 2f; y < height + diagonal / 2f; y += stepY, row++) {
                float offset = (row % 2) * stepX / 2;
                for (float x = -diagonal / 2f - offset; x < width + diagonal / 2f; x += stepX) {
                    canvas.drawText(mText, x, y, mPaint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
