/*
 * Shows chat search results for one user or group conversation and lets the user search again or
 * load further pages. onCreate takes the first result list and the conversation extras from the
 * intent and builds a ChatSearchAdapter over them; the search button and load-more both run
 * SearchTask, which requests 10 keyword matches per page. The activity-wide pageIndex tracks the
 * last page requested, while each task keeps its own page from construction. jumpContext passes a
 * chosen hit and the same extras on to ChatSearchContextActivity.
 */
package com.lorbedor.ac.wb;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;

public class ChatSearchResultActivity extends BaseActivity implements
		View.OnClickListener ,XListView.IXListViewListener{

	private EditText home_searchEt;
	private Button home_searchBtn;

	private XListView listView;

	private Handler mHandler;
	private View progressBar;
	private ChatSearchAdapter ssAdapater;
	
	private TextView middleTitle;
	
	private MediaPlayer player=new MediaPlayer();
	private String id,type,keywords,name,avatar;
	/**
	 * Read from the "list" extra; initView calls size() on it, so it must be non-null.
	 */
	private ArrayList<WBMessage> initResult;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_mail_search_result);
		initResult=(ArrayList<WBMessage>) (getIntent().getSerializableExtra("list"));
		id=getIntent().getStringExtra("id");
		type=getIntent().getStringExtra("type");
		name=getIntent().getStringExtra("name");
		avatar=getIntent().getStringExtra("avatar");
		keywords=getIntent().getStringExtra("keywords");
		initView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.release();
	}

	
	public void initView(){
		mHandler = new Handler();
		listView=(XListView) findViewById(R.id.home_DownRefreshListView);
		home_searchBtn=(Button) findViewById(R.id.home_searchBtn);
		home_searchBtn.setOnClickListener(this);
		progressBar=findViewById(R.id.home_progress);
		home_searchEt=(EditText) findViewById(R.id.home_searchET);
		ImageView cancelIv=(ImageView) findViewById(R.id.leftButton);
		cancelIv.setOnClickListener(this);
		
		middleTitle = (TextView)findViewById(R.id.middleTitle);
		middleTitle.setText(ResourceUtil.getString(context, R.string.sousuojieguo));
		
		// The adapter shares this activity's MediaPlayer, which onDestroy releases.
		ssAdapater=new ChatSearchAdapter(this, initResult,listView,player,type,avatar);
		listView.setAdapter(ssAdapater);
		listView.a(this);
		listView.a(false);
		// 10 matches the page size SearchTask requests: 7 initial hits pass false to listView.b,
		// 10 or more pass true.
		if (initResult.size()<10) {
			listView.b(false);
		}
		else {
			listView.b(true);
		}
	}

	/**
	 * Opens the context screen for the hit at this adapter position, forwarding keywords, id,
	 * type, name and avatar so it queries the same conversation.
	 */
	public void jumpContext(int position){
		WBMessage item = ssAdapater.getMessage(position);
		Intent i = new Intent(ChatSearchResultActivity.this, ChatSearchContextActivity.class);
		i.putExtra("WBMessage", item);
		i.putExtra("keywords", keywords);
		i.putExtra("id", id);
		i.putExtra("type", type);
		i.putExtra("name", name);
		i.putExtra("avatar", avatar);
		startActivity(i);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			finish();
			break;
		case R.id.home_searchBtn:
			String keyword=home_searchEt.getText().toString();
			// Empty input is ignored; otherwise the keyword replaces keywords, which later
			// load-more requests reuse, and paging restarts at 1 so showResults builds a fresh
			// adapter.
			if (!TextUtils.isEmpty(keyword)) {
				ChatSearchResultActivity.this.keywords=keyword;
				pageIndex=1;
				new SearchTask(pageIndex).execute(new String[]{keywords});
			}
			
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

	/**
	 * Last page requested: onLoadMore pre-increments it and showResults steps it back when that
	 * page comes back empty.
	 */
	private int pageIndex = 1;
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		LogUtil.log("开始loadmore");
		// Pre-increment: from pageIndex 1 this requests page 2 and leaves pageIndex at 2.
		new SearchTask(++pageIndex).execute(new String[]{keywords});
	}

	
	class SearchTask extends BaseAsyncTask {
		/**
		 * Fixed at construction, so a later change to pageIndex does not affect a task already
		 * running.
		 */
		private int page = 1;//分页
		
		public SearchTask (int page){
			this.page = page;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(isCancelled()){
			
			}else {
				if(page == 1){
					// The spinner covers only a fresh search; showResults hides it for page 1
					// alone.
					progressBar.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			return search((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showResults((List<WBMessage>) result);
		}

		protected List<WBMessage> search(String... str) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("pageindex", ""+page);
			params.put("pagesize", "10");
			params.put("keywords", str[0]);
			String url = "";
			if ("1".equals(type)) {
				params.put("u_id", id);
				url = ResourceUtil.buildUrl("/webchat/usermessages", params);
			}
			else {
				params.put("g_id", id);
				url = ResourceUtil.buildUrl("/webchat/groupmessages", params);
			}
			AllResult<WBMessage> all = ApiRequest.getAllResult(url,new SearchResultParser(this));
			LogUtil.log("url___"+url);
			// Both a null and an empty list come back as null, which showResults treats as no
			// data.
			if(all.list != null && all.list.size() > 0){
				return all.list;
			}else {
				return null;
			}
			
		}

		protected void showResults(List<WBMessage> result) {
			super.onPostExecute(result);
			if(page == 1){
				progressBar.setVisibility(View.GONE);
			}
			
			if (result != null && result.size() > 0) {
				// Page 1 always replaces the adapter and drops earlier results; later pages append
				// unless no adapter exists.
				if(page == 1 || ssAdapater == null){
					ssAdapater = new ChatSearchAdapter(ChatSearchResultActivity.this, result,listView,player,type,avatar);
					listView.setAdapter(ssAdapater);
					// A full page of 10 passes true, a short page false.
					listView.b(result.size() >= 10);
				}else {
					ssAdapater.addMessages(result);
				}
			}else if (page == 1) {
				// An empty first page installs an empty adapter so the previous results are
				// cleared.
				ssAdapater = new ChatSearchAdapter(ChatSearchResultActivity.this, new ArrayList<WBMessage>(),listView,player,type,avatar);
				listView.setAdapter(ssAdapater);
				listView.b(false);
			}else {
				//没有数据，页码回退
				pageIndex = pageIndex - 1 ;
			}
			// Runs on every path. Example: at pageIndex 2, load-more asks for page 3; if it is
			// empty, pageIndex returns to 2, so the next load-more asks for page 3 again.
			onLoad();
		}

	}

}
