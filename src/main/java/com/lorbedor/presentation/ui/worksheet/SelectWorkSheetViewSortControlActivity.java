package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.worksheet.event.EventWorksheetSortSelected;
import in.workarounds.bundler.Bundler;
import java.util.List;

/**
 * The field a view sorts its records by. The fields come from the opener (shared under its id);
 * the pick goes back as EventWorksheetSortSelected for the opener's class, keeping the current
 * order.
 */
public class SelectWorkSheetViewSortControlActivity extends WorkSheetSimpleSelectActivity {

    WorkSheetFilterItem mSortItem;
    String mId;
    Class mClass;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_sort_field);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        String current = mSortItem != null ? mSortItem.controlId : null;
        for (WorksheetTemplateControl control : sharedControlsOf(mId)) {
            choices.add(new Choice(control.mControlName, control.mControlId, control.mControlId.equals(current)));
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        boolean asc = mSortItem != null && mSortItem.isAsc;
        MDEventBus.getBus().post(new EventWorksheetSortSelected(mClass, choice.value, asc, false));
        finishWithResult(choice.value);
    }
}
