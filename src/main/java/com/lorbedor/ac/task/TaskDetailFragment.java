/*
 * A task-detail screen hosts four child fragments (info, child tasks, discussion, log) for one
 * task id and offers bottom actions: marking finished or unfinished, posting to the discussion,
 * and adding a child task. Edits such as charge user, colour, lock, delete, exit, finish and
 * unfinish run as background tasks that each call one server endpoint. On success they update the
 * TaskDetail held by the info fragment, which always sits at index 0 of fragments. Other
 * components can flip the finish button or reset the discussion count by broadcasting an action
 * built from the task id. Results from child screens are forwarded to every child fragment first,
 * then checked for codes 16 and 11.
 */
package com.lorbedor.ac.task;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.BaseFragment;
import com.lorbedor.R;
import com.lorbedor.ac.trends.SendTrendsActivitym;
import com.lorbedor.model.BottomMenu;
import com.lorbedor.model.json.Task;
import com.lorbedor.model.json.TaskDetail;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DateUtil;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.HttpUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on inherited strArgument, intArgument, context, view and setContentViewMy, so onCreate
 * must run before onCreateView reads the fields it fills.
 */
public class TaskDetailFragment extends BaseFragment {

    TextView titleView; 
    RelativeLayout detailLayout,childTaskLayout,discussLayout;

    TextView finishText;
    ImageView finishIcon;

    /**
     * Discussion count as a decimal string. It is seeded from intArgument in onCreate, and a
     * non-empty value is parsed back to an int when the discussion fragment is built.
     */
    public String discussNum;
    private String taskId;
    MyBroadcastReceiver receiver;
    /**
     * Order is fixed: 0 info, 1 child tasks, 2 discussion, 3 log. getTask and every async task
     * cast index 0 to TaskInfoFragment, so reordering breaks those casts.
     */
    public ArrayList<Fragment> fragments;
    
    public static final String ACTION_UPDATE_TASKDETAIL = "com.lorbedor.BROADCAT_UPDATE_TASKDETAIL";

    public static final int REQUEST_CHILD_TASK = 10;
    public static final int REQUEST_EDIT_TASK = 11;
    public static final int REQUEST_SEND_TRENDS = 11;
    public static final int REQUEST_CODE_12 = 12;
    public static final int REQUEST_CODE_13 = 13;
    public static final int REQUEST_CODE_14 = 14;
    public static final int REQUEST_CODE_25 = 25;
    public static final int REQUEST_CODE_26 = 26;
    public static final int REQUEST_CODE_27 = 27;
    public static final int REQUEST_CODE_15 = 15;
    public static final int REQUEST_CODE_16 = 16;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout into the inherited view field that initViews reads and this method
        // returns.
        setContentViewMy(inflater, R.layout.taskdetail_tab);

        // For example, intArgument 7 gives "7" and is kept. Only an empty value is replaced, so
        // Integer.parseInt in initViews always sees digits.
        if (TextUtils.isEmpty(discussNum)) {
            discussNum = "0";
        }
        initViews(view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The task id arrives as the fragment's string argument and keys both the broadcast action
        // and every child fragment.
        taskId = strArgument;
        discussNum = String.valueOf(intArgument);

        // Registered on the inherited context here and unregistered in onDestroy. The two calls
        // must stay paired, or a second unregister throws and a missing one leaks the receiver.
        receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        // The action is built per task and upper-cased, so a sender must build the same string.
        // For task id "ab12" the action is "COM.LORBEDOR.BROADCAT_UPDATE_TASKDETAIL_AB12". Ids that
        // differ only in letter case share one action.
        filter.addAction((ACTION_UPDATE_TASKDETAIL + "_" + taskId).toUpperCase());
        // Registration happens before any view exists. A broadcast arriving before onCreateView
        // would touch finishText while it is still null.
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        context.unregisterReceiver(receiver);
    }

