/*
 * Tests the filters on the started-by-me list through presenters attached to recorded views, with
 * no activity. Demo starts three requests before signing in. The filter panel's first page reports
 * the app and the count for each process, the app picker lists the app, and the list presenter is
 * refreshed once with one process selected and once with no app selected. The app and process
 * objects found by the first presenter are reused as the list's filter, so the steps must run in
 * this order.
 */
package com.lorbedor.presentation.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppsData;
import com.lorbedor.data.model.net.apk.HomeProjectApps;
import com.lorbedor.data.model.net.apk.WorkFlowToDoFilterAppProcess;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.data.model.net.workflow.WorkFlowProcess;
import com.lorbedor.domain.viewdata.workflow.vm.NewWorkflowDetailInfoEntityVM;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.workflow.presenter.impl.NewWorkFlowToDoLisPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.SelectWorkFlowFilterAppPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.WorkFlowToDoFilterFirstPresenter;
import com.lorbedor.presentation.ui.workflow.view.INewWorkFlowToDoListView;
import com.lorbedor.presentation.ui.workflow.view.ISelectWorkFlowFilterAppView;
import com.lorbedor.presentation.ui.workflow.view.IWorkFlowToDoFilterFirstView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/**
 * Filtering the list of workflows I started: the filter panel's first page lists the app and its
 * processes with their counts, the app picker lists my apps, and the list narrowed to one process
 * keeps only that process's items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkflowFilterTest {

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
    public void theListIsNarrowedToTheAppAndProcessPicked() throws Exception {
        WorkflowTestSupport.Member demo = new WorkflowTestSupport.Member(mServer, "demo@example.com", "demo1234");
        // One request on the default process and two started with ORDER_BUTTON, so the app holds
        // three items and the order process holds two.
        demo.start("r-1", null);
        demo.start("r-2", WorkflowTestSupport.ORDER_BUTTON);
        demo.start("r-3", WorkflowTestSupport.ORDER_BUTTON);
        ApplicationComponent component = WorkflowTestSupport.signIn(mServer, "demo@example.com", "demo1234");

        // The filter panel: the app with the processes that have items, and their counts.
        WorkflowTestSupport.Recorder<IWorkFlowToDoFilterFirstView> first = WorkflowTestSupport.record(IWorkFlowToDoFilterFirstView.class);
        WorkFlowToDoFilterFirstPresenter<IWorkFlowToDoFilterFirstView> panel = new WorkFlowToDoFilterFirstPresenter<>(
                WorkflowTestSupport.workflowViewData(component), WorkflowTestSupport.apkViewData(component));
        WorkflowTestSupport.attach(panel, first);
        // The 0 passed here matches the one given to initType on the list presenter below.
        panel.getToDoListFilter(0);
        @SuppressWarnings("unchecked")
        List<WorkFlowToDoFilterAppProcess> apps = (List<WorkFlowToDoFilterAppProcess>) first.await("renderApps", 1);
        assertEquals(1, apps.size());
        assertEquals(WorkflowTestSupport.APP, apps.get(0).mHomeApp.appId);
        // The app's count covers all its processes: 1 plain plus 2 order gives 3.
        assertEquals(3, apps.get(0).count);
        // If no process has the ORDER id, order stays null and the assertion below fails with a
        // NullPointerException instead of an assertion message.
        WorkFlowProcess order = null;
        for (WorkFlowProcess process : apps.get(0).mWorkFlowProcesses) {
            if (process.id.equals(WorkflowTestSupport.ORDER)) {
                order = process;
            }
        }
        assertEquals(2, order.count);

        // The app picker lists the app.
        WorkflowTestSupport.Recorder<ISelectWorkFlowFilterAppView> picker = WorkflowTestSupport.record(ISelectWorkFlowFilterAppView.class);
        SelectWorkFlowFilterAppPresenter<ISelectWorkFlowFilterAppView> appsPresenter =
                new SelectWorkFlowFilterAppPresenter<>(WorkflowTestSupport.apkViewData(component));
        WorkflowTestSupport.attach(appsPresenter, picker);
        appsPresenter.getApps();
        HomeAppsData homeApps = (HomeAppsData) picker.await("renderData", 1);
        // Using |= makes a match in any project set listed, and a later non-match cannot reset it.
        boolean listed = false;
        for (HomeProjectApps project : homeApps.validProject) {
            for (HomeApp app : project.projectApps) {
                listed |= app.appId.equals(WorkflowTestSupport.APP);
            }
        }
        assertTrue(listed);

        // The list narrowed to the order process.
        WorkflowTestSupport.Recorder<INewWorkFlowToDoListView> list = WorkflowTestSupport.record(INewWorkFlowToDoListView.class);
        NewWorkFlowToDoLisPresenter<INewWorkFlowToDoListView> mine = new NewWorkFlowToDoLisPresenter<>(
                WorkflowTestSupport.workflowViewData(component), WorkflowTestSupport.passportViewData(component));
        WorkflowTestSupport.attach(mine, list);
        WorkFlowFilter filter = new WorkFlowFilter();
        // The filter reuses the HomeApp returned by the panel and sets its selected process on
        // that same object.
        filter.selectApp = apps.get(0).mHomeApp;
        filter.selectApp.mSelectedProcess = order;
        // initType and setFilter must come before refresh, which loads using both.
        mine.initType(0, false);
        mine.setFilter(filter);
        mine.refresh();
        @SuppressWarnings("unchecked")
        List<NewWorkflowDetailInfoEntityVM> rows = (List<NewWorkflowDetailInfoEntityVM>) list.await("renderData", 1);
        assertEquals(2, rows.size());
        for (NewWorkflowDetailInfoEntityVM row : rows) {
            assertEquals("Equipment order", row.getData().mTitle);
        }

        // All processes again.
        filter.selectApp = null;
        // The same filter object is refreshed with selectApp cleared, so await waits for the
        // second renderData call, which holds all three items.
        mine.refresh();
        @SuppressWarnings("unchecked")
        List<NewWorkflowDetailInfoEntityVM> all = (List<NewWorkflowDetailInfoEntityVM>) list.await("renderData", 2);
        assertEquals(3, all.size());
    }
}
