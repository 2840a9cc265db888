/*
 * Runs one chat screen for a private chat (type "1") or a group chat (type "2"). It shows stored
 * messages from the local database first, then fetches newer history from the server, and it
 * appends text, picture and audio messages as the user sends them. A ChatReceiver handles
 * broadcasts from the chat connection: incoming messages, send results, group creation, upload
 * tokens and connection or network state. The adapter ssAdapater is created by whichever path
 * first has messages, and every later path appends to it. Media messages wait in photoResultList
 * until an upload token is cached in uploadTokenJson. The fields user and type select the server
 * endpoint, the database rows and the incoming broadcasts that belong to this screen.
 */
package com.lorbedor.ac.wb;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.db.LocalDb;
import com.lorbedor.ac.trends.AtActivity;
import com.lorbedor.ac.trends.SendTrendsActivitym;
import com.lorbedor.ac.wb.face.FaceItem;
import com.lorbedor.ac.wb.face.FaceRelativeLayout;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Common_User;
import com.lorbedor.model.json.wb.WBAddGroupResult;
import com.lorbedor.model.json.wb.WBMessage;
import com.lorbedor.model.json.wb.WBMessageMsg;
import com.lorbedor.model.json.wb.WBMessageMsgFiles;
import com.lorbedor.model.json.wb.WBSession;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.modelutil.JsonParser;
import com.lorbedor.util.AppUtil;
import com.lorbedor.util.ConnectionManager;
import com.lorbedor.util.DateUtil;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.HashUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.MentionUtil;
import com.lorbedor.util.NetworkUtil;
import com.lorbedor.util.PrefUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.view.DownRefreshListView;
import com.lorbedor.view.RefreshListener;

import java.io.File;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 聊天会话界面
 */
public class WebChatActivity extends BaseActivity implements View.OnClickListener, FaceRelativeLayout.CorpusListener, RefreshListener {
	/** 相片选择 */
	public final static int ReqeustCode_PhotoImage = 1;
	/** 相册返回 */
	public final static int RequestCode_ContentResolver = 0;
	/** 通讯录选择 */
	public final static int RequestCode_Address = 2;
	/** 相册处理完成后跳转发送 */
	public final static int RequestCode_ContentResolver_build = 3;
	/**
	 * Request code for the mention picker (AtActivity); its result is turned into mentions in the
	 * input box by MentionUtil.addAtUsers.
	 */
	public final static int RequestCode_at = 4;
	/** 静态类,收发消息 判断 */
	public static WebChatActivity wca;

	/** 列表 */
	private DownRefreshListView listView;
	Button faceButton;
	LinearLayout faceLL;
	EditText editText;
	LinearLayout picLL;
	/** 表情 */
	boolean isFaceShow = false;
	boolean isPicShow = false;
	// 图片列表左侧显示的内容
	public List<ImageView> pics = new ArrayList<ImageView>();
	public List<Bitmap> bitmap_avstars = new ArrayList<Bitmap>();
	public List<byte[]> bytes = new ArrayList<byte[]>();
	public List<String> bitmap_names = new ArrayList<String>();
	public String bitmap_name = null;

	public Common_User user;
	/**
	 * "1" means a private chat and "2" a group chat. onCreate replaces this with the intent extra,
	 * which may be null, and every check is written as "1".equals(type), so a null type matches
	 * neither value.
	 */
	public String type = "1";
	public ChatReceiver smsReceiver;
	/** 新建讨论组 传过来的群名称 */
	String groupName = "";
	/**
	 * Stays null until the first list of messages arrives; each send or receive path checks for
	 * null and either creates the adapter or appends to it.
	 */
	ChatContextAdapter ssAdapater;
	InputMethodManager mInputMethodManager;
	ImageView listview_message_pic_1;
	ImageView listview_message_pic_2;
	ImageView listview_message_pic_3;
	ImageView listview_message_pic_4;
	ImageView listview_message_pic_5;
	ImageView listview_message_pic_6;
	ImageView right;

	// 表情
	private FaceRelativeLayout faceRelativeLayout;

	/**选择图片 */
	private ImageView sendTrends_Photo;
	/**
	 * Null until the upload-token broadcast arrives. Once it is set, uploadToken skips the token
	 * request and uploads the queue straight away.
	 */
	private String uploadTokenJson;
	/**
	 * Picture and audio messages queued for upload. uploadPicStart, uploadAudioStart and
	 * uploadPicAudioRestart add to it, and the whole list is passed to uploadFiles on each upload.
	 */
	private ArrayList<WBMessage> photoResultList=new ArrayList<WBMessage>();
	View rightButtonProgress;
	TextView maildetail_tv_status;
	/**
	 * One player is shared by every adapter this screen creates and is released in onDestroy.
	 */
	private MediaPlayer player=new MediaPlayer();
	/**
	 * Maps the id of each user already mentioned to its tag text. The keys go to the mention
	 * picker as alreadyAtUser, and MentionUtil.addAtUsers fills it in together with userIdAndSpan.
	 */
	protected ConcurrentHashMap<String,String> userIdAndTag=new ConcurrentHashMap<String,String>();
	protected ConcurrentHashMap<String, SendTrendsActivitym.UserSpan> userIdAndSpan = new ConcurrentHashMap<String, SendTrendsActivitym.UserSpan>();
	/**
	 * Absolute path that the camera app is told to write to; set just before the capture intent
	 * starts and cleared once the result has been handled.
	 */
	private String cameraPicName="";
	
