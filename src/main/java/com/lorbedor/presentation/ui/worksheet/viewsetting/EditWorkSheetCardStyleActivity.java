package com.lorbedor.presentation.ui.worksheet.viewsetting;

import com.lorbedor.presentation.eventbus.MDEventBus;

import in.workarounds.bundler.Bundler;

/**
 * The card style of a view, opened with the same extras as the card settings: the same rows
 * (fields, cover, summary, check box) on the view it is given.
 */
public class EditWorkSheetCardStyleActivity extends WorkSheetTableCardSettingActivity {

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }
}
