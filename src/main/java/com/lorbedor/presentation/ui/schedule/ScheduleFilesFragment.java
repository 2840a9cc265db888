/*
 * Shows one row per attached file in a ListView. The arguments fill mFileList, mScheduleId and
 * mScheduleName, and setView binds the adapter and feeds it the display names. There is no
 * presenter and no data load.
 */
package com.lorbedor.presentation.ui.schedule;

import android.widget.ListView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.schedule.ScheduleFile;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.schedule.adapter.ScheduleSimpleAdapter;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The files attached to an event (mFileList): each file's name.
 */
@RequireBundler
public class ScheduleFilesFragment extends BaseFragmentV2 {

    ArrayList<ScheduleFile> mFileList;
    String mScheduleId;
    String mScheduleName;

    /**
     * Created together with the fragment; setView attaches it to the list and refills it.
     */
    final ScheduleSimpleAdapter mAdapter = new ScheduleSimpleAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_files;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        ((ListView) mView.findViewById(R.id.lv_schedule_files)).setAdapter(mAdapter);
        List<String> names = new ArrayList<>();
        List<String> none = new ArrayList<>();
        if (mFileList != null) {
            for (ScheduleFile file : mFileList) {
                // Prefers the original file name and falls back to fileName when that is null.
                names.add(file.originalFileName != null ? file.originalFileName : file.fileName);
                // One null per name keeps the two lists the same length: three files give three
                // names and three nulls.
                none.add(null);
            }
        }
        mAdapter.setItems(names, none);
    }

    @Override
    public void initData() {
    }
}
