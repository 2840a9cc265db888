/*
 * Shows one date filter in a quick-search list: the control name, a flow list of preset range
 * codes, either a start/end pair or a single value field, and an optional time-zone label. The
 * constructor binds the views and sets a flow layout capped at five lines. It also turns taps on
 * the date fields and the more label into listener callbacks that carry the row's current layout
 * position. bind resolves the template control and parses the preset codes from the filter's
 * advance setting. It keeps only the codes the control kind permits, feeds them to
 * QuickDateItemAdapter, then picks the range or single-value layout from the filter type.
 * currentControl and mFilterItem are kept from bind so the more tap can pass them on.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.flowlayout.SpaceItemDecoration;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.worksheet.adapter.QuickSearchFiledAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.filed.QuickDateItemAdapter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.ui.worksheet.widget.FlowLayoutManager;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.system.DatePicker2Util;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.Iterator;

import rx.functions.Action1;

public class QuickSearchDateViewHolder extends QuickSearchBaseViewHolder {
    @BindView(R.id.tv_control_name)
    TextView mTvControlName;
    @BindView(R.id.tv_selected_content)
    TextView mTvSelectedContent;
    @BindView(R.id.tv_expend)
    TextView mTvExpend;
    @BindView(R.id.ll_right)
    LinearLayout mLlRight;
    @BindView(R.id.tv_date_start)
    TextView mTvDateStart;
    @BindView(R.id.tv_date_end)
    TextView mTvDateEnd;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_date_time_is)
    LinearLayout mLlDateTimeIs;
    @BindView(R.id.tv_date_time_is)
    TextView mTvDateTimeIs;
    @BindView(R.id.ll_date_time_between)
    LinearLayout mLlDateTimeBetween;
    @BindView(R.id.tv_timezone)
    TextView mTvTimezone;

    /**
     * Set only when bind finds a matching template control.
     */
    private WorksheetTemplateControl currentControl;
    private WorkSheetFilterItem mFilterItem;
    FlowLayoutManager mFlowLayoutManager;
    /**
     * Created once in the constructor and reattached to the RecyclerView on every bind.
     */
    private QuickDateItemAdapter mAdapter;
    /**
     * Fixed by the caller at construction; the value 2 makes bind show the time-zone label.
     */
    private final int mItemType;
    private final QuickSearchFiledAdapter.OnFilterValuesUpdateListener monFilterValuesUpdateListener;
    private final Context mContext;

    public QuickSearchDateViewHolder(ViewGroup parent, QuickSearchFiledAdapter.OnFilterValuesUpdateListener onFilterValuesUpdateListener, int itemType) {
        super(parent);
        // This must come before any field use below, since mRecyclerView and the text views are
        // null until ButterKnife assigns them.
        ButterKnife.bind(this, itemView);
        mContext = parent.getContext();
        // Disabled so the inner list does not take part in nested scrolling with the list that
        // contains this row.
        mRecyclerView.setNestedScrollingEnabled(false);
        monFilterValuesUpdateListener = onFilterValuesUpdateListener;
        mFlowLayoutManager = new FlowLayoutManager();
        // Caps the flow layout at five lines; bind later asks it through needShowExpend whether
        // the more label should appear.
        mFlowLayoutManager.setMaxLine(5);
        mRecyclerView.setLayoutManager(mFlowLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2Px(4.0f)));
        mAdapter = new QuickDateItemAdapter(onFilterValuesUpdateListener);
        mItemType = itemType;
        // Each handler reads getLayoutPosition at tap time rather than a position captured at
        // bind, so a moved row still reports where it currently sits. The boolean tells the
        // listener whether the start field (true) or the end field (false) was tapped.
        RxViewUtil.clicks(mTvDateStart).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onFilterValuesUpdateListener != null) {
                    onFilterValuesUpdateListener.onDateStartOrEndClick(getLayoutPosition(), true);
                }
            }
        });
        RxViewUtil.clicks(mTvDateEnd).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onFilterValuesUpdateListener != null) {
                    onFilterValuesUpdateListener.onDateStartOrEndClick(getLayoutPosition(), false);
                }
            }
        });

        RxViewUtil.clicks(mTvDateTimeIs).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onFilterValuesUpdateListener != null) {
                    onFilterValuesUpdateListener.onDateCustomValueClick(getLayoutPosition());
                }
            }
        });

        RxViewUtil.clicks(mTvExpend).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onFilterValuesUpdateListener != null) {
                    // Passes the state saved by the latest bind together with the adapter's
                    // current list, so this tap carries useful data only after bind has run.
                    onFilterValuesUpdateListener.onLookMoreClick(getLayoutPosition(), mFilterItem, currentControl, mAdapter.getDataList());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_quick_filter_date_out_container;
    }

    public void bind(WorkSheetFilterItem filterItem, ArrayList<WorksheetTemplateControl> templateControls, String timeZone) {
        super.bind(filterItem);
        WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(templateControls, filterItem.controlId);
        if (control != null) {
            // Stores a clone rather than the template object found in the list.
            currentControl = control.clone();
        }
        mFilterItem = filterItem;
        // item type 2 shows the time zone label
        if (mItemType == 2) {
            mTvTimezone.setVisibility(View.VISIBLE);
            mTvTimezone.setText(timeZone);
        } else {
            mTvTimezone.setVisibility(View.GONE);
        }
        mTvControlName.setText(filterItem.mControlName);
        WorksheetTemplateControl worksheetTemplateControl = WorkSheetControlUtils.getControlById(templateControls, filterItem.controlId);
        mTvExpend.setVisibility(View.GONE);
        if (worksheetTemplateControl != null) {
            // dateRange is parsed as a JSON array of integer codes. When there is no advance
            // setting, or parsing throws, dataList stays null and becomes an empty list further
            // down.
            ArrayList<Integer> dataList = null;
            if (filterItem != null && filterItem.mAdvanceSetting != null) {
                try {
                    dataList = new Gson().fromJson(filterItem.mAdvanceSetting.dateRange, new TypeToken<ArrayList<Integer>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This is the list of codes the control allows. A time control leaves it empty, so
            // every parsed code is dropped. The year check is tested before the year-month check,
            // so it wins when both hold.
            ArrayList<Integer> canDateTypes = new ArrayList<>();
            if (!worksheetTemplateControl.isTimeControl()) {
                if (worksheetTemplateControl.isDateTimeControlYearSelect() || filterItem.dateRangeType == 5) {
                    canDateTypes.add(15);
                    canDateTypes.add(16);
                    canDateTypes.add(17);
                    canDateTypes.add(18);
                } else if (worksheetTemplateControl.isDateTimeControlYearMonthSelect() || filterItem.dateRangeType == 4) {
                    canDateTypes.add(7);
                    canDateTypes.add(8);
                    canDateTypes.add(9);
                    canDateTypes.add(12);
                    canDateTypes.add(13);
                    canDateTypes.add(14);
                    canDateTypes.add(15);
                    canDateTypes.add(16);
                    canDateTypes.add(17);
                    canDateTypes.add(18);
                } else {
                    canDateTypes.add(1);
                    canDateTypes.add(2);
                    canDateTypes.add(3);
                    canDateTypes.add(4);
                    canDateTypes.add(5);
                    canDateTypes.add(6);
                    canDateTypes.add(7);
                    canDateTypes.add(8);
                    canDateTypes.add(9);
                    canDateTypes.add(12);
                    canDateTypes.add(13);
                    canDateTypes.add(14);
                    canDateTypes.add(15);
                    canDateTypes.add(16);
                    canDateTypes.add(17);
                    canDateTypes.add(10);
                    canDateTypes.add(11);
                    // These extra codes are offered only when isPrivateAndVersionLowVersion with
                    // "6.0" returns false; the same check gates two more groups below.
                    if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(mContext, "6.0")) {
                        canDateTypes.add(52);
                    }
                    canDateTypes.add(21);
                    canDateTypes.add(22);
                    canDateTypes.add(23);
                    if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(mContext, "6.0")) {
                        canDateTypes.add(51);
                    }
                    canDateTypes.add(31);
                    canDateTypes.add(32);
                    canDateTypes.add(33);
                    if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(mContext, "6.0")) {
                        canDateTypes.add(53);
                        canDateTypes.add(54);
                        canDateTypes.add(55);
                        canDateTypes.add(56);
                        canDateTypes.add(57);
                        canDateTypes.add(63);
                        canDateTypes.add(64);
                        canDateTypes.add(65);
                        canDateTypes.add(66);
                        canDateTypes.add(67);
                        canDateTypes.add(68);
                        canDateTypes.add(58);
                        canDateTypes.add(59);
                        canDateTypes.add(60);
                        canDateTypes.add(61);
                        canDateTypes.add(62);
                    }
                    canDateTypes.add(18);
                }
            }

            if (dataList != null) {
                // Filtering goes through the iterator's remove, which avoids a
                // ConcurrentModificationException while removing in place. The saved order is
                // kept, not the order of the allowed list; for example, a year-select control with
                // saved codes [1, 15, 99] ends up with [15].
                for (Iterator<Integer> iterator = dataList.iterator(); iterator.hasNext(); ) {
                    Integer value = iterator.next();
                    if (!canDateTypes.contains(value)) {
                        iterator.remove();
                    }
                }
            } else {
                dataList = new ArrayList<>();
            }
            // The adapter is reattached and refilled on every bind, and it is passed this row's
            // layout position and filter item.
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setDatalist(dataList, getLayoutPosition(), mFilterItem);
            // The summary text comes from the filter's current dateRange code, not from the list
            // of preset codes.
            mTvSelectedContent.setText(WorkSheetCustomFilterUtil.getRangeTypeFilterStr(mFilterItem.dateRange));

            //延迟
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Posting to the RecyclerView runs this after the pending layout of the new
                    // items, so needShowExpend reflects this bind's data. Until then the label
                    // stays hidden, because bind hides it at the start.
                    mTvExpend.setText(R.string.more);
                    mTvExpend.setVisibility(mFlowLayoutManager.needShowExpend() ? View.VISIBLE : View.GONE);
                }
            });
        }
        // The result is compared by reference with DatePicker2Util.YMDh below, so only that exact
        // array instance triggers trimming.
        boolean[] timeFormatter = WorkSheetControlUtils.getTimeFormatter(filterItem, worksheetTemplateControl);
        // Filter type 0 or 31, or an originFastFilterType of 31, shows the start/end pair; any
        // other type shows the single value field. Only filterType 31 fills the pair from minValue
        // and maxValue, so the other two cases start out blank.
        if (filterItem.filterType == 0 || filterItem.filterType == 31 || filterItem.originFastFilterType == 31) {
            mLlDateTimeBetween.setVisibility(View.VISIBLE);
            mLlDateTimeIs.setVisibility(View.GONE);
            if (filterItem.filterType == 31) {
                String minValue = filterItem.minValue;
                String maxValue = filterItem.maxValue;
                try {
                    // With the YMDh format a value is cut to its first 13 characters, so a
                    // 16-character value loses its last 3. A null value throws inside the try and
                    // is passed on unchanged.
                    if (timeFormatter == DatePicker2Util.YMDh && minValue.length() >= 13) {
                        minValue = minValue.substring(0, 13);
                    }
                } catch (Exception ignored) {
                }
                try {
                    if (timeFormatter == DatePicker2Util.YMDh && maxValue.length() >= 13) {
                        maxValue = maxValue.substring(0, 13);
                    }
                } catch (Exception ignored) {
                }
                mTvDateStart.setText(minValue);
                mTvDateEnd.setText(maxValue);
            } else {
                mTvDateStart.setText("");
                mTvDateEnd.setText("");
            }
        } else {
            mLlDateTimeBetween.setVisibility(View.GONE);
            mLlDateTimeIs.setVisibility(View.VISIBLE);
            // Only dateRange 18 shows the stored value; any other code clears the field.
            if (filterItem.dateRange == 18) {
                String value = filterItem.value;
                try {
                    // Same 13-character trim as the start and end fields above.
                    if (timeFormatter == DatePicker2Util.YMDh && value.length() >= 13) {
                        value = value.substring(0, 13);
                    }
                } catch (Exception ignored) {
                }
                mTvDateTimeIs.setText(value);
            } else {
                mTvDateTimeIs.setText("");
            }
        }
    }
}
