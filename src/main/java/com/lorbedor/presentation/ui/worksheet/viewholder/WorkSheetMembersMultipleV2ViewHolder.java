package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.ViewGroup;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;

/**
 * A member control that holds several members (type 26, multiple): the names are listed one after
 * the other, and a tap opens the picker to add or remove members.
 */
public class WorkSheetMembersMultipleV2ViewHolder extends WorkSheetMembersSingleV2ViewHolder {

    public WorkSheetMembersMultipleV2ViewHolder(ViewGroup parent, OnRecyclerItemClickListener onRecyclerItemClickListener,
                                                WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener) {
        super(parent, onRecyclerItemClickListener, onNormalOtherClickListener);
        mTvValue.setMaxLines(3);
    }
}
