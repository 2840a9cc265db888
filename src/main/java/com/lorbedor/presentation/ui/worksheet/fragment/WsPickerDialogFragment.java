package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.view.bottomsheet.BaseBottomSheetWrapHeightDialogFragment;

/**
 * A bottom sheet holding one picker list (departments, positions …) with a title and a confirm
 * button. Subclasses give the list and what confirm does.
 */
public abstract class WsPickerDialogFragment extends BaseBottomSheetWrapHeightDialogFragment {

    protected TextView mTvTitle;
    protected TextView mTvConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ws_picker_dialog;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    /**
     * The list shown in the sheet.
     */
    protected abstract Fragment createContent();

    protected abstract CharSequence getTitle();

    /**
     * Confirm was tapped: hand the picks back.
     */
    protected abstract void onConfirm();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvTitle = view.findViewById(R.id.tv_dialog_title);
        mTvConfirm = view.findViewById(R.id.tv_dialog_confirm);
        mTvTitle.setText(getTitle());
        mTvConfirm.setVisibility(hasConfirm() ? View.VISIBLE : View.GONE);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
                dismissAllowingStateLoss();
            }
        });
        if (getChildFragmentManager().findFragmentById(R.id.fl_dialog_content) == null) {
            Fragment content = createContent();
            if (content != null) {
                getChildFragmentManager().beginTransaction().replace(R.id.fl_dialog_content, content).commitNowAllowingStateLoss();
            }
        }
    }

    /**
     * Whether the sheet has a confirm button (pickers that take a tap at once have none).
     */
    protected boolean hasConfirm() {
        return true;
    }

    /**
     * The list now in the sheet.
     */
    protected Fragment getContent() {
        return isAdded() ? getChildFragmentManager().findFragmentById(R.id.fl_dialog_content) : null;
    }
}
