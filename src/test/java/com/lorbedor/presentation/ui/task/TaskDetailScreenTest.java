/*
 * Exercises the real TaskDetailActivity under Robolectric against a stub server. setUp signs in
 * and creates a project holding one task, and each test opens the screen through Bundler, waiting
 * until the presenter holds the task and reports permission. Actions go through taps, menu items
 * and dialogs. Results are checked by polling the server through saved() or by polling the redrawn
 * window, because they arrive after the click returns. The default time zone is forced to UTC for
 * each test and restored afterwards.
 */
package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.task.util.TaskCreateOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * The task detail page, opened as the project lists open it (Bundler.taskDetailActivity):
 * its header shown (a deadline of yesterday as one day overdue; an applying member among the member avatars), its deadline set to today, star and lock from its menu, finish it, and delete it after confirming.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TaskDetailScreenTest {

    private StubServer mServer;
    private TaskViewData mTasks;
    private Task mTask;
    /**
     * Captured when the test instance is made, before setUp changes it, so tearDown can put the
     * JVM-wide default back for later tests.
     */
    private final TimeZone mZone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // Set before anything else, so the dates these tests format with SimpleDateFormat are UTC
        // dates.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        mServer = StubServer.start(0);
        mTasks = TaskTestSupport.taskViewData(TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234"));
        ProjectDetail project = mTasks.addProject(TaskTestSupport.COMPANY, "Office", "", null).toBlocking().first();
        // mTask is what open() shows unless a test replaces it first.
        mTask = mTasks.addTask(TaskEditTest.options("Fix the door", project)).toBlocking().first();
    }

    @After
    public void tearDown() {
        mServer.stop();
        TimeZone.setDefault(mZone);
    }

    /**
     * Builds the activity from the Bundler intent for mTask and drives it through setup(). It
     * returns only once hasPermission reports true, so taps and menu clicks act on a loaded page.
     */
    private TaskDetailActivity open() {
        final TaskDetailActivity screen = Robolectric.buildActivity(TaskDetailActivity.class,
                Bundler.taskDetailActivity(mTask.task_id).intent(RuntimeEnvironment.getApplication())).setup().get();
        TaskTestSupport.waitUntil(() -> screen.mPresenter.getTask() != null && screen.mPresenter.hasPermission());
        return screen;
    }

    /**
     * Reads the task fresh from the server on each call, so the polling waits below see a change
     * once it is stored.
     */
    private Task saved() {
        return mTasks.getTaskDetail(mTask.task_id).toBlocking().first();
    }

    @Test
    public void starLockAndFinishFromTheMenu() {
        // 86400000 ms is 24 hours, so this formats yesterday's date in UTC.
        mTasks.updateTaskDeadline(mTask.task_id, new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(new Date(System.currentTimeMillis() - 86400000L))).toBlocking().first();
        TaskDetailActivity screen = open();
        // The header above the tabs shows the task's owner, project, deadline (yesterday: one day overdue), members and description.
        View window = TaskTestSupport.drawn(screen.getWindow().getDecorView());
        assertNotNull(TaskTestSupport.findShown(window, R.id.tv_charge_user, "Demo User", true));
        assertNotNull(TaskTestSupport.findShown(window, R.id.tv_folder, screen.getString(R.string.task_detail_folder_template, "Office"), true));
        assertNotNull(TaskTestSupport.findShown(window, R.id.tv_expire_date, "Days overdue: 1", true));
        for (int id : new int[]{R.id.tv_task_member_count, R.id.v_editor_cover}) {
            assertNotNull(TaskTestSupport.findShown(window, id, null, false));
        }
        // "Today" picked as its deadline (the phone on UTC, the server on GMT+8) is today on the server and in the header.
        TaskTestSupport.tap(screen, R.id.ll_expire_date, null);
        TaskTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's option is found by its label, with 0 passed as the view id.
        TaskTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0, "Today");
        // Today's date in UTC, the default zone set in setUp; the saved deadline must start with
        // it.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        TaskTestSupport.waitUntil(() -> saved().dead_line.startsWith(today));
        TaskTestSupport.waitUntil(() -> TaskTestSupport.findShown(TaskTestSupport.drawn(window), R.id.tv_expire_date, "Today", true) != null);
        shadowOf(screen).clickMenuItem(R.id.menu_task_star);
        // Each menu action is confirmed on the server before the next one is clicked.
        TaskTestSupport.waitUntil(() -> saved().is_favorite);
        shadowOf(screen).clickMenuItem(R.id.menu_task_lock);
        TaskTestSupport.waitUntil(() -> saved().is_lock);
        shadowOf(screen).clickMenuItem(R.id.menu_task_finish);
        TaskTestSupport.waitUntil(() -> saved().task_status == 1);
    }

    @Test
    public void deleteAfterConfirming() {
        final TaskDetailActivity screen = open();
        shadowOf(screen).clickMenuItem(R.id.menu_task_delete);
        // The delete item opens a confirmation dialog, and its positive button is pressed to go
        // ahead.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The screen finishing itself is the sign that the delete has gone through.
        TaskTestSupport.waitUntil(screen::isFinishing);
        // A search by the task's title must come back empty once the task is deleted.
        assertEquals(0, mTasks.getMyTasks(6, -1, "Fix the door", null, false, false, 1, 50).toBlocking().first().size());
    }

    @Test
    public void anApplyingMemberIsAmongTheAvatars() {
        // A personal task of Demo's with Alice in it, which Bob asks to join: the avatar row
        // shows Bob with Alice.
        TaskCreateOptions options = new TaskCreateOptions();
        options.title = "Plan the offsite";
        // No company or project is set, so this is a personal task.
        mTask = mTasks.addTask(options).toBlocking().first();
        Contact alice = new Contact();
        alice.contactId = TaskTestSupport.ALICE;
        // lastOrDefault(null) waits for completion without failing when the call emits no item,
        // which first() would do.
        mTasks.addMembersToATask(mTask.task_id, null, Collections.singletonList(alice)).toBlocking().lastOrDefault(null);
        TaskTestSupport.taskViewData(TaskTestSupport.signIn(mServer, "bob@example.com", "bob12345"))
                .applyTaskMember(mTask.task_id).toBlocking().lastOrDefault(null);
        // The first user signs in again before the screen opens, so the page loads the task as
        // that user sees it.
        TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        TaskDetailActivity screen = open();
        TaskTestSupport.waitUntil(() -> {
            View avatars = TaskTestSupport.findShown(TaskTestSupport.drawn(screen.getWindow().getDecorView()), R.id.gml_members, null, false);
            // The row is redrawn and polled until it holds two avatar views.
            return avatars != null && ((ViewGroup) avatars).getChildCount() == 2;
        });
    }
}
