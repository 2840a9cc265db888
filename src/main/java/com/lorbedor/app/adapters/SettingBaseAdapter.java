package com.lorbedor.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

/**
 * Base of the setting lists: keeps the context and an inflater; onListenerChanged tells a
 * subclass that a new SettingListener was given.
 */
public abstract class SettingBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected LayoutInflater inflater;

    public SettingBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void onListenerChanged(SettingListener settingListener) {
    }
}
