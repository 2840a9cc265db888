package com.lorbedor.app.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small count badge: white text on a red rounded background (unless a background is set).
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (5 * density);
        setPadding(padding, 0, padding, 0);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        if (getBackground() == null) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(0xFFF44336);
            shape.setCornerRadius(8 * density);
            setBackground(shape);
        }
    }

    /**
     * A solid rounded background: {@code dipRadius} corner radius in dp (a large value such as
     * 1000 gives a pill/circle), filled with {@code badgeColor}.
     */
    public void setBackground(int dipRadius, int badgeColor) {
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipRadius,
                getResources().getDisplayMetrics());
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(badgeColor);
        shape.setCornerRadius(radius);
        setBackground(shape);
    }
}
