package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.TextUtils;

import com.lorbedor.R;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * Asks for the area (province, city or district, by mSelectType) a filter condition on an area
 * field compares with; the typed name is kept for the filter screen (mClass, mRowId).
 */
public class SelectFilterAreaDialogFragment extends SimpleListSheetFragment {
    @Arg
    int mSelectType;
    @Arg
    String mRowId;
    @Arg
    Class mClass;

    private String mAreaName;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    /**
     * The area typed, once confirmed.
     */
    public String getAreaName() {
        return mAreaName;
    }

    @Override
    protected void buildPage() {
        mTvPageTitle.setText(R.string.ws2_select_area);
        showInput(getString(R.string.ws2_select_area), "");
        showConfirm(new Runnable() {
            @Override
            public void run() {
                String name = mEtPageInput.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    mAreaName = name;
                    dismissAllowingStateLoss();
                }
            }
        });
    }
}
