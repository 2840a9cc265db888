package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.fragment.SimpleListPageFragment;

import java.util.ArrayList;

/**
 * One step of building a filter condition. Inside a FilterStepHost (the parent fragment or the
 * activity) the step fills the host's editing item; opened on its own it keeps its own item and,
 * when done, posts it as EventFilterConditionAdded.
 */
public abstract class FilterStepFragment extends SimpleListPageFragment {

    private WorkSheetFilterItem mOwnItem;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    protected FilterStepHost host() {
        if (getParentFragment() instanceof FilterStepHost) {
            return (FilterStepHost) getParentFragment();
        }
        if (getActivity() instanceof FilterStepHost) {
            return (FilterStepHost) getActivity();
        }
        return null;
    }

    /**
     * The condition this step fills.
     */
    public WorkSheetFilterItem editingItem() {
        FilterStepHost host = host();
        if (host != null && host.getEditingItem() != null) {
            return host.getEditingItem();
        }
        if (mOwnItem == null) {
            mOwnItem = new WorkSheetFilterItem();
            mOwnItem.spliceType = 1;
        }
        return mOwnItem;
    }

    /**
     * Starts the condition for a field when it is not yet for that field.
     */
    protected void bindControl(WorksheetTemplateControl control) {
        WorkSheetFilterItem item = editingItem();
        if (control != null && !control.mControlId.equals(item.controlId)) {
            item.controlId = control.mControlId;
            item.mControlName = control.mControlName;
            item.dataType = control.mType;
        }
    }

    protected void setValues(ArrayList<String> values) {
        editingItem().values = values;
    }

    /**
     * The step is finished: the host goes on, or (on its own) the condition is posted.
     */
    protected void finishStep() {
        FilterStepHost host = host();
        if (host != null) {
            host.onFilterStepDone(this);
            return;
        }
        MDEventBus.getBus().post(new EventFilterConditionAdded(null, 0, editingItem()));
        if (getActivity() != null) {
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                getActivity().finish();
            }
        }
    }
}
