/*
 * Loads the conversation messages tied to one chat search hit and lets the user page outward from
 * them. onCreate reads the hit and the conversation extras, then starts ContextLoadTask, which
 * requests up to 10 messages by the hit's id and installs the first ChatContextAdapter. Refresh
 * and load-more then run MessagePageTask, keyed by that adapter's first or last message time, and
 * merge each page into the same adapter. The MediaPlayer is shared with the adapter, and onDestroy
 * releases both.
 */
package com.lorbedor.ac.wb;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.wb.WBMessage;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;

public class ChatSearchContextActivity extends BaseActivity implements
		XListView.IXListViewListener {

	private XListView listView;
	private View progressBar;
	ChatContextAdapter ssAdapater;
	
	private TextView middleTitle;
	
	/**
	 * Created with the activity and handed to every ChatContextAdapter built here, so the adapter
	 * and the activity share one player.
	 */
	private MediaPlayer player=new MediaPlayer();
	
	/**
	 * The search hit from the WBMessage extra; its id becomes the m_id of ContextLoadTask's
	 * request, so it must be present before that task runs.
	 */
	private WBMessage result;
	/**
	 * type "1" selects the per-user endpoints with u_id, and any other value, null included,
	 * selects the group endpoints with g_id; id fills whichever key is chosen.
	 */
	private String id,type,keywords,name,avatar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_mail_search_context);
		result=(WBMessage) (getIntent().getSerializableExtra("WBMessage"));
		id=getIntent().getStringExtra("id");
		type=getIntent().getStringExtra("type");
		name=getIntent().getStringExtra("name");
		avatar=getIntent().getStringExtra("avatar");
		keywords=getIntent().getStringExtra("keywords");
		initView();
		// Started only after initView, because the task's result handling uses listView and
		// progressBar.
		new ContextLoadTask().execute(new String[0]);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.release();
		// ssAdapater stays null when no load returned messages, so its release is guarded.
		if(ssAdapater != null){
			ssAdapater.release();
		}
	}
	
	public void initView(){
		listView=(XListView) findViewById(R.id.home_DownRefreshListView);
		progressBar=findViewById(R.id.home_progress);
		ImageView topLeftIcon=(ImageView) findViewById(R.id.leftButton);
		topLeftIcon.setOnClickListener(this);
		
		middleTitle = (TextView)findViewById(R.id.middleTitle);
		middleTitle.setText(ResourceUtil.getString(context, R.string.sousuojieguoduihua));
		
		listView.a(this);
		listView.a(true);
		listView.b(true);
		
		listView.setOnItemLongClickListener(new CategoryCache(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			finish();
			break;

		default:
			break;
		}
	}
	
	private void onLoad() {
		listView.a();
		listView.b();
		listView.a(ResourceUtil.getString(context, R.string.ganggang));
	}
	
	@Override
	public void onRefresh() {
		// Until a load has created the adapter there is no first time to page from, so the pull
		// does nothing.
		if(ssAdapater != null){
			String since_time = ssAdapater.getFirstTime(); 
			// Direction "0" goes with the adapter's first time and showMessages puts that page at
			// the top; "1" with the last time goes to the bottom.
			new MessagePageTask().execute(new String[]{since_time,"0"});
		}
		
	}

	@Override
	public void onLoadMore() {
		if(ssAdapater != null){
			String since_time = ssAdapater.getLastTime(); 
			new MessagePageTask().execute(new String[]{since_time,"1"});
		}
	}
	
	class MessagePageTask extends BaseAsyncTask{
		/**
		 * Written by loadMessages on the worker thread and read by showMessages to choose top or
		 * bottom insertion; AsyncTask runs doInBackground before onPostExecute, so the read sees
		 * the write.
		 */
		private String direction = "0";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(isCancelled()){
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			return loadMessages((String[]) params);
		}

		@Override
		protected void onPostExecute( Object result) {
			showMessages((AllResult<WBMessage>) result);
		}

		/**
		 * 
		 * @param str [0]time  [1]direction
		 */
		protected AllResult<WBMessage> loadMessages(String... str) {
			direction = str[1];
			Map<String, String> params =new HashMap<String, String>();
			// Always the first page of 10; the paging position comes only from since_time and
			// direction.
			params.put("pageindex", "1");
			params.put("pagesize", "10");
			// since_time is URL-encoded here, before buildUrl receives it.
			params.put("since_time", URLEncoder.encode(str[0]));
			params.put("direction", direction);
			String url = "";
			if ("1".equals(type)) {
				params.put("u_id", id);
				url = ResourceUtil.buildUrl("/webchat/usermessages", params);
			}
			else {
				params.put("g_id", id);
				url = ResourceUtil.buildUrl("/webchat/groupmessages", params);
			}
			AllResult<WBMessage> all = ApiRequest
					.getAllResult(url,
							new MessageParser(this));
			LogUtil.log("url___"+url);
			
			if(all.list != null && all.list.size() > 0){
				List<WBMessage> items = all.list;
				// Only "1" pages are re-sorted with PageOrderComparator; "0" pages keep the
				// server's order.
				if("1".equals(direction)){
					Collections.sort(items, new PageOrderComparator(this));
				}
			}
			return all;
		}
		
		protected void showMessages(AllResult<WBMessage> result){
			super.onPostExecute(result);
			// onLoad runs on the error path as well as after a merge, so both paths end with the
			// same list update.
			if(handleError(context,result)){
				onLoad();
				return;
			}else {
				if (result.list != null && result.list.size() > 0) {
					 
					// Normally the adapter already exists, since paging starts only once it does;
					// if not, it is built here and the last row selected, e.g. position 9 for a
					// 10-message page.
					if(ssAdapater == null){
						ssAdapater = new ChatContextAdapter(ChatSearchContextActivity.this, result.list,listView,player,type,avatar);
						listView.setAdapter(ssAdapater);
						listView.setSelection(result.list.size()-1);
					}else {
						if("0".equals(direction)){
							ssAdapater.addToTop(result.list);
						}else {
							ssAdapater.addToBottom(result.list);
						}
						// Runs after either merge so the list redraws the grown data.
						ssAdapater.notifyDataSetChanged();
					}
				}
				// This runs when handleError reports no error, and that includes an empty
				// page.
				onLoad();
			}
		}
	}
	
	class ContextLoadTask extends BaseAsyncTask {
	
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(isCancelled()){
			
			}else {
				// The bar is shown and handed to the base task as progressView before loading
				// begins.
				progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}
	
		@Override
		protected Object doInBackground(Object... params) {
			return loadContext((String[]) params);
		}
	
		@Override
		protected void onPostExecute( Object result) {
			showContext((AllResult<WBMessage>) result);
		}
	
		protected AllResult<WBMessage> loadContext(String... str) {
			Map<String, String> params =new HashMap<String, String>();
			// result must be non-null here, as its id is the request's m_id.
			params.put("m_id", result.getId());
			params.put("size", "10");
			String url = "";
			if ("1".equals(type)) {
				params.put("u_id", id);
				url = ResourceUtil.buildUrl("/webchat/usermessages_byid", params);
			}
			else {
				params.put("g_id", id);
				url = ResourceUtil.buildUrl("/webchat/groupmessages_byid", params);
			}
			AllResult<WBMessage> all = ApiRequest
					.getAllResult(url,
							new ContextParser(this));
			LogUtil.log("url___"+url);
			
			if(all.list != null && all.list.size() > 0){
				List<WBMessage> items = all.list;
				// Unlike MessagePageTask, which sorts only "1" pages, every non-empty context list
				// is sorted, with ContextOrderComparator.
				Collections.sort(items, new ContextOrderComparator(this));
			}
			return all;
		}
		
		protected void showContext(AllResult<WBMessage> result){
			super.onPostExecute(result);
			// On error this returns without calling onLoad, unlike showMessages.
			if(handleError(context,result)){
				return;
			}else {
				if (result.list != null&&result.list.size()>0) {
					
					// The first non-empty load creates the adapter that onRefresh and onLoadMore
					// depend on, then selects the last row.
					if(ssAdapater == null){
						ssAdapater = new ChatContextAdapter(ChatSearchContextActivity.this, result.list,listView,player,type,avatar);
						listView.setAdapter(ssAdapater);
						listView.setSelection(result.list.size()-1);
					}else {
						// If an adapter already exists, the context messages go on top, like a
						// direction "0" page.
						ssAdapater.addToTop(result.list);
					}
				}
			}
		}
	}
}
