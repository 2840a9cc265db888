package com.lorbedor.presentation.ui.worksheet.fragment.filed;

import in.workarounds.bundler.Bundler;

/**
 * The settings page of an attachment field while the worksheet's fields are designed.
 */
public class WorksheetAttachmentFiledFragment extends BaseFiledDetailFragment {

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }
}
