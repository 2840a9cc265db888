/*
 * Hosts SelectWorkSheetOptionFragment as a child and reports the result only when the sheet
 * closes. The confirm button just dismisses. onDismiss then reads the child's selected options,
 * encodes their keys with Gson and calls the listener only if that text differs from the control's
 * stored value. The clear button reports at once and sets mCleared, so the dismiss that follows
 * reports nothing more.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.widget.SelectOptionDialog;
import com.lorbedor.presentation.util.view.bottomsheet.BaseBottomSheetWrapHeightDialogFragment;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The option picker of an option field as a bottom sheet: the list (search, check all, adding an
 * option) is SelectWorkSheetOptionFragment inside it. When the sheet closes after a change, the
 * chosen keys go to the listener as the field's new value (a JSON array of keys); "clear" reports
 * onNeutralClick instead.
 */
public class SelectWorkSheetOptionDialogFragment extends BaseBottomSheetWrapHeightDialogFragment {
    @Arg
    WorksheetTemplateControl mControl;
    @Arg
    String mAppId;
    @Arg
    String mWorkSheetId;
    @Arg
    String mProjectId;

    private SelectOptionDialog.OptionSelectListener mOptionSelectListener;
    private SelectWorkSheetOptionFragment mOptionFragment;
    /**
     * Set only by the clear button, before its dismiss, so onDismiss can tell a clear from a
     * confirm or a swipe away.
     */
    private boolean mCleared;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_worksheet_option_dialog;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    public void setOptionSelectListener(SelectOptionDialog.OptionSelectListener optionSelectListener) {
        mOptionSelectListener = optionSelectListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_title)).setText(mControl != null ? mControl.mControlName : "");
        // The child gets the same control and ids, so its options and their selected flags are the
        // ones onDismiss later reads through mDataList.
        mOptionFragment = Bundler.selectWorkSheetOptionFragment(mControl, mAppId, mWorkSheetId, mProjectId).create();
        mOptionFragment.setSelectWorkSheetOptionDialogFragment(this);
        // commitNow attaches the child right away instead of on a later pass of the fragment
        // manager.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_option_container, mOptionFragment).commitNow();
        view.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCleared = true;
                if (mOptionSelectListener != null) {
                    mOptionSelectListener.onNeutralClick(-1, mControl);
                }
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Nothing is reported without a listener, a child or a control. After a clear,
        // onNeutralClick has already been called.
        if (mCleared || mOptionSelectListener == null || mOptionFragment == null || mControl == null) {
            return;
        }
        ArrayList<String> keys = new ArrayList<>();
        int firstIndex = -1;
        // Keys follow the child's list order. Only flagged options count.
        for (TaskProjectOption option : mOptionFragment.mDataList) {
            if (option.isSelected) {
                keys.add(option.key);
                if (firstIndex < 0) {
                    // The position is looked up in mControl.mOptions, not in the child's list,
                    // since the two may differ; a key absent there yields -1.
                    firstIndex = indexOf(option.key);
                }
            }
        }
        String value = new Gson().toJson(keys);
        // A null or empty stored value counts as an empty array. Then clearing every tick on an
        // empty field compares "[]" with "[]" and reports nothing.
        String oldValue = mControl.value == null || mControl.value.isEmpty() ? "[]" : mControl.value;
        // The comparison is on the text. Example: stored ["a"] and now no keys gives "[]", which
        // differs, so the listener gets onOptionClick(-1, "", control).
        if (!value.equals(oldValue)) {
            mOptionSelectListener.onOptionClick(firstIndex, keys.isEmpty() ? "" : value, mControl);
        }
    }

    private int indexOf(String key) {
        // Without options no key can be placed, so the reported index is -1.
        if (mControl.mOptions == null) {
            return -1;
        }
        for (int i = 0; i < mControl.mOptions.size(); i++) {
            if (key != null && key.equals(mControl.mOptions.get(i).key)) {
                return i;
            }
        }
        return -1;
    }
}
