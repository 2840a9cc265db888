/*
 * Shared activity base that hides the title bar, registers each instance with the application-wide
 * AccountManager, applies the saved language and reports resume and pause to the analytics and
 * push SDKs. The static baseOn* helpers hold those lifecycle steps, and the matching overrides
 * call them after the super call. Between onResume and onPause, a receiver turns a network-switch
 * broadcast into a yes/no dialog. setContentView is overridden so that annotated view fields in
 * subclasses are injected as soon as a layout is set.
 */
package com.lorbedor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import cn.jpush.android.api.JPushInterface;

import com.lorbedor.model.json.PushResult;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.PrefUtil;
import com.lorbedor.util.ShareHelper;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.FinalActivity;

/***Activity超类，
 * 主要实现统计Activity显示时间、集成按钮响应事件
 */

public class BaseActivity extends FragmentActivity implements View.OnClickListener {
	public BaseActivity context ;
	/**
	 * Each activity instance owns its own 10-thread pool; onDestroy calls shutdown, so queued
	 * tasks still finish but new submissions are rejected.
	 */
	protected ExecutorService executorService = Executors.newFixedThreadPool(10);
	public AccountManager appli;
	public static final String ACTION_SWITCH_NETWORK = "ACTION_SWITCH_NETWORK";
	/**
	 * True only between onResume and onPause, so the network-switch dialog never opens on an
	 * activity that is not in the foreground.
	 */
	boolean isShowing = false;
	SwitchNetworkReceiver switchNetworkReceiver ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title request must happen before any setContentView call, which is why it runs
		// here, ahead of subclass code that follows super.onCreate.
		baseOnCreate(BaseActivity.this);
		context=this;
        appli = AccountManager.from(context);

		//设置语言
		switchLanguage(PrefUtil.getString("language",context));
		
		//注册网络切换监听
		switchNetworkReceiver = new SwitchNetworkReceiver();
		IntentFilter scanFilter = new IntentFilter();
		scanFilter.addAction(ACTION_SWITCH_NETWORK);
		// The receiver lives from here until onDestroy unregisters it; it is registered even while
		// the activity is hidden, and isShowing gates what it does.
		registerReceiver(switchNetworkReceiver, scanFilter);

		LogUtil.e("CurrentActivity", context.getClass().toString());
	}
	
	//接收到切换网络，提示是否切换网络
	private class SwitchNetworkReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			
			// Both the action and the foreground flag must match; a broadcast arriving while
			// paused is dropped, not queued.
			if(intent.getAction().equals(ACTION_SWITCH_NETWORK)&&isShowing){
				String str = ResourceUtil.getString(BaseActivity.this.context, R.string.weilingyiwanglouxiaoxishifouqiehuanwanglou);
				// While an upload is running, the default prompt is swapped for the upload
				// message.
				if(AccountManager.getInstance().isUploading()){
					str= ResourceUtil.getString(BaseActivity.this.context, R.string.audio_and_video_are_uploaded_continued);
				}
				PushResult pushResult= (PushResult) intent.getSerializableExtra("pushResult");
				// The pushResult from the broadcast and this receiver go to the confirm button's
				// listener; the cancel button gets only a label.
				DialogUtil.showConfirmDialog(BaseActivity.this.context, ResourceUtil.getString(BaseActivity.this.context, R.string.wanglouqiehuan), str, ResourceUtil.getString(BaseActivity.this.context, R.string.shi), new SwitchNetworkListener(SwitchNetworkReceiver.this,pushResult), ResourceUtil.getString(BaseActivity.this.context, R.string.fou));
			}
		}
	}

	
	
     @Override
     protected void onActivityResult(int requestCode, int resultCode,Intent data) 
     {
         super.onActivityResult(requestCode, resultCode, data);
         
         // Results for a request code that has a registered SSO handler are forwarded to it, so
         // social-login authorization can finish after the external app returns.
         UMSsoHandler ssoHandler =ShareHelper.getService().getConfig().getSsoHandler(requestCode) ;
         if(ssoHandler != null){
        	 ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        	 LogUtil.debug("", "ssoHandler.authorizeCallBack");
         }
     }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        baseOnDestroy(BaseActivity.this);

		//销毁网络切换监听器
		unregisterReceiver(switchNetworkReceiver);

		executorService.shutdown();
    }

    @Override
	protected void onResume() {
		super.onResume();
        baseOnResume(BaseActivity.this);

		isShowing = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		baseOnPause(BaseActivity.this);
		
		isShowing = false;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	

	public void onClick(View view) {
		
	}
	/**
	 * Maps "en", "tw" and "zh" to English, Taiwan and Simplified Chinese. Any other code, such as
	 * "fr", falls back to the device default but is still saved as given. Resources fetched after
	 * this call use the new locale.
	 */
	public void switchLanguage(String language){
		Resources resource = getResources();
		Configuration config = resource.getConfiguration();
		DisplayMetrics dm = resource.getDisplayMetrics();
		if(language.equals("en")){
			config.locale = Locale.ENGLISH;
		}else if(language.equals("tw")){
			config.locale = Locale.TAIWAN;
		}else if(language.equals("zh")){
			config.locale = Locale.SIMPLIFIED_CHINESE;
		}else{
			config.locale = Locale.getDefault();
		}
		resource.updateConfiguration(config, dm);
      	PrefUtil.putString("language",language,context);
	}




	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Injection runs after super so that the inflated views exist when annotated fields are
		// looked up.
		FinalActivity.initInjectedView(this);
	}

	@Override
	public void setContentView(View view) {

		super.setContentView(view);
		FinalActivity.initInjectedView(this);
	}




    /**
     * The cast requires the application class to be AccountManager; otherwise a ClassCastException
     * is thrown.
     */
    public static void baseOnCreate(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题

        AccountManager.setApplication((AccountManager)activity.getApplication());
        AccountManager.addActivity(activity);

    }

    public static void baseOnResume(Activity activity) {
        // The application reference is set again on every resume, not only at creation.
        AccountManager.setApplication((AccountManager)activity.getApplication());

        MobclickAgent.onResume(activity);

        JPushInterface.onResume(activity);
    }

    public static void baseOnPause(Activity activity) {
        MobclickAgent.onPause(activity);

        JPushInterface.onPause(activity);
    }

    public static void baseOnDestroy(Activity activity) {
        // Undoes the addActivity done in baseOnCreate.
        AccountManager.removeActivity(activity);


    }
}
