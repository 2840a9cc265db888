/*
 * Screen for creating a task, a subtask or a task inside a project, chosen by the TaskCreateType
 * passed in the launching intent. onCreate reads the type and its extras into fields, binds the
 * views, then fills them from those fields. Clicks on the rows open pickers or other screens, and
 * their results come back through onActivityResult or callback objects that write into the same
 * fields and redraw the affected row. The finish menu item calls createTask, which sends the
 * collected fields to FolderRepository; the type decides which overload is used.
 */
package com.lorbedor.app.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.app.api.FolderRepository;
import com.lorbedor.app.api.GroupApi;
import com.lorbedor.app.adapters.GroupDialogAdapter;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.enums.AddressBookTickMode;
import com.lorbedor.app.models.Folder;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.models.Stage;
import com.lorbedor.app.models.Task;
import com.lorbedor.app.models.User;
import com.lorbedor.app.ui.DetailActivity;
import com.lorbedor.app.ui.RichEditorActivity;
import com.lorbedor.app.ui.addressbook.AddressBookActivity;
import com.lorbedor.app.utils.DialogUtil;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.utils.TaskUtil;
import com.lorbedor.app.utils.UIUtil;
import com.lorbedor.app.utils.UmengBuryUtil;
import com.lorbedor.app.views.FlowLayout;
import com.dalteza.assist.Toastor;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

public class TaskCreateActivity extends BaseActivity {

    public static final String TAG = TaskCreateActivity.class.getSimpleName();

    /**
     * Request code for the rich editor; onActivityResult reads its "html" result into description.
     */
    private static final int REQUEST_RICH_EDITOR = 1001;

    /**
     * Decides which extras are read in initData, which rows initView hides, and which createTask
     * overload is called.
     */
    public enum TaskCreateType {
        Default,
        SubTask,
        Project
    }

    private Task parentTask;

    private MaterialEditText etTitle;
    private RichEditor reDescription;
    private View vDesCover;
    private RelativeLayout rlFavorite;
    private ImageView imgFavorite;
    /**
     * 1 means starred, 0 means not; the favorite click toggles between the two and createTask
     * sends the value as is.
     */
    private int isFavorite = 0;
    private RelativeLayout rlLinkProject;
    private TextView tvLinkProject;
    private Folder folder;
    private RelativeLayout rlStage;
    private TextView tvStage;
    private RelativeLayout rlExpireDate;
    private TextView tvExpireDate;
    private RelativeLayout rlChargeUser;
    private FlowLayout flChargeUser;
    /**
     * Set when the activity object is built, so the current user is the default charge user until
     * the address book returns a single user.
     */
    private User chargeUser = App.getInstance().getCurrentUser();
    private RelativeLayout rlMembers;
    private FlowLayout flMembers;
    /**
     * Holds the current user by default; in Default mode a "task" extra replaces it with that
     * task's members, which may be null, so later code checks for null.
     */
    private List<User> members;
    private RelativeLayout rlColor;
    private ImageView imgColor;
    /**
     * Colour index sent to createTask and used by TaskUtil to pick the colour icon; starts at 0.
     */
    int color = 0;
    SwitchButton swShareToTrend;
    private TextView tvShareToTrend;
    ScrollView svMain;

    GroupDialogAdapter groupDialogAdapter;
    // 群组列表
    List<Group> groupList = new ArrayList<Group>();

    List<Stage> stageList;
    /**
     * Set in Project mode from the stage list, using the "currentStage" extra as the index (0 when
     * absent).
     */
    Stage stage;  // 选中的阶段

    String title;
    private String description;
    /**
     * isFirstTick is reset to true each time the share dialog opens; isShareToAll is kept between
     * dialogs unless share-to-all is disabled.
     */
    boolean isShareToTrend, isFirstTick = true, isShareToAll;
    String expireDate;

    private TaskCreateType type = TaskCreateType.Default;

