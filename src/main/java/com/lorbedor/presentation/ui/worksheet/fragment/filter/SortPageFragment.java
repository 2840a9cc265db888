package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventWorksheetSortSelected;
import com.lorbedor.presentation.ui.worksheet.fragment.SimpleListPageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the fields records can be sorted by. Tapping the field in use turns its direction
 * round, another field sorts ascending; "reset" returns to the view's own order. Each choice is
 * posted as EventWorksheetSortSelected for sortTarget().
 */
public abstract class SortPageFragment extends SimpleListPageFragment {

    protected String mSortControlId;
    protected boolean mSortAsc = true;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    /** The fields offered. */
    protected abstract List<WorksheetTemplateControl> sortControls();

    /** The screen class the choice is for. */
    protected abstract Class sortTarget();

    @Override
    protected void buildPage() {
        mTvPageTitle.setText(R.string.ws2_sort);
        renderSortRows();
    }

    protected void renderSortRows() {
        clearRows();
        List<WorksheetTemplateControl> controls = sortControls();
        if (controls != null) {
            for (final WorksheetTemplateControl control : controls) {
                boolean selected = control.mControlId != null && control.mControlId.equals(mSortControlId);
                addRow(control.mControlName, selected ? getString(mSortAsc ? R.string.ws2_sort_asc : R.string.ws2_sort_desc) : null,
                        selected, new Runnable() {
                            @Override
                            public void run() {
                                choose(control.mControlId);
                            }
                        });
            }
        }
        addRow(getString(R.string.ws2_reset), null, TextUtils.isEmpty(mSortControlId), new Runnable() {
            @Override
            public void run() {
                mSortControlId = "";
                mSortAsc = false;
                MDEventBus.getBus().post(new EventWorksheetSortSelected(sortTarget(), "", false, true));
                renderSortRows();
            }
        });
    }

    /**
     * Sorts by the field: its direction turns round when it is already in use.
     */
    public void choose(String controlId) {
        if (controlId != null && controlId.equals(mSortControlId)) {
            mSortAsc = !mSortAsc;
        } else {
            mSortControlId = controlId;
            mSortAsc = true;
        }
        MDEventBus.getBus().post(new EventWorksheetSortSelected(sortTarget(), mSortControlId, mSortAsc, false));
        renderSortRows();
    }

    protected static List<WorksheetTemplateControl> sortable(List<WorksheetTemplateControl> controls) {
        ArrayList<WorksheetTemplateControl> list = new ArrayList<>();
        if (controls != null) {
            for (WorksheetTemplateControl control : controls) {
                if (control != null && control.canSort()) {
                    list.add(control);
                }
            }
        }
        return list;
    }
}
