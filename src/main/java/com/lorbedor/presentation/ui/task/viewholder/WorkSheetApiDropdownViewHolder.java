/*
 * Shows a field's picked value as text, or a placeholder when it is empty, and passes taps to the
 * item click listener, with the row's layout position, only while the most recent bind allowed
 * editing.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.viewholder.BaseWorkSheetControlViewHolder;

/**
 * An API search-and-pick field of a record: the picked value, or a hint; a tap (while editable)
 * opens the search.
 */
public class WorkSheetApiDropdownViewHolder extends BaseWorkSheetControlViewHolder {

    private final TextView mTvValue;
    /**
     * Written on every bind and read by the click handler, so a recycled holder follows the edit
     * state of its current row.
     */
    private boolean mCanEdit;

    public WorkSheetApiDropdownViewHolder(ViewGroup parent, WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener,
                                          final OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(parent, onNormalOtherClickListener);
        mTvValue = (TextView) mContentView.findViewById(R.id.tv_api_dropdown_value);
        mTvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while not editable, or with no listener, does nothing.
                if (mCanEdit && onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(v, getLayoutPosition());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_worksheet_api_dropdown;
    }

    public void bind(WorksheetTemplateControl control, boolean isAllEdit) {
        super.bind(control, false, isAllEdit);
        mCanEdit = isAllEdit;
        // An empty or null value shows the select prompt when editable and the empty-value text
        // when not; for example, a read-only record with nothing picked shows task_value_empty.
        if (TextUtils.isEmpty(control.value)) {
            mTvValue.setText(isAllEdit ? R.string.please_select : R.string.task_value_empty);
        } else {
            // Any non-empty value is shown verbatim as the stored string.
            mTvValue.setText(control.value);
        }
    }
}
