package com.lorbedor.presentation.util.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A RadioButton whose compound drawables can be given a fixed size ({@link #setDrawableWidth},
 * {@link #setDrawableHeight}); until then they keep the bounds they were given.
 */
public class DrawableBoundsRadioButton extends AppCompatRadioButton {

    private int mDrawableWidth;
    private int mDrawableHeight;

    public DrawableBoundsRadioButton(Context context) {
        super(context);
    }

    public DrawableBoundsRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableBoundsRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Width in pixels of the compound drawables; 0 keeps their own. */
    public void setDrawableWidth(int width) {
        mDrawableWidth = width;
        applyDrawableBounds();
    }

    /** Height in pixels of the compound drawables; 0 keeps their own. */
    public void setDrawableHeight(int height) {
        mDrawableHeight = height;
        applyDrawableBounds();
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(sized(left), sized(top), sized(right), sized(bottom));
    }

    private void applyDrawableBounds() {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    private Drawable sized(Drawable drawable) {
        if (drawable == null || (mDrawableWidth <= 0 && mDrawableHeight <= 0)) {
            return drawable;
        }
        int width = mDrawableWidth > 0 ? mDrawableWidth : drawable.getIntrinsicWidth();
        int height = mDrawableHeight > 0 ? mDrawableHeight : drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
