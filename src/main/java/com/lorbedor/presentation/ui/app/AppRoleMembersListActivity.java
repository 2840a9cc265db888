/*
 * Lists the full names of the members of one app role. initData asks the presenter for the members
 * of the role in the app given by mAppId. The presenter answers through renderMembers, which
 * refills the list behind the adapter. Each row is a single TextView holding one member's
 * fullName.
 */
package com.lorbedor.presentation.ui.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppRole;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.app.presenter.IAppRoleMembersListPresenter;
import com.lorbedor.presentation.ui.app.view.IAppRoleMembersListView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The members of one role of an app. Bundler.appRoleMembersListActivity hands in the app and its
 * roles; the role id comes from the launch extra "roleId".
 */
public class AppRoleMembersListActivity extends BaseActivityV2 implements IAppRoleMembersListView {

    @Inject
    IAppRoleMembersListPresenter mPresenter;
    @Arg
    AppDetailData mAppDetailData;
    @Arg
    ArrayList<AppRole> mAllRoleList;
    /**
     * Passed to the presenter as the app whose role members are loaded.
     */
    @Arg
    String mAppId;
    @Arg
    String mProjectId;

    /**
     * Backing list of the adapter. It is final so the same object is reused across renders.
     */
    private final ArrayList<AppRole.AppRoleMember> mMembers = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerAPKComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_view_with_empty;
    }

    @Override
    protected void setView() {
        setTitle(R.string.app_roles);
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The inflated row's root is used as the TextView itself, so onBindViewHolder
                // casts itemView directly. The layout's root must therefore stay a TextView.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_workbench_line, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(mMembers.get(position).fullName);
            }

            @Override
            public int getItemCount() {
                return mMembers.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is missing, and that null is passed to the
        // presenter as the role id.
        mPresenter.getRoleMembers(mAppId, getIntent().getStringExtra("roleId"));
    }

    @Override
    public void renderMembers(ArrayList<AppRole.AppRoleMember> members) {
        // Contents are replaced in place and every row is redrawn. An empty result leaves an empty
        // list.
        mMembers.clear();
        mMembers.addAll(members);
        mAdapter.notifyDataSetChanged();
    }
}
