/*
 * Hosts the record filter as child fragments in R.id.fl_dialog_content. The field list is added
 * once under a tag, and an option field's page replaces it on the child back stack. showOptions
 * opens that page and shows the back view. onOptionsPicked hands the picked keys to the list as an
 * Eq condition and goes back. back pops only the child stack, while close pops this fragment from
 * its own manager or finishes the activity.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import android.view.View;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * Holds a record list's filter: the field list (WorksheetRecordFilterFragment) and, for an option
 * field, its options page (WorksheetRecordFilterFragment2), "back" returning to the list.
 */
public class WorksheetRecordFilterContainerFragment extends BaseFragmentV2 {

    /**
     * Passed unchanged, along with mId, to both child pages.
     */
    @Arg
    Class mClass;
    @Arg
    String mId;
    @Arg
    ArrayList<WorksheetTemplateControl> mControls;

    /**
     * The tag used to find the list fragment again when the content area is already filled.
     */
    private static final String TAG_LIST = "worksheet_record_filter_list";

    private WorksheetRecordFilterFragment mListFragment;
    private View mTvBack;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ws_picker_dialog;
    }

    @Override
    protected void setView() {
        // Only showOptions and back change this view's visibility; its starting state comes from
        // the layout.
        mTvBack = mView.findViewById(R.id.tv_dialog_back);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    protected void initData() {
        // A child already in the content area means the list was added earlier, so the list is
        // looked up by tag instead of being added twice.
        if (getChildFragmentManager().findFragmentById(R.id.fl_dialog_content) == null) {
            mListFragment = Bundler.worksheetRecordFilterFragment(mClass, mId, mControls).create();
            // commitAllowingStateLoss avoids an exception if the state has already been saved.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_dialog_content, mListFragment, TAG_LIST).commitAllowingStateLoss();
        } else {
            mListFragment = (WorksheetRecordFilterFragment) getChildFragmentManager().findFragmentByTag(TAG_LIST);
        }
    }

    /**
     * Opens the options page of an option field, with the options ticked now.
     */
    public void showOptions(WorksheetTemplateControl control, List<String> selected) {
        // The last argument is 0 for type 10 and 1 for every other type.
        WorksheetRecordFilterFragment2 page = Bundler.worksheetRecordFilterFragment2(mClass, mId, control.mOptions, control.mControlId, control.mType,
                control.mType == 10 ? 0 : 1).create();
        // The selection is copied into a new list so the page's changes do not reach the caller's
        // list; a null selection stays null.
        page.setSelectedKeys(selected == null ? null : new ArrayList<>(selected));
        // Adding to the back stack is what lets back return to the list.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_dialog_content, page).addToBackStack(null).commitAllowingStateLoss();
        mTvBack.setVisibility(View.VISIBLE);
    }

    /**
     * The options page is confirmed: the field takes them as its condition and the list returns.
     */
    public void onOptionsPicked(String controlId, ArrayList<String> keys) {
        if (mListFragment != null) {
            // When the list was not found, the keys are dropped, but back still runs.
            mListFragment.setConditionById(controlId, WorkSheetFilterItem.FilterType.Eq, keys);
        }
        back();
    }

    private void back() {
        // The pop is guarded so that back does nothing harmful when only the list shows; the back
        // view is hidden either way.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }
        mTvBack.setVisibility(View.GONE);
    }

    /**
     * The filter is done: the container leaves.
     */
    public void close() {
        // A fragment with no activity does nothing.
        if (getActivity() == null) {
            return;
        }
        // Pops this container when its manager has back stack entries; otherwise the whole
        // activity ends.
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }
}
