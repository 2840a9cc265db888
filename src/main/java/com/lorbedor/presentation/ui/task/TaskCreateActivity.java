/*
 * Collects the fields of a new task on screen and hands them to TaskCreatePresenter.
 * initInjector() fills the presenter and the launch arguments, then registers on the event bus.
 * setView() wires each row to a dialog or a contact picker, and render() redraws every row from
 * the shared selection fields. initData() requests the companies, which arrive in
 * renderCompanies(); the project list likewise goes out through getProjects() and comes back in
 * renderProjects(). Contact pickers reply over the bus and are matched by two per-instance ids.
 * Submitting builds a TaskCreateOptions, and onTaskCreated() posts the result and closes the
 * screen.
 */
package com.lorbedor.presentation.ui.task;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.util.TaskCreateOptions;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.event.EventTaskCreated;
import com.lorbedor.presentation.ui.task.presenter.TaskCreatePresenter;
import com.lorbedor.presentation.ui.task.view.ITaskCreateView;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.StringUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Creates a task: title, description, organisation, project and stage, person in charge (the
 * current user unless another is picked), deadline and members. Opened from a project (with its
 * organisation, project and maybe stage set), from the task home or from a chat message (with a
 * description). The new task is announced to the opening screen (class + id) and opened.
 */
@RequireBundler
public class TaskCreateActivity extends BaseActivityV2 implements ITaskCreateView {

    /** mType: 0 from a message or the home page, 1 the task home, 2 a project (which reloads). */
    public static final int TYPE_PROJECT = 2;

    /**
     * Set by the Dagger component in initInjector() and also returned from bindPresenter().
     */
    @Inject
    TaskCreatePresenter<ITaskCreateView> mPresenter;

    /**
     * Compared only with TYPE_PROJECT, in onTaskCreated().
     */
    @Arg
    int mType;

    /**
     * mClass and mId are used only to address the EventTaskCreated posted on success.
     */
    @Arg
    Class mClass;

    @Arg(optional = true)
    String mId;

    @Arg(optional = true)
    String mCompanyId;

    @Arg(optional = true)
    ProjectDetail mFolder;

    @Arg(optional = true)
    ProjectBoard mStage;

    @Arg(optional = true)
    String mDescription;

    /**
     * A random id for each screen instance lets onContactSelected() tell a charge pick from a
     * member pick, and skip picks meant for another screen.
     */
    private final String mChargeSelectId = UUID.randomUUID().toString();
    private final String mMemberSelectId = UUID.randomUUID().toString();

    private EditText mEtTitle;
    private EditText mEtDescription;
    private TextView mTvCompany;
    private TextView mTvProject;
    private TextView mTvStage;
    private TextView mTvCharge;
    private TextView mTvDeadline;
    private TextView mTvMembers;

