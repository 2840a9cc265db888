/*
 * Builds a fixed list of a card's filled-in fields once, in the constructor, and binds each to the
 * show-control layout with a name line and the value formatted by WorkSheetControlUtils. There is
 * no setter, so new field data needs a new adapter. Whether names show comes from the constructor
 * flag, not from the view settings.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;

/**
 * The fields shown on a board or hierarchy card, one per line: the field's name (when the view
 * shows names) above its formatted value. Fields without a value are left out.
 */
public class WorkSheetStageRowShowFiledAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<WorksheetTemplateControl> mDataList = new ArrayList<>();
    private final boolean mShowControlName;
    private final WorkSheetView mWorkSheetView;

    public WorkSheetStageRowShowFiledAdapter(ArrayList<WorksheetTemplateControl> controls, boolean showControlName, WorkSheetView workSheetView) {
        if (controls != null) {
            for (WorksheetTemplateControl control : controls) {
                // Skips null fields, empty values and the literal "[]" of an empty array, so
                // getItemCount counts only fields that have something to show.
                if (control != null && !android.text.TextUtils.isEmpty(control.value) && !"[]".equals(control.value)) {
                    mDataList.add(control);
                }
            }
        }
        mShowControlName = showControlName;
        mWorkSheetView = workSheetView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_show_control, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorksheetTemplateControl control = mDataList.get(position);
        TextView tvName = holder.itemView.findViewById(R.id.tv_control_name);
        TextView tvValue = holder.itemView.findViewById(R.id.tv_control_value);
        // Visibility is set on every bind because holders are reused across positions and may
        // carry the other state.
        tvName.setVisibility(mShowControlName ? View.VISIBLE : View.GONE);
        tvName.setText(control.mControlName);
        tvValue.setText(WorkSheetControlUtils.formatControlTitleValue(control, holder.itemView.getContext()));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
