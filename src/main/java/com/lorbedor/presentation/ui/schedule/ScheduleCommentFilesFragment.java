/*
 * Shows the attachments of an event's comments in a ListView. initInjector runs Dagger and then
 * copies the fragment arguments into the fields, and initData asks the presenter for the files of
 * mScheduleId. The presenter answers through showFiles, which turns each file into a text row and
 * a time row and hands both to the adapter.
 */
package com.lorbedor.presentation.ui.schedule;

import android.widget.ListView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.discussion.DiscussionAttachment;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.schedule.adapter.ScheduleSimpleAdapter;
import com.lorbedor.presentation.ui.schedule.component.DaggerScheduleComponent;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCommentsPresenter;
import com.lorbedor.presentation.ui.schedule.view.IScheduleCommentsView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The files sent in an event's comments: name, who sent it and when.
 */
@RequireBundler
public class ScheduleCommentFilesFragment extends BaseFragmentV2 implements IScheduleCommentsView {

    String mScheduleId;
    String mRecurTime;
    ScheduleDetailVM mScheduleDetailVM;

    @Inject
    IScheduleCommentsPresenter mPresenter;

    /**
     * The adapter is created with the fragment, so it already exists when setView attaches it to
     * the list.
     */
    final ScheduleSimpleAdapter mAdapter = new ScheduleSimpleAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_files;
    }

    @Override
    protected void initInjector() {
        DaggerScheduleComponent.builder().applicationComponent(getAppComponent()).build().inject(this);
        // Runs after the Dagger injection and fills mScheduleId and the other argument fields from
        // the fragment arguments.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        ((ListView) mView.findViewById(R.id.lv_schedule_files)).setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        mPresenter.getFiles(mScheduleId);
    }

    @Override
    public void showComments(List<Discussion> comments, boolean refresh) {
    }

    @Override
    public void showFiles(List<DiscussionAttachment> files) {
        // These are parallel lists: index i of texts and index i of times describe the same file.
        List<String> texts = new ArrayList<>();
        List<String> times = new ArrayList<>();
        // A null list reaches the adapter as two empty lists, which clears the rows.
        if (files != null) {
            for (DiscussionAttachment file : files) {
                // For example, a file named report.pdf whose createAccount has the fullName S
                // gives "report.pdf · S"; when createAccount is null, only the file name is shown.
                texts.add(file.originalFileName + (file.createAccount == null ? "" : " · " + file.createAccount.fullName));
                // createTime is passed through as the raw string, without any date formatting.
                times.add(file.createTime);
            }
        }
        mAdapter.setItems(texts, times);
    }
}
