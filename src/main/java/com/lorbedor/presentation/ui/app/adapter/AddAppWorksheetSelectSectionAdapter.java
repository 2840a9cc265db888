/*
 * Shows each AppSection as a name chip, which is blue and selected when its isSelected flag is set
 * and gray otherwise. A tap changes no flag itself. It reports the tapped position to the
 * listener, which has to update isSelected on the shared list and notify the adapter before the
 * chips redraw.
 */
package com.lorbedor.presentation.ui.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppSection;

import java.util.ArrayList;

/**
 * Chips of the app's sections in the "new worksheet" dialog; the selected one (isSelected) is
 * where the worksheet is created. The listener decides the selection.
 */
public class AddAppWorksheetSelectSectionAdapter extends RecyclerView.Adapter<AddAppWorksheetSelectSectionAdapter.SectionViewHolder> {

    public interface OnSelectChangeListener {
        void onSelectChange(int pos);
    }

    private final ArrayList<AppSection> mDataList;
    private OnSelectChangeListener mOnSelectChangeListener;

    public AddAppWorksheetSelectSectionAdapter(ArrayList<AppSection> dataList) {
        // Keeps the caller's list rather than a copy, so changes to it show once the adapter is
        // notified; a null list shows no chips.
        mDataList = dataList;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        mOnSelectChangeListener = listener;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_select_section_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(final SectionViewHolder holder, int position) {
        AppSection section = mDataList.get(position);
        holder.mTvName.setText(section.name);
        // Both the selected state and the background come only from isSelected, so a recycled
        // holder always gets both reset.
        holder.mTvName.setSelected(section.isSelected);
        holder.mTvName.setBackgroundResource(section.isSelected ? R.drawable.bg_rect_round_corner_blue : R.drawable.bg_rect_round_corner_gray);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectChangeListener != null) {
                    // The position is read at tap time rather than taken from the bind, so it
                    // stays correct after items move. It can be RecyclerView.NO_POSITION while the
                    // holder is being removed, and a tap with no listener set does nothing.
                    mOnSelectChangeListener.onSelectChange(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvName;

        SectionViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_section_chip);
        }
    }
}
