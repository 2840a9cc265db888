/*
 * Keeps one month of records in memory and lists the chosen day's share of them. initInjector
 * fills the launch arguments and then the presenter, setView builds the list and the calendar
 * listener, and initData selects the current day, which starts the first load. Each day change
 * compares its yyyy-MM with mLoadedMonth. Only a new month calls the presenter, whose answer
 * arrives in renderCalendarRows; a day in the same month is filtered from mMonthRows with no
 * request. A host that changes the filter calls setFilter and then refresh.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import android.text.TextUtils;
import android.view.View;
import android.widget.CalendarView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetCalendarBottomRowAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarViewPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetCalendarViewView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * A calendar view by month: the month's records are loaded at once (by the view's begin date
 * field); the records of the chosen day are listed under the calendar. Choosing a day of another
 * month loads that month.
 */
public class WorkSheetCalendarMonthViewFragment extends BaseFragmentV2 implements IWorkSheetCalendarViewView {
    /**
     * Day format shared by the range sent to the presenter and the prefix match in rowsOfDay; both
     * sides must use the same pattern.
     */
    static final String DAY_FORMAT = "yyyy-MM-dd";

    @Inject
    IWorkSheetCalendarViewPresenter mPresenter;

    @Arg
    String mAppId;
    @Arg
    AppWorkSheet mAppWorkSheet;
    @Arg
    WorkSheetView mWorkSheetView;

    private CalendarView mCalendarView;
    private RecyclerView mRecyclerView;
    private WorkSheetCalendarBottomRowAdapter mAdapter;
    private WorksheetTemplateEntity mTemplateEntity;
    /**
     * The chosen day; it starts at the current time and is the one instance changed by every
     * selection, so getSelectCalendar hands out this live object.
     */
    private final Calendar mSelectCalendar = Calendar.getInstance();
    /**
     * yyyy-MM of the month whose rows are in mMonthRows; null forces the next selection to request
     * again.
     */
    private String mLoadedMonth;
    private final ArrayList<WorksheetRecordListEntity> mMonthRows = new ArrayList<>();
    /**
     * Sent with each month request; never null, because setFilter replaces null with an empty
     * string.
     */
    private String mFilterControls = "";
    private String mKeywords = "";

    @Override
    protected void initInjector() {
        // Arguments are read first so mAppId, mAppWorkSheet and mWorkSheetView are set before any
        // view code uses them; the component then sets mPresenter.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worksheet_calendar_month_view;
    }

    private String getWorksheetId() {
        // Prefers the app sheet's id and falls back to the view's worksheetId when no app sheet
        // was passed.
        return mAppWorkSheet != null ? mAppWorkSheet.workSheetId : mWorkSheetView.worksheetId;
    }

