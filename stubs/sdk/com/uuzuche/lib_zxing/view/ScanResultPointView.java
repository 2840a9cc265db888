// Stand-in for lib_zxing's ScanResultPointView (the project's CameraX/ML Kit fork of lib_zxing; not served by any registry): shows the scanned frame with a dot on each code
// found; tapping a dot picks that code, tapping elsewhere cancels.
package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.List;

public class ScanResultPointView extends FrameLayout {

    /** A picked code, or the cancel tap. */
    public interface OnResultPointClickListener {
        void onPointClick(String result);

        void onCancle();
    }

    private final float density;
    private OnResultPointClickListener listener;

    public ScanResultPointView(Context context) {
        this(context, null);
    }

    public ScanResultPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancle();
            }
        });
    }

    public void setOnResultPointClickListener(OnResultPointClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the frame fitted to this view and a dot at each code's centre; sx and sy further scale
     * the codes' frame coordinates.
     */
    public void setDatas(List<Barcode> barcodes, Bitmap bitmap, float sx, float sy) {
        removeAllPoints();
        float scale = 1f;
        if (bitmap != null) {
            ImageView frame = new ImageView(getContext());
            frame.setScaleType(ImageView.ScaleType.FIT_XY);
            frame.setImageBitmap(bitmap);
            addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (getWidth() > 0 && bitmap.getWidth() > 0) {
                scale = getWidth() / (float) bitmap.getWidth();
            }
        }
        float scaleY = bitmap != null && getHeight() > 0 && bitmap.getHeight() > 0 ? getHeight() / (float) bitmap.getHeight() : scale;
        int size = (int) (28 * density);
        for (final Barcode barcode : barcodes) {
            Rect bounds = barcode.getBoundingBox();
            if (bounds == null) {
                continue;
            }
            ImageView point = new ImageView(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.rgb(33, 150, 243));
            dot.setStroke((int) (2 * density), Color.WHITE);
            point.setImageDrawable(dot);
            point.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPointClick(barcode.getRawValue());
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = (int) (bounds.centerX() * sx * scale) - size / 2;
            params.topMargin = (int) (bounds.centerY() * sy * scaleY) - size / 2;
            addView(point, params);
        }
    }

    public void removeAllPoints() {
        removeAllViews();
    }
}
