/*
 * Creates a new task, creates a subtask, or edits an existing task, keeping every field the user
 * picks in one TaskDetail object. onCreate works out the mode from the intent extras and seeds
 * defaults. initViews then draws that object, and it runs again after each picker screen returns
 * through onActivityResult. Tapping the right title button copies the title and description into
 * the object. CreateTaskTask then posts it to the add-task endpoint off the UI thread and, if the
 * share box is ticked, also posts a share message. On success the activity returns the updated
 * TaskDetail to its caller and finishes.
 */
package com.lorbedor.ac.task;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.ac.addressbook.AddressBookActivity;
import com.lorbedor.model.json.Common_User;
import com.lorbedor.model.json.Task;
import com.lorbedor.model.json.TaskDetail;
import com.lorbedor.model.json.TaskProjectFolder;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DateUtil;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.view.DateDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务-创建任务
 */
public class TaskNewActivity extends BaseActivity {
	private EditText taskTitle, taskDescript;

    private ImageView  task_new_color_iv;
    /**
     * Project folder passed in as the "entity" extra; a folder whose id is "1" is handled as if no
     * folder had been given.
     */
    private TaskProjectFolder folder;

    /**
     * Sent as the p_id request parameter, but only when it is not empty.
     */
    String p_id;
    ImageView pricipalImage;
    TextView projectTV;
    TextView taskdetial_time;
    /** 任务成员 */
    GridView memberGridView;

    int describeColor = 0xFF5084C6;
    /** 普通颜色 */
    int normal = 0xFFB9B9B9;

    String pricipal;
    private String t_parentID;
    /**
     * Both reading and writing expire_date use this yyyy-MM-dd pattern, so a stored date such as
     * 2020-03-07 round-trips through the date dialog.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Draft holding all the task's fields. The member and project pickers replace it with the copy
     * they return, so other code must not keep an old reference.
     */
    TaskDetail taskDetail;

    /**
     * Request codes for startActivityForResult; onActivityResult branches on them. ALTER_SHARE is
     * used for the share-range picker.
     */
    public static final int ALTER_PROJECT = 2; // 更改项目
    public static final int ALTER_MEMBER = 3; // 更改成员
    public static final int ALTER_PRINCIPAL = 4; // 负责人列表
    public static final int ALTER_ONLOOKER = 5; // 围观人列表
    public static final int ALTER_COLOR = 6; // 重要程度
    public static final int ALTER_SHARE=7;
    /**
     * Mode set in onCreate: 1 plain new task, 2 subtask of t_parentID, 3 editing a task that
     * already has an id, 4 new task inside a given folder.
     */
    public int type = 1;

