/*
 * Draws one emoji drawable on a white rounded card 72 dp square. The card is shown as a popup that
 * takes no touches or focus, so touches keep going to the views underneath.
 */
package com.lorbedor.presentation.util.view.input;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * An enlarged preview of an emoji, shown above the pressed cell while the finger stays on it.
 */
public class EmojiPopupWindow extends PopupWindow {

    private final int mSize;

    public EmojiPopupWindow(Context context, int drawableId) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mSize = (int) (72 * density);
        ImageView image = new ImageView(context);
        image.setImageResource(drawableId);
        int padding = (int) (8 * density);
        image.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(6 * density);
        // The border is at least 1 px wide; at density 0.75 the cast gives 0 and the border stays
        // 1 px.
        background.setStroke(Math.max(1, (int) density), 0xFFE0E0E0);
        image.setBackground(background);
        setContentView(image);
        setWidth(mSize);
        setHeight(mSize);
        setTouchable(false);
        setFocusable(false);
        setBackgroundDrawable(null);
    }

    /** Shows the preview centred above the view. */
    public void showUp(View anchor) {
        // Centres the popup horizontally: a 48 px cell with a 144 px popup gives an offset of -48.
        // The vertical offset moves the popup from below the anchor to a full popup height above
        // the anchor's top.
        int xOffset = (anchor.getWidth() - mSize) / 2;
        showAsDropDown(anchor, xOffset, -anchor.getHeight() - mSize);
    }
}
