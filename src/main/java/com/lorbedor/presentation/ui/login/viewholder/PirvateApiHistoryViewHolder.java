/*
 * Inflates one row of the private-server history list, fills it from a PrivateApiHostHistory in
 * bind and passes clicks on to the listener with the row's position.
 */
package com.lorbedor.presentation.ui.login.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.login.PrivateApiHostHistory;

/**
 * Row of a private server used before: its address and, once the server has answered, its
 * version.
 */
public class PirvateApiHistoryViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvHost;
    private final TextView mTvVersion;

    public PirvateApiHistoryViewHolder(ViewGroup parent, final OnRecyclerItemClickListener onItemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_private_api_history, parent, false));
        mTvHost = itemView.findViewById(R.id.tv_host);
        mTvVersion = itemView.findViewById(R.id.tv_version);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getLayoutPosition() is read when the click happens, so the position reported
                    // is where the row sits in the latest layout, not where it was when the holder
                    // was created.
                    onItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    public void bind(PrivateApiHostHistory data) {
        mTvHost.setText(data.host);
        // Until the server has answered (isLoaded false) the version cell shows the loading text;
        // once it is true, data.version is shown as it is.
        mTvVersion.setText(data.isLoaded ? data.version : itemView.getContext().getString(R.string.loading));
    }
}
