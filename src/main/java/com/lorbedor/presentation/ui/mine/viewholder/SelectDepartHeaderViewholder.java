/*
 * Inflates item_select_depart_header and reports taps through the listener with the holder's
 * adapter position. A null listener leaves the row inert.
 */
package com.lorbedor.presentation.ui.mine.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;

/**
 * First row of the department picker: "no department" (position 0).
 */
public class SelectDepartHeaderViewholder extends RecyclerView.ViewHolder {

    public SelectDepartHeaderViewholder(ViewGroup parent, final OnRecyclerItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_depart_header, parent, false));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so it follows moves in the adapter. It
                    // is RecyclerView.NO_POSITION (-1) if the holder has already left the adapter.
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }
}
