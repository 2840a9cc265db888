/*
 * Lists the departments stored in one department field and offers two menu actions. initInjector
 * reads the launch arguments and parses the field's JSON value into mDepartments, which
 * buildChoices turns into one choice per department. Change opens the department picker with the
 * current list and closes this screen. Remove all posts an event carrying mClass and mId, then
 * closes.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.task.event.EventRemoveDepartment;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;

/**
 * The department a single department field holds (its value): change it (the department picker
 * answers the record directly) or remove it (EventRemoveDepartment to mClass, mId).
 */
public class WorkSheetDepartmentListActivity extends WorkSheetSimpleSelectActivity {

    private static final int MENU_CHANGE = 2;
    private static final int MENU_REMOVE = 3;

    WorksheetTemplateControl mControl;
    Class mClass;
    String mId;
    String mProjectId;

    private ArrayList<SelectDepartment> mDepartments;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        // Parsing must follow Bundler.inject, which fills mControl. A missing control yields an
        // empty list, so buildChoices never iterates over null.
        mDepartments = parse(mControl != null ? mControl.value : null);
    }

    static ArrayList<SelectDepartment> parse(String value) {
        // Null or empty text means no departments. Text that Gson cannot read into the list, or
        // that reads as JSON null, also yields an empty list rather than an exception.
        if (TextUtils.isEmpty(value)) return new ArrayList<>();
        try {
            ArrayList<SelectDepartment> list = new Gson().fromJson(value, new TypeToken<ArrayList<SelectDepartment>>() {
            }.getType());
            return list != null ? list : new ArrayList<SelectDepartment>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @Override
    protected CharSequence getScreenTitle() {
        return mControl != null ? mControl.mControlName : getString(R.string.ws_departments);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        for (SelectDepartment department : mDepartments) {
            // The label is the department name and the value its id; the third argument is true
            // for every entry alike.
            choices.add(new Choice(department.departmentName, department.departmentId, true));
        }
    }

    @Override
    protected void onChoose(Choice choice) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_REMOVE, Menu.NONE, R.string.ws_remove_all);
        // Only Change asks to stay in the action bar; Remove all is added first with no such
        // request.
        menu.add(Menu.NONE, MENU_CHANGE, Menu.NONE, R.string.ws_change).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CHANGE) {
            // Opened the way the record screen opens the picker for a single department field.
            Bundler.newSelectDepartmentActivity(mProjectId, mClass, mId, true, mDepartments, false)
                    .mHideSelectCurrentDepartment(true)
                    .mControl(mControl)
                    .start(this);
            finishView();
            return true;
        }
        if (item.getItemId() == MENU_REMOVE) {
            // Removal is not done here: subscribers on the bus receive just mClass and mId to tell
            // which field is meant.
            MDEventBus.getBus().post(new EventRemoveDepartment(mClass, mId));
            finishView();
            return true;
        }
        // Any other item falls through to the base class.
        return super.onOptionsItemSelected(item);
    }
}
