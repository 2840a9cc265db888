package com.lorbedor.presentation.ui.worksheet.share;

import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;

import in.workarounds.bundler.Bundler;

/**
 * The worksheet share screen opened with the short set of extras (opener, worksheet id, whether
 * it is shared already): shares the worksheet's records by link.
 */
public class WorksheetRecordShareActivity extends WorksheetShareActivity {

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }
}
