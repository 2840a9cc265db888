/*
 * Builds the rule step of a filter condition and answers two questions that other steps ask about
 * a field: which rule codes it offers, and what kind of value a chosen rule needs. Both static
 * helpers resolve the field's type the same way and then branch on the rule group that
 * WorkSheetCustomFilterUtil returns. buildPage lists the result of rulesFor as rows and ticks the
 * condition's current rule. A tap writes the rule into the condition being edited, clears its
 * values when valueKindOf says none are needed, and calls finishStep.
 * WorkSheetFilterTextInputFragment also calls valueKindOf to pick a number keyboard.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The rule step of a filter condition: the rules the field's type allows ("contains", "is",
 * "is empty", "later than" …), worded by WorkSheetCustomFilterUtil.
 */
public class SelectWorkSheetFilterRuleFragment extends FilterStepFragment {

    /**
     * Filled by Bundler.inject in initInjector; when it is absent, buildPage sets only the generic
     * title and adds no rows.
     */
    @Arg
    WorksheetTemplateControl mControl;

    /** Rule value kinds: no value, text, number(s), options, a date, a date range kind. */
    public static final int VALUE_NONE = 0;
    public static final int VALUE_TEXT = 1;
    public static final int VALUE_NUMBER = 2;
    public static final int VALUE_OPTIONS = 3;
    public static final int VALUE_DATE = 4;
    public static final int VALUE_DATE_RANGE = 5;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    /**
     * The rules of the control's rule group (WorkSheetCustomFilterUtil.getFilterRuleTypeByType).
     */
    public static ArrayList<Integer> rulesFor(WorksheetTemplateControl control) {
        // A new list is built on every call, so callers may change it; a null control yields an
        // empty list.
        ArrayList<Integer> rules = new ArrayList<>();
        if (control == null) {
            return rules;
        }
        // Type 30 is resolved through mSourceControlType, so it gets the rules of that source
        // type; valueKindOf repeats this resolution, and the two must stay in step.
        int type = control.mType == 30 ? control.mSourceControlType : control.mType;
        int[] codes;
        // Type 29 skips the rule group lookup and always gets the relevance rules plus Like,
        // IsNull and HasValue.
        if (type == 29) {
            codes = new int[]{WorkSheetFilterItem.FilterType.RelevanceIs, WorkSheetFilterItem.FilterType.RelevanceNotIs,
                    WorkSheetFilterItem.FilterType.Like, WorkSheetFilterItem.FilterType.IsNull, WorkSheetFilterItem.FilterType.HasValue};
        } else {
            // The order of each array is the row order on screen; any group not listed falls to
            // the default pair of codes 7 and 8.
            switch (WorkSheetCustomFilterUtil.getFilterRuleTypeByType(type, control)) {
                case 1:
                    codes = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
                    break;
                case 2:
                    codes = new int[]{2, 6, 13, 14, 15, 16, 11, 12, 7, 8};
                    break;
                case 3:
                    codes = new int[]{2, 6, 7, 8};
                    break;
                case 4:
                    codes = new int[]{2, 6};
                    break;
                case 5:
                    codes = new int[]{17, 18, 37, 38, 35, 33, 31, 7, 8};
                    break;
                default:
                    codes = new int[]{7, 8};
            }
        }
        for (int code : codes) {
            rules.add(code);
        }
        return rules;
    }

    /**
     * What kind of value a rule of the control needs.
     */
    public static int valueKindOf(WorksheetTemplateControl control, int filterType) {
        // IsNull and HasValue are checked before the null control test, so they return VALUE_NONE
        // even for a null control.
        if (filterType == WorkSheetFilterItem.FilterType.IsNull || filterType == WorkSheetFilterItem.FilterType.HasValue) {
            return VALUE_NONE;
        }
        if (control == null) {
            return VALUE_TEXT;
        }
        int type = control.mType == 30 ? control.mSourceControlType : control.mType;
        if (type == 29) {
            return VALUE_TEXT;
        }
        switch (WorkSheetCustomFilterUtil.getFilterRuleTypeByType(type, control)) {
            case 2:
                return VALUE_NUMBER;
            case 3:
                // Group 3 is offered as options only when the control has at least one option;
                // with null or empty mOptions it falls back to typed text.
                return control.mOptions != null && !control.mOptions.isEmpty() ? VALUE_OPTIONS : VALUE_TEXT;
            case 4:
                // Every rule of group 4 needs no value, so choosing one clears the condition's
                // values in buildPage.
                return VALUE_NONE;
            case 5:
                // For group 5, DateEnum and NDateEnum take a range kind and every other rule takes
                // a single date; for example, a rule of NDateEnum returns VALUE_DATE_RANGE.
                return filterType == WorkSheetFilterItem.FilterType.DateEnum || filterType == WorkSheetFilterItem.FilterType.NDateEnum
                        ? VALUE_DATE_RANGE : VALUE_DATE;
            default:
                return VALUE_TEXT;
        }
    }

    @Override
    protected void buildPage() {
        mTvPageTitle.setText(mControl == null ? getString(R.string.ws2_select_rule) : mControl.mControlName);
        if (mControl == null) {
            return;
        }
        bindControl(mControl);
        final WorkSheetFilterItem item = editingItem();
        for (final Integer rule : rulesFor(mControl)) {
            String text = WorkSheetCustomFilterUtil.getTextByFilterType(rule, mControl, 1, getActivity());
            // filterType is compared with the unboxed rule, so the row of the rule already held by
            // the condition shows as selected.
            addRow(text, null, item.filterType == rule, new Runnable() {
                @Override
                public void run() {
                    item.filterType = rule;
                    // Every pick sets spliceType to 1, whatever the condition held before.
                    item.spliceType = 1;
                    if (valueKindOf(mControl, rule) == VALUE_NONE) {
                        // A rule without a value drops any value kept from an earlier rule, so the
                        // condition carries no stale input.
                        item.values = new ArrayList<>();
                        item.value = null;
                        // For type 36, Eq keeps filterType Eq with value "1", while Ne is
                        // rewritten to Eq with value "0", so afterwards the condition's filterType
                        // reads Eq in both cases.
                        if (mControl.mType == 36 && rule == WorkSheetFilterItem.FilterType.Eq) {
                            item.value = "1";
                        } else if (mControl.mType == 36 && rule == WorkSheetFilterItem.FilterType.Ne) {
                            item.value = "0";
                            item.filterType = WorkSheetFilterItem.FilterType.Eq;
                        }
                    }
                    // The step finishes only after the condition is fully updated, so the next
                    // step reads the new rule.
                    finishStep();
                }
            });
        }
    }
}
