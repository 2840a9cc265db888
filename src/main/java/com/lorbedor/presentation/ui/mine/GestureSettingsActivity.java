/*
 * Settings screen for the gesture handled by SafetyCertifyUtils. setView titles the page and wires
 * two rows: one opens an approval-sign dialog whose result callback does nothing, and the other
 * asks for confirmation, then clears the stored gesture, turns gesture login off, saves a new
 * current type and logs out. The screen supplies no presenter and loads no data.
 */
package com.lorbedor.presentation.ui.mine;

import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.app.SafetyCertifyUtils;
import com.lorbedor.presentation.util.view.DialogBuilder;

import in.workarounds.bundler.Bundler;

public class GestureSettingsActivity extends BaseActivityV2 {

    /**
     * Package-private so the generated GestureSettingsActivity$$ViewBinder in the same package can
     * assign and clear them; setView dereferences both, so binding must already have run.
     */
    LinearLayout mLlChangeGesture;
    LinearLayout mLlForgetGesture;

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
        return R.layout.activity_gesture_settings;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setView() {
        setTitle(R.string.gesture_settings);
        mLlChangeGesture.setOnClickListener(v -> {
            SafetyCertifyUtils.getInstance().showApprovalSignDialog(this, 4, false, null, (authType, certified) -> {

            });
        });
        mLlForgetGesture.setOnClickListener(v -> {
            new DialogBuilder(this)
                    .content(R.string.forget_gesture_confirm_msg)
                    .positiveText(R.string.confirm).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // The gesture state is reset first, so it is already cleared by the time
                    // logout runs.
                    SafetyCertifyUtils.getInstance().clearCurrentGesture();
                    SafetyCertifyUtils.getInstance().setGestureLoginStatus(false);
                    SafetyCertifyUtils.getInstance().saveCurrentType(0, 1);
                    util().globalManager().logout(null);
                }
            })
                    .show();
        });
    }
}
