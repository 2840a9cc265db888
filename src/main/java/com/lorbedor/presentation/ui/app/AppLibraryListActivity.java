/*
 * Shows the app libraries of one AppCategory in a swipe-to-refresh list. The category arrives
 * through launch extras and the presenter is injected by Dagger. initData asks the presenter for
 * the category's libraries by id, and the presenter answers through renderAppLibraries and
 * hideRefresh. The adapter reads from the activity-owned mLibraries list, so new data is shown by
 * replacing that list's contents and notifying the adapter. Tapping a row launches the library
 * detail screen for that row's libraryId.
 */
package com.lorbedor.presentation.ui.app;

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
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.net.app.AppCategory;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.app.presenter.IAppLibraryListPresenter;
import com.lorbedor.presentation.ui.app.view.IAppLibraryListView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The apps of one app-library category; a tap opens the app's detail, where it can be installed.
 */
public class AppLibraryListActivity extends BaseActivityV2 implements IAppLibraryListView {

    /**
     * Set from launch extras by AppLibraryListActivityBundler.Parser.into and stays null when the
     * extra is absent. In that case the title is empty and initData requests nothing.
     */
    AppCategory mAppCategory;

    @Inject
    IAppLibraryListPresenter mPresenter;

    private RefreshLayout mRefreshLayout;
    /**
     * Backing list of the adapter. It is final so the adapter keeps reading the same object across
     * refreshes.
     */
    private final ArrayList<AppLibrary> mLibraries = new ArrayList<>();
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
        setTitle(mAppCategory != null ? mAppCategory.name : "");
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        // A pull-down reruns the same load as the first open.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_app_group, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Rows are recycled, so each bind sets every view. The count text is cleared, and
                // the icon is either loaded or removed, so no view keeps a value from an earlier
                // row.
                final AppLibrary library = mLibraries.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_group_name)).setText(library.name);
                ((TextView) holder.itemView.findViewById(R.id.tv_group_app_count)).setText("");
                if (!TextUtils.isEmpty(library.iconUrl)) {
                    ImageLoader.displayImageWithGlide(AppLibraryListActivity.this, library.iconUrl,
                            (ImageView) holder.itemView.findViewById(R.id.iv_group_icon));
                } else {
                    ((ImageView) holder.itemView.findViewById(R.id.iv_group_icon)).setImageDrawable(null);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // library is captured per bind, and a rebind replaces this listener. A tap
                        // therefore always opens the library currently shown in the row.
                        Bundler.apkLibraryDetailActivity(library.libraryId).start(AppLibraryListActivity.this);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mLibraries.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        if (mAppCategory != null) {
            mPresenter.getAppLibraries(mAppCategory.id);
        }
    }

    @Override
    public void renderAppLibraries(ArrayList<AppLibrary> libraries) {
        // Clear then addAll keeps the adapter's list object and replaces its contents wholesale.
        // notifyDataSetChanged then redraws every row.
        mLibraries.clear();
        mLibraries.addAll(libraries);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideRefresh() {
        mRefreshLayout.postRefreshing(false);
    }
}
