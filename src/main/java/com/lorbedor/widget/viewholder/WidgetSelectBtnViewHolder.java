/*
 * Row holder that inflates a one-text item layout, reports clicks to an optional listener along
 * with the row's current position, and shows a button entry's name.
 */
package com.lorbedor.widget.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class WidgetSelectBtnViewHolder extends RecyclerView.ViewHolder {
    TextView mTvName;

    public WidgetSelectBtnViewHolder(ViewGroup viewGroup, OnRecyclerItemClickListener onRecyclerItemClickListener) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_widget_select_app, viewGroup, false));
        ButterKnife.bind(this, itemView);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemClickListener != null) {
                    // getLayoutPosition is read at click time, so the position matches the current
                    // layout even if rows moved after binding.
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    /**
     * The position argument is not used here.
     */
    public void bind(ComponentButton.ButtonListBean bean, int position) {
        mTvName.setText(bean.name);
    }
}
