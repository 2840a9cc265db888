/*
 * Shows the dialog_wifi_alert layout with OK and Cancel views, whose clicks go to
 * WifiOkClickListener and WifiCancelClickListener, each holding this activity. start adds
 * FLAG_ACTIVITY_NEW_TASK so the screen can be launched from a context that is not an activity.
 */
package com.lorbedor.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;

public class WiFiAlertActivity extends Activity {

    private ImageView imgWifi;
    private TextView tvWifiAlertContent;
    private TextView tvOk;
    private TextView tvCancel;

    public static void start(Context context) {
        Intent intent = new Intent(context, WiFiAlertActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_alert);
        // initView must run before setListener, because setListener uses the tvOk and tvCancel
        // found there.
        initView();
        initData();
        setListener();
    }

    public void initView() {
        findViews();
    }

    public void initData() {

    }

    public void setListener() {
        tvOk.setOnClickListener(new WifiOkClickListener(this));
        tvCancel.setOnClickListener(new WifiCancelClickListener(this));
    }

    private void findViews() {
        imgWifi = (ImageView) findViewById(R.id.img_wifi);
        tvWifiAlertContent = (TextView) findViewById(R.id.tv_wifi_alert_content);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
    }
}