    /**
     * Starts the screen for result 407 and passes an optional "task" extra; initData reads that
     * extra only in Default mode, for its description and members.
     */
    public static void actionStart(Activity activity, @NonNull TaskCreateType type, Task task) {
        Intent intent = new Intent(activity, TaskCreateActivity.class);
        intent.putExtra(TaskCreateType.class.getSimpleName(), type);
        if (task != null) {
            intent.putExtra("task", task);
        }
        activity.startActivityForResult(intent, 407);
    }

    public static void actionStart(Fragment fragment, @NonNull TaskCreateType type, Task task) {
        Intent intent = new Intent(fragment.getActivity(), TaskCreateActivity.class);
        intent.putExtra(TaskCreateType.class.getSimpleName(), type);
        if (task != null) {
            intent.putExtra("task", task);
        }
        fragment.startActivityForResult(intent, 407);
    }

    /**
     * The task argument is stored as "parentTask" only for SubTask, and folder and stages only for
     * Project; with Default nothing but the type is passed.
     */
    public static void actionStart(Activity activity, @NonNull TaskCreateType type, Task task, Folder folder, ArrayList<Stage> stageList) {
        Intent intent = new Intent(activity, TaskCreateActivity.class);
        intent.putExtra(TaskCreateType.class.getSimpleName(), type);
        switch (type) {
            case SubTask:
                intent.putExtra("parentTask", task);
                break;
            case Project:
                intent.putExtra("folder", folder);
                intent.putExtra("stages", stageList);
                break;
        }
        activity.startActivityForResult(intent, 407);
    }

    public static void actionStart(Fragment fragment, @NonNull TaskCreateType type, Task task, Folder folder, ArrayList<Stage> stageList) {
        Intent intent = new Intent(fragment.getActivity(), TaskCreateActivity.class);
        intent.putExtra(TaskCreateType.class.getSimpleName(), type);
        switch (type) {
            case SubTask:
                intent.putExtra("parentTask", task);
                break;
            case Project:
                intent.putExtra("folder", folder);
                intent.putExtra("stages", stageList);
                break;
        }
        fragment.startActivityForResult(intent, 407);
    }

    /**
     * Same as the overload above, but also passes the index of the stage to preselect for Project.
     */
    public static void actionStart(Activity activity, @NonNull TaskCreateType type, Task task, Folder folder, ArrayList<Stage> stageList, int currentStage) {
        Intent intent = new Intent(activity, TaskCreateActivity.class);
        intent.putExtra(TaskCreateType.class.getSimpleName(), type);
        switch (type) {
            case SubTask:
                intent.putExtra("parentTask", task);
                break;
            case Project:
                intent.putExtra("folder", folder);
                intent.putExtra("stages", stageList);
                intent.putExtra("currentStage", currentStage);
                break;
        }
        activity.startActivityForResult(intent, 407);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_create);

        // A missing type extra falls back to Default, so the switches below always have a case to
        // take.
        type = (TaskCreateType) getIntent().getSerializableExtra(TaskCreateType.class.getSimpleName());
        if (type == null) {
            type = TaskCreateType.Default;
        }

