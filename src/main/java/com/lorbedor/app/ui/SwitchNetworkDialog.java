/*
 * Asks whether to switch to another network and, if the user confirms, logs in again with the
 * current login info pointed at the project id from the "pushResult" intent extra. The login
 * response goes to SwitchNetworkCallback, which receives this activity and the changed login info.
 * Both buttons close the screen.
 */
package com.lorbedor.app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.api.AccountApi;
import com.lorbedor.app.common.App;
import com.lorbedor.app.entity.LoginInfo;
import com.lorbedor.app.models.PushResult;
import com.dalteza.assist.Toastor;

public class SwitchNetworkDialog extends Activity implements View.OnClickListener {

    View dialog_progress_circular;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal);
        // This application context, not the activity, is what AccountApi.login receives below.
        context = getApplicationContext();
        initView();
    }

    private void initView() {
        TextView titleTv = (TextView) findViewById(R.id.dialog_title_tv);
        TextView contentTv = (TextView) findViewById(R.id.dialog_content_tv);
        titleTv.setText(R.string.network_switch);
        contentTv.setText(R.string.is_another_network_message_whether_switch_network);
        findViewById(R.id.dialog_positive_btn).setOnClickListener(this);
        findViewById(R.id.dialog_negative_btn).setOnClickListener(this);
        dialog_progress_circular = findViewById(R.id.dialog_progress_circular);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_positive_btn:
                PushResult pushResult = (PushResult) getIntent().getSerializableExtra("pushResult");
                // An empty list of other networks means there is nothing to switch to, so only a
                // toast is shown.
                if (TextUtils.isEmpty(App.getInstance().getOtherNetworks())) {
                    Toastor.showSingletonToast(App.getAppContext(), R.string.you_have_only_one_network);
                } else {
                    LoginInfo loginInfo = App.getInstance().getLoginInfo();
                    // Changes the LoginInfo object held by App in place: status is reset to 0 and
                    // companyID is set to the pushed project id before the login call.
                    loginInfo.status = 0;
                    loginInfo.companyID = pushResult.getProjectid();
                    AccountApi.login(context, loginInfo, new SwitchNetworkCallback(this,loginInfo));
                }
                // Closes straight after starting the login, without waiting for its callback.
                finish();
                break;
            case R.id.dialog_negative_btn:
                finish();
                break;
            default:
                break;
        }
    }


}
