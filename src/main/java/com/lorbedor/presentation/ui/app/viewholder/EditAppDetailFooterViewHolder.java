/*
 * Wires the footer's add-section and delete views to the footer listener; the only thing bind
 * changes is whether the delete view is visible.
 */
package com.lorbedor.presentation.ui.app.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.presentation.ui.app.adapter.EditAppDetailAdapter;

/**
 * Bottom of the app editor: add a section, and delete the app (its owner only).
 */
public class EditAppDetailFooterViewHolder extends RecyclerView.ViewHolder {

    private final View mTvDelete;

    public EditAppDetailFooterViewHolder(ViewGroup parent, final EditAppDetailAdapter.OnEditAppFooterListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_app_detail_footer_v, parent, false));
        mTvDelete = itemView.findViewById(R.id.tv_edit_app_delete);
        itemView.findViewById(R.id.tv_edit_app_add_section).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener both taps do nothing.
                if (listener != null) {
                    listener.onAddSectionClick();
                }
            }
        });
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteAppClick();
                }
            }
        });
    }

    public void bind(boolean isOwner, AppDetailData appDetailData) {
        // GONE rather than INVISIBLE, so for non-owners the delete view takes no space and the
        // footer shrinks around the add-section entry.
        mTvDelete.setVisibility(isOwner ? View.VISIBLE : View.GONE);
    }
}
