/*
 * Checks a drawn gesture for the identity check and reports to the SafetyCertifyDialogFragment set
 * through setContainerView. setView hides the tip, text input, item list and confirm button of the
 * shared page layout and listens only for finished patterns. Each finished pattern is turned into
 * a string and checked by SafetyCertifyUtils.checkGestureCorrect. A correct gesture tells the
 * dialog that the check passed. Any other gesture shows an error message and clears the grid for
 * another try.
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
 * The gesture page of the identity check: the drawn gesture is compared with the one set on this
 * device; a match passes the check, a mismatch asks again.
 */
public class SafetyGestureFragment extends BaseFragmentV2 {

    /**
     * Set by the hosting dialog. If it is null, a correct gesture does nothing and the drawing
     * stays on the grid.
     */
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
        // The link returns to the style chooser so the user can switch to another kind of check.
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContainerView != null) {
                    mContainerView.gotoSelectStyleFragment();
                }
            }
        });
        title.setText(R.string.ws2_safety_gesture_title);
        tip.setVisibility(View.GONE);
        input.setVisibility(View.GONE);
        items.setVisibility(View.GONE);
        confirm.setVisibility(View.GONE);
        lockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // Only onComplete acts. Started, progress and cleared events are ignored, so
                // partial drawings are never checked.
                onPattern(PatternLockUtils.patternToString(lockView, pattern), lockView);
            }

            @Override
            public void onCleared() {
            }
        });
    }

    void onPattern(String pattern, PatternLockView lockView) {
        // This page keeps no count of attempts; every wrong gesture is handled the same way.
        if (SafetyCertifyUtils.checkGestureCorrect(pattern)) {
            if (mContainerView != null) {
                mContainerView.onValidateSuccess(true);
            }
        } else {
            showMsg(R.string.ws2_safety_gesture_wrong);
            // The grid is cleared only on failure. On success the drawing stays while the dialog
            // takes over.
            lockView.clearPattern();
        }
    }
}
