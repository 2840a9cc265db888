package com.lorbedor.bubble;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbedor.bubble.utils.ViewUtils;

/**
 * A first-use guide: a bubble with a text under a view of the screen, and a cross that closes
 * it (a tap outside closes it too). The callback hears when it shows and when it is closed.
 */
public class BubbleHighLight {

    /**
     * Told when the bubble shows and when it has been closed.
     */
    public interface HighLightShowCallback {
        void onShow();

        void onDismiss();
    }

    private final Activity activity;
    private final View anchor;
    private final String text;
    private HighLightShowCallback showCallback;
    private PopupWindow popup;

    public BubbleHighLight(Activity activity, View anchor, String text) {
        this.activity = activity;
        this.anchor = anchor;
        this.text = text;
    }

    public void setShowCallback(HighLightShowCallback showCallback) {
        this.showCallback = showCallback;
    }

    /**
     * Shows the bubble under the anchor, once the anchor is on screen.
     */
    public void show() {
        if (popup != null || activity.isFinishing() || anchor.getWindowToken() == null) {
            return;
        }
        int padding = ViewUtils.dp2px(activity, 12);
        LinearLayout bubble = new LinearLayout(activity);
        bubble.setOrientation(LinearLayout.HORIZONTAL);
        bubble.setGravity(Gravity.CENTER_VERTICAL);
        bubble.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6333333);
        background.setCornerRadius(ViewUtils.dp2px(activity, 6));
        bubble.setBackground(background);

        TextView textView = new TextView(activity);
        textView.setId(R.id.id_bubble_view_text);
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        bubble.addView(textView);

        TextView cancel = new TextView(activity);
        cancel.setId(R.id.id_bubble_view_cancel);
        cancel.setTextColor(Color.WHITE);
        cancel.setText("\u00d7");
        cancel.setPadding(padding, 0, 0, 0);
        bubble.addView(cancel);

        popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popup = null;
                if (showCallback != null) {
                    showCallback.onDismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        popup.showAsDropDown(anchor);
        if (showCallback != null) {
            showCallback.onShow();
        }
    }

    /**
     * Closes the bubble, if it shows.
     */
    public void hide() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    public boolean isShowing() {
        return popup != null;
    }
}
