/*
 * Static helpers that store and read Group rows through ORMLite. Each call gets a fresh
 * RuntimeExceptionDao from the OrmLiteDBHelper instance picked by the current user id and database
 * version. Every method catches exceptions and only logs or prints them, so writes fail silently,
 * list queries then return an empty list and countOf returns 0. Saving inserts a row or updates
 * the one with the same id. The joined state lives in the followed_status column, which
 * updateJoined resets and queryJoined reads.
 */
package com.lorbedor.app.db;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.lorbedor.app.common.App;
import com.lorbedor.app.models.Group;
import com.dalteza.log.L;

import java.util.ArrayList;
import java.util.List;

public class GroupDao {

    /**
     * Inserts the group, or overwrites the row that has the same id.
     */
    public static void save(Group group) {
        RuntimeExceptionDao<Group, Integer> groupDao = OrmLiteDBHelper.getInstance(App.getInstance().getUserId(), App.getInstance().getDbVersion()).getRuntimeExceptionDao(Group.class);
        try {
            groupDao.createOrUpdate(group);
        } catch (Exception e) {
            L.e(e);
        }
    }


    public static void saves(List<Group> groups) {
        RuntimeExceptionDao<Group, Integer> groupDao = OrmLiteDBHelper.getInstance(App.getInstance().getUserId(), App.getInstance().getDbVersion()).getRuntimeExceptionDao(Group.class);

        try {
            // There is no transaction, so one failing group stops the loop: groups saved before it
            // stay and the rest are skipped.
            for (Group group : groups) {
                groupDao.createOrUpdate(group);
            }
        } catch (Exception e) {
            L.d(e.toString());
        }
    }

    public static List<Group> query() {
        RuntimeExceptionDao<Group, Integer> groupDao = OrmLiteDBHelper.getInstance(App.getInstance().getUserId(), App.getInstance().getDbVersion()).getRuntimeExceptionDao(Group.class);
        // Filled in advance, so a failed query returns an empty list rather than null.
        List<Group> groups = new ArrayList<Group>();
        try {
            groups = groupDao.queryForAll();
        } catch (Exception e) {
            L.e(e);
        }
        return groups;
    }

    /**
     * 先清除之前的关注状态，再保存
     */
    public static void updateJoined(List<Group> groups) {
        RuntimeExceptionDao<Group, Integer> groupDao = OrmLiteDBHelper.getInstance(App.getInstance().getUserId(), App.getInstance().getDbVersion()).getRuntimeExceptionDao(Group.class);
        try {
            // The update has no where clause, so followed_status becomes "0" on every row first.
            UpdateBuilder updateBuilder = groupDao.updateBuilder();
            updateBuilder.updateColumnValue("followed_status", "0");
            updateBuilder.update();
            // Each given group is then written with its own followed_status, so groups missing
            // from the list stay at "0". If a write fails, the reset has already been applied.
            for (Group group : groups) {
                groupDao.createOrUpdate(group);
            }
        } catch (Exception e) {
            L.e(e);
        }
    }

    public static List<Group> queryJoined() {
        RuntimeExceptionDao<Group, Integer> groupDao = OrmLiteDBHelper.getInstance(App.getInstance().getUserId(), App.getInstance().getDbVersion()).getRuntimeExceptionDao(Group.class);
        List<Group> groups = new ArrayList<Group>();
        try {
            QueryBuilder<Group, Integer> queryBuilder = groupDao.queryBuilder();
            Where mWhere = queryBuilder.where();
            // Returns only rows whose followed_status is "1", sorted by pinyin ascending. Setting
            // the order before the filter gives the same query.
            queryBuilder.orderBy("pinyin", true);
            mWhere.eq("followed_status", "1");
            groups = queryBuilder.query();
        } catch (Exception e) {
            L.e(e);
        }
        return groups;
    }

    public static List<Group> queryAll() {
        RuntimeExceptionDao<Group, Integer> groupDao = OrmLiteDBHelper.getInstance(App.getInstance().getUserId(), App.getInstance().getDbVersion()).getRuntimeExceptionDao(Group.class);
        List<Group> groups = new ArrayList<Group>();
        try {
            QueryBuilder<Group, Integer> queryBuilder = groupDao.queryBuilder();
            // Returns every group sorted by pinyin ascending, while query returns rows without any
            // ordering.
            queryBuilder.orderBy("pinyin", true);
            groups = queryBuilder.query();
        } catch (Exception e) {
            L.e(e);
        }
        return groups;
    }

    public static void delete(String groupId) {
        RuntimeExceptionDao<Group, Integer> groupDao = OrmLiteDBHelper.getInstance(App.getInstance().getUserId(), App.getInstance().getDbVersion()).getRuntimeExceptionDao(Group.class);
        try {
            DeleteBuilder<Group, Integer> deleteBuilder = groupDao.deleteBuilder();
            // Compares the id column with the given string; when no row matches, nothing is
            // deleted.
            deleteBuilder.where().eq("id", groupId);
            deleteBuilder.delete();
        } catch (Exception e) {
            L.e(e);
        }
    }

    public static void clear() {
        RuntimeExceptionDao<Group, Integer> groupDao = OrmLiteDBHelper.getInstance(App.getInstance().getUserId(), App.getInstance().getDbVersion()).getRuntimeExceptionDao(Group.class);
        try {
            // A delete builder with no where clause removes every row in the group table.
            groupDao.deleteBuilder().delete();
        } catch (Exception e) {
            L.e(e);
        }
    }

    public static long countOf() {
        RuntimeExceptionDao<Group, Integer> groupDao = OrmLiteDBHelper.getInstance(App.getInstance().getUserId(), App.getInstance().getDbVersion()).getRuntimeExceptionDao(Group.class);
        // Stays 0 when counting fails, the same value an empty table gives.
        long count = 0;
        try {
            count = groupDao.countOf();
        } catch (Exception e) {
            L.e(e);
        }
        return count;
    }

    /**
     * The same insert-or-update loop as saves, except that failures go to printStackTrace instead
     * of the logger.
     */
    public static void updateList(List<Group> groups) {
        RuntimeExceptionDao<Group, Integer> groupDao = OrmLiteDBHelper.getInstance(App.getInstance().getUserId(), App.getInstance().getDbVersion()).getRuntimeExceptionDao(Group.class);
        try {
            for (Group group : groups) {
                groupDao.createOrUpdate(group);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same as save, except that failures go to printStackTrace instead of the logger.
     */
    public static void update(Group group) {
        RuntimeExceptionDao<Group, Integer> groupDao = OrmLiteDBHelper.getInstance(App.getInstance().getUserId(), App.getInstance().getDbVersion()).getRuntimeExceptionDao(Group.class);
        try {
            groupDao.createOrUpdate(group);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
