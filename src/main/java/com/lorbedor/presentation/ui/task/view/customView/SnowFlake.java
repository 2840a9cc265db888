/*
 * One falling, spinning icon in a particle animation. create picks a random start point and calls
 * init, which stores the motion values and picks a spin direction, a horizontal drift and a tint.
 * Each draw call moves the flake one step, then rotates, tints and scales one of three icon
 * bitmaps and paints it at the new position. recycle releases the bitmap made by the last draw.
 */
package com.lorbedor.presentation.ui.task.view.customView;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;

import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DisplayUtil;

class SnowFlake {
    private final float ANGE_RANGE = 0.1f;
    private final float HALF_ANGLE_RANGE = ANGE_RANGE / 2f;
    private final float HALF_PI = (float) (Math.PI / 2.0f);
    private final float ANGLE_SEED = 25.0f;
    private final float ANGLE_DIVISOR = 10000.0f;
    private final float INCREMENT_LOWER = 2.0f;
    private final float INCREMENT_UPPER = 4.0f;
    private final float FLAKE_SIZE_LOWER = 7.0f;
    private final float FLAKE_SIZE_UPPER = 20.0f;
    private Random random;
    private Point position;
    private float angle;
    private float increment;
    private float flakeSize;
    private Paint paint;
    private final int[] colors = {-40, -120, -180};
    private int rotateWay;
    private int transXway;
    private int mColorType;
    /**
     * Tint offsets, with one row per icon type and one column per color type chosen in init.
     */
    private int mColors[][] = new int[3][3];
    private int[] mDrawableIds = new int[]{R.drawable.ic_fireworks, R.drawable.ic_triangle, R.drawable.ic_leaf};
    private Bitmap mBitmap;
    private Bitmap mBitmapDis;
    private int color;
    private Resources mResources;
    private float rotate;
    private int mIconType;

    public SnowFlake() {
    }

    /**
     * iconType must be 0, 1 or 2, since it indexes mDrawableIds and the rows of mColors.
     */
    void init(Random random, Point position, float angle, float increment, float flakeSize, Paint paint, int iconType) {
        this.random = random;
        this.position = position;
        this.angle = angle;
        this.increment = increment;
        this.flakeSize = flakeSize;
        this.paint = paint;
        mIconType = iconType;

        // In draw, rotateWay 0 increases the rotation and 1 decreases it; any other value leaves
        // it fixed.
        rotateWay = random.getRandom(2);
        // A flake that starts in the left half of the screen drifts right by 8px per frame, and
        // one in the right half drifts left by 8px. Value 1, which means no drift, is never set
        // here.
        if (position.x < DisplayUtil.getScreenWidthPixel() / 2) {
            transXway = 0;
        } else {
            transXway = 2;
        }

        mColorType = random.getRandom(3);
        color = colors[random.getRandom(colors.length)];
        rotate = random.getRandom(0, 360.0f);

        mColors[0][0] = 200;
        mColors[0][1] = 50;
        mColors[0][2] = 0;

        mColors[1][0] = 245;
        mColors[1][1] = 95;
        mColors[1][2] = 0;

        mColors[2][0] = 255;
        mColors[2][1] = 180;
        mColors[2][2] = 30;
    }

    public void create(int x, int y, Paint paint, Resources resources, int iconType) {
        Random random = new Random();
        mResources = resources;
        int position = random.getRandom(x);
        // The start height is drawn with bounds -500 and 200, so flakes can begin above the top
        // edge and fall into view.
        int position2 = (int) random.getRandom(-500.0f, 200.0f);
        float angle = (random.getRandom(ANGLE_SEED) / ANGLE_SEED) * ANGE_RANGE + HALF_PI - HALF_ANGLE_RANGE;
        float increment = random.getRandom(INCREMENT_LOWER, INCREMENT_UPPER);
        float flakeSize = random.getRandom(FLAKE_SIZE_LOWER, FLAKE_SIZE_UPPER);
        init(random, new Point(position, position2), angle, increment, flakeSize, paint, iconType);
    }

