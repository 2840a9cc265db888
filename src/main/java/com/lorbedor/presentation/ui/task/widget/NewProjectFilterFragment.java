/*
 * Keeps one TaskFilter for the life of the fragment and edits it in place. The header rows of
 * NewProjectOptionAdapter set status, filter type and sort; the charge, tag and sub-task-sort rows
 * open child pages in fl_new_project_filter_page, and the public on...Chosen methods bring their
 * results back. Every change ends in render, which repaints the header and the three summary texts
 * from the filter, so render is the one place that turns filter state into text.
 */
package com.lorbedor.presentation.ui.task.widget;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.TaskOptionsInFolder;
import com.lorbedor.domain.viewdata.task.util.TaskFilter;
import com.lorbedor.domain.viewdata.task.vm.TaskTagVM;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.adapter.NewProjectOptionAdapter;
import com.lorbedor.presentation.util.view.DialogBuilder;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter of a project's task search: status, whose tasks and order in the head, then people
 * in charge, tags and the order of sub-tasks on their own pages. Confirm hands the filter to the
 * screen; reset goes back to the defaults.
 */
@RequireBundler
public class NewProjectFilterFragment extends BaseFragmentV2 {

    /**
     * Indexed by the position picked in the task_filter_types dialog, so it must keep the same
     * order and length as that string array; a longer array would make an index out of range here.
     */
    private static final int[] FILTER_TYPES = {TaskFilter.FilterType.ALL, TaskFilter.FilterType.MY_PARTICIPATE,
            TaskFilter.FilterType.MY_CHARGE, TaskFilter.FilterType.MY_ENTRUST, TaskFilter.FilterType.STAR};
    /**
     * Same rule as FILTER_TYPES, matched by position against the task_filter_sorts array.
     */
    private static final int[] SORTS = {TaskFilter.Sort.LAST_MODIFIED, TaskFilter.Sort.EXPIRE_DATE, TaskFilter.Sort.CREATE_TIME};

    @Arg(optional = true)
    boolean isFromProjectList;

    @Arg(optional = true)
    String mFolderId;

