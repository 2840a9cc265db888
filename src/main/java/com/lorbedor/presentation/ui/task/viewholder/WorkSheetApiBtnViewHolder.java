/*
 * Shows a field's name as a button and passes taps to the item click listener, with the row's
 * layout position, only while the most recent bind allowed editing.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.viewholder.BaseWorkSheetControlViewHolder;

/**
 * An API query button of a record: named after the field; a tap (while editable) asks the screen
 * to run the query.
 */
public class WorkSheetApiBtnViewHolder extends BaseWorkSheetControlViewHolder {

    private final TextView mTvButton;
    /**
     * Written on every bind and read by the click handler, so the tap check always follows the
     * latest bind rather than the constructor.
     */
    private boolean mCanEdit;

    public WorkSheetApiBtnViewHolder(ViewGroup parent, WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener,
                                     final OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(parent, onNormalOtherClickListener);
        mTvButton = (TextView) mContentView.findViewById(R.id.tv_api_button);
        mTvButton.setOnClickListener(new View.OnClickListener() {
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
        return R.layout.item_worksheet_api_btn;
    }

    public void bind(WorksheetTemplateControl control, boolean isAllEdit) {
        super.bind(control, false, isAllEdit);
        mCanEdit = isAllEdit;
        mTvButton.setText(control.mControlName);
        // The enabled state is set from the same flag as mCanEdit, so the button's look matches
        // whether taps are passed on.
        mTvButton.setEnabled(isAllEdit);
    }
}
