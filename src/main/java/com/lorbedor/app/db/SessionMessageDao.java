/*
 * Persists and loads chat messages for one session in the current user's database, writing each
 * message together with its MsgEntity body, the body's FileEntity list and its MsgCard. Every
 * write stamps the entity with the given sessionType and sessionId, then stores the files, body
 * and card before the message row that refers to them through msg_id and msgCard_id. Rows whose id
 * column is still null can later be matched and filled in by updateIdAndTime, and queryErrorMsg
 * returns those still lacking one. Reads join the same tables and order by TIME2 descending.
 */
package com.lorbedor.app.db;

import android.text.TextUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.lorbedor.app.manager.ChatSessionManager;
import com.lorbedor.app.common.App;
import com.lorbedor.app.entity.FileEntity;
import com.lorbedor.app.entity.MsgCard;
import com.lorbedor.app.entity.MsgEntity;
import com.lorbedor.app.entity.SessionMessageEntity;

import java.util.ArrayList;
import java.util.List;

public class SessionMessageDao {
	public static void save(List<SessionMessageEntity> items, int sessionType, String sessionId) {
		RuntimeExceptionDao<SessionMessageEntity, Long> sessionMessageDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(SessionMessageEntity.class);
		RuntimeExceptionDao<FileEntity, String> fileDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(FileEntity.class);
		RuntimeExceptionDao<MsgEntity, Long> msgDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(MsgEntity.class);
		RuntimeExceptionDao<MsgCard, String> msgCardDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(MsgCard.class);
		// Uses plain create, so a row whose key already exists makes RuntimeExceptionDao throw and
		// stops the loop, with earlier items already stored.
		for (SessionMessageEntity entity : items) {
			entity.sessionType = sessionType;
			entity.sessionId = sessionId;
			if (entity.getMsg() != null && entity.getMsg().getFiles() != null)
				fileDao.create(entity.getMsg().getFiles());
			if (entity.getMsg() != null)
				msgDao.create(entity.getMsg());
			if (entity.getCard() != null)
				msgCardDao.create(entity.getCard());
			sessionMessageDao.create(entity);
		}
	}

	public static int save(SessionMessageEntity item, int sessionType, String sessionId) {
		RuntimeExceptionDao<SessionMessageEntity, Long> sessionMessageDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(SessionMessageEntity.class);
		RuntimeExceptionDao<FileEntity, String> fileDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(FileEntity.class);
		RuntimeExceptionDao<MsgEntity, Long> msgDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(MsgEntity.class);
		RuntimeExceptionDao<MsgCard, String> msgCardDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(MsgCard.class);
		item.sessionType = sessionType;
		item.sessionId = sessionId;
		if (item.getMsg() != null && item.getMsg().getFiles() != null)
			fileDao.create(item.getMsg().getFiles());
		if (item.getMsg() != null)
			msgDao.create(item.getMsg());
		if (item.getCard() != null)
			msgCardDao.create(item.getCard());
		// Returns the row count from create, 1 when the message row is inserted; failures surface
		// as unchecked exceptions rather than 0.
		return sessionMessageDao.create(item);
	}

	public static int saveOrUpdateBySession(SessionMessageEntity item, int sessionType, String sessionId) {
		RuntimeExceptionDao<SessionMessageEntity, Long> sessionMessageDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(SessionMessageEntity.class);
		RuntimeExceptionDao<FileEntity, String> fileDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(FileEntity.class);
		RuntimeExceptionDao<MsgEntity, Long> msgDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(MsgEntity.class);
		RuntimeExceptionDao<MsgCard, String> msgCardDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(MsgCard.class);
		item.sessionType = sessionType;
		item.sessionId = sessionId;
		// createOrUpdate at every level lets a message that is already stored be replaced instead
		// of failing. Exceptions are swallowed and the method returns 0 in every case, so the
		// result says nothing about success.
		try {
			if (item.getMsg() != null && item.getMsg().getFiles() != null)
				fileDao.createOrUpdate(item.getMsg().getFiles());
			if (item.getMsg() != null)
				msgDao.createOrUpdate(item.getMsg());
			if (item.getCard() != null)
				msgCardDao.createOrUpdate(item.getCard());
			sessionMessageDao.createOrUpdate(item);
		} catch (Exception e) {
			e.getMessage();
		}
		return 0;
	}

	public static int updateIdAndTime(SessionMessageEntity item, int sessionType, String sessionId, String time) {
		RuntimeExceptionDao<SessionMessageEntity, Long> sessionMessageDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(SessionMessageEntity.class);
		try {
			UpdateBuilder<SessionMessageEntity, Long> builder = sessionMessageDao.updateBuilder();
			// The new id and played values are written, and TIME2 only when a non-empty time is
			// given: for an item with time T1 and a time argument of T2, the matched row moves
			// from T1 to T2.
			builder.updateColumnValue("id", item.getId());
			builder.updateColumnValue("played", item.getPlayed());
			if (!TextUtils.isEmpty(time))
				builder.updateColumnValue("TIME2", time);
			// The row is found by session, type and the item's current TIME2, narrowed by msg_id
			// or msgCard_id when the item has a body or card, so the stored TIME2 must still equal
			// item.getTime() when this runs.
			Where<SessionMessageEntity, Long> where = builder.where().eq("sessionId", sessionId);
			where.and().eq("sessionType", sessionType);
			where.and().eq("TIME2", item.getTime());
			if (item.getMsg() != null)
				where.and().eq("msg_id", item.getMsg().id);
			if (item.getCard() != null)
				where.and().eq("msgCard_id", item.getCard().id);
			// Returns the number of rows updated; 0 means either no match or a swallowed failure.
			return builder.update();
		} catch (Exception e) {
			e.getMessage();
		}
		return 0;
	}

