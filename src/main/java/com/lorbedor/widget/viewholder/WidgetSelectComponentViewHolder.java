/*
 * Row holder on the same item layout that reports clicks to an optional listener and, in bind,
 * picks its label from a component according to the position number passed in.
 */
package com.lorbedor.widget.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class WidgetSelectComponentViewHolder extends RecyclerView.ViewHolder {
    TextView mTvName;

    public WidgetSelectComponentViewHolder(ViewGroup viewGroup, OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_widget_select_app, viewGroup, false));
        ButterKnife.bind(this, itemView);
        // Clicks follow the same path as in the button holder: the position is read at click time,
        // and nothing happens without a listener.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    public void bind(CustomPageData.CustomPageComponent bean, int position) {
        // 1 shows the component name; 2 and 3 show the button's explain text; any other value
        // leaves the previous text in place.
        if (position == 1) {
            mTvName.setText(bean.name);
        } else if (position == 2 || position == 3) {
            // E.g. position 2 with an empty explain, or with no button at all, falls back to the
            // custom_btn string resource.
            if (bean.mComponentButton != null && !TextUtils.isEmpty(bean.mComponentButton.explain)) {
                mTvName.setText(bean.mComponentButton.explain);
            } else {
                mTvName.setText(R.string.custom_btn);
            }
        }
    }
}
