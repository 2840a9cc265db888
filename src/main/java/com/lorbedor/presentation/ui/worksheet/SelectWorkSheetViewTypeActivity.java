/*
 * Carries seven launch values (a template entity, an add flag, app, worksheet and project ids, an
 * id and a Class) from a caller to the view-type screen inside an Intent's extras. The Builder
 * from build() records each value, and bundle() writes the ones that were set under their Keys
 * strings. Parser, obtained from parse(Intent) or parse(Bundle), reads them back, and into()
 * assigns the present ones onto the activity's package-private fields. The two model and string
 * values must be non-null to be sent. The boolean is held boxed, so whether it was set at all is
 * tracked separately from its value.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import in.workarounds.bundler.Bundler;
import java.util.List;

/**
 * The first step of adding a view: its type (table, board, gallery); the view screen then takes
 * the name and the rest.
 */
public class SelectWorkSheetViewTypeActivity extends WorkSheetSimpleSelectActivity {

    /**
     * Filled from the launch extras by initInjector. buildChoices and onChoose read these without
     * checks, so a missing worksheet id or template is passed on as null.
     */
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    boolean mIsAdd;
    String mAppId;
    String mWorkSheetId;
    String mProjectId;
    String mId;
    Class mClass;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_view_type);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        // The string array is indexed by each type value, so every VIEW_TYPE constant must be a
        // valid index into ws2_view_types and name its entry at that position.
        String[] names = getResources().getStringArray(R.array.ws2_view_types);
        int[] types = {AddWorkSheetViewActivity.VIEW_TYPE_TABLE, AddWorkSheetViewActivity.VIEW_TYPE_BOARD, AddWorkSheetViewActivity.VIEW_TYPE_GALLERY};
        for (int type : types) {
            // The choice value is the type number as text, for example "1", and onChoose parses it
            // back with Integer.parseInt.
            choices.add(new Choice(names[type], String.valueOf(type), false));
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        WorkSheetView view = new WorkSheetView();
        // This always parses, because every value was built with String.valueOf from an int
        // constant.
        view.viewType = Integer.parseInt(choice.value);
        view.worksheetId = mWorkSheetId;
        Bundler.addWorkSheetViewActivity(view, mWorksheetTemplateEntity, mProjectId, mAppId, mWorkSheetId).start(this);
        finishView();
    }
}
