/*
 * Shows a wrap-content popup with two text entries at a chosen position over a target view and
 * forwards any tap on either entry to one optional listener. The constructor inflates the layout,
 * wires both entries to this object and sets the window up so touches outside it and focus changes
 * can close it. show then places it, and setCilckListener returns this so it can be chained. Both
 * entries fire the same callback with no way to tell them apart, and the popup stays open after a
 * tap.
 */
package com.cyvelix.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyvelix.utils.ResourceIDFinder;

public class CopyPopwindow implements View.OnClickListener{
    private Context context;
    private View view;
    private View targetView;
    private PopupWindow popupWindow;
    private TextView textView1;
    private TextView textView2;
    private TextViewCilckListener cilckListener;

    public CopyPopwindow setCilckListener(TextViewCilckListener cilckListener) {
        this.cilckListener = cilckListener;
        return this;
    }
    public CopyPopwindow(Context context, View targetView) {
        this.context = context;
        this.targetView = targetView;
        view = LayoutInflater.from(context).inflate(ResourceIDFinder.getResLayoutID("kf5_chat_popwindow"), null, false);
        textView1 = (TextView) view.findViewById(ResourceIDFinder.getResIdID("kf5_textview1"));
        textView2 = (TextView) view.findViewById(ResourceIDFinder.getResIdID("kf5_textview2"));
        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the window a non-null background, which PopupWindow uses along with
        // outside-touchable to let a touch outside the popup close it.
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

    /**
     * Does nothing while the popup is already showing, so repeated calls do not stack windows. x
     * and y are offsets with NO_GRAVITY in the window that holds targetView, so show(0, 0) puts it
     * at the top-left.
     */
    public CopyPopwindow show(int x, int y) {
        if (null != popupWindow && !popupWindow.isShowing()) {
            VdsAgent.showAtLocation(popupWindow, targetView, Gravity.NO_GRAVITY, x, y);
        }
        return this;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The tap is reported through VdsAgent before the listener runs. With a null listener the
        // tap does nothing else.
        VdsAgent.onClick(this, v);
        if (cilckListener !=null){
            cilckListener.onClick();
        }
    }

    public interface TextViewCilckListener{
        void onClick();
    }
}
