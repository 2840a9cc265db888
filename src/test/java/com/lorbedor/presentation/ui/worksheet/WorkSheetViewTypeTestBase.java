package com.lorbedor.presentation.ui.worksheet;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.data.model.net.app.AppWorkSheet;

import in.workarounds.bundler.Bundler;

import org.robolectric.Robolectric;

/**
 * The view-type tests: the seeded worksheet gets one more view of the type under test, put first
 * so the worksheet screen opens on it, the way a view its manager added in the web designer would be.
 */
public abstract class WorkSheetViewTypeTestBase extends WorksheetScreenTestBase {

    static final String NEW_VIEW = "65a1bbbb00000000000000f1";

    /** Adds the view (JSON fields over a plain view of the type) as the worksheet's first view. */
    void addFirstView(int viewType, String name, String extraJson) {
        addFirstView(NEW_VIEW, viewType, name, extraJson);
    }

    void addFirstView(String viewId, int viewType, String name, String extraJson) {
        JsonObject v = JsonParser.parseString("{\"viewId\":\"" + viewId + "\",\"name\":\"" + name + "\",\"worksheetId\":\""
                + WORKSHEET_ID + "\",\"viewType\":" + viewType + ",\"sortCid\":\"ctime\",\"sortType\":1,\"filters\":[],"
                + "\"fastFilters\":[],\"navGroup\":[],\"controls\":[],\"showControls\":[],\"displayControls\":[],"
                + "\"advancedSetting\":{}}").getAsJsonObject();
        if (extraJson != null) {
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : JsonParser.parseString(extraJson).getAsJsonObject().entrySet()) {
                v.add(e.getKey(), e.getValue());
            }
        }
        mServer.getState().worksheetStore.sheets.get(WORKSHEET_ID).views.add(0, v);
    }

    /** Opens the worksheet the way the app home does and returns its view tabs, on the first view. */
    NewWorkSheetViewTabFragment openTabs() throws Exception {
        AppWorkSheet sheet = new AppWorkSheet(WORKSHEET_ID);
        sheet.workSheetName = "Purchase requests";
        sheet.appId = APP_ID;
        NewWorkSheetViewTabActivity activity = Robolectric.buildActivity(NewWorkSheetViewTabActivity.class,
                Bundler.newWorkSheetViewTabActivity(APP_ID, sheet, SECTION_ID).intent(mApp)).setup().get();
        idle();
        return (NewWorkSheetViewTabFragment) activity.getSupportFragmentManager().findFragmentById(com.lorbedor.R.id.frame_container);
    }
}
