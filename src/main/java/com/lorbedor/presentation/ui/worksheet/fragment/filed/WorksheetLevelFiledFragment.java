package com.lorbedor.presentation.ui.worksheet.fragment.filed;

import in.workarounds.bundler.Bundler;

/**
 * The settings page of a grade field while the worksheet's fields are designed.
 */
public class WorksheetLevelFiledFragment extends BaseFiledDetailFragment {

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }
}