        // Data must be read before the views are filled, because initView reads folder, stage and
        // description; listeners are set last, once bindView has found the views.
        initData();
        bindView();
        initView();
        setListener();
    }

    @Override
    public void initData() {
        // Every new task starts with the current user as a member, unless a "task" extra replaces
        // the list below.
        members = new ArrayList<User>();
        members.add(App.getInstance().getCurrentUser());
        groupDialogAdapter = new GroupDialogAdapter(this, groupList);

        switch (type) {
            case Default:
                Task task = (Task) getIntent().getSerializableExtra("task");
                if (task != null) {
                    description = task.getDes();
                    members = task.getMembers();
                }
                break;
            case SubTask:
                parentTask = (Task) getIntent().getSerializableExtra("parentTask");
                break;
            case Project:
                folder = (Folder) getIntent().getSerializableExtra("folder");
                stageList = (List<Stage>) getIntent().getSerializableExtra("stages");
                // Picks the preselected stage by index into the passed list, e.g. currentStage 2
                // selects the third stage.
                stage = stageList.get(getIntent().getIntExtra("currentStage", 0));
                break;
        }
    }

    private void bindView() {
        svMain = (ScrollView) findViewById(R.id.sv_task_create);
        etTitle = (MaterialEditText) findViewById(R.id.et_task_create_title);
        reDescription = (RichEditor) findViewById(R.id.re_task_create_description);
        vDesCover = findViewById(R.id.v_task_create_description_cover);
        rlFavorite = (RelativeLayout) findViewById(R.id.rl_task_create_favorite);
        imgFavorite = (ImageView) findViewById(R.id.img_task_create_favorite);
        rlLinkProject = (RelativeLayout) findViewById(R.id.rl_task_create_link_project);
        tvLinkProject = (TextView) findViewById(R.id.tv_task_create_link_project);
        rlStage = (RelativeLayout) findViewById(R.id.rl_task_create_stage);
        tvStage = (TextView) findViewById(R.id.tv_task_create_stage);
        rlExpireDate = (RelativeLayout) findViewById(R.id.rl_task_create_expire_date);
        tvExpireDate = (TextView) findViewById(R.id.tv_task_create_expire_date);
        rlColor = (RelativeLayout) findViewById(R.id.rl_task_create_color);
        imgColor = (ImageView) findViewById(R.id.img_task_create_color);
        swShareToTrend = (SwitchButton) findViewById(R.id.sw_task_create_share_to_trend);
        rlChargeUser = (RelativeLayout) findViewById(R.id.rl_task_create_charge_user);
        flChargeUser = (FlowLayout) findViewById(R.id.fl_task_create_charge_user);
        rlMembers = (RelativeLayout) findViewById(R.id.rl_task_create_members);
        flMembers = (FlowLayout) findViewById(R.id.fl_task_create_members);

        tvShareToTrend = (TextView) findViewById(R.id.tv_task_create_share_to_trend_group);
    }

    @Override
    public void initView() {
        initToolBar();
        mToolbar.setTitle(R.string.task_create_task);

        // 根据类型显示控件
        switch (type) {
            // Only Project mode has a stage list, so the other modes hide the stage row.
            case Default:
                rlStage.setVisibility(View.GONE);
                break;
            case SubTask:
                tvLinkProject.setText(R.string.task_follow_parent);
                rlStage.setVisibility(View.GONE);
                // The right arrow is hidden in SubTask and Project modes, where the project row
                // has no action in onClick.
                findViewById(R.id.img_task_create_link_project_right).setVisibility(View.INVISIBLE);
                break;
            case Project:
                initLinkProject();
                initStage();
                findViewById(R.id.img_task_create_link_project_right).setVisibility(View.INVISIBLE);
                break;
        }

        // 判断SEND动作
        isActionSend(getIntent());
        // 初始化描述
        initDescription();
        // 初始化收藏
        initFavorite();
        // 初始化任务负责人
        initChargeUser();
        // 初始化任务成员
        initMembers();
        // 初始化任务颜色
        initColor();
    }

    /**
     * For a text/plain ACTION_SEND intent, the shared text is HTML-escaped before use as the
     * description, because the description is shown and edited as HTML.
     */
    private void isActionSend(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action)) {
            if (type.equals("text/plain")) {
                String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                description = sharedText == null ? null : TextUtils.htmlEncode(sharedText);
            }
        }
    }

    private void initDescription() {
        // With no description the editor shows a hint string in dark gray instead; description
        // itself stays empty, so the hint is never sent.
        if (!TextUtils.isEmpty(description)) {
            reDescription.setTextColor(Color.BLACK);
            reDescription.setHtml(description);
        } else {
            reDescription.setTextColor(Color.DKGRAY);
            reDescription.setHtml(ResUtil.getStringRes(R.string.task_input_task_description));
        }
    }

    private void initFavorite() {
        imgFavorite.setImageResource(isFavorite == 1 ? R.drawable.star_selected : R.drawable.star_unselected);
    }

    private void initLinkProject() {
        if (folder == null) {
            tvLinkProject.setText(R.string.task_detail_not_bind_project);
        } else {
            tvLinkProject.setText(folder.getName());
        }
    }

    final void initStage() {
        tvStage.setText(stage.getStageName());
    }

    final void initExpireDate() {
        tvExpireDate.setText(expireDate);
    }

    /**
     * Clears the row first, so calling it again after a new charge user is picked leaves only one
     * avatar.
     */
    private void initChargeUser() {
        flChargeUser.removeAllViews();
        ImageView avatarView = UIUtil.getMemberAvatarView(this);
        flChargeUser.addView(avatarView);
        ImageLoader.getInstance().displayImage(chargeUser.getAvatar(), avatarView);
    }

    /**
     * Draws the charge user first, then every member whose id differs from the charge user's, so
     * the charge user appears once. With the defaults, charge user and only member are both the
     * current user, so only one avatar shows.
     */
    private void initMembers() {
        flMembers.removeAllViews();
        // 负责人头像
        ImageView avatarView = UIUtil.getMemberAvatarView(this);
        flMembers.addView(avatarView);
        ImageLoader.getInstance().displayImage(chargeUser.getAvatar(), avatarView);

        if (members != null && members.size() > 0) {
            for (User user : members) {
                if (!user.getId().equals(chargeUser.getId())) {
                    ImageView avatarView1 = UIUtil.getMemberAvatarView(this);
                    flMembers.addView(avatarView1);
                    ImageLoader.getInstance().displayImage(user.getAvatar(), avatarView1);
                }
            }
        }

    }

    final void initColor() {
        imgColor.setImageResource(TaskUtil.getTaskColorImgRes(color));
    }

    @Override
    public void setListener() {
        // The title field is read by onCreateOptionsMenu and createTask.
        etTitle.addTextChangedListener(new TitleTextWatcher(this));

        // The description editor is covered by a view that catches clicks, so editing opens
        // RichEditorActivity instead of the inline editor.
        vDesCover.setOnClickListener(this);
        rlFavorite.setOnClickListener(this);
        imgFavorite.setOnClickListener(this);
        rlLinkProject.setOnClickListener(this);
        rlStage.setOnClickListener(this);
        rlExpireDate.setOnClickListener(this);
        rlChargeUser.setOnClickListener(this);
        rlMembers.setOnClickListener(this);
        rlColor.setOnClickListener(this);

        swShareToTrend.setOnCheckedChangeListener(new ShareToTrendCheckedListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_create, menu);
        // The finish item is enabled only when the title has a non-whitespace character; this is
        // computed when the menu is created.
        boolean enable = !TextUtils.isEmpty(title) && title.trim().length() > 0;
        menu.findItem(R.id.menu_task_create_finish).setEnabled(enable);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Hides the soft keyboard before super handles the home button.
                KeyBoardUtils.hideKeyboard(etTitle);
                break;
            case R.id.menu_task_create_finish:
                createTask();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.v_task_create_description_cover:
                RichEditorActivity.actionStartForResult(this, description, REQUEST_RICH_EDITOR);
                break;
            case R.id.rl_task_create_favorite:
            case R.id.img_task_create_favorite:
                // The star event is reported only when the task goes from unstarred to starred.
                if (isFavorite == 0) {
                    UmengBuryUtil.bury("create_task_star");
                }
                isFavorite = isFavorite == 1 ? 0 : 1;
                initFavorite();
                break;
            case R.id.rl_task_create_link_project:
                UmengBuryUtil.bury("create_task_associated_project");
                // A project can be linked only in Default mode; SubTask follows its parent and
                // Project already has a folder.
                if (type == TaskCreateType.Default) {
                    DetailActivity.actionStartTaskProjectListForResult(this, TaskProjectListFragment.ProjectListFragmentType.LinkProject, ResUtil.getStringRes(R.string.task_linked_project));
                }
                break;
            case R.id.rl_task_create_stage:
                UmengBuryUtil.bury("create_task_project_stage");
                // The adapter gets the stage count; the selected stage comes back through
                // StageSelectListener.
                StageListAdapter stageAdapter = new StageListAdapter(this, this, stageList.size());
                new MaterialDialog.Builder(this)
                        .title(R.string.task_select_stage)
                        .adapter(stageAdapter.setCallback(new StageSelectListener(this)), null)
                        .showListener(stageAdapter)
                        .show();
                break;
            case R.id.rl_task_create_expire_date:
                UmengBuryUtil.bury("create_task_deadline");
                DialogUtil.showDatePickerDialog(this, new ExpireDateCallback(this));
                break;
            case R.id.rl_task_create_charge_user:
                UmengBuryUtil.bury("create_task_main_person");
                AddressBookActivity.actionStartOnlyContact(this, AddressBookTickMode.SingleTick, null, null);
                break;
            case R.id.rl_task_create_members:
                UmengBuryUtil.bury("create_task_task_member");
                // The current user and the charge user go in a separate list passed with the
                // current members to the address book.
                List<User> contacts = new ArrayList<User>();
                contacts.add(App.getInstance().getCurrentUser());
                contacts.add(chargeUser);

                AddressBookActivity.actionStartOnlyContact(this, AddressBookTickMode.Tick, members, contacts);
                break;
            case R.id.rl_task_create_color:
                UmengBuryUtil.bury("create_task_task_color");
                TaskUtil.showTaskColorPickerDialog(this, color, new TaskColorPickCallback(this));
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The 202 result carries either a single "user", which becomes the charge user, or a
            // "users" list that replaces the members. Both change the member row, because it draws
            // the charge user first.
            case 202:
                if (resultCode == RESULT_OK) {
                    User user = (User) data.getSerializableExtra("user");
                    if (user != null) {
                        chargeUser = user;
                        initChargeUser();
                        initMembers();
                    } else {
                        // members may be null when it came from a "task" extra, so a list is
                        // created before it is cleared and refilled.
                        if (members == null) {
                            members = new ArrayList<User>();
                        }
                        members.clear();
                        members.addAll((Collection<? extends User>) data.getSerializableExtra("users"));
                        initMembers();
                    }
                }
                break;
            case DetailActivity.REQUEST_TASK_PROJECT_LIST:
                if (resultCode == RESULT_OK) {
                    // Replaces the linked folder with whatever the project list returned, then
                    // redraws the project row.
                    folder = (Folder) data.getSerializableExtra("folder");
                    initLinkProject();
                }
                break;
            case REQUEST_RICH_EDITOR:
                if (resultCode == RESULT_OK) {
                    description = data.getStringExtra("html");
                    initDescription();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the soft keyboard before the activity is destroyed.
        KeyBoardUtils.hideKeyboard(etTitle);
        super.onDestroy();
    }

    private void createTask() {
        // Same title test as the menu item, checked again here; an empty or all-blank title only
        // shows a toast.
        if (!TextUtils.isEmpty(title) && title.trim().length() > 0) {
            showProgressDialog();

            switch (type) {
                case Default:
                case SubTask:
                    // Default and SubTask share one call: the parent id is null unless a parent
                    // task was passed, and the folder id is null unless a project was linked.
                    // Members are sent as a comma-separated id string.
                    FolderRepository.createTask(title,
                            parentTask == null ? null : parentTask.getId(),
                            description,
                            expireDate,
                            chargeUser.getId(),
                            getUserStr(members),
                            folder == null ? null : folder.getId(),
                            color, "",
                            isFavorite, new CreateTaskCallback(this));
                    break;
                case Project:
                    // Same as above plus the selected stage id, and the result goes to
                    // CreateProjectTaskCallback.
                    FolderRepository.createTask(title,
                            parentTask == null ? null : parentTask.getId(),
                            description,
                            expireDate,
                            chargeUser.getId(),
                            getUserStr(members),
                            folder == null ? null : folder.getId(),
                            color, "",
                            stage != null ? stage.getStageID() : null,
                            isFavorite, new CreateProjectTaskCallback(this));
                    break;
            }
        } else {
            Toastor.showSingletonToast(App.getAppContext(), R.string.task_title_cant_be_null);
        }
    }

    /**
     * shareToAll true ticks the "all colleagues" row; false keeps its previous state. The dialog
     * does not close by itself, since autoDismiss is off.
     */
    final void showShareGroupDialog(boolean shareToAll) {
        isFirstTick = true;
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_schedule_share_to_trend_range, null);
        RelativeLayout rlAll = (RelativeLayout) dialogView.findViewById(R.id.rl_dialog_schedule_share_to_trend_range_all);
        final ImageView imgAll = (ImageView) dialogView.findViewById(R.id.img_dialog_schedule_share_to_trend_range_all);
        ListView lvGroup = (ListView) dialogView.findViewById(R.id.lv_dialog_schedule_share_to_trend_range);
        lvGroup.setAdapter(groupDialogAdapter);
        lvGroup.setOnItemClickListener(new GroupItemClickListener(this, imgAll));
        rlAll.setOnClickListener(new GroupAllClickListener(this, imgAll));
        // When share-to-all is disabled the row is hidden and the flag forced off, so
        // updateShareToTrend cannot list it.
        if (App.getInstance().isShareToAllDisabled()) {
            rlAll.setVisibility(View.GONE);
            isShareToAll = false;
        } else {
            rlAll.setVisibility(View.VISIBLE);
            if (shareToAll) {
                isShareToAll = true;
            }
            imgAll.setVisibility(isShareToAll ? View.VISIBLE : View.INVISIBLE);
        }

        new MaterialDialog.Builder(context)
                .title(R.string.schedule_private_select_share_range)
                .customView(dialogView, false)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .callback(new ShareDialogCallback(this))
                .cancelListener(new ShareDialogCancelListener(this, shareToAll))
                .show();

        // Called after show, so the dialog is already visible while an empty group list loads
        // through GroupApi.
        updateGroupList(shareToAll);
    }

    /**
     * Fetches groups only when none are loaded; with groups already loaded, choosing all unticks
     * every group so only "all colleagues" stays selected.
     */
    private void updateGroupList(boolean shareToAll) {
        if (groupList.size() == 0) {
            GroupApi.getGroups(new GroupListCallback(this));
        } else {
            if (!shareToAll) {
                return;
            }

            for (Group g : groupList) {
                g.isTick = false;
            }
        }
    }

    /**
     * Builds the label shown under the switch. For example, with all colleagues chosen and groups
     * A and B ticked it builds "all colleagues,A,B," and drops the last comma. When sharing is off
     * the label is hidden.
     */
    final void updateShareToTrend() {
        if (isShareToTrend) {
            StringBuilder stringBuilder = new StringBuilder();
            if (isShareToAll) {
                stringBuilder.append(ResUtil.getStringRes(R.string.all_colleague));
                stringBuilder.append(",");
            }
            for (Group g : groupList) {
                if (g.isTick) {
                    stringBuilder.append(g.getName());
                    stringBuilder.append(",");
                }
            }
            if (stringBuilder.toString().endsWith(",")) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            tvShareToTrend.setVisibility(View.VISIBLE);
            tvShareToTrend.setText(stringBuilder.toString());
            // Scrolling is posted so it runs after the label's new size is laid out.
            svMain.post(new ScrollToBottomRunnable(this));
        } else {
            tvShareToTrend.setVisibility(View.GONE);
        }
    }

    /**
     * Joins user ids with commas; a null or empty list gives "". For example, ids 5 and 9 give
     * "5,9," and the trailing comma is removed to give "5,9".
     */
    private String getUserStr(List<User> users) {
        String result = "";

        if (users == null || users.size() == 0) {
            return result;
        }

        StringBuilder sb = new StringBuilder();
        for (User u : users) {
            sb.append(u.getId()).append(",");
        }
        result = ",".equals(sb.substring(sb.length() - 1)) ? sb.deleteCharAt(sb.length() - 1).toString() : sb.toString();
        return result;
    }
}
