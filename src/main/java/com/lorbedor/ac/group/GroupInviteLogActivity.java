/*
 * Shows the invitations sent for one group, with a popup to switch between three invitation types.
 * The group id comes from the launching intent. LoadInviteLogTask sends the group id and the type
 * code at currentId to the invited-user endpoint, and puts the parsed rows into the
 * pull-to-refresh list. Tapping the title opens the type popup, and a pull-to-refresh starts a
 * fresh load. ResendInviteTask and CloseInviteTask post a resend or cancel request for a value
 * passed as their first argument, then show a success or failure message. currentId is the state
 * these tasks read and the type-list click listener is given this activity to work with.
 */
package com.lorbedor.ac.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Post;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.view.DownRefreshListView;
import com.lorbedor.view.RefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示已邀请成员列表
 * */
public class GroupInviteLogActivity extends BaseActivity implements View.OnClickListener, RefreshListener {

	protected String API = ResourceUtil.buildUrl("/post/v2/all", null);
	protected static List<Post> dataList;
	protected String TITLE;
	protected String[] TITLES;
	protected View view;
	Activity context;
	private String g_id;
	private String g_name;
	private String[] g_admins;
	/**
	 * Server type codes indexed by currentId, in the same order as IngTypeNames and the popup
	 * rows: row 0 sends "0", row 1 sends "2" and row 2 sends "1".
	 */
	private String[] IngTypeId = new String[] {"0","2", "1"};
	private String[] IngTypeNames;
	/**
	 * Starts at 0, so the first load asks for type "0"; the load and resend tasks read it when
	 * they run, not when they are created.
	 */
	int currentId = 0;
	PopupWindow popupWindow;
	TextView middle;
	private DownRefreshListView listView;
	private View progressBar,footView;
	InviteLogAdapter adapter;
	private ListView lv_group;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inflated root is kept in a field because initView looks up its children through it.
		view= View.inflate(this, R.layout.m_homelist, null);
		this.setContentView(view);
		this.context = this;
		
		// g_id is sent with every load and resend request; g_name and g_admins are only stored.
		g_name = getIntent().getStringExtra("g_name");
		g_id = getIntent().getStringExtra("g_id");
		g_admins  = getIntent().getStringArrayExtra("g_admins");
		
