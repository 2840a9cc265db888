/*
 * Shows the signed-in user's promotion summary and offers ways to pass on the promotion link or
 * code. On creation, LoadSpreadTask calls the promo data endpoint with the key and account token,
 * parses a CGCSpread from the "result" field of a successful response, and on the UI thread stores
 * it in entity and fills the three text views. The share, copy-code and copy-link buttons all read
 * entity. Until a usable URL or code has loaded, they show the message in hintId instead: the
 * loading hint at first, and R.string.failed_to_load once a load has failed. The right button
 * opens the record list, and another button opens a web page in WebView_Trends.
 */
package com.lorbedor.ac.invite;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.ac.trends.WebView_Trends;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.CGCSpread;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.modelutil.JsonListParser;
import com.lorbedor.util.AppUtil;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.HttpUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.util.ShareHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CGCSpreadActivity extends BaseActivity {

	/**
	 * Shown while the task runs; the task also hands it to its base class as progressView in
	 * onPreExecute.
	 */
	View progressBar;
	TextView tv1_tv, projectCount_tv, paidCount_tv;

	/**
	 * Stays null until a load succeeds, so every button handler below checks it before reading
	 * PromoUrl or PromoCode.
	 */
	CGCSpread entity;
	/**
	 * Resource id of the message shown when a button is pressed without usable data; the task
	 * switches it to R.string.failed_to_load when loading fails or is cancelled.
	 */
	int hintId = R.string.zhengzaijiazaiqingshaohou;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cgcspread);
		this.findViews();
		// Passing a String[] makes the varargs array itself a String[], which the cast in
		// doInBackground needs; a call with no arguments would create a plain Object[] and that
		// cast would throw.
		new LoadSpreadTask().execute(new String[0]);
	}

	private void findViews() {
		tv1_tv = (TextView) findViewById(R.id.cgcspread_tv1_tv);
		// Shows the template with 0 months until the real PromoCount arrives through resetUI.
		tv1_tv.setText(this.formatString(0));
		projectCount_tv = (TextView) findViewById(R.id.cgcspread_projectCount_tv);
		paidCount_tv = (TextView) findViewById(R.id.cgcspread_paidCount_tv);

		findViewById(R.id.leftButton).setOnClickListener(this);
		findViewById(R.id.rightButton).setOnClickListener(this);
		findViewById(R.id.cgcspread_understandCGC_btn).setOnClickListener(this);
		findViewById(R.id.cgcspread_socialNetworkingPlatform_btn).setOnClickListener(this);
		findViewById(R.id.cgcspread_recommendedCode_btn).setOnClickListener(this);
		findViewById(R.id.cgcspread_copyLink_btn).setOnClickListener(this);
		progressBar = findViewById(R.id.home_progress);
	}

	/**
	 * Called only from handleSpreadResult on the UI thread, after entity has been checked to be a
	 * CGCSpread.
	 */
	private void resetUI(CGCSpread entity) {
		tv1_tv.setText(this.formatString(entity.PromoCount));
		projectCount_tv.setText(String.valueOf(entity.ProjectCount));
		paidCount_tv.setText(String.valueOf(entity.PaidCount));
	}

	// 格式化字符串
	private SpannableStringBuilder formatString(int months) {
		String formatStr = String.format(getResources().getString(R.string.you_have_to_get_free_advanced_mode__months), months);
		int[] indexArr = new int[2];
		indexArr[0] = formatStr.indexOf(String.valueOf(months));
		indexArr[1] = indexArr[0] + String.valueOf(months).length();
		SpannableStringBuilder style = new SpannableStringBuilder(formatStr);
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_btn_blue)), indexArr[0], indexArr[1], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// The true flag makes 22 a size in dip, not in pixels. INCLUSIVE_EXCLUSIVE lets text
		// inserted at the span's start take the style, but not text inserted at its end.
		style.setSpan(new AbsoluteSizeSpan(22, true), indexArr[0], indexArr[1], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return style;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);	
		Intent intent;
		switch (v.getId()) {
		case R.id.leftButton:
			finish();
			break;
		case R.id.rightButton:
			intent = new Intent(context, CGCSpreadRecordActivity.class);
			startActivity(intent);
			break;	
			
		case R.id.cgcspread_understandCGC_btn:
			// The page and its title reach WebView_Trends through its static fields, not intent
			// extras, so both are set before startActivity.
			WebView_Trends.loadUrl = "http://forum.example/forum.php?mod=viewthread&tid=247&highlight=cgc";
			WebView_Trends.titleUrl = ResourceUtil.getString(context, R.string.liulanwangye);
			startActivity(new Intent(context, WebView_Trends.class));
			break;
		case R.id.cgcspread_socialNetworkingPlatform_btn:
			// When sharing is not possible, the click does nothing at all, not even show the hint.
			if (!DialogUtil.canShare()) {
				break;
			}
			
			// Sharing needs a loaded entity with a non-empty PromoUrl. Otherwise the hint shows
			// either the loading message or, after a failure, the failed-to-load message.
			if (entity != null && entity.PromoUrl != null && entity.PromoUrl.length() != 0) {
				String title = ResourceUtil.getString(appli, R.string.cgc_spread_title);
				// The shared text is the illustration string with the URL appended, and the same
				// URL is also passed as the link.
				String content = ResourceUtil.getString(context, R.string.cgc_spread_illustration) + entity.PromoUrl;
				String link = entity.PromoUrl;
				ShareHelper.share(title, content, link, null, CGCSpreadActivity.this);
			} else {
				DialogUtil.showMessage(context, hintId);
			}
			break;
		case R.id.cgcspread_recommendedCode_btn:
			if (entity != null && entity.PromoCode != null && entity.PromoCode.length() != 0) {
				// The code is formatted into the instructions string to make the dialog title. The
				// OK button copies the code to the clipboard and shows a toast; the cancel button
				// only closes the dialog.
				String title = String.format(ResourceUtil.getString(context, R.string.recommended_code_instructions), entity.PromoCode);
				String msg = ResourceUtil.getString(context, R.string.recommended_code_content);
				String okStr = ResourceUtil.getString(context, R.string.copy_code);
				String cancelStr = ResourceUtil.getString(context, R.string.quxiao);
				DialogUtil.showConfirmDialog(CGCSpreadActivity.this, title, msg, okStr, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AppUtil.copyToClipboard(context, entity.PromoCode);
						Toast.makeText(context, R.string.fuzhichenggong, Toast.LENGTH_LONG).show();
					}
				}, cancelStr);
				break;
			} else {
				DialogUtil.showMessage(context, hintId);
			}
			break;
		case R.id.cgcspread_copyLink_btn:
			if (entity != null && entity.PromoUrl != null && entity.PromoUrl.length() != 0) {
				AppUtil.copyToClipboard(context, entity.PromoUrl);
				Toast.makeText(context, R.string.fuzhichenggong, Toast.LENGTH_LONG).show();
			} else {
				DialogUtil.showMessage(context, hintId);
			}
			break;
		}
	}

	class LoadSpreadTask extends BaseAsyncTask {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A task cancelled before it starts never shows the progress bar, and it sets the
			// failure hint so the buttons stop reporting that data is loading.
			if (isCancelled()) {
				hintId = R.string.failed_to_load;
				return;
			}
			progressView = progressBar;
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestSpread((String[]) params);
		}

		/**
		 * Builds the URL from the key and token, fetches it, unwraps the body with
		 * ApiRequest.parseResponse, and parses an object only when "success" is true. It never
		 * throws: any exception ends up as text in errorCode, and the result is always returned.
		 */
		protected AllResult requestSpread(String... params) {
			String key = "YOUR_API_KEY";
			AllResult result = new AllResult();
			String token = AccountManager.getInstance(context).getToken();
			Map<String, String> query = new HashMap<String, String>();
			query.put("key", key);
			query.put("token", token);
			String url = ResourceUtil.buildUrl("https://promo-api.example/api/DataForMobile", query);

			try {
				// The URL is stored before the request so the catch block can still log it.
				result.url = url;
				result.jsonStr = HttpUtil.request(result.url, null, null);
				String json = ApiRequest.parseResponse(result.jsonStr);
				LogUtil.d("-------------请求接口-" + CGCSpread.class.getSimpleName() + "--------------");
				// key and token are masked so they do not end up in the log
				LogUtil.d("----url__" + String.valueOf(result.url).replaceAll("(key|token)=[^&]*", "$1=***"));
				LogUtil.d("-------------请求接口结束-----------");
				// An empty body or a false "success" leaves result.object null, and
				// handleSpreadResult treats that as a failure.
				if (!TextUtils.isEmpty(json)) {
					JSONObject jsonObj = new JSONObject(json);
					boolean success = jsonObj.optBoolean("success");
					if (success) {
						result.object = JsonListParser.parseObject(jsonObj.optString("result"), CGCSpread.class);
					}
				}
			} catch (Exception ex) {
				result.errorCode = ex.toString();
				ex.printStackTrace();
				// The same masking as above, for example "key=abc&token=xyz" is logged as
				// "key=***&token=***".
				LogUtil.d("-------------请求列表接口-" + CGCSpread.class.getSimpleName() + "失败：" + result.errorCode + "-url-"
						+ String.valueOf(result.url).replaceAll("(key|token)=[^&]*", "$1=***"));
			}
			return result;
		}

		@Override
		protected void onPostExecute(Object Result) {
			handleSpreadResult((AllResult) Result);
		}

		/**
		 * Runs the base post-execute step first. Any error, or a result object that is not a
		 * CGCSpread, sets the failure hint and leaves any earlier entity and the view unchanged.
		 * Otherwise it stores the entity and redraws the counts.
		 */
		protected void handleSpreadResult(AllResult result) {
			super.onPostExecute(result);
			if (handleError(context, result)) {
				hintId = R.string.failed_to_load;
				return;
			}

			if (result.object == null || !(result.object instanceof CGCSpread)) {
				hintId = R.string.failed_to_load;
				return;
			}

			entity = (CGCSpread) result.object;
			resetUI(entity);
		}
	}
}
