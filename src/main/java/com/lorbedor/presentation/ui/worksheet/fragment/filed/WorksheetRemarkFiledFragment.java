package com.lorbedor.presentation.ui.worksheet.fragment.filed;

import in.workarounds.bundler.Bundler;

/**
 * The settings page of a remark while the worksheet's fields are designed.
 */
public class WorksheetRemarkFiledFragment extends BaseFiledDetailFragment {

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }
}
