/*
 * Shows the saved private API hosts as a list and lets the user reuse one. initData reads the
 * "private_api_history" preference, a JSON array of PrivateApiHostHistory, into mDataList, then
 * asks the presenter for the info behind each entry's apiInfoUrl. The presenter replies through
 * renderSettingInfo, which fills in the matching entries, marks them loaded and refreshes their
 * rows. Tapping a loaded row passes its stored setting and URL to the presenter to save. initData
 * depends on mAdapter, which setView creates.
 */
package com.lorbedor.presentation.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.login.PrivateApiHostHistory;
import com.lorbedor.data.model.net.login.PrivateDeploySetting;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.login.adapter.PirvateApiHistoryAdapter;
import com.lorbedor.presentation.ui.login.component.DaggerLoginComponent;
import com.lorbedor.presentation.ui.login.presenter.IPrivateApiHistoryPresenter;
import com.lorbedor.presentation.ui.login.view.IPrivateApiHistoryView;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import javax.inject.Inject;

public class PrivateApiHistoryActivity extends BaseActivityV2 implements IPrivateApiHistoryView {

    @Inject
    IPrivateApiHistoryPresenter mPresenter;
    RecyclerView                mRecyclerView;
    private PirvateApiHistoryAdapter mAdapter;

    /**
     * Created in the constructor, so it is never null. The adapter is built from this same list,
     * so its positions match the indexes used in the click handler and in renderSettingInfo.
     */
    private ArrayList<PrivateApiHostHistory> mDataList;

    public PrivateApiHistoryActivity() {
        mDataList = new ArrayList<>();
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerLoginComponent.builder()
                .activityModule(getActivityModule())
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
        setTitle(R.string.history_result);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new PirvateApiHistoryAdapter(mDataList);
        mRecyclerView.setAdapter(mAdapter);
        initClick();
    }

    private void initClick() {
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position is used directly as an index into mDataList, because the
                // adapter was built from this list.
                PrivateApiHostHistory history = mDataList.get(position);
                // An entry has no deploySetting until the presenter's reply has reached
                // renderSettingInfo, so taps on entries that have not loaded yet are ignored.
                if(history.isLoaded) {
                    history.isSelected = true;
                    mPresenter.savePrivateHostInfo(history.deploySetting, history.apiInfoUrl);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // An empty default means no history has been saved, and the parse step below is skipped.
        String json = util().preferenceManager().get("private_api_history", "");
        Gson gson = new Gson();
        ArrayList<PrivateApiHostHistory> privateApiHostHistoryList = new ArrayList<>();
        if(!TextUtils.isEmpty(json)) {
            try {
                // A malformed stored value is caught and printed, so the list stays empty and the
                // screen still opens.
                privateApiHostHistoryList = gson.fromJson(json, new TypeToken<ArrayList<PrivateApiHostHistory>>() {}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // fromJson can yield null, for example when the stored text is the JSON literal null, so
        // the result is replaced with an empty list before it is used.
        if(privateApiHostHistoryList == null) {
            privateApiHostHistoryList = new ArrayList<>();
        }
        if(!privateApiHostHistoryList.isEmpty()) {
            mDataList.addAll(privateApiHostHistoryList);
        }
        mAdapter.notifyDataSetChanged();
        // Starts one lookup per history entry. Each reply arrives separately through
        // renderSettingInfo.
        getAllDataInfo();
    }

    private void getAllDataInfo() {
        if(mDataList != null) {
            for(PrivateApiHostHistory data : mDataList) {
                // Entries that share a URL each send their own request.
                mPresenter.getInfoByUrl(data.apiInfoUrl);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_only_recycler_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views after the base class has finished onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void renderSettingInfo(PrivateDeploySetting data, String apiInfoUrl) {
        // Matching is by apiInfoUrl, so every entry with that URL gets the reply's version and
        // setting and becomes tappable.
        for(PrivateApiHostHistory item : mDataList) {
            int position = mDataList.indexOf(item);
            if(item.apiInfoUrl.equals(apiInfoUrl)) {
                item.isLoaded = true;
                item.version = data.version;
                item.deploySetting = data;
                // Redraws only the row that changed instead of the whole list.
                mAdapter.notifyItemChanged(position);
            }
        }
    }
}
