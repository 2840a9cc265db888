/*
 * A RecyclerView row for a Location that shows its title, its position text or a
 * latitude/longitude fallback, and a check mark when the location is among the selected ones.
 * Clicks on the row go to the listener set through setOnAddressItemClickListener, along with the
 * holder's current layout position. The listener is read when the click happens, so it may be set
 * before or after bind.
 */
package com.lorbedor.presentation.ui.addressbook.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnAddressItemClickListener;
import com.lorbedor.presentation.ui.map.Location;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class AddressViewHolder extends RecyclerView.ViewHolder {

    TextView textview_address;
    ImageView img_address_choose;
    TextView textview_detail_address;

    private OnAddressItemClickListener listener;

    public AddressViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(int position, final Location addressModel, List<Location> selectedLocations) {
        // The handler captures this bind's addressModel and calls getLayoutPosition() only on
        // click, so the reported position reflects moves made after binding.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener != null) {
                    listener.onAddressItemClick(getLayoutPosition(), addressModel);
                }
            }
        });

        // The match relies on Location's equals; INVISIBLE rather than GONE keeps the check mark's
        // space, so titles line up across rows.
        if (selectedLocations.contains(addressModel)) {
            img_address_choose.setVisibility(View.VISIBLE);
        } else {
            img_address_choose.setVisibility(View.INVISIBLE);
        }

        textview_address.setText(addressModel.getTitle());
        // A null or empty position falls back to the location_lat_lng string, filled with the
        // latitude and longitude as text.
        if (!TextUtils.isEmpty(addressModel.getPosition())) {
            textview_detail_address.setText(addressModel.getPosition());
        } else {
            textview_detail_address.setText(ResUtil.getStringRes(R.string.location_lat_lng,
                    String.valueOf(addressModel.getLatitude()),
                    String.valueOf(addressModel.getLongitude())));
        }
    }

    public void setOnAddressItemClickListener(OnAddressItemClickListener listener) {
        this.listener = listener;
    }
}
