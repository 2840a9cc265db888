/*
 * Shows a project's stages as paged, draggable columns of tasks and hands the user's edits to the
 * injected presenter. Loading is lazy: initData does nothing until the fragment first becomes
 * visible. loadData then refills mProjectBoards, the list passed to the pager controller at setup.
 * Drag callbacks record where a page or task move started and ended, and onDragEnded sends one
 * request per move and clears those indices. Failure callbacks undo the local change, and
 * event-bus subscriptions keep the list in step with tasks created, deleted or changed elsewhere.
 */
package com.lorbedor.presentation.ui.task;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigfat.library.DotsView;
import com.cocosw.bottomsheet.BottomSheet;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorbedor.R;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.util.TaskCreateOptions;
import com.lorbedor.presentation.biz.TaskBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.draggedViewpager.utils.MDA_DraggedViewPagerController;
import com.lorbedor.presentation.ui.task.draggedViewpager.utils.MDA_DraggedViewPagerListener;
import com.lorbedor.presentation.ui.task.draggedViewpager.utils.OnPageSelectedListener;
import com.lorbedor.presentation.ui.task.draggedViewpager.utils.PageDragSetting;
import com.lorbedor.presentation.ui.task.draggedViewpager.view.MDA_DraggedViewPager;
import com.lorbedor.presentation.ui.task.draggedViewpager.view.MDA_PageListLayout;
import com.lorbedor.presentation.ui.task.event.EventTaskCreated;
import com.lorbedor.presentation.ui.task.event.EventTaskDeleted;
import com.lorbedor.presentation.ui.task.event.EventTaskModified;
import com.lorbedor.presentation.ui.task.model.PresentationProjectBoard;
import com.lorbedor.presentation.ui.task.presenter.IProjectDetailTaskBoardViewPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectDetailTaskBoardView;
import com.lorbedor.presentation.ui.task.view.util.TaskDialogs;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.AnimUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;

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
public class ProjectDetailTaskBoardViewFragment extends BaseFragmentV2 implements IProjectDetailTaskBoardView {

    /**
     * projectId and companyId are required arguments filled by Bundler.inject in initInjector and
     * kept in the saved instance state.
     */
    @Arg
    @Required(true)
    @State
    String projectId;
    @Arg
    @Required(true)
    @State
    String companyId;
    @BindView(R.id.dvp_frag_task_project_section_view)
    MDA_DraggedViewPager mViewpager;
    @BindView(R.id.dv_frag_task_project_section_view_dvp)
    DotsView mDotView;
    @BindView(R.id.ll_frag_task_project_section_view_dvp)
    LinearLayout mSectionView;
    @BindView(R.id.rl_frag_task)
    RelativeLayout mRlFragTask;
    @BindView(R.id.fab_add_task_stage)
    FloatingActionButton mFabAddTaskStage;
    @BindView(R.id.fab_add_task)
    FloatingActionButton mFabAddTask;
    @BindView(R.id.fam_task)
    FloatingActionsMenu mFamTask;
    @BindView(R.id.v_cover)
    View mVCover;
    /**
     * Injected by the Dagger component in initInjector; the project detail and current user read
     * throughout this class come from it.
     */
    @Inject
    IProjectDetailTaskBoardViewPresenter mPresenter;

    /**
     * One entry per stage column; loadData clears and refills it in place, so the reference handed
     * to the controller in setView is the one being updated.
     */
    private ArrayList<PresentationProjectBoard> mProjectBoards = new ArrayList<>();
    /**
     * True until the fragment first becomes visible; while true, initData skips loading.
     */
    private boolean mIsLazyLoad = true;

