/*
 * Builds the quick-search filter list: one row per filter item, then up to two extra rows at the
 * end, one for saved normal filters and one for a custom-filter entry. getItemViewType picks a row
 * kind from each item's data type or from its matching template control. onCreateViewHolder and
 * onBindViewHolder then build and fill the holder for that kind. getItemCount and getItemViewType
 * must agree on the extra rows, and both depend on mNormalFilters, mUserLocalFilters and
 * mHideAdvancedFilter. Every holder shares the one value-update listener, which is captured when
 * the holder is built.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch.QuickSearchCheckboxViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch.QuickSearchCustomFilterViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch.QuickSearchDateViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch.QuickSearchNormalFiltersViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch.QuickSearchNumberViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch.QuickSearchOptionRelevanceViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch.QuickSearchTextViewHolder;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;

public class QuickSearchFiledAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<WorkSheetFilterItem> mDataList = new ArrayList<>();
    private final ArrayList<WorksheetTemplateControl> mControls;
    private final boolean mUserLocalFilters;
    private final boolean mHideAdvancedFilter;
    private final AppDetailData mAppDetailData;
    /**
     * Stays null when no app detail data is given, and the date holders then receive null as their
     * time zone.
     */
    private String mTimeZone;
    /**
     * These constants double as view types. Item rows use 1 to 6 and the extra rows use 101 and
     * 102, so the two ranges never clash.
     */
    private static final int ITEM_OPTION_RELEVANCE = 1;
    public static final int TYPE_DATETIME = 2;
    private static final int TYPE_CHECKBOX_CONTROL = 3;
    private static final int TYPE_NUMBER = 4;
    private static final int TYPE_TEXT = 5;
    private static final int TYPE_TIME = 6;
    private static final int ITEM_NORMAL_FILTERS = 101;
    private static final int ITEM_CUSTOM_FILTER = 102;

    public QuickSearchFiledAdapter(ArrayList<WorkSheetFilterItem> datas, ArrayList<WorksheetTemplateControl> list, boolean userLocalFilters, boolean hideAdvancedFilter, AppDetailData appDetailData) {
        mDataList = datas;
        mControls = list;
        mUserLocalFilters = userLocalFilters;
        mHideAdvancedFilter = hideAdvancedFilter;
        mAppDetailData = appDetailData;
        if (mAppDetailData != null) {
            mTimeZone = mAppDetailData.getTimeZone();
        }
    }

    /**
     * Passed only to the custom-filter row. Setting it does not refresh the list, so the new value
     * shows on that row's next bind.
     */
    private boolean mCustomSelected;

    public void setCustomSelected(boolean isSelected) {
        mCustomSelected = isSelected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_OPTION_RELEVANCE) {
            return new QuickSearchOptionRelevanceViewHolder(parent, mOnFilterValuesUpdateListener);
        } else if (viewType == TYPE_DATETIME || viewType == TYPE_TIME) {
            // Dates and times share one holder class, which receives the view type to tell the two
            // modes apart.
            return new QuickSearchDateViewHolder(parent, mOnFilterValuesUpdateListener, viewType);
        } else if (viewType == TYPE_CHECKBOX_CONTROL) {
            return new QuickSearchCheckboxViewHolder(parent, mOnFilterValuesUpdateListener);
        } else if (viewType == TYPE_NUMBER) {
            return new QuickSearchNumberViewHolder(parent, mOnFilterValuesUpdateListener);
        } else if (viewType == ITEM_CUSTOM_FILTER) {
            return new QuickSearchCustomFilterViewHolder(parent, mOnFilterValuesUpdateListener);
        } else if (viewType == ITEM_NORMAL_FILTERS) {
            return new QuickSearchNormalFiltersViewHolder(parent, mOnFilterValuesUpdateListener);
        } else if (viewType == TYPE_TEXT) {
            return new QuickSearchTextViewHolder(parent, mOnFilterValuesUpdateListener);
        } else {
            // Any unknown view type falls back to an option/relevance row.
            return new QuickSearchOptionRelevanceViewHolder(parent, mOnFilterValuesUpdateListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item rows get their filter item plus the full control list. The normal-filters row gets
        // the whole saved-filter list and its adapter position, and the custom-filter row gets
        // only the selection flag.
        if (holder instanceof QuickSearchOptionRelevanceViewHolder) {
            ((QuickSearchOptionRelevanceViewHolder) holder).bind(mDataList.get(position), mControls);
        } else if (holder instanceof QuickSearchDateViewHolder) {
            ((QuickSearchDateViewHolder) holder).bind(mDataList.get(position), mControls, mTimeZone);
        } else if (holder instanceof QuickSearchCheckboxViewHolder) {
            ((QuickSearchCheckboxViewHolder) holder).bind(mDataList.get(position), mControls);
        } else if (holder instanceof QuickSearchNumberViewHolder) {
            ((QuickSearchNumberViewHolder) holder).bind(mDataList.get(position), mControls);
        } else if (holder instanceof QuickSearchNormalFiltersViewHolder) {
            ((QuickSearchNormalFiltersViewHolder) holder).bind(mNormalFilters, position);
        } else if (holder instanceof QuickSearchCustomFilterViewHolder) {
            ((QuickSearchCustomFilterViewHolder) holder).bind(mCustomSelected);
        } else if (holder instanceof QuickSearchTextViewHolder) {
            ((QuickSearchTextViewHolder) holder).bind(mDataList.get(position), mControls);
        }
    }

    @Override
    public int getItemCount() {
        // plusCount counts the extra rows after the items. Example: 3 items, 2 saved filters,
        // local filters off and advanced filter shown give 3 + 1 + 1 = 5 rows.
        int plusCount = 0;
        if (mDataList == null) {
            return 0;
        }
        // The custom-filter row is added only when local filters are not used and advanced filters
        // are not hidden.
        if (!mUserLocalFilters) {
            if (!mHideAdvancedFilter) {
                plusCount++;
            }
        }
        // The saved-filters row is added when at least one saved filter exists and advanced
        // filters are not hidden. With local filters on and 2 saved filters, 3 items give 4 rows
        // and no custom-filter row.
        if (mNormalFilters != null && !mNormalFilters.isEmpty() && !mHideAdvancedFilter) {
            plusCount++;
        }
        return mDataList.size() + plusCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the item count are filter rows. The rest are the extra rows counted in
        // getItemCount.
        if (position < mDataList.size()) {
            int controlType = mDataList.get(position).dataType;
            // For data types 30 and 0, the row kind comes from the type of the template control
            // with the same controlId; if no control is found, the value stays 30 or 0. Example:
            // an item with dataType 30 whose control has type 6 becomes TYPE_NUMBER.
            if (controlType == 30 || controlType == 0) {
                WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(mControls, mDataList.get(position).controlId);
                if (control != null) {
                    controlType = control.getType();
                }
            }
            // A filter item without a matching template control gets no rule type and no
            // mEnumDefault, so it becomes an option/relevance row unless its data type matches below.
            WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(mControls, mDataList.get(position).controlId);
            // ruleType is used only after the switch, for types that no case returned on.
            int ruleType = control != null ? control.getFilterRuleTypeByType() : 0;
            switch (controlType) {
                case 15:
                case 16:
                    return TYPE_DATETIME;
                case 46:
                    return TYPE_TIME;
                case 6:
                case 8:
                case 25:
                case 31:
                case 37:
                    return TYPE_NUMBER;
                case 36:
                    return TYPE_CHECKBOX_CONTROL;
                case 38:
                    // Type 38 takes its row from the control's mEnumDefault: 1 or 3 give a number
                    // row and 2 gives a date row. Any other value, or a missing control, breaks
                    // out to the rule-type check.
                    if (control != null && (control.mEnumDefault == 1 || control.mEnumDefault == 3)) {
                        return TYPE_NUMBER;
                    } else if (control != null && control.mEnumDefault == 2) {
                        return TYPE_DATETIME;
                    }
                    break;
                case 35:
                case 9:
                case 10:
                case 11:
                case 26:
                case 27:
                case 29:
                    return ITEM_OPTION_RELEVANCE;
                default:
                    break;
            }
            // A rule type of 1 turns an otherwise unmatched type into a free-text row; anything
            // else becomes an option/relevance row.
            if (ruleType == 1) {
                return TYPE_TEXT;
            }
            return ITEM_OPTION_RELEVANCE;
        } else {
            // The first extra position is the normal-filters row when saved filters exist and the
            // custom-filter row otherwise. The second extra position exists only when both extra
            // rows are counted.
            if (position == mDataList.size()) {
                if (mNormalFilters == null || mNormalFilters.size() <= 0) {
                    return ITEM_CUSTOM_FILTER;
                } else {
                    return ITEM_NORMAL_FILTERS;
                }
            } else if (position == mDataList.size() + 1) {
                return ITEM_CUSTOM_FILTER;
            }
        }
        // Reached only for positions beyond size + 1, which getItemCount never produces.
        return ITEM_OPTION_RELEVANCE;
    }

    /**
     * Starts as an empty list, but setNormalFilters may store null; getItemCount and
     * getItemViewType both treat null as having no saved filters.
     */
    private ArrayList<WorkSheetFilterList> mNormalFilters = new ArrayList<>();

    public void setNormalFilters(ArrayList<WorkSheetFilterList> filters) {
        mNormalFilters = filters;
        // A full refresh is needed because both the row count and the kind of the first extra row
        // depend on this list.
        notifyDataSetChanged();
    }

    /**
     * Read when holders are built, so it must be set before the list creates rows. Holders made
     * earlier keep the value the field had then.
     */
    private OnFilterValuesUpdateListener mOnFilterValuesUpdateListener;

    public void setOnFilterValuesUpdateListener(OnFilterValuesUpdateListener listener) {
        mOnFilterValuesUpdateListener = listener;
    }


    public interface OnFilterValuesUpdateListener {
        void onAddValueClick(WorkSheetFilterItem filterItem);

        void onDeleteClick(WorkSheetFilterItem filterItem, int position);

        void onOptionRelevanceClick(int position, int type, TaskProjectOption option, WorksheetRecordListEntity entity);

        void onDateChaged(int position, int valueType, String value, String value2);

        void onDateStartOrEndClick(int position, boolean startClick);

        void onDateCustomValueClick(int position);

        void onCheckBoxControlClick(int position, int type, boolean isChecked);

        void onNumberDataChanged(int position, String number1, String number2, String number12);

        void onTextDataChanged(int position, String number);

        void onCustomFilterClick();

        void onNormalFilerClick(int type, int index, WorkSheetFilterList item);

        void onCheckReloadRelevanceControls(int controlId);

        void onLookMoreClick(int type, WorkSheetFilterItem item, WorksheetTemplateControl control, ArrayList<Integer> selNum);

        void onQrScanClick(int type);
    }

}
