/*
 * Lists the app groups of one Company. Bundler.inject fills mCompany from the launch intent, and
 * Dagger supplies the presenter. setView sets the title and wires the list and pull-to-refresh.
 * initData runs again on each pull and asks the presenter for the groups of mCompany. The
 * presenter answers through renderAppGroups, which refills the single mGroups list that
 * GroupAdapter reads, and through postRefresh for the spinner.
 */
package com.lorbedor.presentation.ui.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeAppGroup;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.home.component.DaggerHomeComponent;
import com.lorbedor.presentation.ui.home.presenter.IHomeAppGroupListPresenter;
import com.lorbedor.presentation.ui.home.view.IHomeAppGroupListView;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The app groups of the company chosen on the workbench (opened from its group tab). A tap opens
 * the group in HomeGroupDetailActivity. mCompany is package-private so
 * HomeAppGroupListActivityBundler.Parser.into can set it.
 */
public class HomeAppGroupListActivity extends BaseActivityV2 implements IHomeAppGroupListView {

    /**
     * Set from the intent by Bundler.inject and may stay null; then the title is empty and the
     * presenter receives null.
     */
    Company mCompany;

    @Inject
    IHomeAppGroupListPresenter mPresenter;

    private RefreshLayout mRefreshLayout;
    private final ArrayList<HomeAppGroup> mGroups = new ArrayList<>();
    private GroupAdapter mAdapter;

    @Override
    protected void initInjector() {
        // The intent is read before Dagger injects; mCompany must be in place before setView reads
        // it once for the title.
        Bundler.inject(this);
        DaggerHomeComponent.builder()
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
        setTitle(mCompany != null ? mCompany.getCompanyNameByLang(LanguageUtil.getLocalWebLang()) : "");
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GroupAdapter();
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads through the same path as the first load.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getAppGroups(mCompany);
    }

    @Override
    public void renderAppGroups(ArrayList<HomeAppGroup> groups) {
        // Clears and refills the list in place because GroupAdapter reads mGroups directly;
        // mAdapter is used unchecked, so this must not arrive before setView.
        mGroups.clear();
        mGroups.addAll(groups);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void postRefresh(boolean isRefreshing) {
        // The null check covers calls that arrive before setView has found the layout.
        if (mRefreshLayout != null) {
            mRefreshLayout.postRefreshing(isRefreshing);
        }
    }

    private class GroupAdapter extends RecyclerView.Adapter<GroupViewHolder> {
        @Override
        public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_app_group, parent, false));
        }

        @Override
        public void onBindViewHolder(GroupViewHolder holder, int position) {
            final HomeAppGroup group = mGroups.get(position);
            holder.mTvName.setText(group.getGroupNameByLang(LanguageUtil.getLocalWebLang()));
            // A group whose mApps is null shows 0 as its count.
            holder.mTvCount.setText(group.mApps == null ? "0" : String.valueOf(group.mApps.size()));
            if (!TextUtils.isEmpty(group.iconUrl)) {
                ImageLoader.displayImageWithGlide(HomeAppGroupListActivity.this, group.iconUrl, holder.mIvIcon);
            } else {
                // Without an icon URL, glideClear is called on the view, so a reused row does not
                // keep the previous group's image.
                ImageLoader.glideClear(HomeAppGroupListActivity.this, holder.mIvIcon);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is replaced on each bind, so it carries this row's group along
                    // with the screen's mCompany.
                    Bundler.homeGroupDetailActivity(mCompany, group).start(HomeAppGroupListActivity.this);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mGroups.size();
        }
    }

    private static class GroupViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIvIcon;
        final TextView mTvName;
        final TextView mTvCount;

        GroupViewHolder(View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_group_icon);
            mTvName = itemView.findViewById(R.id.tv_group_name);
            mTvCount = itemView.findViewById(R.id.tv_group_app_count);
        }
    }
}
