/*
 * A picker dialog whose content is the shared department-selection fragment, set up with the
 * project, single or multiple choice, and the departments already picked. Picks come back in one
 * of two ways: the confirm button reads them from the content, or the content calls
 * onDepartmentsSelected directly. Either way they are posted as EventSelectFilterDepartment
 * together with mClass.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectFilterDepartment;
import com.lorbedor.presentation.ui.worksheet.fragment.NewSelectDepartmentFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WsPickerDialogFragment;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The department picker of a department filter: the company's departments (one or several); the
 * picks go back as EventSelectFilterDepartment for mClass.
 */
public class SelectFilterDepartmentDialogFragment extends WsPickerDialogFragment implements NewSelectDepartmentFragment.OnDepartmentsSelectedListener {

    @Arg
    String mProjectId;
    @Arg
    Class mClass;
    @Arg
    String mRowId;
    @Arg
    boolean isMulitipleSelect;
    @Arg
    ArrayList<SelectDepartment> mSelectedDepartMents;

    @Override
    protected void initInjector() {
        // Fills the @Arg fields from the fragment's arguments. createContent relies on these
        // fields being set.
        Bundler.inject(this);
    }

    @Override
    protected Fragment createContent() {
        // The earlier picks are passed in so the content can open with them already selected.
        return Bundler.selectDepartmentFragment(mProjectId, isMulitipleSelect, mSelectedDepartMents).create();
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.ws2_select_department);
    }

    @Override
    protected void onConfirm() {
        Fragment content = getContent();
        // If the content is some other fragment, confirming posts nothing.
        if (content instanceof NewSelectDepartmentFragment) {
            post(((NewSelectDepartmentFragment) content).getSelectedDepartments());
        }
    }

    @Override
    public void onDepartmentsSelected(ArrayList<SelectDepartment> departments) {
        // On this path the dialog closes itself. dismissAllowingStateLoss also works after the
        // state has been saved.
        post(departments);
        dismissAllowingStateLoss();
    }

    private void post(ArrayList<SelectDepartment> departments) {
        // Every event carries mClass alongside the picked departments.
        MDEventBus.getBus().post(new EventSelectFilterDepartment(mClass, departments));
    }
}
