package com.lorbedor.presentation.ui.worksheet.fragment.filed;

import in.workarounds.bundler.Bundler;

/**
 * The settings page of an email field while the worksheet's fields are designed.
 */
public class WorksheetEmailFiledFragment extends BaseFiledDetailFragment {

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }
}
