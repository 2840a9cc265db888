package com.lorbedor.presentation.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.local.TaskLog;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.task.vm.TaskCommentVM;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.presenter.TaskFilePresenter;
import com.lorbedor.presentation.ui.task.presenter.TaskFilePresenter_MembersInjector;
import com.lorbedor.presentation.ui.task.presenter.TaskLogPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskFileView;
import com.lorbedor.presentation.ui.task.view.ITaskLogView;

import dagger.internal.MembersInjectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import javax.inject.Provider;

import stubserver.StubServer;

/**
 * The files and log tabs of a task: of two comments only the one with a document is a file; the
 * log lists the rename before the creation (newest first).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TaskFilesAndLogTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theFilesTabShowsCommentsWithFilesAndTheLogShowsTheChanges() {
        ApplicationComponent component = TaskTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        final TaskViewData taskViewData = TaskTestSupport.taskViewData(component);
        ProjectDetail project = taskViewData.addProject(TaskTestSupport.COMPANY, "Budget", "", null).toBlocking().first();
        Task task = taskViewData.addTask(TaskEditTest.options("Quarterly budget", project)).toBlocking().first();
        taskViewData.updateTaskName(task.task_id, "Q3 budget").toBlocking().first();
        // Two comments through the app's discussion chain; the second carries a document.
        component.discussionRepository().addDiscussion(task.task_id, 1, "Looks good", null, null, null, null, null)
                .toBlocking().first();
        component.discussionRepository().addDiscussion(task.task_id, 1, "The sheet", null,
                "[{\"fileId\":\"f1\",\"originalFileName\":\"budget.xlsx\",\"fileName\":\"budget\",\"fileExt\":\".xlsx\"}]",
                null, null, null).toBlocking().first();

        TaskTestSupport.Recorder<ITaskFileView> files = TaskTestSupport.record(ITaskFileView.class);
        TaskFilePresenter<ITaskFileView> filePresenter = new TaskFilePresenter<>();
        TaskFilePresenter_MembersInjector.<ITaskFileView>create(MembersInjectors.<BasePresenter<ITaskFileView>>noOp(),
                new Provider<TaskViewData>() {
                    @Override
                    public TaskViewData get() {
                        return taskViewData;
                    }
                }).injectMembers(filePresenter);
        filePresenter.setView(files.view);
        filePresenter.setTaskId(task.task_id);
        filePresenter.refresh();
        @SuppressWarnings("unchecked")
        List<TaskCommentVM> shown = (List<TaskCommentVM>) files.await("renderData", 1);
        assertEquals(1, shown.size());
        assertEquals("budget.xlsx", shown.get(0).getDocumentList().get(0).originalFileName);

        TaskTestSupport.Recorder<ITaskLogView> log = TaskTestSupport.record(ITaskLogView.class);
        TaskLogPresenter<ITaskLogView> logPresenter = new TaskLogPresenter<>(taskViewData);
        logPresenter.setView(log.view);
        logPresenter.setTaskId(task.task_id);
        logPresenter.refresh();
        @SuppressWarnings("unchecked")
        List<TaskLog> logs = (List<TaskLog>) log.await("renderData", 1);
        assertTrue(logs.size() >= 2);
        assertTrue(logs.get(0).message.contains("Q3 budget"));
        assertTrue(logs.get(logs.size() - 1).message.contains("Quarterly budget"));
    }
}