    /**
     * Pending page move: old holds the first from-position of the drag, new the latest
     * to-position, and -1 means nothing pending. The item fields below do the same for a task, by
     * page and index.
     */
    private int mOldPageIndex = -1;
    private int mNewPageIndex = -1;
    private int mOldItemPageIndex = -1;
    private int mNewItemPageIndex = -1;
    private int mOldItemIndex = -1;
    private int mNewItemIndex = -1;
    /**
     * Item move last sent to the server, kept for rolling back after onDragEnded resets the above.
     */
    private int mSentOldItemPageIndex = -1;
    private int mSentNewItemPageIndex = -1;
    private int mSentOldItemIndex = -1;
    private int mSentNewItemIndex = -1;

    /**
     * Set in loadData; gates the add-stage button, the stage menu icon and page dragging.
     */
    private boolean hasPermission;
    private MDA_DraggedViewPagerController<PresentationProjectBoard, Task> controller;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_detail_board_view;
    }

    @Override
    protected void initInjector() {
        DaggerTaskComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    /**
     * Does nothing until setUserVisibleHint has switched lazy loading off, so calls made before
     * the fragment is first shown load nothing.
     */
    @Override
    protected void initData() {
        if (!mIsLazyLoad) {
            mPresenter.getAllTasksOfProject(projectId, companyId);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible call triggers a load here; after that, mIsLazyLoad stays false
        // and reloads come through refreshData or the created-task event.
        if (isVisibleToUser && mIsLazyLoad) {
            mIsLazyLoad = false;
            initData();
        }
    }

    @Override
    public void refreshData() {
        initData();
    }

    @Override
    public void loadData(List<PresentationProjectBoard> projectBoards) {
        // Reads the project detail from the presenter, so the presenter must hold it before
        // calling back here.
        ProjectDetail projectDetail = mPresenter.getProjectDetail();
        int permission = projectDetail.permission;
        // Only permission codes 5 and 8 set hasPermission; with any other value the add-stage
        // button is hidden.
        hasPermission = permission == 5 || permission == 8;
        if (!hasPermission) {
            mFabAddTaskStage.setVisibility(View.GONE);
        }

        // Cleared and refilled in place rather than reassigned, keeping the same list object the
        // controller was given.
        if (mProjectBoards != null && mProjectBoards.size() > 0) {
            mProjectBoards.clear();
        }

        if (mProjectBoards != null) {
            mProjectBoards.addAll(projectBoards);
        }

        refreshView();

        // Runs after refreshView because it may drop the placeholder page and refresh again.
        checkNewPage();
    }

    @Override
    protected void setView() {
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers only run
        // while the view exists.
        MDEventBus.getBus().register(this);
        // Expanding the floating menu fades in the cover view; tapping the cover collapses the
        // menu, which fades it out again.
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
        RxViewUtil.clicks(mFabAddTask).subscribe(new Action1<Void>() {
            @Override
            public void call(final Void aVoid) {
                // Uses the stage of the current page, but the page with stage id -2 is passed on
                // as no stage at all.
                ProjectBoard stage = mProjectBoards.get(mViewpager.getCurrentPage());
                if (stage.stage_id.equals("-2"))
                    stage = null;

                String mineCompanyId;
                // An empty project_id falls back to the literal project_mine as the company id
                // given to the create screen.
                if (TextUtils.isEmpty(mPresenter.getProjectDetail().project_id)) {
                    mineCompanyId = "project_mine";
                } else {
                    mineCompanyId = mPresenter.getProjectDetail().project_id;
                }
                // The same class and projectId given here are what onOutSideCreateTaskSuccess
                // checks incoming created-task events against.
                Bundler.taskCreateActivity(2, ProjectDetailTaskBoardViewFragment.class, projectId)
                        .mCompanyId(mineCompanyId)
                        .mFolder(mPresenter.getProjectDetail())
                        .mStage(stage)
                        .start(getActivity());

                mFamTask.collapse();
            }
        });

        RxViewUtil.clicks(mFabAddTaskStage).subscribe(new Action1<Void>() {
            @Override
            public void call(final Void aVoid) {
                showAddStageDialog();
                mFamTask.collapse();
            }
        });

        RxViewUtil.clicks(mVCover).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mFamTask.collapse();
            }
        });

        mViewpager.setDraggedViewPagerListener(new MDA_DraggedViewPagerListener() {
            @Override
            public void onDragStarted() {

            }

            @Override
            public void onDragEnded() {

                // 编辑stage排序
                if (mOldPageIndex != mNewPageIndex) {
                    // Sent only if the page ended elsewhere. E.g. dragging stage 0 past 1 to 2
                    // gives swaps (0,1) and (1,2), leaving old 0 and new 2, and sends sort value
                    // "3", the new index plus one.
                    mPresenter.modifyProjectBoard(mOldPageIndex,
                            mNewPageIndex,
                            mPresenter.getProjectDetail().folder_id,
                            mProjectBoards.get(mNewPageIndex).stage_id,
                            null,
                            String.valueOf(mNewPageIndex + 1),
                            mPresenter.getProjectDetail().project_id);
                    // Reset to -1 so the next drag's first swap sets a fresh origin.
                    mOldPageIndex = -1;
                    mNewPageIndex = -1;
                }

                // 移动task所属stage
                if (mOldItemPageIndex != mNewItemPageIndex) {
                    mSentOldItemPageIndex = mOldItemPageIndex;
                    mSentNewItemPageIndex = mNewItemPageIndex;
                    mSentOldItemIndex = mOldItemIndex;
                    mSentNewItemIndex = mNewItemIndex;
                    // The task id is read at the destination in mProjectBoards; e.g. a task
                    // dropped at page 1 index 0 sends page 1's stage_id and the id of that page's
                    // task 0.
                    mPresenter.updateTaskStage(mPresenter.getProjectDetail().folder_id, mProjectBoards.get(mNewItemPageIndex).stage_id, mProjectBoards.get(mNewItemPageIndex).tasks.get(mNewItemIndex).task_id, companyId);
                    mOldItemPageIndex = -1;
                    mNewItemPageIndex = -1;
                    mOldItemIndex = -1;
                    mNewItemIndex = -1;
                }
            }

            @Override
            public void onPageSwapped(int fromPosition, int toPosition) {
                // Only the first from-position of a drag is kept, so a chain of swaps is reported
                // as one move from start to end.
                if (mOldPageIndex == -1) {
                    mOldPageIndex = fromPosition;
                }
                mNewPageIndex = toPosition;
            }

            @Override
            public void onItemMoved(int fromPageIndex, int fromItemIndex, int toPageIndex, int toItemIndex) {
                // As with pages, the origin is fixed by the first move and the destination follows
                // each later move.
                if (mOldItemPageIndex == -1) {
                    mOldItemPageIndex = fromPageIndex;
                    mOldItemIndex = fromItemIndex;
                }
                mNewItemPageIndex = toPageIndex;
                mNewItemIndex = toItemIndex;
            }
        });

        mViewpager.setOnPageSelectedListener(new OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dot indicator on the selected page.
                mDotView.setCurrent(position);
            }
        });

        // The controller receives the list and three layout ids and calls bindItemData and
        // bindPageData below to fill the views it inflates.
        controller = new MDA_DraggedViewPagerController<PresentationProjectBoard, Task>(mProjectBoards, R.layout.item_stage, R.layout.item_stage_task, R.layout.project_board_new_page_view) {
            @Override
            public void bindItemData(View item, int pageIndex, int itemIndex) {
                // Looks the task up through controller.getData() by page and item index; tapping
                // the task opens its detail screen by task id.
                final Task task = controller.getData().get(pageIndex).getData().get(itemIndex);
                TextView title = (TextView) item.findViewById(R.id.tv_item_stage_task_title);
                View vColor = item.findViewById(R.id.v_item_stage_task_color);
                title.setText(task.task_name);
                vColor.setBackgroundColor(TaskBiz.getTaskColor(task.color));
                RxViewUtil.clicks(item).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Bundler.taskDetailActivity(task.task_id).
                                start(getActivity());
                    }
                });
            }

            @Override
            public void bindPageData(View item, final int pageIndex) {
                final PresentationProjectBoard projectBoard = controller.getData().get(pageIndex);
                TextView tvTitle = (TextView) item.findViewById(R.id.tv_item_stage_title);
                ImageView imgMenu = (ImageView) item.findViewById(R.id.img_item_stage_menu);
                LinearLayout rlAddTask = (LinearLayout) item.findViewById(R.id.rl_item_stage_add_task);
                ScrollView scrollView = (ScrollView) item.findViewById(R.id.dvp_scroll_view);
                LinearLayout titleLayout = (LinearLayout) item.findViewById(R.id.title);

                // A board flagged isNewPage, whose scroll view holds an MDA_PageListLayout, is
                // turned into a flat, transparent card with no title or add-task row.
                if (projectBoard.isNewPage && (scrollView.getChildAt(0) instanceof MDA_PageListLayout)) {
                    ((MDA_PageListLayout) scrollView.getChildAt(0)).setNewPage(true);
                    rlAddTask.setVisibility(View.GONE);
                    titleLayout.setVisibility(View.GONE);
                    ((CardView) item).setCardBackgroundColor(Color.TRANSPARENT);
                    ((CardView) item).setCardElevation(0);
                }

                // The menu icon shows only with permission, and a tap is acted on only when its
                // page is the current one; taps on any other page are ignored.
                imgMenu.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
                RxViewUtil.clicks(imgMenu).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (pageIndex == mViewpager.getCurrentPage()) {
                            showBoardBottomSheet(pageIndex);
                        }
                    }
                });

                RxViewUtil.clicks(rlAddTask).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showAddTaskDialog(projectBoard, pageIndex);
                    }
                });
                tvTitle.setEnabled(false);
                tvTitle.setText(projectBoard.stage_name);

                // A stage with id -1 gets no add-task row or menu and shows its bottom view; this
                // runs after the visibility set above, so it overrides the permission check.
                if (projectBoard.stage_id.equals("-1")) {
                    rlAddTask.setVisibility(View.GONE);
                    imgMenu.setVisibility(View.GONE);
                    item.findViewById(R.id.v_item_stage_bottom).setVisibility(View.VISIBLE);
                }
            }
        };

        controller.setNewPageListener(new MDA_DraggedViewPagerController.NewPageClickListener() {
            @Override
            public void OnClick() {
                // Passes 2 as the third argument, the same value showAddStageDialog sends when its
                // first choice (position 0) is picked.
                new DialogBuilder(getActivity())
                        .title(R.string.task_project_stage_enter_title)
                        .input("", "", false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                mPresenter.addProjectBoard(projectId,
                                        input.toString().trim(),
                                        2,
                                        companyId);
                                dialog.dismiss();
                            }
                        }).show();
            }
        });

        mViewpager.setController(controller);
        // Stage -1 pages can be neither dragged nor swiped; every other page can always be swiped
        // but dragged only with permission.
        mViewpager.setPageDragSetting(new PageDragSetting() {
            @Override
            public boolean canBeDragged(int pageIndex) {
                if (controller.getData().get(pageIndex).stage_id.equals("-1")) {
                    return false;
                }
                return hasPermission;
            }

            @Override
            public boolean canBeSwiped(int pageIndex) {
                return !controller.getData().get(pageIndex).stage_id.equals("-1");
            }
        });

        // Sized from whatever the list holds now; loadData resizes it again through refreshView.
        mDotView.setCount(mProjectBoards.size());
        mDotView.setColorSelected(util().res().getColor(R.color.blue_lorbedor_sky));
    }

    @Override
    public void showAddTaskDialog(final PresentationProjectBoard projectBoard, final int pageIndex) {
        new DialogBuilder(getActivity())
                .title(R.string.task_enter_task_title)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Hides the soft keyboard however the dialog closes, using mSectionView as
                        // the anchor view.
                        KeyBoardUtils.hideKeyboard(mSectionView);
                    }
                })
                .input("", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Only ids are filled in: the company, the current user as charge user,
                        // the project folder and the tapped page's stage; the board and page index
                        // go to the presenter alongside.
                        TaskCreateOptions data = new TaskCreateOptions();
                        data.title = input.toString().trim();
                        data.company = new Company();
                        data.company.companyId = companyId;
                        data.chargeUser = new Contact();
                        data.chargeUser.contactId = mPresenter.getCurUser().contactId;
                        data.folder = new ProjectDetail();
                        data.folder.folder_id = mPresenter.getProjectDetail().folder_id;
                        data.stage = new ProjectBoard();
                        data.stage.stage_id = projectBoard.stage_id;

                        mPresenter.createTask(projectBoard, data, pageIndex);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Re-renders the pages from the data and resizes the dot indicator; call it after any change
     * to mProjectBoards.
     */
    public void refreshView() {
        mViewpager.notifyDataSetChanged();
        mDotView.setCount(mProjectBoards.size());
    }

    /**
     * 显示编辑面板 :编辑／增加／ 删除列表
     */
    private void showBoardBottomSheet(final int position) {
        // Opened only for the current page; position is that page's index into mProjectBoards.
        new BottomSheet.Builder(getActivity())
                .sheet(R.menu.menu_sheet_edit_board_three_option)
                .listener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    @Instrumented
                    public boolean onMenuItemClick(MenuItem item) {
                        VdsAgent.onMenuItemClick(this, item);
                        // Edit renames through a dialog prefilled with the current name, delete
                        // sends at once with no confirmation, and add sends position + 2, e.g. 3
                        // when opened on page 1.
                        switch (item.getItemId()) {
                            case R.id.menu_sheet_edit: {
                                new DialogBuilder(getActivity())
                                        .title(R.string.task_project_title)
                                        .input("", mProjectBoards.get(position).stage_name, false, new MaterialDialog.InputCallback() {
                                            @Override
                                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                                mPresenter.modifyProjectBoardName(position,
                                                        mPresenter.getProjectDetail().folder_id,
                                                        mProjectBoards.get(position).stage_id,
                                                        input.toString(),
                                                        mPresenter.getProjectDetail().project_id);
                                                dialog.dismiss();
                                            }
                                        }).show();
                                break;
                            }
                            case R.id.menu_sheet_delete: {
                                mPresenter.deleteProjectBoard(mPresenter.getProjectDetail().folder_id,
                                        mProjectBoards.get(position).stage_id,
                                        position,
                                        mPresenter.getProjectDetail().project_id);
                                break;
                            }
                            case R.id.menu_sheet_add_board: {
                                new DialogBuilder(getActivity())
                                        .title(R.string.task_project_stage_enter_title)
                                        .input("", "", false, new MaterialDialog.InputCallback() {
                                            @Override
                                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                                mPresenter.addProjectBoard(mPresenter.getProjectDetail().folder_id,
                                                        input.toString().trim(),
                                                        position + 2,
                                                        companyId);
                                            }
                                        }).show();
                                break;
                            }
                        }
                        // Returns false for every item.
                        return false;
                    }
                })
                .show();
    }

    @Override
    public void onModifyBoardFailed(int currentIndex, int targetIndex) {
        // Swaps the page back step by step to undo the local drag after the server rejects it.
        int step = currentIndex < targetIndex ? 1 : -1;
        // E.g. current 1, target 3: step is 1, so it swaps (3,2) and then (2,1), carrying the page
        // at 3 back to 1; equal indices do nothing.
        for (int i = targetIndex; i != currentIndex; i -= step) {
            controller.swapPages(i, i - step);
        }
    }

    @Override
    public void onModifyBoardNameSuccess(int pageIndex, String modifyName) {
        // Only the name changes, so the pages are re-rendered while the dot count stays the same.
        mProjectBoards.get(pageIndex).stage_name = modifyName;
        mViewpager.notifyDataSetChanged();
        mDotView.setCount(mProjectBoards.size());
    }

    @Override
    public void onCreateTaskSuccess(PresentationProjectBoard projectBoard, Task response, int pageIndex) {
        // Appends at the end of the page (index equals the board's current size) and scrolls
        // there; checkNewPage follows because the first stage may now hold a task.
        controller.addItem(pageIndex, projectBoard.getData().size(), response);
        mViewpager.scrollToPageBottom(pageIndex);
        checkNewPage();
    }

    /**
     * 当有新列表但是下面有任务的时候 移除一个“加列表”的view
     */
    private void checkNewPage() {
        // Drops the placeholder only in the two-page case, a stage plus a -2 page, once that stage
        // has a task. E.g. [stage A with 1 task, -2] becomes [stage A].
        boolean needToDelete = false;
        if (mProjectBoards.size() == 2 && mProjectBoards.get(1).stage_id.equals("-2"))
            if (mProjectBoards.get(0).tasks.size() > 0)
                needToDelete = true;

        if (needToDelete) {
            mProjectBoards.remove(1);
            refreshView();
        }
    }

    /**
     * 添加列表dialog
     */
    private void showAddStageDialog() {
        // When the trailing -2 page is present, the count passed to stageNames leaves it out, so
        // the choices end at the last real stage.
        boolean hasNewPage = mProjectBoards.size() == 2 && mProjectBoards.get(1).stage_id.equals("-2");
        new MaterialDialog.Builder(getActivity())
                .title(R.string.task_select_stage_create)
                .items(TaskDialogs.stageNames(mProjectBoards, hasNewPage ? mProjectBoards.size() - 1 : mProjectBoards.size()))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, final int position, CharSequence text) {
                        new DialogBuilder(getActivity())
                                .input("", "", false, new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                        // Choosing position p sends p + 2; the list dialog is
                                        // cancelled right away, before the name dialog is
                                        // answered.
                                        mPresenter.addProjectBoard(projectId,
                                                input.toString().trim(),
                                                position + 2,
                                                companyId);
                                    }
                                }).show();
                        dialog.cancel();
                    }
                }).show();
    }

    @Override
    public void onEditTaskStageFailed() {
        showMsg(R.string.task_task_move_fail);
        // Moves the task from its sent destination back to its sent origin, because onDragEnded
        // already reset the live indices.
        controller.moveItem(mSentNewItemPageIndex, mSentNewItemIndex, mSentOldItemPageIndex, mSentOldItemIndex);
    }

    @Subscribe
    public void onOutSideCreateTaskSuccess(EventTaskCreated event) {
        // Reloads the whole board only for events matching this class and project.
        if (event.check(ProjectDetailTaskBoardViewFragment.class, projectId)) {
            initData();
        }
    }

    private void showCover() {
        // Animates only from the opposite state, so repeated expand or collapse callbacks do not
        // restart the fade.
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
    public void onDestroyView() {
        // Unregisters before the view goes away, matching the register in setView.
        MDEventBus.getBus().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onTaskDeleteEvent(EventTaskDeleted event) {
        // Removes the first task with a matching id and returns at once, so the enhanced for loop
        // never continues over the list it just changed.
        for (PresentationProjectBoard projectBoard : mProjectBoards) {
            for (Task task : projectBoard.tasks) {
                if (TextUtils.equals(task.task_id, event.taskId)) {
                    projectBoard.tasks.remove(task);
                    refreshView();
                    return;
                }
            }
        }
    }

    @Subscribe
    public void onTaskModifyEvent(EventTaskModified event) {
        for (PresentationProjectBoard projectBoard : mProjectBoards) {
            // remove matches by Task equality; a found task is replaced by the event's instance at
            // the end of that stage's list, then the view refreshes.
            if (projectBoard.tasks.remove(event.task)) {
                projectBoard.tasks.add(event.task);
                refreshView();
                return;
            }
        }
    }
}
