/*
 * Runs the login screen. Views and click handlers are bound by afinal's @ViewInject, with each
 * click attribute naming a handler method in this class. If the app is already logged in, onCreate
 * jumps straight to HomeActivity. Otherwise LastAccountLoadTask reads saved accounts from LocalDb
 * and fills in the last one; when its password is non-empty, it either auto-logs in through
 * LoginTask or, with network type 0, opens HomeActivity directly. Manual login and company
 * selection both check for a non-empty name and password, lower-case the name, and start
 * LoginTask.
 */
package com.lorbedor.ac.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.db.LocalDb;
import com.lorbedor.ac.home.HomeActivity;
import com.lorbedor.ac.trends.WebView_Trends;
import com.lorbedor.model.LoginAccount;
import com.lorbedor.model.json.CompanyProject;
import com.lorbedor.util.AppUtil;
import com.lorbedor.util.ConnectUtil;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.NetworkUtil;
import com.lorbedor.util.ProjectMap;
import com.lorbedor.util.ResourceUtil;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class CreateAccountActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static, so the company id chosen in loginFromSelectNet persists across instances of this
	 * activity.
	 */
	private static String p_signature;
	@ViewInject(click = "onClick_reg", id = R.id.login_reg_btn)
	Button login_reg_btn;
	@ViewInject(click = "onClick_login", id = R.id.login_login_btn)
	Button login_login_btn;
	@ViewInject(id = R.id.login_name_et)
	EditText login_name_et;
	@ViewInject(id = R.id.login_pwd_et)
	EditText login_pwd_et;
	@ViewInject(click = "onClick_forgetPwd", id = R.id.login_forgetpwd_tv)
	TextView login_forgetpwd_tv;
	@ViewInject(id = R.id.login_version_tv)
	TextView login_version_tv;
	@ViewInject(click = "onClick_video", id = R.id.login_video_ll)
	LinearLayout login_video_ll;
	@ViewInject(id = R.id.login_name_iv, click = "onClick_clearName")
	ImageView login_clearName_iv;

	@ViewInject(id = R.id.login_pwd_iv, click = "onClick_clearPwd")
	ImageView login_clearPwd_iv;
	private String id;
	private ProjectMap projectMap;
	public List<CompanyProject> list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login_login);

		initView();
		// Runs after initView so the injected views exist before either branch. finish() removes
		// this screen when jumping to the home page.
		if (appli.isLoggedIn()) {// 已经登陆
			// 直接跳转到主页
			startActivity(new Intent(this, HomeActivity.class));
			finish();
		} else {// 未登录
			// 加载最后一次登陆的账户
			new LastAccountLoadTask().execute(new Void[0]);
		}
		// Runs on both branches, including the already-logged-in one.
		increaseLaunchNum();
	}

	// 初始化
	public void initView() {
		login_version_tv.setText(AppUtil.getVersionName((Context) context));

		// 为password , username 添加监听器
		login_pwd_et.addTextChangedListener(new PasswordWatcher(this));
		login_name_et.addTextChangedListener(new NameWatcher(this));
		findViewById(R.id.login_logo_iv).setOnClickListener(this);
	}

	/** 启动次数增一，检查是否已有记录 */
	private void increaseLaunchNum() {

		// 每一次加载的时候调用
		if (!ConnectUtil.hasRecordedLaunch(context)) {
			// 如果没有记录的话，启动次数应自增1
			int launchNum = ConnectUtil.getLaunchNum(context);

			ConnectUtil.setLaunchNum(++launchNum, context);
		}
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first; this switch then handles the logo only.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.login_logo_iv:
			ResourceUtil.bindLogoClick(context, new LogoClickListener(this));
			break;
		}
	}

	/** 注册 */
	public void onClick_reg(View v) {
		// The page address and title are passed through static fields on WebView_Trends, not
		// through intent extras.
		WebView_Trends.loadUrl = "https://app.example/m/register.htm";
		WebView_Trends.titleUrl = ResourceUtil.getString(context, R.string.zhuce);
		startActivity(new Intent(CreateAccountActivity.this, WebView_Trends.class));
	}

	/** 登录 */
	public void onClick_login(View v) {
		login();
	}

	/** 忘记密码 */
	public void onClick_forgetPwd(View v) {
		WebView_Trends.loadUrl = "https://www.app.example/FindPassword.htm";
		WebView_Trends.titleUrl = ResourceUtil.getString(context, R.string.wangjimima);
		startActivity(new Intent(CreateAccountActivity.this, WebView_Trends.class));
	}

	/** 播放视频 */
	public void onClick_video(View v) {
		try {
			// Any exception from parsing or starting the view intent, such as no app handling
			// ACTION_VIEW, is caught and only printed.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://v.app.example/p/oplayer/2e62aa85-5eae-4326-b6b3-1061d02fdf36_1000_800_1"));
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onClick_clearPwd(View v) {
		login_pwd_et.setText("");
	}

	public void onClick_clearName(View v) {
		login_name_et.setText("");
	}

	/** 登陆执行 */
	private void login() {
		Editable name = login_name_et.getText();
		Editable pwd = login_pwd_et.getText();

		// Only the user name is lower-cased; the password is sent exactly as typed.
		String str_name = name.toString().toLowerCase();
		String str_pwd = pwd.toString();

		if (str_name == null || str_name.length() == 0) {
			DialogUtil.showToast(this, ResourceUtil.getString(context, R.string.qingshuruyonghuming));
			login_name_et.requestFocus();
			return;
		}
		// An empty password shows a toast and focuses the field without starting a login.
		if (str_pwd == null || str_pwd.length() == 0) {
			DialogUtil.showToast(this, ResourceUtil.getString(context, R.string.qingshurumima));
			login_pwd_et.requestFocus();
		} else {
			// Passes four params (name, password, and two empty strings), while the other call
			// sites pass three.
			new LoginTask(this, null).execute(new String[]{str_name, str_pwd, "", ""});
		}
	}

	public void showWangluoDialog() {
		// Nothing is shown while list is still null.
		if (list != null) {
			String[] nameOfname = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				nameOfname[i] = list.get(i).getName();
			}
			new CompanyChooserDialog(this, list).show();
		}
	}

	public void loginFromSelectNet(int postion) {
		// postion must be a valid index into list. The static signature is set before validation,
		// so it changes even when the login is then refused.
		p_signature = list.get(postion).getId();
		Editable name = login_name_et.getText();
		Editable pwd = login_pwd_et.getText();

		String str_name = name.toString().toLowerCase();
		String str_pwd = pwd.toString();

		if (str_name == null || str_name.length() == 0) {
			DialogUtil.showToast(this, ResourceUtil.getString(context, R.string.qingshuruyonghuming));
		} else if (str_pwd == null || str_pwd.length() == 0) {
			DialogUtil.showToast(this, ResourceUtil.getString(context, R.string.qingshurumima));
		} else {
			new LoginTask(this, null).execute(new String[]{str_name, str_pwd, list.get(postion).getId()});
		}
	}

	/** 清空文本框数据 */
	public void qingKong() {
		login_name_et.setText("");
		login_pwd_et.setText("");
	}

	class LastAccountLoadTask extends BaseAsyncTask {
		@Override
		protected Object doInBackground(Object[] params) {
			return loadSavedAccounts((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			fillLastAccount((List<LoginAccount>) result);
		}

		protected List<LoginAccount> loadSavedAccounts(Void... params) {
			// Runs on the background thread because it reads the local database.
			return LocalDb.getInstance(CreateAccountActivity.this).getLoginAccounts();
		}

		protected void fillLastAccount(List<LoginAccount> result) {
			super.onPostExecute(result);
			List<LoginAccount> accounts = result;
			boolean connected = true;
			if (accounts != null && accounts.size() > 0) {
				// 填充最后一个记录到表单上
				// 并且执行登陆
				int idx_CurrentLast = accounts.size() - 1;
				login_name_et.setText(accounts.get(idx_CurrentLast).username);
				login_pwd_et.setText(accounts.get(idx_CurrentLast).password);
				// A saved account with an empty password only fills the form and does not log in
				// automatically.
				if (!accounts.get(idx_CurrentLast).password.equals("")) {
					// 网络类型为 0 时视为无网络
					if (NetworkUtil.getNetworkType(CreateAccountActivity.this.context) == 0) connected = false;

					if (connected) {
						new LoginTask(CreateAccountActivity.this, null).execute(new String[]{
								accounts.get(idx_CurrentLast).username,
								accounts.get(idx_CurrentLast).password,
								accounts.get(idx_CurrentLast).p_signature});// 自动登录
					} else {
						// 直接跳转
						Intent intent = new Intent(CreateAccountActivity.this.context, HomeActivity.class);
						CreateAccountActivity.this.context.startActivity(intent);
					}
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 按下的如果是BACK
			// Back clears AccountManager's activity list and calls exit instead of just closing
			// this screen.
			AccountManager.getInstance((Context) context).activities.clear();
			AccountManager.exit(context);
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
