/*
 * Opens the app's SQLite databases through ORMLite: one shared database for login data, and one
 * per account-and-user pair for chat data, each served by a cached helper instance. The isCommonDB
 * flag, set by the factory methods, decides which set of entity tables onCreate builds and
 * onUpgrade drops. A helper built directly through the public constructor keeps the default false
 * and gets the per-user tables. An upgrade drops most tables of the chosen set and rebuilds them
 * empty, while a downgrade deletes every database file the app has.
 */
package com.lorbedor.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.lorbedor.app.common.App;
import com.lorbedor.app.entity.FileEntity;
import com.lorbedor.app.entity.History;
import com.lorbedor.app.entity.LoginInfo;
import com.lorbedor.app.entity.LoginUser;
import com.lorbedor.app.entity.MsgCard;
import com.lorbedor.app.entity.MsgEntity;
import com.lorbedor.app.entity.SessionMessageEntity;
import com.lorbedor.app.entity.VideoEntity;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.models.MyApp;
import com.lorbedor.app.models.OauthAccessToken;
import com.lorbedor.app.models.Project;
import com.lorbedor.app.models.Session;
import com.lorbedor.app.models.User;
import com.lorbedor.app.utils.EncryptUtil;
import com.dalteza.log.L;

import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OrmLiteDBHelper extends OrmLiteSqliteOpenHelper {
	private static final String TAG = OrmLiteDBHelper.class.getSimpleName();
	private static final String DATABASE_NAME = "lorbedor_app.db";
	private static final int DATABASE_VERSION = 63;

	/**
	 * Shared login-database helper, created lazily by getInstance() and never replaced once set.
	 */
	private static OrmLiteDBHelper loginDbHelper;
	/**
	 * Per-user helpers keyed by the full database file name, so repeat calls for the same account
	 * and user reuse one helper instead of opening the file again.
	 */
	private static Map<String, OrmLiteDBHelper> mDBHelperMap = new ConcurrentHashMap<>();

	/**
	 * Chooses the table set in onCreate and onUpgrade; only the login-database helper sets it to
	 * true.
	 */
	private boolean isCommonDB = false;

	public OrmLiteDBHelper(final Context context, final String databaseName, int databaseVerson) {
		super(context, databaseName, null, databaseVerson);
	}

	/***
	 * 用于保存 用户信息到本地
	 *
	 * @param accountId
	 * @param userId
	 */
	public static synchronized OrmLiteDBHelper getInstance(String accountId, String userId) {
		// The file name is EncryptUtil's output for accountId + userId followed by DATABASE_NAME,
		// which keeps each pair's data in its own file, apart from the shared login database.
		String dbName = EncryptUtil.encrypt(accountId + userId) + DATABASE_NAME;
		OrmLiteDBHelper dbHelper = mDBHelperMap.get(dbName);
		if (dbHelper == null) {
			dbHelper = new OrmLiteDBHelper(App.getContext(), dbName, DATABASE_VERSION);
			// The flag is set before the helper is handed out, and SQLiteOpenHelper only runs
			// onCreate when the database is first opened, so onCreate sees the right value.
			dbHelper.isCommonDB = false;
			mDBHelperMap.put(dbName, dbHelper);
		}
		return dbHelper;
	}

	/***
	 * 用于保存 登录账户信息到本地
	 */
	public static OrmLiteDBHelper getInstance() {
		if (null == loginDbHelper) {
			loginDbHelper = new OrmLiteDBHelper(App.getContext(), DATABASE_NAME, DATABASE_VERSION);
			loginDbHelper.isCommonDB = true;
		}
		return loginDbHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			// createTableIfNotExists lets onUpgrade call this method after dropping only some
			// tables: surviving tables keep their rows and are left alone.
			if (isCommonDB) {
				TableUtils.createTableIfNotExists(connectionSource, LoginInfo.class);
				TableUtils.createTableIfNotExists(connectionSource, OauthAccessToken.class);
				TableUtils.createTableIfNotExists(connectionSource, LoginUser.class);
				TableUtils.createTableIfNotExists(connectionSource, Project.class);
			} else {
				TableUtils.createTableIfNotExists(connectionSource, SessionMessageEntity.class);
				TableUtils.createTableIfNotExists(connectionSource, MsgEntity.class);
				TableUtils.createTableIfNotExists(connectionSource, MsgCard.class);
				TableUtils.createTableIfNotExists(connectionSource, FileEntity.class);
				TableUtils.createTableIfNotExists(connectionSource, Session.class);
				TableUtils.createTableIfNotExists(connectionSource, MyApp.class);
				TableUtils.createTableIfNotExists(connectionSource, History.class);
				TableUtils.createTableIfNotExists(connectionSource, VideoEntity.class);
				TableUtils.createTableIfNotExists(connectionSource, User.class);
				TableUtils.createTableIfNotExists(connectionSource, Group.class);
			}
		} catch (SQLException e) {
			L.e(TAG, e.toString());
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
			int newVersion) {
		try {
			// Only LoginUser and Project are dropped in the login database, so LoginInfo and
			// OauthAccessToken rows survive an upgrade; in the user database VideoEntity is
			// likewise kept. The final true makes ORMLite ignore drop errors such as a missing
			// table.
			if (isCommonDB) {
				TableUtils.dropTable(connectionSource, LoginUser.class, true);
				TableUtils.dropTable(connectionSource, Project.class, true);
			} else {
				TableUtils.dropTable(connectionSource, SessionMessageEntity.class, true);
				TableUtils.dropTable(connectionSource, MsgEntity.class, true);
				TableUtils.dropTable(connectionSource, MsgCard.class, true);
				TableUtils.dropTable(connectionSource, FileEntity.class, true);
				TableUtils.dropTable(connectionSource, Session.class, true);
				TableUtils.dropTable(connectionSource, MyApp.class, true);
				TableUtils.dropTable(connectionSource, History.class, true);
				TableUtils.dropTable(connectionSource, User.class, true);
				TableUtils.dropTable(connectionSource, Group.class, true);
			}
		} catch (SQLException e) {
			// A failure that still escapes skips the remaining drops but is only logged, so
			// onCreate runs either way.
			L.e(TAG, e.toString());
			e.printStackTrace();
		}
		onCreate(database, connectionSource);
	}

	@Override
	public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		try {
			// Deletes every database file the app context lists, including all per-user databases
			// and not just the one being opened, then rebuilds this helper's table set through the
			// inherited connectionSource.
			for (String name : App.getContext().databaseList()) {
				App.getContext().deleteDatabase(name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		onCreate(database, connectionSource);
	}
}
