/*
 * Shows one Bluetooth device as a list row: its name and a status button styled for the connected
 * or connectable state. ButterKnife fills the two view fields when the holder is built. Clicks on
 * the status view are passed to the item click listener with the row's current layout position, so
 * the list owner decides what a click does.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.MdBlueToothDevice;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

import rx.functions.Action1;

public class BlueToothListViewHolder extends RecyclerView.ViewHolder {
    TextView mTvDeviceName;
    DrawableBoundsTextView mStatus;
    private final Context mContext;

    public BlueToothListViewHolder(ViewGroup parent, OnRecyclerItemClickListener onRecyclerClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blue_tooth_list, parent, false));
        mContext = parent.getContext();
        ButterKnife.bind(this, itemView);
        // Only the status view is clickable. A null listener makes clicks do nothing.
        RxViewUtil.clicks(mStatus).subscribe(new Action1<Void>() {
            @Override
            public void call(Void unused) {
                if (onRecyclerClickListener != null) {
                    onRecyclerClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    /**
     * Everything is set on every call, so a recycled row never keeps styling from a previous
     * device.
     */
    public void bind(MdBlueToothDevice bean) {
        mTvDeviceName.setText(bean.getName());
        // Enabled state comes from isConnected() while the text, colours and icon come from the
        // connected field. A connected device therefore shows a disabled green "connected" label
        // with no icon on a white tint.
        mStatus.setEnabled(!bean.isConnected());
        mStatus.setText(bean.connected ? R.string.bluetooth_connected : R.string.bluetooth_connect);
        mStatus.setTextColor(ResUtil.getColorRes(bean.connected ? R.color.green_progress : R.color.blue_lorbedor));
        // Only the not-connected state gets the link icon on the left, loaded from the application
        // component's resources; passing null removes any icon left from an earlier binding.
        mStatus.setCompoundDrawablesWithIntrinsicBounds(bean.connected ? null : LorbedorApp.getInstance().getApplicationComponent().res().getDrawable(R.drawable.ic_url_link), null, null, null);
        mStatus.setBackgroundTintList(ContextCompat.getColorStateList(mContext, bean.connected ? R.color.white : R.color.blue_mingda10));
    }
}
