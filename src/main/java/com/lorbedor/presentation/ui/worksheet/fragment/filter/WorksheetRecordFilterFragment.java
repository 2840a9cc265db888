/*
 * Keeps one filter condition per field in mConditions and redraws the field list from it after
 * every change. A tapped option field goes to the enclosing container's options page, or to a
 * multi-choice dialog when not hosted there, and its picked keys become an Eq condition. Any other
 * field opens a text dialog whose trimmed text becomes a Like condition. Both paths, and the
 * container's setConditionById callback, end in setCondition, which re-renders, while confirm
 * posts a snapshot of mConditions and then asks the container to close.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventConfirmWorkSheetFilter;
import com.lorbedor.presentation.ui.worksheet.fragment.SimpleListPageFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * A record list's filter page: its fields, each with the condition set on it. An option field
 * takes the options it must match (inside WorksheetRecordFilterContainerFragment on their own
 * page, otherwise in a list dialog); any other field takes a text it must contain. Confirm posts
 * the conditions as EventConfirmWorkSheetFilter (mId, mClass).
 */
public class WorksheetRecordFilterFragment extends SimpleListPageFragment {

    @Arg
    Class mClass;
    @Arg
    String mId;
    @Arg
    ArrayList<WorksheetTemplateControl> mControls;

    /** The condition of each field, by control id. */
    private final LinkedHashMap<String, WorkSheetFilterItem> mConditions = new LinkedHashMap<>();

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void buildPage() {
        mTvPageTitle.setText(R.string.ws2_filter);
        render();
        showConfirm(new Runnable() {
            @Override
            public void run() {
                confirm();
            }
        });
    }

    /**
     * Rebuilds every row on each call; the early return lets setCondition run before the page's
     * item container exists without failing.
     */
    void render() {
        if (mLlPageItems == null) {
            return;
        }
        clearRows();
        if (mControls == null) {
            return;
        }
        for (final WorksheetTemplateControl control : mControls) {
            WorkSheetFilterItem item = mConditions.get(control.mControlId);
            // The flag is true only for fields that currently hold a condition, and describe
            // supplies the summary shown beside the name.
            addRow(control.mControlName, describe(control, item), item != null, new Runnable() {
                @Override
                public void run() {
                    edit(control);
                }
            });
        }
    }

    /**
     * Text fields show their raw values joined; option fields show the names of options whose key
     * is among the values, in option order rather than pick order. For example, options (a, Red)
     * and (b, Blue) with values [b, a] give "Red, Blue", and a value matching no key is dropped,
     * so the result can be an empty string.
     */
    private String describe(WorksheetTemplateControl control, WorkSheetFilterItem item) {
        if (item == null || item.values == null || item.values.isEmpty()) {
            return null;
        }
        if (control.mOptions == null || control.mOptions.isEmpty()) {
            return TextUtils.join(", ", item.values);
        }
        ArrayList<String> names = new ArrayList<>();
        for (TaskProjectOption option : control.mOptions) {
            if (item.values.contains(option.key)) {
                names.add(option.value);
            }
        }
        return TextUtils.join(", ", names);
    }

    private void edit(final WorksheetTemplateControl control) {
        WorkSheetFilterItem current = mConditions.get(control.mControlId);
        if (control.mOptions != null && !control.mOptions.isEmpty()) {
            // When hosted, the options page replaces the dialog and its picks come back later
            // through setConditionById.
            if (getParentFragment() instanceof WorksheetRecordFilterContainerFragment) {
                ((WorksheetRecordFilterContainerFragment) getParentFragment()).showOptions(control, current == null ? null : current.values);
                return;
            }
            showOptionsDialog(control, current);
            return;
        }
        final EditText input = new EditText(getActivity());
        // Only the first value is shown because the text path stores at most one.
        input.setText(current == null || current.values == null || current.values.isEmpty() ? "" : current.values.get(0));
        new AlertDialog.Builder(getActivity())
                .setTitle(control.mControlName)
                .setView(input)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString().trim();
                        ArrayList<String> values = new ArrayList<>();
                        // Blank or whitespace-only input leaves the list empty, which setCondition
                        // treats as removing the field's condition.
                        if (!TextUtils.isEmpty(text)) {
                            values.add(text);
                        }
                        setCondition(control, WorkSheetFilterItem.FilterType.Like, values);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * The checked array starts from the keys in the current condition and is updated in place by
     * the tick listener, so Cancel discards the ticks and Confirm reads them.
     */
    private void showOptionsDialog(final WorksheetTemplateControl control, WorkSheetFilterItem current) {
        final int size = control.mOptions.size();
        String[] names = new String[size];
        final boolean[] checked = new boolean[size];
        for (int i = 0; i < size; i++) {
            TaskProjectOption option = control.mOptions.get(i);
            names[i] = option.value;
            checked[i] = current != null && current.values != null && current.values.contains(option.key);
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(control.mControlName)
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArrayList<String> keys = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            if (checked[i]) {
                                keys.add(control.mOptions.get(i).key);
                            }
                        }
                        setCondition(control, WorkSheetFilterItem.FilterType.Eq, keys);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Sets (or with no values removes) the condition of a field.
     */
    public void setCondition(WorksheetTemplateControl control, int filterType, List<String> values) {
        // Storing nothing for empty values means getConditions never returns an item without
        // values.
        if (values == null || values.isEmpty()) {
            mConditions.remove(control.mControlId);
        } else {
            WorkSheetFilterItem item = new WorkSheetFilterItem();
            item.controlId = control.mControlId;
            item.mControlName = control.mControlName;
            item.dataType = control.mType;
            item.filterType = filterType;
            item.spliceType = 1;
            // Copied so later changes to the caller's list do not alter the stored condition.
            item.values = new ArrayList<>(values);
            // Replacing an existing id keeps its original LinkedHashMap position, so the posted
            // order is the order in which fields first got a condition.
            mConditions.put(control.mControlId, item);
        }
        render();
    }

    /**
     * Sets the condition of the field with that id (the options page hands its picks back here).
     */
    public void setConditionById(String controlId, int filterType, List<String> values) {
        if (mControls == null) {
            return;
        }
        for (WorksheetTemplateControl control : mControls) {
            if (control.mControlId.equals(controlId)) {
                setCondition(control, filterType, values);
                return;
            }
        }
    }

    /**
     * A new list on each call, but the items in it are the same objects held in mConditions.
     */
    public ArrayList<WorkSheetFilterItem> getConditions() {
        return new ArrayList<>(mConditions.values());
    }

    /**
     * Posts the conditions for the opener.
     */
    public void confirm() {
        // Posted before closing; outside the container the page stays open after posting.
        MDEventBus.getBus().post(new EventConfirmWorkSheetFilter(getConditions(), mId, mClass));
        if (getParentFragment() instanceof WorksheetRecordFilterContainerFragment) {
            ((WorksheetRecordFilterContainerFragment) getParentFragment()).close();
        }
    }
}
