/*
 * Task center screen: lists task folders in a RecyclerView with pull-to-refresh, a floating add
 * menu, shortcut rows that open filtered task lists, and one-time guide bubbles. onCreate
 * registers a receiver for two refresh broadcasts and binds the views. It then starts cache loads
 * on the app executor and network loads through FolderRepository. Each network reload first nulls
 * its temp field. onDataLoaded copies the temp data into the folders list and folderFiles object
 * held by FolderAdapter only when both are non-null, and may then show the sticky-project guide.
 * onDestroy unregisters the receiver.
 */
package com.lorbedor.app.ui.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.lorbedor.R;
import com.lorbedor.app.api.FolderRepository;
import com.lorbedor.app.core.UserPreferences;
import com.lorbedor.app.adapters.FolderAdapter;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.enums.AddressBookTickMode;
import com.lorbedor.app.models.Folder;
import com.lorbedor.app.models.FolderFiles;
import com.lorbedor.app.models.User;
import com.lorbedor.app.ui.DetailActivity;
import com.lorbedor.app.ui.addressbook.AddressBookActivity;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.utils.UIUtil;
import com.lorbedor.app.utils.UmengBuryUtil;
import com.lorbedor.bubble.BubbleHighLight;
import com.dalteza.assist.Toastor;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心
 */
