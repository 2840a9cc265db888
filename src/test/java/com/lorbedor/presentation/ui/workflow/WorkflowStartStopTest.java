/*
 * Signs in as Demo and shares one WorkflowViewData among three presenters, each attached to a
 * recorded view. It lists the app's processes, starts a process directly through the view data
 * with a JSON body, checks the running list shows it as DOING, stops it through the detail
 * presenter and confirms the status is STOPED. A last refresh of the same list presenter must then
 * return an empty list.
 */
package com.lorbedor.presentation.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.data.model.net.workflow.WorkFlowProcess;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.workflow.vm.NewWorkflowDetailInfoEntityVM;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.workflow.presenter.impl.NewWorkFlowToDoLisPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.SelectWorkFlowAppProcessPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.WorkflowDetailPresenter;
import com.lorbedor.presentation.ui.workflow.view.INewWorkFlowToDoListView;
import com.lorbedor.presentation.ui.workflow.view.ISelectWorkFlowAppProcessView;
import com.lorbedor.presentation.ui.workflow.view.IWorkflowDetailInfoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubServer;

/**
 * Starting and stopping a process: the app's processes are listed, Demo starts one on a record,
 * it shows in Demo's running list, and Demo ends it from its screen, which leaves it stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkflowStartStopTest {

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
    public void aProcessIsStartedOnARecordAndStoppedByItsStarter() {
        ApplicationComponent component = WorkflowTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        WorkflowViewData workflowViewData = WorkflowTestSupport.workflowViewData(component);

        WorkflowTestSupport.Recorder<ISelectWorkFlowAppProcessView> processesView = WorkflowTestSupport.record(ISelectWorkFlowAppProcessView.class);
        SelectWorkFlowAppProcessPresenter<ISelectWorkFlowAppProcessView> processes = new SelectWorkFlowAppProcessPresenter<>(workflowViewData);
        WorkflowTestSupport.attach(processes, processesView);
        // Lists the processes for the app; exactly two are expected, matched by name in any order.
        processes.getFlowNodeProcessList(1, WorkflowTestSupport.APP);
        @SuppressWarnings("unchecked")
        List<WorkFlowProcess> list = (List<WorkFlowProcess>) processesView.await("renderAppProcessData", 1);
        List<String> names = new ArrayList<>();
        for (WorkFlowProcess process : list) {
            names.add(process.processName);
        }
        assertEquals(2, names.size());
        assertTrue(names.contains("Purchase approval"));
        assertTrue(names.contains("Equipment order"));

        // Starts a process on worksheet row r-9 by posting raw JSON; toBlocking().first() waits
        // for the Boolean the call emits.
        String body = "{\"appId\":\"" + WorkflowTestSupport.WORKSHEET + "\",\"rowIds\":[\"r-9\"]}";
        assertTrue(workflowViewData.startProcess(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                .toBlocking().first());

        WorkflowTestSupport.Recorder<INewWorkFlowToDoListView> listView = WorkflowTestSupport.record(INewWorkFlowToDoListView.class);
        NewWorkFlowToDoLisPresenter<INewWorkFlowToDoListView> mine = new NewWorkFlowToDoLisPresenter<>(workflowViewData,
                WorkflowTestSupport.passportViewData(component));
        WorkflowTestSupport.attach(mine, listView);
        // An empty WorkFlowFilter selects no app, so the list holds every item of this type, here
        // only the request just started.
        mine.initType(0, false);
        mine.setFilter(new WorkFlowFilter());
        mine.refresh();
        @SuppressWarnings("unchecked")
        List<NewWorkflowDetailInfoEntityVM> running = (List<NewWorkflowDetailInfoEntityVM>) listView.await("renderData", 1);
        assertEquals(1, running.size());
        NewWorkflowDetailInfoEntity started = running.get(0).getData();
        assertEquals("Purchase approval", started.mTitle);
        assertEquals(NewWorkflowDetailInfoEntity.Status.DOING, started.status);

        WorkflowTestSupport.Recorder<IWorkflowDetailInfoView> screen = WorkflowTestSupport.record(IWorkflowDetailInfoView.class);
        WorkflowDetailPresenter<IWorkflowDetailInfoView> detail = new WorkflowDetailPresenter<>(workflowViewData,
                WorkflowTestSupport.passportViewData(component), null);
        WorkflowTestSupport.attach(detail, screen);
        // stopEntity takes the whole entity from the list; the detail is then reloaded by its mId
        // and workId to read the new status.
        detail.stopEntity(started);
        assertEquals(Boolean.TRUE, screen.await("showStopResult", 1));
        detail.getDetailInfo(started.mId, started.workId);
        NewWorkflowDetailInfoEntity stopped = (NewWorkflowDetailInfoEntity) screen.await("renderInfo", 1);
        assertEquals(NewWorkflowDetailInfoEntity.Status.STOPED, stopped.status);

        // Refreshing the same presenter again makes a second renderData call, and the stopped item
        // is no longer in it.
        mine.refresh();
        assertEquals(0, ((List<?>) listView.await("renderData", 2)).size());
    }
}
