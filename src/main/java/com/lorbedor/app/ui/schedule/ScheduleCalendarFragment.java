/*
 * Shows a month calendar of six week rows and, below it, a list of schedule details for the
 * selected day. onViewCreated finds the views, sizes the cells from the screen, builds the header,
 * the grid and a floating week row, then attaches the adapter and the listeners. Month buttons and
 * resetToCurrentMonth go through refreshCalendar, which moves the first grid cell, the title and
 * the selection, then starts a load. Month lists stored by putDetails are flattened by
 * buildDetailMap into per-day lists, and updateDayList copies the selected day's list into the
 * adapter's list. Selection, calendar anchors and both maps are saved to and restored from the
 * instance-state bundle.
 */
package com.lorbedor.app.ui.schedule;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.api.ScheduleRepository;
import com.lorbedor.app.adapters.ScheduleListAdapter;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseFragment;
import com.lorbedor.app.models.schedule.ScheduleDetail;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.views.CalendarDayView;
import com.lorbedor.app.views.CalendarHeaderView;
import com.lorbedor.app.views.TouchRelativeLayout;
import com.lorbedor.app.views.utils.DayStyle;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ScheduleCalendarFragment extends BaseFragment implements View.OnClickListener
{
    public static final String TAG = ScheduleCalendarFragment.class.getSimpleName();

    /**
     * Static, so every instance shares it; onViewCreated sets it from the configuration. Values
     * other than portrait or landscape match no switch case below.
     */
    private static int orientation;
    /**
     * @return a calendar instance with all field set to zero, except year, month and day of month.
     */
    public static Calendar getStartOfToday()
    {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // firstDayOfWeek is a static set when the class initialises, so it already holds its value
        // here even though it is declared further down.
        today.setFirstDayOfWeek(firstDayOfWeek);
        return today;
    }

    private static int firstDayOfWeek
        = Calendar.SUNDAY; // default first day of the week

    /*--------------------------------------
     * Static Methods
     ---------------------------------------*/

    public static ScheduleCalendarFragment newInstance()
    {
        ScheduleCalendarFragment scheduleCalendarFragment = new ScheduleCalendarFragment();
        return scheduleCalendarFragment;
    }

    private RelativeLayout calendarContainer;
    private TouchRelativeLayout scrollContainer;
    private LinearLayout topLayout;
    private LinearLayout contentLayout;
    private LinearLayout contentFloatLayout;
    private TextView currentDateText;
    private ImageView preButton;
    private ImageView nextButton;
    RecyclerView scheduleList;

    /**
     * today is set in initViews. startOfMonth holds the shown month and startOfCalendar the first
     * grid cell, on or before it. selectedDay is the highlighted day. All of them are created in
     * initViews or read from the bundle, so they are null before onViewCreated.
     */
    Calendar today;
    Calendar startOfCalendar;
    Calendar startOfMonth;
    Calendar selectedDay;

    public Calendar getSelectedDay ()
    {
        return selectedDay;
    }

    void selectDay (Calendar calendar)
    {
        // Copies the instant rather than keeping the reference, so callers can pass startOfMonth
        // or today without later changes to those moving the selection.
        selectedDay.setTimeInMillis(calendar.getTimeInMillis());
        postFloatUpdate();
        loadMonthData();
        getActivity().invalidateOptionsMenu();
    }

    public Calendar getToday()
    {
        return today;
    }

    /**
     * createWeekRow fills these in creation order: weekDayViews gets the 6 × 7 = 42 grid cells row
     * by row (index = row * 7 + column), and floatDayViews gets the seven floating cells.
     */
    ArrayList<CalendarDayView> weekDayViews = new ArrayList<>();
    ArrayList<CalendarDayView> floatDayViews = new ArrayList<>();
    /**
     * True only from a restore until the next loadData call, which clears it.
     */
    private boolean restored = false;

    // layouts and styles
    @BindColor(R.color.calendar_header_bg) int headerBgColor;
    @BindDimen(R.dimen.md_item_padding_small) int smallPadding;

    private void initDimensions ()
    {
        headerPadding = DisplayUtil.dp2Px(App.getContext(), 24.0F);
        maxCalendarWidth = DisplayUtil.dp2Px(App.getContext(), 350.0F);
        minDayHeight = DisplayUtil.dp2Px(App.getContext(), 50.0F);
        minHeaderHeight = DisplayUtil.dp2Px(App.getContext(), 50.0F);
        // The portrait branch must run after bindViews, because it registers a layout listener on
        // scrollVisibleContent.
        switch (orientation)
        {
            case Configuration.ORIENTATION_PORTRAIT:
                screenWidth = DisplayUtil.getScreenWidthPixel(App.getContext());

                ViewTreeObserver vto = scrollVisibleContent.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ContentLayoutListener(this, vto));
                break;

            case Configuration.ORIENTATION_LANDSCAPE:
                // In landscape the screen height is taken as the calendar width.
                screenWidth = DisplayUtil.getScreenHeightPixel(App.getContext());
                break;
        }
        // One pixel is added after the integer division so that seven cells cover at least the
        // full width. For a width of 1080, 1080 / 7 = 154, plus 1 gives 155, and 7 × 155 = 1085.
        dayCellWidth = screenWidth/7+1;
        dayCellHeight = DisplayUtil.dp2Px(App.getContext(), 48.0F);
    }

    int scrollThreshold;
    int minListHeight;
    private int screenWidth;
    private int dayCellWidth;
    int dayCellHeight;
    private int headerPadding;
    float maxCalendarWidth;
    float minDayHeight;
    float minHeaderHeight;

    private ScheduleListAdapter scheduleAdapter;

    /**
     * Six rows cover every month. A 31-day month that starts on the last weekday of the grid's
     * week reaches into a sixth row.
     */
    private int weekRowCount = 6;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        inflateLayout(inflater, R.layout.fragment_schedule_calendar, container);
        // Sets headerBgColor and smallPadding through the generated binder; buildHeaderRow,
        // buildDayRows and buildFloatRow read them later in onViewCreated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    NestedScrollView scrollView;
    View scrollVisibleContent;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Re-read on each view creation so that a rotation updates the shared static before the
        // dimensions are computed.
        orientation = getResources().getConfiguration().orientation;

        // Restores the calendars and both detail maps. restored makes initViews and the first
        // loadData reuse them instead of starting at today and requesting data again.
        if (savedInstanceState != null) {
            restored = true;
            selectedDay = (Calendar) savedInstanceState.getSerializable(STATE_SELECTED_DAY);
            startOfCalendar = (Calendar) savedInstanceState.getSerializable(STATE_START_OF_CALENDAR);
            startOfMonth = (Calendar) savedInstanceState.getSerializable(STATE_START_OF_MONTH);
            detailsByDate = (HashMap<String, List<ScheduleDetail>>) savedInstanceState.getSerializable(DATA);
            allDetailsByMonth = (HashMap<String, List<ScheduleDetail>>)savedInstanceState.getSerializable(ALL_DATA);
        }

        // The order matters. initDimensions needs views from bindViews. initViews needs the cell
        // sizes. bindListeners needs the adapter built by initRecyclerView.
        bindViews();
        initDimensions();
        initViews();
        initRecyclerView();
        bindListeners();
    }

    @Override
    public void bindViews() {
        calendarContainer = (RelativeLayout) rootView.findViewById(R.id.rl_frag_calendar_container);
        scrollContainer = (TouchRelativeLayout) rootView.findViewById(R.id.rl_frag_schedule_calendar_scroll_container);

        scrollView = (NestedScrollView) rootView.findViewById(R.id.scv_frag_schedule_calendar);
        scrollVisibleContent = rootView.findViewById(R.id.v_frag_schedule_calendar_scrollview_scroll_visible_content);

        topLayout = (LinearLayout) rootView.findViewById(R.id.ll_frag_schedule_calendar_top);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_frag_schedule_calendar_content);
        contentFloatLayout = (LinearLayout) rootView.findViewById(R.id.ll_frag_schedule_calendar_content_float);
        currentDateText = (TextView) rootView.findViewById(R.id.tv_frag_schedule_calendar_current_date);

        preButton = (ImageView) rootView.findViewById(R.id.btn_frag_schedule_calendar_pre);
        nextButton = (ImageView) rootView.findViewById(R.id.btn_frag_schedule_calendar_next);

        // reference list panel
        scheduleList = (RecyclerView) rootView.findViewById(R.id.rv_frag_schedule_calendar);
    }

    @Override
    public void refresh()
    {
        // Passing true makes loadData drop every cached month before requesting.
        loadData(true);
    }

    HashMap<String, List<ScheduleDetail>> detailsByDate = new HashMap<>();
    private HashMap<String, List<ScheduleDetail>> allDetailsByMonth = new HashMap<>();

    public void loadData (boolean refresh)
    {
        if (refresh) allDetailsByMonth.clear();

        if (restored)
        {
            // restored data is used once, later loads go to the server again
            restored = false;
            loadMonthData();
        }
        else
        {
            // The year, the month and the key are taken now and passed to the callback together
            // with the refresh flag.
            int calendarYear = startOfCalendar.get(Calendar.YEAR);
            int startMonth = startOfMonth.get(Calendar.MONTH); //for month check so not check startOfCalendar which may not in this month.

            // The host activity must be a ScheduleActivity, or this cast throws
            // ClassCastException.
            Map<String, String> params = ((ScheduleActivity) activity).getScheduleParams();
            // The key is the year and the two-digit month of startOfMonth, joined by a dash.
            String key = DateUtil.getStr(startOfMonth.getTime(), "yyyy-MM");
            ScheduleRepository.getMonthSchedules(params, key, new ScheduleLoadCallback(this, calendarYear, startMonth, key, refresh));
        }
    }

    /**
     * Bundle keys that onSaveInstanceState writes and onViewCreated reads back. They must stay
     * identical in both places.
     */
    private static final String STATE_SELECTED_DAY = "calSelected";
    private static final String STATE_START_OF_CALENDAR = "calStartOfCalendar";
    private static final String STATE_START_OF_MONTH = "calStartOfMonth";
    private static final String DATA = "data";
    private static final String ALL_DATA = "allData";

    @Override
    public void bindListeners() {
        preButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        scrollView.getViewTreeObserver().addOnScrollChangedListener(new FloatScrollListener(this));

        scrollContainer.setOnInterceptTouchEvent(new InterceptTouchListener(this));

        scheduleAdapter.setListener(new AdapterListener(this));

        // Posted to the view's message queue, so it runs after onViewCreated has returned rather
        // than inline.
        scrollView.post(new InitScrollRunnable(this));
    }

    private void initViews()
    {
        // set calendar width
        calendarContainer.getLayoutParams().width = screenWidth;

        // The rows must exist before the branch below, because selecting a day and loading data
        // follow at once.
        topLayout.addView(buildHeaderRow());
        contentLayout.addView(buildDayRows());
        contentFloatLayout.addView(buildFloatRow());

        today = ScheduleCalendarFragment.getStartOfToday();
        if (restored)
        {
            // A restored selectedDay is passed to selectDay, which copies its own time into
            // itself. This redraws and reloads without changing the selection.
            refreshCalendar(selectedDay);
        }
        else
        {
            startOfMonth = Calendar.getInstance();
            startOfMonth.setTimeInMillis(today.getTimeInMillis());
            startOfMonth.setFirstDayOfWeek(firstDayOfWeek);

            startOfCalendar = Calendar.getInstance();
            startOfCalendar.setFirstDayOfWeek(firstDayOfWeek);

            // selectedDay must exist before resetToCurrentMonth, because selectDay writes its time
            // into it.
            selectedDay = Calendar.getInstance();
            resetToCurrentMonth();
        }
    }

    public void initRecyclerView() {
        scheduleList.setLayoutManager(new LinearLayoutManager(getActivity()));
        scheduleList.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the dayDetails list itself. updateDayList refills that same list and
        // then calls refreshItems.
        scheduleAdapter = new ScheduleListAdapter(getActivity(), dayDetails, false);
        scheduleList.setAdapter(scheduleAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_frag_schedule_calendar_pre:
                prevMonth();
                break;

            case R.id.btn_frag_schedule_calendar_next:
                nextMonth();
                break;
        }
    }

    final void prevMonth ()
    {
        // January is month 0. Decrementing it gives -1, which wraps to December of the previous
        // year.
        int month = startOfMonth.get(Calendar.MONTH);
        int year = startOfMonth.get(Calendar.YEAR);

        month--;
        if (month == -1) {
            month = Calendar.DECEMBER;
            year--;
        }
        // refreshCalendar(startOfMonth) then selects the first day shown for the new month.
        startOfMonth.set(Calendar.MONTH, month);
        startOfMonth.set(Calendar.YEAR, year);
        refreshCalendar(startOfMonth);
    }

    final void nextMonth ()
    {
        int month = startOfMonth.get(Calendar.MONTH);
        int year = startOfMonth.get(Calendar.YEAR);

        // December is month 11. Incrementing it gives 12, which wraps to January of the next year.
        month++;
        if (month == 12) {
            month = Calendar.JANUARY;
            year++;
        }
        startOfMonth.set(Calendar.MONTH, month);
        startOfMonth.set(Calendar.YEAR, year);
        refreshCalendar(startOfMonth);
    }

    final void updateFloatVisibility()
    {
        switch (orientation)
        {
            case Configuration.ORIENTATION_PORTRAIT:
                // In portrait the floating week row shows only while the scroll offset is past
                // scrollThreshold. In landscape it stays hidden.
                if (scrollView.getScrollY() > scrollThreshold) {
                    contentFloatLayout.setVisibility(View.VISIBLE);
                } else {
                    contentFloatLayout.setVisibility(View.GONE);
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                contentFloatLayout.setVisibility(View.GONE);
                break;
        }
    }

    public void resetToCurrentMonth()
    {
        startOfMonth.setTimeInMillis(today.getTimeInMillis());
        // startOfMonth becomes the first of today's month, while today itself is the day that gets
        // selected.
        startOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        refreshCalendar(today);
    }

    private void refreshCalendar (Calendar toDay)
    {
        // The grid start and the title are updated first. Then the day is selected, which posts
        // the float update, queues month data and rebuilds the menu. Then loadData runs.
        computeWeekStart();
        updateTitle();
        selectDay(toDay);
        loadData(false);
    }

    private void computeWeekStart ()
    {
        startOfCalendar.setTimeInMillis(startOfMonth.getTimeInMillis());
        int offset = 0;
        // offset counts the days from the grid's first weekday back to the month's first day. With
        // Sunday first and a month starting on Wednesday (DAY_OF_WEEK 4), offset = 4 - 1 = 3. With
        // Monday first and a month starting on Sunday, 1 - 2 = -1 becomes 6.
        if (firstDayOfWeek == Calendar.MONDAY)
        {
            offset = startOfMonth.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
            if (offset < 0) offset = 6;
        }
        if (firstDayOfWeek == Calendar.SUNDAY)
        {
            offset = startOfMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            if (offset < 0) offset = 6;
        }
        // Adding a negative amount to DAY_OF_WEEK moves the date back that many days and crosses
        // month boundaries.
        startOfCalendar.add(Calendar.DAY_OF_WEEK, -offset);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the calendars and both maps as Serializable values, so they come back as copies
        // when onViewCreated restores them.
        outState.putSerializable(STATE_SELECTED_DAY, selectedDay);
        outState.putSerializable(STATE_START_OF_CALENDAR, startOfCalendar);
        outState.putSerializable(STATE_START_OF_MONTH, startOfMonth);
        outState.putSerializable(DATA, detailsByDate);
        outState.putSerializable(ALL_DATA, allDetailsByMonth);
    }

    private void updateTitle() {
        String title;

        int year = startOfMonth.get(Calendar.YEAR);
        // Calendar months start at 0, so a MONTH value of 2 shows as 3, followed by the year and
        // month characters.
        int month = startOfMonth.get(Calendar.MONTH) + 1; //make month index start from 1

        title = year + "年" + month + "月";
        currentDateText.setText(title);
    }

    void putDetails(String monthKey, List<ScheduleDetail> details)
    {
        // A later list for the same month key replaces the earlier one.
        allDetailsByMonth.put(monthKey, details);
    }

    final void buildDetailMap()
    {
        // Rebuilt from scratch each time from every cached month, so removed months also disappear
        // from the per-day lists.
        detailsByDate.clear();

        List<ScheduleDetail> details;
        Calendar startCal = Calendar.getInstance(); // start time
        Calendar endCal = Calendar.getInstance(); // end time

        Collection<List<ScheduleDetail>> it = allDetailsByMonth.values();
        Iterator<List<ScheduleDetail>> iterator = it.iterator();
        while (iterator.hasNext()) {
            details = iterator.next();
            for (ScheduleDetail detail : details) {
                String datestr1 = detail.getStart_time();
                // The first ten characters of the "yyyy-MM-dd HH:mm" form are the date alone, so
                // times are dropped before the day difference is taken.
                String dateStrFromAPI = DateUtil.getDateStrFromAPI(datestr1, "yyyy-MM-dd HH:mm").substring(0, 10);

                String datestr2 = detail.getEnd_time();
                String dateStrFromAPI2 = DateUtil.getDateStrFromAPI(datestr2, "yyyy-MM-dd HH:mm").substring(0, 10);

                startCal.setTime(DateUtil.getDate(dateStrFromAPI, "yyyy-MM-dd"));
                endCal.setTime(DateUtil.getDate(dateStrFromAPI2, "yyyy-MM-dd"));
                long datetime1 = startCal.getTimeInMillis();
                long datetime2 = endCal.getTimeInMillis();
                // The difference between the two midnights is turned into whole days. From the 2nd
                // to the 4th this gives 2.
                long days = (datetime2 - datetime1) / 1000L / 60L / 60L / 24L;

                // Ordinary schedule entries count the end day too, so the 2nd to the 4th covers
                // three days (2nd, 3rd, 4th). Tasks keep 2 and cover the 2nd and 3rd. A task that
                // starts and ends on the same day gives 0 and is placed on no day.
                if (detail.getIsTask() != 1) {//如果是日程不算 0 ，任务算0
                    days++;
                }

                List<ScheduleDetail> list;

                for (int i = 0; i < days; i++) {
                    // The first pass stays on the start day. Each later pass moves startCal
                    // forward by one more day, so pass i lands on start + i days.
                    startCal.add(Calendar.MILLISECOND, i == 0 ? 0 : 86400000);
                    String key = DateUtil.getStr(startCal.getTime(), "yyyy-MM-dd");
                    if (detailsByDate.containsKey(key)) {
                        list = detailsByDate.get(key);
                    } else {
                        list = new ArrayList<>();
                        detailsByDate.put(key, list);
                    }
                    // Keeps each detail at most once per day, even when it appears in more than
                    // one cached month list.
                    if (!list.contains(detail)) {
                        list.add(detail);
                    }
                }
            }
        }
    }

    final void updateDayList ()
    {
        // updateDayList can be reached through selectDay before initRecyclerView has created the
        // adapter, for example during initViews. In that case nothing is updated.
        if (scheduleAdapter == null) return;

        dayDetails.clear();

        String key = DateUtil.getStr(selectedDay.getTime(), "yyyy-MM-dd");
        List<ScheduleDetail> itemList = detailsByDate.get(key);
        // A day with no entry in detailsByDate shows an empty list.
        dayDetails.addAll(itemList != null ? itemList : new ArrayList<ScheduleDetail>());

        scheduleAdapter.refreshItems();

        updateListHeight();
    }

    final void updateListHeight ()
    {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Sizes the list to fit all rows with at least minListHeight. For example, 3 rows of
            // 72 px give 216, which rises to minListHeight if that is larger. Landscape keeps the
            // layout's own height.
            int height = (int) (ResUtil.getDimension(R.dimen.md_item_height) * dayDetails.size());
            if (height <= minListHeight) {
                height = minListHeight;
            }

            ViewGroup.LayoutParams params = scheduleList.getLayoutParams();
            params.height = height;
            scheduleList.setLayoutParams(params);
        }

    }

    /**
     * Set by a field initialiser, so it is ready before createWeekRow hands it to each cell.
     */
    private CalendarDayView.OnItemClick itemClickListener = new ItemClickListener(this);

    ArrayList<ScheduleDetail> dayDetails = new ArrayList<>();

    private void postFloatUpdate()
    {
        // Posted so that the floating row updates after the current layout work, not inline inside
        // selectDay.
        contentFloatLayout.post(new FloatUpdateRunnable(this));
    }

    final void loadMonthData()
    {
        // Queued on the app-wide executor rather than run inline.
        App.getInstance().getExecutor().execute(new MonthDataLoader(this));
    }

    private View buildHeaderRow()
    {
        LinearLayout rowLayout = createRow(LinearLayout.HORIZONTAL);
        rowLayout.setBackgroundColor(headerBgColor);
        for (int i = 0; i < 7; i++) {
            CalendarHeaderView dayView = new CalendarHeaderView(getActivity(), dayCellWidth, headerPadding);

            int weekDay = DayStyle.getWeekDay(i, firstDayOfWeek);
            dayView.setWeekDay(weekDay);

            rowLayout.addView(dayView);
        }
        return rowLayout;
    }

    private ViewGroup buildDayRows()
    {
        // Cleared before rebuilding so the list holds only the cells of the current grid and
        // indexes stay aligned with the rows.
        if (weekDayViews == null) {
            weekDayViews = new ArrayList<>();
        }
        if (weekDayViews.size() > 0) {
            weekDayViews.clear();
        }

        LinearLayout dayRows = createRow(LinearLayout.VERTICAL);
        // The vertical padding surrounds the whole block of six rows, not each row.
        dayRows.setPadding(0, smallPadding, 0, smallPadding);
        dayRows.setBackgroundColor(Color.WHITE);
        for (int row = 0; row < weekRowCount; row++)
        {
            dayRows.addView(createWeekRow(false));
        }

        return dayRows;
    }

    private View buildFloatRow()
    {
        if (floatDayViews == null)
        {
            floatDayViews = new ArrayList<>();
        }
        if (floatDayViews.size() > 0)
        {
            floatDayViews.clear();
        }
        // The floating row is a single week row that createWeekRow registers in floatDayViews
        // instead of weekDayViews.
        LinearLayout week = createWeekRow(true);
        week.setPadding(0, smallPadding, 0, smallPadding);
        return week;
    }

    private LinearLayout createWeekRow (boolean floatLayout)
    {
        LinearLayout linearLayout = createRow(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 7; i++)
        {
            CalendarDayView dayView = new CalendarDayView(getActivity(), dayCellWidth, dayCellHeight);
            dayView.setItemClick(itemClickListener);
            if (floatLayout) {
                floatDayViews.add(dayView);
            } else {
                weekDayViews.add(dayView);
            }
            linearLayout.addView(dayView);
        }
        return linearLayout;
    }

    /**
     * The parameter shadows the static orientation field. Here it is a LinearLayout direction, not
     * the screen orientation.
     */
    private LinearLayout createRow(int orientation) {
        LinearLayout week = new LinearLayout(getActivity());
        week.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        week.setOrientation(orientation);
        week.setBackgroundColor(Color.WHITE);
        return week;
    }
}
