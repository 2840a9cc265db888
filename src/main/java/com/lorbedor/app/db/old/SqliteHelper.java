/*
 * SQLiteOpenHelper for the older local database. It defines the chat, contact and login tables
 * and, when built with a non-empty loginId, the resumable upload table. Creation and upgrade both
 * run newTableSql, whose statements all use CREATE TABLE if not exists, so an upgrade only adds
 * whichever of those tables are missing and never alters or drops existing ones. The table and
 * column name constants match the names used in that SQL.
 */
package com.lorbedor.app.db.old;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteHelper extends SQLiteOpenHelper {
	/**
	 * USERNAME, PASSWORD, PSIGNATURE and COMPANY name the columns of the loginaccount table.
	 */
	public static String USERNAME = "username";
	public static String PASSWORD = "password";
	public static String PSIGNATURE = "psignature";
	public static String COMPANY = "company";
	public static final String TB_NAME_CHATSESSION = "chatsession";
	public static final String TB_NAME_CHATMESSAGE = "chatmessage";

	/**
	 * Each frequent constant names one of the four contact tables created in newTableSql.
	 */
	public static final String TB_NAME_FREQUENTS_OLD = "frequent_new";
	public static final String TB_NAME_FREQUENTS_NEW = "frequent_new3";
	public static final String TB_NAME_FREQUENTS_NEW_BYDE = "frequent_new3_byde";
	public static final String TB_NAME_FREQUENTS_NEW_FRE = "frequent_new3_fre";
	public static final String TB_NAME_USERS = "loginaccount";

	/**
	 * The name is the same for every loginId; the caller keeps users apart only through the
	 * database file it opens.
	 */
	public String getTableResumableTable() {
		return "table_resumable_table";

	}

	private String loginId;
	public static final String LOGINACCOUNT = "loginaccount";

	/**
	 * This constructor leaves loginId null, so the resumable table is never created through it.
	 */
	public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, String loginId) {
		super(context, name, factory, version);
		this.loginId = loginId;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only when the database file is new, so upgrades never create loginaccount.
		db.execSQL("CREATE TABLE if not exists loginaccount (username TEXT, password TEXT, psignature TEXT, company TEXT)");
		newTableSql(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The same statements run whatever oldVersion is, so existing tables keep their old
		// columns.
		newTableSql(db);
	}

	public void newTableSql(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE if not exists chatsession (value TEXT PRIMARY KEY ,type integer , name TEXT,avatar TEXT,msgtype integer , msgname TEXT,msgcon TEXT , msgtime TEXT)");
		db.execSQL("CREATE TABLE if not exists chatmessage (_id integer PRIMARY KEY AUTOINCREMENT,sessiontype TEXT , sessionid TEXT,msgid TEXT,to2 TEXT , time2 TIME,from2 TEXT,msgtype Integer , con TEXT,file_uid TEXT, file_id text, file_hash text ,file_name text,file_pid text,file_ft text,file_url text,file_key text,file_size integer,file_len integer,uname TEXT,pid TEXT ,status INTEGER,avatar TEXT , tousername TEXT,played INTEGER)");
	    db.execSQL("CREATE TABLE if not exists frequent_new (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT,name TEXT, imageid TEXT,imagethumb TEXT,email TEXT,mobilephone TEXT,department TEXT,job TEXT,suoyin TEXT,initial TEXT,dejob TEXT,initialde TEXT)");
	    db.execSQL("CREATE TABLE if not exists frequent_new3 (_id INTEGER PRIMARY KEY AUTOINCREMENT, userproject TEXT,id TEXT,name TEXT, imageid TEXT,imagethumb TEXT,email TEXT,mobilephone TEXT,department TEXT,job TEXT,suoyin TEXT,initial TEXT,dejob TEXT,initialde TEXT)");
	    db.execSQL("CREATE TABLE if not exists frequent_new3_byde (_id INTEGER PRIMARY KEY AUTOINCREMENT, userproject TEXT,id TEXT,name TEXT, imageid TEXT,imagethumb TEXT,email TEXT,mobilephone TEXT,department TEXT,job TEXT,suoyin TEXT,initial TEXT,dejob TEXT,initialde TEXT)");
	    db.execSQL("CREATE TABLE if not exists frequent_new3_fre (_id INTEGER PRIMARY KEY AUTOINCREMENT, userproject TEXT,id TEXT,name TEXT, imageid TEXT,imagethumb TEXT,email TEXT,mobilephone TEXT,department TEXT,job TEXT,suoyin TEXT,initial TEXT,dejob TEXT,initialde TEXT)");
		// A null or empty loginId skips the resumable table, so a later query on it fails because
		// the table does not exist.
		if (loginId != null && loginId.length() > 0) {
		    // The columns match those that ResumableDao.removeList reads, plus isRuning, which
		    // that method does not copy.
		    db.execSQL("CREATE TABLE if not exists '" + getTableResumableTable() + "' (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, keypath TEXT, filepath TEXT, extra TEXT, process TEXT, filetype TEXT, msg TEXT, group_ids TEXT, isRuning INTEGER, isUploaded INTEGER, sendSuccess INTEGER, resultJson TEXT,playTime INTEGER)");
		}
	}
}
