/*
 * Lets the user choose ascending or descending order for a view's sort field. The choice goes back
 * in two ways: an EventWorksheetSortSelected posted on the app event bus for mClass, and the
 * activity result ("1" for ascending, "0" for descending). The preselected row follows
 * mSortItem.isAsc.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.worksheet.event.EventWorksheetSortSelected;
import in.workarounds.bundler.Bundler;
import java.util.List;

/**
 * The order of a view's sort field (ascending or descending); the pick goes back as
 * EventWorksheetSortSelected for the opener's class.
 */
public class SelectWorkSheetViewSortValueActivity extends WorkSheetSimpleSelectActivity {

    WorkSheetFilterItem mSortItem;
    WorksheetTemplateControl mCurrentSortControl;
    String mId;
    Class mClass;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_sort_order);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        // Without a sort item asc is false, so "descending" is preselected.
        boolean asc = mSortItem != null && mSortItem.isAsc;
        choices.add(new Choice(getString(R.string.ws_ascending), "1", asc));
        choices.add(new Choice(getString(R.string.ws_descending), "0", !asc));
    }

    @Override
    protected void onChoose(Choice choice) {
        // Prefers mCurrentSortControl's id, then mSortItem's controlId, else null. For example,
        // with only a sort item whose controlId is "c1", the event carries "c1".
        String controlId = mCurrentSortControl != null ? mCurrentSortControl.mControlId : mSortItem != null ? mSortItem.controlId : null;
        // The ascending flag is true only for the "1" choice; every other value means descending.
        MDEventBus.getBus().post(new EventWorksheetSortSelected(mClass, controlId, "1".equals(choice.value), false));
        finishWithResult(choice.value);
    }
}
