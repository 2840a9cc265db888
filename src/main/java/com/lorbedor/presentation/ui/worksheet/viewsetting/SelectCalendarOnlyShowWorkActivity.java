/*
 * Lets the user tick weekdays in a list and returns them as a string of day digits. Bundler
 * injects the starting string, the adapter keeps the current selection in mSelectWeekStr, and each
 * row tap replaces that string with the result of toggle. The confirm menu item then sends the
 * string back as the activity result under WorkSheetSimpleSelectActivity.RESULT_VALUE.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSimpleSelectActivity;
import com.lorbedor.presentation.ui.worksheet.adapter.SelectCalendarOnlyShowWorkAdapter;

import in.workarounds.bundler.Bundler;

/**
 * The weekdays a calendar view shows, as the digits of the chosen days ("12345" is Monday to
 * Friday); confirming makes them the activity result.
 */
public class SelectCalendarOnlyShowWorkActivity extends BaseActivityV2 {

    /**
     * Item id of the only menu entry; onOptionsItemSelected matches against it.
     */
    private static final int MENU_CONFIRM = 1;

    String mEventBusId;
    String mWorkDataStr;

    private SelectCalendarOnlyShowWorkAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_simple_list;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.ws_calendar_days);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A missing starting string is passed as an empty one, so the adapter never receives null.
        mAdapter = new SelectCalendarOnlyShowWorkAdapter(mWorkDataStr == null ? "" : mWorkDataStr);
        // Row positions start at 0 and days at 1, so tapping the third row toggles day 3.
        mAdapter.setOnRecyclerClickListener((view, position) -> mAdapter.setSelectWeekStr(toggle(mAdapter.mSelectWeekStr, position + 1)));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Adds the day's digit or takes it out, keeping the digits in week order.
     */
    static String toggle(String days, int day) {
        // Worked example: in toggle("135", 3) the digit 3 is present, so on is false and the loop
        // yields "15"; toggle("135", 2) yields "1235".
        String digit = String.valueOf(day);
        String current = days == null ? "" : days;
        boolean on = !current.contains(digit);
        StringBuilder builder = new StringBuilder();
        // The string is rebuilt from 1 to 7 instead of being edited in place. This keeps the week
        // order, drops duplicates and any other characters, and ignores a day outside 1 to 7; for
        // example "31" with day 2 gives "123".
        for (int d = 1; d <= 7; d++) {
            String s = String.valueOf(d);
            if (d == day ? on : current.contains(s)) {
                builder.append(s);
            }
        }
        return builder.toString();
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_CONFIRM, Menu.NONE, R.string.confirm).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CONFIRM) {
            // Only this path sets RESULT_OK; leaving the screen any other way returns without a
            // value.
            setResult(RESULT_OK, new Intent().putExtra(WorkSheetSimpleSelectActivity.RESULT_VALUE, mAdapter.mSelectWeekStr));
            finishView();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
