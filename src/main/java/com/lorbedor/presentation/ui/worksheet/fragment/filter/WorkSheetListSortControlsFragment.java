/*
 * Supplies SortPageFragment with a view's sortable fields and names the view tabs as the target of
 * the choice. initInjector copies the launch arguments into the base sort state, so the current
 * field and its direction are ticked when the page builds.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment;

import java.util.List;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The sort page of a view's record list: its sortable fields; the choice goes to the view tabs
 * (NewWorkSheetViewTabFragment).
 */
public class WorkSheetListSortControlsFragment extends SortPageFragment {

    @Arg
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    @Arg
    String mSelectControlId;
    @Arg
    Boolean isAsnc;
    @Arg
    WorkSheetView mWorkSheetView;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        mSortControlId = mSelectControlId;
        // A missing isAsnc counts as ascending; only an explicit false starts the page descending.
        mSortAsc = isAsnc == null || isAsnc;
    }

    @Override
    protected List<WorksheetTemplateControl> sortControls() {
        // A null template entity becomes an empty list through sortable, so only the reset row
        // shows.
        return sortable(mWorksheetTemplateEntity == null ? null : mWorksheetTemplateEntity.mControls);
    }

    @Override
    protected Class sortTarget() {
        return NewWorkSheetViewTabFragment.class;
    }
}
