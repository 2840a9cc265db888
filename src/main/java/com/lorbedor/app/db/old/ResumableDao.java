/*
 * Moves resumable upload records out of an older per-user SQLite file into the ORM video table.
 * The constructor opens that file through SqliteHelper. removeList then reads every row of its
 * resumable table into VideoEntity objects and hands them to VideoDao.save. deleteDataBase removes
 * the file, so calling it before removeList leaves no rows to copy.
 */
package com.lorbedor.app.db.old;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorbedor.app.db.VideoDao;
import com.lorbedor.app.entity.VideoEntity;
import com.lorbedor.app.modelutil.ModelJsonUtil;
import com.qiniu.resumableio.PutExtra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResumableDao {

	SqliteHelper dbHelper;

	String tableName;

	String dbName;
	
	Context context;
	/**
	 * Hyphens are stripped from name for both the file name and the loginId; "ab-cd" opens
	 * "abcd_lorbedor.db". An empty name leaves loginId empty, so the resumable table is never
	 * created and removeList then returns false.
	 */
	public ResumableDao(Context context, String name) {
		this.context = context;
		this.dbName = name.replaceAll("-", "") + "_lorbedor.db";
		// Version 6 is passed, so an existing file with a lower stored version runs onUpgrade,
		// which only creates the tables that are missing.
		dbHelper = new SqliteHelper(context, this.dbName, null, 6, name.replaceAll("-", ""));
		tableName = dbHelper.getTableResumableTable();
	}

	// Copies the rows of the old resumable table into the ORM video table.
	public boolean removeList(){
		SQLiteDatabase db = null;
		Cursor cur = null;
		List<VideoEntity> list = new ArrayList<VideoEntity>();
		try {
			// Opening a file that does not yet exist creates it through onCreate, tables included.
			db = dbHelper.getReadableDatabase();
			cur = db.query(tableName, null, null, null, null, null, null);
			if (cur != null) {
				while (cur.moveToNext()) {
					VideoEntity entity = new VideoEntity();
					entity._id = cur.getInt(cur.getColumnIndex("_id"));
					entity.key = cur.getString(cur.getColumnIndex("key"));
					entity.keypath = cur.getString(cur.getColumnIndex("keypath"));
					entity.filepath = cur.getString(cur.getColumnIndex("filepath"));
					entity.setExtra(ModelJsonUtil.fromJson(cur.getString(cur.getColumnIndex("extra")), PutExtra.class));
					entity.process = cur.getLong(cur.getColumnIndex("process"));
					entity.filetype = cur.getString(cur.getColumnIndex("filetype"));
					entity.msg = cur.getString(cur.getColumnIndex("msg"));
					entity.group_ids = cur.getString(cur.getColumnIndex("group_ids"));
					// Flags stored as integers become true only for the value 1.
					entity.isUploaded = cur.getInt(cur.getColumnIndex("isUploaded")) == 1;
					entity.sendSuccess = cur.getInt(cur.getColumnIndex("sendSuccess")) == 1;
					// The class token here is plain HashMap, so the String-to-String key and value
					// types are not checked when the JSON is parsed.
					entity.setResultMap(ModelJsonUtil.fromJson(cur.getString(cur.getColumnIndex("resultJson")), new HashMap<String, String>().getClass()));
					entity.playTime = cur.getInt(cur.getColumnIndex("playTime"));
					list.add(entity);
				}
			}
		}  catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// The cursor and database are closed before the rows are written, so the old file is
			// no longer open during VideoDao.save.
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
		}
		// VideoDao.save logs and swallows its own failures, so true reports only that the read
		// succeeded.
		VideoDao.save(list);
		return true;
	}
	public boolean deleteDataBase(){
		// Returns whether Context found and deleted the file named by dbName.
		return context.deleteDatabase(dbName);
	}
}
