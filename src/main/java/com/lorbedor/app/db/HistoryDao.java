/*
 * Keeps History rows, each tagged with an int type, in the ORMLite database picked by the current
 * user id and database version. save keeps one row per content and type pair: it refreshes the
 * creteTime of an existing pair instead of inserting a duplicate. query lists one type newest
 * first, and the two delete methods remove a single entry or every entry of a type. Errors are
 * caught and printed, and query then returns an empty list.
 */
package com.lorbedor.app.db;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.lorbedor.app.common.App;
import com.lorbedor.app.entity.History;

import java.util.ArrayList;
import java.util.List;

public class HistoryDao {

    public static void save(History history) {
        RuntimeExceptionDao<History, Integer> historyDao = OrmLiteDBHelper.getInstance(App.getInstance().getUserId(), App.getInstance().getDbVersion()).getRuntimeExceptionDao(History.class);
        try {
            QueryBuilder<History, Integer> queryBuilder = historyDao.queryBuilder();
            // Counts the rows that have the same content and type to decide between refreshing and
            // inserting.
            queryBuilder.where().eq("content", history.content).and().eq("type", history.type);
            if (queryBuilder.countOf() > 0) {
                // An existing entry only gets the new creteTime, so it moves to the top of query's
                // newest-first order without adding a second row.
                UpdateBuilder updateBuilder = historyDao.updateBuilder();
                updateBuilder.updateColumnValue("creteTime", new SelectArg(history.creteTime));
                // Updates every row matching the pair; the time and the type are bound as
                // SelectArg parameters.
                updateBuilder.where().eq("content", history.content).and().eq("type", new SelectArg(history.type));
                updateBuilder.update();
            } else {
                historyDao.create(history);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<History> query(int type) {
        RuntimeExceptionDao<History, Integer> historyDao = OrmLiteDBHelper.getInstance(App.getInstance().getUserId(), App.getInstance().getDbVersion()).getRuntimeExceptionDao(History.class);
        List<History> historyList = new ArrayList<History>();
        try {
            // Sorted by creteTime descending, so the most recently saved or refreshed entry comes
            // first; a failure leaves the empty list.
            historyList = historyDao.queryBuilder().orderBy("creteTime", false).where().eq("type", type).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return historyList;
    }

    public static void delete(History history) {
        RuntimeExceptionDao<History, Integer> historyDao = OrmLiteDBHelper.getInstance(App.getInstance().getUserId(), App.getInstance().getDbVersion()).getRuntimeExceptionDao(History.class);
        try {
            // Removes the row whose id matches this entity's id.
            historyDao.delete(history);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void delete(int type) {
        RuntimeExceptionDao<History, Integer> historyDao = OrmLiteDBHelper.getInstance(App.getInstance().getUserId(), App.getInstance().getDbVersion()).getRuntimeExceptionDao(History.class);
        try {
            DeleteBuilder deleteBuilder = historyDao.deleteBuilder();
            // Removes every entry that has the given type.
            deleteBuilder.where().eq("type", type);
            deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
