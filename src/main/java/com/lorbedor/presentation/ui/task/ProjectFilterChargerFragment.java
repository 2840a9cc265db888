/*
 * Lets the user tick project members for the in-charge filter. The folder id argument drives
 * mPresenter.load. renderProject turns the project's members into TaskMember rows in mMembers, the
 * list the adapter also displays, and pre-ticks those whose ids appear in mChargeIds. Taps flip a
 * row's status in place. The back button calls done(), which gathers the ticked ids and hands them
 * to the enclosing filter page.
 */
package com.lorbedor.presentation.ui.task;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.TaskMember;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.data.model.net.task.ProjectMember;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.adapter.ProjectFilterChargerAdapter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.presenter.ProjectMemberPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectMemberView;
import com.lorbedor.presentation.ui.task.viewholder.ProjectFilterChargerViewholder;
import com.lorbedor.presentation.ui.task.widget.NewProjectFilterFragment;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * A page of the search filter: the members of the project, to filter by whom tasks are in the
 * charge of. Taps tick people; going back hands the ticked ones (comma separated ids) over.
 */
@RequireBundler
public class ProjectFilterChargerFragment extends BaseFragmentV2 implements IProjectMemberView {

    @Inject
    ProjectMemberPresenter<IProjectMemberView> mPresenter;

    @Arg
    String mFolderId;

    @Arg(optional = true)
    String mChargeIds;

    /**
     * Shared with the adapter, which receives this list when it is created. Rows are changed in
     * place, so notifying the adapter is enough to redraw them.
     */
    private final ArrayList<TaskMember> mMembers = new ArrayList<>();
    private ProjectFilterChargerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_filter_tag;
    }

    @Override
    protected void initInjector() {
        DaggerTaskComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // The empty label is hidden from the start, so a project with no members shows an empty
        // list and no message.
        mView.findViewById(R.id.tv_empty).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ProjectFilterChargerAdapter(mMembers);
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TaskMember member = mMembers.get(position);
                // Flips between STATUS_CHOSEN and 1: a chosen row becomes 1, and any other status
                // becomes chosen. Only the tapped row is redrawn.
                member.status = member.status == ProjectFilterChargerViewholder.STATUS_CHOSEN ? 1 : ProjectFilterChargerViewholder.STATUS_CHOSEN;
                mAdapter.notifyItemChanged(position);
            }
        });
        recyclerView.setAdapter(mAdapter);
        mView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.load(mFolderId);
    }

    @Override
    public void renderProject(ProjectDetail projectDetail) {
        // Splits on commas without trimming, so ids must match exactly: "a,b" ticks the members
        // with ids "a" and "b", while "a, b" would look for " b". A null or empty mChargeIds ticks
        // no one.
        List<String> chosen = TextUtils.isEmpty(mChargeIds) ? new ArrayList<String>() : Arrays.asList(mChargeIds.split(","));
        // Cleared first, so a repeated renderProject replaces the rows instead of appending a
        // second copy.
        mMembers.clear();
        for (ProjectMember projectMember : projectDetail.getAlreadyInMembers()) {
            TaskMember member = new TaskMember();
            member.contactId = projectMember.account_id;
            member.fullName = projectMember.fullname;
            member.avatar = projectMember.avatar;
            member.status = chosen.contains(projectMember.account_id) ? ProjectFilterChargerViewholder.STATUS_CHOSEN : 1;
            mMembers.add(member);
        }
        // Passes the same list the adapter was built with, to refresh the adapter after the list
        // has been refilled.
        mAdapter.setDataList(mMembers);
    }

    private void done() {
        // Ids are collected in row order. If none are ticked the list stays empty and joins to "".
        List<String> ids = new ArrayList<>();
        for (TaskMember member : mMembers) {
            if (member.status == ProjectFilterChargerViewholder.STATUS_CHOSEN) {
                ids.add(member.contactId);
            }
        }
        // Only a NewProjectFilterFragment parent receives the ids and closes the page; under any
        // other parent, pressing back does nothing.
        if (getParentFragment() instanceof NewProjectFilterFragment) {
            ((NewProjectFilterFragment) getParentFragment()).onChargeIdsChosen(TextUtils.join(",", ids));
            ((NewProjectFilterFragment) getParentFragment()).closePage();
        }
    }
}