	/**
	 * Session handed in by the caller. If it is present, finishWithResult stores the unsent draft
	 * in it and returns it as the activity result.
	 */
	WBSession wbSession;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_maildetail);
		// Static handle to the live chat screen, replaced by each new instance.
		wca = this;
		Intent mIntent = this.getIntent();
		user = (Common_User) mIntent.getSerializableExtra("user");
		type = mIntent.getStringExtra("type");
		// initView reads user and type for the title, the right-hand icon and the face panel, so
		// both must be read from the intent before this call.
		initView();
		groupName = mIntent.getStringExtra("newGroupName");
		// Ids of the members for a group that is about to be created; only used when no user was
		// passed.
		String[] groupIds = mIntent.getStringArrayExtra("newGroupIds");

		wbSession = (WBSession) mIntent.getSerializableExtra("WBSession");

		// 注册广播接收器
		smsReceiver = new ChatReceiver();
		IntentFilter filter = new IntentFilter();
		// 单人聊天消息
		filter.addAction("com.lorbedor.webchat.RECEIVEMSG");
		// 讨论组消息
		filter.addAction("com.lorbedor.webchat.RECEIVEMSG_GROUP");
		// Sent when a send result comes back; the receiver only redraws the list so updated
		// statuses show.
		filter.addAction("com.lorbedor.webchat.RECEIVE_MSG_RESULT");
		// 新增讨论组成功
		filter.addAction("com.lorbedor.webchat.ADD_GROUP");
		// 获取七牛凭证成功
		filter.addAction("com.lorbedor.webchat.UPLOAD_QINIU_TOKEN");

		// 聊天连接状态改变
		filter.addAction("com.lorbedor.webchat.SOCKET_CONNECT_FAILED");
		filter.addAction("com.lorbedor.webchat.SOCKET_CONNECTED");
		filter.addAction("com.lorbedor.webchat.SOCKET_CONNECTING");

		// 网络状态改变
		filter.addAction("com.lorbedor.CONNECTIVITY_CHANGE");

		// Not exported, so broadcasts sent by other apps are not delivered to this receiver.
		ContextCompat.registerReceiver(this, smsReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
		// 已存在会话
		if (user != null && !TextUtils.isEmpty(user.getId())) {
			// Existing session: load the stored messages first. That task then starts the network
			// refresh when a network is available.
			new CachedMessagesTask().execute(new String[0]);
		} else {
			// 新建讨论组
			if ("2".equals(type) && !TextUtils.isEmpty(groupName) && groupIds != null) {
				// New group: no user exists yet, so send() returns early until the ADD_GROUP
				// broadcast fills in user and type.
				ConnectionManager.getInstance().createGroup(groupName, groupIds);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
		}
		// Resets the current session id that CachedMessagesTask and the ADD_GROUP handler set.
		AccountManager.getInstance().setCurrentSessionId("");
		player.release();
		if (ssAdapater != null) {
			ssAdapater.release();
		}
	}

	public void initView() {
		listView = (DownRefreshListView) findViewById(R.id.home_DownRefreshListView);
		listView.setDivider(getResources().getDrawable(R.color.fengexian));
		// Pulling down calls onRefresh through the listener set below, which loads an older page.
		listView.setRefreshMode(false);
		listView.setDividerHeight(0);
		listView.setRefreshListener(this);
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, final View vClick, int arg2, long arg3) {
				// The row view's tag holds its WBMessage; a long press on a row without a tag does
				// nothing.
				final WBMessage accMessage = (WBMessage) vClick.getTag();
				if (accMessage != null) {
					// With && binding tighter than ||, this reads as: type 1 or type 2, with
					// non-empty content. Picture messages built by uploadPicStart have empty
					// content and audio is type 3, so neither gets the menu.
					if (!TextUtils.isEmpty(accMessage.getMsg().getCon()) && accMessage.getType() == 1 || (accMessage.getType() == 2 && !TextUtils.isEmpty(accMessage.getMsg().getCon()))) {
						final String[] item = { ResourceUtil.getString(context, R.string.fuzhi), ResourceUtil.getString(context, R.string.shanchu) };
						AlertDialog.Builder builder = new AlertDialog.Builder(WebChatActivity.this);
						builder.setTitle(ResourceUtil.getString(context, R.string.caozuo));
						builder.setItems(item, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
								switch (which) {
								case 0:// 复制
									cm.setPrimaryClip(ClipData.newPlainText(null,accMessage.getMsg().getCon()));
									break;
								case 1:// 删除
									// Rows are matched on session type, session id, sender,
									// recipient and time string. Every row that shares all five
									// values is deleted together.
									String sql = "delete from wbmessages";
									sql += " where type=?";
									sql += " and session_id=?";
									sql += " and from_user=?";
									sql += " and to_user=?";
									sql += " and time=?";
									// Opens the chat database by name directly rather than through
									// LocalDb, and closes it right after the single statement.
									SQLiteDatabase db = context.openOrCreateDatabase(WebChatService.DB_NAME, MODE_PRIVATE, null);
									db.execSQL(sql, new Object[] { accMessage.getSessionType(), accMessage.getSessionId(),
											accMessage.getFrom(), accMessage.getTo(), accMessage.getTime() });
									db.close();
									// The row leaves the list only after the database delete has
									// run on the UI thread.
									ssAdapater.removeMessage(accMessage);
									break;
								default:
									break;
								}
							}
						});
						builder.show();
					}

				}
				// Returns true for every long press, even when no menu is shown, so the event is
				// always consumed.
				return true;
			}
		});
		findViewById(R.id.leftButtonIV).setOnClickListener(this);
		right = (ImageView) findViewById(R.id.rightButtonIV);
		right.setOnClickListener(this);
		if ("2".equals(type)) {
			right.setImageResource(R.drawable.chat_chat0group);
		} else {
			right.setImageResource(R.drawable.chat_chat0private);
		}
		editText = (EditText) findViewById(R.id.et_sendmessage);
		updateMiddleTitle();

		// 添加表情控件
		faceRelativeLayout = (FaceRelativeLayout) findViewById(R.id.FaceRelativeLayout);
		faceRelativeLayout.setCorpusListener(this);
		if (user != null && !TextUtils.isEmpty(user.getId())) {
			faceRelativeLayout.setContent(user.getId());
		}

		// 选择图片
		sendTrends_Photo = (ImageView) findViewById(R.id.sendTrends_Photo);
		sendTrends_Photo.setOnClickListener(this);
		rightButtonProgress = findViewById(R.id.rightButtonProgress);
		maildetail_tv_status=(TextView) findViewById(R.id.maildetail_tv_status);

		// Sets the connection banner from the current connection state at startup; the same method
		// runs again on each state broadcast.
		changeState();
		findViewById(R.id.btn_iv_at).setOnClickListener(this);
	}

	/**
	 * 根据连接状态改变相应状态用户界面。
	 */
	private void changeState() {
		// The banner starts out unclickable; only the failed state below makes it clickable.
		maildetail_tv_status.setClickable(false);
		String sstatus=ConnectionManager.getInstance().getState();
		// 默认加载状态
		maildetail_tv_status.setText(R.string.liaotianduankaizhengzailianjie);
		if ("com.lorbedor.webchat.SOCKET_CONNECTING".equals(sstatus)) {
			maildetail_tv_status.setClickable(false);
			maildetail_tv_status.setText(R.string.liaotianduankaizhengzailianjie);
			maildetail_tv_status.setVisibility(View.VISIBLE);
			rightButtonProgress.setVisibility(View.VISIBLE);
			right.setVisibility(View.GONE);
		} else if ("com.lorbedor.webchat.SOCKET_CONNECTED".equals(sstatus)) {
			// Once connected, the banner is hidden only if it shows the connecting or failed text.
			// Any other text, such as the sync message, stays visible.
			if (maildetail_tv_status.getText().equals(context.getString(R.string.liaotianduankaizhengzailianjie)) 
			|| maildetail_tv_status.getText().equals(context.getString(R.string.liaotianlianjieshibaidianjichongxinlianjie))) {
				maildetail_tv_status.setVisibility(View.GONE);
				
			}
			rightButtonProgress.setVisibility(View.GONE);
			right.setVisibility(View.VISIBLE);
		} else if ("com.lorbedor.webchat.SOCKET_CONNECT_FAILED".equals(sstatus)) {
			maildetail_tv_status.setText(R.string.liaotianlianjieshibaidianjichongxinlianjie);
			maildetail_tv_status.setVisibility(View.VISIBLE);
			maildetail_tv_status.setClickable(true);
			// Each pass through the failed state sets a new listener, which replaces the earlier
			// one.
			maildetail_tv_status.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 重启聊天服务以重新连接
					Intent intent =new Intent(context, WebChatService.class);
					// Stopping and then starting the chat service is how a reconnect is requested
					// from here.
					context.stopService(intent);
					intent =new Intent(context, WebChatService.class);
					context.startService(intent);

					maildetail_tv_status.setClickable(false);
					maildetail_tv_status.setText(R.string.liaotianduankaizhengzailianjie);
				}
			});
			rightButtonProgress.setVisibility(View.VISIBLE);
			right.setVisibility(View.GONE);
		} else if ("com.lorbedor.webchat.NETWORK_DISCONNECT".equals(sstatus)) {
			maildetail_tv_status.setText(R.string.wanglouyiduankaiqingjianchawanglou);
			maildetail_tv_status.setVisibility(View.VISIBLE);
			rightButtonProgress.setVisibility(View.VISIBLE);
			right.setVisibility(View.GONE);
		}
		// This check runs after the state branches, so a network state of 0 overrides whatever the
		// connection state showed.
		if(NetworkUtil.getNetworkState(context) == 0){
			maildetail_tv_status.setText(R.string.wanglouyiduankaiqingjianchawanglou);
			maildetail_tv_status.setVisibility(View.VISIBLE);
			rightButtonProgress.setVisibility(View.VISIBLE);
			right.setVisibility(View.GONE);
		}
	}

	// 发送消息
	private void send() {
		// No session exists yet, for example while a new group is still being created, so nothing
		// can be addressed.
		if (user == null || TextUtils.isEmpty(user.getId())) {
			return;
		}
		String input = editText.getText().toString();
		if (!TextUtils.isEmpty(input)) {
			List<WBMessage> messages = new ArrayList<WBMessage>();
			final WBMessage wbm = new WBMessage();
			WBMessageMsg wbmm = new WBMessageMsg();
			wbmm.setCon(input);
			wbm.setMsg(wbmm);
			wbm.setTo(user.getId());
			wbm.setFrom(AccountManager.getInstance().getCurrentUserId());
			wbm.setFromUserName(AccountManager.getInstance().getUserName());
			wbm.setStatus(ChatContextAdapter.STATUS_SENDING);
			// The time keeps milliseconds; the delete in the long-press menu matches rows on this
			// exact string.
			wbm.setTime(DateUtil.format(new Date(),"yyyy-MM-dd HH:mm:ss.SSS"));
			wbm.setSessionType(type);
			wbm.setSessionId(user.getId());
			messages.add(wbm);
			if (ssAdapater != null) {
				ssAdapater.appendMessages(messages);
				// Scrolls to the new last row so the message just sent is visible.
				listView.setSelection(ssAdapater.getCount() - 1);
			} else {
				ssAdapater = new ChatContextAdapter(this, messages, listView,player,type,user.getAvstar());
				listView.setAdapter(ssAdapater);
				listView.setSelection(messages.size() - 1);
			}
			editText.setText("");
			
			// The database insert runs on a separate thread and can finish before or after the
			// network send below.
			new Thread(new Runnable(){
				@Override
				public void run() {
					LocalDb.open(context).insertMessage(wbm);
				}
			}).start();
			
			// Only "1" sends a direct message; any other type value, including null, goes out as a
			// group message.
			if ("1".equals(type)) {
				ConnectionManager.getInstance().sendMessage(wbm, input,user.getId(), null, null, null);
			} else {
				LogUtil.debug("发送讨论组消息_讨论组id——" + user.getId());
				ConnectionManager.getInstance().sendGroupMessage(wbm, input,user.getId(), null, null, null);
			}
		}
	}

	public void updateMiddleTitle() {
		TextView titleTV = (TextView) findViewById(R.id.titleTV);
		if (user != null && user.getName() != null) {
			String temp = user.getName();
			int nameLength = AppUtil.getMaxTitleLength(this);
			// Names longer than the title limit (as measured by HashUtil) are cut to two units
			// less and get "..." added. For example, with a limit of 10, a name of length 12 is
			// cut to 8 plus "...".
			if (temp != null && HashUtil.getLength(temp) > nameLength) {
				temp = HashUtil.truncate(temp, nameLength - 2) + "...";
			}
			titleTV.setText(temp);
		}
	}

	/**
	 * Same truncation rule for an explicit name; used when a group rename notice arrives.
	 */
	public void updateMiddleTitle(String name) {
		TextView titleTV = (TextView) findViewById(R.id.titleTV);
		if (name != null) {
			String temp = name;
			int nameLength = AppUtil.getMaxTitleLength(this);
			if (temp != null && HashUtil.getLength(temp) > nameLength) {
				temp = HashUtil.truncate(temp, nameLength - 2) + "...";
			}
			titleTV.setText(temp);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sendTrends_Photo:
			// Picking a picture needs a live connection, because the upload starts as soon as the
			// picture is chosen.
			if (!ConnectionManager.getInstance().isConnected()) {
				DialogUtil.showToast(context, R.string.lianjieduankaiqingchongshi);
				break;
			}
			selectPic();
			break;

		case R.id.btn_iv_at:
			Intent intent=new Intent(context,AtActivity.class);
			intent.putExtra("type", 0);
			if(userIdAndTag.size()>0){
				// Copies the keys of userIdAndTag into a list so the picker can mark users who are
				// already mentioned.
				ArrayList<String> ids=new ArrayList<String>(((AbstractMap<String, String>) userIdAndTag).keySet());
				intent.putExtra("alreadyAtUser", ids);
			}
			intent.putExtra("hasAtAll", true);
			startActivityForResult(intent, RequestCode_at);
			break;

		case R.id.btn_send:
			if (!ConnectionManager.getInstance().isConnected()) {
				DialogUtil.showToast(context, R.string.lianjieduankaiqingchongshi);
				break;
			}
			send();
			break;
		case R.id.leftButtonIV:
			finishWithResult();
			break;
		case R.id.rightButtonIV:
			// The info screen needs isReady, which is a separate check from isConnected.
			if (!ConnectionManager.getInstance().isReady()) {
				break;
			}
			if(user!=null && !TextUtils.isEmpty(user.getId())){
				Intent i = new Intent(this, ChatInfoActivity.class);
				i.putExtra("id", user.getId());
				i.putExtra("type", type);
				i.putExtra("name", user.getName());
				i.putExtra("avatar", user.getAvstar());
				startActivity(i);
			}
			break;
		default:
			break;
		}
	}

	private void selectPic() {
		try {
			final CharSequence[] sequence = {ResourceUtil.getString(context, R.string.congbenjitupian),ResourceUtil.getString(context, R.string.congbenjishexiangtou), ResourceUtil.getString(context, R.string.quxiao) };
			AlertDialog.Builder builder = new AlertDialog.Builder(WebChatActivity.this);
			builder.setTitle(ResourceUtil.getString(context, R.string.shangchuantupian));
			builder.setItems(sequence, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					switch (which) {
					case 0:
						// Gallery pick; the result comes back under
						// RequestCode_ContentResolver_build.
						Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(i, RequestCode_ContentResolver_build);
						break;

					case 1:
						// The file name is the current time in milliseconds, inside the app's
						// external cache directory, so each capture gets a new file.
						cameraPicName=new File(getExternalCacheDir(), System.currentTimeMillis()+".jpg").getAbsolutePath();

						Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
						Uri uri =  Uri.fromFile(new File(cameraPicName));
						intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
						intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
						intent.putExtra("return-data", true);
						intent.putExtra("output", uri);
						// 拍照结果在 onActivityResult 的 742 分支处理
						startActivityForResult(intent, 742);
						break;
					// Cancel does nothing beyond the dismiss above.
					case 2:

						break;
					}

				}
			});
			builder.show();
		} catch (Exception e) {
		}
	}

	@Override
	public void onRefresh() {
		// Nothing to page from before the first load. getFirstTime marks the oldest loaded
		// message, so mode "0" loads the page before it.
		if(ssAdapater!=null){
			new LoadMessagesTask("0").execute(new String[] { ssAdapater.getFirstTime() });
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		LogUtil.print("1232");
		// Camera capture; the photo is at cameraPicName because the capture intent was given that
		// file as its output.
		if(requestCode == 742){
			if (resultCode == RESULT_OK) {
				final ProgressDialog progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.processing));
				progressDialog.setCancelable(true);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.show();
				
				new Thread(){
					public void run() {
						final ArrayList<String> pathNameList = new ArrayList<String>();
						// 刚才拍的图片
						pathNameList.add(cameraPicName);
						// Cleared before the UI callback runs, so a later capture cannot reuse the
						// old path.
						cameraPicName = "";
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressDialog.dismiss();
								uploadPicStart(pathNameList);
							}
						});
					};
				}.start();
			}
		} else if (requestCode == RequestCode_Address) {
			if (resultCode == RESULT_OK) {
				ArrayList<Common_User> users = (ArrayList<Common_User>) intent.getSerializableExtra("users");
				if (users != null && users.size() > 0) {
					// One slot per picked user plus one more. With 3 picked users the array holds
					// 4 ids: indices 0 to 2 are the picked users and index 3 is this screen's
					// user.getId().
					String[] groudIds = new String[users.size()+1];
					for (int i = 0; i < users.size(); i++) {
						groudIds[i] = users.get(i).getId();
					}
					// 把自己也算上
					groudIds[groudIds.length-1] = user.getId();
					String newGroupName = "";
					// The group name is built from at most the first three names. Picking A, B, C
					// and D gives "A,B,C," and the substring below trims the last comma to
					// "A,B,C".
					for (int i = 0; i < users.size() && i<3; i++) {
						newGroupName += users.get(i).getName() + ",";
					}
					newGroupName = newGroupName.substring(0, newGroupName.length() - 1);
					Intent newGroup = new Intent(this, WebChatActivity.class);
					newGroup.putExtra("type", "2");
					newGroup.putExtra("newGroupName", newGroupName);
					newGroup.putExtra("newGroupIds", groudIds);
					// The new screen gets type "2" and no user, so its onCreate takes the
					// create-group branch.
					finish();
					startActivity(newGroup);
				}
			}
		} else if (requestCode == RequestCode_ContentResolver_build) {
			if (resultCode == RESULT_OK) {
				// Some pickers return a "result" list of paths; otherwise the single content URI
				// is turned into a file path through the MediaStore DATA column.
				ArrayList<String> pathNameList = intent.getStringArrayListExtra("result");
				if (pathNameList == null && intent.getData() != null) {
					Cursor cursor = getContentResolver().query(intent.getData(), new String[] { MediaStore.Images.Media.DATA }, null, null, null);
					if (cursor != null) {
						if (cursor.moveToFirst()) {
							pathNameList = new ArrayList<String>();
							pathNameList.add(cursor.getString(0));
						}
						cursor.close();
					}
				}
				// A null or empty list is ignored by uploadPicStart.
				uploadPicStart(pathNameList);
			}
		}else if(requestCode == RequestCode_at && intent != null){
			intent.getIntExtra("add", 0);
			if(intent.hasExtra("users")){
				ArrayList<Common_User> results=(ArrayList<Common_User>) intent.getSerializableExtra("users");
				// Adds the picked users as mentions in the input box and records them in both
				// maps.
				MentionUtil.addAtUsers(context, userIdAndTag, results, editText, userIdAndSpan);
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	/**
	 * 上传选中或拍摄的图片
	 * @param pathNameList
	 */
	final void uploadPicStart (final ArrayList<String> pathNameList){
		if(pathNameList!=null && pathNameList.size()>0){
			LogUtil.info("相册返回的数组"+pathNameList.size());
			final ArrayList<WBMessage> messages=new ArrayList<WBMessage>();
			// One type-2 message is built for each path, with the local path stored as the file
			// URL until the upload replaces it.
			for(int j=0;j<pathNameList.size();j++){
				WBMessage wbm=new WBMessage();
				wbm.setType(2);
				wbm.setSessionType(type);
				wbm.setSessionId(user.getId());
				WBMessageMsg msg=new WBMessageMsg();
				wbm.setMsg(msg);
				msg.setCon("");
				WBMessageMsgFiles wbmmf = new WBMessageMsgFiles();
				msg.setFiles(wbmmf);
				wbmmf.setUrl(pathNameList.get(j));
				wbm.setTo(user.getId());
				// Messages made while disconnected are shown as failed right away; they are still
				// queued and stored.
				if(!ConnectionManager.getInstance().isConnected()){
					wbm.setStatus(ChatContextAdapter.STATUS_FAILED);
				}else{
					wbm.setStatus(ChatContextAdapter.STATUS_SENDING);
				}
				wbm.setFrom(AccountManager.getInstance().getCurrentUserId());
				wbm.setFromUserName(AccountManager.getInstance().getUserName());
				wbm.setTime(DateUtil.format(new Date(),"yyyy-MM-dd HH:mm:ss.SSS"));

				// The same object goes into the upload queue and the display list, so status
				// changes made during upload show in the list.
				photoResultList.add(wbm);
				messages.add(wbm);
			}
			if (ssAdapater != null) {
				ssAdapater.appendMessages(messages);
				listView.setSelection(ssAdapater.getCount()-1);
			} else {
				ssAdapater = new ChatContextAdapter(this, messages, listView,player,type,user.getAvstar());
				listView.setAdapter(ssAdapater);
				listView.setSelection(ssAdapater.getCount()-1);
			}
			new Thread(new Runnable(){
				@Override
				public void run() {
					for(int j=0;j<messages.size();j++){
						LocalDb.open(context).insertMessage(messages.get(j));
					}
				}
			}).start();
			
			// Either requests a token, after which the upload runs when the token broadcast
			// arrives, or uploads straight away with the cached token.
			uploadToken();
		}
	}
	/**
	 * 录音开始
	 * @return 占位空对象
	 */
	public WBMessage uploadAudioStartNull() {
		// Builds a type-3 placeholder with no file and shows it while recording. The caller later
		// passes it to uploadAudioStart or to removeUploadAudioNull.
		WBMessage msg = new WBMessage();
		WBMessageMsg wbmm = new WBMessageMsg();
		msg.setType(3);
		msg.setSessionType(type);
		msg.setSessionId(user.getId());
		msg.setMsg(wbmm);
		wbmm.setCon("");
		WBMessageMsgFiles wbmmf=new WBMessageMsgFiles();
		wbmm.setFiles(wbmmf);
		msg.setTo(user.getId());
		if(!ConnectionManager.getInstance().isConnected()){
			msg.setStatus(ChatContextAdapter.STATUS_FAILED);
		}else{
			msg.setStatus(ChatContextAdapter.STATUS_SENDING);
		}
		LogUtil.trace("wbm.getMsg().getCon()0000" + msg.getStatus());
		msg.setFrom(AccountManager.getInstance().getCurrentUserId());
		msg.setFromUserName(AccountManager.getInstance().getUserName());
		msg.setTime(DateUtil.format(new Date(),"yyyy-MM-dd HH:mm:ss.SSS"));
		List<WBMessage> messages = new ArrayList<WBMessage>();
		messages.add(msg);
		if (ssAdapater != null) {
			ssAdapater.appendMessages(messages);
			listView.setSelection(ssAdapater.getCount()-1);
		} else {
			ssAdapater = new ChatContextAdapter(this, messages, listView,player,type,user.getAvstar());
			listView.setAdapter(ssAdapater);
			listView.setSelection(ssAdapater.getCount()-1);
		}
		return msg;
	}
	/**
	 * 取消  移除占位 对象
	 * @param msg
	 */
	public void removeUploadAudioNull(WBMessage msg) {
		if(ssAdapater!=null){
			ssAdapater.removeMessage(msg);
		}
	}
	/**
	 * 网络上传 录音文件
	 * 1.首先刷新列表
	 * 2.上传七牛
	 * @param msg 录音占位对象
	 * @param pathname 文件名称
	 * @param endTime 发送时间
	 * @param time 发送时长
	 */
	public void uploadAudioStart(WBMessage msg,String pathname,String endTime,int time) {
		if(msg==null){
			msg = new WBMessage();
		}
		WBMessageMsg wbmm = new WBMessageMsg();
		msg.setType(3);
		msg.setSessionType(type);
		msg.setSessionId(user.getId());
		msg.setMsg(wbmm);
		// For audio, the content text holds endTime rather than user text.
		wbmm.setCon(endTime);
		WBMessageMsgFiles wbmmf=new WBMessageMsgFiles();
		wbmm.setFiles(wbmmf);
		wbmmf.setUrl(pathname);
		// Integer division turns milliseconds into whole seconds; 2500 ms becomes 2.
		wbmmf.setLen(time/1000);
		msg.setTo(user.getId());
		if(!ConnectionManager.getInstance().isConnected()){
			msg.setStatus(ChatContextAdapter.STATUS_FAILED);
		}else{
			msg.setStatus(ChatContextAdapter.STATUS_SENDING);
		}
		LogUtil.trace("wbm.getMsg().getCon()0000" + msg.getStatus());
		msg.setFrom(AccountManager.getInstance().getCurrentUserId());
		msg.setFromUserName(AccountManager.getInstance().getUserName());
		msg.setTime(DateUtil.format(new Date(),"yyyy-MM-dd HH:mm:ss.SSS"));
		// The placeholder is filled in place and is already in the adapter, so only a redraw is
		// needed below.
		photoResultList.add(msg);
		if(ssAdapater!=null){
			ssAdapater.notifyDataSetChanged();
		}
		
		// Final copy so the anonymous Runnable can capture it; msg itself is reassigned above.
		final WBMessage savedMsg = msg;
		new Thread(new Runnable(){
			@Override
			public void run() {
				LocalDb db = LocalDb.open(context);
				db.insertMessage(savedMsg);
			}
		}).start();
		
		uploadToken();
	}
	/**
	 * 录音 上传错误时候重新上传
	 * @param msg
	 */
	final void uploadPicAudioRestart(WBMessage msg) {
		// Puts the failed message back in the queue and uploads again with the same token logic.
		photoResultList.add(msg);
		uploadToken();
	}
	private void uploadToken() {
		if (uploadTokenJson == null) {
			ConnectionManager.getInstance().requestUploadToken();
		} else {
			ConnectionManager.getInstance().uploadFiles(uploadTokenJson,photoResultList);
		}
	}
	class ChatReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.lorbedor.webchat.RECEIVEMSG".equals(action) || "com.lorbedor.webchat.RECEIVEMSG_GROUP".equals(action)) {
				// Incoming messages are ignored until this screen has a session id.
				if (user == null || TextUtils.isEmpty(user.getId())) {
					return;
				}
				// 如果是用户正在讨论组界面，又发送过来讨论组的消息
				if ("com.lorbedor.webchat.RECEIVEMSG_GROUP".equals(action) && "1".equals(type)) {
					return;
				}
				// 如果是用户正在聊天界面，又发送过来聊天的消息
				if ("com.lorbedor.webchat.RECEIVEMSG".equals(action) && "2".equals(type)) {
					return;
				}
				String json = intent.getStringExtra("json");

				LogUtil.debug("WebChatUtil.RECEIVEMS__" + json);
				List<WBMessage> messages = new ArrayList<WBMessage>();
				WBMessage wbmessage;
				try {
					wbmessage = JsonParser.parse(json, WBMessage.class);
					// Incoming messages are marked as played before they are shown.
					wbmessage.setPlayed(1);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				if (wbmessage != null) {
					messages.add(wbmessage);
				}
				if (messages != null && messages.size() == 1) {
					WBMessage msc = messages.get(0);

					// A group screen takes messages sent to its group id. A private screen with
					// partner u2 and current user u1 takes messages from u2, or from u1 to u2; a
					// message from u1 to u3 is dropped.
					boolean isGroup = "2".equals(type) && msc.getTo().equals(user.getId());
					boolean isPrivate = "1".equals(type) &&(msc.getFrom().equals(user.getId()) || (msc.getFrom().equals(AccountManager.get(context).getCurrentUserId()) && msc.getTo().equals(user.getId())));
					if (isGroup || isPrivate) {
						
						// A group rename notice is recognised by a fixed phrase and split on a
						// second phrase. Only an exact two-part split updates the title, using the
						// text after the separator.
						if ("2".equals(type) && !TextUtils.isEmpty(wbmessage.getMsg().getCon()) && wbmessage.getMsg().getCon().contains(ResourceUtil.getString(context, R.string.jiangtaolunzumingchengyou))) {
							String[] temp = wbmessage.getMsg().getCon().split(ResourceUtil.getString(context, R.string.biangengwei));
							if (temp.length == 2) {
								updateMiddleTitle(temp[1]);
							}
						}

						if (ssAdapater != null) {
							ssAdapater.appendMessages(messages);
							listView.setSelection(ssAdapater.getCount() - 1);
						} else {
							ssAdapater = new ChatContextAdapter(WebChatActivity.this, messages, listView,player,type,user.getAvstar());
							listView.setAdapter(ssAdapater);
							listView.setSelection(messages.size() - 1);
						}
						// 刷新session中的消息
						ResourceUtil.refreshSession(user.getId());
						WebChatActivity.this.sendBroadcast(new Intent("com.lorbedor.webchat.REFRESHTIP"));
						// 把该会话的未读条数置为0
						ConnectionManager.getInstance().clearUnread(type, user.getId());
					}
				}
			} else if ("com.lorbedor.webchat.RECEIVE_MSG_RESULT".equals(action)) {
				LogUtil.debug("RECEIVE_MSG_RESULT");
				if (ssAdapater != null) {
					ssAdapater.notifyDataSetChanged();
				}
			} else if ("com.lorbedor.webchat.ADD_GROUP".equals(action)) {
				// A parse failure or a missing id closes the screen, since the group never got a
				// session.
				String json = intent.getStringExtra("json");
				LogUtil.debug("WebChatUtil.ADD_GROUP__" + json);
				WBAddGroupResult wbgr = null;
				try {
					wbgr = JsonParser.parse(json, WBAddGroupResult.class);
				} catch (Exception e) {
					e.printStackTrace();
					finish();
					return;
				}
				if (wbgr == null || TextUtils.isEmpty(wbgr.getId())) {
					finish();
					return;
				}
				// Switches this screen to the new group: the id, name and logo from the reply
				// become user, and type becomes "2".
				type = "2";
				user = new Common_User();
				user.setId(wbgr.getId());
				user.setName(wbgr.getName());
				user.setAvstar(wbgr.getLogo());
				updateMiddleTitle();
				AccountManager.getInstance().setCurrentSessionId(user.getId());
				ResourceUtil.refreshSession(user.getId());
				WebChatActivity.this.sendBroadcast(new Intent("com.lorbedor.webchat.REFRESHTIP"));
			} else if ("com.lorbedor.webchat.UPLOAD_QINIU_TOKEN".equals(action)) {
				// 获取七牛凭证成功
				String json = intent.getStringExtra("json");
				// Caches the token so later uploads skip the request, then uploads the whole
				// current queue.
				uploadTokenJson = json;
				ConnectionManager.getInstance().uploadFiles(json,photoResultList);
			}else if ("com.lorbedor.webchat.SOCKET_CONNECTING".equals(action)) {
				changeState();
			}else if ("com.lorbedor.webchat.SOCKET_CONNECTED".equals(action)) {
				changeState();
			} else if ("com.lorbedor.webchat.SOCKET_CONNECT_FAILED".equals(action)) {
				changeState();
			} else if ("com.lorbedor.CONNECTIVITY_CHANGE".equals(action)) {
				// Hides the network banner first; state 0 puts it back through changeState.
				if (maildetail_tv_status.getText().equals(context.getString(R.string.wanglouyiduankaiqingjianchawanglou))){
					maildetail_tv_status.setVisibility(View.GONE);
				}
				
				int newWorkType = NetworkUtil.getNetworkState(context);
				LogUtil.print("网络状态改变：" + newWorkType);
				if (newWorkType == 0) {
					changeState();
				} else if (newWorkType == 1) {
					new CachedMessagesTask().execute(new String[0]);
				}
			} 
		}
	}

	class LoadMessagesTask extends BaseAsyncTask {
		/**
		 * The since time passed to execute; in mode "1" it is set to null before the database
		 * query.
		 */
		private String lastSinceTime = "";
		/**
		 * Mode "0" loads the page before the oldest loaded message; mode "1" reloads the latest
		 * messages and rebuilds the list.
		 */
		private String refreshMode="";//0 上拉 1 刷新
		public LoadMessagesTask(String refreshMode){
			this.refreshMode=refreshMode;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!isCancelled() && "1".equals(refreshMode)){
				maildetail_tv_status.setVisibility(View.VISIBLE);
				maildetail_tv_status.setText(R.string.tongbugengxinzhong);
			}
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return loadMessages((String[]) params);
		}
		
		protected List<WBMessage> loadMessages(String... params) {
			lastSinceTime = params[0];
			Map<String, String> parameters = new HashMap<String, String>();
			// Only paging sends since_time; a full refresh asks the server for the newest page.
			if(!"1".equals(refreshMode)){//不是刷新
				parameters.put("since_time", URLEncoder.encode(lastSinceTime));
			}
			// Fixed direction and a page size of 10 messages.
			parameters.put("direction","0");
			parameters.put("pagesize","10");
			String url = "";
			// The endpoint and id parameter depend on the chat type: u_id for private chats, g_id
			// for groups.
			if ("1".equals(type)) {
				parameters.put("u_id", user.getId());
				url = ResourceUtil.buildUrl("/webchat/usermessages", parameters);
			} else {
				parameters.put("g_id", user.getId());
				url = ResourceUtil.buildUrl("/webchat/groupmessages", parameters);
			}
			AllResult messages = ApiRequest.requestList(url, new ChatRecordsHandler());
			LogUtil.info("从网上拉取聊天记录开始——"+lastSinceTime+"____"+url);
			
			// Server messages are first written to the local database for this session; the list
			// shown is then read back from the database.
			if(messages.list != null && messages.list.size() > 0){
				LogUtil.info("从网上拉取聊天记录_成功_没插入数据库之前"+messages.list.size()+"__"+url);
				LocalDb db = LocalDb.open(WebChatActivity.this);
				db.insertMessages(messages.list, type,user.getId());
				db.close();
				LogUtil.info("从网上拉取聊天记录_成功并插入数据库"+messages.list.size()+"__"+url);
			}else{
				LogUtil.info("从网上拉取聊天记录_失败__"+url);
				// In refresh mode an empty server result returns null, so showMessages leaves the
				// current list as it is.
				if("1".equals(refreshMode)){
					return null;
				}
			}
			
			// 然后从数据库拉取
			if("1".equals(refreshMode)){
				lastSinceTime = null;
			}
			
			LocalDb db = LocalDb.open(WebChatActivity.this);
			List<WBMessage> caches = db.queryMessages(type,user.getId(),lastSinceTime);

			// Messages still being sent are held in memory. Each database copy that equals one of
			// them is swapped for the in-memory object, so its live send status is shown.
			LinkedList<WBMessage> manCaches = AccountManager.getInstance().sendingMessages;
			for(WBMessage man : manCaches){
				int index = caches.indexOf(man);
				if(index>=0){
					caches.set(index, man);
				}
			}
			db.close();
			LogUtil.info("从数据库里拉取数据"+lastSinceTime+"_cache_"+caches.size()+"__"+url);
			return caches;
		}

		@Override
		protected void onPostExecute(Object result) {
			showMessages((List<WBMessage>) result);
		}
		
		protected void showMessages(List<WBMessage> result) {
			super.onPostExecute(result);
			// Hides the banner only if it still shows the sync message.
			if (maildetail_tv_status.getText().equals(context.getString(R.string.tongbugengxinzhong))) {
				maildetail_tv_status.setVisibility(View.GONE);
			}
			// 由于刷新会导致状态又变，改回来咯
			changeState();
			if (result != null && result.size() > 0) {
				if("1".equals(refreshMode)){
					// Refresh mode replaces the adapter with the full list and scrolls to the
					// newest row.
					ssAdapater = new ChatContextAdapter(WebChatActivity.this, result, listView,player,type,user.getAvstar());
					listView.setAdapter(ssAdapater);
					listView.setSelection(result.size() - 1);
				}else{
					// Keeps the view on the same row after older rows are prepended. If the first
					// visible row was 0 and 10 messages were added, selection 10 is that same row.
					int itemPos=listView.getFirstVisiblePosition()+result.size();
					ssAdapater.prependMessages(result);
					ssAdapater.notifyDataSetChanged();
					listView.setSelection(itemPos);
				}
				
			}
			// Ends the pull-to-refresh animation in every case, including when nothing was loaded.
			listView.onRefreshComplete();
		}
	}

	class CachedMessagesTask extends BaseAsyncTask {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return loadMessages((String[]) params);
		}

		protected List<WBMessage> loadMessages(String... params) {
			// Runs on the background thread: marks this session as current, refreshes its entry,
			// asks for the tip to redraw and clears its unread count.
			AccountManager.getInstance().setCurrentSessionId(user.getId());
			ResourceUtil.refreshSession(user.getId());
			WebChatActivity.this.sendBroadcast(new Intent("com.lorbedor.webchat.REFRESHTIP"));
			// 把该会话的未读条数置为0
			ConnectionManager.getInstance().clearUnread(type, user.getId());
			// 先从数据库拉取
			LocalDb db = LocalDb.open(WebChatActivity.this);
			// A null since time is passed, the same query LoadMessagesTask makes in refresh mode.
			List<WBMessage> messages = db.queryMessages(type,user.getId(), null);
			db.close();
			
			// Same swap as in LoadMessagesTask, so messages still sending show their live status.
			LinkedList<WBMessage> manCaches = AccountManager.getInstance().sendingMessages;
			for(WBMessage man : manCaches){
				int index = messages.indexOf(man);
				if(index>=0){
					messages.set(index, man);
				}
			}
			return messages;
		}

		@Override
		protected void onPostExecute(Object result) {
			showCachedMessages((List<WBMessage>) result);
		}
		
		protected void showCachedMessages(List<WBMessage> result) {
			super.onPostExecute(result);
				// With no stored messages, no adapter is created here; the network refresh or the
				// first send creates it.
				if (result != null && result.size() > 0) {
					ssAdapater = new ChatContextAdapter(WebChatActivity.this, result, listView,player,type,user.getAvstar());
					listView.setAdapter(ssAdapater);
					listView.setSelection(result.size() - 1);
				}
				// 然后从网络拉取
				if(NetworkUtil.getNetworkState(context) != 0){
					// Refresh mode ignores the since time for the request and the query, so the
					// current time passed here only appears in the log.
					new LoadMessagesTask("1").execute(new String[] { DateUtil.format(new Date(),"yyyy-MM-dd HH:mm:ss.SSS") });
				}
		}
	}

	@Override
	public void onCorpusSelected(FaceItem item) {
	}

	@Override
	public void onCorpusDeleted() {

	}

	// 发送按钮点击
	@Override
	public void onSend(String content) {
		// send() reads the text from editText; the content argument is not used.
		send();
	}

	// 监听返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With the face panel open, Back switches to the keyboard instead of leaving the
			// screen.
			if(faceRelativeLayout.faceChooseView.getVisibility()==View.VISIBLE){
				faceRelativeLayout.showKeyboard();
			}else{
				finishWithResult();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Back is always consumed here; other keys go to the default handling.
		return true;
	}
	
	private void finishWithResult(){
		if(wbSession!=null){
			// The draft is turned into plain text and returned to the caller in the original
			// intent. Without a session, no result is set before finishing.
			String unSendMsg=PrefUtil.toPlainText(faceRelativeLayout.getContent(), context);
			
			wbSession.unSendMsg=unSendMsg;
			
			Intent intent=getIntent();
			intent.putExtra("WBSession", wbSession);
			setResult(RESULT_OK, intent);
		}
		finish();
	}

}
