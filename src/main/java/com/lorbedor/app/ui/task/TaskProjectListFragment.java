/*
 * Shows a pull-to-refresh list of folders and sends the folder the user picks back to the host
 * activity as the "folder" extra. The mode in the arguments picks which repository call fills the
 * list. It also picks which menu items appear: search for LinkProject and AddProject, and add,
 * rename and delete for FFile. Every load ends in showFolders, which refills the shared folders
 * list the adapter was built on. Each load's finish callback then stops the spinner. A matching
 * broadcast, a swipe or a tap on the error layout reloads the list. Tapping an "add" entry opens a
 * nested AddProject list, and the folder picked there is attached to the file through editFolder.
 */
package com.lorbedor.app.ui.task;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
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
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.adapters.ProjectListAdapter;
import com.lorbedor.app.api.FFileRepository;
import com.lorbedor.app.api.FolderRepository;
import com.lorbedor.app.common.BaseFragment;
import com.lorbedor.app.models.FFile;
import com.lorbedor.app.models.Folder;
import com.lorbedor.app.models.Result;
import com.lorbedor.app.ui.DetailActivity;
import com.lorbedor.app.utils.DialogUtil;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.log.L;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TaskProjectListFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = TaskProjectListFragment.class.getSimpleName();
    /**
     * Action the receiver registered in onCreate listens for; any broadcast sent with it reloads
     * the list through initData.
     */
    public static final String ACTION_REFRESH_PROJECT_LIST = "BROADCAST_REFRESH_PROJECT_LIST";
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    View nullLayout;
    View noDataLayout;


    ProjectListAdapter adapter;
    /**
     * Backing list handed to the adapter in initView; showFolders clears and refills this same
     * instance, so the adapter keeps seeing it.
     */
    ArrayList<Folder> folders = new ArrayList<>();
    String projectId;
    /**
     * Mode read from the "projectListFragmentType" argument; it selects the loader in initData and
     * the visible items in onCreateOptionsMenu.
     */
    ProjectListFragmentType type;
    /**
     * The file this list belongs to, read from the "fFile" argument and replaced by the server's
     * copy after a successful rename.
     */
    FFile fFile;
    private ProjectRefreshReceiver receiver;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so onCreateOptionsMenu is called for this fragment at all.
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_task_project_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            type = (ProjectListFragmentType) getArguments().getSerializable("projectListFragmentType");
            fFile = (FFile) getArguments().getSerializable("fFile");
            // If the menu was built before type was known, onCreateOptionsMenu returned early;
            // this rebuilds it now that the mode is set.
            getActivity().invalidateOptionsMenu();
        }

        // Order matters: the views must be found before initView builds the adapter, and the
        // adapter must exist before setListener attaches its item listener.
        findViews();
        initView();
        setListener();
        // A caller may pass a ready "folders" list in the arguments; it is then shown directly and
        // no load runs.
        ArrayList<Folder> projects = (ArrayList<Folder>) getArguments().getSerializable("folders");
        if (projects != null) {
            showFolders(projects);
        } else {
            initData();
        }

    }

    private void findViews() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_frag_task_project_list);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_frag_task_project_list);
        nullLayout = rootView.findViewById(R.id.layout_null);
        noDataLayout = rootView.findViewById(R.id.layout_no_data);
    }

    /**
     * Adds the mode under "projectListFragmentType" to the caller's bundle, or to a new one, so
     * extras such as "fFile" or "folders" travel with it.
     */
    public static TaskProjectListFragment newInstance(ProjectListFragmentType type, Bundle bundle) {
        TaskProjectListFragment fragment = new TaskProjectListFragment();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable("projectListFragmentType", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void initView() {
        // The adapter holds the folders field itself, which is why showFolders only clears and
        // refills that list instead of replacing it.
        adapter = new ProjectListAdapter(getActivity(), folders, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Posted to the view's queue so the spinner is shown even when this runs from
        // onViewCreated, before the layout has been drawn.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });

        // Hide the error layout while reloading; only a failure callback shows it again.
        nullLayout.setVisibility(View.GONE);

        // FFile and Hide both use loadFileFolders, AddProject and Filed both use loadFolders, and
        // LinkProject loads by projectId with the arguments 0 and 1. Every handler shows results
        // on success, shows the tappable error layout on failure and stops the spinner when done.
        switch (type) {
            case FFile:
                FolderRepository.loadFileFolders(new FolderRepository.ReferenceHandler() {
                    @Override
                    public void refLoadDataSuccess(List<Folder> folders) {
                        showFolders(folders);
                    }

                    @Override
                    public void refLoadDataFailed(Result result) {
                        nullLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void refExecuteFinish(boolean success) {
                        refreshLayout.setRefreshing(false);
                    }
                });
                break;
            case AddProject:
                FolderRepository.loadFolders(new FolderRepository.ReferenceHandler() {
                    @Override
                    public void refLoadDataSuccess(List<Folder> folders) {
                        showFolders(folders);
                    }

                    @Override
                    public void refLoadDataFailed(Result result) {
                        nullLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void refExecuteFinish(boolean success) {
                        refreshLayout.setRefreshing(false);
                    }
                });
                break;
            case Hide:
                FolderRepository.loadFileFolders(new FolderRepository.ReferenceHandler() {
                    @Override
                    public void refLoadDataSuccess(List<Folder> folders) {
                        showFolders(folders);
                    }

                    @Override
                    public void refLoadDataFailed(Result result) {
                        nullLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void refExecuteFinish(boolean success) {
                        refreshLayout.setRefreshing(false);
                    }
                });
                break;
            case Filed:
                FolderRepository.loadFolders(new FolderRepository.ReferenceHandler() {
                    @Override
                    public void refLoadDataSuccess(List<Folder> folders) {
                        showFolders(folders);
                    }

                    @Override
                    public void refLoadDataFailed(Result result) {
                        nullLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void refExecuteFinish(boolean success) {
                        refreshLayout.setRefreshing(false);
                    }
                });
                break;

            case LinkProject:
                FolderRepository.getFolderList(projectId, 0, 1, new FolderRepository.ReferenceHandler() {
                    @Override
                    public void refLoadDataSuccess(List<Folder> folders) {
                        showFolders(folders);
                    }

                    @Override
                    public void refLoadDataFailed(Result result) {
                        nullLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void refExecuteFinish(boolean success) {
                        refreshLayout.setRefreshing(false);
                    }
                });
                break;
        }
    }

    @Override
    public void setListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        nullLayout.setOnClickListener(this);
        // An ADD-type entry opens another copy of this list in AddProject mode for a result,
        // handled in onActivityResult. Any other entry is returned with RESULT_OK as the "folder"
        // extra and the host activity closes.
        adapter.setOnItemClickListener(new ProjectListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int index, Folder folder) {
                if (folder.getType() == Folder.TYPE.ADD) {
                    DetailActivity.actionStartTaskProjectListForResult(TaskProjectListFragment.this, ProjectListFragmentType.AddProject, ResUtil.getStringRes(R.string.task_project_list));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("folder", folder);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the error layout is registered with this listener; tapping it retries the load.
        switch (v.getId()) {
            case R.id.layout_null:
                initData();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered on the activity here and unregistered in onDestroy; as an inner class the
        // receiver holds this fragment and reloads through its initData.
        receiver = new ProjectRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REFRESH_PROJECT_LIST);
        getActivity().registerReceiver(receiver, filter);
    }

    class ProjectRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case ACTION_REFRESH_PROJECT_LIST:
                    initData();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // getActivity() can be null by now; unregistering is skipped in that case.
        if (receiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Before onViewCreated reads the arguments, type is still null; nothing is inflated, and
        // the invalidateOptionsMenu call there triggers a second pass.
        if (type == null)
            return;

        inflater.inflate(R.menu.menu_task_project_list, menu);
        MenuItem searchItem;
        // Only the items for the current mode are set visible here; Filed and Hide get no extra
        // items.
        switch (type) {
            case LinkProject:
            case AddProject:
                searchItem = menu.findItem(R.id.menu_task_project_list_search);
                if (searchItem != null) {
                    searchItem.setVisible(true);
                    SearchView searchView = (SearchView) searchItem.getActionView();
                    if (searchView != null) {
                        // Lets the expanded search view use the full toolbar width;
                        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard out of full-screen extract
                        // mode in landscape.
                        searchView.setMaxWidth(Integer.MAX_VALUE);
                        searchView.setImeOptions(searchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

                        // If the reflective cursor change below throws, the error is logged and
                        // the search box keeps its default cursor.
                        final AutoCompleteTextView textView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
                        // 通过反射设置搜索框的光标样式
                        try {
                            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                            field.setAccessible(true);
                            field.set(textView, R.drawable.cursor);
                        } catch (Exception e) {
                            L.e(e);
                        }
                        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                            @Override
                            public boolean onQueryTextSubmit(String query) {
                                //点击搜索会触发
                                if (TextUtils.isEmpty(query)) {
                                    initData();
                                } else {
                                    refreshLayout.setRefreshing(true);
                                    FolderRepository.searchFolders(query, new FolderRepository.ReferenceHandler() {
                                        @Override
                                        public void refLoadDataSuccess(List<Folder> folders) {
                                            showFolders(folders);
                                        }

                                        @Override
                                        public void refLoadDataFailed(Result result) {
                                            showFolders(null);
                                        }

                                        @Override
                                        public void refExecuteFinish(boolean success) {
                                            refreshLayout.setRefreshing(false);
                                        }
                                    });
                                }
                                return true;
                            }

                            @Override
                            public boolean onQueryTextChange(String newText) {
                                //文字发生改变时触发
                                return false;
                            }
                        });
                    }
                }
                break;
            case FFile:
                MenuItem addItem = menu.findItem(R.id.menu_task_project_list_add);
                addItem.setVisible(true);
                MenuItem editItem = menu.findItem(R.id.menu_task_project_list_rename);
                editItem.setVisible(true);
                MenuItem releaseItem = menu.findItem(R.id.menu_task_project_list_release);
                releaseItem.setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_task_project_list_add:
                DetailActivity.actionStartTaskProjectListForResult(this, ProjectListFragmentType.AddProject, ResUtil.getStringRes(R.string.task_project_list));
                break;
            case R.id.menu_task_project_list_rename:
                showRenameDialog();
                break;
            case R.id.menu_task_project_list_release:
                showDeleteDialog();
                break;
        }
        // Handled items still go to the superclass, whose return value is passed back.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Without a file there is nothing to rename, so no dialog opens. The input is prefilled with
     * the current name, and only a successful renameFile dismisses the dialog, so after a failure
     * it stays open with the error shown.
     */
    private void showRenameDialog() {
        if (fFile == null)
            return;
        DialogUtil.showInputDialog(
                getActivity(),
                null, ResUtil.getStringRes(R.string.task_enter_task_file_title),
                fFile.getfFileName(),
                ResUtil.getStringRes(R.string.task_file_title_cant_be_null),
                new DialogUtil.OnDialogInputEnterListener() {
                    @Override
                    public void onDialogInputEntered(
                            final AlertDialog dialog,
                            String fileTitle) {

                        FFileRepository.renameFile(fFile.getfFileID(), fileTitle, new FFileRepository.ReferenceHandler() {
                            @Override
                            public void refExecuteBefore() {
                                showLoading();
                            }


                            @Override
                            public void refLoadDataSuccess(FFile file) {
                                // Caching the returned file makes the toolbar title and any later
                                // rename use the new name.
                                fFile = file;
                                updateToolbarTitle();
                                dialog.dismiss();
                            }

                            @Override
                            public void refLoadDataFailed(Result result) {
                                showFailMsg(result);
                            }

                            @Override
                            public void refExecuteFinish(boolean success) {
                                dismissLoading();
                            }
                        });
                    }
                },
                new DialogUtil.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
    }

    /**
     * The title is changed only when the host is DetailActivity; other hosts keep theirs.
     */
    final void updateToolbarTitle() {
        if (getActivity() instanceof DetailActivity) {
            ((DetailActivity) getActivity()).getmToolbar().setTitle(fFile.getfFileName());
        }
    }

    private void showDeleteDialog() {
        // Reads the file passed in the arguments at creation, not the field that a rename updates;
        // its ID is what deleteFile uses.
        final FFile fFile = (FFile) getArguments().getSerializable("fFile");
        if (fFile == null) {
            return;
        }
        // After the user confirms, deleteFile runs. On success the activity ends with RESULT_OK
        // and an empty intent, so the caller can tell the file is gone.
        DialogUtil.showSimpleDialog(getActivity(), ResUtil.getStringRes(R.string.task_delete_file_confirm), new DialogUtil.OnPositiveListener() {
            @Override
            public void onPositive(AlertDialog dialog) {
                FFileRepository.deleteFile(fFile.getfFileID(), new FFileRepository.ReferenceHandler() {
                    @Override
                    public void refExecuteBefore() {
                        showLoading();
                    }

                    @Override
                    public void refLoadDataSuccess(FFile obj) {
                        Intent intent = new Intent();
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }

                    @Override
                    public void refLoadDataFailed(Result result) {
                        showFailMsg(result);
                    }

                    @Override
                    public void refExecuteFinish(boolean success) {
                        dismissLoading();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // Result from the nested AddProject list opened by the add menu item or an ADD entry.
            // The picked folder is attached to this fragment's file through editFolder, with the
            // -1 values and null passed as given. Success and failure both reload, so the list
            // matches the server afterwards.
            case DetailActivity.REQUEST_TASK_PROJECT_LIST:
                if (resultCode == Activity.RESULT_OK) {
                    final Folder folder = (Folder) data.getSerializableExtra("folder");
                    if (folder != null) {
                        showLoading();
                        FFile proProFile = (FFile) getArguments().getSerializable("fFile");
                        FolderRepository.editFolder(folder.getId(), proProFile.getfFileID(), -1, -1, -1, null, new FolderRepository.ReferenceHandler() {
                            @Override
                            public void refLoadDataSuccess(List<Folder> folders) {
                                dismissLoading();
                                initData();
                            }

                            @Override
                            public void refLoadDataFailed(Result result) {
                                showFailMsg(result);
                                initData();
                            }

                            @Override
                            public void refExecuteFinish(boolean success) {
                                dismissLoading();
                            }
                        });
                    }
                }
                break;

        }
    }

    /**
     * A non-empty list replaces the contents of the shared list and shows the RecyclerView. Null
     * or empty hides the RecyclerView and shows the no-data layout. For example, a search
     * returning zero folders leaves the old entries in the field but hidden. The error layout is
     * hidden in both cases.
     */
    private void showFolders(List<Folder> folders) {
        if (folders != null && folders.size() > 0) {
            if (this.folders == null)
                this.folders = new ArrayList<>();
            this.folders.clear();
            this.folders.addAll(folders);
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
        nullLayout.setVisibility(View.GONE);
    }

    /**
     * Modes of this screen; initData and onCreateOptionsMenu show how each one is handled.
     */
    public enum ProjectListFragmentType {
        LinkProject,
        AddProject,
        FFile,
        Filed,
        Hide,
    }
}
