package com.lorbedor.presentation.ui.login.fragment;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowAdvanceSetting;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.BaseV4DialogFragment;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

/**
 * The country (dialling code) list as a dialog, for the login page's country code and a record's
 * phone field (mControl: the field, whose settings restrict the countries and name the common
 * ones). Choosing a country posts a SelectCountryEvent and closes the dialog.
 */
public class CountrySelectDialogFragment extends BaseV4DialogFragment {

    /**
     * The phone field the code is chosen for; null on the login page.
     */
    WorksheetTemplateControl mControl;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_country_select;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        WorkSheetRowAdvanceSetting setting = mControl != null ? mControl.mWorkSheetRowAdvanceSetting : null;
        if (getChildFragmentManager().findFragmentById(R.id.country_select_container) != null) {
            if (setting != null && getChildFragmentManager().findFragmentById(R.id.country_select_container) instanceof CountrySelectFragment) {
                ((CountrySelectFragment) getChildFragmentManager().findFragmentById(R.id.country_select_container))
                        .setCountryFilter(setting.mAllowSelectCountries, setting.mCommSelectCountries);
            }
            return;
        }
        CountrySelectFragment fragment = Bundler.countrySelectFragment(R.layout.fragment_country_select).create();
        if (setting != null) {
            fragment.setCountryFilter(setting.mAllowSelectCountries, setting.mCommSelectCountries);
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.country_select_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list takes most of the screen's height.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (metrics.heightPixels * 0.8f));
        }
    }
}
