package com.lorbedor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.lorbedor.ac.wb.WebChatService;
import com.lorbedor.model.LoginAccount;
import com.lorbedor.model.json.wb.WBMessage;
import com.lorbedor.model.json.wb.WBMessageMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The device's own store of the first-generation screens, in the chat database
 * (WebChatService.DB_NAME): the accounts that signed in here (for the login form and the automatic
 * sign-in) and the chat messages of each session, so a chat opens with what it showed last time.
 * A message row is keyed by the kind of session (type "1" private, "2" group), the session id, the
 * sender, the receiver and the sending time.
 */
public class LocalDb extends SQLiteOpenHelper {

	private static final int VERSION = 1;
	static final String TABLE_ACCOUNTS = "login_accounts";
	static final String TABLE_MESSAGES = "wbmessages";
	/** Messages of one page of a chat, as the server pages them. */
	static final int PAGE_SIZE = 10;

	private static LocalDb instance;
	private final Gson gson = new Gson();

	private LocalDb(Context context) {
		super(context.getApplicationContext(), WebChatService.DB_NAME, null, VERSION);
	}

	/** The shared store. */
	public static synchronized LocalDb getInstance(Context context) {
		if (instance == null) {
			instance = new LocalDb(context);
		}
		return instance;
	}

	/** The shared store, for a series of reads and writes that {@link #close} ends. */
	public static LocalDb open(Context context) {
		return getInstance(context);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists " + TABLE_ACCOUNTS
				+ " (username text primary key, password text, p_signature text, login_time integer)");
		db.execSQL("create table if not exists " + TABLE_MESSAGES
				+ " (_id integer primary key autoincrement, id text, type text, session_id text, from_user text,"
				+ " from_user_name text, to_user text, time text, msg_type integer, status integer,"
				+ " played integer, msg text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The store stays open for the other users of the shared instance; SQLite closes it with the
	 * process.
	 */
	@Override
	public synchronized void close() {
	}

	// ---- accounts ----------------------------------------------------------------------------

	/** The accounts that signed in here, the last one last. */
	public List<LoginAccount> getLoginAccounts() {
		List<LoginAccount> accounts = new ArrayList<LoginAccount>();
		Cursor cursor = getReadableDatabase().query(TABLE_ACCOUNTS,
				new String[]{"username", "password", "p_signature"}, null, null, null, null, "login_time asc");
		try {
			while (cursor.moveToNext()) {
				accounts.add(new LoginAccount(cursor.getString(0), nonNull(cursor.getString(1)), nonNull(cursor.getString(2))));
			}
		} finally {
			cursor.close();
		}
		return accounts;
	}

	/** Records a sign-in of the account (it becomes the last one). */
	public void saveLoginAccount(LoginAccount account) {
		ContentValues values = new ContentValues();
		values.put("username", account.username);
		values.put("password", nonNull(account.password));
		values.put("p_signature", nonNull(account.p_signature));
		values.put("login_time", System.currentTimeMillis());
		getWritableDatabase().insertWithOnConflict(TABLE_ACCOUNTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * Replaces the remembered password and network of the account (on sign-out: with "", so the
	 * next start does not sign in by itself).
	 */
	public void clearAccount(String username, String password, String p_signature) {
		ContentValues values = new ContentValues();
		values.put("password", nonNull(password));
		values.put("p_signature", nonNull(p_signature));
		getWritableDatabase().update(TABLE_ACCOUNTS, values, "username=?", new String[]{nonNull(username)});
	}

	/** Forgets the chat messages kept here. */
	public void clearAll() {
		getWritableDatabase().delete(TABLE_MESSAGES, null, null);
	}

	// ---- chat messages -----------------------------------------------------------------------

	/** Keeps the message (replacing the kept copy of the same message). */
	public void insertMessage(WBMessage message) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			write(db, message, message.getSessionType(), message.getSessionId());
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** Keeps the messages loaded for the session. */
	public void insertMessages(List<WBMessage> messages, String type, String sessionId) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (WBMessage message : messages) {
				write(db, message, type, sessionId);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private void write(SQLiteDatabase db, WBMessage message, String type, String sessionId) {
		String[] key = new String[]{nonNull(type), nonNull(sessionId), nonNull(message.getFrom()),
				nonNull(message.getTo()), nonNull(message.getTime())};
		db.delete(TABLE_MESSAGES, "type=? and session_id=? and from_user=? and to_user=? and time=?", key);
		ContentValues values = new ContentValues();
		values.put("id", message.getId());
		values.put("type", key[0]);
		values.put("session_id", key[1]);
		values.put("from_user", key[2]);
		values.put("from_user_name", message.getFromUserName());
		values.put("to_user", key[3]);
		values.put("time", key[4]);
		values.put("msg_type", message.getType());
		values.put("status", message.getStatus());
		values.put("played", message.getPlayed());
		values.put("msg", message.getMsg() == null ? null : gson.toJson(message.getMsg()));
		db.insert(TABLE_MESSAGES, null, values);
	}

	/**
	 * One page of the session's messages, oldest first: the latest ones, or — with a time — the
	 * ones sent before it.
	 */
	public List<WBMessage> queryMessages(String type, String sessionId, String beforeTime) {
		String where = "type=? and session_id=?";
		String[] args = new String[]{nonNull(type), nonNull(sessionId)};
		if (beforeTime != null) {
			where += " and time<?";
			args = new String[]{args[0], args[1], beforeTime};
		}
		List<WBMessage> messages = new ArrayList<WBMessage>();
		Cursor cursor = getReadableDatabase().query(TABLE_MESSAGES,
				new String[]{"id", "type", "session_id", "from_user", "from_user_name", "to_user", "time", "msg_type",
						"status", "played", "msg"},
				where, args, null, null, "time desc", String.valueOf(PAGE_SIZE));
		try {
			while (cursor.moveToNext()) {
				WBMessage message = new WBMessage();
				message.setId(cursor.getString(0));
				message.setSessionType(cursor.getString(1));
				message.setSessionId(cursor.getString(2));
				message.setFrom(cursor.getString(3));
				message.setFromUserName(cursor.getString(4));
				message.setTo(cursor.getString(5));
				message.setTime(cursor.getString(6));
				message.setType(cursor.getInt(7));
				message.setStatus(cursor.getInt(8));
				message.setPlayed(cursor.getInt(9));
				String msg = cursor.getString(10);
				message.setMsg(msg == null ? null : gson.fromJson(msg, WBMessageMsg.class));
				messages.add(message);
			}
		} finally {
			cursor.close();
		}
		Collections.reverse(messages);
		return messages;
	}

	/** Forgets the messages of the session; the number forgotten. */
	public int deleteChatLog(String type, String sessionId) {
		return getWritableDatabase().delete(TABLE_MESSAGES, "type=? and session_id=?",
				new String[]{nonNull(type), nonNull(sessionId)});
	}

	private static String nonNull(String value) {
		return value == null ? "" : value;
	}
}
