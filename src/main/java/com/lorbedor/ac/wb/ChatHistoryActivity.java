/*
 * Shows the paged chat history of a single user (type "1") or of a group, identified by the
 * intent's id, ten messages per page. On creation CountTask fetches the total message count. If
 * the count is above zero, setTitle derives pageCount and a PageTask loads page 1. The paging
 * buttons move pageindex within 1..pageCount and start new PageTasks, each building an adapter
 * over the shared MediaPlayer. A keyword search opens ChatSearchResultActivity with the matches.
 */
package com.lorbedor.ac.wb;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.wb.WBMessage;
import com.lorbedor.model.json.wb.WBMsgCount;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChatHistoryActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText home_searchEt;
	private Button home_searchBtn;
	private View progressBar;
	private ListView listView;
	private TextView middleTitle;
	/**
	 * Passed to every adapter PageTask creates; released in onDestroy.
	 */
	private MediaPlayer player = new MediaPlayer();

	private String id;
	private String type;
	private String name;
	private String avatar;

	/**
	 * 1-based current page, changed by the paging buttons before the task for that page starts.
	 */
	private int pageindex = 1;
	/**
	 * Number of pages; stays 1 until setTitle runs with a positive count.
	 */
	private int pageCount = 1;

	private Button chat_history_bottom_first_btn,
			chat_history_bottom_last_btn, chat_history_bottom_pre_btn,
			chat_history_bottom_next_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.m_mailhistory);
		id = getIntent().getStringExtra("id");
		type = getIntent().getStringExtra("type");
		name = getIntent().getStringExtra("name");
		avatar = getIntent().getStringExtra("avatar");

		initView();

		CountTask task = new CountTask();
		// Runs first; page 1 is loaded only after it reports a count above zero.
		task.execute(new String[0]);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.release();
		// ssAdapater stays null until a page with messages has loaded.
		if (ssAdapater != null) {
			ssAdapater.release();
		}
	}

	public void initView() {
		listView = (ListView) findViewById(R.id.home_DownRefreshListView);
		listView.setDivider(getResources().getDrawable(R.color.fengexian));
		listView.setDividerHeight(0);
		home_searchBtn = (Button) findViewById(R.id.home_searchBtn);
		home_searchBtn.setOnClickListener(this);
		progressBar = findViewById(R.id.home_progress);
		home_searchEt = (EditText) findViewById(R.id.home_searchET);
		ImageView back = (ImageView) findViewById(R.id.leftButton);
		back.setOnClickListener(this);
		middleTitle = (TextView) findViewById(R.id.middleTitle);

		chat_history_bottom_first_btn = (Button) findViewById(R.id.chat_history_bottom_first_btn);
		chat_history_bottom_last_btn = (Button) findViewById(R.id.chat_history_bottom_last_btn);
		chat_history_bottom_pre_btn = (Button) findViewById(R.id.chat_history_bottom_pre_btn);
		chat_history_bottom_next_btn = (Button) findViewById(R.id.chat_history_bottom_next_btn);

		chat_history_bottom_first_btn.setOnClickListener(this);
		chat_history_bottom_last_btn.setOnClickListener(this);
		chat_history_bottom_next_btn.setOnClickListener(this);
		chat_history_bottom_pre_btn.setOnClickListener(this);

		listView.setOnItemLongClickListener(new ChatItemLongClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			finish();
			break;
		case R.id.home_searchBtn:
			String k = home_searchEt.getText().toString();
			// Empty search text starts no request.
			if (!TextUtils.isEmpty(k)) {
				SearchTask task = new SearchTask();
				task.execute(new String[] { k });
			}
			break;
		case R.id.chat_history_bottom_first_btn:
			// Reloads page 1 even when it is already shown.
			pageindex = 1;
			new PageTask(pageindex).execute(new String[0]);
			break;
		case R.id.chat_history_bottom_pre_btn:
			// Pre-decrement stores and requests the new page together; on page 1 nothing happens.
			if (pageindex > 1)
				new PageTask(--pageindex).execute(new String[0]);
			break;
		case R.id.chat_history_bottom_next_btn:
			// Pre-increment; on the last page nothing happens.
			if (pageindex < pageCount)
				new PageTask(++pageindex).execute(new String[0]);
			break;
		case R.id.chat_history_bottom_last_btn:
			// Before the count has loaded, pageCount is 1, so this loads page 1.
			pageindex = pageCount;
			new PageTask(pageindex).execute(new String[0]);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	// 获取消息总数
	class CountTask extends BaseAsyncTask {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				this.progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			return loadCount((String[]) params);
		}

		@Override
		protected void onPostExecute(Object allResult) {
			// A null result is passed through unchanged; anything else is cast to AllResult.
			showCount(allResult == null ? null : (AllResult) allResult);
		}

		protected AllResult<WBMsgCount> loadCount(String... service) {
			String url = "";
			Map<String, String> params = new HashMap<String, String>();

			// Type "1" selects the user endpoint; any other value, including null, selects the
			// group endpoint.
			if ("1".equals(type)) {
				params.put("u_id", id);
				url = ResourceUtil.buildUrl("/webchat/usermessagecount", params);
			} else {
				params.put("g_id", id);
				url = ResourceUtil.buildUrl("/webchat/groupmessagecount", params);
			}

			return ApiRequest
					.requestObject(url, WBMsgCount.class);
		}

		protected void showCount(AllResult<WBMsgCount> result) {
			super.onPostExecute(result);
			if (handleError(context, result)) {
				return;
			}
			if (result != null && result.object != null) {
				WBMsgCount count = result.object;
				// A zero count leaves the title unchanged and loads no page.
				if (count.getCount() > 0) {
					setTitle(count.getCount());
					LogUtil.log("setTitle(count.getCount());_"+count.getCount());
					new PageTask(1).execute(new String[0]);
				}
			}
		}

	}

	// 搜索历史记录
	class SearchTask extends BaseAsyncTask {
		/**
		 * Kept so showSearchResults can forward the keywords to the results screen.
		 */
		private String keywords;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			this.progressView = progressBar;
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Object doInBackground(Object... params) {
			return search((String[]) params);
		}

		@Override
		protected void onPostExecute(Object allResult) {
			showSearchResults(allResult == null ? null : (AllResult) allResult);
		}

		protected AllResult<WBMessage> search(String... params) {
			keywords = params[0];
			String urlName = "";
			Map<String, String> paramMaps = new HashMap<String, String>();
			// The search always asks for page 1 with page size 10.
			paramMaps.put("pageindex", "1");
			paramMaps.put("pagesize", "10");
			// The keyword is URL-encoded before buildUrl adds it to the query.
			paramMaps.put("keywords", URLEncoder.encode(params[0]));
			if ("1".equals(type)) {
				paramMaps.put("u_id", id);
				urlName = ResourceUtil.buildUrl("/webchat/usermessages", paramMaps);
			} else {
				paramMaps.put("g_id", id);
				urlName = ResourceUtil.buildUrl("/webchat/groupmessages", paramMaps);
			}
			AllResult<WBMessage> list = ApiRequest.requestList(
					urlName, new ChatSearchCallback(this));

			LogUtil.log("url___" + urlName);

			return list;
		}

		protected void showSearchResults(AllResult<WBMessage> result) {
			super.onPostExecute(result);
			if (handleError(context, result)) {
				return;
			}
			// No matches means no navigation and no message.
			if (result.list != null
					&& result.list.size() > 0) {
				Intent intent = new Intent(ChatHistoryActivity.this,
						ChatSearchResultActivity.class);
				// Casting to ArrayList selects the Serializable putExtra overload, which the List
				// type alone would not.
				intent.putExtra("list", (ArrayList<WBMessage>) result.list);
				intent.putExtra("keywords", keywords);
				intent.putExtra("id", id);
				intent.putExtra("type", type);
				intent.putExtra("name", name);
				intent.putExtra("avatar", avatar);
				startActivity(intent);
			}
		}

	}

	// 翻页，加载历史记录
	class PageTask extends BaseAsyncTask {
		private int pageNumber = 1;

		/**
		 * The title shows the requested page as soon as the task is built, before the request
		 * runs, so it changes even if loading fails.
		 */
		public PageTask(int pageNumber) {
			setTitlePage(pageNumber);
			this.pageNumber = pageNumber;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				this.progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);

			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			return loadPage((String[]) params);
		}

		@Override
		protected void onPostExecute(Object allResult) {
			showPage(allResult == null ? null : (AllResult) allResult);
		}

		protected AllResult<WBMessage> loadPage(String... service) {
			String url = "";
			Map<String, String> params = new HashMap<String, String>();
			// The page number is sent as a decimal string, e.g. "3".
			params.put("pageindex", "" + pageNumber);
			params.put("pagesize", "10");

			if ("1".equals(type)) {
				params.put("u_id", id);
				url = ResourceUtil.buildUrl("/webchat/usermessages", params);
			} else {
				params.put("g_id", id);
				url = ResourceUtil.buildUrl("/webchat/groupmessages", params);
			}

			AllResult<WBMessage> list = ApiRequest.requestList(
					url, new ChatPageListener(this));

			LogUtil.log("url___" + url);

			return list;
		}

		protected void showPage(AllResult<WBMessage> result) {
			super.onPostExecute(result);
			if (handleError(context, result)) {
				return;
			}
			if (result.list != null && result.list.size() > 0) {
				// Each non-empty page gets a new adapter that replaces the field's previous value;
				// onDestroy releases only the current one.
				ssAdapater = new ChatContextAdapter(ChatHistoryActivity.this,
						result.list, listView, player, type, avatar);
				listView.setAdapter(ssAdapater);
				// Scrolls to the last row of the loaded page.
				listView.setSelection(result.list.size() - 1);
			}
		}
	}

	/**
	 * Adapter for the page on screen, null until the first non-empty page loads.
	 */
	ChatContextAdapter ssAdapater;

	@Override
	public void setTitle(int count) {
		if (count <= 0) {
			pageCount = 1;
		} else {
			pageCount = (count - 1) / 10 + 1;
		}
		middleTitle.setText(ResourceUtil.getString(context, R.string.liaotianjilu)
				+ pageCount + ")");
	}

	/**
	 * Shows the current page against pageCount, e.g. page 2 of 3 appends "2/3)".
	 */
	public void setTitlePage(int page) {
		middleTitle.setText(ResourceUtil.getString(context, R.string.liaotianjilu)
				+ page + "/" + pageCount + ")");
	}

}
