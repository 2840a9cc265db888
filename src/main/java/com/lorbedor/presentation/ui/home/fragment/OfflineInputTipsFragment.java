/*
 * Shows a wrap-height bottom sheet from the fragment_offline_input_tips layout with no presenter,
 * and wires two click handlers once its view exists. Tapping the submit area starts the offline
 * work sheet list activity through Bundler. Tapping the not-remind text calls
 * setCurrentNotRemindOffline on the app instance and closes the sheet.
 */
package com.lorbedor.presentation.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.bottomsheet.BaseBottomSheetWrapHeightDialogFragment;

import in.workarounds.bundler.Bundler;

import rx.functions.Action1;

public class OfflineInputTipsFragment extends BaseBottomSheetWrapHeightDialogFragment {

    @BindView(R.id.tv_not_remind)
    TextView mTvNotRemind;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_offline_into_submit)
    ConstraintLayout mTvOfflineIntoSubmit;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_input_tips;
    }

    @Override
    protected IPresenter bindPresenter() {
        // Returning null means no presenter backs this sheet.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clicks are wired here, once the fragment's view exists.
        initClick();
    }

    private void initClick() {
        // Submit only navigates from the host activity; it does not dismiss the sheet.
        RxViewUtil.clicks(mTvOfflineIntoSubmit).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.offlineWorkSheetListActivity().start(getActivity());
            }
        });
        RxViewUtil.clicks(mTvNotRemind).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Unlike submit, this path sets the app-wide not-remind flag first and then closes
                // the sheet.
                LorbedorApp.getInstance().setCurrentNotRemindOffline();
                dismiss();
            }
        });
    }
}
