/*
 * Handles JPush broadcasts. For an opened notification it parses the extra JSON into a PushResult.
 * If the project id differs from the current account's, it either starts SwitchNetworkDialog when
 * the app is not in the foreground or sends an ACTION_SWITCH_NETWORK broadcast; otherwise
 * dispatchPush maps the type string to an activity. A received notification triggers
 * PullHelper.refresh only when the previous one seen by this instance is more than 5 seconds old,
 * and custom messages are only logged.
 */
package com.lorbedor.jpush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lorbedor.AccountManager;
import com.lorbedor.R;
import com.lorbedor.ac.home.HomeActivity;
import com.lorbedor.ac.home.MainActivity;
import com.lorbedor.ac.home.SwitchNetworkDialog;
import com.lorbedor.ac.msg.MDNewsActivity;
import com.lorbedor.ac.msg.SystemMsgActivity;
import com.lorbedor.ac.msg.TaskMessageActivity;
import com.lorbedor.ac.schedule.DetailActivity;
import com.lorbedor.ac.task.TaskDetailTabActivity;
import com.lorbedor.model.json.MessageAll;
import com.lorbedor.model.json.PushResult;
import com.lorbedor.modelutil.JsonListParser;
import com.lorbedor.pull.PullHelper;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.List;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String LOG_TAG = "MyReceiver";
	/**
	 * Zero means this instance has seen no notification yet, so the first one never triggers a
	 * refresh.
	 */
	long lastReceiveTime = 0;
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			String jsonResult = bundle.getString("cn.jpush.android.EXTRA");
			String notificationTitle = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
			LogUtil.printJson("jsonResult___" + jsonResult);
			PushResult pushResult = null;
			// A parse failure is only printed and leaves pushResult null, so nothing is opened.
			try {
				pushResult = JsonListParser.parseObject(jsonResult, PushResult.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (pushResult != null) {
				// A null project id counts as the current network and falls through to dispatch.
				if (pushResult.getProjectid() != null && !pushResult.getProjectid().equals(AccountManager.getInstance().getProjectId())) {// 不同网络
					LogUtil.d("其他网络发送过来的消息");
					// In the background the dialog starts as a new task carrying the PushResult;
					// in the foreground the same PushResult goes out in a broadcast instead.
					if(!isAppInForeground(context)){
						Intent i = new Intent(context,SwitchNetworkDialog.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("pushResult", pushResult);
						context.startActivity(i);
					}else{
						Intent i = new Intent();
						i.setAction("ACTION_SWITCH_NETWORK");
						i.putExtra("pushResult", pushResult);
						context.sendBroadcast(i);
					}
				} else {
					if (!TextUtils.isEmpty(jsonResult)) {
						dispatchPush(context, pushResult, jsonResult, alert);
						LogUtil.d("本网络发送过来的消息" + pushResult.getType());
					}
				}
			}
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			LogUtil.logMessage("自定义通知消息");
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			// Seconds are truncated by integer division, so 5999 ms gives 5 and no refresh, while
			// 6000 ms gives 6 and refreshes.
			if (lastReceiveTime > 0 && (System.currentTimeMillis() - lastReceiveTime) / 1000 > 5) {
				PullHelper.refresh(context);
			}
			lastReceiveTime = System.currentTimeMillis();
		} else {
			Log.d(LOG_TAG, "Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * The type is compared as a string; types that match no branch open nothing. Every intent sets
	 * FLAG_ACTIVITY_NEW_TASK because Android requires it to start an activity from a non-activity
	 * context such as a receiver.
	 */
	public static void dispatchPush(Context context, PushResult pushResult, String jsonResult, String alert) {
		if ("1".equals(pushResult.getType())) {
			openMainActivity(context, 13);
		} else if ("2".equals(pushResult.getType())) {
			// This checks the raw JSON text for "entityid", not the parsed field, and then the
			// alert text decides between the task list at tab 0 and the system message screen.
			if (jsonResult != null && jsonResult.contains("entityid")) {
				if (alert != null && alert.contains("任务")) {
					Intent in = new Intent(context, TaskMessageActivity.class);
					in.putExtra("tabPosition", 0);
					in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(in);
					return;
				} else {
					MessageAll mssageAll = new MessageAll();
					mssageAll.setUserId("22222222-2222-2222-2222-222222222222");
					mssageAll.setUserName(ResourceUtil.getString(context, R.string.xitongxiaoxi));
					Intent in = new Intent(context, SystemMsgActivity.class);
					in.putExtra("mail", mssageAll);
					in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(in);
					return;
				}
			} else {
				// CLEAR_TOP brings back an existing HomeActivity at tab index 1 instead of
				// stacking a new one on top of others.
				Intent in = new Intent(context, HomeActivity.class);
				in.putExtra("tabIndex", 1);
				in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(in);
				return;
			}
		} else if ("3".equals(pushResult.getType())) {
			openMainActivity(context, 12);
		} else if ("10".equals(pushResult.getType())) {
			// Types 10 and 11 open the detail screen for the entity id when present and otherwise
			// fall back to a list screen.
			if (!TextUtils.isEmpty(pushResult.getEntityid())) {
				Intent in = new Intent(context, TaskDetailTabActivity.class);
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				in.putExtra("t_id", pushResult.getEntityid());
				context.startActivity(in);
			} else {
				Intent in = new Intent(context, TaskMessageActivity.class);
				in.putExtra("tabPosition", 0);
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(in);
			}
		} else if ("11".equals(pushResult.getType())) {
			if (!TextUtils.isEmpty(pushResult.getEntityid())) {
				Intent in = new Intent(context, DetailActivity.class);
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				in.putExtra("c_id", pushResult.getEntityid());
				context.startActivity(in);
			} else {
				MessageAll mssageAll = new MessageAll();
				mssageAll.setUserId("22222222-2222-2222-2222-222222222222");
				mssageAll.setUserName(ResourceUtil.getString(context, R.string.xitongxiaoxi));
				Intent in = new Intent(context, SystemMsgActivity.class);
				in.putExtra("mail", mssageAll);
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(in);
			}
		} else if ("100".equals(pushResult.getType())) {
			// Types 100, 10001 and 10002 open fixed screens, the last two choosing the task
			// message tab by index.
			Intent in = new Intent(context, MDNewsActivity.class);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(in);
		} else if ("10001".equals(pushResult.getType())) {
			Intent in = new Intent(context, TaskMessageActivity.class);
			in.putExtra("tabPosition", 1);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(in);
		} else if ("10002".equals(pushResult.getType())) {
			Intent in = new Intent(context, TaskMessageActivity.class);
			in.putExtra("tabPosition", 2);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(in);
		}
	}

	private static void openMainActivity(Context context, int type) {
		// Types 1 and 3 arrive here with the codes 13 and 12, and isPush is set to 1 for every
		// call.
		Intent i = new Intent(context, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("type", type);
		i.putExtra("isPush", 1);
		context.startActivity(i);
	}

	// 将所有的 intent extra 数据转为字符串
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// The notification id is read with getInt; every other key is read through getString.
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	/**
	 * Returns false when the process list is null or nothing matches; only a process whose name
	 * equals the package name can count.
	 */
	private boolean isAppInForeground(Context context){
		String pkgName = context.getPackageName();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// The app counts as foreground when its own process has foreground importance.
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				boolean appBeenFront = info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
						&& pkgName.equals(info.processName);
				if (appBeenFront) {
					return true;
				}
			}
		}
		return false;
	}
}
