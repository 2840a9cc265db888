package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The sort page of a record list opened by mClass: the given fields that can sort.
 */
public class WorksheetRecordSortFragment extends SortPageFragment {

    @Arg
    Class mClass;
    @Arg
    String mId;
    @Arg
    ArrayList<WorksheetTemplateControl> mControlArrayList;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected List<WorksheetTemplateControl> sortControls() {
        return sortable(mControlArrayList);
    }

    @Override
    protected Class sortTarget() {
        return mClass;
    }
}
