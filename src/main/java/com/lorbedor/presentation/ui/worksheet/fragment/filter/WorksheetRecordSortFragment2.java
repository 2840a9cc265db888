/*
 * Lists the given direction names as rows and marks the chosen index. A tap records the index,
 * posts EventWorksheetSortSelected for mClass and mId, redraws, and pops the back stack when it
 * has entries. mChecked starts at -1, so no row is marked on first build.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventWorksheetSortSelected;
import com.lorbedor.presentation.ui.worksheet.fragment.SimpleListPageFragment;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The direction step of sorting by one field (mId): the direction names given (first ascending,
 * second descending). The choice is posted as EventWorksheetSortSelected for mClass.
 */
public class WorksheetRecordSortFragment2 extends SimpleListPageFragment {

    @Arg
    Class mClass;
    @Arg
    String mId;
    @Arg
    String[] mTitleValues;
    @Arg
    int mRecyclerViewPosition;
    @Arg
    String mTitle;

    private int mChecked = -1;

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
        mTvPageTitle.setText(mTitle);
        render();
    }

    private void render() {
        clearRows();
        if (mTitleValues == null) {
            return;
        }
        for (int i = 0; i < mTitleValues.length; i++) {
            final int index = i;
            addRow(mTitleValues[i], null, i == mChecked, new Runnable() {
                @Override
                public void run() {
                    choose(index);
                }
            });
        }
    }

    /**
     * Picks the direction at the index (0 ascending).
     */
    public void choose(int index) {
        mChecked = index;
        // Any index other than 0, not just 1, is sent as descending.
        MDEventBus.getBus().post(new EventWorksheetSortSelected(mClass, mId, index == 0, false));
        render();
        // The redraw comes first, so when the back stack is empty the page stays open with the
        // choice marked.
        if (getActivity() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