		// initString needs context from the line above, and must run before initView because
		// initView sets the title from TITLE.
		initString();
		initView();
		// The first load starts right away with the default type; execute(new String[0]) gives
		// doInBackground an empty String[].
		new LoadInviteLogTask().execute(new String[0]);
	}
	
	private void initString() {
		// TITLES and IngTypeNames hold the same three strings in the same order, and IngTypeNames
		// feeds the popup rows.
		TITLES = new String[] {ResourceUtil.getString(context, R.string.yaoqingjilu), ResourceUtil.getString(context,R.string.yaoqingneibuyonghujilu) ,ResourceUtil.getString(context,R.string.yaoqingwaibuyonghujilu)};
		TITLE = ResourceUtil.getString(context, R.string.yaoqingjilu);
		IngTypeNames = new String[] {ResourceUtil.getString(context, R.string.yaoqingjilu), ResourceUtil.getString(context,R.string.yaoqingneibuyonghujilu) ,ResourceUtil.getString(context,R.string.yaoqingwaibuyonghujilu)};
	}

	public void initView(){
		//隐藏搜索区域
		findViewById(R.id.home_searchRL).setVisibility(View.GONE);
		
		listView = (DownRefreshListView) view.findViewById(R.id.home_DownRefreshListView);
		listView.setRefreshListener(this);
		
		progressBar = view.findViewById(R.id.home_progress);
		
		ImageView btnBack = (ImageView) view.findViewById(R.id.leftButtonIV);//左按钮
		btnBack.setImageDrawable(getResources().getDrawable(R.drawable.btn_back_bg));
		btnBack.setOnClickListener(this);
		
		middle = (TextView) view.findViewById(R.id.titleTV);//标题
		view.findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
		middle.setOnClickListener(this);
		middle.setText(TITLE);
		
		listView.setOnItemClickListener(new InviteLogItemClickListener(this));
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.leftButtonIV:
			finish();
			break;
		case R.id.titleTV:
			//添加弹出窗口
			showWindow(view);
			break;
		}
	}
	
	@Override
	public void onRefresh() {
		// Each refresh starts a new task, because an AsyncTask instance can only be executed once,
		// and it reloads with whatever type is selected now.
		new LoadInviteLogTask().execute(new String[0]);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 添加弹出窗口
	 * */
	private void showWindow(View parent) {
		// The popup and its three rows are built only on the first tap and then reused, so later
		// changes to IngTypeNames are not shown.
		if (popupWindow == null) {
			
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View popviewdia = layoutInflater.inflate(R.layout.group_list, null);

			lv_group = (ListView) popviewdia.findViewById(R.id.lvGroup);
			List<String> list = new ArrayList<String>();
			list.add(IngTypeNames[0]);
			list.add(IngTypeNames[1]);
			list.add(IngTypeNames[2]);

			InviteTypeAdapter adapter = new InviteTypeAdapter(this.context, list);
			lv_group.setAdapter(adapter);

			int width = (int) this.getResources().getDimension(R.dimen.pop_h_x);
			int height = (int) this.getResources().getDimension(R.dimen.pop_h_y_three);
			popupWindow = new PopupWindow(popviewdia, width, height);
			
		}

		// These settings are applied again on every show; a background drawable together with
		// outside touch lets a tap outside close the popup.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Centers the popup under the title, e.g. title 400px wide and popup 200px wide gives an x
		// offset of 100.
		int xpos = parent.getWidth() / 2- popupWindow.getWidth() / 2;
		popupWindow.showAsDropDown(parent, xpos, 0);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		
		// A new item listener is attached each time the popup opens.
		lv_group.setOnItemClickListener(new InviteTypeItemClickListener(this));

	}
	
	class InviteTypeAdapter extends BaseAdapter {

		private Context ins_context;

		private List<String> items;
		
		public InviteTypeAdapter(Context context, List<String> items) {
			super();
			this.ins_context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Uses the holder pattern: a recycled row keeps its TextView in its tag, so
			// findViewById runs only for newly inflated rows.
			final ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(ins_context).inflate(R.layout.group_item_view, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
				holder.label = (TextView) convertView.findViewById(R.id.groupItem);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.label.setText(items.get(position));
			
			return convertView;
		}
		
		class ViewHolder {
			TextView label;
		}

	}

	
	/**
	 * 加载邀请记录
	 * */
	class LoadInviteLogTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			// The cast works because callers pass a String[] as the varargs array.
			return loadInviteLog((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showInviteLog((AllResult)result);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				// Hands progressBar to the base task as its progress view before showing it.
				progressView=progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}
		
		protected AllResult loadInviteLog(String... params){
			Map<String ,String> param = new HashMap<String, String>();
			param.put("g_id", g_id);
			// The type code is read from IngTypeId at the current index when the background work
			// runs.
			param.put("type", IngTypeId[currentId]+"");
			
			String values = ResourceUtil.buildUrlWithParams("/groupinvite/invited_user", param);
			
			LogUtil.log("加载群组成员邀请记录信息————"+values);
			
			return ApiRequest.getAllResult(values, new InviteLogParser(this));
		}
		
		protected void showInviteLog(AllResult result) {
			super.onPostExecute(result);
			
			// The refresh header is reset before the error check, so it also stops after a failed
			// load.
			listView.onRefreshComplete();
			
			if(isErrorResult(context, result)){
				
			}else {
				// Both branches build a new adapter whenever the list is non-null; an empty list
				// clears the old rows, and a null list leaves the previous adapter in place.
				if(result.list!=null&&result.list.size()>0){
					List list = result.list;
					adapter = new InviteLogAdapter(context, list, listView);
					listView.setAdapter(adapter);
				}else{
					if(result.list!=null){
						List empty = result.list;
						adapter = new InviteLogAdapter(context, empty, listView);
						listView.setAdapter(adapter);
					}
				}
			}
		}
	}
	
	/**
	 * 重新发送邀请
	 * */
	class ResendInviteTask extends BaseAsyncTask {
		
		private String message = "";

		@Override
		protected Object doInBackground(Object... params) {
			
			return resendInvite((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showResendResult((String)result);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaifasongyaoqing));
				progressDialog.show();
			}
		}
		
		protected String resendInvite(String... params){
			Map<String ,String> param = new HashMap<String, String>();
			param.put("g_id", g_id);
			// params[0] must be present; it is sent as the emails value, so a call with no
			// arguments throws.
			param.put("emails", params[0]);
			
			// invite_type is added only while the selected type code is "1", which is the third
			// popup row.
			if("1".equals(IngTypeId[currentId])) {
				param.put("invite_type", "1");
			}
			
			return ApiRequest.getResult(ResourceUtil.buildUrlWithParams("/groupinvite/again_inviteuser", param));
		}
		
		protected void showResendResult(String result) {
			super.onPostExecute(result);
			if(isErrorResult(context, result)){
				
			}else {
				// Only the exact string "1" counts as success; any other non-error reply shows the
				// retry message.
				if("1".equals(result) ){
					DialogUtil.showMessage(context, ResourceUtil.getString(context, R.string.zhongxinfasongyaoqingchenggong));
				}else{
					DialogUtil.showMessage(context,ResourceUtil.getString(context, R.string.fasongshibaishaohouzhongshi));
				}
			}
		}
	}
	
	/**
	 * 取消邀请
	 * 
	 * */
	class CloseInviteTask extends BaseAsyncTask {

		private String message = "";

		@Override
		protected Object doInBackground(Object... params) {
			return closeInvite((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showCloseResult((String)result);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaichexiaoyaoqing));
				progressDialog.show();
			}
		}
		
		protected String closeInvite(String... params) {

			Map<String, String> param = new HashMap<String, String>();
			
			// The cancel request sends only the tokens from params[0], with no group id.
			param.put("tokens", params[0]);
			
			return ApiRequest.getResult(ResourceUtil.buildUrlWithParams("/groupinvite/close_inviteuser",param));
		}
		
		protected void showCloseResult(String result) {
			super.onPostExecute(result);
			if (isErrorResult(context, result)) {
				
			} else {
				// 返回结果，提示用户结果
				if("1".equals(result)){
					DialogUtil.showMessage(context, ResourceUtil.getString(context, R.string.chexiaoyaoqingchenggong));
				}else{
					DialogUtil.showMessage(context, ResourceUtil.getString(context, R.string.chexiaoshibaishaohouzhongshi));
				}
			}
		}

	}

}
