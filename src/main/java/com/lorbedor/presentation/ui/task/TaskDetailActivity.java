/*
 * Shows a single task's details and lets the user edit them, serving as the ITaskDetailPresenter's
 * view. The presenter holds and changes the Task and drives the render* methods here, while this
 * activity turns clicks, dialogs and menu items into presenter calls, most of them guarded by the
 * presenter's can* checks. initInjector injects the presenter, fills mTaskId from the launch
 * arguments, hands that id to the presenter and registers on MDEventBus; setView builds the
 * comment/file/log tab pager and the click handlers; initData requests the data. Results from
 * other screens (rich editor, contact picker, parent-task and folder pickers, member page,
 * sub-task screens) come back as bus events, and each handler checks this class and the task
 * before acting. The options menu is rebuilt from the presenter's current task whenever status,
 * star, lock or notice changes, and finish posts the task so that other screens can update their
 * copies.
 */
package com.lorbedor.presentation.ui.task;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.app.views.BadgeView;
import com.lorbedor.app.views.SlidingTabLayout;
import com.lorbedor.app.views.StickyNavLayout;
import com.lorbedor.app.views.WrapLinearLayout;
import com.lorbedor.app.views.utils.WrapperLinearLayoutManager;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.local.TaskMember;
import com.lorbedor.presentation.biz.TaskBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.NewSendPostActivity;
import com.lorbedor.presentation.ui.schedule.widget.CircleView;
import com.lorbedor.presentation.ui.task.adapter.SubTaskAdapter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.event.EventLinkProjectSelected;
import com.lorbedor.presentation.ui.task.event.EventParentTaskSelected;
import com.lorbedor.presentation.ui.task.event.EventRichEditorResult;
import com.lorbedor.presentation.ui.task.event.EventTaskDeleted;
import com.lorbedor.presentation.ui.task.event.EventTaskMemberChanged;
import com.lorbedor.presentation.ui.task.event.EventTaskModified;
import com.lorbedor.presentation.ui.task.presenter.ITaskDetailPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.task.view.ITaskDetailView;
import com.lorbedor.presentation.ui.task.view.ITaskFileView;
import com.lorbedor.presentation.ui.task.view.ITaskLogView;
import com.lorbedor.presentation.ui.task.viewholder.SubTaskAddViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.SubTaskViewHolder;
import com.lorbedor.presentation.ui.task.view.util.TaskDialogs;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.MDRichEditor;
import com.lorbedor.presentation.util.view.SublimePickerFragment;
import com.lorbedor.presentation.util.view.groupmemberlayout.GroupMemberLayout;
import com.lorbedor.presentation.util.view.groupmemberlayout.GroupMemberLayoutAdapter;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.StringUtil;
import com.rengwuxian.materialedittext.MaterialEditText;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Action1;

@RequireBundler
public class TaskDetailActivity extends BaseActivityV2 implements ITaskDetailView{

    /**
     * Set by the Dagger component in initInjector. The current Task, all edits and the can*
     * permission checks are read from it.
     */
    @Inject
    ITaskDetailPresenter mPresenter;

