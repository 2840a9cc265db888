/*
 * Turns worksheet filter settings into display text and request-ready data, and resets or inspects
 * the filter state held by a worksheet view. The label helpers map numeric filter, splice and
 * date-range codes to string resources, and getFilterRuleTypeByType buckets a control type into
 * rule categories 1 to 5. Those categories decide how clearFilterItemValues restores an item's
 * defaults and how isFilterValuesEmpty judges whether an item carries a usable condition.
 * handleWorkSheetFilterItems uses that emptiness test through getWorkSheetFilterItem, which copies
 * each item and reduces JSON-encoded member or row values to plain ids. All methods are static and
 * keep no state of their own; they read and mutate the view and item objects passed in.
 */
package com.lorbedor.presentation.ui.worksheet.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.worksheet.WorkSheetFilterMember;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlSystemIdUtils;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.RelevanceRowFilterBean;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder of static helpers; every method works only on its arguments and on string
 * resources read through ResUtil.
 */
public class WorkSheetCustomFilterUtil {
    /**
     * Picks the operator label for a filter code. The wording often depends on spliceType and on
     * the control's type or mEnumDefault, so one filterType can yield several labels. A code with
     * no case returns an empty string. control must be non-null, since every path except the
     * fixed-label cases reads it.
     */
    public static String getTextByFilterType(int filterType, WorksheetTemplateControl control, int spliceType, Context context) {
        String text = "";
        // Type 30 is replaced by its source control type here. Only the cases that read the local
        // type variable (7, 8, 11, 12, 31 and 32) see this redirect. The other cases test
        // control.mType or getType() directly.
        int type = control.mType == 30 ? control.mSourceControlType : control.mType;
        switch (filterType) {
            case 1:
                // Type 29 is tested before the group of four other types, so a type-29 control
                // gets its own label even though it is not in that group.
                if (control.mType == 29) {
                    text = getString(R.string.relevance_row_filter_type_like);
                } else if (control.getType() == 27 || control.getType() == 19 || control.getType() == 23 || control.getType() == 24) {
                    text = getString(R.string.filter_department_sub_like);
                } else {
                    text = getString(R.string.filter_type_like);
                }
                break;
            case 2:
                // spliceType decides the wording for code 2. Value 2 gives the "eq" label and
                // value 3 gives the one-of labels. Anything else falls through to the plain "is"
                // wording, or to the control's own positive text for type 36.
                if (spliceType == 2) {
                    text = getString(R.string.filter_type_eq);
                } else if (spliceType == 3) {
                    // Example: filterType 2, spliceType 3, mType 26 and mEnumDefault 1 gives
                    // filter_type_like_one. The same control with mEnumDefault 0 reaches the final
                    // else and gives filter_type_is_one.
                    if (control.mType == 10 || (control.mType == 26 && control.mEnumDefault == 1) || (control.mType == 27 && control.mEnumDefault == 1)
                            || (control.getType() == 48 && control.mEnumDefault == 1)) {
                        text = getString(R.string.filter_type_like_one);
                    } else if (control.getType() == 28) {
                        text = getString(R.string.filter_type_is_one);
                    } else {
                        text = getString(R.string.filter_type_is_one);
                    }
                } else {
                    if (control.mType == 36) {
                        // Type 36 controls supply their own positive wording from the control,
                        // using the given context, instead of a fixed resource.
                        text = control.getPositiveText(context, true);
                    } else {
                        text = getString(R.string.filter_type_is);
                    }
                }
                break;
            case 3:
                text = getString(R.string.filter_type_start);
                break;
            case 4:
                text = getString(R.string.filter_type_end);
                break;
            case 5:
                if (control.mType == 29) {
                    text = getString(R.string.relevance_row_filter_type_notlike);
                } else if (control.getType() == 27 || control.getType() == 19 || control.getType() == 23 || control.getType() == 24) {
                    text = getString(R.string.filter_department_sub_not_like);
                } else {
                    text = getString(R.string.filter_type_nocontain);
                }
                break;
            case 6:
                // Mirrors case 2 with the negative labels, picked by the same spliceType and
                // control checks.
                if (spliceType == 2) {
                    text = getString(R.string.filter_type_ne);
                } else if (spliceType == 3) {
                    if (control.mType == 10 || (control.mType == 26 && control.mEnumDefault == 1) || (control.mType == 27 && control.mEnumDefault == 1)
                            || (control.mType == 48 && control.mEnumDefault == 1)) {
                        text = getString(R.string.filter_type_nocontain_one);
                    } else if (control.getType() == 28) {
                        text = getString(R.string.filter_type_not_one);
                    } else {
                        text = getString(R.string.filter_type_not_one);
                    }
                } else {
                    if (control.mType == 36) {
                        // Negative counterpart of the control-supplied text used in case 2.
                        text = control.getNegitiveText(context, true);
                    } else {
                        text = getString(R.string.filter_type_not);
                    }
                }
                break;
            case 7:
                // For these three resolved types the empty and not-empty codes (7 and 8) read as
                // plain "none" and "have" labels rather than the null-check wording.
                if (type == 14 || type == 21 || type == 42) {
                    text = getString(R.string.none);
                } else {
                    text = getString(R.string.filter_type_isnull);
                }
                break;
            case 8:
                if (type == 14 || type == 21 || type == 42) {
                    text = getString(R.string.have);
                } else {
                    text = getString(R.string.filter_type_nonull);
                }
                break;
            case 9:
                text = getString(R.string.filter_type_start_not);
                break;
            case 10:
                text = getString(R.string.filter_type_end_not);
                break;
            case 11:
            case 31:
                //属于
                if (type == 35 || type == 19 || type == 23 || type == 24 || type == 27) {
                    text = getString(R.string.multiple_level_belong);
                } else {
                    text = getString(R.string.filter_type_between);
                }
                break;
            case 12:
            case 32:
                //不属于
                if (type == 35 || type == 19 || type == 23 || type == 24 || type == 27) {
                    text = getString(R.string.multiple_level_not_belong);
                } else {
                    text = getString(R.string.filter_type_not_between);
                }
                break;
            case 14:
                text = getString(R.string.filter_type_gte);
                break;
            case 34:
                text = getString(R.string.filter_type_date_after_or_eq);
                break;
            case 16:
                text = getString(R.string.filter_type_lte);
                break;
            case 36:
                text = getString(R.string.filter_type_date_before_or_eq);
                break;
            case 17:
                text = getString(R.string.filter_type_is);
                break;
            case 18:
                text = getString(R.string.filter_type_not);
                break;
            case 13:
            case 33:
                // A spliceType of 5 switches codes 13/33 and 15/35 from numeric greater/less-than
                // wording to date after/before wording.
                if (spliceType == 5) {
                    text = getString(R.string.filter_type_date_after);
                } else {
                    text = getString(R.string.filter_type_gt);
                }
                break;
            case 15:
            case 35:
                if (spliceType == 5) {
                    text = getString(R.string.filter_type_date_before);
                } else {
                    text = getString(R.string.filter_type_lt);
                }
                break;
            case 24:
                // A control with mEnumDefault 1, or of type 35, reads as an exact one-of match.
                // Otherwise it reads as a contains-one match.
                if (control.mEnumDefault == 1 || control.mType == 35)
                    text = getString(R.string.filter_type_is_one);
                else
                    text = getString(R.string.filter_type_like_one);
                break;
            case 25:
                if (control.mEnumDefault == 1 || control.mType == 35)
                    text = getString(R.string.filter_type_not_one);
                else
                    text = getString(R.string.filter_type_nocontain_one);
                break;
            case 26:
                text = getString(R.string.filter_type_is);
                break;
            case 27:
                text = getString(R.string.filter_type_not);
                break;
            case 28:
                text = getString(R.string.filter_type_all_contain);
                break;
            case 29:
                text = getString(R.string.filter_type_all_contain);
                break;
            case 41:
                text = getString(R.string.filter_type_is_normal_user);
                break;
            case 42:
                text = getString(R.string.filter_type_is_portal_user);
                break;
            case 51:
                text = getString(R.string.filter_type_eq_radio);
                break;
        }

        return text;
    }

