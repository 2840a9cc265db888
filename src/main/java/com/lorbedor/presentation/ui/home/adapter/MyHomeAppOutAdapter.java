/*
 * Turns HomeAppsData into a flat row list and draws each project row as a nested four-column grid
 * of app tiles. buildRows fills mRows with HomeProjectApps entries and Integer markers.
 * getItemViewType reads the type back from those rows. onCreateViewHolder makes the empty holder
 * for the empty marker and a ProjectViewHolder for every other type. Each project bind gets a
 * fresh TileAdapter, which uses canCreateApp to decide whether the grid ends with an add cell.
 */
package com.lorbedor.presentation.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.AppSettingWithCompanies;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppsData;
import com.lorbedor.data.model.net.apk.HomeProjectApps;
import com.lorbedor.presentation.ui.home.viewholder.MyHomeAppEmptyViewHolder;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The earlier workbench list (MyHomeAppsFragment): the user's own apps, then one block per valid
 * company with an "add" cell, then the expired companies behind one fold row. With no app and no
 * company only the create/join row shows.
 */
public class MyHomeAppOutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host callbacks: the fold row calls onExpendToogle, add cells call addApp and tiles call
     * onAppClick, and the listener is also handed to the empty holder.
     */
    public interface OnHomeAppActionListener {
        void dragEnd(String projectId, int position, String appId);

        void addApp(String projectId);

        void onExpendToogle();

        void onAppClick(HomeApp app);

        void onEmptyClick();
    }

    /**
     * These values are both view types and the markers stored in mRows; TYPE_PROJECT is never
     * stored, since project rows are the HomeProjectApps objects themselves.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_PROJECT = 1;
    private static final int TYPE_EXPIRE_HEADER = 2;

    private HomeAppsData mData;
    private OnHomeAppActionListener mListener;
    /**
     * Company settings read by canCreateApp; null gives an add cell to every block with a
     * non-empty project id.
     */
    private AppSettingWithCompanies mAppSettingWithCompanies;
    private final List<Object> mRows = new ArrayList<>();

    public MyHomeAppOutAdapter(HomeAppsData data) {
        setHomeAppsData(data);
    }

    public void setOnHomeAppActionListener(OnHomeAppActionListener listener) {
        mListener = listener;
    }

    public void setAppSettingCompanines(AppSettingWithCompanies setting) {
        mAppSettingWithCompanies = setting;
        // Only the tile adapters depend on this, and each project bind builds a new one, so the
        // full redraw applies the new add-cell rule.
        notifyDataSetChanged();
    }

    public void setHomeAppsData(HomeAppsData data) {
        mData = data;
        buildRows();
        notifyDataSetChanged();
    }

    private void buildRows() {
        // Starts from empty each time, so the repeated calls from getItemCount never duplicate
        // rows.
        mRows.clear();
        if (mData == null) {
            return;
        }
        if (mData.aloneApps != null && !mData.aloneApps.isEmpty()) {
            // The user's own apps are wrapped as a project with an empty id. That empty id makes
            // bind show the personal title and makes canCreateApp return false, so this block has
            // no add cell.
            HomeProjectApps alone = new HomeProjectApps();
            alone.projectId = "";
            alone.projectApps = mData.aloneApps;
            mRows.add(alone);
        }
        if (mData.validProject != null) {
            mRows.addAll(mData.validProject);
        }
        if (!mData.hasValid() && !mData.hasAlone()) {
            mRows.add(TYPE_EMPTY);
        }
        if (mData.expireProject != null && !mData.expireProject.isEmpty()) {
            // The fold header is added whenever expired companies exist, even if all are hidden,
            // and only unhidden ones follow it. E.g. two expired companies with one hidden add the
            // header plus one project row.
            mRows.add(TYPE_EXPIRE_HEADER);
            for (HomeProjectApps project : mData.expireProject) {
                if (!project.isHidden) {
                    mRows.add(project);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object row = mRows.get(position);
        if (row instanceof HomeProjectApps) {
            return TYPE_PROJECT;
        }
        // Every non-project row that buildRows writes is an Integer marker, so this unboxing
        // matches the rows built here.
        return (Integer) row;
    }

    /**
     * The rows are worked out again on every count, so folding the expired companies (the
     * fragment flips HomeProjectApps.isHidden and calls notifyDataSetChanged) takes effect.
     */
    @Override
    public int getItemCount() {
        buildRows();
        return mRows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new MyHomeAppEmptyViewHolder(parent, mListener);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_app_project, parent, false);
        return new ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // The empty holder is told whether it is the only row; e.g. a fold header after it makes
        // this false.
        if (type == TYPE_EMPTY) {
            ((MyHomeAppEmptyViewHolder) holder).bind(mRows.size() == 1);
        } else if (type == TYPE_EXPIRE_HEADER) {
            ((ProjectViewHolder) holder).bindExpireHeader();
        } else {
            ((ProjectViewHolder) holder).bind((HomeProjectApps) mRows.get(position));
        }
    }

    private boolean canCreateApp(String projectId) {
        // An empty id (the own-apps block) gives false; a non-empty id with no settings loaded
        // gives true.
        if (TextUtils.isEmpty(projectId) || mAppSettingWithCompanies == null || mAppSettingWithCompanies.mCompanies == null) {
            return !TextUtils.isEmpty(projectId);
        }
        // Only a matching company that limits creation to managers restricts the cell, and then
        // only admins get it. E.g. project "p1" whose company has mOnlyManagerCreateApp set and
        // isAdmin false gives false; with no match or no limit the result is true.
        for (Company company : mAppSettingWithCompanies.mCompanies) {
            if (company != null && projectId.equals(company.companyId) && company.mOnlyManagerCreateApp) {
                return company.isAdmin;
            }
        }
        return true;
    }

    private class ProjectViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvName;
        private final RecyclerView mRvApps;

        ProjectViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_project_name);
            mRvApps = itemView.findViewById(R.id.rv_project_apps);
            mRvApps.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        }

        void bindExpireHeader() {
            mTvName.setText(R.string.expire_company);
            // The header reuses the project layout with the grid hidden; bind makes the grid
            // visible again.
            mRvApps.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onExpendToogle();
                    }
                }
            });
        }

        void bind(final HomeProjectApps project) {
            // Project rows take no row-level click; only their tiles and add cell respond.
            itemView.setOnClickListener(null);
            mTvName.setText(TextUtils.isEmpty(project.projectId) ? itemView.getContext().getString(R.string.personal) : project.projectName);
            mRvApps.setVisibility(View.VISIBLE);
            // A new TileAdapter per bind picks up the current apps and the current add-cell rule.
            mRvApps.setAdapter(new TileAdapter(project));
        }
    }

    private class TileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final HomeProjectApps mProject;
        private final List<HomeApp> mApps;
        private final boolean mShowAdd;

        TileAdapter(HomeProjectApps project) {
            mProject = project;
            mApps = project.projectApps != null ? project.projectApps : new ArrayList<HomeApp>();
            mShowAdd = canCreateApp(project.projectId);
        }

        @Override
        public int getItemCount() {
            // E.g. three apps with the add cell allowed give four items, the add cell at position
            // 3.
            return mApps.size() + (mShowAdd ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // View type 0 is an app tile and 1 is the add cell, which always follows the last app.
            return position < mApps.size() ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == 0 ? R.layout.item_home_app_v2 : R.layout.item_home_app_add_v2;
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the tile's
            // views are found by id on each bind rather than held.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position >= mApps.size()) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.addApp(mProject.projectId);
                        }
                    }
                });
                return;
            }
            final HomeApp app = mApps.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_app_name)).setText(app.name);
            holder.itemView.findViewById(R.id.view_app_new).setVisibility(app.isNew ? View.VISIBLE : View.GONE);
            ImageView icon = holder.itemView.findViewById(R.id.iv_app_icon);
            if (!TextUtils.isEmpty(app.iconUrl)) {
                ImageLoader.displayImageWithGlide(holder.itemView.getContext(), app.iconUrl, icon);
            } else {
                ImageLoader.glideClear(holder.itemView.getContext(), icon);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAppClick(app);
                    }
                }
            });
        }
    }
}
