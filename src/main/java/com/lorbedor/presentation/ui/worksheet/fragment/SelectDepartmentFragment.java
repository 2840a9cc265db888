package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;

import in.workarounds.bundler.Bundler;

/**
 * The department list of a company as used inside the filter's department picker
 * (SelectDepartmentDialogFragment): the same list as NewSelectDepartmentFragment.
 */
public class SelectDepartmentFragment extends NewSelectDepartmentFragment {

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }
}
