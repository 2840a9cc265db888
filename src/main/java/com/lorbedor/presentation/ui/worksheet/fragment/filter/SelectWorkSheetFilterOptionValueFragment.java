/*
 * Shows the control's options as toggle rows, starting from the editing item's values. Each tap
 * flips that option's key in mKeys and redraws all rows. Confirm stores a copy of mKeys as the
 * values and ends the step.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The value step for option fields: tick the options the condition matches, then confirm.
 */
public class SelectWorkSheetFilterOptionValueFragment extends FilterStepFragment {

    @Arg
    WorksheetTemplateControl mControl;

    private final ArrayList<String> mKeys = new ArrayList<>();

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected void buildPage() {
        bindControl(mControl);
        mTvPageTitle.setText(mControl == null ? "" : mControl.mControlName);
        // buildPage can run again, so the list is cleared first to keep earlier keys from being
        // added twice.
        mKeys.clear();
        if (editingItem().values != null) {
            mKeys.addAll(editingItem().values);
        }
        renderOptions();
        showConfirm(new Runnable() {
            @Override
            public void run() {
                // A copy is stored, so later taps on the rows cannot change the saved values.
                setValues(new ArrayList<>(mKeys));
                finishStep();
            }
        });
    }

    private void renderOptions() {
        clearRows();
        // Without a control or options the page stays empty, and confirm then saves the keys
        // loaded from the item.
        if (mControl == null || mControl.mOptions == null) {
            return;
        }
        for (final TaskProjectOption option : mControl.mOptions) {
            // An option with a null value is shown with the "no value" label, but it is still
            // matched by its key.
            addRow(option.value == null ? getString(R.string.ws2_no_value) : option.value, null, mKeys.contains(option.key), new Runnable() {
                @Override
                public void run() {
                    // Toggle by key: a key already present is removed, otherwise it is added, so
                    // mKeys never holds a key twice.
                    if (mKeys.contains(option.key)) {
                        mKeys.remove(option.key);
                    } else {
                        mKeys.add(option.key);
                    }
                    // All rows are rebuilt so that each tick reflects mKeys after the change.
                    renderOptions();
                }
            });
        }
    }

    /**
     * The option keys ticked now.
     */
    public ArrayList<String> getSelectedKeys() {
        // Returns a copy, so callers cannot change mKeys.
        return new ArrayList<>(mKeys);
    }
}
