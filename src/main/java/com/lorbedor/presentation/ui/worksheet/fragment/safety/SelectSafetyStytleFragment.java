/*
 * Builds the list of ways the identity check can be done and reports the user's choice to the
 * SafetyCertifyDialogFragment set through setContainerView. setView hides the input controls of
 * the shared page layout and adds one row per style to its item list. Fingerprint is added only
 * when SafetyCertifyUtils reports biometric support for the device. A tapped row passes its number
 * to onSelectStyleClick. The link is relabelled as a skip that calls onSkipClick.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.safety;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.lorbedor.R;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.app.SafetyCertifyUtils;

import java.util.List;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * Chooses how to confirm identity: account password, gesture, or fingerprint (when the device has
 * one). The chosen style (1, 2, 3) goes to the dialog; the current one is marked.
 */
public class SelectSafetyStytleFragment extends BaseFragmentV2 {
    /**
     * Read from the launch arguments by Bundler.inject. The row with the same number gets the
     * selected mark, and a value other than 1, 2 or 3 marks no row.
     */
    @Arg
    int mCurrentType;

    protected SafetyCertifyDialogFragment mContainerView;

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
        return R.layout.fragment_safety_page;
    }

    public void setContainerView(SafetyCertifyDialogFragment containerView) {
        mContainerView = containerView;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setView() {
        TextView title = mView.findViewById(R.id.tv_safety_title);
        TextView tip = mView.findViewById(R.id.tv_safety_tip);
        final EditText input = mView.findViewById(R.id.et_safety_input);
        final PatternLockView lockView = mView.findViewById(R.id.pattern_lock_view);
        LinearLayout items = mView.findViewById(R.id.ll_safety_items);
        TextView confirm = mView.findViewById(R.id.tv_safety_confirm);
        TextView other = mView.findViewById(R.id.tv_safety_other);
        // a button's or an approval's first check: the password has passed, a quicker way may be
        // picked or skipped (the check then goes on with the password)
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContainerView != null) {
                    mContainerView.onSkipClick();
                }
            }
        });
        title.setText(R.string.ws2_safety_select_title);
        tip.setVisibility(View.GONE);
        input.setVisibility(View.GONE);
        lockView.setVisibility(View.GONE);
        confirm.setVisibility(View.GONE);
        other.setText(R.string.ws2_safety_skip);
        // This visibility is decided once, here. The container must therefore be set before
        // setView runs, because one set later leaves the skip link hidden.
        other.setVisibility(mContainerView != null && mContainerView.isBtnOrWorkFlowValidate() ? View.VISIBLE : View.GONE);
        addStyle(items, 1, R.string.ws2_safety_style_password);
        addStyle(items, 2, R.string.ws2_safety_style_gesture);
        // Example: on a device without biometric support the list holds only rows 1 and 2, so a
        // current type of 3 shows no mark.
        if (SafetyCertifyUtils.getInstance().isDeviceSupportBiometric(getActivity())) {
            addStyle(items, 3, R.string.ws2_safety_style_finger);
        }
    }

    private void addStyle(LinearLayout items, final int type, int nameRes) {
        // The row is inflated against the list as its parent but not attached, so it gets the
        // list's layout params and is added once by addView below.
        View row = LayoutInflater.from(getActivity()).inflate(R.layout.item_ws_select_row, items, false);
        row.findViewById(R.id.iv_icon).setVisibility(View.GONE);
        row.findViewById(R.id.tv_sub_title).setVisibility(View.GONE);
        ((TextView) row.findViewById(R.id.tv_title)).setText(nameRes);
        // INVISIBLE rather than GONE keeps the mark's space, so the titles line up across selected
        // and unselected rows.
        row.findViewById(R.id.iv_selected).setVisibility(type == mCurrentType ? View.VISIBLE : View.INVISIBLE);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContainerView != null) {
                    // type is captured per row, so each listener reports its own style number.
                    mContainerView.onSelectStyleClick(type);
                }
            }
        });
        items.addView(row);
    }
}
