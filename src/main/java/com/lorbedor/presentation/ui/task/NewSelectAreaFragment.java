/*
 * Shows a vertical list of ProvinceCity entries and passes a tapped entry to its
 * NewSelectAreaOutFragment container. Dagger supplies the presenter, and then Bundler.inject runs.
 * initData asks the presenter for cities using projectId, parentId, isGetCountry and
 * mCommonCountries. The view callback renderCities appends results to mDataList and refreshes the
 * adapter.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.adapter.SelectAreaAdapter;
import com.lorbedor.presentation.ui.task.presenter.INewSelectAreaPresenter;
import com.lorbedor.presentation.ui.task.view.INewSelectAreaView;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import javax.inject.Inject;

public class NewSelectAreaFragment extends BaseFragmentV2 implements INewSelectAreaView {

    @Inject
    INewSelectAreaPresenter mPresenter;

    /**
     * Package-private so that NewSelectAreaFragmentBundler.Parser.into, in the same package, can
     * assign these fields from the arguments.
     */
    String projectId;
    String parentId;
    boolean isGetCountry;
    ArrayList<ProvinceCity> mCommonCountries;

    RecyclerView mRecyclerView;

    private SelectAreaAdapter mAdapter;
    private NewSelectAreaOutFragment mContainer;
    private ArrayList<ProvinceCity> mDataList = new ArrayList<>();

    @Override
    protected void initInjector() {
        // Dagger injection comes first, so mPresenter is already set when Bundler.inject runs.
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler_view_vertical;
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SelectAreaAdapter();
        mAdapter.setData(mDataList);
        mRecyclerView.setAdapter(mAdapter);
        // position indexes mDataList directly, so that list must hold the entries in the order the
        // adapter shows them. When no container has been set, the tap is ignored.
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mContainer != null) {
                    mContainer.onCityClick(mDataList.get(position));
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getCitys(projectId, parentId,isGetCountry,mCommonCountries);
    }

    @Override
    public void renderCities(ArrayList<ProvinceCity> cities) {
        // Appends rather than replaces, so a second delivery lists its cities after the first.
        // mAdapter must already exist, which requires setView to have run.
        mDataList.addAll(cities);
        mAdapter.notifyDataSetChanged();
    }

    public void setContainer(NewSelectAreaOutFragment mContainer) {
        this.mContainer = mContainer;
    }

}
