// Stand-in for lib_zxing's NewViewfinderView (the project's CameraX/ML Kit fork of lib_zxing; not served by any registry): darkens the preview outside the scan frame, marks the
// frame's corners and sweeps a scan line through it while scanning.
package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.uuzuche.lib_zxing.camera.CameraManager;

public class NewViewfinderView extends View {

    private static final long FRAME_DELAY_MS = 16;

    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final float density;
    private boolean scanning = true;
    private int lineOffset;

    public NewViewfinderView(Context context) {
        this(context, null);
    }

    public NewViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        maskPaint.setColor(Color.argb(96, 0, 0, 0));
        cornerPaint.setColor(Color.rgb(33, 150, 243));
        linePaint.setColor(Color.rgb(33, 150, 243));
    }

    public void drawViewfinder() {
        invalidate();
    }

    public void pauseScanning() {
        scanning = false;
        invalidate();
    }

    public void resumeScanning() {
        scanning = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int frameWidth = CameraManager.FRAME_WIDTH > 0 ? Math.min(CameraManager.FRAME_WIDTH, width) : width * 2 / 3;
        int frameHeight = CameraManager.FRAME_HEIGHT > 0 ? Math.min(CameraManager.FRAME_HEIGHT, height) : frameWidth;
        frame.set((width - frameWidth) / 2, (height - frameHeight) / 2,
                (width + frameWidth) / 2, (height + frameHeight) / 2);
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        float length = 16 * density;
        float thick = 3 * density;
        canvas.drawRect(frame.left, frame.top, frame.left + length, frame.top + thick, cornerPaint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + length, cornerPaint);
        canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top + thick, cornerPaint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + length, cornerPaint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + length, frame.bottom, cornerPaint);
        canvas.drawRect(frame.left, frame.bottom - length, frame.left + thick, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - length, frame.bottom - thick, frame.right, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - thick, frame.bottom - length, frame.right, frame.bottom, cornerPaint);
        if (scanning && frame.height() > 0) {
            lineOffset = (lineOffset + (int) (2 * density)) % frame.height();
            canvas.drawRect(frame.left + thick, frame.top + lineOffset, frame.right - thick,
                    frame.top + lineOffset + density, linePaint);
            postInvalidateDelayed(FRAME_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