    @Override
    protected void setView() {
        mCalendarView = mView.findViewById(R.id.calendar_view);
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        // If nothing of the right type is stored under this key, mTemplateEntity stays null and so
        // does startControl below.
        Object template = WeakDataHolder.getInstance().getData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorkSheetView.viewId);
        if (template instanceof WorksheetTemplateEntity) {
            mTemplateEntity = (WorksheetTemplateEntity) template;
        }
        WorksheetTemplateControl startControl = mTemplateEntity != null
                ? WorkSheetControlUtils.getControlById(mTemplateEntity.mControls, mWorkSheetView.getCalendarConfigFirstStartControlId()) : null;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new WorkSheetCalendarBottomRowAdapter(mWorkSheetView, startControl);
        mAdapter.setIsMonthView(true);
        mAdapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row holder already gives the record's index (its position less the header).
                if (position >= 0 && position < mAdapter.getDataList().size()) {
                    openRecord(mAdapter.getDataList().get(position));
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mCalendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // The listener's month is 0-based like Calendar.MONTH, so it can be set directly.
                mSelectCalendar.set(year, month, dayOfMonth);
                onDaySelected();
            }
        });
    }

    @Override
    protected void initData() {
        // mLoadedMonth is still null here, so this first call requests the current day's month if
        // the presenter is set.
        onDaySelected();
    }

    public Calendar getSelectCalendar() {
        return mSelectCalendar;
    }

    /**
     * Goes back to today.
     */
    public void moveToToday() {
        Calendar today = Calendar.getInstance();
        // Copies the time into the shared instance instead of replacing it, so references from
        // getSelectCalendar stay current.
        mSelectCalendar.setTimeInMillis(today.getTimeInMillis());
        if (mCalendarView != null) {
            mCalendarView.setDate(today.getTimeInMillis(), true, true);
        }
        onDaySelected();
    }

    public void setFilter(String filterControls, String keywords) {
        // Only stores the values; nothing reloads until refresh or a change of month.
        mFilterControls = filterControls == null ? "" : filterControls;
        mKeywords = keywords == null ? "" : keywords;
    }

    /**
     * Loads the records of the chosen day's month again (after a filter, search or change).
     */
    public void refresh() {
        // Clearing the cache makes onDaySelected request even when the chosen day is in the month
        // already shown.
        mLoadedMonth = null;
        onDaySelected();
    }

    private void onDaySelected() {
        // If called before injection, this does nothing and leaves mLoadedMonth unchanged.
        if (mPresenter == null) {
            return;
        }
        String month = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(mSelectCalendar.getTime());
        if (!month.equals(mLoadedMonth)) {
            mLoadedMonth = month;
            // Clones keep mSelectCalendar on the chosen day while the copies move to the month's
            // ends; getActualMaximum gives 28, 29, 30 or 31, so a 30-day month is sent as day 01
            // to day 30.
            Calendar first = (Calendar) mSelectCalendar.clone();
            first.set(Calendar.DAY_OF_MONTH, 1);
            Calendar last = (Calendar) mSelectCalendar.clone();
            last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
            SimpleDateFormat format = new SimpleDateFormat(DAY_FORMAT, Locale.getDefault());
            mPresenter.getCalendarRows(getWorksheetId(), mAppId, mWorkSheetView, mTemplateEntity, format.format(first.getTime()),
                    format.format(last.getTime()), mFilterControls, mKeywords);
        } else {
            showSelectedDay();
        }
    }

    @Override
    public void renderCalendarRows(ArrayList<WorksheetRecordListEntity> rows) {
        // The old month's rows are dropped even when the answer is null, which leaves an empty day
        // list.
        mMonthRows.clear();
        if (rows != null) {
            mMonthRows.addAll(rows);
        }
        showSelectedDay();
    }

    private void showSelectedDay() {
        String day = new SimpleDateFormat(DAY_FORMAT, Locale.getDefault()).format(mSelectCalendar.getTime());
        // Needs mAdapter from setView; the day also goes to the adapter in the calendar library's
        // form.
        mAdapter.setDataList(rowsOfDay(mMonthRows, mWorkSheetView.getCalendarConfigFirstStartControlId(), day), day, "", toCalendarDay(mSelectCalendar));
    }

    /**
     * The rows whose begin date (the first 10 characters, yyyy-MM-dd) is the given day.
     */
    static ArrayList<WorksheetRecordListEntity> rowsOfDay(ArrayList<WorksheetRecordListEntity> rows, String startControlId, String day) {
        ArrayList<WorksheetRecordListEntity> result = new ArrayList<>();
        // Each row's begin value is found among its own controls by the view's start control id;
        // rows with no such control or an empty value are left out. Example: a value of yyyy-MM-dd
        // followed by a time matches that day by prefix.
        for (WorksheetRecordListEntity row : rows) {
            WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(row.mAllControls, startControlId);
            if (control != null && !TextUtils.isEmpty(control.value) && control.value.startsWith(day)) {
                result.add(row);
            }
        }
        return result;
    }

    void openRecord(WorksheetRecordListEntity row) {
        // The 1 and 2 are passed through as given, along with the row id and the view id as
        // source.
        Bundler.workSheetRecordDetailFragmentActivity(getWorksheetId(), 1, 2).mRowId(row.mRowId).mSourceId(mWorkSheetView.viewId)
                .mClass(NewWorkSheetViewTabFragment.class).mAppId(mAppId).mWorkSheetView(mWorkSheetView).start(getActivity());
    }

    /**
     * The day in the form the calendar row list takes (month 1-12).
     */
    static com.haibin.calendarview.Calendar toCalendarDay(Calendar calendar) {
        com.haibin.calendarview.Calendar day = new com.haibin.calendarview.Calendar();
        day.setYear(calendar.get(Calendar.YEAR));
        // Calendar.MONTH runs 0 to 11, so January's 0 becomes 1.
        day.setMonth(calendar.get(Calendar.MONTH) + 1);
        day.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        return day;
    }
}