    /**
     * Final and shared with the adapter header and the child pages; only its fields change, and
     * confirm hands out a clone so later edits here do not reach the host.
     */
    private final TaskFilter mTaskFilter = new TaskFilter.Builder().build();
    private NewProjectOptionAdapter mAdapter;
    private TextView mTvCharge;
    private TextView mTvTags;
    private TextView mTvSubTaskSort;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_project_filter;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        // Starts from the project defaults, the same state the reset button returns to.
        mTaskFilter.resetForProject();
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.rv_project_filter);
        mTvCharge = (TextView) mView.findViewById(R.id.tv_filter_charge);
        mTvTags = (TextView) mView.findViewById(R.id.tv_filter_tags);
        mTvSubTaskSort = (TextView) mView.findViewById(R.id.tv_filter_sub_task_sort);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NewProjectOptionAdapter(true, isFromProjectList);
        mAdapter.setDataList(new ArrayList<TaskOptionsInFolder>());
        // The adapter gets the same filter object, and render passes it again after each change so
        // the header redraws.
        mAdapter.setHeaderFilter(mTaskFilter);
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onHeadClick(view.getId());
            }
        });
        recyclerView.setAdapter(mAdapter);
        mTvCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the child page the folder and the charge ids chosen so far, so it can show
                // the current picks.
                showPage(Bundler.projectFilterChargerFragment(mFolderId, mTaskFilter.mChargeIds).create());
            }
        });
        mTvTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(Bundler.projectFilterTagFragment(false).create());
            }
        });
        mTvSubTaskSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child page gets the current sub-task sort value to start from.
                showPage(Bundler.projectFilterSubTaskSortFragment(mTaskFilter.subTaskSort).create());
            }
        });
        mView.findViewById(R.id.btn_filter_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the same object in place, so the adapter's reference stays valid; render
                // then shows the defaults.
                mTaskFilter.resetForProject();
                render();
            }
        });
        mView.findViewById(R.id.btn_filter_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the host activity does not implement the listener, confirm does nothing.
                if (getActivity() instanceof OnProjectFilterConfirmListener) {
                    ((OnProjectFilterConfirmListener) getActivity()).onProjectFilterConfirm(mTaskFilter.clone());
                }
            }
        });
        render();
    }

    @Override
    protected void initData() {
    }

    /**
     * The view id of the tapped header element picks the change; any other id is ignored.
     */
    private void onHeadClick(int viewId) {
        if (viewId == R.id.tv_filter_unfinished) {
            mTaskFilter.status = TaskFilter.Status.UNFINISH;
            render();
        } else if (viewId == R.id.tv_filter_finished) {
            mTaskFilter.status = TaskFilter.Status.FINISH;
            render();
        } else if (viewId == R.id.tv_filter_type) {
            choose(R.string.task_filter_type, R.array.task_filter_types, new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                    // position is the index in the dialog list; for example the second entry gives
                    // FILTER_TYPES[1], MY_PARTICIPATE.
                    mTaskFilter.filterType = FILTER_TYPES[position];
                    render();
                }
            });
        } else if (viewId == R.id.tv_filter_sort) {
            choose(R.string.task_filter_sort, R.array.task_filter_sorts, new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                    mTaskFilter.sort = SORTS[position];
                    render();
                }
            });
        }
    }

    /**
     * A list-only dialog with no buttons, so picking an item is the only way to choose; the
     * callback applies the pick.
     */
    private void choose(int title, int items, MaterialDialog.ListCallback callback) {
        new DialogBuilder(getActivity())
                .showPositiveButton(false)
                .showNegativeButton(false)
                .title(title)
                .items(items)
                .itemsCallback(callback)
                .show();
    }

    private void render() {
        mAdapter.setHeaderFilter(mTaskFilter);
        // Charge ids are one comma-joined string: empty shows the any-charge text, and "a,b,c"
        // splits into 3 and shows the count 3; String.split drops trailing empty parts, so "a,"
        // also counts as 1.
        mTvCharge.setText(android.text.TextUtils.isEmpty(mTaskFilter.mChargeIds) ? getString(R.string.task_filter_any_charge)
                : getString(R.string.task_filter_charge_count, mTaskFilter.mChargeIds.split(",").length));
        List<String> names = new ArrayList<>();
        // Tag names are joined with ", "; with no tags the any-tag text is shown instead.
        for (TaskTagVM tag : mTaskFilter.mTagVMList) {
            names.add(tag.getTagName());
        }
        mTvTags.setText(names.isEmpty() ? getString(R.string.task_filter_any_tag) : android.text.TextUtils.join(", ", names));
        // subTaskSort is 1-based and clamped into indexes 0 to 2: 1 reads entry 0, 3 reads entry
        // 2, while 0 or lower reads entry 0 and 5 reads entry 2; the array needs at least three
        // entries.
        mTvSubTaskSort.setText(getResources().getStringArray(R.array.task_sub_task_sorts)[Math.max(0, Math.min(2, mTaskFilter.subTaskSort - 1))]);
    }

    private void showPage(Fragment page) {
        // Pages are added on top of the panel and put on the back stack, so closePage or the back
        // key removes the top one.
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_new_project_filter_page, page)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Called by the page fragments when they are done.
     */
    public void closePage() {
        // Pops only the top child page; with no page open there is nothing to pop.
        getChildFragmentManager().popBackStack();
    }

    public void onChargeIdsChosen(String chargeIds) {
        // null is stored as an empty string so render's isEmpty test and split always get a
        // string.
        mTaskFilter.mChargeIds = chargeIds == null ? "" : chargeIds;
        render();
    }

    public void onTagsChosen(List<TaskTagVM> tags) {
        // The filter's own list is cleared and refilled, so callers must pass a separate list; the
        // list from getChosenTags would be emptied before it is copied.
        mTaskFilter.mTagVMList.clear();
        mTaskFilter.mTagVMList.addAll(tags);
        render();
    }

    public void onSubTaskSortChosen(int subTaskSort) {
        mTaskFilter.subTaskSort = subTaskSort;
        render();
    }

    /**
     * Returns the filter's live list, not a copy; changing it changes the filter without a render.
     */
    public List<TaskTagVM> getChosenTags() {
        return mTaskFilter.mTagVMList;
    }

    /**
     * The screen that takes the confirmed filter.
     */
    public interface OnProjectFilterConfirmListener {
        void onProjectFilterConfirm(TaskFilter taskFilter);
    }
}
