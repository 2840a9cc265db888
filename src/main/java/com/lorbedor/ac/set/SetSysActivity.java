/*
 * System settings screen: a language picker, cache clearing, and a link to the about screen. The
 * language choice maps a dialog index onto LANGUAGES, applies it through switchLanguage, and
 * recreates the activity.
 */
package com.lorbedor.ac.set;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.PrefUtil;

/**
 * System settings: the language of the app (simplified or traditional Chinese, English, or the
 * device's), emptying the app's cache, and the about screen.
 */
public class SetSysActivity extends BaseActivity {

	/** The language codes BaseActivity.switchLanguage knows, in the order of the choices. */
	static final String[] LANGUAGES = {"", "zh", "tw", "en"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gen1_set_sys);
		((TextView) findViewById(R.id.middleTitle)).setText(R.string.gen1_system_settings);
		findViewById(R.id.leftButton).setOnClickListener(this);
		findViewById(R.id.gen1_sys_language_rl).setOnClickListener(this);
		findViewById(R.id.gen1_sys_cache_rl).setOnClickListener(this);
		findViewById(R.id.gen1_sys_about_rl).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.leftButton:
				finish();
				break;
			case R.id.gen1_sys_language_rl:
				chooseLanguage();
				break;
			case R.id.gen1_sys_cache_rl:
				// The cache is emptied on a background thread, so the toast appears before the
				// deletion has finished.
				new Thread(new ClearDataRunnable()).start();
				DialogUtil.showToast(context, R.string.gen1_cache_cleared);
				break;
			case R.id.gen1_sys_about_rl:
				startActivity(new Intent(context, AboutActivity.class));
				break;
			default:
				break;
		}
	}

	private void chooseLanguage() {
		String current = PrefUtil.getString("language", context);
		// Defaults to the first choice, the empty code, when the stored language is null or not in
		// the table.
		int checked = 0;
		for (int i = 0; i < LANGUAGES.length; i++) {
			if (LANGUAGES[i].equals(current)) {
				checked = i;
			}
		}
		// This array must match LANGUAGES in order and length, since the tapped index is used on
		// both.
		String[] names = getResources().getStringArray(R.array.gen1_languages);
		new AlertDialog.Builder(context)
				.setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The activity is recreated after the switch so this screen redraws in the
						// new language.
						switchLanguage(LANGUAGES[which]);
						recreate();
					}
				})
				.show();
	}
}
