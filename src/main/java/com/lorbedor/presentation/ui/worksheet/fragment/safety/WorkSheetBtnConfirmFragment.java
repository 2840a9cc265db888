/*
 * Shows a confirmation page for one WorkSheetRowBtn inside a SafetyCertifyDialogFragment, reusing
 * the shared safety layout. setView hides the tip, pattern lock, item list and switch link, and
 * shows a text input only when the button enables a remark. Tapping confirm hands any remark to
 * the container and then reports success to it. setBtn must run before setView for the title and
 * input to reflect the button, while the container is read only when a view is clicked.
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
 * Asks to confirm a custom button before it runs (with its remark when the button takes one);
 * confirming passes the check.
 */
public class WorkSheetBtnConfirmFragment extends BaseFragmentV2 {
    private WorkSheetRowBtn mBtn;

    /**
     * Receives the remark and the success result; while it is null, both click handlers return
     * without doing anything.
     */
    protected SafetyCertifyDialogFragment mContainerView;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // No presenter backs this page; all of its work happens in setView.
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
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContainerView != null) {
                    mContainerView.gotoSelectStyleFragment();
                }
            }
        });
        // A null button still yields a title, formatted with an empty name.
        title.setText(getString(R.string.ws2_safety_confirm_btn, mBtn != null ? mBtn.name : ""));
        tip.setVisibility(View.GONE);
        lockView.setVisibility(View.GONE);
        items.setVisibility(View.GONE);
        other.setVisibility(View.GONE);
        boolean withRemark = mBtn != null && mBtn.isEnableRemark();
        input.setVisibility(withRemark ? View.VISIBLE : View.GONE);
        input.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
        // The button's own hint is used when a remark is allowed and that hint is non-null;
        // otherwise the generic remark hint is shown.
        input.setHint(withRemark && mBtn.getRemarkHint() != null ? mBtn.getRemarkHint() : getString(R.string.ws2_input_remark));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContainerView == null) {
                    return;
                }
                if (input.getVisibility() == View.VISIBLE) {
                    // The input is visible only when withRemark was true, which needs a non-null
                    // mBtn. A required but empty remark returns here without reporting anything to
                    // the container.
                    if (mBtn.isRemarkRequired() && TextUtils.isEmpty(input.getText())) {
                        return;
                    }
                    // The remark is stored before onValidateSuccess so the container already holds
                    // it when it handles the success.
                    mContainerView.setRemarkString(input.getText().toString());
                }
                mContainerView.onValidateSuccess(true);
            }
        });
    }

    public void setBtn(WorkSheetRowBtn btn) {
        mBtn = btn;
    }
}
