/*
 * Inflates one row of a developer-options list, reports row clicks to a listener, and shows one
 * option's name, value, enabled state and selected mark. The constructor binds the views with
 * ButterKnife before it subscribes to clicks, because the view fields stay null until that call.
 * The adapter then calls bind for each item, and calls it again when the holder is reused for
 * another row.
 */
package com.lorbedor.presentation.ui.mine.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.app.DeveloperOptions;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class DeveloperOptionsViewHolder extends RecyclerView.ViewHolder {
    TextView mTvTitle;
    TextView mTvValue;
    ImageView mIvSelected;

    public DeveloperOptionsViewHolder(ViewGroup parent, OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_developer_options, parent, false));
        ButterKnife.bind(this, itemView);

        // The position is read when the click happens, not when the holder is built, so a reused
        // holder reports its current row; with a null listener a click does nothing.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    public void bind(DeveloperOptions option) {
        // The one disabled flag drives the row and both texts, so their enabled styling always
        // matches each other.
        itemView.setEnabled(!option.isDisabled());
        mTvTitle.setEnabled(!option.isDisabled());
        mTvValue.setEnabled(!option.isDisabled());

        mTvTitle.setText(option.getName());
        mTvValue.setText(option.getValue());

        // GONE rather than INVISIBLE also takes away the mark's space when the option is not
        // selected.
        mIvSelected.setVisibility(option.isSelected() ? View.VISIBLE : View.GONE);
    }
}
