/*
 * Shows one page of tasks at a time in a RecyclerView and adds later pages, with a separate paged
 * search that reuses the same adapter. onViewCreated reads the arguments, builds the views and
 * starts both the first task request and a folder-list request. Filter state lives in fields that
 * resetFilters restores to defaults and that every getTaskList request sends as they stand. The
 * loaders post a start runnable and hand a callback to FolderRepository. Results come back through
 * callbacks and are shown by showTaskList or showSearchResults, which point the shared adapter at
 * the tasks or searchResults list.
 */
package com.lorbedor.app.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.lorbedor.R;
import com.lorbedor.app.adapters.FilterSpinnerAdapter;
import com.lorbedor.app.adapters.TaskListAdapter;
import com.lorbedor.app.api.FolderRepository;
import com.lorbedor.app.common.BaseFragment;
import com.lorbedor.app.models.Folder;
import com.lorbedor.app.models.Task;
import com.lorbedor.app.ui.DetailActivity;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.utils.TaskUtil;
import com.lorbedor.app.views.ChildScrollRefreshLayout;
import com.dalteza.log.L;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class TaskListFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = TaskListFragment.class.getSimpleName();

    /**
     * SHARE hides the advanced-search layout and the create button, replaces the header label, and
     * makes every resetFilters call set filterType to -1.
     */
    public enum TaskListFragmentType {
        DEFAULT, SHARE
    }

    TaskListFragmentType fragmentType;

    /**
     * Read from the "filter_type" argument with a default of 1; its label text comes from
     * TaskUtil.getFilterType.
     */
    int filterType;
    /**
     * Read from "t_folderID"; resetFilters keeps the value "1" and clears any other value to an
     * empty string.
     */
    String folderId;

    /**
     * These filter and sort fields get their defaults in resetFilters, and onSpinnerSelected
     * changes at most one of them after a reset.
     */
    int advancedFilterType;
    int advancedSortType, sortType;
    private String extraFilterText, userId, extraFilterKeyword;

    private TextView filterTypeText;
    ChildScrollRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private FloatingActionButton createFab;
    View nullLayout;
    View noDataLayout;
    private LinearLayout advancedSearchLayout;
    private Spinner filterTypeSpinner;
    private Spinner sortSpinner;
    private Spinner projectSpinner;
    private View projectDivider;

    LinearLayoutManager layoutManager;

    TaskListAdapter taskAdapter;
    /**
     * The adapter is built on this list, and showTaskList and showSearchResults switch the adapter
     * between it and searchResults.
     */
    ArrayList<Task> tasks = new ArrayList<>();
    ArrayList<Task> searchResults = new ArrayList<>();

    boolean hasMoreTasks = true;
    /**
     * Starts false, so search paging is off until searchTasks runs with pageReset.
     */
    boolean hasMoreSearchResults = false;

    /**
     * Each flag is set before its request starts and makes a second call to the same loader return
     * at once.
     */
    boolean isTasksLoading, isSearchLoading;
    /**
     * While this is true, loadTasks called with textLoading false does nothing, and every caller
     * in this class passes false.
     */
    boolean isDataLoaded = false;
    /**
     * Checked and cleared in onResume, which then reloads page 1 without scrolling.
     */
    boolean needsReload = false;

    /**
     * Each field holds what FolderRepository.getTaskList returned for the latest request of its
     * kind.
     */
    String searchRequestTag, taskRequestTag;

    /**
     * The task list and the search keep separate page counters, so paging one leaves the other's
     * position alone.
     */
    int pageIndex = 1;
    int searchPageIndex = 1;
    int pageSize = 20;

    String searchKeyword;

    ArrayList<Folder> folders;

    private AdapterView.OnItemSelectedListener filterTypeListener, sortListener, projectListener;

    // Lets the listener classes reach the private loaders.
    static void startLoadTasks(TaskListFragment fragment, boolean textLoading, boolean pageReset, boolean scrollToTop) {
        fragment.loadTasks(textLoading, pageReset, scrollToTop);
    }

    static void startSearchTasks(TaskListFragment fragment, boolean pageReset) {
        fragment.searchTasks(pageReset);
    }

    /**
     * onViewCreated reads its settings from these arguments, so the fragment needs them as set
     * here.
     */
    public static TaskListFragment newInstance(Bundle data) {
        TaskListFragment fragment = new TaskListFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the fragment's onCreateOptionsMenu, which builds the search view,
        // would not be called.
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_task_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs before bindViews and before the arguments are read, so the spinners are still
        // null (hence its null checks) and fragmentType is unset, which skips the SHARE branch;
        // filterType and folderId are then overwritten from the arguments.
        resetFilters();
        Bundle data = getArguments();
        fragmentType = (TaskListFragmentType) data.getSerializable("taskListFragmentType");
        filterType = data.getInt("filter_type", 1);
        userId = data.getString("u_id", "");
        folders = (ArrayList<Folder>) data.getSerializable("folders");
        folderId = data.getString("t_folderID", "");
        // Drops the last folder when its id is "2"; only that one entry is checked, so at most one
        // folder is removed.
        if (folders != null && folders.size() > 0 && folders.get(folders.size() - 1).getId().equals("2")){
            folders.remove(folders.size() - 1);
        }
        // Order matters: initAdapters uses the bound views, setListeners needs taskAdapter, and
        // only then do the requests start.
        bindViews();
        initAdapters();
        setListeners();
        loadData();
        loadFilterOptions();
    }

    public void bindViews() {
        filterTypeText = (TextView) rootView.findViewById(R.id.tv_frag_task_list_filter_type);
        refreshLayout = (ChildScrollRefreshLayout) rootView.findViewById(R.id.srl_frag_task_list);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_frag_task_list);
        createFab = (FloatingActionButton) rootView.findViewById(R.id.fab_frag_task_list);
        nullLayout = rootView.findViewById(R.id.layout_null);
        noDataLayout = rootView.findViewById(R.id.layout_no_data);
        advancedSearchLayout = (LinearLayout) rootView.findViewById(R.id.ll_frag_task_list_advanced_search);
        filterTypeSpinner = (Spinner) rootView.findViewById(R.id.sp_frag_task_list_advanced_search_filter_type);
        sortSpinner = (Spinner) rootView.findViewById(R.id.sp_frag_task_list_advanced_search_sort);
        projectSpinner = (Spinner) rootView.findViewById(R.id.sp_frag_task_list_advanced_search_by_project);
        projectDivider = rootView.findViewById(R.id.v_frag_task_list_advanced_search_by_project_divider);
    }

    @Override
    public void initAdapters() {
        // This local String hides the int field of the same name, which is still the value passed
        // to TaskUtil.
        String filterType = TaskUtil.getFilterType(this.filterType);
        if (!TextUtils.isEmpty(filterType)) {
            filterTypeText.setVisibility(View.VISIBLE);
            if (fragmentType == TaskListFragmentType.SHARE) {
                filterType = ResUtil.getStringRes(R.string.task_ongoing) + "(" + ResUtil.getStringRes(R.string.task_sort_by_last_update) + ")";
            }
            filterTypeText.setText(filterType);
        } else {
            filterTypeText.setVisibility(View.GONE);
        }
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        taskAdapter = new TaskListAdapter(getActivity(), tasks);
        recyclerView.setAdapter(taskAdapter);

        FilterSpinnerAdapter filterTypeSpinnerAdapter = new FilterSpinnerAdapter(getActivity(), R.array.task_list_advanced_search_filter_type);
        FilterSpinnerAdapter sortSpinnerAdapter = new FilterSpinnerAdapter(getActivity(), R.array.task_list_advanced_search_sort);
        filterTypeSpinner.setAdapter(filterTypeSpinnerAdapter);
        sortSpinner.setAdapter(sortSpinnerAdapter);
        // Spinner listeners are created here but not attached; only position 5 in
        // onSpinnerSelected attaches them.
        updateProjectSpinner();
        filterTypeListener = new FilterTypeItemSelectedListener(this);
        sortListener = new SortItemSelectedListener(this);
        projectListener = new ProjectItemSelectedListener(this);
        if (fragmentType == TaskListFragmentType.SHARE) {
            advancedSearchLayout.setVisibility(View.GONE);
            createFab.setVisibility(View.GONE);
        }
    }

    final void updateProjectSpinner() {
        // The project picker shows only when there is at least one folder and folderId is not "1".
        if (folders != null && folders.size() > 0 && !"1".equals(folderId)) {
            ((View) projectSpinner.getParent()).setVisibility(View.VISIBLE);
            projectDivider.setVisibility(View.VISIBLE);
            // Index 0 holds a fixed label, so folder i sits at position i + 1; with three folders
            // the array has four entries.
            String[] entries = new String[folders.size() + 1];
            entries[0] = "未选择";
            for (int i = 0; i < folders.size(); i++) {
                entries[i + 1] = folders.get(i).getName();
            }
            FilterSpinnerAdapter projectSpinnerAdapter = new FilterSpinnerAdapter(getActivity(), entries);
            projectSpinner.setAdapter(projectSpinnerAdapter);
        } else {
            ((View) projectSpinner.getParent()).setVisibility(View.GONE);
            projectDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        loadTasks(false, true, true);
    }

    private void loadFilterOptions() {
        FolderRepository.getFolderList(null, 0, 1, new TaskListLoadCallback(this));
    }

    private void loadTasks(boolean textLoading, boolean pageReset, boolean scrollToTop) {
        // A call is dropped while a task request is in flight, and also when data is already
        // loaded and textLoading is false.
        if (isTasksLoading || (!textLoading && isDataLoaded)) {
            return;
        }
        // A page reset restarts at page 1 and assumes more pages until the response says
        // otherwise.
        if (pageReset) {
            pageIndex = 1;
            hasMoreTasks = true;
            if (taskAdapter.getData().size() == 0) {
                taskAdapter.notifyDataSetChanged();
            }
            if (scrollToTop) {
                recyclerView.scrollToPosition(0);
            }
        }
        // The start runnable is posted to the refresh layout's queue, so it runs on the UI thread
        // after this method returns.
        refreshLayout.post(new RefreshStartRunnable(this));
        isTasksLoading = true;
        StringBuilder requestTag = new StringBuilder();
        // The callback gets the same StringBuilder before the request starts, and the builder is
        // filled with getTaskList's return value once that call returns.
        taskRequestTag = requestTag.append(FolderRepository.getTaskList(null, folderId, filterType, advancedFilterType, advancedSortType, extraFilterText, userId, pageIndex, pageSize, sortType, extraFilterKeyword, new TaskListResponseCallback(this, requestTag, pageReset))).toString();
    }

    private void searchTasks(boolean pageReset) {
        // Unlike loadTasks, only an in-flight search blocks this; isDataLoaded is not checked.
        if (isSearchLoading) {
            return;
        }
        if (pageReset) {
            searchPageIndex = 1;
            hasMoreSearchResults = true;
            if (taskAdapter.getData().size() == 0) {
                taskAdapter.notifyDataSetChanged();
            }
            // A search reset always scrolls to the top, as it has no scrollToTop flag.
            recyclerView.scrollToPosition(0);
        }
        refreshLayout.post(new SearchStartRunnable(this));
        isSearchLoading = true;
        StringBuilder requestTag = new StringBuilder();
        searchRequestTag = requestTag.append(FolderRepository.getTaskList(searchKeyword, folderId, filterType, advancedFilterType, advancedSortType, extraFilterText, userId, searchPageIndex, pageSize, sortType, extraFilterKeyword, new SearchResponseCallback(this, requestTag, pageReset))).toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsReload) {
            loadTasks(false, true, false);
            needsReload = false;
        }
    }

    @Override
    public void setListeners() {
        // The refresh, scroll and item listeners are each given this fragment.
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setOnChildScrollUpListener(new ChildScrollUpListener(this));
        recyclerView.addOnScrollListener(new ListScrollListener(this));
        taskAdapter.setOnItemLongClickListener(new ItemLongClickListener(this));
        taskAdapter.setOnItemClickListener(new ItemClickListener(this));
        taskAdapter.setOnItemChildClickListener(new ItemChildClickListener(this));
        createFab.setOnClickListener(this);
        nullLayout.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Reloads from page 1 after a successful result. REQUEST_TASK_DETAIL keeps the scroll
            // position; 407 scrolls back to the top.
            case DetailActivity.REQUEST_TASK_DETAIL:
                if (resultCode == Activity.RESULT_OK) {
                    loadTasks(false, true, false);
                }
                break;
            case 407:
                if (resultCode == Activity.RESULT_OK) {
                    loadTasks(false, true, true);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_frag_task_list:
                TaskCreateActivity.actionStart(this, TaskCreateActivity.TaskCreateType.Default, null, null,null);
                break;
            case R.id.layout_null:
                // Tapping the null layout retries from page 1 and scrolls to the top.
                loadTasks(false, true, true);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_task_list, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_task_list_search);
        if (searchItem != null) {
            SearchView searchView = (SearchView) searchItem.getActionView();
            if (searchView != null) {
                // Integer.MAX_VALUE removes the width cap, so the expanded search view can fill
                // the toolbar.
                searchView.setMaxWidth(Integer.MAX_VALUE);
                int options = searchView.getImeOptions();
                // OR-ing keeps the existing IME options and adds the flag that stops the
                // full-screen extracted editor.
                options |= EditorInfo.IME_FLAG_NO_EXTRACT_UI;
                searchView.setImeOptions(options);
                AutoCompleteTextView searchEdit = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
                try {
                    searchEdit.setHint(R.string.task_list_search_hint);
                    // Sets the cursor drawable through TextView's private field; any failure,
                    // including a missing field, is only logged.
                    Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                    field.setAccessible(true);
                    field.set(searchEdit, R.drawable.cursor);
                } catch (Exception e) {
                    L.e(e);
                }
                // These listeners are set outside the try, so they are attached even when the hint
                // or cursor step fails.
                searchView.setOnSearchClickListener(new SearchOpenListener(this));
                searchView.setOnCloseListener(new SearchCloseListener(this));
                searchView.setOnQueryTextListener(new SearchQueryListener(this));
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    final void showSearchResults() {
        // With no results the list is hidden and the no-data view shown; the adapter keeps
        // whatever data it had.
        if (searchResults == null || searchResults.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            nullLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            taskAdapter.setData(searchResults);
            // Search results never show completed tasks, whatever sortType is.
            taskAdapter.setShowCompleted(false);
            taskAdapter.setHasMore(hasMoreSearchResults);
            taskAdapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            nullLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    final void showTaskList() {
        if (tasks == null || tasks.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            nullLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            taskAdapter.setData(tasks);
            // Only sortType 4 shows completed tasks, sorting them through the adapter;
            // onSpinnerSelected sets 4 at position 2.
            if (sortType == 4) {
                taskAdapter.setShowCompleted(true);
                taskAdapter.sortByCompleted();
            } else {
                taskAdapter.setShowCompleted(false);
            }
            taskAdapter.setHasMore(hasMoreTasks);
            taskAdapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            nullLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    public void onSpinnerSelected(int position) {
        // Each case first calls resetFilters and then changes one value; for example position 3
        // leaves sortType 2 instead of the default 9 and reloads page 1 at the top.
        switch (position) {
            case 0:
                resetFilters();
                advancedSearchLayout.setVisibility(View.GONE);
                loadTasks(false, true, true);
                break;
            case 1:
                resetFilters();
                advancedSearchLayout.setVisibility(View.GONE);
                advancedSortType = 1;
                loadTasks(false, true, true);
                break;
            case 2:
                resetFilters();
                advancedSearchLayout.setVisibility(View.GONE);
                sortType = 4;
                loadTasks(false, true, true);
                break;
            case 3:
                resetFilters();
                advancedSearchLayout.setVisibility(View.GONE);
                sortType = 2;
                loadTasks(false, true, true);
                break;
            case 4:
                resetFilters();
                advancedSearchLayout.setVisibility(View.GONE);
                sortType = 10;
                loadTasks(false, true, true);
                break;
            // Only this position shows the advanced layout and attaches the three spinner
            // listeners that resetFilters removed.
            case 5:
                resetFilters();
                advancedSearchLayout.setVisibility(View.VISIBLE);
                filterTypeSpinner.setOnItemSelectedListener(filterTypeListener);
                sortSpinner.setOnItemSelectedListener(sortListener);
                projectSpinner.setOnItemSelectedListener(projectListener);
                sortType = 2;
                loadTasks(false, true, true);
                break;
        }
    }

    private void resetFilters() {
        // The defaults are an empty keyword and extra texts, advancedFilterType -1,
        // advancedSortType 0 and sortType 9.
        searchKeyword = "";
        if (!"1".equals(folderId)) {
            folderId = "";
        }
        advancedFilterType = -1;
        advancedSortType = 0;
        extraFilterText = "";
        sortType = 9;
        extraFilterKeyword = "";
        // Detaching the listeners stops the spinners from triggering loads while filters are
        // reset.
        if (filterTypeSpinner != null) {
            filterTypeSpinner.setOnItemSelectedListener(null);
        }
        if (sortSpinner != null) {
            sortSpinner.setOnItemSelectedListener(null);
        }
        if (projectSpinner != null) {
            projectSpinner.setOnItemSelectedListener(null);
        }
        if (fragmentType == TaskListFragmentType.SHARE) {
            filterType = -1;
        }
    }
}
