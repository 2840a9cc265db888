/*
 * Runs the steps of one filter condition inside a single child container (fl_dialog_content),
 * swapping each step in with push. Only steps after the first go on the child back stack, so Back
 * undoes one step at a time and then closes the whole container. The condition under construction
 * lives in mEditingItem and mEditingControl, which the steps reach through getEditingItem and
 * getEditingControl. Steps report completion through onFilterStepDone, which either pushes the
 * value step the chosen rule needs or posts the result. goToSelectRulesFragment must run before
 * any value step, because nextValueStep and finishCondition read mEditingItem.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.AddWorkSheetFilterConditionFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.EventFilterConditionAdded;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.FilterStepHost;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectWorkSheetFilterRuleFragment;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * Leads the steps of adding (or changing) one filter condition: pick the field
 * (AddWorkSheetFilterConditionFragment), its rule (SelectWorkSheetFilterRuleFragment), then the
 * value the rule needs (text/number input, options, a date, a date range kind). The finished
 * condition is posted as EventFilterConditionAdded with mSourceId.
 */
public class AddWorkSheetFilterConditionContainerFragment extends BaseFragmentV2 implements IAddWorkSheetFilterConditionContainer, FilterStepHost {

    /** The key the field step reads its fields from. */
    public static final String CAN_SELECT_CONTROLS_KEY = "can_select_controls_key";

    /**
     * Not used for routing here; it is only passed back, unchanged, in the posted
     * EventFilterConditionAdded.
     */
    @Arg
    int mAddFilterType;
    /**
     * Echoed back in the posted EventFilterConditionAdded so that receivers can tell which opener
     * the condition belongs to.
     */
    @Arg
    String mSourceId;
    /**
     * The fields offered at the first step. The field fragment receives this value as given, even
     * when it is null, while the WeakDataHolder copy gets an empty list in its place.
     */
    @Arg
    ArrayList<WorksheetTemplateControl> mCanSelectControls;
    @Arg
    String mAppId;
    @Arg
    String mWorkSheetId;
    /**
     * When this is set, the field step is skipped and the container opens directly on the rule
     * step for this control.
     */
    @Arg
    WorksheetTemplateControl mCurrentControl;
    /**
     * An existing condition being changed. goToSelectRulesFragment reuses it only when the chosen
     * control has the same id.
     */
    @Arg
    WorkSheetFilterItem mWorkSheetFilterItem;
    @Arg
    String mProjectId;

