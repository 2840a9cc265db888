/*
 * Collects group invitations in two forms. Internal members are picked one at a time from
 * AddressBookActivity and shown as removable email rows. External addresses are typed into a
 * column of email fields that grows as addresses become valid. Send collects the valid external
 * addresses, and SendInvitesTask then posts each non-empty set as a comma-separated list to the
 * same endpoint, with invite_type 0 for internal and 1 for external. The right button opens the
 * invite log for this group.
 */
package com.lorbedor.ac.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedor.AsyncTaskTips;
import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.ac.addressbook.AddressBookActivity;
import com.lorbedor.model.json.Common_User;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.HttpUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GroupInviteActivity extends BaseActivity {
	private TextView rightButton;//邀请记录
	Activity context;
	private View view;
	LinearLayout group_invite_internal_ll;
	private LinearLayout group_invite_external_ll;
	/**
	 * Keys are internal invitee emails and every value is "1"; HashMap order is unspecified, so
	 * the email order in the request is not fixed.
	 */
	Map<String, String> internalDatas;
	private List<String> emailList=new ArrayList<String>();
	private RelativeLayout group_invite_internal_rl;
	private RelativeLayout group_invite_external_rl;
	/**
	 * Rebuilt by checkExternal from the edit fields just before each send.
	 */
	private List<String> externalDatas;
	private Button ButtonSend;
	private String g_id;
	private String g_name;
	private String[] g_admins;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view=View.inflate(this, R.layout.group_invite, null);
		setContentView(view);
		context=this;
		this.view=view;
		g_name=getIntent().getStringExtra("g_name");
		g_id=getIntent().getStringExtra("g_id");
		g_admins=getIntent().getStringArrayExtra("g_admins");
		initView();
		addEditView();
		// The external area is hidden in initView and shown here, after its first field is added.
		group_invite_external_rl.setVisibility(View.VISIBLE);
		externalDatas=new ArrayList<String>();
		internalDatas=new HashMap<String, String>();
	}
	
	private void initView(){
		View leftButton = view.findViewById(R.id.leftButton);
		leftButton.setOnClickListener(this);
		rightButton=(TextView)view.findViewById(R.id.rightButton);//邀请记录
		rightButton.setOnClickListener(this);
		TextView titleText = ((TextView)view.findViewById(R.id.middleTitle));
		titleText.setText(ResourceUtil.getString(context, R.string.yaoqingchengyuan));
		
		group_invite_external_ll=(LinearLayout) view.findViewById(R.id.group_invite_external_ll);
		group_invite_external_rl=(RelativeLayout) view.findViewById(R.id.group_invite_external_rl);
		group_invite_external_rl.setVisibility(View.GONE);
		group_invite_internal_ll=(LinearLayout) view.findViewById(R.id.group_invite_internal_ll);
		group_invite_internal_rl=(RelativeLayout) view.findViewById(R.id.group_invite_internal_rl);
		group_invite_internal_rl.setOnClickListener(this);
		ButtonSend=(Button) view.findViewById(R.id.ButtonSend);
		ButtonSend.setOnClickListener(this);
	}
	
	private void addTextView(Common_User user){
		// At most five internal rows, and the current user is never added. For example, a sixth
		// pick with five rows shown is ignored.
		if(group_invite_internal_ll.getChildCount()<5 && !appli.getCurrentUserId().equals(user.getId())){
			// Returns without changes when the picked email is already a key.
			Iterator<String> iterator = internalDatas.keySet().iterator();
			//判断是否在内部邀请列表中存在，
			while (iterator.hasNext()) {
				if (iterator.next().equals(user.getEmail())) {
					return;
				}
			}
			internalDatas.put(user.getEmail(), "1");
			RelativeLayout rl=new RelativeLayout(context);
			LinearLayout.LayoutParams rlParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rlParams.setMargins(0, 0, 0, 0);
			rl.setLayoutParams(rlParams);
			
			ImageView avatar=new ImageView(context);
			RelativeLayout.LayoutParams avaParams=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			avaParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.CENTER_HORIZONTAL);
			avatar.setLayoutParams(avaParams);
			ImageLoader.getInstance().displayImage(user.getAvstar(), avatar);
			TextView textView=new TextView(context);
			RelativeLayout.LayoutParams tvParams=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			tvParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.CENTER_HORIZONTAL);
			textView.setLayoutParams(tvParams);
			textView.setText(user.getEmail());
			int a=DialogUtil.dipToPx(this, 8.0f);
			textView.setPadding(a,a,a, a);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			textView.setTextColor(getResources().getColor(R.color.home_text));
			rl.addView(textView);
			rl.setBackgroundResource(R.drawable.sch_detail_bg);
			// The tag carries the email, so the delete handler can remove both the row and its map
			// key.
			rl.setTag(user.getEmail());
			rl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
                    String email = (String) view.getTag();
                    DialogUtil.showConfirmDialog(context, null, context.getString(R.string.quedingshanchuciyaoqingren, email), context.getString(R.string.quxiao), context.getString(R.string.queding), "", new DialogUtil.Listener() {

                        @Override
                        public void left(String note) {
                            
                        }

                        @Override
                        public void center(String note) {
                            
                        }

                        @Override
                        public void right(String note) {
                            // Confirming removes the row from the layout and its email from
                            // internalDatas, so that address is no longer sent.
                            group_invite_internal_ll.removeView(view);
                            internalDatas.remove(view.getTag());
                        }
                    });
				}
			});
			group_invite_internal_ll.addView(rl, rlParams);
		}
	}
	/*
	 * 添加编辑框
	 */
	final void addEditView(){
		// Caps the external column at five fields.
		if(group_invite_external_ll.getChildCount()<5){
			RelativeLayout rl=new RelativeLayout(context);
			LinearLayout.LayoutParams rlParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rlParams.setMargins(0, 0, 0, 0);
			rl.setLayoutParams(rlParams);
			
			EditText editText= new EditText(context);
			// Transparent background, so the row's sch_detail_bg drawable shows through.
			editText.setBackgroundColor(0x00FFFFFF);
			editText.setSingleLine();
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			editText.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// Every edit that leaves a valid address calls addEditView again, so further
					// keystrokes on a valid address can add more fields until there are five.
					if(ResourceUtil.isEmail(s.toString())){
						addEditView();
						
					}
				}
			});
			RelativeLayout.LayoutParams editParams=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			editParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.CENTER_HORIZONTAL);
			editText.setLayoutParams(editParams);
			rl.addView(editText);
			rl.setBackgroundResource(R.drawable.sch_detail_bg);
			final ImageView imageView=new ImageView(context);
			RelativeLayout.LayoutParams imgParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_RIGHT);
			imgParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.CENTER_VERTICAL);
			imgParams.rightMargin=10;
			imageView.setLayoutParams(imgParams);
			imageView.setImageResource(R.drawable.invite_null);
			
			// The icon shows only while its field has focus.
			editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus){
						imageView.setVisibility(View.VISIBLE);
					}
					else{
						imageView.setVisibility(View.INVISIBLE);
					}
				}
			});
			rl.addView(imageView);
			
			
			group_invite_external_ll.addView(rl,rlParams);
			editText.setFocusable(true); 
	        editText.setFocusableInTouchMode(true);
		}
	}
	/*
	 * 校验邀请邮箱
	 */
	private boolean checkExternal(LinearLayout ll){
		// Rebuilt from scratch on each send. Each row's child 0 is its EditText, as addEditView
		// adds it first, and blank or invalid entries are skipped.
		externalDatas.clear();
		try{
			for(int i=0;i<ll.getChildCount();i++){
				RelativeLayout rl=(RelativeLayout) ll.getChildAt(i);
				EditText editText=(EditText) rl.getChildAt(0);
				String email=editText.getText().toString();
				if(email.trim().length()!=0){
					if(ResourceUtil.isEmail(email)){
						externalDatas.add(email);
					}
				}else{
					
				}
			}
		}catch(Exception e){
			
		}
		return true;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.leftButton:
			//返回
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					finish();
				}
			}).start();
			break;
		case R.id.rightButton:
			intent = new Intent(this, GroupInviteLogActivity.class);
			intent.putExtra("g_id", g_id);
			intent.putExtra("g_name", g_name);
			intent.putExtra("g_admins", g_admins);
			startActivity(intent);
			break;
		case R.id.ButtonSend:
			// checkExternal must run first so externalDatas holds the current field contents when
			// the task reads it.
			checkExternal(group_invite_external_ll);
			new SendInvitesTask().execute(new String[0]);
			break;
		case R.id.group_invite_internal_rl:
			intent = new Intent(this, AddressBookActivity.class);
			intent.putExtra("type", 0);
			// Request code 0 is matched in onActivityResult, which reads the chosen user from the
			// "user" extra.
			startActivityForResult(intent,0);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 0 && resultCode == Activity.RESULT_OK){
			addTextView((Common_User) data.getSerializableExtra("user"));	
		}
	}
	class SendInvitesTask extends AsyncTaskTips {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressDialog =DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaifasongqingshaohou));
				progressDialog.show();
			}
		}

		@Override
		protected Object doInBackground(Object[] arg0) {
			return sendInvites((String[]) arg0);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			handleInviteResult((String) result);
		}
		
		protected String sendInvites(String... params) {
			// 发出内部邀请
			Iterator<String> iterator = internalDatas.keySet().iterator();
			String internalEmailList = "";
			while (iterator.hasNext()) {
				internalEmailList = internalEmailList + iterator.next() + ",";
			}
			String response = "";
			// With no internal invitees no request is made, and response stays "".
			if (internalEmailList.length() > 0) {
				
				// 最后一个逗号去掉
				internalEmailList = internalEmailList.substring(0, internalEmailList.length() - 1);

				Map<String, String> parameters = new HashMap<String, String>();
				parameters.put("emails", internalEmailList);
				parameters.put("g_id", g_id);
				parameters.put("invite_type", "0");
				String url = ResourceUtil.buildRequestUrl("/groupinvite/again_inviteuser", parameters);
				LogUtil.e("发出邀请url____" + url);
				response = HttpUtil.request(url, null, null);
				LogUtil.e("发出邀请____" + response);
			}
			
			// 发出外部邀请
			String externalEmailList = "";
			for (int i = 0; i < externalDatas.size(); i++) {
				externalEmailList = externalEmailList + externalDatas.get(i) + ",";
			}

			if (externalEmailList.length() > 0) {
				// 最后一个逗号去掉
				externalEmailList = externalEmailList.substring(0, externalEmailList.length() - 1);

				Map<String, String> parameters = new HashMap<String, String>();
				parameters.put("emails", externalEmailList);
				parameters.put("g_id", g_id);
				parameters.put("invite_type", "1");
				String url = ResourceUtil.buildRequestUrl("/groupinvite/again_inviteuser", parameters);
				LogUtil.e("发出邀请url2____" + url);
				// When both requests run, response holds only the external reply, and that is what
				// handleInviteResult checks.
				response = HttpUtil.request(url, null, null);
				LogUtil.e("发出邀请2____" + response);

			}
			return response;
		}

		protected void handleInviteResult(String text) {
			super.onPostExecute(text);

			// hasError decides on the returned text; the completion toast shows only when it
			// reports no error.
			if (hasError(context, text)) {
				return;
			}else{
				DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.fasongyaoqingwancheng));
			}

		}
	}
}
