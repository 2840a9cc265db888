/*
 * Holds the ticked option keys in mKeys and redraws one row per option after each toggle.
 * setSelectedKeys seeds mKeys without redrawing, so keys set after the page is built appear only
 * at the next toggle. confirm either hands a copy of the keys to the enclosing container or, when
 * the page is alone, posts them as a single Eq condition and pops the back stack.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventConfirmWorkSheetFilter;
import com.lorbedor.presentation.ui.worksheet.fragment.SimpleListPageFragment;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The options page of an option field's filter: tick the options the records must have
 * (mSelectSize 1 allows only one). Inside WorksheetRecordFilterContainerFragment the picks go back
 * to its field list; opened alone they are posted as a one-condition EventConfirmWorkSheetFilter.
 */
public class WorksheetRecordFilterFragment2 extends SimpleListPageFragment {

    @Arg
    Class mClass;
    @Arg
    String mId;
    @Arg
    ArrayList<TaskProjectOption> mOptions;
    @Arg
    String mControlId;
    @Arg
    int mDataType;
    @Arg
    int mSelectSize;

    /**
     * Kept in tick order, which is the order confirm sends them in.
     */
    private final ArrayList<String> mKeys = new ArrayList<>();

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    /**
     * The options ticked when the page opens.
     */
    public void setSelectedKeys(ArrayList<String> keys) {
        // Replaces rather than merges; a null list leaves nothing ticked.
        mKeys.clear();
        if (keys != null) {
            mKeys.addAll(keys);
        }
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

    private void render() {
        clearRows();
        if (mOptions == null) {
            return;
        }
        for (final TaskProjectOption option : mOptions) {
            addRow(option.value, null, mKeys.contains(option.key), new Runnable() {
                @Override
                public void run() {
                    toggle(option.key);
                }
            });
        }
    }

    public void toggle(String key) {
        if (mKeys.contains(key)) {
            mKeys.remove(key);
        } else {
            // With mSelectSize 1, ticking b while a is ticked leaves [b]; any other value,
            // including 0, sets no limit, and unticking is always allowed.
            if (mSelectSize == 1) {
                mKeys.clear();
            }
            mKeys.add(key);
        }
        render();
    }

    public void confirm() {
        // Inside the container only the callback runs: no event is posted and the back stack is
        // left alone.
        if (getParentFragment() instanceof WorksheetRecordFilterContainerFragment) {
            ((WorksheetRecordFilterContainerFragment) getParentFragment()).onOptionsPicked(mControlId, new ArrayList<>(mKeys));
            return;
        }
        WorkSheetFilterItem item = new WorkSheetFilterItem();
        item.controlId = mControlId;
        item.dataType = mDataType;
        item.filterType = WorkSheetFilterItem.FilterType.Eq;
        item.spliceType = 1;
        // An empty selection still posts a condition with no values, unlike the field list's
        // setCondition, which drops it.
        item.values = new ArrayList<>(mKeys);
        ArrayList<WorkSheetFilterItem> items = new ArrayList<>();
        items.add(item);
        MDEventBus.getBus().post(new EventConfirmWorkSheetFilter(items, mId, mClass));
        // Pops only when the activity's back stack has entries, so a page shown without one stays
        // open.
        if (getActivity() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
