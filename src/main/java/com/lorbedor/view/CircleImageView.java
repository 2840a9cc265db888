/*
 * Clips the image's drawing to a circle. The circle is built once per size change in onSizeChanged
 * and reused on every onDraw.
 */
package com.lorbedor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture cut to the largest circle that fits the view (avatars).
 */
public class CircleImageView extends ImageView {

    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing the path drops the circle from the earlier size; otherwise old and new circles
        // would pile up in the clip.
        mClipPath.reset();
        // This is the centre of the padded content area. For example, w = 100 with paddingLeft 10
        // and paddingRight 0 gives cx = 110 / 2 = 55, the middle of 10..100.
        float cx = (w + getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = (h + getPaddingTop() - getPaddingBottom()) / 2f;
        // The radius is half the shorter content side. Math.max keeps it at 0 when the padding is
        // larger than the view.
        float radius = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) / 2f;
        mClipPath.addCircle(cx, cy, Math.max(radius, 0), Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring to the saved count removes the clip after drawing, so anything drawn later on
        // this canvas is not cut.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
