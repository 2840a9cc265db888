/*
 * Shows one project's tasks as a list grouped by stage boards, with pull-to-refresh, a floating
 * menu for adding tasks or stages, and sub-tasks that expand in place. initInjector injects
 * mPresenter and fills projectId and companyId, which bindPresenter then passes to
 * mPresenter.init. The presenter reports back through loadData, loadFinishData, addSubTasks and
 * onAddBoardSuccess. The first three rewrite the shared data list the adapter was built over and
 * then call refreshView. Event-bus subscriptions react to tasks created, deleted or modified on
 * other screens, either by editing data in place or by asking the presenter to fetch again.
 */
package com.lorbedor.presentation.ui.task;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cocosw.bottomsheet.BottomSheet;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.app.utils.DialogUtil;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.adapter.TaskListViewAdapter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.event.EventFinishProjectDetail;
import com.lorbedor.presentation.ui.task.event.EventTaskCreated;
import com.lorbedor.presentation.ui.task.event.EventTaskDeleted;
import com.lorbedor.presentation.ui.task.event.EventTaskModified;
import com.lorbedor.presentation.ui.task.presenter.IProjectDetailTaskFragmentPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectDetailTaskFragmentView;
import com.lorbedor.presentation.ui.task.view.util.TaskDialogs;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.AnimUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;
import in.workarounds.bundler.annotations.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

@RequireBundler
public class ProjectDetailTaskListViewFragment extends BaseFragmentV2 implements IProjectDetailTaskFragmentView {

    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;

    @BindView(R.id.rv_frag_task_project_list_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_frag_task_project_list_view_container)
    RelativeLayout llMain;

    @BindView(R.id.srl_frag_task_project_list_view)
    RefreshLayout srlMain; //下拉刷新布局

    @BindView(R.id.fab_add_task_stage)
    FloatingActionButton mFabAddTaskStage;

    @BindView(R.id.fab_add_task)
    FloatingActionButton mFabAddTask;

    @BindView(R.id.fam_task)
    FloatingActionsMenu mFamTask;

    /**
     * A cover view that is animated in while the floating menu is expanded; tapping it collapses
     * the menu.
     */
    @BindView(R.id.v_cover)
    View mVCover;

    private TaskListViewAdapter mAdapter;
    /**
     * This same list object is given to the adapter in initData, so it is only ever cleared and
     * refilled, never reassigned; a new list would not reach the adapter.
     */
    private ArrayList<ProjectBoard> data = new ArrayList<>();

    @Inject
    IProjectDetailTaskFragmentPresenter mPresenter;

    /**
     * Stays null until the first loadData or loadFinishData, and the create-task click handlers do
     * nothing while it is null.
     */
    private ProjectDetail mProjectDetail;

    /**
     * Passed to the presenter, used when starting task creation, and matched against
     * EventTaskCreated so that only this project's events trigger a reload.
     */
    @Arg
    @Required
    @State
    String projectId;

    @Arg
    @Required
    @State
    String companyId;


    /**
     * The deepest task level the adapter may expand; an expand click on a task at this level or
     * deeper shows a toast instead.
     */
    private static final int MAX_EXPAND_LEVEL = 10;
    public static final String TAG = ProjectDetailTaskListViewFragment.class.getSimpleName();

