package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The change log tab of a worksheet's comment screen: the log of the whole worksheet (or of one
 * record when a row id is given), shown like a record's log.
 */
public class WorkSheetLogFragment extends WorkSheetRowLogFragment {

    @Arg
    String mWorkSheetId;
    @Arg
    String mRowId;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected String getRowId() {
        return mRowId;
    }

    @Override
    protected String getWorkSheetId() {
        return mWorkSheetId;
    }
}