    protected void initViews(View view) {
        titleView = (TextView) view.findViewById(R.id.middleTitle);

        detailLayout = (RelativeLayout) view.findViewById(R.id.taskDetail_bottom0detail_rl);
        childTaskLayout = (RelativeLayout) view.findViewById(R.id.taskDetail_bottom0childTask_rl);
        discussLayout = (RelativeLayout) view.findViewById(R.id.taskDetail_bottom0discuss_rl);
        // The fragment itself is the click listener, and onClick switches on these three layout
        // ids.
        detailLayout.setOnClickListener(this);
        childTaskLayout.setOnClickListener(this);
        discussLayout.setOnClickListener(this);

        finishText = (TextView) view.findViewById(R.id.taskDetail_bottom0detail_tv);
        finishIcon = (ImageView) view.findViewById(R.id.taskDetail_bottom0detail_iv);
 
        // The list is rebuilt on each view creation. Each child gets the task id, and the
        // child-task fragment also gets this fragment's full argument bundle.
        fragments = new ArrayList<Fragment>();
        fragments.add(TaskInfoFragment.newInstanceWithName(TaskInfoFragment.class, taskId, 0));
        Task task = (Task) getArguments().getSerializable("task");
        fragments.add(TaskChildFragment.newInstanceWithName(TaskChildFragment.class, taskId, 0, getArguments()));
        // discussNum is parsed here, so a later reset through the receiver does not reach the
        // discussion fragment already built.
        fragments.add(TaskDiscussFragment.newInstanceWithName(TaskDiscussFragment.class, taskId, Integer.parseInt(discussNum)));
        fragments.add(TaskLogFragment.newInstanceWithName(TaskLogFragment.class, taskId, 0));
        // Four separate commits, one per container. Each is asynchronous, so the children are not
        // attached when initViews returns.
        getChildFragmentManager().beginTransaction().replace(R.id.taskDetail_fragment1_rl, fragments.get(0)).commit();
        getChildFragmentManager().beginTransaction().replace(R.id.taskDetail_fragment2_rl, fragments.get(1)).commit();
        getChildFragmentManager().beginTransaction().replace(R.id.taskDetail_fragment3_rl, fragments.get(2)).commit();
        getChildFragmentManager().beginTransaction().replace(R.id.taskDetail_fragment4_rl, fragments.get(3)).commit();
    }

    private void resetDiscussNum() {
        discussNum = "0";
    }
    
    /**
     * Returns null before initViews has built the list. Otherwise it returns whatever the info
     * fragment currently holds, which onClick treats as still loading when null.
     */
    public TaskDetail getTask() {
        if(null==fragments||fragments.size()<=0){
            return null;
        }
        TaskInfoFragment fragmentD;
        fragmentD = (TaskInfoFragment) fragments.get(0);
        return fragmentD.getTaskDetail();
    }

    /**
     * true shows the finished icon with the text for marking it unfinished, and false shows the
     * reverse. The receiver repeats the same mapping.
     */
    private void updateFinishState(boolean flag) {
        if(flag){
            finishText.setText(R.string.biaojiweiwancheng);
            finishIcon.setImageResource(R.drawable.ic_finish);
        }else{
            finishText.setText(R.string.biaojiwancheng);
            finishIcon.setImageResource(R.drawable.ic_unfinish);
        }
    }

    private void onColorChanged(Context context, int color){
        
    }

    /**
     * Sets the task's charge user on the server, then patches the local TaskDetail and refreshes
     * the info fragment.
     */
    class ChangeChargeTask extends BaseAsyncTask {
        private TaskDetail task;
        private String userId;

