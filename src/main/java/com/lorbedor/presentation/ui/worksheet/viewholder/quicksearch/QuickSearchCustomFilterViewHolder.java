/*
 * Builds the custom-filter row from the shared select-row layout by hiding its icon and subtitle
 * and giving it a fixed title. The constructor wires the tap to the listener once, and bind only
 * toggles the check mark.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.worksheet.adapter.QuickSearchFiledAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * The "custom filter" row below the quick filters: a tap opens the custom filter screen; the
 * check mark shows while a custom filter is applied.
 */
public class QuickSearchCustomFilterViewHolder extends RecyclerView.ViewHolder {
    private final ImageView mIvSelected;

    public QuickSearchCustomFilterViewHolder(ViewGroup parent, final QuickSearchFiledAdapter.OnFilterValuesUpdateListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_select_row, parent, false));
        itemView.findViewById(R.id.iv_icon).setVisibility(View.GONE);
        itemView.findViewById(R.id.tv_sub_title).setVisibility(View.GONE);
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(R.string.ws2_custom_filter);
        mIvSelected = itemView.findViewById(R.id.iv_selected);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A null listener makes the tap do nothing.
                if (listener != null) {
                    listener.onCustomFilterClick();
                }
            }
        });
    }

    public void bind(boolean customSelected) {
        // INVISIBLE rather than GONE keeps the mark's space reserved, so the row's layout is the
        // same whether or not a custom filter is applied.
        mIvSelected.setVisibility(customSelected ? View.VISIBLE : View.INVISIBLE);
    }
}
