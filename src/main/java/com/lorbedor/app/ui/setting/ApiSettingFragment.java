package com.lorbedor.app.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseFragment;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.dalteza.assist.Toastor;

/**
 * The address of the API server the app talks to: shown, and once edited and saved it is used
 * from then on and kept in the "api" preference (which start-up reads).
 */
public class ApiSettingFragment extends BaseFragment {

    private EditText mEtApi;

    public static ApiSettingFragment newInstance() {
        return new ApiSettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, R.layout.gen2_fragment_api_setting, container);
        mEtApi = (EditText) rootView.findViewById(R.id.et_api_setting_api);
        // The field shows the address in use now, so an unedited save keeps it.
        mEtApi.setText(NetConstant.API);
        rootView.findViewById(R.id.btn_api_setting_save).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Only the save button is handled; other clicks routed here do nothing.
        if (view.getId() != R.id.btn_api_setting_save) {
            return;
        }
        String api = mEtApi.getText().toString().trim();
        // Empty text or any other scheme shows an error on the field and keeps the old address
        // unchanged.
        if (TextUtils.isEmpty(api) || !(api.startsWith("http://") || api.startsWith("https://"))) {
            mEtApi.setError(getString(R.string.gen2_api_invalid));
            return;
        }
        // Adds a slash only when one is missing, so an address ending in "api" is saved ending in
        // "api/", and one already ending in "/" stays as it is.
        if (!api.endsWith("/")) {
            api = api + "/";
        }
        // Takes effect in memory at once, apart from the stored copy written next.
        NetConstant.API = api;
        LorbedorApp.getInstance().getApplicationComponent().preferenceManager().put("api", api);
        Toastor.showSingletonToast(App.getContext(), R.string.set_success);
    }
}