    /**
     * Ticking this box opens the share-range picker. If that picker returns no data, the box is
     * unticked again.
     */
    private CheckBox task_new_share_cb;
    TextView task_new_share0content_tv;
    //任务分享的返回值
    String shared_type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_layout_tasknew);
        // Any of these extras may be absent. A missing taskDetail is only replaced by a new object
        // when it does not carry an id.
        p_id = getIntent().getStringExtra("p_id");
        t_parentID = getIntent().getStringExtra("t_parentID");
        folder = (TaskProjectFolder) getIntent().getSerializableExtra("entity");
        taskDetail = (TaskDetail) getIntent().getSerializableExtra("taskDetail");
        // A passed task with a non-empty id is edited as-is; nothing below runs for it.
        if (taskDetail != null && !TextUtils.isEmpty(taskDetail.id)) {
            type = 3;
        } else {
            if (taskDetail == null) {
                taskDetail = new TaskDetail();
            }
            // The current user becomes both creator and principal, and the two fields point to the
            // same User object.
            taskDetail.create_user = new TaskDetail.User();
            taskDetail.create_user.id = appli.getCurrentUserId();
            taskDetail.create_user.name = appli.getUserName();
            taskDetail.create_user.avatar = appli.getUserAvatar();
            taskDetail.charge_user = taskDetail.create_user;
            taskDetail.folder = new TaskDetail.Folder();
            taskDetail.parent_task = new Task();
            // A real folder takes precedence over a parent id. If both are given, the task goes
            // into the folder and parent_task keeps an empty id, so no t_parentID is sent.
            if (folder != null && !TextUtils.isEmpty(folder.id) && !"1".equals(folder.id)) {
                taskDetail.folder.id = folder.id;
                taskDetail.folder.name = folder.name;
                type = 4;
            } else if (!TextUtils.isEmpty(t_parentID)) {
                taskDetail.parent_task.id = t_parentID;
                type = 2;
            } else {
                type = 1;
            }
        }

        // findViews must run first, because initViews uses the view fields it assigns.
        findViews();
        initViews();
    }

    private void findViews() {
        findViewById(R.id.leftButtonIV).setVisibility(View.GONE);
        TextView left = (TextView)findViewById(R.id.leftButtonTV);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);

        TextView right = (TextView)findViewById(R.id.rightButtonTV);
        findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(this);
        
        taskTitle = (EditText)findViewById(R.id.TaskTitle);
        taskDescript = (EditText)findViewById(R.id.TaskDescript);
        projectTV = (TextView)findViewById(R.id.task_new_project);
        task_new_color_iv= (ImageView) findViewById(R.id.task_new_color_iv);
        pricipalImage = (ImageView)findViewById(R.id.task_new_primary_principal);

        ((RelativeLayout) findViewById(R.id.task_new_relative_member)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.task_new_relative_project)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.task_new_relative_principal)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.task_new_relative_expire_date)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.task_new_color_rl)).setOnClickListener(this);

        task_new_share0content_tv= (TextView) findViewById(R.id.task_new_share0content_tv);
        task_new_share_cb= (CheckBox) findViewById(R.id.task_new_share_cb);
        memberGridView = (GridView)findViewById(R.id.task_new_member);
        // A transparent selector hides the grid's pressed highlight.
        memberGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initViews() {
    	TextView title = (TextView)findViewById(R.id.titleTV);
    	title.setText(R.string.chuangjianrenwu);
        // The title is reset on every call, because initViews runs again after each picker
        // returns.
        if (type == 2) {
        	title.setText(ResourceUtil.getString(context, R.string.chuangjianzirenwu));
            findViewById(R.id.task_new_relative_project).setVisibility(View.GONE);
        } else if (type == 3) {
        	title.setText(ResourceUtil.getString(context, R.string.xiugairenwu));
        }
        // The principal's avatar and its click-through to the profile are set only when an avatar
        // URL exists.
        if (taskDetail.charge_user != null && !TextUtils.isEmpty(taskDetail.charge_user.avatar)) {
            ImageLoader.getInstance().displayImage(taskDetail.charge_user.avatar, pricipalImage);
            pricipalImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(TaskNewActivity.this, UserInforActivity.class);
                    intent.putExtra("userID", taskDetail.charge_user.id);
                    startActivity(intent);
                }
            });
        }
        if (taskDetail.folder != null && !TextUtils.isEmpty(taskDetail.folder.name)) {
            projectTV.setText(taskDetail.folder.name);
        }
        if (taskDetail.members != null && taskDetail.members.size() > 0) {
            TaskAdapters.MemberGridAdapter mMemberAdapter = new TaskAdapters.MemberGridAdapter(context, taskDetail.members, memberGridView);
            memberGridView.setAdapter(mMemberAdapter);
            // Lifting the finger from the member grid opens the member editor, once per touch.
            // Returning true consumes the touch, so the grid cells never get their own clicks.
            memberGridView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        return true;
                    }
                    Intent intent = new Intent(TaskNewActivity.this, TaskMemberActivity.class);
                    intent.putExtra("taskDetail", (Serializable)taskDetail);
                    startActivityForResult(intent, ALTER_MEMBER);
                    return true;
                }
            });
        }
        
        // In edit mode the share row is hidden; otherwise ticking shows the range row and opens
        // the picker, and unticking hides the row.
        if(type!=3){
	        task_new_share_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	
	            @Override
	            public void onCheckedChanged(CompoundButton buttonView,
	                                         boolean isChecked) {
	                if(isChecked){
	                    findViewById(R.id.task_new_share0content_rl).setVisibility(View.VISIBLE);
	                    showPopShareRange();
	                }else{
	                    findViewById(R.id.task_new_share0content_rl).setVisibility(View.GONE);
	                }
	            }
	        });
        }else{
            ((RelativeLayout) findViewById(R.id.task_new_share)).setVisibility(View.GONE);
        }

        // The description is filled from the draft only while the field is empty, so later
        // initViews calls do not overwrite what the user typed.
        if (TextUtils.isEmpty(taskDescript.getText())) {
            taskDescript.setText(taskDetail.des);
        }
    }
    /**
     * Joins member names with commas and no trailing comma; for example, names Ann and Bo give
     * "Ann,Bo". A null or empty list gives "".
     */
    public String getMemberStr(List<TaskDetail.Member> members){
        StringBuffer sb = new StringBuffer();
        if(null != members && members.size() > 0){
            for(int i = 0;i < members.size();i++){
                if(i == members.size()-1){
                    sb.append(members.get(i).name);
                }else{
                    sb.append(members.get(i).name+",");
                }
            }
        }
        return sb.toString();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftButtonTV:
                finish();
            break;
            // The typed title and description are copied into the draft before the empty-title
            // check, so they are saved even when submission is refused.
            case R.id.rightButtonTV: // 提交
                taskDetail.title = taskTitle.getText().toString();
                taskDetail.des = taskDescript.getText().toString();
                if (TextUtils.isEmpty(taskDetail.title)) {
                	DialogUtil.showMessage(this, ResourceUtil.getString(context, R.string.biaotibunengweikong));
                } else {
                    CreateTaskTask task = new CreateTaskTask();
                    // The empty array only satisfies execute; requestAddTask does not read its
                    // params.
                    task.execute(new String[0]);
                }
            break;
            case R.id.task_new_relative_project:
                Intent project = new Intent(TaskNewActivity.this, TaskProjectActivity.class);
                project.putExtra("taskDetail", taskDetail);
                startActivityForResult(project, ALTER_PROJECT);
                break;
            case R.id.task_new_relative_member:
                Intent memeber = new Intent(TaskNewActivity.this, TaskMemberActivity.class);
                memeber.putExtra("taskDetail", taskDetail);
                startActivityForResult(memeber, ALTER_MEMBER);
                break;
            case R.id.task_new_relative_principal:
                Intent principal = new Intent(TaskNewActivity.this, AddressBookActivity.class);
                // Opens the address book with type 0; the chosen person comes back as the "user"
                // extra under ALTER_PRINCIPAL.
                principal.putExtra("type", 0);
                startActivityForResult(principal, ALTER_PRINCIPAL);
                break;
            case R.id.task_new_relative_expire_date:
                // The dialog starts on today unless the draft already has an expire date.
                Date selectedDate = new Date();
                if (!TextUtils.isEmpty(taskDetail.expire_date)) {
                    selectedDate = DateUtil.parseDate(taskDetail.expire_date, "yyyy-MM-dd");
                }
                Calendar selectedCal = Calendar.getInstance();
                selectedCal.setTime(selectedDate);
                DateDialog showDateDialog = new DateDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view,
                                                  int year, int month,
                                                  int dayOfMonth) {
                                long time = DateUtil.toTimeMillis(year, month, dayOfMonth);
                                // A conversion result of -1 discards the pick and leaves
                                // expire_date unchanged.
                                if (time == -1) {
                                    return;
                                }
                                taskDetail.expire_date = dateFormat.format(new Date(time));
                                // Redraws the screen from the draft after storing the new date.
                                initViews();
                            }
                        },
                        selectedCal.get(Calendar.YEAR),
                        selectedCal.get(Calendar.MONTH),
                        selectedCal.get(Calendar.DAY_OF_MONTH));
                showDateDialog.show();
                break;
            case R.id.task_new_color_rl:
            	Intent challengeIntent = new Intent(context, FilterActivity.class);
    			challengeIntent.putExtra("asfrom", FilterActivity.FROM_TYPE_ACTIVITY);
    			challengeIntent.putExtra("displayType", FilterActivity.DISPLAY_TYPE_NOALL);
    			// Passes the current colour so the picker can preselect it; the chosen value
    			// returns under ALTER_COLOR.
    			challengeIntent.putExtra("defaultColor", taskDetail.color);
    			startActivityForResult(challengeIntent,ALTER_COLOR);
            	break;
        }

    }

    /**
     * Runs the add request in doInBackground and handles the returned map in onPostExecute through
     * handleAddResult.
     */
    class CreateTaskTask extends BaseAsyncTask {

        @Override
        protected Object doInBackground(Object... params) {
            return requestAddTask((String[]) params);
        }
        @Override
        protected void onPostExecute(Object result) {
            handleAddResult((Map<String, String>)result);
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is stored in the inherited dialog field and shown only if the
            // task was not cancelled before starting.
            if (!isCancelled()) {
                dialog = DialogUtil.createProgressDialog(TaskNewActivity.this, ResourceUtil.getString(TaskNewActivity.this.context, R.string.zhengzaitijiaoqingshaohou));
                dialog.show();
            }
        }

        protected Map<String, String> requestAddTask(String... params) {
            Map<String, String> taskMap = new HashMap<String, String>();
            // Free-text fields go through the single-argument URLEncoder.encode, which uses the
            // platform default charset; id and date fields are sent unencoded.
            taskMap.put("t_title", URLEncoder.encode(taskDetail.title));
            if(taskDetail.parent_task != null && !TextUtils.isEmpty(taskDetail.parent_task.id)){
                taskMap.put("t_parentID", taskDetail.parent_task.id);
            }
            if(!TextUtils.isEmpty(taskDetail.expire_date)){ //from expire_date
                taskMap.put("t_ed", taskDetail.expire_date);
            }
            if (!TextUtils.isEmpty(taskDetail.des)) { //from descritpt
                taskMap.put("t_des", URLEncoder.encode(taskDetail.des));
            }
            if( taskDetail.charge_user != null && !TextUtils.isEmpty(taskDetail.charge_user.id)){ //from principal
                taskMap.put("u_id", taskDetail.charge_user.id);
            }
            if(taskDetail.folder != null && !TextUtils.isEmpty(taskDetail.folder.id)){ //from project
                taskMap.put("t_folderID", taskDetail.folder.id);
            }
            if (!TextUtils.isEmpty(p_id)) {
                taskMap.put("p_id", p_id);
            }
            // Colour is always sent, as its decimal int text, even when the user never picked one.
            taskMap.put("color",taskDetail.color+"");
            // Member ids are joined with commas; for example, ids 7, 9 and 12 give t_mids
            // "7,9,12".
            if(taskDetail.members != null && taskDetail.members.size() >0){ //from member
                StringBuffer sb = new StringBuffer();
                sb.append(taskDetail.members.get(0).id);
                for (int i = 1; i < taskDetail.members.size(); i++) {
                    sb.append(",").append(taskDetail.members.get(i).id);
                }
                taskMap.put("t_mids", sb.toString());
            }

            taskMap.put("access_token", appli.getAccessToken());
            taskMap.put("format", "json");
            // teamMap holds the parsed reply; a "task" key in it carries the new task's id.
            Map<String, String> teamMap = ApiRequest.requestWithParams(ResourceUtil.getApiUrl("/task/v2/addTask"), taskMap);

            // Sharing happens in the same background call, only after a reply with a task id, only
            // when a share range was picked, and only when the box is still ticked.
            if(!TextUtils.isEmpty(shared_type)&&task_new_share_cb.isChecked()&&teamMap.containsKey("task")){
            	String taskId = teamMap.get("task");
            	setShareToHuati(taskId);
            }
            
            return teamMap;
        }
        /**
         * 分享到话题
         * @param taskId 任务ID
         */
        private void setShareToHuati(String taskId) {
        	Map<String, String> shareMap = new HashMap<String, String>();
    		putShareType(shareMap);
    		// The post text embeds the new task id and title separated by "|", between the two
    		// fixed delimiter runs.
    		shareMap.put("p_msg", URLEncoder.encode("创建了" + "\u2161\u2161\u2161" + taskId + "|" + taskDetail.title + "\u2161\u2161\u2161" + "任务"));
    		String url = ResourceUtil.buildUrl("/post/update", shareMap);
    		// The share result is only logged; a failed share does not change the add result
    		// returned to handleAddResult.
    		Map<String, String> share_result = ApiRequest.requestMap(url, null);
    		LogUtil.log(url + "_" + share_result);
    	}
        
    	/**
    	 * Called from onPostExecute with the add reply. hasError screens the reply first; after
    	 * that, a reply without a "task" key is shown as a submission failure.
    	 */
    	protected void handleAddResult(Map<String, String> teamMap) {
            super.onPostExecute(teamMap);
            if(!hasError(context, teamMap)){
                if(teamMap.containsKey("task")){
                    taskDetail.id = teamMap.get("task");
                    Intent intent = new Intent();
                    intent.putExtra("taskDetail", taskDetail);
                    setResult(RESULT_OK, intent);
                    // Success sets the new id on the draft and returns it to the caller as
                    // RESULT_OK before the success message is shown.
                    finish();
                    DialogUtil.showMessage(TaskNewActivity.this, ResourceUtil.getString(context, R.string.chuangjianchenggong));
                }else{
                    DialogUtil.showMessage(TaskNewActivity.this, ResourceUtil.getString(context, R.string.tijiaoshibaishaohouzhongshi));
                }
            }
        }
    	
    	/**
    	 * Maps the share range to request fields. Empty or "allmyfollow" gives s_type 0, and
    	 * "myself" gives s_type 3. Any other value is treated as group ids: for example "12,34"
    	 * gives s_type 1 and g_id "12,34".
    	 */
    	private void putShareType(Map<String, String> shareMap) {
    		if (TextUtils.isEmpty(shared_type)||"allmyfollow".equals(shared_type) ) {
    			//所有
    			shareMap.put("s_type", "0");
    		} else if ("myself".equals(shared_type)) {
    			//自己
    			shareMap.put("s_type", "3");
    		} else {
    			//群组
    			shareMap.put("s_type", "1");
    			shareMap.put("g_id", shared_type);
    		}
    	}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The member and project pickers return a whole TaskDetail, which replaces the draft
        // before the redraw.
        if (requestCode == ALTER_MEMBER) {
            if (resultCode == RESULT_OK) {
                taskDetail = (TaskDetail) data.getSerializableExtra("taskDetail");
                initViews();
            }
        } else if (requestCode == ALTER_PRINCIPAL) { //修改负责人
            // The principal is changed in place. For a new task, charge_user is the same object as
            // create_user, so both show the chosen user.
            if (resultCode == RESULT_OK) {
                Common_User user = (Common_User)data.getSerializableExtra("user");
                taskDetail.charge_user.id = user.getId();
                taskDetail.charge_user.name = user.getName();
                taskDetail.charge_user.avatar = user.getAvstar();

                initViews();
            }
        } else if (requestCode == ALTER_PROJECT) {
            if (resultCode == RESULT_OK) {
                taskDetail = (TaskDetail) data.getSerializableExtra("taskDetail");
                initViews();
            }
        }else if(requestCode == ALTER_COLOR){
            // The colour picker's result is accepted only when its result code equals
            // FilterActivity.FROM_TYPE_ACTIVITY. A missing colour extra reads as 0.
            if(resultCode == FilterActivity.FROM_TYPE_ACTIVITY){
            	int intExtra = data.getIntExtra("defaultColor", 0);
            	int circleColorBgByColorTpye = FilterActivity.getCircleColorBgByColorTpye(intExtra, context);
				task_new_color_iv.setBackgroundResource(circleColorBgByColorTpye);
            	taskDetail.color = intExtra;
            }
        }
        else if(requestCode==ALTER_SHARE){
            // The share picker is handled whatever its result code; only a null intent counts as a
            // cancel.
            if(data!=null){
                shared_type=data.getStringExtra("shared_type");
                if ("allmyfollow".equals(shared_type)) {
                task_new_share0content_tv.setText(ResourceUtil.getString(context, R.string.suoyouguanzhuzhe));
                }else if("myself".equals(shared_type)){
                    task_new_share0content_tv.setText(ResourceUtil.getString(context, R.string.woziji));
                }else{
                    // Any value that is neither "allmyfollow" nor "myself" is shown as a group
                    // count; for example "12,34,56" splits into 3 and is shown as "[3" plus the
                    // group label "]".
                    int paramInt=shared_type.split(",").length;
                    task_new_share0content_tv.setText("["+paramInt+ResourceUtil.getString(context, R.string.gequnzu)+"]");
                }
            }else{
                task_new_share_cb.setChecked(false);
            }
        }
        // The base class's onActivityResult is called last, after every branch above has updated
        // the draft.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the share-range picker for the current user. share_range is false while nothing or
     * "allmyfollow" is chosen, and true once groups or "myself" were picked.
     */
    private void showPopShareRange() {
        Intent intent=new Intent(this,ShareRangeAty.class);
        intent.putExtra("u_id", appli.getCurrentUserId());
        if(TextUtils.isEmpty(shared_type)||"allmyfollow".equals(shared_type)){
            intent.putExtra("share_range", false);
        }else{
            intent.putExtra("share_range",true);
        }
        startActivityForResult(intent,ALTER_SHARE);

    }
}
