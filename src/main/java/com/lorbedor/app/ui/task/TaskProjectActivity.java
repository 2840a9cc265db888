/*
 * Hosts one project folder in a two-page ViewPager, with a list view at index 0 and a stage view
 * at index 1, each a fragment that loads its own data. Startup binds the views, sets the spinner,
 * tab line and pager adapter, and attaches listeners. It then resolves the folder from the intent
 * and asks FolderRepository for its details. initData loads data only for the tasks whose access
 * level passes its check; other tasks open an apply screen and close this one. The stage list
 * stored through setData feeds the two create buttons, and the cover view and back key collapse
 * the floating button menu.
 */
package com.lorbedor.app.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.lorbedor.R;
import com.lorbedor.app.api.FolderRepository;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.Folder;
import com.lorbedor.app.models.Stage;
import com.lorbedor.app.ui.DetailActivity;
import com.lorbedor.app.utils.UIUtil;
import com.lorbedor.app.utils.UmengBuryUtil;
import com.lorbedor.app.views.TaskProjectViewPager;
import com.dalteza.assist.Toastor;

import java.util.ArrayList;

public class TaskProjectActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = TaskProjectActivity.class.getSimpleName();
    /**
     * Public and static, so this one value is shared across the class and not per activity.
     */
    public static int pageSize = 20;

    TaskProjectViewPager vpProject;
    private View layoutFailed;
    private LinearLayout llListView;
    ImageView imgListView;
    TextView tvListView;
    View vTabLine;
    private LinearLayout llStageView;
    ImageView imgStageView;
    TextView tvSectionView;
    private FloatingActionsMenu mfabMenuAdd;
    FloatingActionButton fabCreateStage;
    private FloatingActionButton fabCreateTask;
    private View vCover;

    /**
     * Both stay null until assigned elsewhere, so every use in this class checks them first.
     */
    TaskProjectListViewFragment taskProjectListViewFragment;
    TaskProjectStageViewFragment taskProjectStageViewFragment;

    /**
     * Passes the whole folder, whereas the overload below passes only its id and onCreate builds a
     * folder holding just that id.
     */
    public static void actionStart(Context context, Folder folder) {
        Intent i = new Intent(context, TaskProjectActivity.class);
        i.putExtra("folder", folder);
        context.startActivity(i);
    }

    public static void actionStart(Context context, String folderId){
        Intent i = new Intent(context, TaskProjectActivity.class);
        i.putExtra("folderId", folderId);
        context.startActivity(i);
    }

    public TaskProjectListViewFragment getTaskProjectListViewFragment() {
        return taskProjectListViewFragment;
    }

    public TaskProjectStageViewFragment getTaskProjectStageViewFragment() {
        return taskProjectStageViewFragment;
    }

    Folder folder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_project);
        // Views are bound and listeners set before the folder is read, so setListener's
        // onPageSelected(0) call does not depend on the folder.
        bindView();
        initView();
        setListener();
        folder = (Folder) getIntent().getSerializableExtra("folder");
        // The fallback makes folder non-null here, which initFolderDetailData needs to read its
        // id; a missing "folderId" extra leaves that id null.
        if (folder == null){
            String folderId = getIntent().getStringExtra("folderId");
            folder = new Folder();
            folder.setId(folderId);
        }

        initFolderDetailData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can change view widths, so the tab line is placed again.
        initTabLine();
    }

    private void bindView() {
        vpProject = (TaskProjectViewPager) findViewById(R.id.vp_frag_task_project);
        layoutFailed = findViewById(R.id.layout_null);
        llListView = (LinearLayout) findViewById(R.id.ll_frag_task_project_list_view);
        imgListView = (ImageView) findViewById(R.id.img_frag_task_project_list_view);
        tvListView = (TextView) findViewById(R.id.tv_frag_task_project_list_view);
        vTabLine = findViewById(R.id.v_frag_task_project_tabline);
        llStageView = (LinearLayout) findViewById(R.id.ll_frag_task_project_stage_view);
        imgStageView = (ImageView) findViewById(R.id.img_frag_task_project_stage_view);
        tvSectionView = (TextView) findViewById(R.id.tv_frag_task_project_section_view);
        mfabMenuAdd = (FloatingActionsMenu) findViewById(R.id.fam_frag_task_project);
        fabCreateStage = (FloatingActionButton) findViewById(R.id.fab_frag_task_project_create_stage);
        fabCreateTask = (FloatingActionButton) findViewById(R.id.fab_frag_task_project_create_task);
        vCover = findViewById(R.id.v_cover);
    }

    @Override
    public void initView() {
        initToolBar();
        initSpinner(R.array.task_project_list_view_drop_down_list, new SpinnerItemSelectedCallback(this));
        initTabLine();
        vpProject.setAdapter(new TaskProjectPagerAdapter(this, getSupportFragmentManager()));
    }

    private void initTabLine() {
        // Posting defers the runnable to a later turn of the UI thread rather than running it
        // inside this call.
        vTabLine.post(new TabLineRunnable(this));
    }

    @Deprecated
    @Override
    public void initData() {
    }

    /**
     * Marks the list fragment stale so its next load is not skipped; nothing happens if the
     * fragment is not yet set.
     */
    public void resetListViewIsDataLoaded(){
        if (taskProjectListViewFragment != null){
            taskProjectListViewFragment.setDataLoaded(false);
        }
    }

    public void resetStageViewIsDataLoaded(){
        if (taskProjectStageViewFragment != null){
            taskProjectStageViewFragment.setDataLoaded(false);
        }
    }

    /**
     * Stages for the two create buttons; empty until setData runs, and while empty both buttons
     * show a toast and open nothing.
     */
    private ArrayList<Stage> data = new ArrayList<>();

    public void setData(ArrayList<Stage> data){
        // Copies the caller's elements into this list, so later changes to the caller's list do
        // not reach it.
        this.data.clear();
        this.data.addAll(data);
    }

    private void initFolderDetailData() {
        // The failure layout is hidden before the request so a retry starts with the normal view.
        showProgressDialog();
        layoutFailed.setVisibility(View.GONE);
        FolderRepository.getFolderDetail(folder.getId(),null,new ProjectDetailCallback(this));
    }

    public void initData(boolean isLoading, Stage stage) {
        // With no folder the details are fetched again; otherwise taskAuth must be 5, 6, 8 or 9 to
        // load, and any other value opens the apply screen and finishes.
        if (folder == null) {
            initFolderDetailData();

        } else if (folder.getTaskAuth() == 5 || folder.getTaskAuth() == 6 || folder.getTaskAuth() == 8 || folder.getTaskAuth() == 9){

            // Only the visible page loads now; the other is marked not loaded so it reloads later.
            switch (vpProject.getCurrentItem()) {
                case 0:
                    if (taskProjectListViewFragment != null) {
                        taskProjectListViewFragment.loadData(isLoading, stage);
                    }
                    if (taskProjectStageViewFragment != null) {
                        taskProjectStageViewFragment.setDataLoaded(false);
                    }
                    break;
                case 1:
                    if (taskProjectStageViewFragment != null) {
                        taskProjectStageViewFragment.loadData(isLoading, stage);
                    }
                    if (taskProjectListViewFragment != null) {
                        taskProjectListViewFragment.setDataLoaded(false);
                    }
                    break;
            }
        } else {
            DetailActivity.actionStartTaskProjectApply(this, folder);
            finish();
        }
    }

    @Override
    public void setListener() {
        ViewPager.OnPageChangeListener onPageChangeListener = new ProjectPageChangeListener(this);
        vpProject.addOnPageChangeListener(onPageChangeListener);
        mfabMenuAdd.setOnFloatingActionsMenuUpdateListener(new FabMenuUpdateListener(this));
        llListView.setOnClickListener(this);
        llStageView.setOnClickListener(this);
        layoutFailed.setOnClickListener(this);
        fabCreateStage.setOnClickListener(this);
        fabCreateTask.setOnClickListener(this);
        vCover.setOnClickListener(this);
        // Calls the listener by hand so page 0 gets the selected state at startup, before the user
        // swipes.
        onPageChangeListener.onPageSelected(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_cover:
                // Tapping the cover only collapses the menu.
                mfabMenuAdd.collapse();
                break;
            case R.id.ll_frag_task_project_list_view:
                vpProject.setCurrentItem(0, true);
                break;
            case R.id.ll_frag_task_project_stage_view:
                vpProject.setCurrentItem(1, true);
                break;
            case R.id.fab_frag_task_project_create_stage:
                UmengBuryUtil.bury("project_plus_task");
                mfabMenuAdd.collapse();
                if (data != null && data.size() > 0) {
                    ArrayList<Stage> arr = new ArrayList<>();
                    for(Stage stage : data) {
                        // Stages with id "1" are left out of the choices; with stages "1", "3" and
                        // "4" the dialog lists two.
                        if(!"1".equals(stage.getStageID())) {
                            arr.add(stage);
                        }
                    }
                    new MaterialDialog.Builder(this)
                            .title(R.string.task_select_stage_create)
                            .adapter(new StageSelectAdapter(this, this, arr.size(), arr), new StageSelectItemListener(this))
                            .show();
                }else{
                    Toastor.showSingletonToast(App.getContext(), R.string.data_is_not_finish_loaded);
                }
                break;
            case R.id.fab_frag_task_project_create_task:
                UmengBuryUtil.bury("project_plus_create_task");
                mfabMenuAdd.collapse();
                if (data != null && data.size() > 0) {
                    ArrayList<Stage> arr = new ArrayList<>();
                    for(Stage stage : data) {
                        if(!"1".equals(stage.getStageID())) {
                            arr.add(stage);
                        }
                    }
                    // On the stage page the current stage page index is passed as well, when that
                    // pager exists; otherwise the call is the same as for the list page.
                    switch (vpProject.getCurrentItem()) {
                        case 0:
                            TaskCreateActivity.actionStart(this, TaskCreateActivity.TaskCreateType.Project, null, folder, arr);
                            break;
                        case 1:
                            if(taskProjectStageViewFragment != null && taskProjectStageViewFragment.getStagePager() != null) {
                                TaskCreateActivity.actionStart(this, TaskCreateActivity.TaskCreateType.Project, null, folder, arr, taskProjectStageViewFragment.getStagePager().getCurrentPage());
                            }else{
                                TaskCreateActivity.actionStart(this, TaskCreateActivity.TaskCreateType.Project, null, folder, arr);
                            }
                            break;
                        default:
                            TaskCreateActivity.actionStart(this, TaskCreateActivity.TaskCreateType.Project, null, folder, arr);
                            break;
                    }
                }else{
                    Toastor.showSingletonToast(App.getContext(), R.string.data_is_not_finish_loaded);
                }
                break;
            case R.id.layout_null:
                // Retrying from the failure layout reloads the current page with isLoading set and
                // no stage.
                initData(true, null);
                break;
        }
    }

    public void onSpinnerSelected(int position) {
        // Spinner choices go only to the list-view fragment.
        if (taskProjectListViewFragment != null) {
            taskProjectListViewFragment.onSpinnerSelected(position);
        }
    }

    public void addStage(String stageName, int position) {
        // Rejects empty or whitespace-only names; "  " trims to length 0 and shows the toast
        // without sending a request.
        if (TextUtils.isEmpty(stageName) || stageName.trim().length() <= 0) {
            Toastor.showSingletonToast(App.getContext(), R.string.task_project_stage_title_cant_be_null);
            return;
        }
        showProgressDialog();
        // The position is sent as a decimal string, e.g. 2 becomes "2".
        FolderRepository.addStage(folder.getId(),stageName,String.valueOf(position),new AddStageCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_project, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_task_project_edit:
                UmengBuryUtil.bury("project_setting");
                DetailActivity.actionStartTaskProjectCreateForResult(this, TaskProjectCreateFragment.TaskProjectCreateFragmentType.Edit, folder.getId());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For this request, RESULT_OK reloads, 10002 closes the activity, and 10001 replaces
            // the folder with the one in the result's extras.
            case 406:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        initData(true, null);
                        break;
                    case 10002:
                        finish();
                        break;
                    case 10001:
                        folder = (Folder) data.getSerializableExtra("folder");
                        break;
                }
                break;
            case 407:
                if (resultCode == Activity.RESULT_OK) {
                    initData(true, null);
                }
                break;
            case 401:
                if (resultCode == Activity.RESULT_OK) {
                    initData(true, null);
                }
                break;
        }
    }

    final void showCover() {
        // Each method checks visibility first so its animation starts only from the opposite
        // state, and a repeated call does nothing.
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
        // While the floating menu is open, back only collapses it; the next back press leaves the
        // activity.
        if (mfabMenuAdd.isExpanded()) {
            mfabMenuAdd.collapse();
        } else {
            super.onBackPressed();
        }
    }
}
