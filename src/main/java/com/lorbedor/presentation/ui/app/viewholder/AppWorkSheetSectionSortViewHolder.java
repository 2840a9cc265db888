/*
 * Shows a section's name and reports a long press on the row or on its drag handle to the sort
 * listener, passing the holder itself.
 */
package com.lorbedor.presentation.ui.app.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.presentation.ui.app.adapter.AppWorkSheetSectionSortAdapter;

/**
 * One section in the sort list: its name and a drag handle.
 */
public class AppWorkSheetSectionSortViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvName;

    public AppWorkSheetSectionSortViewHolder(ViewGroup parent, final AppWorkSheetSectionSortAdapter.OnItemSortClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_section_sort, parent, false));
        mTvName = itemView.findViewById(R.id.tv_section_sort_name);
        // One listener object serves both the row and the drag handle, so a long press on either
        // reports the same holder.
        View.OnLongClickListener longClick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onSortLongClick(AppWorkSheetSectionSortViewHolder.this);
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
                // With no listener the press is left unhandled.
                return false;
            }
        };
        itemView.setOnLongClickListener(longClick);
        itemView.findViewById(R.id.iv_section_sort_drag).setOnLongClickListener(longClick);
    }

    public void bind(AppSection section) {
        mTvName.setText(section.name);
    }
}