    private void move(int x, int y) {
        // drifts 8px sideways (away from the screen centre) and 40px down per frame
        double xComponent = 0;

        if (transXway == 0) {
            xComponent = position.x + 8;
        } else if (transXway == 1) {
            xComponent = position.x;
        } else if (transXway == 2) {
            xComponent = position.x - 8;
        }
        double yComponent = position.y + 40;

        angle += random.getRandom(-ANGLE_SEED, ANGLE_SEED) / ANGLE_DIVISOR;
        position.set((int) xComponent, (int) yComponent);
    }

    private boolean isInside(int x, int y) {
        int myX = position.x;
        int myY = position.y;

        if (myX >= (-flakeSize - 1) && (myX + flakeSize) <= x && myY >= (-flakeSize - 1) && myY - flakeSize < y) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Places the flake again across width x, at a height drawn with bounds -1000 and 100, and
     * picks a fresh angle the same way create does.
     */
    public void reset(int x) {
        position.x = random.getRandom(x);
        position.y = (int) random.getRandom(-1000.f, 100.f);
        angle = (random.getRandom(ANGLE_SEED) / ANGLE_SEED) * ANGE_RANGE + HALF_PI - HALF_ANGLE_RANGE;
    }

    public void draw(Canvas canvas) {
        move(canvas.getWidth(), canvas.getHeight());
        mBitmap = ((BitmapDrawable) mResources.getDrawable(mDrawableIds[mIconType])).getBitmap();
        Matrix matrix = new Matrix();
        if (rotateWay == 0) {
            rotate += 2;
        } else if (rotateWay == 1) {
            rotate -= 2;
        }
        // rotate moves 2 degrees per frame, and the modulo keeps the angle given to the matrix
        // within one turn.
        matrix.setRotate(rotate % 360);

        float[] color_matrix = null;

        // Each matrix keeps the source channels and adds fixed offsets to red, green and blue. For
        // example, icon type 0 with color type 1 adds 255 to red, 100 to green and mColors[0][1] =
        // 50 to blue. Android clamps each result to 0-255.
        switch (mIconType) {
            case 0:
                color_matrix = new float[]{1, 0, 0, 0, 255, 0, 1, 0,
                        0, 100, 0, 0, 1, 0, mColors[mIconType][mColorType],
                        0, 0, 0, 1, 0};
                break;
            case 1:
                color_matrix = new float[]{1, 0, 0, 0, 255, 0, 1, 0,
                        0, mColors[mIconType][mColorType], 0, 0, 1, 0, 0,
                        0, 0, 0, 1, 0};
                break;
            case 2:
                color_matrix = new float[]{1, 0, 0, 0, 0, 0, 1, 0,
                        0, 190, 0, 0, 1, 0, mColors[mIconType][mColorType],
                        0, 0, 0, 1, 0};
                break;
        }

        ColorMatrix color_matrixColorMatrix = new ColorMatrix();
        color_matrixColorMatrix.set(color_matrix);
        // The filter is set on the given Paint right before this flake draws, replacing whatever a
        // previous draw left on it.
        paint.setColorFilter(new ColorMatrixColorFilter(color_matrixColorMatrix));

        float scale = 1.0f;

        switch (mIconType) {
            case 0:
                scale = 0.7f;
                break;
            case 1:
                scale = 1.0f;
                break;
            case 2:
                scale = 0.7f;
                break;
        }

        // postScale applies after the rotation, shrinking icon types 0 and 2 to 70%.
        matrix.postScale(scale, scale);

        // A new transformed bitmap is created every frame and kept in mBitmapDis for recycle.
        mBitmapDis = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);

        canvas.drawBitmap(mBitmapDis, position.x, position.y, paint);
    }

    /**
     * Frees only the transformed copy kept from the most recent draw; the drawable's bitmap is
     * shared through the resource cache, so only its reference is dropped.
     */
    public void recycle() {
        if (mBitmap != null) {
            // Bitmap.createBitmap can return the source itself when the matrix leaves it
            // unchanged, such as icon type 1 at rotation 0. Dropping the reference here keeps the
            // shared source from being recycled below.
            if (mBitmapDis == mBitmap) {
                mBitmapDis = null;
            }
            mBitmap = null;
        }
        if (mBitmapDis != null) {
            if (!mBitmapDis.isRecycled()) {
                mBitmapDis.recycle();
            }
        }
    }
}
