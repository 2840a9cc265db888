/*
 * Manages the home navigation tabs, which are stored as JSON under CUSTOM_HOME_NAVIGATION. initNav
 * loads the saved tabs, falling back to the four default types, and passes the view both the
 * chosen tabs and the default types not among them. saveToLocal writes the list back, broadcasts
 * EventCustomNavUpdated and closes the view. Resetting clears the stored JSON and reruns initNav,
 * which then rebuilds the defaults.
 */
package com.lorbedor.presentation.ui.app.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MenuItem;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.local.app.MyNavigation;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.event.EventCustomNavUpdated;
import com.lorbedor.presentation.ui.app.presenter.ICustomNavPresenter;
import com.lorbedor.presentation.ui.app.view.ICustomNavView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.view.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class CustomNavPresenter<T extends ICustomNavView> extends BasePresenter<T> implements ICustomNavPresenter {
    @Override
    public void initNav() {

        String json = util().preferenceManager().uGet("CUSTOM_HOME_NAVIGATION", "");
        ArrayList<MyNavigation> optionalList = new ArrayList<>();

        ArrayList<MyNavigation> navigations = new ArrayList<>();

        if (!TextUtils.isEmpty(json)) {
            try {
                // A parse failure only prints the stack trace and leaves the empty list, which the
                // next check replaces with the defaults.
                navigations = new Gson().fromJson(json, new TypeToken<List<MyNavigation>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (navigations == null || navigations.isEmpty()) {
            navigations = initDefaultNav();
        }

        boolean chatIsExist = false, appsIsExist = false, taskIsExist = false, meIsExist = false;
        // Any type other than the four listed is kept in navigations but never counted.
        for (MyNavigation nav : navigations) {
            if (TextUtils.equals(nav.getType(), "CHAT")) {
                chatIsExist = true;
            } else if (TextUtils.equals(nav.getType(), "WORK_SITE")) {
                appsIsExist = true;
            } else if (TextUtils.equals(nav.getType(), "COOPERATION")) {
                taskIsExist = true;
            } else if (TextUtils.equals(nav.getType(), "MY")) {
                meIsExist = true;
            }
        }
        // Missing types are offered in a fixed order; for example, saved [CHAT, MY] gives optional
        // [WORK_SITE, COOPERATION].
        if (!chatIsExist) {
            optionalList.add(new MyNavigation("CHAT"));
        }
        if (!appsIsExist) {
            optionalList.add(new MyNavigation("WORK_SITE"));
        }
        if (!taskIsExist) {
            optionalList.add(new MyNavigation("COOPERATION"));
        }
        if (!meIsExist) {
            optionalList.add(new MyNavigation("MY"));
        }

        mView.renderNav(navigations, optionalList);
    }

    @Override
    public void saveToLocal(ArrayList<MyNavigation> navigations) {
        util().preferenceManager().uPut("CUSTOM_HOME_NAVIGATION", new Gson().toJson(navigations));
        // The event carries the same list object that was just serialized.
        MDEventBus.getBus().post(new EventCustomNavUpdated(navigations));
        mView.finishView();
    }

    private ArrayList<MyNavigation> initDefaultNav() {

        ArrayList<MyNavigation> navigations = new ArrayList<>();
        MyNavigation chat = new MyNavigation("CHAT");
        MyNavigation apps = new MyNavigation("WORK_SITE");
        MyNavigation task = new MyNavigation("COOPERATION");
        MyNavigation me = new MyNavigation("MY");
        navigations.add(chat);
        navigations.add(apps);
        navigations.add(task);
        navigations.add(me);

        return navigations;
    }

    @Override
    public void showMoreActionSheet() {
        // The view's context is cast to Activity, so it must be one. The single sheet item uses
        // the reset_nav string id as both its id and its title, and the listener compares against
        // that id.
        new BottomSheet.Builder((Activity) mView.context())
                .sheet(R.string.reset_nav, R.string.reset_nav)
                .listener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.string.reset_nav) {
                            showConfirmReset();
                        }
                        return false;
                    }
                }).show();
    }

    private void showConfirmReset(){

        new DialogBuilder(mView.context()).title(R.string.ask_reset_nav).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                resetNav();
            }
        }).show();
    }

    @Override
    public void resetNav() {
        // Storing an empty string makes initNav find no saved tabs, so it falls back to the
        // defaults and renders them again.
        util().preferenceManager().uPut("CUSTOM_HOME_NAVIGATION","");
        initNav();
    }
}
