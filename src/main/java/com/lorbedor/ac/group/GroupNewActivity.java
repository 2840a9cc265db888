/*
 * Lets the user create a new group, or edit an existing one when a serialized Group arrives in the
 * "g_all" extra. onCreate reads that extra before findViews, and findViews uses it to choose the
 * title text and which sections to show. Tapping the right title text validates the name, then
 * runs CreateGroupTask in create mode or UpdateGroupTask in edit mode. The two invite rows open
 * picker activities, and onActivityResult replaces joinedUsers or externalEmails with what they
 * return; CreateGroupTask sends those lists as invites after the group exists. The close and exit
 * buttons confirm first, then run tasks that set a "delete" result and finish.
 */
package com.lorbedor.ac.group;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.CalendarDetailEmail;
import com.lorbedor.model.json.CalendarDetailUser;
import com.lorbedor.model.json.Group;
import com.lorbedor.model.json.GroupCreate;
import com.lorbedor.model.json.TaskDetail;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupNewActivity extends BaseActivity implements View.OnClickListener {
	
	Group group;//非空 设置群组，否则，创建群组
	
	private EditText group_title;
	private EditText group_describe;
	private LinearLayout group_new0invite_ll;
	private LinearLayout group_new0exit_ll;
	private Button group_new0exit_btn;
	private Button group_new0close_btn;
	CheckBox group_cb_isPrivate;
	CheckBox group_cb_isShow;
	
	int describeColor=0xFF5084C6;
	int normal=0xFFB9B9B9;
	
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private RelativeLayout group_new_relative_invite;
	private RelativeLayout group_new_relative_member;
	private TextView group_new_primary_invite2;
	private TextView group_new_text_member2;
	
	//标题栏
	private ImageView global_title0left_iv;
	private ImageView global_title0right_iv;
	private TextView global_title0middle_tv;
	private RadioGroup global_title0radiogroup_rg;
	private TextView global_title0right_tv;
					
	public static final int GROUP_TYPE=2;
	/**
	 * Request codes for the two pickers; onActivityResult compares against them to know which list
	 * a returned intent holds.
	 */
	public static final int GROUP_INVITE=3;
	public static final int GROUP_MEMBER=4;
	
	/**
	 * Starts empty in onCreate and is replaced whole, never merged, when the invite picker returns
	 * RESULT_OK; CreateGroupTask reads it on its background thread.
	 */
	private ArrayList<CalendarDetailUser> joinedUsers;
	/**
	 * Same lifecycle as joinedUsers, fed by the external-member picker and sent as invite_type
	 * "1".
	 */
	private ArrayList<CalendarDetailEmail> externalEmails;
	String pricipal;
	private String t_parentID;
	TextView taskdetial_time;
	
	private EditText taskTitle;
	private EditText taskDescript;
	private String t_id = "";
	TextView projectTV;
	TaskDetail taskDetail;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_layout_groupnew);
		// Null when the extra is absent, which puts the screen in create mode; this must be set
		// before findViews, which branches on it.
		group = (Group)getIntent().getSerializableExtra("g_all");
		// Both lists exist before any click, so the pickers and the count labels never see null on
		// a first open.
		joinedUsers = new ArrayList<CalendarDetailUser>();
		externalEmails = new ArrayList<CalendarDetailEmail>();
		findViews();
	}

	private void initString() {
	}

	private void findViews() {
		
		group_title = (EditText)findViewById(R.id.group_title);
		group_describe = (EditText)findViewById(R.id.group_describe);

		
		group_new0invite_ll = (LinearLayout)findViewById(R.id.group_new0invite_ll);
		group_new_relative_invite = (RelativeLayout)findViewById(R.id.group_new_relative_invite);
		group_new_primary_invite2=(TextView)findViewById(R.id.group_new_primary_invite2);
		
		group_new_relative_member=(RelativeLayout)findViewById(R.id.group_new_relative_member);
		group_new_text_member2=(TextView)findViewById(R.id.group_new_text_member2);
		// When getExternalAllowed returns "0", the external-member row and its divider are hidden,
		// so that picker cannot be opened from this screen.
		if("0".equals(appli.getExternalAllowed())){
			group_new_relative_member.setVisibility(View.GONE);
			findViewById(R.id.group_new_relative_line).setVisibility(View.GONE);
		}
		
		group_new0exit_ll = (LinearLayout)findViewById(R.id.group_new0exit_ll);
		group_new0exit_btn = (Button)findViewById(R.id.group_new0exit_btn);
		group_new0exit_btn.setOnClickListener(this);
		
		group_new0close_btn = (Button)findViewById(R.id.group_new0close_btn);
		group_new0close_btn.setOnClickListener(this);
		
		global_title0left_iv = (ImageView)findViewById(R.id.global_title0left_iv);
		global_title0left_iv.setOnClickListener(this);
		global_title0right_iv = (ImageView)findViewById(R.id.global_title0right_iv);
		global_title0right_iv.setVisibility(View.GONE);
		global_title0right_tv = (TextView)findViewById(R.id.global_title0right_tv);
		global_title0right_tv.setVisibility(View.VISIBLE);
		global_title0right_tv.setOnClickListener(this);
		global_title0right_tv.setText(ResourceUtil.getString(context, R.string.wancheng));
		
		global_title0radiogroup_rg = (RadioGroup)findViewById(R.id.global_title0radiogroup_rg);
		global_title0radiogroup_rg.setVisibility(View.GONE);
		global_title0middle_tv = (TextView)findViewById(R.id.global_title0middle_tv);
		global_title0middle_tv.setVisibility(View.VISIBLE);
		global_title0middle_tv.setText(ResourceUtil.getString(context, R.string.chuangjianqunzu));
		
		group_new_relative_invite.setOnClickListener(this);
		group_new_relative_member.setOnClickListener(this);
		
		// The type section is hidden by default and shown only in edit mode.
		findViewById(R.id.group_ll_type).setVisibility(View.GONE);
			
		// Edit mode: the two checkboxes are looked up only here, so they stay null in create mode;
		// UpdateGroupTask reads them, and it only runs when group is non-null.
		if(group != null){
			findViewById(R.id.group_ll_type).setVisibility(View.VISIBLE);
			group_cb_isPrivate = (CheckBox)findViewById(R.id.group_cb_isPrivate);
			group_cb_isShow = (CheckBox)findViewById(R.id.group_cb_isShow);
			//非公开属性
			group_cb_isPrivate.setChecked("0".equals(group.getIs_public()));
			group_cb_isShow.setChecked("0".equals(group.getIs_hidden()));
			
			global_title0middle_tv.setText(ResourceUtil.getString(context, R.string.shezhiqunzu));
			group_title.setText(group.getName());
			group_describe.setText(group.getAbout());
			// Invites are offered only when creating; existing groups get the exit and close
			// buttons instead.
			group_new0invite_ll.setVisibility(View.GONE);
			group_new0exit_ll.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.global_title0left_iv://返回
			finish();
			break;
		case R.id.global_title0right_tv:
			// An empty name is rejected before any request, and focus returns to the field.
			if(TextUtils.isEmpty(group_title.getText().toString())){
				DialogUtil.showToast(this, ResourceUtil.getString(context, R.string.qunzumingchengbunengweikong));
				group_title.requestFocus();
				return;
			}
			// The whole name must be one or more characters, none of them in the listed
			// punctuation set; for example "Sales-2 team" passes, while "Team#1" fails on '#'.
			if(!group_title.getText().toString().matches("[^`~\\!@#\\$\\^()=':;'\\,\\[\\]<>\\?\\%……\\&\\*\\+\\|\\{\\}]+")){
				DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.qunzumingchengbunenghanteshuzifu));
				group_title.requestFocus();
				return;
			}
			// The mode set in onCreate decides which request is sent.
			if(group==null)
				new CreateGroupTask().execute();
			else
				new UpdateGroupTask().execute();
			
			break;
		case R.id.group_new_relative_invite:
			Intent intent = new Intent(this, GroupInviteMemberActivity.class);
			// The current selection goes with the intent, so the picker opens showing what was
			// already chosen.
			intent.putExtra("joinedUsers", joinedUsers);
			startActivityForResult(intent, GROUP_INVITE);
			break;
		case R.id.group_new_relative_member:
			Intent mintent = new Intent(this, GroupExternalActivity.class);
			mintent.putExtra("externalEmails", externalEmails);
			startActivityForResult(mintent, GROUP_MEMBER);
			break;
		
		case R.id.group_new0exit_btn://退出
			//判断是否为惟一管理员
			if(group.getAdmins().length==1&&AccountManager.getInstance((Context) context).getAccountId().equals(group.getAdmins()[0])){
				DialogUtil.showToast(context,R.string.weiyiguanliyuantuichutishi);
				return;
			}
			// The exit request starts only from the dialog's listener, with the group id as its
			// single parameter.
			DialogUtil.showConfirmDialog(context, "",ResourceUtil.getString(context, R.string.tuichuqunzu), ResourceUtil.getString(context, R.string.queding), new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			    	new ExitGroupTask().execute(group.getId());
			    }
			});
			break;
		case R.id.group_new0close_btn://关闭
			DialogUtil.showConfirmDialog(context, "",ResourceUtil.getString(context, R.string.guanbiqunzu), ResourceUtil.getString(context, R.string.queding), new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			    	new CloseGroupTask().execute(group.getId());
			    }
			});
			break;
			
		default:
			break;
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK replaces a list and updates its count label; cancelling keeps the
		// previous selection.
		if(requestCode==GROUP_INVITE){
			if(resultCode == RESULT_OK){
				joinedUsers = (ArrayList<CalendarDetailUser>)data.getSerializableExtra("joinedUsers");
				// The label shows the list size, e.g. three selected users give "3".
				group_new_primary_invite2.setText(""+joinedUsers.size());
			}
		}else if(requestCode==GROUP_MEMBER){
			if(resultCode == RESULT_OK){
				externalEmails = (ArrayList<CalendarDetailEmail>)data.getSerializableExtra("externalEmails");
				group_new_text_member2.setText(""+externalEmails.size());
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * 创建
	 */
	class CreateGroupTask extends BaseAsyncTask<String, Object, AllResult>{
		@Override
		protected AllResult doInBackground(String... params) {
			// Builds the create query; "about" is sent only when non-empty, and a new group is
			// always created with is_public and is_hidden both "0".
			String g_name = group_title.getText().toString();
			String about = group_describe.getText().toString();
			Map<String, String> names = new HashMap<String, String>();
			names.put("g_name", g_name);
			if(!TextUtils.isEmpty(about))
				names.put("about", about);
			
			names.put("is_public", "0");
			names.put("is_hidden", "0");
			String url = ResourceUtil.buildUrl("/group/create", names);
			LogUtil.info("创建群组url————"+url);
			
			AllResult allResult = ApiRequest.request(url, GroupCreate.class);
			
			// Invites need the new group's id, so they are sent only after the create call
			// returned an object, in the same background run.
			if(allResult!=null && allResult.object!=null){
				GroupCreate group_create = (GroupCreate)allResult.object;
				
				//内部成员
				if(joinedUsers!=null && joinedUsers.size()>0){
					Map<String, String> names1 = new HashMap<String, String>();
					names1.put("g_id", group_create.getId());
					// Internal members are sent as one comma-joined email string with invite_type
					// "0"; external ones use the same endpoint with invite_type "1".
					names1.put("emails", list2stringInternal(joinedUsers));
					names1.put("invite_type", "0");
					String url_invite = ResourceUtil.buildUrl("/groupinvite/again_inviteuser", names1);
					// The invite responses are only written to the log; the task's result is the
					// create result alone.
					LogUtil.info("创建群组_内部用户url————"+url_invite+"__"+ApiRequest.request(url_invite));
				}
				
				//外部成员
				if(externalEmails!=null && externalEmails.size()>0){
					Map<String, String> eNames = new HashMap<String, String>();
					eNames.put("g_id", group_create.getId());
					eNames.put("emails", list2stringExternal(externalEmails));
					eNames.put("invite_type", "1");
					String url_eExternal = ResourceUtil.buildUrl("/groupinvite/again_inviteuser", eNames);
					LogUtil.info("创建群组_外部用户url————"+url_eExternal+"__"+ApiRequest.request(url_eExternal));
				}
					
			}
			
			return allResult;
		}
		
		@Override
		protected void onPostExecute(AllResult allResult) {
			super.onPostExecute(allResult);
			
			// If handleError returns true, nothing more happens here.
			if(handleError(context, allResult))
				return;
			
			if(allResult !=null && allResult.object!=null){
				// Success sets RESULT_OK with no data and finishes before the toast is shown.
				GroupNewActivity.this.setResult(RESULT_OK);
				finish();
				DialogUtil.showToast(GroupNewActivity.this, ResourceUtil.getString(context, R.string.chuangjianchenggong));
			}
			else{
				DialogUtil.showToast(GroupNewActivity.this, ResourceUtil.getString(context, R.string.tijiaoshibaishaohouzhongshi));
			}
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog is shown only if the task was not cancelled before it started.
			if(!isCancelled()){
				progressDialog = DialogUtil.showProgressDialog(GroupNewActivity.this, ResourceUtil.getString(context, R.string.zhengzaitijiaoqingshaohou));
				progressDialog.show();
			}
		}
		
	}
	
	/**
	 * 设置
	 */
	class UpdateGroupTask extends BaseAsyncTask<String, Object, String>{
		/**
		 * These fields keep the submitted values so onPostExecute can copy them into group once
		 * the server confirms.
		 */
		String groupName;
		String about;
		String isPublic;
		String isHidden;
		@Override
		protected String doInBackground(String... params) {
			groupName = group_title.getText().toString();
			about = group_describe.getText().toString();
			Map<String, String> names = new HashMap<String, String>();
			names.put("g_id", group.getId());
			names.put("g_name", groupName);
			if(!TextUtils.isEmpty(about))
				names.put("about", about);
			// A checked private box sends is_public "0", otherwise "1"; a checked show box sends
			// is_hidden "0", otherwise "1".
			if(group_cb_isPrivate.isChecked()){
				isPublic="0";
				names.put("is_public", "0");
			}else{
				isPublic="1";
				names.put("is_public", "1");
			}
				
			if(group_cb_isShow.isChecked()){
				isHidden="0";
				names.put("is_hidden", "0");
			}else
				{
				names.put("is_hidden", "1");
				isHidden="1";
				}
			String url = ResourceUtil.buildUrl("/group/setting", names);
			LogUtil.info("设置群组url————"+url);
			// Returns the raw response string; onPostExecute treats only "1" as success.
			return ApiRequest.request(url);
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(handleError(context, result))
				return;
			// On success the local Group is updated in place and sent back as the "group" extra on
			// the activity's own launch intent.
			if("1".equals(result)){
				if(group!=null){
					group.setName(groupName);
					group.setAbout(about);
					group.setIs_public(isPublic);
					group.setIs_hidden(isHidden);
					Intent intent = GroupNewActivity.this.getIntent();
					intent.putExtra("group", group);
					GroupNewActivity.this.setResult(RESULT_OK, intent);
				}
				
				DialogUtil.showToast(GroupNewActivity.this,ResourceUtil.getString(context, R.string.chenggong));
				finish();
			}
			else{
				DialogUtil.showToast(GroupNewActivity.this,ResourceUtil.getString(context, R.string.tijiaoshibaishaohouzhongshi));
			}
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!isCancelled()){
				progressDialog = DialogUtil.showProgressDialog(GroupNewActivity.this, ResourceUtil.getString(context, R.string.zhengzaitijiaoqingshaohou));
				progressDialog.show();
			}
		}
	}
	//内部用户
	public String list2stringInternal(List<CalendarDetailUser> list) {
		if(list == null || list.size()==0)
			return null;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			sb.append(list.get(i).getEmail());
			sb.append(",");
		}
		return sb.substring(0, sb.length() - 1);
	}

	//外部用户
	public String list2stringExternal(List<CalendarDetailEmail> list) {
		// Same joining as list2stringInternal, but reads the memail field of each external entry.
		if(list == null || list.size()==0)
			return null;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			sb.append(list.get(i).memail);
			sb.append(",");
		}
		return sb.substring(0, sb.length() - 1);
	}
	
	/**
	 * 关闭群组
	 */
	class CloseGroupTask extends BaseAsyncTask<String, Object, String>{
		private String message = "";
		@Override
		protected String doInBackground(String... params) {
			Map<String, String> names = new HashMap<String, String>();
			// params[0] is the group id passed from the close confirmation.
			names.put("g_id", params[0]);
			String url = ResourceUtil.buildUrl("/group/close", names);
			LogUtil.debug("关闭群组__"+url);
			return ApiRequest.request(url);
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(handleError(context, result))
				return;
			// On "1" the result carries delete=true plus the group, so the caller receives the
			// group together with that flag.
			if("1".equals(result)){
				Intent intent = GroupNewActivity.this.getIntent();
				intent.putExtra("delete", true);
				intent.putExtra("group", group);
				GroupNewActivity.this.setResult(RESULT_OK, intent);
				DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.guanbichenggong));
				context.finish();
			}else{
				DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.guanbishibaishaohouzhongshi));
			}
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!isCancelled()){
				progressDialog = DialogUtil.showProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaiguanbi));
				progressDialog.show();
			}
		}
	}
	
	/**
	 * 退出群组
	 */
	class ExitGroupTask extends BaseAsyncTask<String, Object, String>{
		private String message = "";
		@Override
		protected String doInBackground(String... params) {
			Map<String, String> names = new HashMap<String, String>();
			// params[0] is the group id passed from the exit confirmation; the result handling
			// below matches CloseGroupTask apart from its messages.
			names.put("g_id", params[0]);
			String url = ResourceUtil.buildUrl("/group/exit", names);
			return ApiRequest.request(url);
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(handleError(context, result))
				return;
			if("1".equals(result)){
				Intent intent = GroupNewActivity.this.getIntent();
				intent.putExtra("delete", true);
				intent.putExtra("group", group);
				GroupNewActivity.this.setResult(RESULT_OK, intent);
				DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.tuichuchenggong));
				context.finish();
			}else{
				DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.tuichushibaishaohouzhongshi));
			}
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!isCancelled()){
				progressDialog = DialogUtil.showProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaituichu));
				progressDialog.show();
			}
		}
	}
	
}
