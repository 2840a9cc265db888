/*
 * Inflates item_search_loading into a row that binds no data. The row is inflated without being
 * attached to parent, because RecyclerView attaches rows itself.
 */
package com.lorbedor.presentation.ui.search.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;

/**
 * A progress row while the search runs.
 */
public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_loading, parent, false));
    }
}