    private Dialog mLoadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_detail_task;
    }

    @Override
    protected void initInjector() {
        // Injection must happen here, before bindPresenter, because bindPresenter calls
        // mPresenter.init directly.
        DaggerTaskComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers only run
        // while the view exists.
        MDEventBus.getBus().register(this);
        // Fills projectId and companyId from the arguments or saved state, and bindPresenter reads
        // both.
        Bundler.inject(this);
    }

    @Override
    public void onDestroyView() {
        MDEventBus.getBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected IPresenter bindPresenter() {
        mPresenter.init(projectId, companyId);
        return mPresenter;
    }

    /**
     * Lists the names of the current stages; picking one opens a title prompt, and the trimmed
     * title goes to addProjectBoard with the picked row index plus 2, so choosing row 0 passes 2.
     */
    private void showStageAddDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.task_select_stage_create)
                .items(TaskDialogs.stageNames(data, data.size()))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, final int dialogPosition, CharSequence text) {
                        showStageTitleEnterDialog(getActivity(), "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog materialDialog, CharSequence charSequence) {
                                mPresenter.addProjectBoard(charSequence.toString().trim(), dialogPosition + 2);
                            }
                        });
                        // Closes the stage list while the title prompt stays open.
                        dialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Shows an input prompt prefilled with title and passes the raw text on to callback, which may
     * be null; the prompt is dismissed after every input.
     */
    public MaterialDialog showStageTitleEnterDialog(Activity context, String title, final MaterialDialog.InputCallback callback) {
        return DialogUtil.showInputDialog(context,
                context.getString(R.string.task_project_stage_enter_title),
                context.getString(R.string.task_project_stage_enter_title),
                title,
                context.getString(R.string.task_project_stage_title_cant_be_null),
                new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        String des = input.toString();
                        if (callback != null) callback.onInput(dialog, des);
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void setView() {
        setHasOptionsMenu(true);
        // A pull triggers a full reload, and loadData stops the spinner when the result arrives.
        srlMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getTasks();
            }
        });

        // Tapping the empty view opens task creation like the add-task button; when project_id is
        // empty, "project_mine" is sent as the company id instead.
        RxViewUtil.clicks(mEmptyView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mProjectDetail == null) return;
                Bundler.taskCreateActivity(2, ProjectDetailTaskListViewFragment.class, projectId)
                        .mCompanyId(TextUtils.isEmpty(mProjectDetail.project_id) ? "project_mine" : mProjectDetail.project_id)
                        .mFolder(mProjectDetail)
                        .start(getActivity());
            }
        });

        RxViewUtil.clicks(mVCover).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mFamTask.collapse();
            }
        });

        // Keeps the cover in step with the menu: it appears on expand and is hidden on collapse,
        // whether the collapse comes from the cover, a button or the menu itself.
        mFamTask.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                showCover();
            }

            @Override
            public void onMenuCollapsed() {
                hideCover();
            }
        });

        //添加任务
        RxViewUtil.clicks(mFabAddTask).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mProjectDetail == null) return;
                String companyId = TextUtils.isEmpty(mProjectDetail.project_id) ? "project_mine" : mProjectDetail.project_id;
                Bundler.taskCreateActivity(2, ProjectDetailTaskListViewFragment.class, projectId)
                        .mCompanyId(companyId)
                        .mFolder(mProjectDetail)
                        .start(getActivity());
                // Collapsing fires onMenuCollapsed, which hides the cover.
                mFamTask.collapse();
            }
        });

        //添加分组
        RxViewUtil.clicks(mFabAddTaskStage).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showStageAddDialog();
                mFamTask.collapse();
            }
        });
    }

    @Override
    protected void initData() {
        // Built over the shared data list, with 0 and MAX_EXPAND_LEVEL as its level bounds.
        mAdapter = new TaskListViewAdapter(getActivity(), data, 0, MAX_EXPAND_LEVEL);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SimpleItemAnimator animator = new DefaultItemAnimator();
        // Turning off change animations makes rows refresh in place, without DefaultItemAnimator's
        // cross-fade, on the frequent notifyDataSetChanged calls below.
        animator.setSupportsChangeAnimations(false);
        mRecyclerView.setItemAnimator(animator);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Task task = mAdapter.getItem(position);
                // A new task loses its new flag on first open, and a second full redraw is
                // scheduled one second later on top of the immediate one below.
                if (task.is_new_task) {
                    task.is_new_task = false;
                    srlMain.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    }, 1000);
                }
                Bundler.taskDetailActivity(task.task_id).start(getActivity());
                // Clears the unread count of the clicked row so the redraw below no longer shows
                // it.
                mAdapter.getData().get(position).new_message_count = 0;
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setOnRecyclerItemLongClickListener(new OnRecyclerItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                // Opens an action sheet for the task; both handled items only redraw the list, and
                // the listener returns false.
                final Task task = mAdapter.getItem(position);
                BottomSheet.Builder builder = new BottomSheet.Builder(getActivity());
                builder.sheet(R.menu.menu_sheet_option_task)
                        .title(getString(R.string.execute))
                        .listener(new MenuItem.OnMenuItemClickListener() {

                            @Override
                            @Instrumented
                            public boolean onMenuItemClick(MenuItem item) {
                                VdsAgent.onMenuItemClick(this, item);
                                switch (item.getItemId()) {
                                    case R.id.menu_sheet_star:
                                        mAdapter.notifyDataSetChanged();
                                        break;
                                    case R.id.menu_sheet_sign_finish:
                                        mAdapter.notifyDataSetChanged();
                                        break;
                                }
                                return false;
                            }
                        });

                // The titles are changed on the menu of the sheet that show() returns: item 0
                // reads "unfinish" when task_status is 1, and item 1 reads "unstar" for favorites.
                BottomSheet bottomSheet = builder.show();
                if (task.task_status == 1) {
                    bottomSheet.getMenu().getItem(0).setTitle(getString(R.string.task_dialog_unfinish));
                }

                if (task.is_favorite) {
                    bottomSheet.getMenu().getItem(1).setTitle(getString(R.string.file_node_unstar));
                }

                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
        mAdapter.setOnItemExpandClick(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Leaf tasks are ignored. With the maximum at 10, a task at level 10 only gets the
                // toast. Otherwise sub-tasks that are not yet loaded are fetched behind the
                // loading dialog and then expanded by addSubTasks, while loaded ones are toggled
                // at once.
                Task task = mAdapter.getItem(position);
                //展开的是子任务
                if (!task.isLeaf()) {
                    //展开级别达到最大展开级别
                    if (task.getLevel() >= mAdapter.getMaxExpandLevel()) {
                        util().toastor().showToast("最多只能展开" + mAdapter.getMaxExpandLevel() + "级");
                    } else {
                        //子任务尚未加载时先请求，已加载则直接展开或收起
                        if (task.sub_tasks == null || task.sub_tasks.isEmpty()) {
                            showLoading();
                            mPresenter.getSubTasks(task, position);
                        } else {
                            mAdapter.expandOrCollapse(position);
                        }
                    }
                }
            }
        });
        mAdapter.setOnStageLoadMoreViewClickListenerListener(new TaskListViewAdapter.OnStageLoadMoreViewClickListener() {
            @Override
            public void onLoadMoreViewClick(ProjectBoard mProjectBoard) {
            }
        });
        //初始化数据
        mPresenter.getTasks();
    }

    public void onPageSelected() {
    }

    /**
     * Asks the adapter to rebuild its rows from data after data has been changed.
     */
    public void refreshView() {
        mAdapter.refreshTaskList();
    }

    @Override
    public void loadData(ProjectDetail projectDetail) {
        // Ends the pull-to-refresh spinner, whether or not this load came from a pull.
        if (srlMain.isRefreshing()) {
            srlMain.setRefreshing(false);
        }
        mProjectDetail = projectDetail;
        // data is cleared before the emptiness check; in the empty case the RecyclerView is just
        // hidden and the adapter is not refreshed.
        data.clear();
        if (mProjectDetail.stages == null || mProjectDetail.stages.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            data.addAll(mProjectDetail.stages);
            refreshView();
        }

        // Only permission values 5 and 8 keep the add-stage button; nothing here makes the button
        // visible again once it is hidden.
        boolean isGranted = mProjectDetail.permission == 5 || mProjectDetail.permission == 8;

        if (!isGranted) {
            mFabAddTaskStage.setVisibility(View.GONE);
        }
    }

    @Override
    public void addSubTasks(Task fatherTask, List<Task> subTasks, int position) {
        // The children are attached to the father task before expandOrCollapse runs at the same
        // position, so the toggle shows the new rows.
        mAdapter.addSubTasks(fatherTask, subTasks);
        mAdapter.expandOrCollapse(position);
    }

    /**
     * 筛选项目完成状态
     * 添加一个完成分组，将所有状态为完成的任务从其它分组中取出添加到该分组中
     */
    @Override
    public void loadFinishData(ProjectDetail projectDetail) {
        // mProjectDetail is replaced even when there are no stages, and in that case data and the
        // list stay as they were.
        mProjectDetail = projectDetail;
        ProjectBoard mFinishBoard = new ProjectBoard();
        mFinishBoard.tasks = new ArrayList<>();
        mFinishBoard.stage_name = getString(R.string.task_drop_down_list_finished);
        // The board is built locally, so it gets a fixed id of "-1".
        mFinishBoard.stage_id = "-1";

        if (mProjectDetail.stages != null && mProjectDetail.stages.size() != 0) {
            for (ProjectBoard board : mProjectDetail.stages) {
                // Finished tasks are added by reference and stay in their original boards of
                // mProjectDetail. For example, boards holding 3 and 2 tasks with one finished task
                // each give a single board of 2.
                for (Task mTask : board.tasks) {
                    if (mTask.task_status == 1) {
                        mFinishBoard.tasks.add(mTask);
                    }
                }
            }
            data.clear();
            // The finished board replaces every other board in data, so only finished tasks are
            // listed.
            data.add(mFinishBoard);
            refreshView();
        }
    }

    @Override
    public void onAddBoardSuccess(String projectId, int newItemPosition, String sb) {
        // The position and name arguments are ignored; the whole project is fetched again.
        mPresenter.getTasks();
    }

    @Override
    public void finishParentActivity() {
        // When detached, there is no activity to finish, so EventFinishProjectDetail is posted on
        // the bus for a subscriber to handle.
        if (getActivity() != null) {
            getActivity().finish();
        } else {
            EventFinishProjectDetail mEvent = new EventFinishProjectDetail();
            MDEventBus.getBus().post(mEvent);
        }
    }

    /**
     * 创建任务成功后触发
     */
    @Subscribe
    public void onOutSideCreateTaskSuccess(EventTaskCreated baseEvent) {
        // check matches the caller class and projectId given to taskCreateActivity, so creations
        // for other screens or projects are ignored.
        if (baseEvent.check(ProjectDetailTaskListViewFragment.class, projectId)) {
            mPresenter.getTasks();
        }
    }


    private void showCover() {
        // Animates only from GONE, so a repeated expand does not restart the show animation;
        // hideCover does the same for VISIBLE.
        if (mVCover.getVisibility() == View.GONE) {
            ObjectAnimator animator = AnimUtil.getCoverShowAnimator(mVCover);
            animator.start();
        }
    }

    private void hideCover() {
        if (mVCover.getVisibility() == View.VISIBLE) {
            ObjectAnimator animator = AnimUtil.getCoverHideAnimator(mVCover);
            animator.start();
        }
    }

    @Override
    public void showLoading() {
        // Built once and reused; it cannot be cancelled by the user, so it stays up until
        // hideLoading dismisses it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new MaterialDialog.Builder(this.getActivity())
                    .content(R.string.loading)
                    .contentGravity(GravityEnum.CENTER)
                    .progress(true, 0)
                    .autoDismiss(false)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .build();
        }
        // mLoadingDialog is non-null here, so the instanceof test holds and the dialog is shown
        // through VdsAgent.showDialog.
        Dialog loadingDialog = mLoadingDialog;
        if (!(loadingDialog instanceof Dialog)) {
            loadingDialog.show();
        } else {
            VdsAgent.showDialog(loadingDialog);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_filter, menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.menu_filter:
                // The filter item only works when the host activity implements
                // TaskFilterLayoutContainer; either way the call falls through to super.
                if (getActivity() instanceof TaskFilterFragment.TaskFilterLayoutContainer) {
                    ((TaskFilterFragment.TaskFilterLayoutContainer) getActivity()).showTaskFilterLayout();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onTaskDeleteEvent(EventTaskDeleted event) {
        // Removes the first task whose id matches, in whichever board holds it, and returns right
        // after the removal, so the modified list is never iterated again.
        for (ProjectBoard board : data) {
            for (Task task : board.tasks) {
                if (TextUtils.equals(task.task_id, event.taskId)) {
                    board.tasks.remove(task);
                    refreshView();
                    return;
                }
            }
        }
    }

    /**
     * 收到编辑任务事件，替换item数据
     */
    @Subscribe
    public void onTaskModifyEvent(EventTaskModified event) {
        for (ProjectBoard board : data) {
            for (Task task : board.tasks) {
                if (TextUtils.equals(task.task_id, event.task.task_id)) {
                    // The updated task is appended, so it moves to the end of its board rather
                    // than keeping its old position; returning at once avoids iterating a list
                    // that was just changed.
                    board.tasks.remove(task);
                    board.tasks.add(event.task);
                    refreshView();
                    return;
                }
            }
        }
    }
}
