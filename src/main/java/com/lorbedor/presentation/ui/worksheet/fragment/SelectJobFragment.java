/*
 * Lists a company's jobs for multiple choice. Arguments give the company (mProjectId) and the
 * starting choice (mSelectJobs). setView copies the starting choice into mSelected and builds the
 * list. initData requests page 1, and each renderJobs call appends its page, re-sorts, and
 * requests the next page while more remain. Taps toggle jobs in mSelected, matched by job_id, and
 * getSelectJobs hands a copy of that list to the host.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.CompanyJob;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.adapter.SelectJobAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectJobPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectJobView;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The jobs (positions) of a company, sorted by initial; a tap adds or removes a job from the
 * choice the host reads through getSelectJobs (it starts with mSelectJobs).
 */
public class SelectJobFragment extends BaseFragmentV2 implements ISelectJobView {

    @Inject
    ISelectJobPresenter mPresenter;

    /**
     * The choice to start from. It is copied into mSelected once in setView and not changed
     * afterwards.
     */
    @Arg
    ArrayList<CompanyJob> mSelectJobs;
    @Arg
    String mProjectId;

    private TextView mTvEmpty;
    private SelectJobAdapter mAdapter;
    /**
     * Every page loaded so far, kept sorted. Row positions index into this list.
     */
    private final ArrayList<CompanyJob> mJobs = new ArrayList<>();
    /**
     * The current choice, updated by taps.
     */
    private final ArrayList<CompanyJob> mSelected = new ArrayList<>();

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ws_search_list;
    }

    /**
     * Returns a copy, so callers cannot change mSelected through it.
     */
    public ArrayList<CompanyJob> getSelectJobs() {
        return new ArrayList<>(mSelected);
    }

    @Override
    protected void setView() {
        // Seeding here and matching by job_id lets the passed-in jobs be different objects from
        // the loaded ones.
        if (mSelectJobs != null) {
            mSelected.addAll(mSelectJobs);
        }
        mView.findViewById(R.id.et_search).setVisibility(View.GONE);
        RecyclerView recyclerView = mView.findViewById(R.id.recycler_view);
        mTvEmpty = mView.findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SelectJobAdapter(mJobs);
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Because mJobs is re-sorted after each page, the position refers to sorted order.
                CompanyJob job = mJobs.get(position);
                CompanyJob found = null;
                // Matches on job_id. A selected entry with a null id never matches, and when
                // several match, the last one found is kept.
                for (CompanyJob selected : mSelected) {
                    if (selected.job_id != null && selected.job_id.equals(job.job_id)) {
                        found = selected;
                    }
                }
                // A toggle: with j2 chosen, tapping j2 removes it, and tapping j3 adds j3.
                if (found != null) {
                    mSelected.remove(found);
                } else {
                    mSelected.add(job);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Loading always starts at page 1, which resets the list in renderJobs.
        mPresenter.getJobs(mProjectId, 1);
    }

    @Override
    public void renderJobs(ArrayList<CompanyJob> jobs, int pageIndex, boolean hasMore) {
        // Page 1 or lower starts over, so a reload does not keep the old rows.
        if (pageIndex <= 1) {
            mJobs.clear();
        }
        if (jobs != null) {
            mJobs.addAll(jobs);
        }
        // Uses CompanyJob's natural ordering and re-sorts the whole list after every page.
        Collections.sort(mJobs);
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mJobs.isEmpty() ? View.VISIBLE : View.GONE);
        // Chains requests: page 1 with hasMore true asks for page 2, and so on until hasMore is
        // false.
        if (hasMore) {
            mPresenter.getJobs(mProjectId, pageIndex + 1);
        }
    }
}
