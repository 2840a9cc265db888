/*
 * Inflates one filter row with an organisation name and a checkbox and binds a CompanyVM to it. A
 * row tap reports the adapter position and the opposite of the checkbox's current state; the
 * holder itself never changes the checkbox, which shows the new state only once the owner binds
 * again.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.domain.viewdata.company.vm.CompanyVM;

/**
 * An organisation in a filter, checked when it is chosen; a tap reports the new state.
 */
public class CompanyFilterViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvName;
    private final CheckBox mCbChecked;

    public CompanyFilterViewHolder(ViewGroup parent, final OnCheckedListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_filter, parent, false));
        mTvName = (TextView) itemView.findViewById(R.id.tv_company_filter_name);
        mCbChecked = (CheckBox) itemView.findViewById(R.id.cb_company_filter);
        // Not clickable, so taps on the box fall to the row and its state comes only from bind.
        mCbChecked.setClickable(false);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips taps while the holder has no adapter position, e.g. while its row is being
                // removed.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onChecked(getAdapterPosition(), !mCbChecked.isChecked());
                }
            }
        });
    }

    public void bind(CompanyVM vm) {
        // A view model without data shows an empty name.
        mTvName.setText(vm.getData() != null ? vm.getData().getCompanyName() : "");
        mCbChecked.setChecked(vm.isSelected());
    }

    public interface OnCheckedListener {
        void onChecked(int position, boolean isChecked);
    }
}
