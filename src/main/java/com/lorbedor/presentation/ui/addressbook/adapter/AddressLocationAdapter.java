package com.lorbedor.presentation.ui.addressbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnAddressItemClickListener;
import com.lorbedor.presentation.ui.addressbook.viewholder.AddressViewHolder;
import com.lorbedor.presentation.ui.map.Location;

import java.util.List;

/**
 * Places to pick from, the selected ones ticked. Both lists are the caller's own: it changes them
 * in place and notifies the adapter.
 */
public class AddressLocationAdapter extends RecyclerView.Adapter<AddressViewHolder> {

    private final List<Location> mLocationList;
    private final List<Location> mSelectedList;
    private final LayoutInflater mInflater;
    private OnAddressItemClickListener mOnAddressItemClickListener;

    public AddressLocationAdapter(List<Location> locationList, List<Location> selectedList, Context context) {
        mLocationList = locationList;
        mSelectedList = selectedList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AddressViewHolder holder = new AddressViewHolder(mInflater.inflate(R.layout.item_address_location, parent, false));
        holder.setOnAddressItemClickListener(mOnAddressItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        // The listener is handed over again so one set after the first rows still reaches them.
        holder.setOnAddressItemClickListener(mOnAddressItemClickListener);
        holder.bind(position, mLocationList.get(position), mSelectedList);
    }

    @Override
    public int getItemCount() {
        return mLocationList.size();
    }

    public void setOnAddressItemClickListener(OnAddressItemClickListener listener) {
        mOnAddressItemClickListener = listener;
    }
}