    /**
     * Thin wrapper so the other methods can fetch resource strings without a Context.
     */
    public static String getString(int resId) {
        return ResUtil.getStringRes(resId);
    }

    /**
     * Formatting variant. The varargs are passed on to ResUtil to fill the resource's
     * placeholders.
     */
    public static String getString(int resId, Object... formatArgs) {
        return ResUtil.getStringRes(resId, formatArgs);
    }

    /**
     * Returns the label for a date-range code. Code 0 returns an empty string, so callers can show
     * nothing when no range is set.
     */
    public static String getRangeTypeFilterStr(int type) {
        if (type == 0) //type == 0表示无筛选
            return "";

        // Seeded with "today", so any non-zero code with no matching case also yields the today
        // label instead of an empty string.
        String text = getString(R.string.today);
        switch (type) {
            case 1:
                text = getString(R.string.today);
                break;
            case 2:
                text = getString(R.string.yesterday);
                break;
            case 3:
                text = getString(R.string.tomorrow);
                break;
            case 4:
                text = getString(R.string.this_week);
                break;
            case 5:
                text = getString(R.string.last_week);
                break;
            case 6:
                text = getString(R.string.next_week);
                break;
            case 7:
                text = getString(R.string.this_month);
                break;
            case 8:
                text = getString(R.string.last_month);
                break;
            case 9:
                text = getString(R.string.next_month);
                break;
            case 10:
                text = getString(R.string.today_pre_days_work_filter);
                break;
            case 11:
                text = getString(R.string.today_later_days_work_filter);
                break;
            case 12:
                text = getString(R.string.this_quarter);
                break;
            case 13:
                text = getString(R.string.last_quarter);
                break;
            case 14:
                text = getString(R.string.next_quarter);
                break;
            case 15:
                text = getString(R.string.this_year);
                break;
            case 16:
                text = getString(R.string.last_year);
                break;
            case 17:
                text = getString(R.string.next_year);
                break;
            case 18:
                text = getString(R.string.custom_time);
                break;
            case 21:
                text = getString(R.string.last_seven_days);
                break;
            case 22:
                text = getString(R.string.last_fourteen_days);
                break;
            case 23:
                text = getString(R.string.last_thirty_days);
                break;
            case 31:
                text = getString(R.string.next_seven_days);
                break;
            case 32:
                text = getString(R.string.next_fourteen_days);
                break;
            case 33:
                text = getString(R.string.next_thirty_days);
                break;
            case 51:
                // Codes from 51 upward reuse a few format resources with fixed counts. For
                // example, 55 formats last_d_hours with 6, and 66 formats next_d_minutes with 5.
                text = getString(R.string.next_d_days, 3);
                break;
            case 52:
                text = getString(R.string.last_d_days, 3);
                break;
            case 53:
                text = getString(R.string.last_d_hours, 1);
                break;
            case 54:
                text = getString(R.string.last_d_hours, 3);
                break;
            case 55:
                text = getString(R.string.last_d_hours, 6);
                break;
            case 56:
                text = getString(R.string.last_d_hours, 12);
                break;
            case 57:
                text = getString(R.string.last_d_hours, 24);
                break;
            case 58:
                text = getString(R.string.next_d_hours, 1);
                break;
            case 59:
                text = getString(R.string.next_d_hours, 3);
                break;
            case 60:
                text = getString(R.string.next_d_hours, 6);
                break;
            case 61:
                text = getString(R.string.next_d_hours, 12);
                break;
            case 62:
                text = getString(R.string.next_d_hours, 24);
                break;
            case 63:
                text = getString(R.string.last_d_minutes, 5);
                break;
            case 64:
                text = getString(R.string.last_d_minutes, 15);
                break;
            case 65:
                text = getString(R.string.last_d_minutes, 30);
                break;
            case 66:
                text = getString(R.string.next_d_minutes, 5);
                break;
            case 67:
                text = getString(R.string.next_d_minutes, 15);
                break;
            case 68:
                text = getString(R.string.next_d_minutes, 30);
                break;
        }
        return text;
    }