    /**
     * Filled by renderCompanies(). Company dialog positions index straight into this list.
     */
    private final List<Company> mCompanies = new ArrayList<>();
    /**
     * Keeps the last project list so the project dialog's callback can map a position back to a
     * ProjectDetail.
     */
    private final List<ProjectDetail> mProjects = new ArrayList<>();
    /**
     * The current choices. Every change to them is followed by a render() call so the rows match.
     */
    private Company mCompany;
    private Contact mCharge;
    private String mDeadline;
    /**
     * Replaced as a whole by the member picker's reply, and sent to the picker again when it is
     * next opened.
     */
    private final ArrayList<Contact> mMembers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_create_new;
    }

    @Override
    protected void initInjector() {
        // Dagger fills mPresenter, Bundler.inject() then fills the @Arg fields from the intent,
        // and the screen registers on the bus for contact picks; onDestroy() undoes the
        // registration.
        DaggerTaskComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task_create);
        mEtTitle = (EditText) findViewById(R.id.et_task_title);
        mEtDescription = (EditText) findViewById(R.id.et_task_description);
        mTvCompany = (TextView) findViewById(R.id.tv_task_company);
        mTvProject = (TextView) findViewById(R.id.tv_task_project);
        mTvStage = (TextView) findViewById(R.id.tv_task_stage);
        mTvCharge = (TextView) findViewById(R.id.tv_task_charge);
        mTvDeadline = (TextView) findViewById(R.id.tv_task_deadline);
        mTvMembers = (TextView) findViewById(R.id.tv_task_members);
        // Prefills the description only when one was passed, for example from a chat message.
        if (!TextUtils.isEmpty(mDescription)) {
            mEtDescription.setText(mDescription);
        }
        // The person in charge starts as the current user and changes only when the picker returns
        // a contact.
        mCharge = mPresenter.getCurUser();
        // When opened with a project, the company and project rows are disabled; the stage row
        // stays usable.
        boolean fromProject = mFolder != null;
        mTvCompany.setEnabled(!fromProject);
        mTvProject.setEnabled(!fromProject);
        mTvCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCompanyDialog();
            }
        });
        mTvProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProjectDialog();
            }
        });
        mTvStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStageDialog();
            }
        });
        mTvCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's reply comes back through onContactSelected(), tagged with
                // mChargeSelectId.
                Bundler.addressBookSelectActivity(1, TaskCreateActivity.class, mChargeSelectId).start(TaskCreateActivity.this);
            }
        });
        mTvMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current members along as mSelectedContactList; the reply is matched by
                // mMemberSelectId.
                Bundler.addressBookSelectActivity(3, TaskCreateActivity.class, mMemberSelectId)
                        .mSelectedContactList(mMembers)
                        .start(TaskCreateActivity.this);
            }
        });
        mTvDeadline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeadlineDialog();
            }
        });
        // The first draw happens before companies load, so the company row shows the no-company
        // text until renderCompanies() runs.
        render();
    }

    @Override
    protected void initData() {
        // Starts the company load; the result arrives in renderCompanies().
        mPresenter.getCompanies();
    }

    private void render() {
        mTvCompany.setText(mCompany != null ? mCompany.getCompanyName() : getString(R.string.task_create_no_company));
        mTvProject.setText(mFolder != null ? mFolder.folder_name : getString(R.string.not_related));
        // The stage row is shown only when a project with at least one stage is chosen.
        mTvStage.setVisibility(mFolder != null && mFolder.stages != null && !mFolder.stages.isEmpty() ? View.VISIBLE : View.GONE);
        // With no stage chosen the row shows the first-stage text, and submit() sends a null
        // stage.
        mTvStage.setText(mStage != null ? mStage.stage_name : getString(R.string.task_create_first_stage));
        // With no person in charge, the label gets an empty name.
        mTvCharge.setText(getString(R.string.task_create_charge, mCharge != null ? mCharge.fullName : ""));
        mTvDeadline.setText(TextUtils.isEmpty(mDeadline) ? getString(R.string.task_expire_date_undefined) : mDeadline);
        mTvMembers.setText(getString(R.string.task_member_count, mMembers.size()));
    }

    @Override
    public void renderCompanies(List<Company> companies) {
        // A null list leaves the companies empty; the loop and the fallback then do nothing, so
        // mCompany keeps its value.
        mCompanies.clear();
        if (companies != null) {
            mCompanies.addAll(companies);
        }
        // With a project argument, the company is looked up by the project's project_id field;
        // otherwise it is looked up by the mCompanyId argument.
        String wanted = mFolder != null ? mFolder.project_id : mCompanyId;
        // An empty id is mapped to Company.MY_FRIEND_COMPANY before the lookup.
        if ("".equals(wanted)) {
            wanted = Company.MY_FRIEND_COMPANY;
        }
        // The loop has no break, so if several companies share the id, the last one wins.
        for (Company company : mCompanies) {
            if (wanted != null && wanted.equals(company.companyId)) {
                mCompany = company;
            }
        }
        // When nothing has been chosen, the first company is taken. Example: a wanted id "x" that
        // is absent from [A, B] selects A.
        if (mCompany == null && !mCompanies.isEmpty()) {
            mCompany = mCompanies.get(0);
        }
        render();
    }

    @Override
    public void renderProjects(List<ProjectDetail> projects) {
        // Stored so the callback below can still index into it after the dialog is shown.
        mProjects.clear();
        mProjects.addAll(projects);
        List<String> names = new ArrayList<>();
        // Position 0 is the not-related entry, so project i sits at position i + 1.
        names.add(getString(R.string.not_related));
        for (ProjectDetail project : projects) {
            names.add(project.folder_name);
        }
        new DialogBuilder(this)
                .showPositiveButton(false)
                .showNegativeButton(false)
                .title(R.string.task_create_project)
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Example: position 2 picks mProjects.get(1), while position 0 clears the
                        // project.
                        mFolder = position == 0 ? null : mProjects.get(position - 1);
                        // A stage belongs to the previous project, so any project pick clears it.
                        mStage = null;
                        render();
                    }
                })
                .show();
    }

    private void showCompanyDialog() {
        List<String> names = new ArrayList<>();
        for (Company company : mCompanies) {
            names.add(company.getCompanyName());
        }
        new DialogBuilder(this)
                .showPositiveButton(false)
                .showNegativeButton(false)
                .title(R.string.task_create_company)
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        Company company = mCompanies.get(position);
                        // Picking the same company keeps the project and stage. A different
                        // company clears both, because they belong to the old one.
                        if (!company.equals(mCompany)) {
                            mCompany = company;
                            mFolder = null;
                            mStage = null;
                        }
                        render();
                    }
                })
                .show();
    }

    private void showProjectDialog() {
        // Without a company no list is requested and the tap does nothing. Otherwise the dialog
        // opens only when renderProjects() is called back.
        if (mCompany != null) {
            mPresenter.getProjects(mCompany.companyId);
        }
    }

    private void showStageDialog() {
        // Returns when there is no project or no stage list; render() hides the row in those
        // cases.
        if (mFolder == null || mFolder.stages == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (ProjectBoard stage : mFolder.stages) {
            names.add(stage.stage_name);
        }
        new DialogBuilder(this)
                .showPositiveButton(false)
                .showNegativeButton(false)
                .title(R.string.task_create_stage)
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Positions match the order of mFolder.stages because the names were built
                        // from that list.
                        mStage = mFolder.stages.get(position);
                        render();
                    }
                })
                .show();
    }

    /**
     * None, today, tomorrow or the Friday of this week.
     */
    private void showDeadlineDialog() {
        new DialogBuilder(this)
                .showPositiveButton(false)
                .showNegativeButton(false)
                .title(R.string.choose_deadline)
                .items(R.array.task_create_deadline_selection)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Each choice starts from the current time. Position 1 falls through to
                        // the default case and keeps today.
                        Calendar calendar = Calendar.getInstance();
                        switch (position) {
                            case 0:
                                // Position 0 clears the deadline.
                                calendar = null;
                                break;
                            case 2:
                                calendar.add(Calendar.DAY_OF_MONTH, 1);
                                break;
                            case 3:
                                // Sets the weekday within the calendar's current week, whose start
                                // follows the default locale's first day of the week.
                                calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                                break;
                            default:
                                break;
                        }
                        // Stored as a yyyy-MM-dd string from DateUtil. A null value makes render()
                        // show the undefined-deadline text.
                        mDeadline = calendar == null ? null : DateUtil.getAPIDateStr(calendar.getTime(), "yyyy-MM-dd");
                        render();
                    }
                })
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_task_create_done) {
            submit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A task needs a title.
     */
    void submit() {
        String title = mEtTitle.getText().toString();
        // A title that StringUtil.isBlank rejects stops the submission with a message, and nothing
        // is sent.
        if (StringUtil.isBlank(title)) {
            showMsg(R.string.task_create_title_empty);
            return;
        }
        TaskCreateOptions options = new TaskCreateOptions();
        // The title is trimmed, but the description is sent exactly as typed.
        options.title = title.trim();
        options.company = mCompany;
        options.chargeUser = mCharge;
        options.folder = mFolder;
        options.stage = mStage;
        options.description = mEtDescription.getText().toString();
        options.deadline = mDeadline;
        // The mMembers list itself is passed, not a copy.
        options.members = mMembers;
        mPresenter.createTask(options);
    }

    @Override
    public void onTaskCreated(Task task) {
        // Posted before finishing, so the opening screen, identified by mClass and mId, receives
        // the new task.
        MDEventBus.getBus().post(new EventTaskCreated(mClass, mId, task));
        // Other launch types go on to the new task's detail screen; with TYPE_PROJECT the screen
        // only closes.
        if (mType != TYPE_PROJECT) {
            Bundler.taskDetailActivity(task.task_id).start(this);
        }
        finish();
    }

    @Subscribe
    public void onContactSelected(ContactSelectResultEvent event) {
        // Events from pickers opened by other screens or other instances fail both checks, but
        // render() still runs.
        if (event.check(TaskCreateActivity.class, mChargeSelectId)) {
            Contact contact = event.getSingleSelectedContact();
            // A charge pick that returns no contact keeps the previous person.
            if (contact != null) {
                mCharge = contact;
            }
        } else if (event.check(TaskCreateActivity.class, mMemberSelectId)) {
            // The reply replaces the list rather than adding to it, so members that were
            // deselected drop out.
            mMembers.clear();
            mMembers.addAll(event.mSelectedContactList);
        }
        render();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initInjector(), so the bus stops delivering events to this
        // screen once it is destroyed.
        MDEventBus.getBus().unregister(this);
    }
}
