/*
 * Shows the paged job list of one company and returns the tapped job to the caller. The Bundler
 * fills mProjectId from the launch intent in initInjector, and onBeforeLoadData hands that id to
 * the presenter that BaseLoadMoreActivity uses for loading. Every adapter row is built as a
 * JobItem, which shows the job name and, when tapped, calls select. select puts the CompanyJob
 * into the result and finishes with RESULT_OK.
 */
package com.lorbedor.presentation.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.CompanyJob;
import com.lorbedor.domain.viewdata.company.vm.CompanyJobVM;
import com.lorbedor.presentation.ui.base.BaseLoadMoreActivity;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.presenter.ISelectJobsPresenter;
import com.lorbedor.presentation.ui.mine.view.ISelectJobsView;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Picks one job of company mProjectId from its paged job list. The choice goes back to the caller
 * as EXTRA_JOB (a CompanyJob).
 */
public class SelectJobsActivity extends BaseLoadMoreActivity<CompanyJobVM> implements ISelectJobsView {

    /**
     * Result key read by the caller for the chosen job.
     */
    public static final String EXTRA_JOB = "job";

    /**
     * Filled by Bundler.inject.
     */
    String mProjectId;
    ArrayList<CompanyJob> mJobs;

    @Inject
    ISelectJobsPresenter mPresenter;

    @Override
    protected void initInjector() {
        DaggerMineComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Fills mProjectId and mJobs from the launch extras; it must run before onBeforeLoadData
        // reads the id.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindLoadMorePresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // The base setup runs first, then the title is set.
        super.setView();
        setTitle(R.string.select_jobs_title);
    }

    @Override
    protected void onBeforeLoadData() {
        // Gives the presenter the company id before each load, using the value taken from the
        // launch intent.
        mPresenter.setProjectId(mProjectId);
    }

    @Override
    public BaseAdapterItem createItem(int type) {
        // The type argument is ignored: every row, whatever its type, is a JobItem.
        return new JobItem();
    }

    private void select(CompanyJob job) {
        Intent data = new Intent();
        data.putExtra(EXTRA_JOB, job);
        setResult(RESULT_OK, data);
        // finish comes after setResult so the caller receives RESULT_OK with the job.
        finish();
    }

    /**
     * One job row; a tap chooses it.
     */
    private class JobItem extends BaseAdapterItem<CompanyJobVM> {

        private TextView mTvName;

        @Override
        public int getLayoutResId() {
            return R.layout.item_select_job;
        }

        @Override
        public void setViews() {
            // mView is the inflated row layout given by the base item.
            mTvName = (TextView) mView.findViewById(R.id.tv_name);
        }

        @Override
        public void bind(List<CompanyJobVM> list, final CompanyJobVM vm, int position, boolean isHeader) {
            mTvName.setText(vm.getData().job_name);
            // The listener is set again on every bind, so a reused row selects the job it now
            // shows rather than an earlier one.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(vm.getData());
                }
            });
        }
    }
}
