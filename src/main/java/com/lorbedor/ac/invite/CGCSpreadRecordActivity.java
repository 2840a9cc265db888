/*
 * Lists the user's referral records one page at a time. LoadRecordsTask runs at creation (with no
 * type, so it defaults to refresh), on pull-to-refresh with GetDataTypeRefresh, and from the
 * footer button with GetDataTypeNext. A refresh asks for page 1 and replaces the list. A next
 * request asks for pageindex + 1 and appends the rows, and advances pageindex only when rows came
 * back. After each merge the shared list is sorted by Status and the adapter is told to redraw.
 * The footer button reads "load more" or "no more" depending on whether a full page arrived.
 */
package com.lorbedor.ac.invite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.CGCRecord;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.modelutil.JsonListParser;
import com.lorbedor.util.HttpUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.view.DownRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CGCSpreadRecordActivity extends BaseActivity {

	/**
	 * The same list instance the adapter was built with. It changes only in handleRecordsResult on
	 * the UI thread, and each change is followed by notifyDataSetChanged.
	 */
	final List<CGCRecord> list = new ArrayList<CGCRecord>();
	RecordListAdapter adapter;
	DownRefreshListView unconfirmed_list;
	/**
	 * pageindex is the last page merged into the list; pagesize rows per page is also the size
	 * that counts as a full page.
	 */
	int pagesize = 10, pageindex = 1;
	/**
	 * Request type codes: "1" replaces the list from page 1, and "3" appends the next page.
	 */
	protected static final String GetDataTypeRefresh = "1";
	protected static final String GetDataTypeNext = "3";
	View progressBar;
	/**
	 * Footer row holding the load-more button. It stays hidden until a refresh returns at least
	 * one record.
	 */
	private View footView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cgcspread_record);
		this.findViews();
		// No type is passed here, so requestType keeps its default and this first load is handled
		// as a refresh.
		new LoadRecordsTask().execute(new String[0]);
	}
	
	private void findViews() {
		findViewById(R.id.leftButton).setOnClickListener(this);
		unconfirmed_list = (DownRefreshListView) findViewById(R.id.cgcspreadRecord_unconfirmed_list);
		unconfirmed_list.setRefreshListener(new DownRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				new LoadRecordsTask().execute(new String[] { GetDataTypeRefresh });
			}

			// Scrolling to the end loads nothing; more pages come only from the footer button.
			@Override
			public void onFootUp() {
			}

			@Override
			public void OnFling() {
			}
		});
		adapter = new RecordListAdapter(this, list);
		unconfirmed_list.setAdapter(adapter);
		
		footView = View.inflate(context, R.layout.listitem_button, null);
		TextView buttonTV = (TextView) footView.findViewById(R.id.listview_button_TextView);
		buttonTV.setText(R.string.load_more);
		buttonTV.setClickable(true);
		buttonTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new LoadRecordsTask().execute(new String[] { GetDataTypeNext });
			}
		});
		footView.setPadding(0, 0, 0, 0);
		// The footer row itself is not selectable; clicks are handled by the listener on its
		// TextView. It is hidden right after being added.
		unconfirmed_list.addFooterView(footView, null, false);
		footView.setVisibility(View.GONE);
		
		progressBar = findViewById(R.id.home_progress);
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);	
		super.onClick(v);
		switch (v.getId()) {
		case R.id.leftButton:
			finish();
			break;
		}
	}

	class LoadRecordsTask extends BaseAsyncTask {
		/**
		 * Defaults to refresh and is overwritten in requestRecords only when exactly one parameter
		 * is given.
		 */
		private String requestType = GetDataTypeRefresh;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isCancelled()) {
				return;
			}
			progressView = progressBar;
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestRecords((String[]) params);
		}

		protected AllResult requestRecords(String... params) {
			if (params.length == 1) {
				requestType = params[0];
			}
			String key = "YOUR_API_KEY";
			AllResult result = new AllResult();
			String token = AccountManager.getInstance(context).getToken();
			String pageSize = String.valueOf(pagesize);
			// A next request asks for the page after the last one merged, and anything else asks
			// for page 1. With pageindex = 2, next sends pageIndex "3" and refresh sends "1".
			String pageIndex = String.valueOf(GetDataTypeNext.equals(requestType) ? pageindex + 1 : 1);
			Map<String, String> query = new HashMap<String, String>();
			query.put("key", key);
			query.put("token", token);
			query.put("pageSize", pageSize);
			query.put("pageIndex", pageIndex);
			String url = ResourceUtil.buildUrl("https://promo-api.example/api/ReferralItemsForMobile", query);

			// The anonymous subclass keeps the generic type List<CGCRecord> so the parser can
			// build typed records.
			TypeToken<List<CGCRecord>> list_parser = new TypeToken<List<CGCRecord>>() {
			};

			try {
				result.url = url;
				result.jsonStr = HttpUtil.request(result.url, null, null);
				String json = ApiRequest.parseResponse(result.jsonStr);
				LogUtil.d("-------------请求列表接口-" + list_parser + "--------------");
				// key and token are masked so they do not end up in the log
				LogUtil.d("----url__" + String.valueOf(result.url).replaceAll("(key|token)=[^&]*", "$1=***"));
				LogUtil.d("-------------请求列表接口结束-----------");
				if (!TextUtils.isEmpty(json)) {
					JSONObject jsonObj = new JSONObject(json);
					boolean success = jsonObj.optBoolean("success");
					if (success) {
						// The records sit in the "Table" array inside the "result" object.
						JSONObject resultJsonObj = jsonObj.optJSONObject("result");
						String entryNode = "Table";
						result.list = JsonListParser.parseList(resultJsonObj.optJSONArray(entryNode).toString(), list_parser);
					}
				}
			} catch (Exception ex) {
				// The exception text is kept in errorCode, and the result is still returned so
				// handleRecordsResult runs.
				result.errorCode = ex.toString();
				ex.printStackTrace();
				LogUtil.d("-------------请求列表接口-" + list_parser + "失败：" + result.errorCode + "-url-"
						+ String.valueOf(result.url).replaceAll("(key|token)=[^&]*", "$1=***"));
			}
			return result;
		}

		@Override
		protected void onPostExecute(Object Result) {
			handleRecordsResult((AllResult) Result);
		}

		protected void handleRecordsResult(AllResult result) {
			super.onPostExecute(result);
			// On error, a refresh only stops the pull indicator; the list, pageindex and footer
			// stay as they were.
			if (handleError(context, result)) {
				if (GetDataTypeRefresh.equals(requestType)) {
					unconfirmed_list.onRefreshComplete();
				}
				return;
			}

			if (GetDataTypeRefresh.equals(requestType)) {
				// A refresh starts over: the old rows are dropped and paging restarts at page 1.
				list.clear();
				pageindex = 1;
				if (result.list != null && result.list.size() > 0) {
					List entityList = result.list;
					list.addAll(entityList);
					Collections.sort(list, new RecordStatusComparator());
				}
				unconfirmed_list.onRefreshComplete();
				// Footer state after a refresh: 1 to 9 rows shows "no more" and cannot be clicked,
				// 10 or more shows "load more", and 0 rows hides the footer. For example, 7 rows
				// gives "no more".
				if (list.size() > 0 && list.size()<pagesize) {
					TextView buttonTV = (TextView) footView.findViewById(R.id.listview_button_TextView);
					buttonTV.setText(R.string.no_more);
					buttonTV.setClickable(false);
				}else if(list.size()>=pagesize){
					TextView buttonTV = (TextView) footView.findViewById(R.id.listview_button_TextView);
					buttonTV.setText(R.string.load_more);
					buttonTV.setClickable(true);
				}
				if (list.size() == 0) {
					footView.setVisibility(View.GONE);
				} else {
					footView.setVisibility(View.VISIBLE);
				}

			} else if (GetDataTypeNext.equals(requestType)) {
				
					// A non-empty page is appended and advances pageindex. Any page shorter than
					// pagesize, including an empty one, ends paging. If pageindex is 1 and 10 rows
					// return, pageindex becomes 2 and "load more" stays; if 4 rows return, the
					// button reads "no more".
					if (result.list != null) {
						if (result.list.size() > 0) {
							pageindex++;
							List entityList = result.list;
							list.addAll(entityList);
							Collections.sort(list, new RecordStatusComparator());
						}

						if (result.list.size() < pagesize) {
							TextView buttonTV = (TextView) footView.findViewById(R.id.listview_button_TextView);
							buttonTV.setText(R.string.no_more);
							buttonTV.setClickable(false);
						} else {
							TextView buttonTV = (TextView) footView.findViewById(R.id.listview_button_TextView);
							buttonTV.setText(R.string.load_more);
							buttonTV.setClickable(true);
						}
					}else{
						TextView buttonTV = (TextView) footView.findViewById(R.id.listview_button_TextView);
						buttonTV.setText(R.string.load_more);
						buttonTV.setClickable(true);
					}
			}

			// Reached on every path without an error, including a request type that matches
			// neither code.
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Sorts records by Status in ascending order. Collections.sort is stable, so records with
	 * equal Status keep the order in which they arrived.
	 */
	class RecordStatusComparator implements Comparator {
		@Override
		public int compare(Object object1, Object object2) {// 实现接口中的方法
			CGCRecord entity1 = (CGCRecord) object1;
			CGCRecord entity2 = (CGCRecord) object2;
			return entity1.Status - entity2.Status;
		}
	}
}
