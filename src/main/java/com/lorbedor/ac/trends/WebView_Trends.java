/*
 * Opens the URL held in the static loadUrl in a WebView with JavaScript, zoom and a wide viewport
 * enabled, titled from the static titleUrl. Both statics are read in onCreate, so they must be set
 * before the activity starts. Back steps through the page history before closing. The options menu
 * offers back, forward, exit and opening the current page in another app, and downloads are handed
 * out as ACTION_VIEW intents.
 */
package com.lorbedor.ac.trends;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.util.ResourceUtil;

public class WebView_Trends extends BaseActivity {
	/**
	 * Static, so values and the title shortened in onCreate carry over to later launches until
	 * they are reassigned.
	 */
	public static String loadUrl="";
	public static String titleUrl="";
	private String userName = null;
	private WebView webView;
	private WebViewClient wvc = new WebViewClientImpl(this);
	ProgressBar pb;

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_webview);

		// Titles longer than 10 characters keep their first 9 characters plus "...". For example,
		// a 15-character title becomes 12 characters, while one of exactly 10 stays whole.
		if (titleUrl.length() > 10) {
			titleUrl = titleUrl.substring(0, 9) + "...";
		}
		initTitle(ResourceUtil.getString(context, R.string.fanhui), titleUrl);
		webView = (WebView) findViewById(R.id.webView);
		pb = (ProgressBar) findViewById(R.id.progressBar);

		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setNeedInitialFocus(false);
		// webview 自带缩放控制按钮
		webSetting.setBuiltInZoomControls(true);
		webSetting.setSupportZoom(true);
		// 适应屏幕宽度
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setPluginState(WebSettings.PluginState.ON);
		webView.setWebChromeClient(new WebChromeClient());

		webView.setDownloadListener(new ExternalDownloadListener());
		webView.setWebViewClient(wvc);
		webView.loadUrl(loadUrl);
		
		findViewById(R.id.rightButton).setOnClickListener(this);
	}

	private void initTitle(String back, String title) {

		((ImageView) findViewById(R.id.leftButton))
				.setOnClickListener(new TitleBackClickListener(this));
		((TextView) findViewById(R.id.middleTitle)).setText(title);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rightButton:
			openOptionsMenu();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Item ids differ from the display order: 0 is back, 1 is forward, 3 is exit and 2 is another
	 * browser. onOptionsItemSelected switches on these ids.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(Menu.NONE, 0, 1, ResourceUtil.getString(this,
				R.string.houtui));
		menu.add(Menu.NONE, 1, 2, ResourceUtil.getString(this,
				R.string.qianjin));
		menu.add(Menu.NONE, 3, 3, ResourceUtil.getString(this,
				R.string.tuichu));
		menu.add(Menu.NONE, 2, 4, ResourceUtil.getString(this,
				R.string.qitaliulanqi));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case 0:
			if (webView.canGoBack()) {
				webView.goBack();
			}
			break;
		case 1:
			if (webView.canGoForward()) {
				webView.goForward();
			}
			break;
		case 2:
			// Any failure, such as no app able to open the URL, is printed and the page stays
			// open.
			try {
				Uri uri = Uri.parse(webView.getUrl());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			finish();
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Goes back through the page history first and closes the activity only on the first page.
		// The key is consumed either way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Every download link goes to the system as a view intent instead of being saved by the
	 * WebView.
	 */
	private class ExternalDownloadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

}
