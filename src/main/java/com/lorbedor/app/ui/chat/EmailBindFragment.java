/*
 * Shows a single email field, prefilled from the current user, and posts the trimmed address to
 * the bind endpoint when the button is tapped. On success the server's answer updates the cached
 * user's email, and the hosting activity ends with RESULT_OK. On failure the server message is
 * shown and the screen stays open.
 */
package com.lorbedor.app.ui.chat;

import android.app.Activity;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseFragment;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.User;
import com.lorbedor.app.utils.ApiDataUtil;
import com.lorbedor.app.common.ApiUrls;
import com.dalteza.assist.Toastor;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds an email address to the account (/account/bindEmail); once bound the screen closes.
 */
public class EmailBindFragment extends BaseFragment {

    private EditText etEmail;

    public static EmailBindFragment newInstance() {
        return new EmailBindFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, R.layout.gen2_fragment_email_bind, container);
        etEmail = (EditText) rootView.findViewById(R.id.et_email_bind);
        // Prefilled only when a user is logged in and already has an email.
        User user = App.getInstance().getCurrentUser();
        if (user != null && user.email != null) {
            etEmail.setText(user.email);
        }
        // The fragment itself is the listener; onClick filters by view id.
        rootView.findViewById(R.id.btn_email_bind).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.btn_email_bind) {
            return;
        }
        // Trimmed so that surrounding spaces neither fail the pattern nor get sent.
        final String email = etEmail.getText().toString().trim();
        // Any text that fails Android's EMAIL_ADDRESS pattern, an empty box included, shows an
        // error and sends no request.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toastor.showSingletonToast(App.getContext(), R.string.gen2_email_invalid);
            return;
        }
        // Each callback below calls hideLoading, so the indicator ends on both outcomes.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        ApiDataUtil.post(ApiUrls.getUrl("/account/bindEmail"), params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String tag, String data) {
                hideLoading();
                // The local user changes only after the server accepts, and it uses the captured
                // email, not what the box holds now.
                User user = App.getInstance().getCurrentUser();
                if (user != null) {
                    user.email = email;
                }
                Toastor.showSingletonToast(App.getContext(), R.string.gen2_email_bound);
                // If the fragment is detached when the answer arrives, the user is still updated
                // but nothing is finished.
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                Toastor.showSingletonToast(App.getContext(), msg);
            }
        });
    }
}
