/*
 * Holds a switch row's container, image button and label. The constructor passes the click and
 * long-click listeners to BaseViewHolder and then binds the three views from the item view.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.listener.ItemClickListener;
import com.lorbedor.app.listener.ItemLongClickListener;
import com.lorbedor.app.viewholders.BaseViewHolder;

public class SwitchViewHolder extends BaseViewHolder {

    @BindView(R.id.layout_switch)
    View mSwitchLayout;

    @BindView(R.id.btn_switch)
    ImageView mSwitchBtn;

    @BindView(R.id.tv_switch)
    TextView mSwitchTv;

    public SwitchViewHolder(View itemView, ItemClickListener clickListener, ItemLongClickListener longClickListener) {
        super(itemView, clickListener, longClickListener);
        // The three @BindView fields are filled from itemView here and are null until this line
        // runs.
        ButterKnife.bind(this, itemView);
    }
}
