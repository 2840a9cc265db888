/*
 * Header row for one section of the server setting list. The constructor inflates item_api_header,
 * takes the title from headerType through titleOf, and wires the add button to report that same
 * headerType, so one listener can serve every section and tell them apart.
 */
package com.lorbedor.presentation.ui.other.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.other.adapter.ApiAdapter;

/**
 * Header of one section of the server setting list: the section's name and an "add" action.
 */
public class ApiHeaderViewHolder extends RecyclerView.ViewHolder {

    public interface ActionListener {
        /**
         * headerType: one of ApiAdapter's TYPE_*_HEADER values.
         */
        void onAddClick(int headerType);
    }

    public ApiHeaderViewHolder(ViewGroup parent, final int headerType, final ActionListener actionListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_api_header, parent, false));
        TextView title = itemView.findViewById(R.id.tv_title);
        // Title and add target are set only in this constructor and there is no bind step, so both
        // stay tied to headerType for the holder's whole life.
        title.setText(titleOf(headerType));
        itemView.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the add button does nothing.
                if (actionListener != null) {
                    actionListener.onAddClick(headerType);
                }
            }
        });
    }

    private static int titleOf(int headerType) {
        switch (headerType) {
            case ApiAdapter.TYPE_API_SOCKET_HEADER:
                return R.string.api_setting_socket;
            case ApiAdapter.TYPE_HOST_HEADER:
                return R.string.api_setting_host;
            case ApiAdapter.TYPE_HR_API_HEADER:
                return R.string.api_setting_approval;
            case ApiAdapter.TYPE_CHECK_API_HEADER:
                return R.string.api_setting_check;
            case ApiAdapter.TYPE_UPLOAD_HEADER:
                return R.string.api_setting_upload;
            // Any value not matched above falls back to the API title, so an unknown type still
            // shows a heading.
            default:
                return R.string.api_setting_api;
        }
    }
}
