// Stand-in for SquareProgressBar (ch.halcyon.squareprogressbar, not served by any registry): an image
// with a progress line running clockwise around its square border.
package ch.halcyon.squareprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SquareProgressBar extends FrameLayout {

    private final ImageView imageView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path border = new Path();
    private final Path progressPath = new Path();
    private double progress;
    private boolean showProgress = true;
    private float strokeWidth;

    public SquareProgressBar(Context context) {
        this(context, null);
    }

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(33, 150, 243));
        setWidth(10);
    }

    public ImageView getImageView() {
        return imageView;
    }

    /** Progress in percent, 0 to 100. */
    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** Width of the progress line in dp; the image is inset by it. */
    public void setWidth(int widthDp) {
        strokeWidth = widthDp * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(strokeWidth);
        int inset = Math.round(strokeWidth);
        imageView.setPadding(inset, inset, inset, inset);
        invalidate();
    }

    public void showProgress(boolean show) {
        showProgress = show;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!showProgress || progress <= 0) {
            return;
        }
        float half = strokeWidth / 2;
        float width = getWidth();
        float height = getHeight();
        border.reset();
        border.moveTo(width / 2, half);
        border.lineTo(width - half, half);
        border.lineTo(width - half, height - half);
        border.lineTo(half, height - half);
        border.lineTo(half, half);
        border.lineTo(width / 2, half);
        PathMeasure measure = new PathMeasure(border, false);
        progressPath.reset();
        measure.getSegment(0, (float) (measure.getLength() * progress / 100), progressPath, true);
        canvas.drawPath(progressPath, paint);
    }
}
