/*
 * Runs the settings screen for one conversation, taking its id, type, name and avatar from the
 * launching intent. When type is "2" it loads the group detail over HTTP in GroupDetailTask and
 * builds the member grid from the returned users; for any other type it builds a grid from the
 * single id. Both grids end with a placeholder member whose id is "-1", which MemberAdapter draws
 * as an add tile. The isDel flag, toggled by the title's right button, decides whether delete
 * badges show on member tiles. Group replies arrive as broadcasts handled by GroupActionReceiver,
 * which onCreate registers and onDestroy unregisters, while SetPushTask and ClearLogTask do the
 * push request and the local history deletion off the main thread.
 */
package com.lorbedor.ac.wb;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.db.LocalDb;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Common_User;
import com.lorbedor.model.json.wb.WBGroupDetail;
import com.lorbedor.model.json.wb.WBGroupMembersResult;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.ConnectionManager;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatInfoActivity extends BaseActivity {

	/**
	 * Conversation id; in the non-group grid it is the only real member, and onActivityResult adds
	 * it to a new group's id list.
	 */
	String id;
 
	/**
	 * "2" selects the group path (detail fetch, member add); "1" hides the group-only controls in
	 * findView.
	 */
	String type;

	private String name;

	/**
	 * Image URL drawn on every non-add tile when type is "1".
	 */
	private String avatar;

	private ImageView leftButton;

	private TextView rightButton;

	private GridView mGridView;

	private Button chat_info__exit;

	private RelativeLayout chat_info_name_rl;

	private CheckBox chat_info0push_cb;

	private RelativeLayout chat_info0push_rl;

	private View chat_info_name_line;

	TextView chat_info_name_tv;

	private RelativeLayout chat_info_chatlog_rl;

	private RelativeLayout chat_info_clearlog_rl;

	View chatInfo_progress;

	TextView chatInfo_tv_failed;

	/**
	 * 1 is normal mode and 2 is delete mode; MemberAdapter.getView reads it on every redraw.
	 */
	int isDel = 1;// 是否删除模式

	String[] menusDel;

	/**
	 * Stays null until a grid is built, and until then the right title button does nothing.
	 */
	MemberAdapter mGridAdapter;

	private GroupActionReceiver smsReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.m_chat_info);

		id = getIntent().getStringExtra("id");

		type = getIntent().getStringExtra("type");

		name = getIntent().getStringExtra("name");

		avatar = getIntent().getStringExtra("avatar");

		findView();

		initView();

		smsReceiver = new GroupActionReceiver();
		IntentFilter lvFilter = new IntentFilter();
		lvFilter.addAction("com.lorbedor.webchat.GROUP_MEMBERS");
		lvFilter.addAction("com.lorbedor.webchat.ADD_MEMBER");
		lvFilter.addAction("com.lorbedor.webchat.REMOVE_MEMBER");
		lvFilter.addAction("com.lorbedor.webchat.EXIT_GROUP");
		// RECEIVER_NOT_EXPORTED means only broadcasts sent from within this app reach
		// GroupActionReceiver.
		ContextCompat.registerReceiver(this, smsReceiver, lvFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		
		// Only the exact string "2" triggers the network load; a null or any other type builds the
		// local grid at once.
		if ("2".equals(type)) {
			new GroupDetailTask().execute(new String[0]);
		} else {
			initPrivateGridView();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (smsReceiver != null) {
			this.unregisterReceiver(smsReceiver);
		}
	}

	private void findView() {
		TextView mTextView = (TextView) findViewById(R.id.titleTV);
		mTextView.setText(R.string.liaotianxinxi);

		leftButton = (ImageView) findViewById(R.id.leftButtonIV);
		leftButton.setOnClickListener(this);
		// The title bar's image slot is hidden so the text button can stand in its place.
		findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
		rightButton = (TextView) findViewById(R.id.rightButtonTV);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(R.string.yichuchengyuan);
		rightButton.setOnClickListener(this);

		mGridView = (GridView) findViewById(R.id.gridview);

		// A fully transparent selector, so tapped cells show no highlight.
		mGridView.setSelector(new ColorDrawable(0)); // 不选中的时候背景色

		chat_info__exit = (Button) findViewById(R.id.chat_info__exit);
		chat_info__exit.setOnClickListener(this);

		chat_info_name_rl = (RelativeLayout) findViewById(R.id.chat_info_name_rl);

		chat_info_name_line = findViewById(R.id.chat_info_name_rl);

		chat_info0push_rl = (RelativeLayout) findViewById(R.id.chat_info0push_rl);

		chat_info0push_cb = (CheckBox) findViewById(R.id.chat_info0push_cb);

		// Only type "1" hides these; a null or other type keeps exit, rename, remove and push
		// visible.
		if ("1".equals(type)) {
			chat_info__exit.setVisibility(View.GONE);
			chat_info_name_line.setVisibility(View.GONE);
			chat_info_name_rl.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
			chat_info0push_rl.setVisibility(View.GONE);
		}

		chat_info_name_tv = (TextView) findViewById(R.id.chat_info_name_tv);

		chat_info_chatlog_rl = (RelativeLayout) findViewById(R.id.chat_info_chatlog_rl);

		chat_info_clearlog_rl = (RelativeLayout) findViewById(R.id.chat_info_clearlog_rl);

		chatInfo_tv_failed = (TextView) findViewById(R.id.chatInfo_tv_failed);
		chatInfo_tv_failed.setVisibility(View.GONE);
		chatInfo_tv_failed.setOnClickListener(new RetryClickListener(this));
		chatInfo_progress = findViewById(R.id.chatInfo_progress);
		// Both the progress view and the failure text start hidden; GroupDetailTask toggles them.
		chatInfo_progress.setVisibility(View.GONE);

	}

	private void initView() {
		chat_info_name_tv.setText(name);
		chat_info_name_tv.setOnClickListener(this);

		chat_info_chatlog_rl.setOnClickListener(this);

		chat_info_clearlog_rl.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButtonIV:
			finish();
			break;

		case R.id.rightButtonTV:
			// Each tap flips between mode 1 and mode 2, swaps the button label and calls
			// notifyDataSetChanged so getView redraws every cell with or without its delete badge.
			switch (isDel) {
			case 1:// 普通模式
				if (mGridAdapter != null) {
					isDel = 2;
					rightButton.setText(R.string.wancheng);
					mGridAdapter.notifyDataSetChanged();
					if (menusDel == null) {
						menusDel = new String[2];
					}
				}
				break;
			case 2:// 删除模式
				if (mGridAdapter != null) {
					isDel = 1;
					rightButton.setText(R.string.yichuchengyuan);
					mGridAdapter.notifyDataSetChanged();
				}
				break;
			}
			break;

		case R.id.chat_info_chatlog_rl:
			// Forwards the same four extras this screen received, so the history screen opens on
			// the same conversation.
			Intent in = new Intent(this, ChatHistoryActivity.class);
			in.putExtra("id", id);
			in.putExtra("type", type);
			in.putExtra("name", name);
			in.putExtra("avatar", avatar);
			startActivity(in);
			break;

		case R.id.chat_info__exit:
			exitChatGroup();
			break;

		case R.id.chat_info_clearlog_rl:
			// Shows a confirm dialog only; ClearLogClickListener handles the confirmation.
			DialogUtil.showConfirmDialog(ChatInfoActivity.this,
					ResourceUtil.getString(context, R.string.tishi),
					ResourceUtil.getString(context,
							R.string.quedingyaoqingkongliaotianjilu),
					ResourceUtil.getString(context, R.string.queding),
					new ClearLogClickListener(this));
			break;

		case R.id.chat_info_name_tv:
			// The input dialog is prefilled with the current name; RenameGroupClickListener
			// receives the entered text.
			DialogUtil.showInputDialog(
					ChatInfoActivity.this,
					ResourceUtil.getString(context, R.string.xiugaitaolunzumingcheng),
					"",
					ResourceUtil.getString(context, R.string.xiugai),
					name,
					new RenameGroupClickListener(this)
					);
			break;

		default:
			break;
		}
	}

	/**
	 * Shows a confirmation dialog; what exiting does is left to ExitGroupClickListener, and the
	 * EXIT_GROUP broadcast branch closes the screen.
	 */
	final void exitChatGroup() {
		DialogUtil.showConfirmDialog(ChatInfoActivity.this,
				ResourceUtil.getString(context, R.string.tishi),
				ResourceUtil.getString(context,R.string.quedingyaotuichugaitaolunzu),
				ResourceUtil.getString(context, R.string.queding),
				new ExitGroupClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reads the Common_User list passed back under "users"; an empty or missing list does
		// nothing.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			ArrayList<Common_User> selected = (ArrayList<Common_User>) data
					.getSerializableExtra("users");
			if (selected != null && selected.size() > 0) {
				if ("2".equals(type)) {
					String[] ids = new String[selected.size()];
					for (int i = 0; i < ids.length; i++) {
						ids[i] = selected.get(i).getId();
					}
					// In a group the selected ids are sent straight to ConnectionManager; the
					// ADD_MEMBER branch of GroupActionReceiver closes the screen when the reply
					// contains "id".
					ConnectionManager.getInstance().addGroupMembers(id, ids);
				} else {
					// One extra slot holds the current partner. Picking users A and B while
					// chatting with P gives ids [A, B, P] and tempNames "A,B,P,me", where P and me
					// stand for this screen's name and the logged-in user's name.
					String[] ids = new String[selected.size() + 1]; // 成员+单聊人
					String tempNames = "";
					for (int i = 0; i < selected.size(); i++) {
						tempNames += selected.get(i).getName() + ",";
						ids[i] = selected.get(i).getId();
					}
					ids[ids.length - 1] = id;
					tempNames += name + ",";
					tempNames += appli.getUserName();// 姓名

					Intent intent = new Intent(ChatInfoActivity.this,
							WebChatActivity.class);
					intent.putExtra("type", "2");// 作为新建群组
					intent.putExtra("newGroupName", tempNames);
					intent.putExtra("newGroupIds", ids);
					// This screen and the open chat (WebChatActivity.wca) are both closed before a
					// new WebChatActivity starts with type "2" and the new group's names and ids.
					finish();
					WebChatActivity.wca.finish();
					startActivity(intent);

				}
			}
		}
	}

	/**
	 * Builds a two-cell list: the partner's id, then the "-1" placeholder that becomes the add
	 * tile.
	 */
	public void initPrivateGridView() {
		List<WBGroupMembersResult> allMembers = new ArrayList<WBGroupMembersResult>();
		WBGroupMembersResult temp = new WBGroupMembersResult();
		temp.setId(id);
		allMembers.add(temp);
		temp = new WBGroupMembersResult();
		temp.setId("-1");// 用于默认最后一个为添加人
		allMembers.add(temp);

		mGridAdapter = new MemberAdapter(ChatInfoActivity.this, allMembers,
				mGridView);
		mGridView.setAdapter(mGridAdapter);
		mGridView.setOnItemClickListener(new PrivateMemberClickListener(this));
	}

	/**
	 * Loads the group's detail, then replaces the grid adapter and the push checkbox state with
	 * the server data.
	 */
	class GroupDetailTask extends BaseAsyncTask {
		public GroupDetailTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Stops before showing progress if the task was cancelled before it started.
			if (isCancelled()){
				return;
			}
			if ("2".equals(type)) {
				if (chatInfo_progress != null) {
					chatInfo_progress.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			return fetchGroupDetail((String[]) params);
		}

		protected AllResult fetchGroupDetail(String... params){
			Map<String, String> paramsMap = new HashMap<String, String>();
			// The group is identified by the g_id query parameter taken from this screen's id.
			paramsMap.put("g_id", id);
			String requestUrl = ResourceUtil.buildUrl(
					"/webchat/groupdetail", paramsMap);
			AllResult r = ApiRequest.getResult(requestUrl,
					WBGroupDetail.class);
			LogUtil.logInfo("http 方式获取讨论组详情" + requestUrl);
			return r;
		}
		
		@SuppressWarnings({ "rawtypes", "unchecked" })
		@Override
		protected void onPostExecute(Object t) {
			AllResult result =  (AllResult) t;
			super.onPostExecute(result);

			if ("2".equals(type)) {
				if (chatInfo_progress != null) {
					chatInfo_progress.setVisibility(View.GONE);
				}
			}

			// On error the progress view is already hidden and the method leaves the grid
			// unchanged.
			if (hasError(context, result)) {
				return;
			}
			if (result.object != null) {
				WBGroupDetail groupDetail = (WBGroupDetail) result.object;
				// A missing user list becomes empty so the add placeholder can still be appended,
				// giving a one-cell grid.
				if (groupDetail.getUsers() == null) {
					groupDetail.setUsers(new ArrayList<WBGroupMembersResult>());
				}
				List<WBGroupMembersResult> groupMembers = groupDetail.getUsers();
				WBGroupMembersResult temp = new WBGroupMembersResult();
				temp.setId("-1");
				// The placeholder must be last, because MemberAdapter draws the last position as
				// the add tile.
				groupMembers.add(temp);
				mGridAdapter = new MemberAdapter(ChatInfoActivity.this,
						groupMembers, mGridView);
				mGridView.setAdapter(mGridAdapter);
				mGridView.setOnItemClickListener(new GroupMemberClickListener(
						this));

				// The checked state is set before the listener is attached, so loading the server
				// value does not fire a push request.
				chat_info0push_cb.setChecked(groupDetail.isPush());
				chat_info0push_cb
						.setOnCheckedChangeListener(new PushCheckedListener(
								this));
			}

			else {
				// With no detail object the failure text is shown so the user can tap it.
				if ("2".equals(type)) {
					chatInfo_tv_failed.setVisibility(View.VISIBLE);
				}
			}

		};

	}

	/**
	 * Sends the group's push setting; the boolean is encoded as "1" for on and "0" for off in the
	 * is_push parameter.
	 */
	class SetPushTask extends BaseAsyncTask {
		private String isPush = "0";
		private boolean enablePush;

		public SetPushTask(boolean enablePush) {
			this.enablePush = enablePush;
			if (enablePush) {
				isPush = "1";
			} else {
				isPush = "0";
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isCancelled()) {
				return;
			}
			loadingDialog = DialogUtil.createProgressDialog(ChatInfoActivity.this, ResourceUtil.getString(
					ChatInfoActivity.this.context, R.string.zhengzaishezhiqingshaohou));
			loadingDialog.show();
		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestSetPush((String[]) params);
		}

		protected String requestSetPush(String... params) {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("g_id", id);
			paramsMap.put("is_push", isPush);
			String requestUrl = ResourceUtil.buildUrl(
					"/webchat/setgrouppush",paramsMap);

			LogUtil.logDetail("set__" + requestUrl);
			// Returns the raw response body; onSetPushResult treats exactly "1" as success.
			return ApiRequest.getJson(requestUrl);
		}

		@Override
		protected void onPostExecute(Object t) {
			String json = (String) t;
			onSetPushResult(json);
		}
		
		protected void onSetPushResult(String json) {
			super.onPostExecute(json);
			if (hasError(context, json)) {
				return;
			}
			if ("1".equals(json)) {
				DialogUtil.showToast(ChatInfoActivity.this, ResourceUtil.getString(
						ChatInfoActivity.this.context, R.string.shezhichenggong));
			} else {
				// On failure the checkbox is reverted to its old state; setChecked fires the
				// checked-change listener again, so the "0" tag is placed on the checkbox first.
				chat_info0push_cb.setTag("0");
				chat_info0push_cb.setChecked(!enablePush);
				DialogUtil.showToast(ChatInfoActivity.this, ResourceUtil.getString(
						ChatInfoActivity.this.context, R.string.shezhishibaiqingshaohouzhongshi));
			}
		}

	}

	/**
	 * Deletes this conversation's messages from the local database, keyed by type and id, behind a
	 * progress dialog.
	 */
	class ClearLogTask extends AsyncTask {
		private ProgressDialog progressDialog;

		public ClearLogTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtil.createProgressDialog(ChatInfoActivity.this, ResourceUtil.getString(
					ChatInfoActivity.this.context, R.string.zhengzaiqingkong));
			progressDialog.show();
		}

		@Override
		protected Object doInBackground(Object... params) {
			return clearChatLog((String[]) params);
		}
		
		protected Integer clearChatLog(String... params) {
			LocalDb pdb = LocalDb.getInstance(ChatInfoActivity.this);
			int result = pdb.deleteChatLog(type, id);
			// The database handle is closed right after the single delete.
			pdb.close();
			return result;
		}

		@Override
		protected void onPostExecute(Object t) {
			onClearLogResult((Integer) t);
		};
		
		protected void onClearLogResult(Integer result) {
			super.onPostExecute(result);
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// The completion toast is shown whatever deletion count came back.
			DialogUtil.showToast(ChatInfoActivity.this, ResourceUtil.getString(
					ChatInfoActivity.this.context, R.string.qingkongliaotianjiluwancheng));
		}
	}

	/**
	 * Draws one cell per member, with the last position always the add tile.
	 */
	@SuppressLint("InflateParams")
	class MemberAdapter extends BaseAdapter {

		List<WBGroupMembersResult> members;

		private Context context;

		private View parentView;

		public MemberAdapter(Context c, List<WBGroupMembersResult> groupMembers,
				View parentView) {
			this.context = c;
			members = groupMembers;
			this.parentView = parentView;
		}

		@Override
		public int getCount() {
			// The count includes the "-1" placeholder.
			return members.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Returns the member id at the given position.
		 */
		public String getMemberId(int position) {
			// Returns the id stored at that position, which is "-1" for the add tile.
			return members.get(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final int index = position;

			ViewHolder viewHolder = null;
			// Cells are recycled through a ViewHolder kept in the view's tag, so lookups happen
			// only on first inflate.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.listitem_chat_info, null);
				viewHolder.avatarView = (ImageView) convertView
						.findViewById(R.id.mailheadImage_ImageView);
				viewHolder.deleteView = (ImageView) convertView
						.findViewById(R.id.img_del_chat_info);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			if (isDel == 2) {
				viewHolder.deleteView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.deleteView.setVisibility(View.GONE);
			}
			// The add tile never shows a delete badge, even in delete mode.
			if (index == members.size() - 1) {
				viewHolder.avatarView
						.setImageResource(R.drawable.chat_chat0info_add);
				viewHolder.deleteView.setVisibility(View.GONE);
			} else {
				// For type "1" the avatar extra is drawn rather than the member's logo.
				if("1".equals(type)){
					ImageLoader.getInstance().displayImage(avatar,
							viewHolder.avatarView);
				}else{
					ImageLoader.getInstance().displayImage(
							members.get(index).getLogo(),
							viewHolder.avatarView);
				}
			}

			return convertView;
		}

	}

	public final class ViewHolder {
		public ImageView avatarView;
		public ImageView deleteView;
	}

	class GroupActionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The GROUP_MEMBERS action is registered but its branch is empty.
			if ("com.lorbedor.webchat.GROUP_MEMBERS".equals(action)) {

			} else if ("com.lorbedor.webchat.ADD_MEMBER".equals(action)) {

				String json = intent.getStringExtra("json");
				LogUtil.logEvent("WebChatUtil.ADD_MEMBER__" + json);
				// Success is judged only by the reply JSON containing the substring "id".
				if (json.contains("id")) {// 添加成员成功
					DialogUtil.showToast(ChatInfoActivity.this,
							ResourceUtil.getString(context, R.string.tianjiachenggong));
					finish();
				}

			} else if ("com.lorbedor.webchat.REMOVE_MEMBER".equals(action)) {
				String json = intent.getStringExtra("json");
				LogUtil.logEvent("WebChatUtil.REMOVE_MEMBER__" + json);
				if (json.contains("id")) {// 移除成员成功
					// After a removal the whole detail is fetched again, rebuilding the grid with
					// a fresh adapter.
					new GroupDetailTask().execute(new String[0]);
				}

			} else if ("com.lorbedor.webchat.EXIT_GROUP".equals(action)) {
				String json = intent.getStringExtra("json");
				LogUtil.logEvent("WebChatUtil.EXIT_GROUP" + json);
				if (json.contains("id")) {// 退出讨论成功
					// Closes this screen and the chat screen, then broadcasts
					// RECEIVE_REMOVEDFROMGROUP to notify other parts of the app.
					finish();
					WebChatActivity.wca.finish();
					Intent i_send = new Intent(
							"com.lorbedor.webchat.RECEIVE_REMOVEDFROMGROUP");
					sendBroadcast(i_send);

				}

			}

		}

	}
}
