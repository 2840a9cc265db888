/*
 * Inflates one picker row and binds its name view with ButterKnife. It then forwards every click
 * on the row to the listener with the row's layout position. bind only fills the text from a
 * worksheet, so it relies on the constructor having already bound mTvName. The click subscription
 * is made once per holder, not per bind, so a recycled row keeps reporting its current position.
 */
package com.lorbedor.widget.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * One worksheet or custom page of the chosen app in the widget's picker: its name.
 */
public class WidgetSelectWorkSheetViewHolder extends RecyclerView.ViewHolder {
    TextView mTvName;

    public WidgetSelectWorkSheetViewHolder(ViewGroup viewGroup, OnRecyclerItemClickListener onRecyclerItemClickListener) {
        // The layout item_widget_select_app must hold a TextView with id tv_name, because the
        // generated binder requires that view and fails without it.
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_widget_select_app, viewGroup, false));
        ButterKnife.bind(this, itemView);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // With no listener, clicks are still observed but ignored.
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    public void bind(AppWorkSheet workSheet) {
        // workSheet must not be null; a null workSheetName only leaves the row's text empty.
        mTvName.setText(workSheet.workSheetName);
    }
}
