/*
 * Each test gets a fresh stub server: setUp points Retrofit and NetConstant.API at it, signs in,
 * and builds WorksheetViewData through its generated factory from the component's repositories.
 * The first test lists the app's worksheets and reads the sheet's detail. It then adds a row from
 * Gson-serialised upload beans and reads the full list, a filtered and sorted list, and the row by
 * id. The second test checks that switch state survives a Parcel round trip and makes no network
 * calls. The third deletes a seeded row, checks the live count and the recycle bin, and restores
 * the row.
 */
package com.lorbedor.domain.viewdata.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlUploadBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorksheetViewDataFactory;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;
import stubserver.StubServer;

/**
 * Records of the seeded worksheet, read and written through the program's own chain:
 * LorbedorApp's ApplicationComponent -> ViewDataModule's WorksheetViewData -> WorksheetRepositoryImpl
 * -> IWorksheetService over the ApiServiceProxy -> stubs/server (WorksheetApi), after signing in
 * with the app's own user repository.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorksheetRowsFromServerTest {

    /**
     * Fixed ids that the stub server holds for the app, its worksheet and the worksheet's
     * controls; the tests send them as they stand.
     */
    private static final String APP_ID = "p0000000-0000-4000-8000-000000000001";
    private static final String WORKSHEET_ID = "s0000000-0000-4000-8000-000000000001";
    private static final String ITEM = "65a100000000000000000001";
    private static final String AMOUNT = "65a100000000000000000002";
    private static final String STATUS = "65a100000000000000000004";
    /**
     * An option key of the STATUS control; it is sent as a JSON array string both when the row is
     * added and in the filter.
     */
    private static final String STATUS_NEW = "65a1aaaa0000000000000001";

    private StubServer mServer;
    private WorksheetViewData mViewData;
    /**
     * Kept because getAppWorkSheetDetailInfo takes the application as an argument.
     */
    private LorbedorApp mApp;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        mApp = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = mApp.getApplicationComponent();
        // Pointing the app at the server the way the API setting's save() does.
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        // Blocking on the login makes sure the session exists before the view data is built and
        // used.
        component.useRepository().login("demo@example.com", "demo1234", mApp).toBlocking().first();
        // Rebuilt in every setUp, so each test's view data uses the server started for that test.
        mViewData = ViewDataModule_ProvideWorksheetViewDataFactory.provideWorksheetViewData(new ViewDataModule(),
                component.worksheetRepository(), component.discussionRepository(), component.globalEntity(),
                component.previewAppDataSource(), component.langinfoDataSource());
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void anAddedRowIsListedAndReadBack() throws Exception {
        ArrayList<WorkSheetData> sheets = mViewData.getWorkSheets(APP_ID, null, null).toBlocking().first();
        // The app holds exactly one worksheet, and the later calls reuse its id.
        assertEquals(1, sheets.size());
        assertEquals(WORKSHEET_ID, sheets.get(0).workSheetId);

        WorkSheetDetail detail = mViewData.getAppWorkSheetDetailInfo(WORKSHEET_ID, false, APP_ID, true, null, mApp)
                .toBlocking().first();
        assertEquals("Purchase requests", detail.mName);
        assertNotNull(detail.template);
        // The sheet's detail carries two views and a template.
        assertEquals(2, detail.mWorkSheetViews.size());

        List<WorkSheetControlUploadBean> values = new ArrayList<>();
        // Each bean pairs a control id with a type number and a value; the status value is itself
        // a JSON array string that holds the option key.
        values.add(bean(ITEM, 2, "Projector"));
        values.add(bean(AMOUNT, 8, "300"));
        values.add(bean(STATUS, 11, "[\"" + STATUS_NEW + "\"]"));
        // The values travel as one JSON string built by Gson from the beans; the six trailing
        // nulls leave the optional arguments unset.
        ResponseBody body = mViewData.addWorksheetRow(WORKSHEET_ID, new Gson().toJson(values), APP_ID, null, null, null, null, null, null)
                .toBlocking().first();
        // The body is read once with string(); the new row's id comes from data.rowid inside the
        // success envelope.
        JSONObject envelope = new JSONObject(body.string());
        assertTrue(envelope.getBoolean("success"));
        String rowId = envelope.getJSONObject("data").getString("rowid");

        // the list, newest first, built into list entities with their titles
        WorksheetViewData.RowQuery q = new WorksheetViewData.RowQuery(WORKSHEET_ID);
        q.appId = APP_ID;
        // With only the worksheet and app set, the query reads the unfiltered list.
        WorkSheetRecordHistoryEntity page = mViewData.queryRows(q).toBlocking().first();
        // Four rows: the three the stub starts with, as the recycle-bin test counts, plus the row
        // just added.
        assertEquals(4, page.mCount);
        ArrayList<WorksheetRecordListEntity> entities = new ArrayList<>();
        // generatedEntity fills the list it is given, which is why the same list is cleared before
        // it is reused below.
        mViewData.generatedEntity(entities, page, 1, "Unnamed", false, null, null, false);
        assertEquals(4, entities.size());
        // The added row is the newest, so it sits at index 0 with its item as its title.
        assertEquals(rowId, entities.get(0).mRowId);
        assertEquals("Projector", entities.get(0).mTitle);

        // a filter and a sort travel as the list family's JSON
        q.filterControls = "[{\"controlId\":\"" + STATUS + "\",\"dataType\":11,\"filterType\":2,\"spliceType\":1,\"values\":[\"" + STATUS_NEW + "\"]}]";
        q.sortControls = "[{\"controlId\":\"" + AMOUNT + "\",\"isAsc\":true}]";
        // The same query object is reused with the filter and sort added, so appId still applies.
        WorkSheetRecordHistoryEntity filtered = mViewData.queryRows(q).toBlocking().first();
        entities.clear();
        mViewData.generatedEntity(entities, filtered, 1, "Unnamed", false, null, null, false);
        // Only two rows carry the new status, and the ascending amount sort puts the 300 projector
        // row first.
        assertEquals(2, entities.size());
        assertEquals("Projector", entities.get(0).mTitle);
        assertEquals("Laptop for the new analyst", entities.get(1).mTitle);

        // the row read back by id
        RowDetailData row = mViewData.getRowById(WORKSHEET_ID, rowId, 1, "Unnamed", null, APP_ID, null).toBlocking().first();
        // The amount comes back as the same string it was written with, found by control id in
        // receiveControls.
        assertEquals(1, row.resultCode);
        assertEquals("Projector", row.titleName);
        assertEquals("300", valueOf(row.receiveControls, AMOUNT));
    }

    @Test
    public void closedRowDeleteAndInnerShareSurviveAParcel() {
        // a detail whose switch list closes row delete (39) and inner share (52) for one view
        String view = "65a1bbbb0000000000000001";
        // Gson fills only the fields named in the JSON, and parseSwitch derives the open flags and
        // view id lists from the switches before the parcel is written.
        WorkSheetDetail detail = new Gson().fromJson("{\"worksheetId\":\"" + WORKSHEET_ID + "\",\"switches\":["
                + "{\"type\":39,\"state\":false,\"viewIds\":[\"" + view + "\"]},"
                + "{\"type\":52,\"state\":false,\"viewIds\":[\"" + view + "\"]}]}", WorkSheetDetail.class);
        detail.parseSwitch();
        Parcel parcel = Parcel.obtain();
        detail.writeToParcel(parcel, 0);
        // Rewinding to position 0 is required, or createFromParcel would start reading after the
        // written data.
        parcel.setDataPosition(0);
        WorkSheetDetail passed = WorkSheetDetail.CREATOR.createFromParcel(parcel);
        // Recycled only after the copy has been read out of the parcel.
        parcel.recycle();
        assertFalse(passed.mSwitchRowDeleteOpen);
        assertFalse(passed.mSwitchRowInnerShareOpen);
        // The matching lists show that writeToParcel and CREATOR carry the view ids as well as the
        // flags.
        assertEquals(Collections.singletonList(view), passed.mRowDeleteViewIds);
        assertEquals(Collections.singletonList(view), passed.mRowInnerViewIds);
    }

    @Test
    public void aDeletedRowGoesToTheRecycleBinAndComesBack() {
        String rowId = "r0000000-0000-4000-8000-000000000002";
        // The call returns the number of rows deleted; one id gives 1.
        int deleted = mViewData.deleteWorksheetRows(WORKSHEET_ID, rowId, null, null, APP_ID).toBlocking().first();
        assertEquals(1, deleted);

        WorksheetViewData.RowQuery live = new WorksheetViewData.RowQuery(WORKSHEET_ID);
        // A query with no getType set counts the live rows: the three seeded rows minus the
        // deleted one, returned as the string "2".
        assertEquals("2", mViewData.getFilterRowsTotalNum(live).toBlocking().first());
        WorksheetViewData.RowQuery bin = new WorksheetViewData.RowQuery(WORKSHEET_ID);
        // GET_TYPE_RECYCLE points the same kind of query at the recycle bin, where the deleted row
        // is the only one.
        bin.getType = WorksheetViewData.GET_TYPE_RECYCLE;
        WorkSheetRecordHistoryEntity binPage = mViewData.queryRows(bin).toBlocking().first();
        assertEquals(1, binPage.mCount);
        // the bin's record screen still reads it by id, but it can't be edited there
        RowDetailData binned = mViewData.getRowById(WORKSHEET_ID, rowId, 1, "Unnamed", null, APP_ID, null).toBlocking().first();
        assertFalse(binned.allowEdit);

        // The ids go in as a JSON array string, and the result's count is the number of rows
        // restored; the live count then goes back from "2" to "3".
        assertEquals(1, mViewData.restoreWorksheetRows(WORKSHEET_ID, APP_ID, null, "[\"" + rowId + "\"]", false).toBlocking().first().count);
        assertEquals("3", mViewData.getFilterRowsTotalNum(live).toBlocking().first());
    }

    /**
     * Fills the three fields that the add call serialises for each value.
     */
    private static WorkSheetControlUploadBean bean(String controlId, int type, String value) {
        WorkSheetControlUploadBean b = new WorkSheetControlUploadBean();
        b.controlid = controlId;
        b.type = type;
        b.value = value;
        return b;
    }

    /**
     * Returns the value of the first control with that id, or null when none matches, which makes
     * the caller's assertEquals fail.
     */
    private static String valueOf(List<WorksheetTemplateControl> controls, String controlId) {
        for (WorksheetTemplateControl c : controls) {
            if (controlId.equals(c.mControlId)) {
                return c.value;
            }
        }
        return null;
    }
}
