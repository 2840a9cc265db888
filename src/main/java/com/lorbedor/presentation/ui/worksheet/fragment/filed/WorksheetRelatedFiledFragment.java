package com.lorbedor.presentation.ui.worksheet.fragment.filed;

import in.workarounds.bundler.Bundler;

/**
 * The settings page of a relation field while the worksheet's fields are designed.
 */
public class WorksheetRelatedFiledFragment extends BaseFiledDetailFragment {

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }
}
