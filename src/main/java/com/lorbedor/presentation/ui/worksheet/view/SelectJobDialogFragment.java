/*
 * Hosts a position picker inside the shared picker dialog, seeded with the already chosen
 * positions and the project id. On confirm it reads the ticked positions back from the inner
 * fragment and posts them as EventSelectJobs with mClass and mRowId, so the screen that opened it
 * can update that row.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.local.CompanyJob;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectJobs;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectJobFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WsPickerDialogFragment;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The position picker of a position field: the company's positions; the ticked ones go back as
 * EventSelectJobs for mClass and the row id.
 */
public class SelectJobDialogFragment extends WsPickerDialogFragment {

    @Arg
    Class mClass;
    @Arg
    String mProjectId;
    @Arg
    String mRowId;
    @Arg
    ArrayList<CompanyJob> mSelectJobs;

    @Override
    protected void initInjector() {
        // createContent reads mSelectJobs and mProjectId, so they must be filled in from the
        // arguments first.
        Bundler.inject(this);
    }

    @Override
    protected Fragment createContent() {
        return Bundler.selectJobFragment(mSelectJobs, mProjectId).create();
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.ws2_select_job);
    }

    @Override
    protected void onConfirm() {
        Fragment content = getContent();
        // When the content is missing or of another type, nothing is posted.
        if (content instanceof SelectJobFragment) {
            MDEventBus.getBus().post(new EventSelectJobs(mClass, mRowId, ((SelectJobFragment) content).getSelectJobs()));
        }
    }
}
