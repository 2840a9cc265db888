/*
 * Shows the records of one day in a worksheet calendar view. setView reads the template cached
 * under the app and view ids, builds the row adapter around the view's first start control, and
 * wires the back and forward buttons to move mSelectCalendar by a day. Every day change, refresh
 * and moveToToday goes through onDaySelected, which asks the presenter for rows with that day as
 * both range ends, along with the stored filter and keywords. The presenter answers through
 * renderCalendarRows, which keeps the rows and narrows them to the shown day for the adapter.
 * setFilter only stores values, so refresh must follow for them to apply.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import android.view.View;
import android.widget.TextView;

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
 * A calendar view by day: the records whose begin date is the shown day, with buttons to step a
 * day back or forward.
 */
public class WorkSheetCalendarDayViewFragment extends BaseFragmentV2 implements IWorkSheetCalendarViewView {
    /**
     * The same pattern builds the request range and matches rows to the day, so both agree: a
     * four-digit year, then a zero-padded month and day.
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

    private TextView mTvDay;
    private RecyclerView mRecyclerView;
    private WorkSheetCalendarBottomRowAdapter mAdapter;
    private WorksheetTemplateEntity mTemplateEntity;
    /**
     * Starts at the moment of creation, today with its time of day. The buttons and moveToToday
     * change it in place, and getSelectCalendar returns this same object.
     */
    private final Calendar mSelectCalendar = Calendar.getInstance();
    /**
     * Rows from the latest presenter answer, kept so that showSelectedDay can filter them.
     */
    private final ArrayList<WorksheetRecordListEntity> mMonthRows = new ArrayList<>();
    /**
     * Empty rather than null, so the presenter never gets null filters. setFilter keeps this rule.
     */
    private String mFilterControls = "";
    private String mKeywords = "";

    @Override
    protected void initInjector() {
        // Fills the @Arg fields from the arguments before Dagger sets mPresenter.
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
        return R.layout.fragment_worksheet_calendar_day_view;
    }

    private String getWorksheetId() {
        // Uses the app worksheet's id when one was passed. Otherwise mWorkSheetView must be
        // non-null.
        return mAppWorkSheet != null ? mAppWorkSheet.workSheetId : mWorkSheetView.worksheetId;
    }

    @Override
    protected void setView() {
        mTvDay = mView.findViewById(R.id.tv_day);
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        // If no template is cached under this key, or the cached value has another type,
        // mTemplateEntity stays null and the adapter gets a null start control.
        Object template = WeakDataHolder.getInstance().getData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorkSheetView.viewId);
        if (template instanceof WorksheetTemplateEntity) {
            mTemplateEntity = (WorksheetTemplateEntity) template;
        }
        WorksheetTemplateControl startControl = mTemplateEntity != null
                ? WorkSheetControlUtils.getControlById(mTemplateEntity.mControls, mWorkSheetView.getCalendarConfigFirstStartControlId()) : null;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new WorkSheetCalendarBottomRowAdapter(mWorkSheetView, startControl);
        mAdapter.setIsMonthView(false);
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
        mView.findViewById(R.id.tv_prev_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add carries over month and year, so stepping back from the first of a
                // month gives the last day of the month before.
                mSelectCalendar.add(Calendar.DAY_OF_MONTH, -1);
                onDaySelected();
            }
        });
        mView.findViewById(R.id.tv_next_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectCalendar.add(Calendar.DAY_OF_MONTH, 1);
                onDaySelected();
            }
        });
    }

    @Override
    protected void initData() {
        // The first load asks for the day held at creation, which is today.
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
        // Copies the time instead of replacing the object, because the field is final and callers
        // of getSelectCalendar hold it.
        mSelectCalendar.setTimeInMillis(today.getTimeInMillis());
        onDaySelected();
    }

    public void setFilter(String filterControls, String keywords) {
        mFilterControls = filterControls == null ? "" : filterControls;
        mKeywords = keywords == null ? "" : keywords;
    }

    /**
     * Loads the shown day's records again (after a filter, search or change).
     */
    public void refresh() {
        onDaySelected();
    }

    private void onDaySelected() {
        // Before injection nothing is requested, and the day label is left unchanged.
        if (mPresenter == null) {
            return;
        }
        String day = new SimpleDateFormat(DAY_FORMAT, Locale.getDefault()).format(mSelectCalendar.getTime());
        mTvDay.setText(day);
        // Passing the same string as start and end limits the request to one day.
        mPresenter.getCalendarRows(getWorksheetId(), mAppId, mWorkSheetView, mTemplateEntity, day, day, mFilterControls, mKeywords);
    }

    @Override
    public void renderCalendarRows(ArrayList<WorksheetRecordListEntity> rows) {
        // Clearing first keeps rows from a previous day from lingering. Null rows give an empty
        // list.
        mMonthRows.clear();
        if (rows != null) {
            mMonthRows.addAll(rows);
        }
        showSelectedDay();
    }

    private void showSelectedDay() {
        // The day is formatted again from the current calendar, so an answer that arrives after
        // the user has moved on is filtered by the newer day.
        String day = new SimpleDateFormat(DAY_FORMAT, Locale.getDefault()).format(mSelectCalendar.getTime());
        mAdapter.setDataList(WorkSheetCalendarMonthViewFragment.rowsOfDay(mMonthRows, mWorkSheetView.getCalendarConfigFirstStartControlId(), day), day, "", WorkSheetCalendarMonthViewFragment.toCalendarDay(mSelectCalendar));
    }

    void openRecord(WorksheetRecordListEntity row) {
        // The row's id, the view id as source and this tab class go to the record detail screen.
        Bundler.workSheetRecordDetailFragmentActivity(getWorksheetId(), 1, 2).mRowId(row.mRowId).mSourceId(mWorkSheetView.viewId)
                .mClass(NewWorkSheetViewTabFragment.class).mAppId(mAppId).mWorkSheetView(mWorkSheetView).start(getActivity());
    }
}
