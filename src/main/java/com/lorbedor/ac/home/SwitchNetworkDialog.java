package com.lorbedor.ac.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lorbedor.AccountManager;
import com.lorbedor.R;
import com.lorbedor.SwitchNetworkListener;
import com.lorbedor.model.json.PushResult;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

/**
 * A push from another network tapped while the app is in the background: asks (as the screens do
 * in the foreground) whether to switch to that network, and signs in there on "yes". The screen
 * itself is only the question; it closes with it.
 */
public class SwitchNetworkDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushResult pushResult = (PushResult) getIntent().getSerializableExtra("pushResult");
		String message = ResourceUtil.getString(this, R.string.weilingyiwanglouxiaoxishifouqiehuanwanglou);
		AccountManager manager = AccountManager.getInstance();
		if (manager != null && manager.isUploading()) {
			message = ResourceUtil.getString(this, R.string.audio_and_video_are_uploaded_continued);
		}
		DialogUtil.showConfirmDialog(this, ResourceUtil.getString(this, R.string.wanglouqiehuan), message,
				ResourceUtil.getString(this, R.string.shi), new SwitchNetworkListener(null, pushResult),
				ResourceUtil.getString(this, R.string.fou))
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						finish();
					}
				});
	}
}
