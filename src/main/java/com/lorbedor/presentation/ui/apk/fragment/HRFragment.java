/*
 * Shows the user's companies as single-line rows, each naming the company in the current web
 * language. BaseFragmentV2 drives this class through hook methods. initInjector fills mPresenter,
 * setView builds the list and its adapter, and initData asks the presenter for companies. The
 * presenter returns them through renderCompanies. The adapter and renderCompanies share
 * mCompanies.
 */
package com.lorbedor.presentation.ui.apk.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.apk.presenter.IHrPresenter;
import com.lorbedor.presentation.ui.apk.view.IHrView;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The organisations of the user, as the entry to their HR (attendance) app.
 */
public class HRFragment extends BaseFragmentV2 implements IHrView {

    @Inject
    IHrPresenter mPresenter;

    private final ArrayList<Company> mCompanies = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_view_with_empty;
    }

    @Override
    protected void initInjector() {
        // bindPresenter returns mPresenter, which stays null until this Dagger inject call has
        // run.
        Bundler.inject(this);
        DaggerAPKComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        RecyclerView recyclerView = mView.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The
                // row's root view is the TextView that onBindViewHolder casts.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_workbench_line, parent, false)) {
                };
            }

            // The language is looked up on every bind, so rows bound after a language change show
            // the name in the new language.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(mCompanies.get(position).getCompanyNameByLang(LanguageUtil.getLocalWebLang()));
            }

            @Override
            public int getItemCount() {
                return mCompanies.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getCompanies();
    }

    @Override
    public void renderCompanies(List<Company> companies) {
        // Copies the companies into the fragment's own list rather than keeping the caller's.
        // mAdapter is only built in setView, so this relies on setView having run.
        mCompanies.clear();
        mCompanies.addAll(companies);
        mAdapter.notifyDataSetChanged();
    }
}
