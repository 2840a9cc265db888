/*
 * Shows a toggle list of fields and keeps the picks on the field objects themselves. buildPage
 * takes the list another screen left in WeakDataHolder and draws one row per field. A tap flips
 * that field's mIsSelected and rebuilds the page. getSelectedControls filters the same list, so
 * the opener sees the picks through the shared objects or through this getter.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;

/**
 * The fields one may pick from (left in WeakDataHolder under "can_select_controls_key" by the
 * screen that opens it); a tap marks a field picked (mIsSelected), again unmarks it.
 */
public class SelectableFieldFragment extends SimpleListPageFragment {
    /**
     * Starts empty, so a page built without a holder entry shows no rows.
     */
    private ArrayList<WorksheetTemplateControl> mControls = new ArrayList<>();

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected com.lorbedor.presentation.ui.base.IPresenter bindPresenter() {
        return null;
    }

    /**
     * The fields picked so far.
     */
    public ArrayList<WorksheetTemplateControl> getSelectedControls() {
        // A new list on each call, in the order of mControls. It holds the field objects
        // themselves, not copies.
        ArrayList<WorksheetTemplateControl> selected = new ArrayList<>();
        for (WorksheetTemplateControl control : mControls) {
            if (control.mIsSelected) {
                selected.add(control);
            }
        }
        return selected;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void buildPage() {
        Object controls = WeakDataHolder.getInstance().getData("can_select_controls_key");
        if (controls instanceof ArrayList) {
            // This keeps the holder's own list, not a copy, so flipping mIsSelected here changes
            // the objects the opener left there. When the entry is missing, the previous list is
            // kept.
            mControls = (ArrayList<WorksheetTemplateControl>) controls;
        }
        mTvPageTitle.setText(R.string.ws2_select_fields);
        clearRows();
        for (final WorksheetTemplateControl control : mControls) {
            addRow(control.mControlName, null, control.mIsSelected, new Runnable() {
                @Override
                public void run() {
                    // Example: a field with mIsSelected false becomes true, and the rebuild shows
                    // it ticked. The rebuild also reads the holder entry again.
                    control.mIsSelected = !control.mIsSelected;
                    buildPage();
                }
            });
        }
    }
}
