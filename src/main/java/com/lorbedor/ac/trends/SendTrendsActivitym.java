/*
 * Builds one compose screen that sends a new post, a forward, a reply to a post or a reply to a
 * task, chosen by the "type" extra read in onCreate. The user gathers text, up to six attached
 * images, @user and @group mentions and #tags#. Pressing send runs checkContent, may detour
 * through SelectAreaActivitym to pick a visibility, and then calls send(). send() rewrites mention
 * text into server markers and hands the message to SendTask, which posts it in the background to
 * an endpoint chosen by type and by whether images are attached. formFileList and bitmap_avstars
 * are parallel lists indexed by image slot. userIdAndTag, userIdAndSpan and groupTagAndId keep the
 * mention text in the editor matched to ids.
 */
package com.lorbedor.ac.trends;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.BottomMenu;
import com.lorbedor.model.FormFile;
import com.lorbedor.model.json.Common_User;
import com.lorbedor.model.json.Group;
import com.lorbedor.model.json.Post;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.FaceManager;
import com.lorbedor.util.HashUtil;
import com.lorbedor.util.HttpUtil;
import com.lorbedor.util.ImageFile;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.MapCopyUtil;
import com.lorbedor.util.PrefUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.util.UriFileResolver;
import com.lorbedor.view.gifview.MyEditTextEx;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 转发、评论、发布新微博，图片微博，问答微博
 **/
public class SendTrendsActivitym extends BaseActivity {
	public final static int RequestCode_ContentResolver = 0;
	public final static int ReqeustCode_PhotoImage = 1;
	public final static int RequestCode_AddUser = 2;
	public final static int RequestCode_AddGroup = 3;
	/**
	 * Request codes sent with startActivityForResult and matched again in onActivityResult; the
	 * picker results 741 and 742 use literal codes instead of these constants.
	 */
	public final static int Requestcode_SelectShared = 4;// 选择发布区域
	public final static int RequestCode_Tag = 5;// 标签
	public final static int RequestCode_At = 9;// @
	public final static int RequestCode_AtAll = 10;//@任务全体成员
	/** 选择多张图片 */
	public final static int REQUESTCODE_MULTISELECT_IMG = 6;

	/***** 发布的类型 *****/
	/** 转发 */
	public final static int TYPE_FORWARD_TRENDS = 0;
	/** 发布新动态 */
	public final static int TYPE_NEW_TRENDS = -1;
	/** 刚创建的群组有id*/
	public final static int TYPE_NEW_TRENDS_HAVEGROUP = 5;
	/** 发布新问答 **/
	public final static int TYPE_QUESTION_TRENDS = 1;
	/** 发布图片动态 */
	public final static int TYPE_PICTURE_TRENDS = 2;
	public final static int TYPE_REPLY_TRENDS = 3;
	/** 回复任务 */
	public final static int TYPE_REPLY_TASK = 4;
	
	public final static int TYPE_NEW_TRENDS_VOTE = 6;
	/**
	 * Static, so every instance and the inner SendTask read the same value; onCreate overwrites it
	 * and send() may change it from TYPE_NEW_TRENDS to TYPE_PICTURE_TRENDS.
	 */
	public static int type = TYPE_NEW_TRENDS;
	/** 存放的key */
	protected String contentKey;
	/** 转发、评论某条的id */
	protected String p_id;
	/** 转发、评论某条的信息 */
	protected Post post;
	/**
	 * Reply target id; it is put into the request as "r_id" only when it is non-empty.
	 */
	protected String r_id;
	private final static String TAG = "SendTrendsActivitym";
	protected ConcurrentHashMap<String, String> userIdAndTag = new ConcurrentHashMap<String, String>();
	/**
	 * Maps user id to the span wrapped around that user's mention, so a later At result can find
	 * and delete the mention when the user is deselected.
	 */
	protected ConcurrentHashMap<String, UserSpan> userIdAndSpan = new ConcurrentHashMap<String, UserSpan>();
	protected ConcurrentHashMap<String, String> groupTagAndId = new ConcurrentHashMap<String, String>();
	/**
	 * The pics and delepics lists each hold exactly six views, and refreashPic loops up to this
	 * bound, so both must change together with it.
	 */
	public final static int maxPicCount = 6;// 动态上传图片数量6
	/**
	 * Thumbnail i belongs to upload file i in formFileList; removePic and recycle rely on the two
	 * lists staying aligned.
	 */
	public final List<Bitmap> bitmap_avstars = new ArrayList<Bitmap>(maxPicCount);
	protected MyEditTextEx editText_Content;
	protected final List<FormFile> formFileList = new ArrayList<FormFile>(maxPicCount);
	protected boolean isMultiChoicePic = true;
	/**
	 * Tracks the face panel; the face button, a click on the editor and the back key all toggle or
	 * clear it together with faceLL visibility.
	 */
	boolean isFaceShow = false;
	boolean isPicShow = false;

	LinearLayout faceLL;
	FaceAdapter fgvAdapter;
	GridView gridView;
	LinearLayout picLL;
	ImageView listview_message_pic_1;
	ImageView listview_message_pic_2;
	ImageView listview_message_pic_3;
	ImageView listview_message_pic_4;
	ImageView listview_message_pic_5;
	ImageView listview_message_pic_6;
	public List<ImageView> pics = new ArrayList<ImageView>();
	public List<ImageView> delepics = new ArrayList<ImageView>();

	protected View sendTrends_ScrollView;
	protected String shared_type;
	protected String g_id;
	protected String g_name;

	InputMethodManager mInputMethodManager;

	protected boolean isAt = false;