    @BindView(R.id.id_stickynavlayout_topview) WrapLinearLayout mIdStickynavlayoutTopview;
    @BindView(R.id.id_stickynavlayout_indicator) SlidingTabLayout mIdStickynavlayoutIndicator;
    /**
     * Holds the comment, file and log tab pages. The indicator above it is attached to it in
     * setView.
     */
    @BindView(R.id.id_stickynavlayout_viewpager) ViewPager mIdStickynavlayoutViewpager;
    @BindView(R.id.snl) StickyNavLayout mSnl;
    @BindView(R.id.tv_finish_time)
    TextView mTvFinishTime;
    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.tv_charge_user)
    TextView mTvChargeUser;
    @BindView(R.id.ll_expire_date)
    LinearLayout mLlExpireDate;
    @BindView(R.id.tv_expire_date) TextView mTvExpireDate;
    @BindView(R.id.tv_folder) TextView mTvFolder;
    @BindView(R.id.tv_parent_task) TextView mTvParentTask;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.v_color)
    CircleView mVColor;
    @BindView(R.id.re_description) MDRichEditor mReDescription;
    /**
     * A tap on this view opens the description editor page, while the MDRichEditor underneath is
     * set to read-only in setView.
     */
    @BindView(R.id.v_editor_cover) View mVEditorCover;
    @BindView(R.id.fl_members) FrameLayout mFlMembers;
    @BindView(R.id.ll_members) LinearLayout mLlMembers;
    @BindView(R.id.ll_members_empty) LinearLayout mLlMembersEmpty;
    @BindView(R.id.tv_task_member_count) TextView mTvTaskMemberCount;
    @BindView(R.id.tv_un_approve) TextView mTvUnApprove;
    /**
     * Displays the number of members waiting for approval. renderMembers shows it only when
     * approval is allowed and at least one member is pending.
     */
    @BindView(R.id.tv_un_approve_count) BadgeView mTvUnApproveCount;
    @BindView(R.id.gml_members) GroupMemberLayout mGmlMembers;
    @BindView(R.id.rv_sub_task) RecyclerView mRvSubTask;
    @BindView(R.id.btn_permission_apply) Button mBtnPermissionApply;
    @BindView(R.id.rl_no_permission) RelativeLayout mRlNoPermission;
    @BindView(R.id.rl_comment) RelativeLayout mRlComment;
    @BindView(R.id.iv_star) ImageView mIvStar;

    /**
     * Tab titles. The array length sets the pager's page count, and getItem builds fragments for
     * positions 0, 1 and 2.
     */
    @BindArray(R.array.task_detail_tabs)
    String[] mTitles;
    /**
     * A required launch argument filled by Bundler.inject. It keys the presenter, the three tab
     * fragments and the rich-editor result check.
     */
    @Arg @Required
    String mTaskId;//任务详情的id

    private SubTaskAdapter mSubTaskAdapter;
    /**
     * The tab fragments are cached here when getItem creates them, so onTaskCommentDeleted can
     * refresh the file and log tabs. Each field stays null until its page is first created.
     */
    private ITaskCommentView mTaskCommentView;
    private ITaskFileView mTaskFileView;
    private ITaskLogView mTaskLogView;
    /**
     * Feeds the avatar strip in mGmlMembers. renderMembers gives it at most six members.
     */
    private GroupMemberLayoutAdapter<TaskMember> mMemberLayoutAdapter;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_task_detail;
    }

    @Override
    protected void initInjector() {
        DaggerTaskComponent//
                .builder()//
                .applicationComponent(getApplicationComponent())//
                .build()//
                .inject(this);
        // Must run before the next line; until Bundler.inject fills it, mTaskId is still null.
        Bundler.inject(this);
        mPresenter.setTaskId(mTaskId);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task_detail);
        // Each page's fragment is created once and kept in its field, so the same instance is
        // returned if getItem is asked again. Titles come straight from mTitles by position.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                switch (position){
                    case 0:
                        // The comment tab gets this activity as its deletion listener when it is
                        // first created, so deleting a comment refreshes the other tabs.
                        if(mTaskCommentView == null){
                            mTaskCommentView = Bundler.taskCommentFragment(mTaskId).create();
                            mTaskCommentView.setOnTaskCommentDeletedListener(TaskDetailActivity.this);
                        }
                        fragment = (Fragment) mTaskCommentView;
                        break;
                    case 1:
                        if(mTaskFileView == null){
                            mTaskFileView = Bundler.taskFileFragment(mTaskId).create();
                        }
                        fragment = (Fragment) mTaskFileView;
                        break;
                    case 2:
                        if(mTaskLogView == null){
                            mTaskLogView = Bundler.taskLogFragment(mTaskId).create();
                        }
                        fragment = (Fragment) mTaskLogView;
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }
        };

        // With three tabs, a limit of 3 keeps every tab page attached while swiping, so the cached
        // fragments keep their state.
        mIdStickynavlayoutViewpager.setOffscreenPageLimit(3);
        mIdStickynavlayoutViewpager.setAdapter(pagerAdapter);

        mIdStickynavlayoutIndicator.setSelectedIndicatorColors(util().res().getColor(R.color.blue_lorbedor_sky));
        mIdStickynavlayoutIndicator.setDefTabTextColor(util().res().getColor(R.color.text_sub));
        mIdStickynavlayoutIndicator.setSelectedTabTextColor(util().res().getColor(R.color.blue_lorbedor_sky));
        mIdStickynavlayoutIndicator.setCustomTabView(R.layout.task_detail_tab_view, R.id.task_detail_tab_tv_name);
        mIdStickynavlayoutIndicator.setBackgroundResource(R.color.bg_white);
        mIdStickynavlayoutIndicator.setViewPager(mIdStickynavlayoutViewpager);
        mIdStickynavlayoutIndicator.setDividerColors(Color.TRANSPARENT);
        mIdStickynavlayoutIndicator.setIndicatorDrawMode(4);

        // The description is displayed read-only on a transparent background. Editing goes through
        // the rich editor page opened from mVEditorCover.
        mReDescription.setEditable(false);
        mReDescription.setPlaceholder(util().res().getString(R.string.task_description));
        mReDescription.setEditorBackgroundColor(Color.TRANSPARENT);
        mReDescription.setBackgroundColor(Color.TRANSPARENT);
        mReDescription.setTextBackgroundColor(Color.TRANSPARENT);
        mReDescription.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        // Each avatar item is inflated without a parent, and displayAvatar casts the item view
        // itself to ImageView, so the root of item_group_member_avatar must be an ImageView.
        mMemberLayoutAdapter = new GroupMemberLayoutAdapter<TaskMember>(){
            @Override
            @SuppressLint("InflateParams")
            protected View generateItemView() {
                return LayoutInflater.from(TaskDetailActivity.this).inflate(R.layout.item_group_member_avatar, null);
            }

            @Override
            protected void displayAvatar(View itemView, TaskMember data) {
                ImageLoader.displayAvatar(TaskDetailActivity.this, data.avatar, (ImageView) itemView);
            }


        };
        mGmlMembers.setAdapter(mMemberLayoutAdapter);

        mRvSubTask.setLayoutManager(new WrapperLinearLayoutManager(this));
        mSubTaskAdapter = new SubTaskAdapter(false, null);
        mRvSubTask.setAdapter(mSubTaskAdapter);

        mSubTaskAdapter.setOnAddTaskItemClickListener(new SubTaskAddViewHolder.OnAddTaskItemClickListener() {
            @Override
            public void onAddTaskItemClick() {
                showSubTaskTitleInputDialog();
            }
        });
        // Tapping a sub-task opens a new detail screen for its task_id. Ticking its checkbox calls
        // toggleSubTaskStatus with the task only; isChecked is not passed on.
        mSubTaskAdapter.setOnSubTaskActionListener(new SubTaskViewHolder.OnSubTaskActionListener() {
            @Override
            public void onClick(int position) {
                Bundler.taskDetailActivity(mSubTaskAdapter.getItem(position).task_id)//
                        .start(TaskDetailActivity.this);
            }

            @Override
            public void onCheckedChanged(int position, boolean isChecked) {
                Task task = mSubTaskAdapter.getItem(position);
                mPresenter.toggleSubTaskStatus(task);
            }
        });

        // The avatar and the charge-user name open the same picker, and that picker returns early
        // unless canEntrust is true.
        RxViewUtil.clicks(mIvAvatar).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                gotoCharUserSelectPage();
            }
        });

        RxViewUtil.clicks(mTvChargeUser).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                gotoCharUserSelectPage();
            }
        });

        RxViewUtil.clicks(mLlExpireDate).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showDeadlinePickDialog();
            }
        });

        // The folder line opens the link-folder picker only when no folder is linked yet; once a
        // folder is linked, a tap here does nothing.
        RxViewUtil.clicks(mTvFolder).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(mPresenter.getTask().folder == null){
                    gotoLinkFolderPage();
                }
            }
        });

        // gotoParentTaskPage ignores the tap when there is no parent task, and
        // renderLinkParentTask hides this line in that case anyway.
        RxViewUtil.clicks(mTvParentTask).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                gotoParentTaskPage();
            }
        });

        RxViewUtil.clicks(mTvTitle).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showTitleInputDialog();
            }
        });

        RxViewUtil.clicks(mVEditorCover).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                gotoDescriptionEditPage();
            }
        });

        RxViewUtil.clicks(mFlMembers).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                gotoMembersPage();
            }
        });

        // This button sits in the no-permission layout shown by showNoPermissionView; the
        // presenter handles the access request.
        RxViewUtil.clicks(mBtnPermissionApply).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mPresenter.apply();
            }
        });

        // Opens the post composer in reply-to-task mode, passing the task id and this class as the
        // source screen.
        RxViewUtil.clicks(mRlComment).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.newSendPostActivity(NewSendPostActivity.SendType.REPLY_TASK, mPresenter.getTask().task_id, null, TaskDetailActivity.class)//
                        .start(TaskDetailActivity.this);
            }
        });

    }

    @Override
    protected void initData() {
        mPresenter.getData();
    }

    @Override
    public void renderTaskDetail(Task task) {
        mToolbar.setSubtitle(task.project_name);
        mSnl.setVisibility(View.VISIBLE);
        mRlComment.setVisibility(View.VISIBLE);
        mRlNoPermission.setVisibility(View.GONE);

        renderChargeUser(task);
        renderDeadline(task);
        renderLinkFolder(task);
        renderLinkParentTask(task);
        renderTitle(task);
        renderDescription(task);
        renderMembers(task);
        renderColor(task);
        renderSubTasks(task);
        renderStar(task);
        renderStatus(task);
    }

    @Override
    public void showNoPermissionView() {
        invalidateOptionsMenu();
        mSnl.setVisibility(View.GONE);
        mRlComment.setVisibility(View.GONE);
        mRlNoPermission.setVisibility(View.VISIBLE);
    }

    @Override
    public void showQueryingError(String msg) {
        Snackbar.make(mSnl, util().res().getString(R.string.task_get_detail_fail) + "\n" + msg, Snackbar.LENGTH_LONG)
                .setAction(R.string.retry, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        mPresenter.getData();
                    }
                })
                .show();
    }

    @Override
    public void onTaskCommentDeleted() {
        if(mTaskFileView != null){
            mTaskFileView.refresh();
        }
        if(mTaskLogView != null){
            mTaskLogView.refresh();
        }
    }

    @Override
    public void showTitleInputDialog() {
        if(!mPresenter.canEditTitle()) return;
        new DialogBuilder(this)//
                .title(R.string.task_enter_task_title)//
                .input("", mPresenter.getTask().task_name, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (!StringUtil.isBlank(input.toString())) {
                            mPresenter.editTitle(input.toString());
                        }
                    }
                })//
                .show();
    }

    @Override
    public void showSubTaskTitleInputDialog() {
        new DialogBuilder(this)//
                .title(R.string.enter_subtask_title)//
                .input("", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (!StringUtil.isBlank(input.toString())) {
                            mPresenter.addSubTask(input.toString());
                        }
                    }
                })//
                .show();
    }

    @Override
    public void gotoCharUserSelectPage() {
        if(!mPresenter.canEntrust()) return;
        ArrayList<Contact> chargeUser = new ArrayList<>();
        chargeUser.add(mPresenter.getTask().charge_user);
        Bundler.addressBookSelectActivity(1, TaskDetailActivity.class, mPresenter.getTask().task_id)//
                .mShieldContactList(chargeUser)//
                .start(this);
    }

    @Override
    public void gotoFolderPage() {
        if(mPresenter.getTask().folder != null){
            Bundler.projectDetailActivity(mPresenter.getTask().folder.folder_id).start(this);
        }
    }

    @Override
    public void gotoParentTaskPage() {
        if(mPresenter.getTask().parent_task != null){
            Bundler.taskDetailActivity(mPresenter.getTask().parent_task.task_id).start(this);
        }
    }

    @Override
    public void gotoDescriptionEditPage() {
        if(!mPresenter.canEditDescription()) return;
        Bundler.richEditorActivity(TaskDetailActivity.class, mTaskId)//
                .mContent(mPresenter.getTask().des)//
                .start(this);
    }

    @Override
    public void showTaskCopyDialog() {
        final SparseBooleanArray booleanArray = new SparseBooleanArray(6);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_task_copy, null);
        final MaterialEditText etTitle = (MaterialEditText) contentView.findViewById(R.id.et_dialog_task_copy_title);
        CheckBox cbDesc = (CheckBox) contentView.findViewById(R.id.cb_dialog_task_copy_desc);
        CheckBox cbFolderId = (CheckBox) contentView.findViewById(R.id.cb_dialog_task_copy_folder_id);
        CheckBox cbMembers = (CheckBox) contentView.findViewById(R.id.cb_dialog_task_copy_members);
        CheckBox cbDeadline = (CheckBox) contentView.findViewById(R.id.cb_dialog_task_copy_deadline);
        CheckBox cbSubtask = (CheckBox) contentView.findViewById(R.id.cb_dialog_task_copy_subtask);

        // Prefills the title as the task name, a hyphen and the localized copy word; for example,
        // a task named Report becomes Report- followed by that word.
        etTitle.append(mPresenter.getTask().task_name + "-" + util().res().getString(R.string.task_copy));

        final MaterialDialog dialog = new DialogBuilder(this)//
                .customView(contentView, true)//
                .title(R.string.menu_task_detail_copy)//
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String newTitle = etTitle.getText().toString();
                        mPresenter.copyTask(newTitle, booleanArray.get(0), booleanArray.get(1), booleanArray.get(2), booleanArray.get(3), booleanArray.get(4));
                    }
                })
                .show();
        // This subscription must come after show(), because the dialog variable is needed to reach
        // the positive button. textChangeEvents emits the current text at once, so the button
        // starts enabled for the prefilled title and disables whenever the title is blank.
        RxTextView.textChangeEvents(etTitle).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                String title = textViewTextChangeEvent.text().toString();
                dialog.getActionButton(DialogAction.POSITIVE).setEnabled(!StringUtil.isBlank(title));
            }
        });

        // checkedChanges emits each box's current state on subscribe, so every key holds the box's
        // real state from the moment the dialog opens.
        RxCompoundButton.checkedChanges(cbDesc).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                booleanArray.put(0, aBoolean);
            }
        });

        RxCompoundButton.checkedChanges(cbFolderId).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                booleanArray.put(1, aBoolean);
            }
        });

        RxCompoundButton.checkedChanges(cbMembers).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                booleanArray.put(2, aBoolean);
            }
        });

        RxCompoundButton.checkedChanges(cbDeadline).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                booleanArray.put(3, aBoolean);
            }
        });

        RxCompoundButton.checkedChanges(cbSubtask).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                booleanArray.put(4, aBoolean);
            }
        });
    }

    @Override
    public void showDeadlinePickDialog() {
        if(!mPresenter.canEditDeadline()) return;
        new DialogBuilder(this)//
                .showPositiveButton(false)//
                .showNegativeButton(false)//
                .title(R.string.choose_deadline)//
                .items(R.array.task_deadline_selection)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        dialog.dismiss();
                        // Stays null for position 0, which already sent an empty deadline, and for
                        // position 4, which hands off to the custom picker; so the call after the
                        // switch runs only for positions 1 to 3.
                        Calendar deadlineCal = null;
                        switch (position) {
                            case 0:
                                // 永无截止时间
                                mPresenter.editDeadline("", false);
                                break;
                            case 1:
                                // 今天截止
                                deadlineCal = Calendar.getInstance();
                                break;
                            case 2:
                                // 明天截止
                                deadlineCal = Calendar.getInstance();
                                deadlineCal.add(Calendar.DAY_OF_MONTH, 1);
                                break;
                            case 3:
                                // 本周截止
                                deadlineCal = Calendar.getInstance();
                                // Setting DAY_OF_WEEK moves the date within the calendar's current
                                // week as defined by the default locale.
                                deadlineCal.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                                break;
                            case 4:
                                // 自定义日期
                                showCustomDeadlinePickDialog();
                                break;
                        }
                        if (deadlineCal != null) {
                            // Only the date part is sent; the time of day is dropped by the
                            // yyyy-MM-dd pattern.
                            mPresenter.editDeadline(DateUtil.getAPIDateStr(deadlineCal.getTime(), "yyyy-MM-dd"), false);
                        }
                    }
                })//
                .show();
    }

    @Override
    public void showCustomDeadlinePickDialog() {
        SublimePickerFragment pickerFrag = new SublimePickerFragment();
        pickerFrag.setCallback(new SublimePickerFragment.Callback() {

            @Override
            public void onCancelled() {

            }

            @Override
            public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
                mPresenter.editDeadline(DateUtil.getAPIDateStr(selectedDate.getStartDate().getTime(), "yyyy-MM-dd"), false);
            }
        });

        // Options
        Pair<Boolean, SublimeOptions> optionsPair = null;

        {
            SublimeOptions options = new SublimeOptions();
            int displayOptions = 0;
            {
                displayOptions |= 1;
            }
            options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
            options.setDisplayOptions(displayOptions);

            // Start from the current deadline if there is one
            Calendar startDate = Calendar.getInstance();
            // An empty or null dead_line keeps the picker on today's date instead of trying to
            // parse it.
            if(!TextUtils.isEmpty(mPresenter.getTask().dead_line)){
                startDate.setTime(DateUtil.getDateFromAPI(mPresenter.getTask().dead_line, "yyyy-MM-dd"));
            }
            options.setDateParams(startDate);
            optionsPair = new Pair<>(displayOptions != 0, options);
        }

        Bundle bundle = new Bundle();
        // The options reach the picker fragment only through these arguments, stored under the
        // SUBLIME_OPTIONS key.
        bundle.putParcelable("SUBLIME_OPTIONS", optionsPair.second);
        pickerFrag.setArguments(bundle);
        pickerFrag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        VdsAgent.showDialogFragment((DialogFragment) pickerFrag, getSupportFragmentManager(), SublimePickerFragment.TAG);

    }

    /**
     * The selected position indexes TaskBiz.TASK_COLORS directly. TaskDialogs.colorNames lists
     * that same array in the same order.
     */
    @Override
    public void showColorPickDialog() {
        // Positive and negative buttons are hidden, so picking a colour both saves it and closes
        // the list.
        new DialogBuilder(this)
                .showPositiveButton(false)//
                .showNegativeButton(false)//
                .title(R.string.task_color)//
                .items(TaskDialogs.colorNames(this))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        mPresenter.editColor(TaskBiz.TASK_COLORS[position]);
                        dialog.dismiss();
                    }
                })//
                .show();
    }

    @Override
    public void showDeleteDialog() {
        if(!mPresenter.canDelete()) return;
        MaterialDialog.Builder builder = new DialogBuilder(this)
                .title(R.string.task_delete_confirm);
        final CheckBox box;
        if(mPresenter.getTask().getUnFinishedSubTasksCount() > 0){
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_task_delete, null);
            box = (CheckBox) contentView.findViewById(R.id.cb_delete_subtasks);
            builder.customView(contentView, false);
        }else {
            box = null;
        }
        builder
            .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    mPresenter.deleteTask(box != null && box.isChecked());
                }
            })
            .show();
    }

    @Override
    public void showExitDialog() {
        if(!mPresenter.canExit()) return;
        new DialogBuilder(this)//
                .title(R.string.task_exit_confirm)//
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.exitTask();
                    }
                })//
                .show();
    }

    @Override
    public void gotoLinkFolderPage() {
        if(!mPresenter.canLinkFolder()) return;
        Bundler.linkProjectListActivity(TaskDetailActivity.class, mPresenter.getTask().task_id, mPresenter.getTask().project_id)//
                .start(this);
    }

    @Override
    public void gotoLinkParentPage() {
        if(!mPresenter.canLinkParent()) return;
        Bundler.taskParentListActivity(TaskDetailActivity.class, mPresenter.getTask())//
                .start(this);
    }

    @Override
    public void gotoMembersPage() {
        Bundler.taskMemberActivity(TaskDetailActivity.class, mPresenter.getTask(), 0)//
                .start(this);
    }

    @Override
    public void renderChargeUser(Task task) {
        ImageLoader.displayAvatar(this, task.charge_user.avatar, mIvAvatar);
        mTvChargeUser.setText(task.charge_user.fullName);
    }

    @Override
    public void renderLinkFolder(Task task) {
        if(task.folder != null){
            mTvFolder.setText(util().res().getString(R.string.task_detail_folder_template, task.folder.folder_name));
        }else {
            mTvFolder.setText(util().res().getString(R.string.task_detail_folder_template, util().res().getString(R.string.not_related)));
        }
    }

    @Override
    public void renderLinkParentTask(Task task) {
        if(task.parent_task != null){
            mTvParentTask.setVisibility(View.VISIBLE);
            mTvParentTask.setText(util().res().getString(R.string.task_detail_parent_template, task.parent_task.task_name));
        }else {
            mTvParentTask.setVisibility(View.GONE);
        }
    }

    @Override
    public void renderTitle(Task task) {
        mTvTitle.setText(task.task_name);
    }

    @Override
    public void renderDescription(Task task) {
        if(!TextUtils.isEmpty(task.des)){
            mReDescription.setHtml(task.des);
        }else {
            mReDescription.setHtml("");
        }
    }

    @Override
    public void renderMembers(final Task task) {
        Observable.concat(Observable.from(task.getUnApprovedMembers()), Observable.from(task.getOfficialMembers()))//
                .limit(6)//
                .toList()//
                .subscribe(new Action1<List<TaskMember>>() {
                    @Override
                    public void call(List<TaskMember> taskMembers) {
                        mMemberLayoutAdapter.setData(taskMembers);
                        int unApproveCount = task.getUnApprovedMembers().size();
                        // When approving is allowed and someone is waiting, the pending badge
                        // replaces the member count. Otherwise the official count is shown, or an
                        // add-member prompt with the empty layout when there are no official
                        // members.
                        if(mPresenter.canApplyRejectMember() && unApproveCount > 0){
                            mTvTaskMemberCount.setVisibility(View.GONE);
                            mTvUnApprove.setVisibility(View.VISIBLE);
                            mTvUnApproveCount.setVisibility(View.VISIBLE);
                            mTvUnApproveCount.setText(String.valueOf(unApproveCount));
                            mTvUnApproveCount.setBackground(1000, Color.RED);
                            mLlMembersEmpty.setVisibility(View.GONE);
                        }else {
                            mTvTaskMemberCount.setVisibility(View.VISIBLE);
                            mTvUnApprove.setVisibility(View.GONE);
                            mTvUnApproveCount.setVisibility(View.GONE);
                            if(task.getOfficialMembers().size() > 0){
                                mLlMembers.setVisibility(View.VISIBLE);
                                mLlMembersEmpty.setVisibility(View.GONE);
                                mTvTaskMemberCount.setText(util().res().getString(R.string.task_member_count, task.getOfficialMembers().size()));
                            }else {
                                mLlMembers.setVisibility(View.GONE);
                                mLlMembersEmpty.setVisibility(View.VISIBLE);
                                mTvTaskMemberCount.setText(R.string.add_task_member);
                            }
                        }
                    }
                });
    }

    @Override
    public void renderStatus(Task task) {
        invalidateOptionsMenu();
        if(task.task_status == 1){
            mTvFinishTime.setVisibility(View.VISIBLE);
            String finishUserText = util().res().getString(R.string.task_finish_template, task.status_last_modify_user.fullName);
            // status_last_modify_time is parsed as yyyy-MM-dd HH:mm and then reformatted by
            // DateUtil for display.
            String finishTimeText = DateUtil.getFormattedDateStr(this, DateUtil.getDateFromAPI(task.status_last_modify_time, "yyyy-MM-dd HH:mm"));
            Spannable finishTimeSpan = new SpannableString(finishTimeText);
            finishTimeSpan.setSpan(new ForegroundColorSpan(util().res().getColor(R.color.text_main_white_alpha)), 0, finishTimeSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            Spannable spannable = new SpannableStringBuilder()//
                    .append(finishUserText)//
                    .append("  ")//
                    .append(finishTimeSpan);
            mTvFinishTime.setText(spannable);
        }else {
            mTvFinishTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void renderStar(Task task) {
        mIvStar.setVisibility(task.is_favorite ? View.VISIBLE : View.GONE);
        invalidateOptionsMenu();
    }

    @Override
    public void renderColor(Task task) {
        int colorByIndex = TaskBiz.getTaskColor(task.color);
        if(colorByIndex == Color.TRANSPARENT){
            mVColor.setVisibility(View.GONE);
        }else {
            mVColor.setVisibility(View.VISIBLE);
            mVColor.setCircleColor(colorByIndex);
        }
    }

    @Override
    public void renderDeadline(Task task) {
        mTvExpireDate.setText(TaskBiz.getTaskExpireDateDisplayStr(task));
    }

    @Override
    public void renderSubTasks(Task task) {
        mSubTaskAdapter.setTask(task);
        mSubTaskAdapter.setCanAddSubTask(mPresenter.canAddSubTask());
        mSubTaskAdapter.notifyDataSetChange();
    }

    @Override
    public void renderLock(Task task) {
        invalidateOptionsMenu();
    }

    @Override
    public void renderNotify(Task task) {
        invalidateOptionsMenu();
    }

    @Subscribe
    @Override
    public void onEventDescriptionSubmit(EventRichEditorResult event) {
        if(event.check(TaskDetailActivity.class, mTaskId)){
            mPresenter.editDescription(event.mContent);
        }
    }

    @Subscribe
    @Override
    public void onEventTaskMemberChanged(EventTaskMemberChanged event) {
        if(!mPresenter.getTask().equals(event.task)) return;
        mPresenter.setTask(event.task);
        renderChargeUser(mPresenter.getTask());
        renderMembers(mPresenter.getTask());
    }

    @Subscribe
    @Override
    public void onEventParentTaskSelected(EventParentTaskSelected event) {
        // Applies the selected parent only when the picker was opened from this class for this
        // task.
        if(TaskDetailActivity.class.equals(event.mFromClass) && mPresenter.getTask().equals(event.mFromTask)){
            mPresenter.editLinkParentTask(event.selectedParentTask);
        }
    }

    @Subscribe
    @Override
    public void onEventLinkProjectSelected(EventLinkProjectSelected event) {
        // Matches on this class and the task id string, which TextUtils.equals compares safely
        // even if either side is null.
        if(TaskDetailActivity.class.equals(event.mFromClass) && TextUtils.equals(mPresenter.getTask().task_id, event.mTaskId)){
            mPresenter.editLinkFolder(event.mSelectedProject);
        }
    }

    @Subscribe
    @Override
    public void onContactSelectResultEvent(ContactSelectResultEvent event) {
        if(event.check(TaskDetailActivity.class, mPresenter.getTask().task_id)) {
            Contact selectContact = event.getSingleSelectedContact();
            if(selectContact != null && !selectContact.equals(mPresenter.getTask().charge_user)){
                mPresenter.editCharger(selectContact);
            }
        }
    }

    @Subscribe
    @Override
    public void onEventTaskModified(EventTaskModified event) {
        if(mPresenter.getTask().getSubTaskCount() == 0) return;
        int index = mPresenter.getTask().sub_tasks.indexOf(event.task);
        if(index != -1){
            mPresenter.getTask().sub_tasks.set(index, event.task);
            mSubTaskAdapter.notifyDataSetChange();
        }
    }

    @Subscribe
    @Override
    public void onEventTaskDeleted(EventTaskDeleted event) {
        if(mPresenter.getTask().getSubTaskCount() == 0) return;
        Task t = new Task();
        t.task_id = event.taskId;
        int index = mPresenter.getTask().sub_tasks.indexOf(t);
        if(index != -1){
            mPresenter.getTask().sub_tasks.remove(index);
            mSubTaskAdapter.notifyDataSetChange();
        }
    }

    @Override
    public void showCompleteMsg(int msgResId) {
        Snackbar.make(mSnl, msgResId, Snackbar.LENGTH_LONG)//
                .show();
    }

    @Override
    public void showErrorMsg(Throwable e, int msgResId) {
        Snackbar.make(mSnl, util().res().getString(msgResId) + "\n" + e.getMessage(), Snackbar.LENGTH_LONG)//
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mPresenter == null || mPresenter.getTask() == null || !mPresenter.hasPermission()) {
            return super.onCreateOptionsMenu(menu);
        }

        getMenuInflater().inflate(R.menu.menu_task_detail, menu);

        // 设置下操作相关
        menu.findItem(R.id.menu_task_finish).setVisible(mPresenter.canEditStatus());
        menu.findItem(R.id.menu_task_finish).setTitle(mPresenter.getTask().task_status == 1 ? R.string.task_dialog_unfinish : R.string.task_dialog_finish);
        menu.findItem(R.id.menu_task_finish).setIcon(mPresenter.getTask().task_status == 1 ? R.drawable.ic_task_progress : R.drawable.ic_task_finished_white);
        menu.findItem(R.id.menu_task_star).setTitle(mPresenter.getTask().is_favorite ? R.string.menu_task_project_favorite_remove : R.string.menu_task_project_favorite_add);
        menu.findItem(R.id.menu_task_lock).setVisible(mPresenter.canEditLock());
        menu.findItem(R.id.menu_task_lock).setTitle(mPresenter.getTask().is_lock ? R.string.task_unlock : R.string.task_lock);
        menu.findItem(R.id.menu_task_copy).setVisible(mPresenter.canCopy());
        menu.findItem(R.id.menu_task_notify).setTitle(mPresenter.getTask().is_notice ? R.string.menu_task_detail_notice_close : R.string.menu_task_detail_notice_open);
        menu.findItem(R.id.menu_task_link_folder).setVisible(mPresenter.canLinkFolder());
        menu.findItem(R.id.menu_task_link_parent).setVisible(mPresenter.canLinkParent());
        menu.findItem(R.id.menu_task_entrust).setVisible(mPresenter.canEntrust());
        menu.findItem(R.id.menu_task_exit).setVisible(mPresenter.canExit());
        menu.findItem(R.id.menu_task_delete).setVisible(mPresenter.canDelete());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()){
            case R.id.menu_task_finish:
                mPresenter.toggleStatus();
                break;
            case R.id.menu_task_link_folder:
                gotoLinkFolderPage();
                break;
            case R.id.menu_task_link_parent:
                gotoLinkParentPage();
                break;
            case R.id.menu_task_star:
                mPresenter.toggleStar();
                break;
            case R.id.menu_task_color:
                showColorPickDialog();
                break;
            case R.id.menu_task_copy:
                showTaskCopyDialog();
                break;
            case R.id.menu_task_lock:
                mPresenter.toggleLock();
                break;
            case R.id.menu_task_notify:
                mPresenter.toggleNotify();
                break;
            case R.id.menu_task_entrust:
                gotoCharUserSelectPage();
                break;
            case R.id.menu_task_exit:
                showExitDialog();
                break;
            case R.id.menu_task_delete:
                showDeleteDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        if(mPresenter != null && mPresenter.getTask() != null){
            MDEventBus.getBus().post(new EventTaskModified(mPresenter.getTask()));
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    /**
     * Lists every entry of TaskBiz.TASK_COLORS with its name and image. getItemId is the position,
     * and getItem is the colour value itself.
     */
    static final class ColorPickerListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return TaskBiz.TASK_COLORS.length;
        }

        @Override
        public Object getItem(int position) {
            return TaskBiz.TASK_COLORS[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated once and keep their holder as the tag. Recycled rows reuse
            // that holder, so findViewById is not run on every bind.
            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_schedule_category, parent, false);
                holder.tv = (TextView) convertView.findViewById(R.id.tv_item_dialog_schedule_category);
                holder.img = (ImageView) convertView.findViewById(R.id.img_item_dialog_schedule_category);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The text and image are both looked up from the same TASK_COLORS entry, so each row's
            // label always matches its swatch.
            holder.tv.setText(TaskBiz.getTaskColorTextRes(TaskBiz.TASK_COLORS[position]));
            holder.img.setImageResource(TaskBiz.getTaskColorImgRes(TaskBiz.TASK_COLORS[position]));
            return convertView;
        }

        final class ViewHolder{
            ImageView img;
            TextView tv;
        }
    }
}