    /**
     * Null until goToSelectRulesFragment runs. After that it is the object that is posted, and
     * every step edits this same instance.
     */
    private WorkSheetFilterItem mEditingItem;
    private WorksheetTemplateControl mEditingControl;
    private TextView mTvTitle;
    private TextView mTvBack;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // There is no presenter, because this container only routes between steps.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ws_picker_dialog;
    }

    @Override
    protected void setView() {
        mTvTitle = mView.findViewById(R.id.tv_dialog_title);
        mTvBack = mView.findViewById(R.id.tv_dialog_back);
        mTvTitle.setText(R.string.ws2_add_condition);
        mTvBack.setVisibility(View.VISIBLE);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    protected void initData() {
        // After the fragment is recreated, the child manager restores its current step, so nothing
        // new is added on top of it.
        if (getChildFragmentManager().findFragmentById(R.id.fl_dialog_content) != null) {
            return;
        }
        if (mCurrentControl != null) {
            goToSelectRulesFragment(mCurrentControl);
            return;
        }
        // Stored before the field fragment is created, under the key that the field step reads its
        // fields from.
        WeakDataHolder.getInstance().saveData(CAN_SELECT_CONTROLS_KEY, mCanSelectControls == null ? new ArrayList<WorksheetTemplateControl>() : mCanSelectControls);
        AddWorkSheetFilterConditionFragment fields = Bundler.addWorkSheetFilterConditionFragment(mCanSelectControls).create();
        // Lets the field step call goBack and goToSelectRulesFragment on this container.
        fields.setContainerView(this);
        // The first step is not added to the back stack, so Back from it closes the container.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_dialog_content, fields).commitAllowingStateLoss();
    }

    @Override
    public void goBack() {
        // The isAdded check comes first because getChildFragmentManager throws when the fragment
        // is not attached.
        if (isAdded() && getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return;
        }
        close();
    }

    private void close() {
        if (getActivity() == null) {
            return;
        }
        // If the container itself sits on the parent back stack, only it is popped; otherwise the
        // host activity is finished.
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void goToSelectRulesFragment(WorksheetTemplateControl control) {
        mEditingControl = control;
        // Example: editing a condition with controlId "a" and choosing field "a" keeps its earlier
        // rule and values, while choosing "b" starts a fresh item. The chosen control's mControlId
        // must not be null at this point.
        if (mWorkSheetFilterItem != null && control != null && control.mControlId.equals(mWorkSheetFilterItem.controlId)) {
            mEditingItem = mWorkSheetFilterItem;
        } else {
            mEditingItem = new WorkSheetFilterItem();
            mEditingItem.spliceType = 1;
        }
        // Set on both the reused and the fresh item, so the rule step works against the control
        // that was just chosen.
        mEditingItem.mRuleMatchControl = control;
        push(Bundler.selectWorkSheetFilterRuleFragment(control).create());
    }

    private void push(Fragment step) {
        // Example: when the container is opened with mCurrentControl, the rule step is the first
        // step and gets no back stack entry, so Back from it closes the container instead of
        // leaving the content area empty.
        boolean first = getChildFragmentManager().findFragmentById(R.id.fl_dialog_content) == null;
        if (first) {
            getChildFragmentManager().beginTransaction().replace(R.id.fl_dialog_content, step).commitAllowingStateLoss();
        } else {
            // Later steps are added to the back stack, so goBack returns to the step before.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_dialog_content, step).addToBackStack(null).commitAllowingStateLoss();
        }
    }

    @Override
    public WorkSheetFilterItem getEditingItem() {
        return mEditingItem;
    }

    /**
     * The field chosen for the condition being built.
     */
    public WorksheetTemplateControl getEditingControl() {
        return mEditingControl;
    }

    @Override
    public void onFilterStepDone(Fragment step) {
        // Only the rule step can lead on to a value step; completion reported by any other step
        // finishes the condition.
        if (step instanceof SelectWorkSheetFilterRuleFragment) {
            Fragment next = nextValueStep();
            // A null result means the chosen rule takes no value, so the condition is finished at
            // once.
            if (next != null) {
                push(next);
                return;
            }
        }
        finishCondition();
    }

    private Fragment nextValueStep() {
        // The rule is read from the shared mEditingItem.
        int filterType = mEditingItem.filterType;
        switch (SelectWorkSheetFilterRuleFragment.valueKindOf(mEditingControl, filterType)) {
            case SelectWorkSheetFilterRuleFragment.VALUE_NONE:
                return null;
            case SelectWorkSheetFilterRuleFragment.VALUE_OPTIONS:
                return Bundler.selectWorkSheetFilterOptionValueFragment(mEditingControl).create();
            case SelectWorkSheetFilterRuleFragment.VALUE_DATE:
                return Bundler.inputWorkSheetDateValueFragment(filterType, 0, mEditingControl).create();
            case SelectWorkSheetFilterRuleFragment.VALUE_DATE_RANGE:
                // The item's current dateRange is passed so the range step opens on it.
                return Bundler.selectWorkSheetFilerDateRangeTypeFragment(mEditingItem.dateRange, mEditingControl).create();
            default:
                // Any value kind not matched above falls back to free text input.
                return Bundler.workSheetFilterTextInputFragment().create();
        }
    }

    private void finishCondition() {
        // The event carries the mEditingItem instance itself; the container closes only after
        // posting it.
        MDEventBus.getBus().post(new EventFilterConditionAdded(mSourceId, mAddFilterType, mEditingItem));
        close();
    }
}