	AdapterView.OnItemClickListener gridViewFaceClick = new FaceItemClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_layout_sendtrends);
		Intent i = getIntent();
		// The type has to be known before initView, which sets the title and shows or hides
		// controls from it.
		type = i.getIntExtra("type", TYPE_NEW_TRENDS);

		if (type == TYPE_FORWARD_TRENDS) {// 转发
			p_id = i.getStringExtra("p_id");
			post = (Post) i.getSerializableExtra("post");
		} else if (type == TYPE_REPLY_TRENDS || type == TYPE_REPLY_TASK) {// 评论
			// 传来的参数p_id是进行转发或者评论或的动态id
			p_id = i.getStringExtra("p_id");
			r_id = i.getStringExtra("r_id");
		} else if (type == TYPE_NEW_TRENDS_HAVEGROUP) {
			g_id = i.getStringExtra("g_id");
			g_name = i.getStringExtra("g_name");
		}
		// The draft key combines class name, account id and type, so each account keeps a separate
		// draft per kind of post; it is cleared after a successful send or when leaving with blank
		// text.
		contentKey = HashUtil.hash(getClass().getName() + "_" + AccountManager.getInstance().getAccountId() + "_" + type);
		initView();
		// Runs after initView because it writes into editText_Content and the image slots that
		// initView binds.
		isActionSend(i);
		mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

	}

	/**
	 * Handles share intents. A single shared image goes to addPic, and shared plain text replaces
	 * whatever draft initView loaded. For multiple images, each URI is queried for its MediaStore
	 * DATA path; a URI that yields no row is skipped, so paths may be shorter than the URI list.
	 */
	protected void isActionSend(Intent intent) {
		String action = intent.getAction();
		String type = intent.getType();

		if (Intent.ACTION_SEND.equals(intent.getAction())) {
			if (type.startsWith("image/")) {
				Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
				ImageFile imageFile = UriFileResolver.fromUri(imageUri, context);
				if (imageFile != null) {
					addPic(imageFile);
				}

			} else if (type.equals("text/plain")) {
				editText_Content.setText(intent.getStringExtra(Intent.EXTRA_TEXT));
			}
		} else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type.startsWith("image/")) {
			ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);

			List<String> paths = new ArrayList<String>();

			for (Uri uri : imageUris) {
				// The cursor is closed whether or not it returned a row.
				Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					paths.add(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
				}
				if (cursor != null) {
					cursor.close();
				}
			}
			addMultiPic(paths);
		}
	}

	protected void initView() {

		((ImageView) findViewById(R.id.leftButtonIV)).setOnClickListener(this);
		findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
		findViewById(R.id.rightButtonTV).setVisibility(View.VISIBLE);
		findViewById(R.id.rightButtonTV).setOnClickListener(this);
		TextView titleTV = (TextView) findViewById(R.id.titleTV);
		// Stays empty for types with no branch here, such as the vote type.
		String titleStr = "";
		if (type == TYPE_FORWARD_TRENDS) {
			titleStr = ResourceUtil.getString(context, R.string.zhuanfa);
		} else if (type == TYPE_NEW_TRENDS) {
			titleStr = ResourceUtil.getString(context, R.string.dongtaifabu);
		} else if(type == TYPE_NEW_TRENDS_HAVEGROUP){
			titleStr = g_name;
		}else if (type == TYPE_PICTURE_TRENDS) {
			titleStr = ResourceUtil.getString(context, R.string.tupiandongtaifabu);
		} else if (type == TYPE_QUESTION_TRENDS) {
			titleStr = ResourceUtil.getString(context, R.string.wendadongtaifabu);
		} else if (type == TYPE_REPLY_TRENDS) {
			titleStr = ResourceUtil.getString(context, R.string.huifu);
		} else if (type == TYPE_REPLY_TASK) {
			titleStr = ResourceUtil.getString(context, R.string.huifu);
			findViewById(R.id.sendTrends_ll_Tag).setVisibility(View.GONE);
		}
		titleTV.setText(titleStr);

		editText_Content = (MyEditTextEx) findViewById(R.id.sendTrends_ContentEditText);
		editText_Content.setOnClickListener(this);

		// A saved draft wins; the "msg" extra is used only when no draft was stored under
		// contentKey.
		editText_Content.setText(PrefUtil.getString(contentKey, context));
		if (editText_Content.length() == 0)
			editText_Content.setText(getIntent().getStringExtra(("msg")));
		// Puts the cursor at the end so later mention and tag inserts land after the existing
		// text.
		editText_Content.setSelection(editText_Content.length());
		editText_Content.setOnKeyListener(new EditKeyListener(this));
		editText_Content.addTextChangedListener(new ContentTextWatcher(this));
		editText_Content.setOnTouchListener(new EditTouchListener(this));

		sendTrends_ScrollView = findViewById(R.id.sendTrends_ScrollView);
		sendTrends_ScrollView.setOnClickListener(this);
		sendTrends_ScrollView.setOnTouchListener(new ScrollTouchListener(this));

		View view = findViewById(R.id.sendTrends_ll_Pic);
		view.setOnClickListener(this);
		// 问答没有图片
		if (type == TYPE_QUESTION_TRENDS)
			view.setVisibility(View.GONE);

		// 替换@别人,群组,区域
		view = findViewById(R.id.sendTrends_ll_At);
		view.setOnClickListener(this);

		// #标签#
		view = findViewById(R.id.sendTrends_ll_Tag);
		view.setOnClickListener(this);

		// Hidden unless the type is a forward or a post reply. Its checked state later decides
		// whether the area picker opens and whether withComment or isReshared is sent.
		CheckBox sendTrends_isSendOther = (CheckBox) findViewById(R.id.sendTrends_isSendOther);
		sendTrends_isSendOther.setVisibility(View.GONE);
		if (type == TYPE_FORWARD_TRENDS || type == TYPE_REPLY_TRENDS) {
			sendTrends_isSendOther.setVisibility(View.VISIBLE);
			if (type == TYPE_FORWARD_TRENDS)
				sendTrends_isSendOther.setText(ResourceUtil.getString(context, R.string.tongshihuifugaitiaodongtai));
		}

		// A forward shows the source post as a one-row list built from the Post extra.
		if (type == TYPE_FORWARD_TRENDS) {
			ListView sendTrends_source_lv = (ListView) findViewById(R.id.sendTrends_source_lv);
			sendTrends_source_lv.setVisibility(View.VISIBLE);
			final List<Post> posts = new ArrayList<Post>();
			posts.add(post);
			SourcePostAdapter sourcePostAdapter = new SourcePostAdapter(this, posts, sendTrends_source_lv);
			sendTrends_source_lv.setAdapter(sourcePostAdapter);
		}

		findViewById(R.id.listview_ll_face).setOnClickListener(this);
		faceLL = (LinearLayout) findViewById(R.id.listview_message_face_ll);

		fgvAdapter = new FaceAdapter(this, FaceManager.faces);

		gridView = (GridView) findViewById(R.id.gridView);

		gridView.setAdapter(fgvAdapter);
		gridView.setOnItemClickListener(gridViewFaceClick);

		picLL = (LinearLayout) findViewById(R.id.listview_message_pic_ll);
		listview_message_pic_1 = (ImageView) findViewById(R.id.listview_message_pic_1);
		listview_message_pic_2 = (ImageView) findViewById(R.id.listview_message_pic_2);
		listview_message_pic_3 = (ImageView) findViewById(R.id.listview_message_pic_3);
		listview_message_pic_4 = (ImageView) findViewById(R.id.listview_message_pic_4);
		listview_message_pic_5 = (ImageView) findViewById(R.id.listview_message_pic_5);
		listview_message_pic_6 = (ImageView) findViewById(R.id.listview_message_pic_6);
		// At first only slot 1 is visible and clickable; refreashPic rebinds every slot once
		// images exist.
		listview_message_pic_1.setOnClickListener(this);
		listview_message_pic_2.setVisibility(View.GONE);
		listview_message_pic_3.setVisibility(View.GONE);
		listview_message_pic_4.setVisibility(View.GONE);
		listview_message_pic_5.setVisibility(View.GONE);
		listview_message_pic_6.setVisibility(View.GONE);
		// List position is the slot index that refreashPic stores as the view tag, so the add
		// order must match the layout order.
		pics.add(listview_message_pic_1);
		pics.add(listview_message_pic_2);
		pics.add(listview_message_pic_3);
		pics.add(listview_message_pic_4);
		pics.add(listview_message_pic_5);
		pics.add(listview_message_pic_6);

		ImageView listview_message_delepic_1 = (ImageView) findViewById(R.id.listview_message_delepic_1);
		ImageView listview_message_delepic_2 = (ImageView) findViewById(R.id.listview_message_delepic_2);
		ImageView listview_message_delepic_3 = (ImageView) findViewById(R.id.listview_message_delepic_3);
		ImageView listview_message_delepic_4 = (ImageView) findViewById(R.id.listview_message_delepic_4);
		ImageView listview_message_delepic_5 = (ImageView) findViewById(R.id.listview_message_delepic_5);
		ImageView listview_message_delepic_6 = (ImageView) findViewById(R.id.listview_message_delepic_6);
		listview_message_delepic_1.setVisibility(View.GONE);
		listview_message_delepic_2.setVisibility(View.GONE);
		listview_message_delepic_3.setVisibility(View.GONE);
		listview_message_delepic_4.setVisibility(View.GONE);
		listview_message_delepic_5.setVisibility(View.GONE);
		listview_message_delepic_6.setVisibility(View.GONE);
		delepics.add(listview_message_delepic_1);
		delepics.add(listview_message_delepic_2);
		delepics.add(listview_message_delepic_3);
		delepics.add(listview_message_delepic_4);
		delepics.add(listview_message_delepic_5);
		delepics.add(listview_message_delepic_6);

	}

	/**
	 * Called by the face grid listener to insert the chosen face id at the editor.
	 */
	protected void doActionFace(String id) {
		editText_Content.insertFace(id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.leftButtonIV:
				confirmLeave();
				break;
			// A post reply with the visible box checked goes through area selection first. A task
			// reply never shows the box, so it sends directly. A group-created post with g_id
			// sends at once using the group as shared_type. All other types, forwards included,
			// always pick an area, and the result handler then calls send().
			case R.id.rightButtonTV:
				if (checkContent()) {
					if (type == TYPE_REPLY_TASK || type == TYPE_REPLY_TRENDS) {
						CheckBox ckb = (CheckBox) findViewById(R.id.sendTrends_isSendOther);
						// 如果有转发查询哪些群组
						if (ckb.getVisibility() == View.VISIBLE && ckb.isChecked()) {
							Intent intent = new Intent();
							intent.setClass(SendTrendsActivitym.this, SelectAreaActivitym.class);
							startActivityForResult(intent, Requestcode_SelectShared);
						} else {// 不然直接提交
							send();
						}
					} else if(type == TYPE_NEW_TRENDS_HAVEGROUP){
						// 刚创建的群组直接进行发送
						if(!TextUtils.isEmpty(g_id)){
							shared_type = g_id;
							send();
						}else{
							Intent intent = new Intent();
							intent.setClass(SendTrendsActivitym.this, SelectAreaActivitym.class);
							startActivityForResult(intent, Requestcode_SelectShared);
						}
					} else {
						Intent intent = new Intent();
						intent.setClass(SendTrendsActivitym.this, SelectAreaActivitym.class);
						startActivityForResult(intent, Requestcode_SelectShared);
					}
				}
				break;
			case R.id.sendTrends_ContentEditText:
				if (isFaceShow) {
					isFaceShow = false;
					faceLL.setVisibility(View.GONE);
				}
				break;
			case R.id.sendTrends_ll_Pic:
				selectPic();
				break;

			case R.id.listview_message_pic_1:

				selectPic();
				break;
			case R.id.sendTrends_ll_At:
				// Passes the ids already mentioned so the picker can show them; the at-all option
				// is offered only for task replies. The result comes back under RequestCode_At.
				Intent intent = new Intent(SendTrendsActivitym.this, AtActivity.class);
				intent.putExtra("type", 0);
				if (userIdAndTag.size() > 0) {
					intent.putExtra("alreadyAtUser", new ArrayList<String>(userIdAndTag.keySet()));
				}
				if (type == TYPE_REPLY_TASK) {
					intent.putExtra("hasAtAll", true);
				}
				startActivityForResult(intent, RequestCode_At);
				break;
			case R.id.sendTrends_ll_Tag:
				Intent intentTag = new Intent(context, TagListActivity.class);
				startActivityForResult(intentTag, RequestCode_Tag);
				break;
			// Opening the face panel also hides the soft keyboard so the two don't overlap.
			case R.id.listview_ll_face:
				if (isFaceShow) {
					isFaceShow = false;
					faceLL.setVisibility(View.GONE);
				} else {
					isFaceShow = true;
					faceLL.setVisibility(View.VISIBLE);
					mInputMethodManager.hideSoftInputFromWindow(faceLL.getWindowToken(), 0);
				}
				break;
		}
	}

	/**
	 * A picture post needs at least one image. Otherwise trimmed text or an image is enough, so "
	 * " with no images is rejected while "   " with one image passes.
	 */
	protected boolean checkContent() {
		boolean b = false;
		if (type == TYPE_PICTURE_TRENDS && formFileList.size() == 0) {
			Toast.makeText(this, ResourceUtil.getString(context, R.string.qingtianjiatupianranhouzaitijiao), Toast.LENGTH_LONG).show();
			return false;
		}
		String s_temp = editText_Content.getText().toString().trim();
		if (TextUtils.isEmpty(s_temp) && formFileList.size() == 0) {
			DialogUtil.showToast(this, ResourceUtil.getString(context, R.string.fasongneirongbunengweikong));
		} else {
			b = true;
		}
		return b;
	}

	/**
	 * The vote type skips the count limit. The first menu entry is a title row (last flag false),
	 * and PicMenuListener receives the same list to map the tapped entry.
	 */
	protected void selectPic() {
		try {
			if (formFileList.size() >= maxPicCount && type != TYPE_NEW_TRENDS_VOTE) {
				DialogUtil.showToast(context, String.format(ResourceUtil.getString(context, R.string.zuiduozhinengxuanzei_placeholder_zhang), maxPicCount));
				return;
			}
			List<BottomMenu> menus = new ArrayList<BottomMenu>();
			menus.add(new BottomMenu(R.string.shangchuantupian, R.color.standard_text_color, 20, false));
			menus.add(new BottomMenu(R.string.congbenjitupian, 0, 18, true));
			menus.add(new BottomMenu(R.string.congbenjishexiangtou, 0, 18, true));
			DialogUtil.showBottomMenu(context,menus, true, new PicMenuListener(this,menus));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * For task replies the at-all entry is added first, which shifts every later entry down by
	 * one; AtMenuListener gets the list to resolve the choice.
	 */
	protected void selectAt() {
		List<BottomMenu> menus = new ArrayList<BottomMenu>();
		if (type == TYPE_REPLY_TASK) {
			menus.add(new BottomMenu(R.string.atquantichengyuan, 0, 18, true));
		}
		menus.add(new BottomMenu(R.string.atchengyuan, 0, 18, true));
		menus.add(new BottomMenu(R.string.atqunzu, 0, 18, true));
		menus.add(new BottomMenu(R.string.atshuru, 0, 18, true));
		DialogUtil.showBottomMenu(context,menus, new AtMenuListener(this,menus));
	}

	/**
	 * Repeats the content checks because it is also reached from the area-picker result, after
	 * checkContent ran earlier.
	 */
	protected void send() {
		if (type == TYPE_PICTURE_TRENDS && formFileList.size() == 0) {
			Toast.makeText(this, ResourceUtil.getString(context, R.string.qingtianjiatupianranhouzaitijiao), Toast.LENGTH_LONG).show();
			return;
		}
		String content = editText_Content.getText() + "";
		// 图片微博可以不输入内容
		if (TextUtils.isEmpty(content) && formFileList.size() == 0) {
			DialogUtil.showToast(this, ResourceUtil.getString(context, R.string.fasongneirongbunengweikong));
			return;
		} else if (TextUtils.isEmpty(content) && formFileList.size() > 0) {
			// Text that is empty but has images gets a string resource as the message; the text
			// here is not trimmed, unlike in checkContent.
			content = ResourceUtil.getString(context, R.string.tupian);
		}
		// Separates a closing # or $ from a following mention, so "#work#@Ann " becomes "#work#
		// @Ann ", including across a line break.
		content = content.replace("#@", "# @");
		content = content.replace("$@", "$ @");
		content = content.replace("#\n@", "#\n @");
		content = content.replace("$\n@", "$\n @");
		// For example, with {"42": "@Ann "} the text "hi @Ann ok" becomes "hi ###42### ok";
		// String.replace changes every occurrence.
		for (String at_tag : userIdAndTag.keySet()) {
			content = content.replace(userIdAndTag.get(at_tag), "###" + at_tag + "### ");
		}

		for (String tag : groupTagAndId.keySet()) {
			content = content.replace(tag, "$$$" + groupTagAndId.get(tag) + "$$$ ");
		}
		// The task at-all mention is sent as a fixed token in place of its text.
		if(content.contains("@任务全体成员")){
			content = content.replace("@任务全体成员", "user:taskAtUserAll");
		}
		// A new post with images is switched to the picture type so SendTask's upload branch adds
		// is_center; both branches then start the same task.
		if (type == TYPE_NEW_TRENDS && formFileList.size() > 0) {
			type = TYPE_PICTURE_TRENDS;
			String postMsg = content;
			new SendTask().execute(new String[] { postMsg });
		} else {
			String postMsg = content;
			new SendTask().execute(new String[] { postMsg });
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == REQUESTCODE_MULTISELECT_IMG) {
			if (resultCode == RESULT_OK) {
				addMultiPic(data.getStringArrayListExtra("result"));
			}

		} else if (requestCode == 741) {
			if (resultCode == RESULT_OK) {

				ImageFile imageFile = UriFileResolver.fromPickResult(data, context);
				if (imageFile != null) {
					addPic(imageFile);
				}

			}
		} else if (requestCode == 742) {
			if (resultCode == RESULT_OK) {
				// The temp name starts with the current image count, giving "2cameraTemp.jpg" when
				// two images are already attached, so captures don't reuse one file.
				ImageFile imageFile = UriFileResolver.fromCameraResult(data, context, formFileList.size() + "cameraTemp.jpg");
				if (imageFile != null) {
					addPic(imageFile);
				}

			}

		} else if (requestCode == RequestCode_At && resultCode == RESULT_OK) {
			// An "add" value of 3 makes the switch below insert the task at-all mention.
			int addTo = data.getIntExtra("add", 0);
			ArrayList<Common_User> to = null;
			if (data.hasExtra("users")) {
				to = (ArrayList<Common_User>) data.getSerializableExtra("users");
				LogUtil.verbose("????" + to.size());
				// Takes a copy of the previous selection before userIdAndTag is rebuilt from the
				// returned users, so the two can be diffed below.
				ConcurrentHashMap<String, String> map = new ConcurrentHashMap<String, String>();
				for (String userId : userIdAndTag.keySet()) {
					map.put(userId, userIdAndTag.get(userId));
				}
				userIdAndTag.clear();
				for (Common_User u : to) {
					userIdAndTag.put(u.getId(), "@" + u.getName() + " ");
				}

				Editable text = editText_Content.getEditableText();
				// The spans are only logged; nothing here changes them.
				ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
				for (ForegroundColorSpan span : spans) {
					LogUtil.print(TAG, "span--->" + span.toString());
				}

				@SuppressWarnings("unchecked")
				ConcurrentHashMap<String, String> deleteMap = (ConcurrentHashMap<String, String>) MapCopyUtil.difference(map, userIdAndTag,
						ConcurrentHashMap.class);
				// Users present before but missing now are removed. Spanned.getSpanStart returns
				// -1 for a span no longer attached, so mention text the user already erased is
				// skipped.
				for (String userId : deleteMap.keySet()) {
					int start = text.getSpanStart(userIdAndSpan.get(userId).span());
					int end = text.getSpanEnd(userIdAndSpan.get(userId).span());
					if (start >= 0 && end >= 0) {
						text.delete(start, end);
					}
					userIdAndSpan.remove(userId);
				}

				// Users new in this result get a colored mention at the cursor, or appended when
				// the cursor is at or past the end. A space is put first when the preceding
				// character is # or $; for example "#a#" with the cursor at the end becomes "#a#
				// @Ann ".
				@SuppressWarnings("unchecked")
				ConcurrentHashMap<String, String> addMap = (ConcurrentHashMap<String, String>) MapCopyUtil.difference(
						userIdAndTag, map, ConcurrentHashMap.class);
				for (String userId : addMap.keySet()) {
					String at = addMap.get(userId);
					SpannableString s = new SpannableString(at);
					ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.text_blue));
					s.setSpan(span, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					String pre = "";
					int start = editText_Content.getSelectionStart();
					if (start >= 0 && start < text.length()) {
						if (start > 0 && (text.charAt(start - 1) == '#' || text.charAt(start - 1) == '$')) {
							pre = " ";
						}
					} else {
						if (editText_Content.getText().toString().endsWith("#") || editText_Content.getText().toString().endsWith("$")) {
							pre = " ";
						}
					}
					if (start >= 0 && start < text.length()) {
						text.insert(start, pre);
						text.insert(start + pre.length(), s);
					} else {
						text.append(pre);
						text.append(s);
					}
					UserSpan userSpan = new UserSpan(at, span);
					userIdAndSpan.put(userId, userSpan);
				}

			}
			// Groups are inserted every time they are returned, even if already in the text; the
			// id map keeps the first entry for a given "@name " text.
			if (data.hasExtra("groups")) {
				List<Group> groups = (List<Group>) data.getSerializableExtra("groups");
				for (Group group : groups) {
					String id = group.getId();
					String at = "@" + group.getName() + " ";
					SpannableString s = new SpannableString(at);
					ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.text_blue));
					s.setSpan(span, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					int start = editText_Content.getSelectionStart();
					Editable text = editText_Content.getEditableText();
					if (start >= 0 && start < text.length()) {
						text.insert(start, s);
					} else {
						text.append(s);
					}

					if (!groupTagAndId.containsKey(at)) {
						groupTagAndId.put(at, id);
					}
				}
			}
			// Inserts the at-all text only once, detected by searching the editor text, and sets
			// the global AccountManager flag that onStop resets.
			switch (addTo) {
				case 3:
					if (editText_Content.getText().toString().indexOf("@任务全体成员") == -1) {
						String at = "@任务全体成员 ";
						SpannableString s = new SpannableString(at);
						ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.text_blue));
						s.setSpan(span, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						int start = editText_Content.getSelectionStart();
						Editable text = editText_Content.getEditableText();
						if (start >= 0 && start < text.length()) {
							text.insert(start, s);
						} else {
							text.append(s);
						}
						AccountManager.atAllTaskMembers = true;
					} else {
						DialogUtil.showToast(getApplicationContext(), R.string.yijingatquanbuchengyuan);
					}
					break;
			}

		} else if (requestCode == Requestcode_SelectShared) {
			// shared_type is taken from the result when data is present, and send() runs on any
			// RESULT_OK.
			if (resultCode == RESULT_OK) {
				if (data != null) {// 转发有选择
					shared_type = data.getStringExtra("shared_type");
				}
				send();
			}

		} else if (requestCode == RequestCode_Tag) {
			// Wraps the returned tag in # and colors it with the parsed color before inserting it
			// at the cursor or appending it.
			try {
				String tag = "#" + data.getStringExtra("tag") + "#";
				SpannableString span = new SpannableString(tag);
				int color = Color.parseColor("#3696f8");
				ForegroundColorSpan spanSpan = new ForegroundColorSpan(color);
				span.setSpan(spanSpan, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				int start = editText_Content.getSelectionStart();
				if (start >= 0 && start < editText_Content.length()) {
					editText_Content.getEditableText().insert(start, span);
				} else {
					editText_Content.append(span);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Every request code, handled or not, is passed on to BaseActivity.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 添加一张图片
	 */
	protected void addPic(ImageFile imageFile) {
		// Shows a cancellable progress dialog and passes AddPicTask the slot the new image will
		// take, which equals the current count, together with the dialog.
		final ProgressDialog d = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.processing));
		d.setCancelable(true);
		d.setCanceledOnTouchOutside(false);
		d.show();
		int picIndex = formFileList.size();
		executorService.execute(new AddPicTask(SendTrendsActivitym.this,imageFile, picIndex, d));
	}

	/**
	 * Same as addPic, with the first free slot index for a whole list of file paths.
	 */
	protected void addMultiPic(List<String> paths) {
		final ProgressDialog d = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.processing));
		d.setCancelable(true);
		d.setCanceledOnTouchOutside(false);
		d.show();
		final int picIndex = formFileList.size();
		executorService.execute(new AddMultiPicTask(SendTrendsActivitym.this,paths,picIndex,d));
	}

	/**
	 * Removes from both parallel lists at the same index, then redraws so the following images
	 * shift down one slot.
	 */
	protected void removePic(int index) {
		formFileList.remove(index);
		bitmap_avstars.remove(index);
		refreashPic();
	}

	/**
	 * 刷新图片
	 */
	protected void refreashPic() {
		if (bitmap_avstars.size() == 0) {
			picLL.setVisibility(View.GONE);
		} else {
			picLL.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < maxPicCount; i++) {
			ImageView delePic = delepics.get(i);
			ImageView pic = pics.get(i);
			if (i < bitmap_avstars.size()) {
				pic.setVisibility(View.VISIBLE);
				pic.setImageBitmap(bitmap_avstars.get(i));
				pic.setTag(i);
				pic.setOnClickListener(new PicClickListener(this));
				delePic.setTag(i);
				delePic.setVisibility(View.VISIBLE);
				delePic.setOnClickListener(new DeletePicClickListener(this));
			} else {
				delePic.setVisibility(View.GONE);
				if (i == bitmap_avstars.size()) {
					pic.setVisibility(View.VISIBLE);
					pic.setImageResource(R.drawable.pic_add);
					pic.setTag(-1);
					pic.setOnClickListener(new AddPicClickListener(this));
				} else {
					pic.setVisibility(View.INVISIBLE);
				}

			}
		}
	}

	/**
	 * Menu with a title row and one delete entry; DeletePicMenuListener receives the slot index to
	 * remove.
	 */
	protected void deletePic(final int index) {
		try {
			List<BottomMenu> menus = new ArrayList<BottomMenu>();
			menus.add(new BottomMenu(R.string.tupiancaozuo, R.color.standard_text_color, 20, false));
			menus.add(new BottomMenu(R.string.shanchugaitupian, 0, 18, true));
			DialogUtil.showBottomMenu(context,menus, true, new DeletePicMenuListener(this,menus,index));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	class SendTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			// params carries the already rewritten message at index 0, as built in send().
			return postContent((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onSendResult((String) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Skips creating the dialog if the task was cancelled before starting.
			if (isCancelled())
				return;
			progressDialog = DialogUtil.createProgressDialog(SendTrendsActivitym.this, ResourceUtil.getString(context, R.string.zhengzaifasongqingshaohou));
			progressDialog.show();
		}

		/**
		 * Runs on the background thread and returns the raw server reply or null. Without images,
		 * it form-posts through HttpUtil.post. With images, it uploads multipart data with
		 * access_token, using uploadSsl when the upload URL starts with "https". The message is
		 * URL-encoded for p_msg and for form-posted post replies, but sent as-is for task replies
		 * and for uploaded replies.
		 */
		protected String postContent(String... params) {
			String s = null;
			if (formFileList.size() == 0) {
				if (type == TYPE_FORWARD_TRENDS) {
					Map<String, String> parms = new ConcurrentHashMap<String, String>();
					setS_TYPE(parms);
					parms.put("p_msg", URLEncoder.encode(params[0]));
					parms.put("re_p_id", p_id);
					CheckBox checkBoxReply = (CheckBox) findViewById(R.id.sendTrends_isSendOther);
					if (checkBoxReply.getVisibility() == View.VISIBLE && checkBoxReply.isChecked())
						parms.put("withComment", "1");
					String url = ResourceUtil.buildUrl("/post/repost", (Map) null);
					s = HttpUtil.post(url, parms, null, null);
					LogUtil.debug("转发__url_" + url + "__" + s);
				} else if (type == TYPE_REPLY_TRENDS) {
					Map<String, String> parames = new ConcurrentHashMap<String, String>();
					parames.put("r_msg", URLEncoder.encode(params[0]));
					parames.put("p_id", p_id);
					CheckBox checkBoxReply = (CheckBox) findViewById(R.id.sendTrends_isSendOther);
					if (checkBoxReply.getVisibility() == View.VISIBLE && checkBoxReply.isChecked()) {
						parames.put("isReshared", "1");
						// Visibility fields are added only when the reply is also reshared.
						setS_TYPE(parames);
					}
					if (!TextUtils.isEmpty(r_id)) {
						parames.put("r_id", r_id);
					}
					String url = ResourceUtil.buildUrl("/post/add_replyment", (Map) null);
					s = HttpUtil.post(url, parames, null, null);
					LogUtil.debug("回复__" + s);
				} else if (type == TYPE_REPLY_TASK) {
					Map<String, String> parames = new ConcurrentHashMap<String, String>();
					LogUtil.verbose("任务讨论内容：" + params[0]);
					parames.put("r_msg", params[0]);
					parames.put("t_id", p_id);
					if (!TextUtils.isEmpty(r_id)) {
						parames.put("r_id", r_id);
					}
					String url = ResourceUtil.buildUrl("/task/addreply", (Map) null);
					s = HttpUtil.post(url, parames, null, null);
					LogUtil.verbose("任务讨论参数：" + parames.toString());
					LogUtil.debug("回复任务，无图片_" + s + "___" + p_id + "___" + r_id + "__");
				} else if (type != TYPE_NEW_TRENDS && type != TYPE_NEW_TRENDS_HAVEGROUP) {
					// Questions post to the same update endpoint as new posts but with p_type "4".
					if (type == TYPE_QUESTION_TRENDS) {
						Map<String, String> hashMap = new ConcurrentHashMap<String, String>();
						setS_TYPE(hashMap);
						hashMap.put("p_msg", URLEncoder.encode(params[0]));
						hashMap.put("p_type", "4");
						String url = ResourceUtil.buildUrl("/post/update", (Map) null);
						s = HttpUtil.post(url, hashMap, null, null);
						LogUtil.debug("问答__" + s);
					} else if(type == TYPE_NEW_TRENDS_VOTE){
						// Vote sending is left to sendVoteBackground, which returns null in this
						// class.
						s = sendVoteBackground(params);
					}
				} else {
					// New posts and group-created posts without images go to /post/update with the
					// visibility from setS_TYPE.
					Map<String, String> hashMap = new ConcurrentHashMap<String, String>();
					setS_TYPE(hashMap);
					hashMap.put("p_msg", URLEncoder.encode(params[0]));
					String url = ResourceUtil.buildUrl("/post/update", (Map) null);
					s = HttpUtil.post(url, hashMap, null, null);
					LogUtil.info("新建__" + url + "___" + params[0] + "___" + s);
				}
			} else {
				long t = System.currentTimeMillis();
				if (type == TYPE_REPLY_TRENDS) {
					Map<String, String> parames = new ConcurrentHashMap<String, String>();
					parames.put("access_token", appli.getAccessToken());
					parames.put("r_msg", params[0]);
					parames.put("p_id", p_id);
					CheckBox checkBoxReply = (CheckBox) findViewById(R.id.sendTrends_isSendOther);
					if (checkBoxReply.getVisibility() == View.VISIBLE && checkBoxReply.isChecked()) {
						parames.put("isReshared", "1");
						setS_TYPE(parames);
					}
					if (!TextUtils.isEmpty(r_id)) {
						parames.put("r_id", r_id);
					}
					parames.put("f_type", "picture");
					// Form names follow slot order: with three files they are "p_img", "p_img1"
					// and "p_img2".
					FormFile[] files = formFileList.toArray(new FormFile[0]);
					for (int i = 0; i < files.length; i++) {
						if (i == 0)
							files[i].setFormname("p_img");
						else
							files[i].setFormname("p_img" + i);
					}

					String url = ResourceUtil.buildUploadUrl("/post/add_replyment");
					if (url.startsWith("https")) {// 使用ssl连接
						s = HttpUtil.uploadSsl(url, parames, files);
					} else {
						s = HttpUtil.upload(url, parames, files);
					}
					LogUtil.debug("回复动态__上传图片的结果___" + s);
				} else if (type == TYPE_REPLY_TASK) {
					Map<String, String> parames = new ConcurrentHashMap<String, String>();
					parames.put("access_token", appli.getAccessToken());
					parames.put("r_msg", params[0]);
					parames.put("t_id", p_id);
					if (!TextUtils.isEmpty(r_id)) {
						parames.put("r_id", r_id);
					}
					FormFile[] files = formFileList.toArray(new FormFile[0]);
					// Task reply images use the "r_img" prefix with the same numbering.
					for (int i = 0; i < files.length; i++) {
						if (i == 0)
							files[i].setFormname("r_img");
						else
							files[i].setFormname("r_img" + i);
					}

					String url = ResourceUtil.buildUploadUrl("/task/addreply");
					if (url.startsWith("https")) {// 使用ssl连接
						s = HttpUtil.uploadSsl(url, parames, files);
					} else {
						s = HttpUtil.upload(url, parames, files);
					}
					LogUtil.debug("上传图片的结果___" + s);
				} else if (type == TYPE_FORWARD_TRENDS) {

					Map<String, String> parames = new ConcurrentHashMap<String, String>();
					parames.put("access_token", appli.getAccessToken());

					setS_TYPE(parames);

					parames.put("p_msg", URLEncoder.encode(params[0]));
					parames.put("re_p_id", p_id);
					CheckBox checkBoxReply = (CheckBox) findViewById(R.id.sendTrends_isSendOther);
					if (checkBoxReply.getVisibility() == View.VISIBLE && checkBoxReply.isChecked())
						parames.put("withComment", "1");
					FormFile[] files = formFileList.toArray(new FormFile[0]);
					for (int i = 0; i < files.length; i++) {
						if (i == 0)
							files[i].setFormname("p_img");
						else
							files[i].setFormname("p_img" + i);
					}
					String url = ResourceUtil.buildUploadUrl("/post/repost");
					if (url.startsWith("https")) {// 使用ssl连接
						LogUtil.debug("用ssl__");
						s = HttpUtil.uploadSsl(url, parames, files);
					} else {
						LogUtil.debug("没有用ssl__");
						s = HttpUtil.upload(url, parames, files);
					}
					LogUtil.debug("转发__url_且有图片__" + s);
				}else if(type == TYPE_NEW_TRENDS_VOTE){
					s = sendVoteBackground(params);
				}else {
					Map<String, String> parames = new ConcurrentHashMap<String, String>();
					parames.put("access_token", appli.getAccessToken());
					setS_TYPE(parames);
					parames.put("p_msg", URLEncoder.encode(params[0]));

					if (type == TYPE_PICTURE_TRENDS) {
						parames.put("is_center", "1");
					}

					FormFile[] files = formFileList.toArray(new FormFile[0]);

					for (int i = 0; i < files.length; i++) {
						if (i == 0)
							files[i].setFormname("p_img");
						else
							files[i].setFormname("p_img" + i);
					}

					String url = ResourceUtil.buildUploadUrl("/post/upload");
					if (url.startsWith("https")) {// 使用ssl连接
						s = HttpUtil.uploadSsl(url, parames, files);
					} else {
						s = HttpUtil.upload(url, parames, files);
					}
					LogUtil.debug("上传图片的结果___" + s);
				}

				// Logs the upload duration in whole seconds, using integer division.
				LogUtil.verbose("发送图片时长：" + (System.currentTimeMillis() - t) / 1000 + "s");
			}
			return s;
		}

		/**
		 * checkError from the base class can end handling early. An empty reply or one containing
		 * "error" shows the failure toast and keeps the screen and its text. Otherwise the draft
		 * is cleared, RESULT_OK is set and the screen closes.
		 */
		protected void onSendResult(String s) {
			super.onPostExecute(s);
			if (checkError(context, s)) {
				return;
			}
			LogUtil.info("发送结果" + s);
			if (TextUtils.isEmpty(s) || s.contains("error")) {
				DialogUtil.showToast(SendTrendsActivitym.this, ResourceUtil.getString(context, R.string.fabushibaishaohouzhongshi));
			} else {
				DialogUtil.showToast(SendTrendsActivitym.this, ResourceUtil.getString(context, R.string.fabuchenggong));
				setResult(RESULT_OK);
				PrefUtil.putString(contentKey, "", context);
				finish();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Clears the global at-all flag that the At result sets when the at-all mention is
		// inserted.
		AccountManager.atAllTaskMembers = false;
	}

	/**
	 * Pairs the inserted mention text with the span object whose identity lets the editor locate
	 * it later.
	 */
	public static class UserSpan {
		private String text;
		private ForegroundColorSpan span;

		public UserSpan(String text, ForegroundColorSpan span) {
			this.text = text;
			this.span = span;
		}

		public String getText() {
			return text;
		}

		public ForegroundColorSpan span() {
			return span;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		recycle();
	}

	/**
	 * Recycles each live thumbnail and drops the file data at the same index, then empties both
	 * lists; onDestroy calls it after super.
	 */
	protected void recycle() {
		for (int i = 0; i < bitmap_avstars.size(); i++) {
			if (bitmap_avstars.get(i) != null && !bitmap_avstars.get(i).isRecycled()) {
				bitmap_avstars.get(i).recycle();
			}
			if(i< formFileList.size())
				if(formFileList.get(i) != null){
					formFileList.get(i).setData(null);
				}
		}
		bitmap_avstars.clear();
		formFileList.clear();
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {// 捕捉返回事件按钮
		// Back first closes an open face panel, otherwise it asks to leave; in both cases the key
		// is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isFaceShow) {
				isFaceShow = false;
				faceLL.setVisibility(View.GONE);
				return true;
			} else {
				confirmLeave();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void confirmLeave() {
		// Non-blank text asks for confirmation through LeaveDialogListener. Blank text clears the
		// stored draft and closes without asking.
		if (editText_Content.getText().toString().trim().length() > 0) {
			String message = ResourceUtil.getString(context, R.string.the_content_was_not_sent_determined_to_leave);
			String ok = ResourceUtil.getString(context, R.string.queding);
			String no = ResourceUtil.getString(context, R.string.quxiao);
			DialogUtil.showConfirmDialog(context, null, message, ok, new LeaveDialogListener(this),no);
		} else {
			PrefUtil.putString(contentKey, "", context);
			finish();
		}

	}

	/**
	 * Maps shared_type to the request's visibility. Empty or "allmyfollow" gives s_type "0",
	 * "myself" gives "3", and any other value is treated as a group id, so "17" gives s_type "1"
	 * with g_id "17".
	 */
	protected void setS_TYPE(Map<String, String> parames) {
		if (!TextUtils.isEmpty(shared_type) && !"allmyfollow".equals(shared_type)) {
			if ("myself".equals(shared_type)) {
				parames.put("s_type", "3");
			} else {
				parames.put("s_type", "1");// 对某个群可见
				parames.put("g_id", shared_type);
			}
		} else {
			parames.put("s_type", "0");
		}
	}
	/**
	 * Returns null here, so a vote send reaches onSendResult with a null reply; the method is
	 * protected so a subclass can supply the request.
	 */
	protected String sendVoteBackground(String[] params){
		return null;
	}
}
