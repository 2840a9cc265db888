/*
 * Shows, as a plain list of titles, the cooperation suites that forbidSuitesStr does not switch
 * off. setView filters four fixed string resources by their one-based position and keeps the
 * surviving ids in mSuites. An anonymous adapter then binds one TextView row per entry. There is
 * no presenter and no data load, so the list depends only on forbidSuitesStr when setView runs.
 */
package com.lorbedor.presentation.ui.cooperation;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

/**
 * The cooperation suites of the cooperation card; the ones the organisation switched off
 * (forbidSuitesStr: 1 posts, 2 tasks, 3 calendar, 4 knowledge) are left out.
 */
public class EditCooperationCardActivity extends BaseActivityV2 {

    /**
     * Package-visible so EditCooperationCardActivityBundler.Parser.into can assign it; when it is
     * null, every suite is kept.
     */
    String forbidSuitesStr;

    /**
     * String resource ids of the kept suites, in suite order; the adapter reads this list by
     * position.
     */
    private final ArrayList<Integer> mSuites = new ArrayList<>();

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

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
        setTitle(R.string.cooperation);
        int[] names = {R.string.cooperation_post, R.string.cooperation_task, R.string.cooperation_schedule, R.string.cooperation_knowledge};
        for (int i = 0; i < names.length; i++) {
            // Suite codes are the index plus one and are matched as substrings: with "2,4", only
            // codes "1" and "3" pass, giving post and schedule.
            String code = String.valueOf(i + 1);
            if (forbidSuitesStr == null || !forbidSuitesStr.contains(code)) {
                mSuites.add(names[i]);
            }
        }
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The row layout's root must be a TextView, because onBindViewHolder casts
                // itemView to one.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_workbench_line, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(mSuites.get(position));
            }

            @Override
            public int getItemCount() {
                return mSuites.size();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
