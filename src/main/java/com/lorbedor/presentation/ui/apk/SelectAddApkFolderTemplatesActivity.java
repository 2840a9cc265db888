/*
 * Shows a list of template names passed in as a launch extra and closes when any row is tapped.
 * There is no presenter and nothing is loaded: the bundler fills mTemplates, mProjectId and
 * mAppId, and Dagger injection runs with no field of its own here. setView then builds an inline
 * adapter that reads mTemplates at bind time.
 */
package com.lorbedor.presentation.ui.apk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.ProjectTemplate;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

/**
 * Lists the templates an application folder can be added from (mTemplates, for mProjectId /
 * mAppId). A tap closes the list.
 */
public class SelectAddApkFolderTemplatesActivity extends BaseActivityV2 {

    /**
     * Written by SelectAddApkFolderTemplatesActivityBundler.Parser.into; mTemplates is null when
     * the extra was missing or its JSON could not be read.
     */
    ArrayList<ProjectTemplate> mTemplates;
    String mProjectId;
    String mAppId;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerAPKComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    /**
     * Returns null: this screen does no work through a presenter.
     */
    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_view_with_empty;
    }

    @Override
    protected void setView() {
        // Replaces a missing list with an empty one so that getItemCount and onBindViewHolder
        // never meet null; the screen then shows no rows.
        if (mTemplates == null) {
            mTemplates = new ArrayList<>();
        }
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around
                // the inflated row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_workbench_line, parent, false)) {
                };
            }

            // Casts the row root to TextView, so item_home_workbench_line must have a TextView as
            // its root; each bind also replaces the row's click listener.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(mTemplates.get(position).templateName);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every row finishes the screen, whichever template it shows.
                        finishView();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mTemplates.size();
            }
        });
    }

    /**
     * Empty: all the data comes from the launch extras.
     */
    @Override
    protected void initData() {
    }
}
