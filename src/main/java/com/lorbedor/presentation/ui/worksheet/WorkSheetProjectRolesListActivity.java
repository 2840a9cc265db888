/*
 * The role field's value is read as a JSON array of roles once, in initInjector after
 * Bundler.inject has filled the launch fields. That list, mRoles, is the screen's whole state.
 * buildChoices shows each role as a choice carrying the role object in data. onChoose removes that
 * role, posts the rest and redraws through refreshChoices. The add item passes the current list,
 * ids and filter to the role picker and closes this screen.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectProjectRoles;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;

/**
 * The roles a role field holds (its value): a tap takes a role out, "add role" opens the role
 * picker with these roles. Every change goes to the record (mClass, mId) as
 * EventSelectProjectRoles.
 */
public class WorkSheetProjectRolesListActivity extends WorkSheetSimpleSelectActivity {

    private static final int MENU_ADD = 2;

    WorksheetTemplateControl mControl;
    Class mClass;
    String mId;
    String mProjectId;
    ArrayList<String> mFilterRolesIds;

    private ArrayList<ProjectRole> mRoles;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        mRoles = parse(mControl != null ? mControl.value : null);
    }

    static ArrayList<ProjectRole> parse(String value) {
        // A null or empty value yields an empty list, so mRoles is never null and buildChoices can
        // iterate without checks.
        if (TextUtils.isEmpty(value)) return new ArrayList<>();
        try {
            ArrayList<ProjectRole> roles = new Gson().fromJson(value, new TypeToken<ArrayList<ProjectRole>>() {
            }.getType());
            // Gson returns null for the JSON literal null, and malformed JSON lands in the catch;
            // both give an empty list.
            return roles != null ? roles : new ArrayList<ProjectRole>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @Override
    protected CharSequence getScreenTitle() {
        return mControl != null ? mControl.mControlName : getString(R.string.ws_select_roles);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        for (ProjectRole role : mRoles) {
            Choice choice = new Choice(role.mOrganizeName, role.mOrganizeId, false);
            choice.data = role;
            choices.add(choice);
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        // choice.data is the very instance taken from mRoles, so removal succeeds even if
        // ProjectRole compares by identity.
        mRoles.remove((ProjectRole) choice.data);
        // Posting a copy keeps the list a subscriber receives unchanged by later removals here.
        MDEventBus.getBus().post(new EventSelectProjectRoles(mClass, mId, new ArrayList<>(mRoles)));
        refreshChoices();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_ADD, Menu.NONE, R.string.ws_add_role).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ADD) {
            Bundler.selectProjectRoleActivity(mProjectId, true, mClass, mId, mRoles)
                    .mFilterRolesIds(mFilterRolesIds)
                    .start(this);
            finishView();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
