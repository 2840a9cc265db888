/*
 * Shows one level of the area list and reports a tap through the event bus. initInjector injects
 * the presenter and then the arguments. setView builds the list over mAreas, which is also the
 * adapter's data and is filled through renderCities. initData loads the top level by country code,
 * or the children of mParent when one is already set. setProvince and setCity empty the page and,
 * once the presenter exists, load the children of the new parent.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.adapter.SelectAreaAdapter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.event.EventSelectedArea;
import com.lorbedor.presentation.ui.task.event.EventSelectedCity;
import com.lorbedor.presentation.ui.task.event.EventSelectedProvince;
import com.lorbedor.presentation.ui.task.presenter.INewSelectAreaPresenter;
import com.lorbedor.presentation.ui.task.view.INewSelectAreaView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * One level page of the area picker of China: provinces (mCurrentType 1), the cities of the
 * chosen province (2) or the districts of the chosen city (3). A pick is sent to the screen that
 * opened the picker (class + row id) as EventSelectedProvince, -City or -Area.
 */
@RequireBundler
public class SelectAreaFragment extends BaseFragmentV2 implements INewSelectAreaView {

    /** The country the picker lists the provinces of. */
    private static final String COUNTRY = "CN";

    @Inject
    INewSelectAreaPresenter mPresenter;

    @Arg
    int mSelectType;

    @Arg
    int mCurrentType;

    @Arg(optional = true)
    Class mClass;

    @Arg(optional = true)
    String mRowId;

    /**
     * The adapter uses this same list, so clearing or refilling it and then notifying the adapter
     * is how the shown rows change.
     */
    private final ArrayList<ProvinceCity> mAreas = new ArrayList<>();
    private SelectAreaAdapter mAdapter;
    /**
     * Null until setProvince or setCity is called. On levels 2 and 3, initData loads nothing while
     * it is null.
     */
    private ProvinceCity mParent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler_view_vertical;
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
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SelectAreaAdapter();
        mAdapter.setData(mAreas);
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The highlight moves to the tapped row before the event is posted.
                mAdapter.setSelectPos(position);
                ProvinceCity area = mAreas.get(position);
                // Example: on a level 2 page a tap posts EventSelectedCity with mClass, mRowId and
                // the tapped city. Any level other than 1 or 2 posts EventSelectedArea.
                if (mCurrentType == 1) {
                    MDEventBus.getBus().post(new EventSelectedProvince(mClass, mRowId, area));
                } else if (mCurrentType == 2) {
                    MDEventBus.getBus().post(new EventSelectedCity(mClass, mRowId, area));
                } else {
                    MDEventBus.getBus().post(new EventSelectedArea(mClass, mRowId, area));
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        if (mCurrentType == 1) {
            mPresenter.getCitys(null, COUNTRY, false, null);
        } else if (mParent != null) {
            mPresenter.getCitys(null, mParent.id, false, null);
        }
    }

    /**
     * The province whose cities this page lists.
     */
    public void setProvince(ProvinceCity province) {
        setParent(province);
    }

    /**
     * The city whose districts this page lists.
     */
    public void setCity(ProvinceCity city) {
        setParent(city);
    }

    private void setParent(ProvinceCity parent) {
        mParent = parent;
        mAreas.clear();
        // The adapter or presenter may not exist yet if this runs early. The checks then skip
        // those steps and keep only mParent and the emptied list.
        if (mAdapter != null) {
            // -1 clears the highlight, because the old positions no longer mean anything once the
            // list is emptied.
            mAdapter.setSelectPos(-1);
            mAdapter.notifyDataSetChanged();
        }
        if (mPresenter != null) {
            mPresenter.getCitys(null, parent.id, false, null);
        }
    }

    @Override
    public void renderCities(ArrayList<ProvinceCity> cities) {
        // Replaces the list instead of appending to it, so a second answer does not duplicate
        // rows.
        mAreas.clear();
        mAreas.addAll(cities);
        mAdapter.notifyDataSetChanged();
    }
}