public class TaskActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = TaskActivity.class.getSimpleName();

    /**
     * A folder name containing this text can trigger the sticky-project guide in onDataLoaded.
     */
    public static final String BE_FAMILIAR_WITH_TASK_CENTER = "熟悉任务中心";
    /**
     * Actions handled by RefreshReceiver: the first reruns all of initData, the second only
     * refreshes the task count.
     */
    public static final String BROADCAST_REFRESH_TASK_CENTER = "BROADCAST_REFRESH_TASK_CENTER";
    public static final String BROADCAST_REFRESH_TASK_COUNT = "BROADCAST_REFRESH_TASK_COUNT";

    SwipeRefreshLayout srlMain;
    RecyclerView rvProject;
    private View vCover;
    private FloatingActionsMenu mFabMenuAdd;
    private FloatingActionButton mFabAddTask;
    private FloatingActionButton mFabAddTaskProject;
    private RefreshReceiver mReceiver;
    FolderAdapter adapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * folderFiles and folders are handed to FolderAdapter in initView, so they are updated in
     * place through copy and clear/addAll; assigning new objects would leave the adapter showing
     * the old ones.
     */
    FolderFiles folderFiles = new FolderFiles();
    ArrayList<Folder> folders = new ArrayList<Folder>();
    //用于临时存储加载中的数据
    FolderFiles tempFolderFiles = new FolderFiles();
    /**
     * Set to null when a reload starts; onDataLoaded treats null as still loading.
     */
    ArrayList<Folder> tempFolders = new ArrayList<Folder>();

    BubbleHighLight mHighLight;
    BubbleHighLight mAddTaskHighLight;
    BubbleHighLight.HighLightShowCallback mHighLightShowCallback = new TaskHighLightCallback(this);
    BubbleHighLight.HighLightShowCallback mAddTaskHighLightShowCallback = new AddTaskHighLightCallback(this);

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TaskActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);

        mReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_REFRESH_TASK_CENTER);
        filter.addAction(BROADCAST_REFRESH_TASK_COUNT);
        registerReceiver(mReceiver, filter);

        bindView();
        initView();
        setListener();
        initCacheData();
        initData();
    }

    @Override
    public void onDestroy() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    private void bindView() {
        srlMain = (SwipeRefreshLayout) findViewById(R.id.srl_frag_task);
        rvProject = (RecyclerView) findViewById(R.id.rv_frag_task_project);
        vCover = findViewById(R.id.v_cover);
        mFabMenuAdd = (FloatingActionsMenu) findViewById(R.id.fam_task);
        mFabAddTask = (FloatingActionButton) findViewById(R.id.fab_add_task);
        mFabAddTaskProject = (FloatingActionButton) findViewById(R.id.fab_add_task_project);
    }

    @Override
    public void initView() {
        initToolBar();
        mToolbar.setTitle(R.string.task_center);
        // The adapter keeps references to the activity's containers, which is why later loads copy
        // into them.
        adapter = new FolderAdapter(this, folderFiles, folders);
        mLayoutManager = new LinearLayoutManager(this);
        rvProject.setLayoutManager(mLayoutManager);
        rvProject.setItemAnimator(new DefaultItemAnimator());
        rvProject.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Folders, folder files and the task count are requested separately; the add-task guide is
        // shown only while the preference asks for it.
        updateAllFolders();
        updateFolderFiles();
        updateTaskCount();

        if (UserPreferences.shouldShowAddTaskGuide()) {
            showAddTaskGuideView();
        }
    }

    private void initCacheData() {
        // Both cache loads run on the app executor, off the main thread.
        App.getInstance().getExecutor().execute(new CacheLoadTaskOne(this));
        App.getInstance().getExecutor().execute(new CacheLoadTaskTwo(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 202 with RESULT_OK expects a Serializable "user" extra holding a User;
            // that user's id opens a task list.
            case 202:
                if (resultCode == RESULT_OK) {
                    User user = (User) data.getSerializableExtra("user");
                    DetailActivity.actionStartTaskList(this, 7, user.getId(), null, "");
                }
                break;
        }
    }

    private void updateTaskCount() {
        FolderRepository.countTasks(new TaskCountCallback(this));
    }

    final void onDataLoaded() {
        // Both temp fields are nulled when their reloads start, so a call made while either load
        // is still pending changes nothing and leaves the refresh indicator running.
        if (tempFolderFiles == null || tempFolders == null)
            return;
        srlMain.setRefreshing(false);
        // Copies into the existing objects so the adapter's references stay valid.
        folderFiles.copy(tempFolderFiles);
        folders.clear();
        folders.addAll(tempFolders);
        adapter.notifyDataSetChanged();

        // The sticky guide needs all of these: not shown before, no top folders (null or empty),
        // exactly one project from getFolderList, and that project's name contains
        // BE_FAMILIAR_WITH_TASK_CENTER.
        if (!UserPreferences.isStickyGuideShown()) {
            List<Folder> projectList = FolderRepository.getFolderList(tempFolders);
            if ((tempFolderFiles.getTopFolders() == null || tempFolderFiles.getTopFolders().size() == 0) && projectList.size() == 1) {
                Folder folder = projectList.get(0);
                if (!TextUtils.isEmpty(folder.getName()) && folder.getName().contains(BE_FAMILIAR_WITH_TASK_CENTER)) {
                    showStickyProjectGuideView();
                }
            }
        }
    }

    final void showStickyProjectGuideView() {
        // Handler() binds to the calling thread's Looper, so this must be called on the main
        // thread; the runnable fires 200 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new StickyProjectGuideRunnable(this), 200);
    }

    private void showAddTaskGuideView() {
        Handler handler = new Handler();
        handler.postDelayed(new AddTaskGuideRunnable(this), 200);
    }

    private void updateFolderFiles() {
        // FolderFilesRefreshRunnable is queued on the refresh layout. The temp field is cleared
        // before the request so that onDataLoaded treats this load as pending.
        srlMain.post(new FolderFilesRefreshRunnable(this));
        tempFolderFiles = null;
        FolderRepository.loadFolderFiles(new FolderFilesLoadCallback(this));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only mHighLight is hidden on a switch to landscape; the add-task bubble is left as it
        // is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//若切换到横屏
            if (mHighLight != null) {
                mHighLight.hide();
            }
        }
    }

    private void updateAllFolders() {
        // Same pattern as updateFolderFiles, for the folder list.
        srlMain.post(new AllFoldersRefreshRunnable(this));
        tempFolders = null;
        FolderRepository.loadAllFolders(new AllFoldersLoadCallback(this));
    }

    @Override
    public void setListener() {
        vCover.setOnClickListener(this);
        mFabAddTask.setOnClickListener(this);
        mFabAddTaskProject.setOnClickListener(this);
        srlMain.setOnRefreshListener(new TaskRefreshListener(this));
        mFabMenuAdd.setOnFloatingActionsMenuUpdateListener(new FloatingMenuUpdateListener(this));
        // The activity is also the adapter's click listener, so onClick can receive taps on views
        // inside list rows.
        adapter.setItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_cover:
                // A tap on the cover behind the expanded menu closes the menu.
                mFabMenuAdd.collapse();
                break;

            case R.id.fab_add_task_project:
                // Each add button logs an analytics event and collapses the menu before opening
                // its creation screen.
                UmengBuryUtil.bury("task_plus_create_project");
                mFabMenuAdd.collapse();
                DetailActivity.actionStartTaskProjectCreate(this, TaskProjectCreateFragment.TaskProjectCreateFragmentType.Create, null);
                break;

            case R.id.fab_add_task:
                UmengBuryUtil.bury("task_plus_create_task");
                mFabMenuAdd.collapse();
                TaskCreateActivity.actionStart(this, TaskCreateActivity.TaskCreateType.Default, null, null, null);
                break;

            case R.id.rl_frag_task_hidden:
                List<Folder> hiddenFolderList = folderFiles.getHiddenFolders();
                // Both null and empty lists show the no-hidden-projects toast instead of opening
                // an empty list.
                if (hiddenFolderList == null || hiddenFolderList.size() == 0) {
                    Toastor.showSingletonToast(App.getAppContext(),  R.string.task_no_hidden_project);
                } else {
                    DetailActivity.actionStartTaskProjectListForResult(this, TaskProjectListFragment.ProjectListFragmentType.Hide, ResUtil.getStringRes(R.string.task_project_hidden), (ArrayList<Folder>) hiddenFolderList);
                }
                break;

            case R.id.rl_frag_task_filed:
                // Filed projects are derived from the full folders list, while hidden ones come
                // from folderFiles.
                ArrayList<Folder> filedFolderList = FolderRepository.getFiledFolders(folders);
                if (filedFolderList == null || filedFolderList.size() == 0) {
                    Toastor.showSingletonToast(App.getAppContext(),  R.string.task_no_filed_project);
                } else {
                    DetailActivity.actionStartTaskProjectListForResult(this, TaskProjectListFragment.ProjectListFragmentType.Filed, ResUtil.getStringRes(R.string.task_project_field), filedFolderList);
                }
                break;

            case R.id.rl_frag_task_unlinked:
                DetailActivity.actionStartTaskList(this, 6, "", null, "1");
                break;

            case R.id.rl_frag_task_charge:
                UmengBuryUtil.bury("task_mine");
                DetailActivity.actionStartTaskList(this, 2, "", null, "");
                break;

            case R.id.rl_frag_task_entrust:
                UmengBuryUtil.bury("task_me_give_to");
                DetailActivity.actionStartTaskList(this, 3, "", null, "");
                break;

            case R.id.rl_frag_task_participate:
                UmengBuryUtil.bury("task_me_join");
                DetailActivity.actionStartTaskList(this, 1, "", null, "");
                break;

            case R.id.rl_frag_task_star:
                UmengBuryUtil.bury("task_star");
                DetailActivity.actionStartTaskList(this, 8, "", null, "");
                break;

            case R.id.ll_frag_task_colleague:
                UmengBuryUtil.bury("task_watch_college_progress");
                AddressBookActivity.actionStartOnlyContact(this, AddressBookTickMode.SingleTick, null);
                break;

            case R.id.tv_frag_task_no_project:
                DetailActivity.actionStartTaskProjectCreate(this, TaskProjectCreateFragment.TaskProjectCreateFragmentType.Create, null);
                break;
        }
    }

    final void showCover() {
        // The visibility checks stop the animation from restarting when the cover is already in
        // its target state. A cover that is INVISIBLE is neither shown nor hidden.
        if (vCover.getVisibility() == View.GONE) {
            UIUtil.getCoverShowAnimator(vCover).start();
        }
    }

    final void hideCover() {
        if (vCover.getVisibility() == View.VISIBLE) {
            UIUtil.getCoverHideAnimator(vCover).start();
        }
    }

    @Override
    public void onBackPressed() {
        // Back collapses an expanded add menu first; only a collapsed menu lets the activity
        // close.
        if (mFabMenuAdd.isExpanded()) {
            mFabMenuAdd.collapse();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and may touch views
     * directly.
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case BROADCAST_REFRESH_TASK_CENTER:
                    initData();
                    break;

                case BROADCAST_REFRESH_TASK_COUNT:
                    updateTaskCount();
                    break;

                default:
                    break;
            }
        }
    }
}
