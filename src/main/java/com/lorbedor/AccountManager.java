package com.lorbedor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.ac.video.VideoEntity;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.model.json.CalendarRecur;
import com.lorbedor.model.json.Common_UserDetail;
import com.lorbedor.model.json.wb.WBMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The session of the first-generation screens, and the Application they were written for
 * (BaseActivity casts getApplication() to it). It keeps the signed-in account — access token,
 * login name and password, the user and the network (project) — in its preferences, so the
 * session outlives the process, plus what only lives while the process does: the open screens,
 * the videos and chat messages still being sent, the chat session on screen and a cache.
 * <p>
 * The running program's Application is LorbedorApp; when no AccountManager is the Application,
 * {@link #getInstance(Context)} makes one on the application context so the session can still
 * be read and written.
 */
public class AccountManager extends Application {

	private static final String PREFS = "account_manager";
	private static final String KEY_ACCESS_TOKEN = "access_token";
	private static final String KEY_USERNAME = "username";
	private static final String KEY_PASSWORD = "password";
	private static final String KEY_USER_ID = "user_id";
	private static final String KEY_USER_NAME = "user_name";
	private static final String KEY_USER_AVATAR = "user_avatar";
	private static final String KEY_PROJECT_ID = "project_id";
	private static final String KEY_PROJECT_NAME = "project_name";
	private static final String KEY_USER_TYPE = "user_type";
	private static final String KEY_ROLE = "role";
	private static final String KEY_NETWORK_STATUS = "network_status";
	private static final String KEY_COMPANY_AUTH_FLAG = "company_auth_flag";
	private static final String KEY_EXTERNAL_ALLOWED = "external_allowed";
	private static final String KEY_USER_DETAIL = "user_detail";

	private static AccountManager instance;

	/** The repeat rule of the schedule being edited, shared by the schedule repeat screens. */
	public static CalendarRecur recurRule = new CalendarRecur();
	/** "1" while the schedule being edited repeats. */
	public static String recurFlag = "0";
	/** Set while a post being written mentions all members of its task. */
	public static boolean atAllTaskMembers = false;

	/** The open first-generation screens, oldest first. */
	public final List<Activity> activities = Collections.synchronizedList(new ArrayList<Activity>());
	/** Videos being uploaded; the video centre lists the same objects. */
	public final List<VideoEntity> uploadingVideos = Collections.synchronizedList(new ArrayList<VideoEntity>());
	/** Videos waiting for their upload to start. */
	public final List<VideoEntity> pendingEntities = Collections.synchronizedList(new ArrayList<VideoEntity>());
	/** Chat messages sent but not yet confirmed by the server. */
	public final LinkedList<WBMessage> sendingMessages = new LinkedList<WBMessage>();
	/** Loaded data kept between screens; cleared on sign-out. */
	public final Map<String, Object> cache = Collections.synchronizedMap(new HashMap<String, Object>());
	/** "1" when the network may post videos (read from the video post screen). */
	public String canUseVideo;

	private String currentSessionId = "";

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	// ---- instances ---------------------------------------------------------------------------

	/** The AccountManager that the screens share, or null before any screen made one. */
	public static AccountManager getInstance() {
		if (instance == null && LorbedorApp.getContext() != null) {
			return getInstance(LorbedorApp.getContext());
		}
		return instance;
	}

	/** The shared AccountManager; made on the application context when the Application is another one. */
	public static synchronized AccountManager getInstance(Context context) {
		if (instance == null) {
			Context app = context.getApplicationContext();
			if (app instanceof AccountManager) {
				instance = (AccountManager) app;
			} else {
				AccountManager manager = new AccountManager();
				manager.attachBaseContext(app != null ? app : context);
				instance = manager;
			}
		}
		return instance;
	}

	public static AccountManager from(Context context) {
		return getInstance(context);
	}

	public static AccountManager get(Context context) {
		return getInstance(context);
	}

	public static AccountManager with(Context context) {
		return getInstance(context);
	}

	/** The signed-in account (the shared instance). */
	public static AccountManager getCurrentAccount() {
		return getInstance();
	}

	public static void setApplication(AccountManager application) {
		instance = application;
	}

	public static void addActivity(Activity activity) {
		AccountManager manager = getInstance(activity);
		if (!manager.activities.contains(activity)) {
			manager.activities.add(activity);
		}
	}

	public static void removeActivity(Activity activity) {
		AccountManager manager = getInstance(activity);
		manager.activities.remove(activity);
	}

	/** Closes every open screen (and the given one, when it is a screen). */
	public static void exit(Context context) {
		AccountManager manager = getInstance(context);
		List<Activity> open;
		synchronized (manager.activities) {
			open = new ArrayList<Activity>(manager.activities);
			manager.activities.clear();
		}
		for (Activity activity : open) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			((Activity) context).finish();
		}
	}

	/**
	 * Signs out: forgets the token, the password, the user and the network, and what is still
	 * being sent. The login name stays for the login form.
	 */
	public static void logout(Context context) {
		AccountManager manager = getInstance(context);
		String username = manager.getUsername();
		manager.prefs().edit().clear().putString(KEY_USERNAME, username).apply();
		manager.uploadingVideos.clear();
		manager.pendingEntities.clear();
		synchronized (manager.sendingMessages) {
			manager.sendingMessages.clear();
		}
		manager.cache.clear();
		manager.currentSessionId = "";
		recurRule = new CalendarRecur();
		recurFlag = "0";
		atAllTaskMembers = false;
	}

	// ---- session -----------------------------------------------------------------------------

	private SharedPreferences prefs() {
		return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private String read(String key) {
		return prefs().getString(key, "");
	}

	/**
	 * Stores a new sign-in: the login name and password, the token the server issued and the
	 * network it is for. The user's details follow with {@link #saveUserDetail}.
	 */
	public void login(String username, String password, String accessToken, String projectId, String projectName) {
		prefs().edit()
				.putString(KEY_USERNAME, username)
				.putString(KEY_PASSWORD, password)
				.putString(KEY_ACCESS_TOKEN, accessToken)
				.putString(KEY_PROJECT_ID, projectId == null ? "" : projectId)
				.putString(KEY_PROJECT_NAME, projectName == null ? "" : projectName)
				.apply();
	}

	/**
	 * Stores the user's rights in the network: userType ("1" admin, "2" creator), role ("0"
	 * creator, "1" admin, other: member), the network's status, whether the company is
	 * verified, and whether outside members are allowed ("0" not).
	 */
	public void saveRights(String userType, String role, String networkStatus, String companyAuthFlag,
			String externalAllowed) {
		prefs().edit()
				.putString(KEY_USER_TYPE, userType)
				.putString(KEY_ROLE, role)
				.putString(KEY_NETWORK_STATUS, networkStatus)
				.putString(KEY_COMPANY_AUTH_FLAG, companyAuthFlag)
				.putString(KEY_EXTERNAL_ALLOWED, externalAllowed)
				.apply();
	}

	public boolean isLoggedIn() {
		return !TextUtils.isEmpty(getAccessToken());
	}

	public String getAccessToken() {
		return read(KEY_ACCESS_TOKEN);
	}

	public String getToken() {
		return getAccessToken();
	}

	/** The login name. */
	public String getUsername() {
		return read(KEY_USERNAME);
	}

	public String getPassword() {
		return read(KEY_PASSWORD);
	}

	/**
	 * The signed-in user's id. (Context has a getUserId() of its own, the system user number, so
	 * the account's id goes by this name.)
	 */
	public String getCurrentUserId() {
		return read(KEY_USER_ID);
	}

	public String getAccountId() {
		return getCurrentUserId();
	}

	/** The user's display name. */
	public String getUserName() {
		return read(KEY_USER_NAME);
	}

	public String getAccountName() {
		return getUserName();
	}

	public String getUserAvatar() {
		return read(KEY_USER_AVATAR);
	}

	public String getProjectId() {
		return read(KEY_PROJECT_ID);
	}

	public String getProjectName() {
		return read(KEY_PROJECT_NAME);
	}

	public void setProjectName(String projectName) {
		prefs().edit().putString(KEY_PROJECT_NAME, projectName).apply();
	}

	public String getUserType() {
		return read(KEY_USER_TYPE);
	}

	public String getRole() {
		return read(KEY_ROLE);
	}

	public String getNetworkStatus() {
		return read(KEY_NETWORK_STATUS);
	}

	public String getCompanyAuthFlag() {
		return read(KEY_COMPANY_AUTH_FLAG);
	}

	public String getExternalAllowed() {
		return read(KEY_EXTERNAL_ALLOWED);
	}

	/** The signed-in user's details, or null before they were loaded. */
	public Common_UserDetail getUserDetail() {
		String json = read(KEY_USER_DETAIL);
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			return new Gson().fromJson(json, Common_UserDetail.class);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public Common_UserDetail getCurrentUser() {
		return getUserDetail();
	}

	/** Stores the signed-in user's details; id, name and avatar become the session's user. */
	public void saveUserDetail(Common_UserDetail detail) {
		if (detail == null) {
			return;
		}
		SharedPreferences.Editor editor = prefs().edit().putString(KEY_USER_DETAIL, new Gson().toJson(detail));
		if (detail.id != null) {
			editor.putString(KEY_USER_ID, detail.id);
		}
		if (detail.name != null) {
			editor.putString(KEY_USER_NAME, detail.name);
		}
		if (detail.getAvatar100() != null) {
			editor.putString(KEY_USER_AVATAR, detail.getAvatar100());
		}
		if (!TextUtils.isEmpty(detail.getProjectName())) {
			editor.putString(KEY_PROJECT_NAME, detail.getProjectName());
		}
		editor.apply();
	}

	// ---- process state -----------------------------------------------------------------------

	/** The chat session on screen ("" when none), so its messages raise no notification. */
	public String getCurrentSessionId() {
		return currentSessionId;
	}

	public void setCurrentSessionId(String sessionId) {
		currentSessionId = sessionId == null ? "" : sessionId;
	}

	/** True while a video is being or waiting to be uploaded. */
	public boolean isUploading() {
		return !uploadingVideos.isEmpty() || !pendingEntities.isEmpty();
	}

	/** True while an upload or a chat message is still under way, which signing out would lose. */
	public boolean hasPendingTasks() {
		synchronized (sendingMessages) {
			return isUploading() || !sendingMessages.isEmpty();
		}
	}

	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
