package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import androidx.fragment.app.Fragment;

import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

/**
 * The screen that leads the steps of building one filter condition (field → rule → value). A
 * step writes into the editing item and then reports it done; the host picks the next step.
 */
public interface FilterStepHost {

    /**
     * The condition being built; steps fill it in place.
     */
    WorkSheetFilterItem getEditingItem();

    /**
     * The step has written its part into the editing item.
     */
    void onFilterStepDone(Fragment step);
}
