// Stand-in for MultiItem's BaseViewHolder (com.freelib.multiitem, not served by any registry).
package com.freelib.multiitem.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** The position of this holder's item in the adapter's data. */
    public int getItemPosition() {
        return getBindingAdapterPosition();
    }
}
