/*
 * Shows a 400-pixel-wide popup with two text entries as a dropdown under an anchor view, reports
 * which entry was tapped as index 1 or 2, and then closes itself. The constructor takes the
 * listener up front, inflates the two-entry layout and sets the window to close on an outside
 * touch. show works out the horizontal offset from the anchor's current width, so it needs the
 * anchor to be laid out first, since an unmeasured anchor has width 0. Every tap on either entry
 * ends in dismiss, even when the listener is null.
 */
package com.cyvelix.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyvelix.utils.ResourceIDFinder;

public class TipPopwindow implements View.OnClickListener{
    private PopupWindow popupWindow;
    private View view;
    private View locationView;
    private onPopwindowClickListener clickListener;

    private TextView textView1;
    private TextView textView2;

    /**
     * clickListener may be null; taps then only close the popup.
     */
    public TipPopwindow(Context context, View locationView, onPopwindowClickListener clickListener) {
        this.locationView = locationView;
        this.clickListener = clickListener;
        popupWindow = new PopupWindow();
        view = LayoutInflater.from(context).inflate(ResourceIDFinder.getResLayoutID("kf5_chat_popwindow"), null, false);
        textView1 = (TextView) view.findViewById(ResourceIDFinder.getResIdID("kf5_textview1"));
        textView2 = (TextView) view.findViewById(ResourceIDFinder.getResIdID("kf5_textview2"));
        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        // Fixed width in pixels. show reads this value back to work out the horizontal offset.
        popupWindow.setWidth(400);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        popupWindow.setAnimationStyle(ResourceIDFinder.getResStyleID("kf5popwindow_anim_style"));
        popupWindow.setContentView(view);
    }

    public void show(){
        if (!popupWindow.isShowing()){
            // Shift left so the popup's right edge sits just past the anchor's right edge
            int count = -(popupWindow.getWidth() - locationView.getWidth() + 5);
            // For a 100-pixel-wide anchor, count = -(400 - 100 + 5) = -305. The popup then spans
            // from 305 pixels left of the anchor's left edge to 95 pixels right of it, and sits 5
            // pixels below the anchor's bottom.
            VdsAgent.showAsDropDown(popupWindow, locationView, count, 5);
        }
    }

    /**
     * Only closes a popup that is showing, so a second call, or a call after an outside tap, has
     * no further effect.
     */
    public void dismiss(){
        if (null != popupWindow && popupWindow.isShowing()){
            popupWindow.dismiss();
        }

    }
    @Override
    @Instrumented
    public void onClick(View v) {
        // Taps are matched by identity against the two entries. Any other view sends no index but
        // still closes the popup.
        VdsAgent.onClick(this, v);
        if (v == textView1){
            if (clickListener != null){
                clickListener.clickIndex(1);
            }
        }else if (v == textView2){
            if (clickListener != null){
                clickListener.clickIndex(2);
            }
        }
        dismiss();
    }

    public  interface  onPopwindowClickListener{
        void clickIndex(int pos);
    }
}
