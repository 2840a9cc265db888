/*
 * Reads and writes chat session rows in the database of the current account and user, resolving
 * the helper from App on each call. Saving a session also writes its attached message through
 * SessionMessageDao, and query joins sessions to their messages, message bodies and files. query,
 * queryForSessionIdIsPush and both deletes catch and print failures, while update and saveOrUpdate
 * let RuntimeExceptionDao's unchecked exceptions propagate to the caller.
 */
package com.lorbedor.app.db;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.lorbedor.app.common.App;
import com.lorbedor.app.entity.FileEntity;
import com.lorbedor.app.entity.MsgEntity;
import com.lorbedor.app.entity.SessionMessageEntity;
import com.lorbedor.app.models.Session;
import com.dalteza.log.L;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SessionDao {
	public static final String TAG = SessionDao.class.getSimpleName();

	public static void update(Session session) {
		RuntimeExceptionDao<Session, String> sessionDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(Session.class);
		sessionDao.update(session);
	}

	public static void saveOrUpdate(List<Session> sessions) {
		RuntimeExceptionDao<Session, String> sessionDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(Session.class);
		for (Session entity : sessions) {
			// The attached message (getValue) is stored, stamped with this session's type and id,
			// before the session row itself; a session without one is saved alone.
			if (entity.getValue() != null)
				SessionMessageDao.saveOrUpdateBySession(entity.getValue(), entity.getType(), entity.getId());
			sessionDao.createOrUpdate(entity);
		}
	}

	public static List<Session> query() {
		RuntimeExceptionDao<Session, String> sessionDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(Session.class);
		RuntimeExceptionDao<SessionMessageEntity, Long> sessionMessageDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(SessionMessageEntity.class);
		RuntimeExceptionDao<FileEntity, String> fileDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(FileEntity.class);
		RuntimeExceptionDao<MsgEntity, Long> msgDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(MsgEntity.class);
		List<Session> list = null;
		try {
			QueryBuilder<FileEntity, String> fileQueryBuilder = fileDao.queryBuilder();
			QueryBuilder<MsgEntity, Long> msgQueryBuilder = msgDao.queryBuilder();
			QueryBuilder<SessionMessageEntity, Long> sessionMessageQueryBuilder = sessionMessageDao.queryBuilder();
			// The joins chain Session to SessionMessageEntity to MsgEntity to FileEntity as left
			// joins, so sessions without messages still match; the descending TIME2 order is set
			// on the message builder before it is joined.
			msgQueryBuilder.leftJoin(fileQueryBuilder);
			sessionMessageQueryBuilder.orderBy("TIME2", false);
			sessionMessageQueryBuilder.leftJoin(msgQueryBuilder);

			QueryBuilder<Session, String> sessionQueryBuilder = sessionDao.queryBuilder();
			sessionQueryBuilder.leftJoin(sessionMessageQueryBuilder);
			list = sessionQueryBuilder.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null, not an empty list, when building or running the query throws.
		return list;
	}

	public static Set<String> queryForSessionIdIsPush() {
		RuntimeExceptionDao<Session, String> sessionDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(Session.class);
		Set<String> list = new HashSet<>();
		try {
			QueryBuilder<Session, String> builder = sessionDao.queryBuilder();
			// Only the id column is selected, with distinct, for rows where isPush is true or type
			// equals 1, so the returned Session objects carry nothing but their ids.
			Where<Session, String> where = builder.distinct().selectColumns("id").where();
			where.eq("isPush", true);
			where.or();
			where.eq("type", 1);
			List<Session> sessions = builder.query();
			for (Session session : sessions) {
				list.add(session.getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty set means either that no row matched or that the query failed.
		return list;
	}

	public static void delete() {
		RuntimeExceptionDao<Session, String> sessionDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(Session.class);

		try {
			// A delete builder with no where clause removes every session row; message rows in the
			// other tables are not touched.
			DeleteBuilder<Session, String> builder = sessionDao.deleteBuilder();
			builder.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void delete(String sessionId) {
		RuntimeExceptionDao<Session, String> sessionDao = OrmLiteDBHelper.getInstance(App.getApp().getAccountId(), App.getApp().getUserId()).getRuntimeExceptionDao(Session.class);

		try {
			// deleteById returns the number of rows removed, which is logged here; an unknown id
			// gives 0.
			L.i("删除数：" + sessionDao.deleteById(sessionId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
