package com.lorbedor.app.networkmanage;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * A row of a filter popup was picked: the popup closes and the filter's own listener gets it.
 */
public class PopupItemClickListener implements AdapterView.OnItemClickListener {

    private final PopupWindow popupWindow;
    private final AdapterView.OnItemClickListener listener;

    public PopupItemClickListener(PopupWindow popupWindow, AdapterView.OnItemClickListener listener) {
        this.popupWindow = popupWindow;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popupWindow.dismiss();
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
    }
}
