/*
 * Builds the value step for a condition whose rule takes typed input, reading the condition
 * through editingItem. Between and NBetween rules use the page's input for the minimum plus a
 * second EditText for the maximum. Other rules show one input, prefilled from value or else from
 * the first entry of values. isNumber switches the inputs to a signed decimal keyboard. confirm
 * writes the trimmed text back into the condition before calling finishStep.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;

/**
 * The value step for text and number rules: one input, or two (minimum and maximum) for the
 * "between" rules. Numbers get a number keyboard.
 */
public class WorkSheetFilterTextInputFragment extends FilterStepFragment {

    /**
     * Created only for range rules and null otherwise, which confirm checks.
     */
    private EditText mEtMax;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    private boolean isRange() {
        // Read from the condition on each call, so the page follows the rule chosen in the rule
        // step.
        int filterType = editingItem().filterType;
        return filterType == WorkSheetFilterItem.FilterType.Between || filterType == WorkSheetFilterItem.FilterType.NBetween;
    }

    private boolean isNumber() {
        // True when the field resolves to VALUE_NUMBER, or when dataType is 6, 8 or 31 whatever
        // the field says; a null mRuleMatchControl leaves only the dataType test able to give
        // true.
        return SelectWorkSheetFilterRuleFragment.valueKindOf(editingItem().mRuleMatchControl, editingItem().filterType)
                == SelectWorkSheetFilterRuleFragment.VALUE_NUMBER
                || editingItem().dataType == 6 || editingItem().dataType == 8 || editingItem().dataType == 31;
    }

    @Override
    protected void buildPage() {
        final WorkSheetFilterItem item = editingItem();
        mTvPageTitle.setText(TextUtils.isEmpty(item.mControlName) ? getString(R.string.ws2_input_value) : item.mControlName);
        if (isRange()) {
            showInput(getString(R.string.ws2_input_min), item.minValue);
            mEtMax = new EditText(getActivity());
            mEtMax.setHint(R.string.ws2_input_max);
            mEtMax.setText(item.maxValue);
            mLlPageItems.addView(mEtMax, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            String current = item.value;
            // An empty value falls back to the first entry of values; for example, value null and
            // values ["12"] prefill "12".
            if (TextUtils.isEmpty(current) && item.values != null && !item.values.isEmpty()) {
                current = item.values.get(0);
            }
            showInput(getString(R.string.ws2_input_value), current);
        }
        if (isNumber()) {
            // The signed decimal flags accept input such as "-3.5"; this is applied after both
            // inputs exist so that each gets it.
            int numberType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
            mEtPageInput.setInputType(numberType);
            if (mEtMax != null) {
                mEtMax.setInputType(numberType);
            }
        }
        mTvPageEmpty.setVisibility(android.view.View.GONE);
        showConfirm(new Runnable() {
            @Override
            public void run() {
                confirm();
            }
        });
    }

    /**
     * Writes the typed value(s) into the condition and finishes the step.
     */
    public void confirm() {
        WorkSheetFilterItem item = editingItem();
        String text = mEtPageInput.getText().toString().trim();
        if (isRange()) {
            item.minValue = text;
            // The minimum comes from the page's own input; the maximum is read only when mEtMax
            // exists, and is otherwise "".
            item.maxValue = mEtMax == null ? "" : mEtMax.getText().toString().trim();
        } else {
            item.value = text;
            // values holds the text as its only entry, or stays empty when the text is blank; a
            // cleared input therefore sets value to "" but leaves values with no entries.
            ArrayList<String> values = new ArrayList<>();
            if (!TextUtils.isEmpty(text)) {
                values.add(text);
            }
            item.values = values;
        }
        finishStep();
    }
}