	public static void saveOrUpdate(List<SessionMessageEntity> items, int sessionType, String sessionId) {
		RuntimeExceptionDao<SessionMessageEntity, Long> sessionMessageDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(SessionMessageEntity.class);
		RuntimeExceptionDao<FileEntity, String> fileDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(FileEntity.class);
		RuntimeExceptionDao<MsgEntity, Long> msgDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(MsgEntity.class);
		RuntimeExceptionDao<MsgCard, String> msgCardDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(MsgCard.class);
		// Existing rows for these entities are deleted first, matched by each entity's id, and
		// then each one is written again with the new session stamps, so the message rows are
		// replaced rather than merged.
		sessionMessageDao.delete(items);
		for (SessionMessageEntity entity : items) {
			entity.sessionType = sessionType;
			entity.sessionId = sessionId;
			if (entity.getMsg() != null && entity.getMsg().getFiles() != null)
				fileDao.createOrUpdate(entity.getMsg().getFiles());
			if (entity.getMsg() != null)
				msgDao.createOrUpdate(entity.getMsg());
			if (entity.getCard() != null)
				msgCardDao.createOrUpdate(entity.getCard());
			sessionMessageDao.createOrUpdate(entity);
		}
	}

	public static List<SessionMessageEntity> query(int sessionType, String sessionId, long pageIndex) {
		RuntimeExceptionDao<SessionMessageEntity, Long> sessionMessageDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(SessionMessageEntity.class);
		RuntimeExceptionDao<FileEntity, String> fileDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(FileEntity.class);
		RuntimeExceptionDao<MsgEntity, Long> msgDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(MsgEntity.class);
		RuntimeExceptionDao<MsgCard, String> msgCardDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(MsgCard.class);

		List<SessionMessageEntity> list = new ArrayList<>();
		try {
			QueryBuilder<FileEntity, String> fileQueryBuilder = fileDao.queryBuilder();
			QueryBuilder<MsgEntity, Long> msgQueryBuilder = msgDao.queryBuilder();
			QueryBuilder<MsgCard, String> msgCardQueryBuilder = msgCardDao.queryBuilder();

			QueryBuilder<SessionMessageEntity, Long> sessionMessageQueryBuilder = sessionMessageDao.queryBuilder();
			msgQueryBuilder.leftJoin(fileQueryBuilder);
			sessionMessageQueryBuilder.leftJoin(msgQueryBuilder);
			sessionMessageQueryBuilder.leftJoin(msgCardQueryBuilder);
			// pageIndex is used as the row count, not an offset: 0 or less gives the 20 newest
			// rows and 50 gives the 50 newest, always taken from the top of the TIME2-descending
			// order.
			sessionMessageQueryBuilder.limit(pageIndex <= 0 ? 20 : pageIndex);
			sessionMessageQueryBuilder.orderBy("TIME2", false);
			sessionMessageQueryBuilder.where().eq("sessionType", sessionType).and().eq("sessionId", sessionId);

			list = sessionMessageQueryBuilder.query();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failed query returns the empty list created above.
		return list;
	}

	public static List<SessionMessageEntity> queryErrorMsg(int sessionType, String sessionId, String minTime, String maxTime) {
		RuntimeExceptionDao<SessionMessageEntity, Long> sessionMessageDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(SessionMessageEntity.class);
		RuntimeExceptionDao<FileEntity, String> fileDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(FileEntity.class);
		RuntimeExceptionDao<MsgEntity, Long> msgDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(MsgEntity.class);
		RuntimeExceptionDao<MsgCard, String> msgCardDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(MsgCard.class);

		List<SessionMessageEntity> list = null;
		try {
			QueryBuilder<FileEntity, String> fileQueryBuilder = fileDao.queryBuilder();
			QueryBuilder<MsgEntity, Long> msgQueryBuilder = msgDao.queryBuilder();
			QueryBuilder<MsgCard, String> msgCardQueryBuilder = msgCardDao.queryBuilder();

			QueryBuilder<SessionMessageEntity, Long> sessionMessageQueryBuilder = sessionMessageDao.queryBuilder();
			msgQueryBuilder.leftJoin(fileQueryBuilder);
			sessionMessageQueryBuilder.leftJoin(msgQueryBuilder);
			sessionMessageQueryBuilder.leftJoin(msgCardQueryBuilder);
			sessionMessageQueryBuilder.orderBy("TIME2", false);
			// isNull("id") keeps only the messages whose id column is still null, which are the
			// rows updateIdAndTime would fill in.
			Where<SessionMessageEntity, Long> where = sessionMessageQueryBuilder.where().eq("sessionType", sessionType).and().eq("sessionId", sessionId).and().isNull("id");
			// Each bound is optional, with minTime exclusive and maxTime inclusive: minTime A and
			// maxTime B give A < TIME2 <= B, and an empty bound removes that side.
			if (!TextUtils.isEmpty(minTime))
				where = where.and().gt("TIME2", minTime);
			if (!TextUtils.isEmpty(maxTime))
				where = where.and().le("TIME2", maxTime);
			list = where.query();

			// Every matched message is given status -2, and then messages still listed by
			// ChatSessionManager.getPendingMessages() are removed; removeAll relies on
			// SessionMessageEntity.equals for this.
			for (SessionMessageEntity sessionMessageEntity : list) {
				sessionMessageEntity.setStatus(-2);
			}
			list.removeAll(ChatSessionManager.getPendingMessages());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unlike query, this returns null if the query itself throws.
		return list;
	}
}
