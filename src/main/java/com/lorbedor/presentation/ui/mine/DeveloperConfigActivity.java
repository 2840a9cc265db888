/*
 * Lists developer options in a vertical RecyclerView and hands every tap to the presenter.
 * initData asks the presenter to start. The view callbacks renderOptions and notifyItemRefresh
 * fill mDataList and redraw rows, and click positions are resolved against that same list.
 */
package com.lorbedor.presentation.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.views.DividerItemDecoration;
import com.lorbedor.data.model.local.app.DeveloperOptions;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.adapter.DeveloperOptionsAdapter;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.presenter.IDeveloperConfigPresenter;
import com.lorbedor.presentation.ui.mine.view.IDeveloperConfigView;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import javax.inject.Inject;

public class DeveloperConfigActivity extends BaseActivityV2 implements IDeveloperConfigView {
    @Inject
    IDeveloperConfigPresenter mPresenter;
    RecyclerView mRecyclerView;
    ConstraintLayout mMain;

    private DeveloperOptionsAdapter mAdapter;
    /**
     * Rows in display order; adapter positions index straight into it, so it must match what the
     * adapter shows.
     */
    private ArrayList<DeveloperOptions> mDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_developer_config;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mRecyclerView and mMain through the generated ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerMineComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.developer_options);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DeveloperOptionsAdapter(mDataList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1, true));

        initClick();
    }

    private void initClick() {
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The clicked position indexes mDataList directly, relying on it matching the
                // adapter's rows.
                DeveloperOptions item = mDataList.get(position);

                mPresenter.onOptionsClick(item);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.init();
    }


    @Override
    public void notifyItemRefresh(DeveloperOptions developerOptions) {
        // indexOf matches by equals; an option not in the list gives -1 and nothing is redrawn.
        int index = mDataList.indexOf(developerOptions);

        if (index != -1) {
            mAdapter.notifyItemChanged(index);
        }
    }


    @Override
    public void renderOptions(final ArrayList<DeveloperOptions> list) {
        // Appends without clearing, so a second call with the same three options shows six rows;
        // then redraws the whole list.
        mDataList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }
}