    /**
     * Buckets a control type into a filter rule category from 1 to 5, or 0 when the type is not
     * listed. clearFilterItemValues and isFilterValuesEmpty both branch on this category. control
     * is read only for type 38, so other types may pass null.
     */
    public static int getFilterRuleTypeByType(int type, WorksheetTemplateControl control) {
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 29:
            case 32:
            case 33:
            case 35:
            case 50:
                return 1;
            case 6:
            case 8:
            case 25:
            case 31:
            case 37:
                return 2;
            case 9:
            case 10:
            case 11:
            case 19:
            case 23:
            case 24:
            case 26:
            case 27:
            case 28:
            case 48:
                return 3;
            case 14:
            case 21:
            case 36:
            case 40:
                return 4;
            case 38:
                // Type 38 joins category 2 when mEnumDefault is 1 or 3, and falls to category 5
                // otherwise.
                if (control.mEnumDefault == 1 || control.mEnumDefault == 3) {
                    return 2;
                }
                return 5;
            case 15:
            case 16:
            case 17:
            case 18:
            case 46:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Puts a view's filters back to the unfiltered state. Fast filters get their default values,
     * because isReset is false. Every normal filter is deselected, the custom filter list is
     * emptied in place, and the custom-filter flag is cleared.
     */
    public static void resetWorkSheetViewFilters(WorkSheetView workSheetView, ArrayList<WorksheetTemplateControl> controls) {
        if (workSheetView.mFastFilterItems != null) {
            resetFastFilterItems(workSheetView.mFastFilterItems, controls, false);
        }
        if (workSheetView.mNormalFilters != null) {
            for (WorkSheetFilterList item : workSheetView.mNormalFilters) {
                item.isSelected = false;
            }
        }
        if (workSheetView.mCustomFilterItems != null) {
            workSheetView.mCustomFilterItems.clear();
        }
        workSheetView.mIsCustomFilterSelected = false;
    }

    /**
     * Applies clearFilterItemValues to each fast filter item in order, using the same control list
     * and reset flag for all of them.
     */
    public static void resetFastFilterItems(ArrayList<WorkSheetFilterItem> items, ArrayList<WorksheetTemplateControl> controls, boolean isReset) {
        for (WorkSheetFilterItem item : items) {
            clearFilterItemValues(item, controls, isReset);
        }
    }

    /**
     * Restores an item's values to its stored defaults according to its rule category. When
     * isReset is true it then wipes all values, so the defaults restored by the switch are
     * overwritten. controls may be null, in which case no control is looked up and
     * control-specific branches are skipped.
     */
    public static void clearFilterItemValues(WorkSheetFilterItem item, ArrayList<WorksheetTemplateControl> controls, boolean isReset) {
        WorksheetTemplateControl control = null;
        if (controls != null) {
            control = WorkSheetControlUtils.getControlById(controls, item.controlId);
        }
        // An explicit mRuleType wins. Otherwise the category comes from getFilterRuleTypeByType.
        // For example, mRuleType 0 with getDateType() 16 gives category 5.
        int type = item.mRuleType != 0 ? item.mRuleType : WorkSheetCustomFilterUtil.getFilterRuleTypeByType(item.getDateType(), control);
        switch (type) {
            case 5:
                item.value = item.defaultValue;
                item.minValue = item.defaultMin;
                item.maxValue = item.defaultMax;
                // dateRange is set to 0 when all three defaults are empty, and to 18 otherwise.
                // For example, defaults "", "5" and "" set dateRange to 18.
                if (TextUtils.isEmpty(item.value) && TextUtils.isEmpty(item.minValue) && TextUtils.isEmpty(item.maxValue)) {
                    item.dateRange = 0;
                } else {
                    item.dateRange = 18;
                }
                // The original fast-filter type is restored only when one was recorded, meaning it
                // is non-zero. Otherwise the current filterType is kept.
                item.filterType = item.originFastFilterType != 0 ? item.originFastFilterType : item.filterType;

                break;
            case 4:
                if (item.dataType == 36) {
                    if (item.getDateType() == 10) {
                        item.filterType = item.defaultFilterType;
                    }
                    item.value = item.defaultValue;
                }
                break;
            case 2:
                if (item.filterType != 8 && item.filterType != 7) {
                    // cloneValues holds the default selection. A cloned copy is assigned so that
                    // later edits to values do not change the stored default. Codes 7 and 8 are
                    // left alone because they carry no values.
                    item.values = (List<String>) item.cloneValues.clone();
                    item.value = item.defaultValue;
                    item.minValue = item.defaultMin;
                    item.maxValue = item.defaultMax;
                }
                break;
            case 3:
                item.values = (List<String>) item.cloneValues.clone();
                item.value = item.defaultValue;
                // An item switched to the empty check (7) on an option control goes back to code 2
                // when reset.
                if (item.filterType == 7 && control != null && control.isOptionControl())
                    item.filterType = 2;
                break;
            case 1:
                if (item.filterType != 8 && item.filterType != 7) {
                    item.values = (List<String>) item.cloneValues.clone();
                    item.value = item.defaultValue;
                }
                // For a type-29 control, an empty-check item (7) goes back to code 24.
                if (item.filterType == 7 && control != null && control.getType() == 29)
                    item.filterType = 24;
                // Advanced text-match flags are blanked so the reset item no longer asks for
                // case-insensitive or complete matching.
                if (item.mAdvanceSetting != null) {
                    if (!TextUtils.isEmpty(item.mAdvanceSetting.ignorecase))
                        item.mAdvanceSetting.ignorecase = "";
                    if (!TextUtils.isEmpty(item.mAdvanceSetting.completematch))
                        item.mAdvanceSetting.completematch = "";
                }

                break;
        }
        if (isReset) {
            item.value = "";
            item.values = new ArrayList<>();
            item.minValue = "";
            item.maxValue = "";
            // Items whose getDateType() is 36 also lose their filter code, leaving filterType 0.
            if (item.getDateType() == 36) {
                item.filterType = 0;
            }
        }
    }

    /**
     * Builds request-ready copies of the given filters. Non-group items that are empty or lack a
     * control id are dropped. Group items are always kept, with their children converted and
     * attached. A null gson is replaced by a new instance, and a null list yields an empty list.
     */
    public static ArrayList<WorkSheetFilterItem> handleWorkSheetFilterItems(ArrayList<WorkSheetFilterItem> filterItems, Gson gson, ArrayList<WorksheetTemplateControl> controls) {
        if (gson == null) gson = new Gson();
        ArrayList<WorkSheetFilterItem> filters = new ArrayList<>();
        if (filterItems != null) {
            for (WorkSheetFilterItem item : filterItems) {
                ArrayList<WorkSheetFilterItem> groupItems = new ArrayList<>();
                if (item.mIsGroup && item.mGroupFilters != null) {
                    for (WorkSheetFilterItem groupItem : item.mGroupFilters) {
                        // Children are converted with isGroup true, so the emptiness and
                        // control-id checks are skipped and no child is dropped.
                        WorkSheetFilterItem result = getWorkSheetFilterItem(gson, controls, groupItem, true);
                        if (result != null) {
                            groupItems.add(result);
                        }
                    }
                }
                // The item itself is tested for emptiness only when it is not a group. For a
                // group, getWorkSheetFilterItem never returns null.
                WorkSheetFilterItem result = getWorkSheetFilterItem(gson, controls, item, item.mIsGroup);
                if (item.mIsGroup || result != null) {
                    if (item.mIsGroup && result != null) {
                        // Replaces the original child list, which the copy took over from the
                        // source item, with the converted children.
                        result.mGroupFilters = groupItems;
                    }
                    filters.add(result);
                }
            }
        }
        return filters;
    }

    /**
     * Copies one filter item and converts its values for sending. Members stored as JSON become
     * their contactId, and related rows stored as JSON become their row id. When isGroup is false
     * it returns null for an empty item or one without a controlId. In that case controls must be
     * non-null, because isFilterValuesEmpty clones it.
     */
    public static WorkSheetFilterItem getWorkSheetFilterItem(Gson gson, ArrayList<WorksheetTemplateControl> controls, WorkSheetFilterItem item, boolean isGroup) {
        if (!isGroup && isFilterValuesEmpty(item, controls)) return null;
        if (!isGroup && TextUtils.isEmpty(item.controlId)) return null;
        WorkSheetFilterItem filter = new WorkSheetFilterItem();
        filter.controlId = item.controlId;
        filter.dataType = item.dataType;
        filter.minValue = item.minValue;
        filter.maxValue = item.maxValue;
        filter.isAsc = item.isAsc;
        filter.value = TextUtils.isEmpty(item.value) ? "" : item.value;
        filter.filterType = item.filterType;
        filter.spliceType = item.spliceType;
        filter.dateRange = item.dateRange;
        filter.dateRangeType = item.dateRangeType;
        filter.mIsGroup = item.mIsGroup;
        filter.mGroupFilters = item.mGroupFilters;
        // Advanced match settings are carried over only for these data types. For any other type
        // the copy's mAdvanceSetting stays at whatever the new item starts with.
        if (filter.dataType == 1 || filter.dataType == 2 || filter.dataType == 3 || filter.dataType == 4
                || filter.dataType == 5 || filter.dataType == 7 || filter.dataType == 32 || filter.dataType == 33) {
            filter.mAdvanceSetting = item.mAdvanceSetting;
        }
        // Type 30 converts values as its source control type. For example, dataType 30 with
        // sourceControlType 26 follows the member branch.
        int dataType = item.dataType == 30 ? item.sourceControlType : item.dataType;
        if (dataType == 26) {
            filter.values = new ArrayList<>();
            for (String value : item.values) {
                // Only strings that start with "{" and end with "}" are parsed as members. Other
                // entries, such as plain ids, are copied unchanged. For example, values
                // ["{…member…}", "x"] become [member.contactId, "x"].
                if (value != null && value.startsWith("{") && value.endsWith("}")) {
                    WorkSheetFilterMember member = gson.fromJson(value, WorkSheetFilterMember.class);
                    filter.values.add(member.contactId);
                } else {
                    filter.values.add(value);
                }
            }
        } else if (dataType == 27 || dataType == 48) {
            filter.values = new ArrayList<>();
            for (String value : item.values) {
                if (value != null && value.startsWith("{") && value.endsWith("}")) {
                    WorkSheetFilterMember member = gson.fromJson(value, WorkSheetFilterMember.class);
                    filter.values.add(member.contactId);
                } else {
                    filter.values.add(value);
                }
            }
        } else if (dataType == 19 || dataType == 23 || dataType == 24) {
            filter.values = new ArrayList<>();
            for (String value : item.values) {
                // These types parse every entry as a member without checking the string's shape,
                // so each value must be member JSON.
                WorkSheetFilterMember member = gson.fromJson(value, WorkSheetFilterMember.class);
                filter.values.add(member.contactId);
            }
        } else if (dataType == 29 || dataType == 35) {
            filter.values = new ArrayList<>();
            for (String para : item.values) {
                // Any entry containing "{" is parsed as a related-row bean and replaced by its row
                // id. Entries in this branch must be non-null, since contains is called on each
                // one.
                if (para.contains("{")) {
                    RelevanceRowFilterBean bean = gson.fromJson(para, RelevanceRowFilterBean.class);
                    filter.values.add(bean.mRowId);
                } else {
                    filter.values.add(para);
                }
            }
        } else {
            // Other types share the source item's list reference rather than a copy, so later
            // changes to one list show in the other.
            filter.values = item.values;
        }

        return filter;
    }

    /**
     * Delegates the system-control check to WorkSheetControlSystemIdUtils for the given id.
     */
    public static boolean checkIsSystemFiled(String controlId) {
        return WorkSheetControlSystemIdUtils.isSystemControl(controlId);
    }

    /**
     * True only when the code is not 7 or 8, since those need no value, and there is no min, max,
     * value, values entry or date range. For example, filterType 2 with values ["a"] is not empty.
     */
    public static boolean isAllValueIsEmpty(WorkSheetFilterItem item) {
        return item.filterType != 7 && item.filterType != 8 && TextUtils.isEmpty(item.minValue)
                && TextUtils.isEmpty(item.maxValue) && TextUtils.isEmpty(item.value) && (item.values == null || item.values.isEmpty()) && item.dateRange == 0;

    }

    /**
     * Decides whether an item has no usable condition. Date-rule items (category 5) are checked
     * per filter code, and all other categories defer to isAllValueIsEmpty. controls must be
     * non-null.
     */
    public static boolean isFilterValuesEmpty(WorkSheetFilterItem item, ArrayList<WorksheetTemplateControl> controls) {
        // The list is cloned before system controls are added, so the caller's control list is not
        // changed. The clone is shallow, so it still shares the same control objects.
        ArrayList<WorksheetTemplateControl> workSheetControls = (ArrayList<WorksheetTemplateControl>) controls.clone();
        WorkSheetControlUtils.addSystemControls(workSheetControls);
        WorksheetTemplateControl control = null;
        if (workSheetControls != null) {
            control = WorkSheetControlUtils.getControlById(workSheetControls, item.controlId);
        }
        // Category 5 is the date rule. For example, an item with mRuleType 0 whose getDateType()
        // is 46 lands here through getFilterRuleTypeByType.
        int dateType = item.mRuleType != 0 ? item.mRuleType : getFilterRuleTypeByType(item.getDateType(), control);
        if (dateType == 5) {
            if (item.filterType == 0) {
                //筛选项为空，跳过
                return true;
            } else {
                if (item.filterType == 8
                        || item.filterType == 7) {
                    return false;
                } else if (item.filterType == 17
                        || item.filterType == 18) {
                    // Codes 17 and 18 need a non-zero dateRange. Range 18 also needs a value, so
                    // dateRange 18 with an empty value counts as empty.
                    if (item.dateRange == 0)
                        return true;
                    if (item.dateRange == 18
                            && TextUtils.isEmpty(item.value))
                        return true;
                } else if (item.filterType == 11
                        || item.filterType == 12
                        || item.filterType == 31
                        || item.filterType == 32) {
                    // Range codes need both bounds. For example, filterType 11 with minValue "a"
                    // and maxValue "" is empty.
                    if (TextUtils.isEmpty(item.minValue) || TextUtils.isEmpty(item.maxValue))
                        return true;
                } else if (item.filterType == 13
                        || item.filterType == 15
                        || item.filterType == 33
                        || item.filterType == 34
                        || item.filterType == 35
                        || item.filterType == 36) {
                    // Comparison codes count as empty only without a date range. Codes not listed
                    // here, such as 14 or 16, fall through to false.
                    if (item.dateRange == 0)
                        return true;
                }
            }
        } else {
            return isAllValueIsEmpty(item);
        }
        return false;
    }

    /**
     * Appends four built-in controls to the caller's list in a fixed order: owner, creator,
     * creation time and last-update time. Their display names come from resources. Nothing checks
     * for duplicates, so calling it twice adds a second set.
     */
    public static void addDefaultControl(ArrayList<WorksheetTemplateControl> controls) {
        WorksheetTemplateControl owner = new WorksheetTemplateControl();
        owner.mControlId = "ownerid";
        owner.mType = 26;
        owner.mControlName = WorkSheetCustomFilterUtil.getString(R.string.owner);
        WorksheetTemplateControl ca = new WorksheetTemplateControl();
        ca.mControlId = "caid";
        ca.mType = 26;
        ca.mControlName = WorkSheetCustomFilterUtil.getString(R.string.founder);
        WorksheetTemplateControl ctime = new WorksheetTemplateControl();
        ctime.mControlId = "ctime";
        ctime.mType = 16;
        ctime.mControlName = WorkSheetCustomFilterUtil.getString(R.string.create_time);
        WorksheetTemplateControl utime = new WorksheetTemplateControl();
        utime.mControlId = "utime";
        utime.mType = 16;
        utime.mControlName = WorkSheetCustomFilterUtil.getString(R.string.last_update_time);
        controls.add(owner);
        controls.add(ca);
        controls.add(ctime);
        controls.add(utime);
    }

    /**
     * Returns the selection state of the first normal filter whose id is "own", or false when the
     * view, its list or such an entry is missing. Every scanned entry must have a non-null
     * filterId, since equals is called on it.
     */
    public static boolean parseIsMy(WorkSheetView workSheetView) {
        boolean isMy = false;
        if (workSheetView != null && workSheetView.mNormalFilters != null) {
            for (WorkSheetFilterList workSheetFilterList : workSheetView.mNormalFilters) {
                if (workSheetFilterList.filterId.equals("own")) {
                    isMy = workSheetFilterList.isSelected;
                    break;
                }
            }
        }
        return isMy;
    }

    /**
     * Returns the id of the first selected normal filter, skipping the "own" entry, or an empty
     * string when none is selected.
     */
    public static String parseNormFilterSelected(WorkSheetView workSheetView) {
        String filterId = "";
        if (workSheetView != null && workSheetView.mNormalFilters != null) {
            for (WorkSheetFilterList workSheetFilterList : workSheetView.mNormalFilters) {
                if (workSheetFilterList.filterId.equals("own")) {
                    continue;
                } else if (workSheetFilterList.isSelected) {
                    filterId = workSheetFilterList.filterId;
                    break;
                }
            }
        }
        return filterId;
    }

    /**
     * Returns the view's own custom filter list only when the custom-filter flag is set, otherwise
     * a new empty list. The same list object is returned, not a copy, so changes to the result
     * also change the view, and a null list on the view comes back as null.
     */
    public static ArrayList<WorkSheetFilterItem> parseCustomFilterItems(WorkSheetView workSheetView) {
        ArrayList<WorkSheetFilterItem> filterItems = new ArrayList<>();
        if (workSheetView != null && workSheetView.mIsCustomFilterSelected) {
            filterItems = workSheetView.mCustomFilterItems;
        }
        return filterItems;
    }
}
