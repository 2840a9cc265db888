/*
 * Receives a WeChat payment result through the WeChat SDK and shows it on screen. onCreate and
 * onNewIntent both hand the incoming intent to the SDK, which calls back onResp. For a payment
 * response, the error code picks a message; a success also sends two broadcasts, sets RESULT_OK
 * and finishes any open PayActivity. Both buttons just close this screen.
 */
package com.lorbedor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.upgrade.PayActivity;
import com.lorbedor.app.utils.ResUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements View.OnClickListener, IWXAPIEventHandler {

	private IWXAPI api;
	TextView tv_result;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_result);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
		tv_result = (TextView) findViewById(R.id.payResult_tv_result);
		findViewById(R.id.payResult_tv_queding).setOnClickListener(this);
		findViewById(R.id.leftButton).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.payResult_tv_queding:
		case R.id.leftButton:
			WXPayEntryActivity.this.finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent, and the SDK is then given it so a
		// later result also reaches onResp.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("TAG","onPayFinish, errCode = " + resp.errCode);
		// 5: WeChat pay command type
		if (resp.getType() == 5) {
			// Shown when errCode matches none of the three handled cases.
			String result = "未知结果";
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_COMM:
				result = ResUtil.getStringRes(R.string.pay_failed);
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = ResUtil.getStringRes(R.string.you_have_canceled_the_payment);
				break;
			case BaseResp.ErrCode.ERR_OK:
				result = ResUtil.getStringRes(R.string.pay_success);
		        //更新项目别
				Intent intent = new Intent();
			    intent.setAction("com.lorbedor.BROADCAST_UPDATE_PROJECT_TYPE");
			    sendBroadcast(intent);
			    intent = new Intent();
			    intent.setAction("com.lorbedor.BillPaymentActivity.paysucces");
			    sendBroadcast(intent);
			    setResult(RESULT_OK);
			    // The static PayActivity reference is finished and then nulled, so later results
			    // do not finish it again.
			    if (PayActivity.instance != null) {
					PayActivity.instance.finish();
					PayActivity.instance = null;
				}
				break;
			default:
				break;
			}
			// handleIntent is called before tv_result is assigned in onCreate, so the view is
			// looked up here if it is still null.
			if(tv_result == null) {
				tv_result = (TextView) findViewById(R.id.payResult_tv_result);
			}
			tv_result.setText(ResUtil.getStringRes(R.string.pay_result) + ": " + result);
		}
	}
}