        public ChangeChargeTask(TaskDetail task, String userId) {
            this.task = task;
            this.userId = userId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!this.isCancelled()) {
                progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaitijiaoqingshaohou));
                progressDialog.show();
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Callers must pass a String[] for this cast to hold, although changeCharge ignores
            // the array.
            return changeCharge((String[]) params);
        }

        protected Boolean changeCharge(String[] params) {
            Map<String, String> data = new HashMap<String, String>();
            data.put("t_id", task.id);
            data.put("u_id", userId);
            String url = ResourceUtil.buildUrl("/task/edit_charge", data);
            String s = HttpUtil.request(url, (String) null, (String) null);
            // Success means a non-empty response that does not contain the substring "error". A
            // null or empty response counts as failure.
            return !TextUtils.isEmpty(s) && !s.contains("error")?true:false;
        }

        @Override
        protected void onPostExecute(Object result) {
            onChargeChanged((Boolean) result);
        }

        /**
         * When checkResult returns true, no toast or local update follows.
         */
        protected void onChargeChanged(Boolean flag) {
            super.onPostExecute(flag);
            if (!checkResult(context, flag)) {
                if (flag) {
                    // The id comes from the constructor, but the name is taken from the current
                    // account, not from the server response.
                    task.charge_user.id = userId;
                    task.charge_user.name = AccountManager.getInstance().getAccountName();
                    ((TaskInfoFragment)fragments.get(0)).refresh();
                    DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.chenggong));
                } else {
                    DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.shibai));
                }
            }

        }
    }

    /**
     * Sends a new colour for the task and, once the server accepts it, copies it into the local
     * TaskDetail and refreshes the info view.
     */
    class ChangeColorTask extends BaseAsyncTask {
        private TaskDetail task;
        private int color;

        public ChangeColorTask(TaskDetail task, int color) {
            this.task = task;
            this.color = color;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!this.isCancelled()) {
                progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaitijiaoqingshaohou));
                progressDialog.show();
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return changeColor((String[]) params);
        }

        protected String changeColor(String[] params) {
            Map<String, String> data = new HashMap<String, String>();
            data.put("t_id", task.id);
            // The int is sent in decimal, so a colour of -16777216 is sent as "-16777216".
            data.put("color", "" + color);
            String url = ResourceUtil.buildUrl("/task/v2/editTaskColor", data);
            return HttpUtil.request(url, (String) null, (String) null);
        }

        @Override
        protected void onPostExecute(Object result) {
            onColorUpdated((String) result);
        }

        protected void onColorUpdated(String result) {
            super.onPostExecute(result);
            // The success test is the same as in changeCharge: a non-empty response without
            // "error".
            if (!checkResult(context, result)) {
                if (!TextUtils.isEmpty(result) && !result.contains("error")) {
                    task.color = color;
                    onColorChanged(context, color);
                    ((TaskInfoFragment)fragments.get(0)).refresh();
                    DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.chenggong));
                } else {
                    DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.shibai));
                }
            }

        }
    }

    /**
     * Removes a user from the task's members, then closes the hosting activity with the updated
     * entity as its result.
     */
    public class ExitTask extends BaseAsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (!this.isCancelled()) {
                progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaituichu));
                progressDialog.show();
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return exitTask((String[]) params);
        }

        protected String exitTask(String[] params) {
            Map<String, String> data = new HashMap<String, String>();
            // params[0] must be the task id and params[1] the user id, so execute needs at least
            // two strings.
            data.put("t_id", params[0]);
            data.put("u_id", params[1]);
            String url = ResourceUtil.buildUrl("/task/delete_member", data);
            String s = HttpUtil.request(url, (String) null, (String) null);

            // Logs both the request URL and the raw response at debug level.
            LogUtil.debug("退出任务————" + url + "__" + s);

            return s;
        }

        @Override
        protected void onPostExecute(Object result) {
            onExited((String) result);
        }

        protected void onExited(String result) {
            super.onPostExecute(result);
            if (checkResult(context, result)) {
               
            } else {
                // getTask is called once per line here. It must return the same non-null
                // info-fragment object so that both field changes land in the extra.
                if (!TextUtils.isEmpty(result) && !result.contains("error")) {
                    Intent intent = new Intent();
                    // -1 and 0 mark the current user as no longer a member in the entity returned
                    // to the caller.
                    getTask().currentUserType = -1;
                    getTask().isContainMe = 0;
                    intent.putExtra("entity", getTask());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();

                    DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.tuichuchenggong));
                } else {
                    DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.tuichushibaishaohouzhongshi));
                }
            }

        }
    }

    /**
     * Sets or clears the task's lock state. lockFlag only picks the dialog text, the toasts and
     * whether the lock views show, while params[0] is the value actually sent.
     */
    public class LockTask extends BaseAsyncTask {
        boolean lockFlag;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (!this.isCancelled()) {
            	// lockFlag is set in the constructor, which runs before onPreExecute, so the
            	// dialog text always matches the flag.
            	if(lockFlag){
            		progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.locking));
            	}else{
            		progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.unlocking));
            	}
                progressDialog.show();
            }
        }

        public LockTask(boolean flag) {
            super();
            lockFlag = flag;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return lockTask((String[]) params);
        }

        protected Map<String, String> lockTask(String[] params) {
            Map<String, String> data = new HashMap<String, String>();
            // Reads the id from the info fragment's TaskDetail rather than from a constructor
            // argument, so getTask must be non-null when the task runs.
            data.put("t_id", getTask().id);
            data.put("format", "json");
            data.put("stateLock", params[0]);
            String url = ResourceUtil.buildApiUrl("/task/v2/editTaskLockState", data);
            Map<String, String> map = ApiRequest.requestMap(url, (Map) null);
            // The local is_lock is updated on the background thread, and only when the reply maps
            // count to "1". The map must be non-null because it is dereferenced directly.
            if(map.containsKey("count") && "1".equals(map.get("count"))){
                getTask().is_lock = params[0];
            }
            return map;
        }

        @Override
        protected void onPostExecute(Object result) {
            onLockUpdated((Map<String, String>) result);
        }

        protected void onLockUpdated(Map<String, String> result) {
            super.onPostExecute(result);
            if (!checkResult(context, result)) {
                // Success uses the same count == "1" test as lockTask. The lock icon and text are
                // then shown or hidden on the info fragment's own views.
                if (result.containsKey("count") && "1".equals(result.get("count"))) {
                    if (null != fragments && fragments.size() > 0) {
                        TaskInfoFragment fragmentD = (TaskInfoFragment) fragments.get(0);
                        if(lockFlag){
                        	DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.lock_success));
                        	fragmentD.lockIcon.setVisibility(View.VISIBLE);
                        	fragmentD.lockText.setVisibility(View.VISIBLE);
                        }else{
                        	DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.unlock_success));
                        	fragmentD.lockIcon.setVisibility(View.GONE);
                        	fragmentD.lockText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if(lockFlag){
                    	DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.lock_failed));
                    }else{
                    	DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.unlock_failed));
                    }
                }
            }

        }
    }

    /**
     * Deletes the task through the JSON API, then finishes the activity with an
     * "operation"="delete" result.
     */
    public class DeleteTask extends BaseAsyncTask {
        String deleteFlag;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (!this.isCancelled()) {
                progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaishanchu));
                progressDialog.show();
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return deleteTask((String[]) params);
        }

        protected Map<String, String> deleteTask(String[] params) {
            // Stored in doInBackground and read in onDeleted. The AsyncTask contract orders these
            // steps, so onDeleted sees the value.
            deleteFlag = params[0];
            Map<String, String> data = new HashMap<String, String>();
            data.put("t_id", getTask().id);
            data.put("format", "json");
            data.put("deleteAll", params[0]);
            String url = ResourceUtil.buildApiUrl("/task/delete", data);
            return ApiRequest.requestMap(url, (Map) null);
        }

        @Override
        protected void onPostExecute(Object result) {
            onDeleted((Map<String, String>) result);
        }

        protected void onDeleted(Map<String, String> result) {
            super.onPostExecute(result);
            if (checkResult(context, result)) {
               
            } else {
                if (result.containsKey("count") && "1".equals(result.get("count"))) {
                    // Reuses the activity's launch intent as the result intent, so every extra it
                    // already carries is returned too.
                    Intent intent = getActivity().getIntent();
                    intent.putExtra("operation", "delete");
                    // "1" (delete all) asks the caller to reload. Any other flag returns the
                    // deleted entity instead.
                    if ("1".equals(deleteFlag)) {
                        intent.putExtra("reload", true);
                    } else {
                        intent.putExtra("entity", getTask());
                    }
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                    DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.shanchuchenggong));
                } else {
                    DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.shanchushibaishaohouzhongshi));
                }
            }

        }
    }

    /**
     * Marks the task finished on the server. params[0] is the completeAll flag and is kept for
     * onFinished.
     */
    class FinishTask extends BaseAsyncTask {
        private TaskDetail task;
        String completeFlag;

        public FinishTask(TaskDetail task) {
            this.task = task;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!this.isCancelled()) {
                progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaitijiaoqingshaohou));
                progressDialog.show();
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return finishTask((String[]) params);
        }

        protected String finishTask(String[] params) {
            // As with deleteFlag, this value is written in the background and read after the task
            // completes.
            completeFlag = params[0];
            Map<String, String> data = new HashMap<String, String>();
            data.put("t_id", task.id);
            data.put("completeAll", params[0]);
            String url = ResourceUtil.buildUrl("/task/finish", data);
            return HttpUtil.request(url, (String) null, (String) null);
        }

        @Override
        protected void onPostExecute(Object result) {
            onFinished((String) result);
        }

        protected void onFinished(String result) {
            super.onPostExecute(result);
            if (checkResult(context, result)) {
              
            } else {
                if (!TextUtils.isEmpty(result) && !result.contains("error")) {
                    // The local time is stored in the "yyyy-MM-dd HH:mm:ss" pattern. A non-empty
                    // finished_date is what showTaskMenu reads as finished.
                    task.finished_date = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
                    updateFinishState(true);
                    // Only puts a reload flag on the activity's launch intent. Nothing here sets
                    // it as a result.
                    if("1".equals(completeFlag)){
                        Intent orginIntent = getActivity().getIntent();
                        orginIntent.putExtra("reload", true);
                    }
                    DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.biaojiwanchengchenggong));
                } else {
                    DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.biaojishibaishaohouzhongshi));
                }
            }

        }
    }
    
    /**
     * The reverse of FinishTask: it clears completion through /task/unfinish, with params[0] as
     * the unCompleteAll flag.
     */
    class UnfinishTask extends BaseAsyncTask {
        private TaskDetail task;
        String unCompleteFlag;

        public UnfinishTask(TaskDetail task) {
            this.task = task;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!this.isCancelled()) {
                progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaitijiaoqingshaohou));
                progressDialog.show();
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return unfinish((String[]) params);
        }

        protected String unfinish(String[] params) {
            unCompleteFlag = params[0];
            Map<String, String> data = new HashMap<String, String>();
            data.put("t_id", task.id);
            data.put("unCompleteAll", params[0]);
            String url = ResourceUtil.buildUrl("/task/unfinish", data);
            return HttpUtil.request(url, (String) null, (String) null);
        }

        @Override
        protected void onPostExecute(Object result) {
            onUnfinished((String) result);
        }

        protected void onUnfinished(String result) {
            super.onPostExecute(result);
            if (checkResult(context, result)) {
               
            } else {
                if (!TextUtils.isEmpty(result) && !result.contains("error")) {
                    // An empty string makes TextUtils.isEmpty true, so the next menu offers
                    // finishing again.
                    task.finished_date = "";
                    updateFinishState(false);
                    // Matches FinishTask: "1" only marks the launch intent for reload.
                    if("1".equals(unCompleteFlag)){
                        Intent orginIntent = getActivity().getIntent();
                        orginIntent.putExtra("reload", true);
                    }
                    DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.biaojiweiwanchengchenggong));
                } else {
                    DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.biaojiweiwanchengshibaishaohouzhongshi));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The inherited onClick runs first for every view, then the three bottom buttons are
        // handled here.
        switch (v.getId()) {
            case R.id.taskDetail_bottom0detail_rl:
            	// A null TaskDetail means the info fragment has not loaded yet. If
            	// canFinishAndModify returns false, nothing further happens here.
            	if(null == getTask()){
                	DialogUtil.showToastRes(context, R.string.zhengzaijiazaiqingshaohou);
                }else if(getTask().canFinishAndModify(context)){
                	showTaskMenu();
                }
                break;
                
            case R.id.taskDetail_bottom0discuss_rl:
                Intent intent = null;
                intent = new Intent(context, SendTrendsActivitym.class);
                intent.putExtra("type", 4);
                intent.putExtra("p_id", taskId);
                // Started through the activity, not the fragment, so the request code reaches the
                // activity's onActivityResult.
                getActivity().startActivityForResult(intent, REQUEST_SEND_TRENDS);
                break;
            case R.id.taskDetail_bottom0childTask_rl:
                intent = new Intent(context, TaskNewActivity.class);
                intent.putExtra("t_parentID", taskId);
                getActivity().startActivityForResult(intent, REQUEST_CHILD_TASK);
                break;
        }
    }

    /**
     * Builds a four-item bottom menu: a title at size 20, a tip at size 15, then an "all" and a
     * "current" action. Whether these finish or unfinish the task depends on whether finished_date
     * is empty.
     */
    private void showTaskMenu() {
        int title1Res = TextUtils.isEmpty(getTask().finished_date)?R.string.whether_the_tag_completion:R.string.whether_the_flag_is_not_complete;
        List<BottomMenu> menus = new ArrayList<BottomMenu>();
        // The boolean false on the title and tip rows, unlike the two action rows built with one
        // argument, is passed through to BottomMenu for the listener to use.
        menus.add(new BottomMenu(title1Res, R.color.second_text_color, 20, false));
        menus.add(new BottomMenu(R.string.finish_task_tip, R.color.standard_text_color, 15, false));
        if (TextUtils.isEmpty(getTask().finished_date)) {
            menus.add(new BottomMenu(R.string.finish_all));
            menus.add(new BottomMenu(R.string.finish_current));
        } else {
            menus.add(new BottomMenu(R.string.unfinish_all));
            menus.add(new BottomMenu(R.string.unfinish_current));
        }

        // Item handling lives in BottomMenuListener, which receives this fragment and the same
        // list, so item positions must stay in step with it.
        DialogUtil.showBottomMenu(context, menus, true, new BottomMenuListener(this, menus));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every child gets each result, whatever its code, before this fragment acts on it. The
        // null check covers results that arrive before initViews.
        for (int i = 0; null != fragments && i < fragments.size(); i++) {
            fragments.get(i).onActivityResult(requestCode, resultCode, data);
        }
        
        // Passes the returned data on as this activity's own OK result, without finishing the
        // activity.
        if (requestCode == REQUEST_CODE_16 && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK, data);
            
        }
        // The match is on a FilterActivity result code, not on RESULT_OK. The colour defaults to 0
        // when the extra is absent.
        if (requestCode == REQUEST_EDIT_TASK && resultCode == FilterActivity.FROM_TYPE_ACTIVITY) {
            int defaultColor = data.getIntExtra("defaultColor", 0);
            ChangeColorTask chargeTask = new ChangeColorTask(getTask(), defaultColor);
            // An empty String[] lets the cast in doInBackground succeed, since changeColor ignores
            // its params.
            chargeTask.execute(new String[0]);
        }
    }

    /**
     * Only the per-task action is registered, so each instance reacts just to broadcasts for its
     * own task id.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String operateType = intent.getStringExtra("type");
            // isFinish defaults to false, so a broadcast without it shows the unfinished state.
            // Types other than the two handled here are ignored.
            if ("finishStatus".equals(operateType)) {
                boolean flag = intent.getBooleanExtra("isFinish", false);
                if(flag){
                    finishText.setText(R.string.biaojiweiwancheng);
                    finishIcon.setImageResource(R.drawable.ic_finish);
                }else{
                    finishText.setText(R.string.biaojiwancheng);
                    finishIcon.setImageResource(R.drawable.ic_unfinish);
                }
            } else if ("clearDiscussNum".equals(operateType)) {
                resetDiscussNum();
            }

        }
    }
}
