package com.lorbedor.presentation.ui.worksheet.fragment.filed;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The settings page of an amount-in-words field while the worksheet's fields are designed; it
 * shows one of the money fields (mControlArrayList) in words.
 */
public class WorksheetCapitalMoneyFiledFragment extends BaseFiledDetailFragment {
    @Arg
    ArrayList<WorksheetTemplateControl> mControlArrayList;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }
}
