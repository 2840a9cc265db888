/*
 * Converts Company objects to and from rows of a SQLite table for the DBFlow library. There are
 * two write paths. bindToInsertValues fills ContentValues, and bindToContentValues reuses it.
 * bindToInsertStatement binds the same thirteen values to a prepared statement, in the column
 * order of the insert query strings. loadFromCursor rebuilds a model by looking up each column by
 * name. A row is identified by curUserId together with companyId, and exists checks that pair
 * through getPrimaryConditionClause.
 */
package com.lorbedor.data.model.local;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/**
 * Every read or write of a Company row passes through these overrides, so the column names, their
 * order and the key columns must agree across all of them.
 */
public final class Company_Adapter extends ModelAdapter<Company> {

    public Company_Adapter(DatabaseHolder holder) {
    }

    @Override
    public final Class<Company> getModelClass() {
        return Company.class;
    }

    @Override
    public final String getTableName() {
        // The name is wrapped in backquotes so it matches the quoted identifiers in the SQL
        // strings below.
        return "`Company`";
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Company model) {
        if (model.curUserId != null) {
            values.put("`curUserId`", model.curUserId);
        } else {
            values.putNull("`curUserId`");
        }
        if (model.timestamp != null) {
            values.put("`timestamp`", model.timestamp);
        } else {
            values.putNull("`timestamp`");
        }
        if (model.companyId != null) {
            values.put("`companyId`", model.companyId);
        } else {
            values.putNull("`companyId`");
        }
        if (model.companyName != null) {
            values.put("`companyName`", model.companyName);
        } else {
            values.putNull("`companyName`");
        }
        // userNum is a primitive int, so it has no null branch and is always written, with 0 as a
        // possible value.
        values.put("`userNum`", model.userNum);
        if (model.lastDay != null) {
            values.put("`lastDay`", model.lastDay);
        } else {
            values.putNull("`lastDay`");
        }
        if (model.expireDate != null) {
            values.put("`expireDate`", model.expireDate);
        } else {
            values.putNull("`expireDate`");
        }
        values.put("`companyStatus`", model.companyStatus);
        if (model.companyArea != null) {
            values.put("`companyArea`", model.companyArea);
        } else {
            values.putNull("`companyArea`");
        }
        values.put("`status`", model.status);
        // SQLite has no boolean type, so isAdmin is stored as 1 for true and 0 for false;
        // loadFromCursor turns it back into a boolean.
        values.put("`isAdmin`", model.isAdmin ? 1 : 0);
        if (model.avatar != null) {
            values.put("`avatar`", model.avatar);
        } else {
            values.putNull("`avatar`");
        }
        values.put("`sortKey`", model.sortKey);
    }

    @Override
    public final void bindToContentValues(ContentValues values, Company model) {
        // Updates write exactly the same thirteen columns as inserts, including both key columns.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Company model, int start) {
        if (model.curUserId != null) {
            statement.bindString(start + 1, model.curUserId);
        } else {
            statement.bindNull(start + 1);
        }
        if (model.timestamp != null) {
            statement.bindString(start + 2, model.timestamp);
        } else {
            statement.bindNull(start + 2);
        }
        if (model.companyId != null) {
            statement.bindString(start + 3, model.companyId);
        } else {
            statement.bindNull(start + 3);
        }
        if (model.companyName != null) {
            statement.bindString(start + 4, model.companyName);
        } else {
            statement.bindNull(start + 4);
        }
        // Integer fields use bindLong and are never bound as NULL.
        statement.bindLong(start + 5, model.userNum);
        if (model.lastDay != null) {
            statement.bindString(start + 6, model.lastDay);
        } else {
            statement.bindNull(start + 6);
        }
        if (model.expireDate != null) {
            statement.bindString(start + 7, model.expireDate);
        } else {
            statement.bindNull(start + 7);
        }
        statement.bindLong(start + 8, model.companyStatus);
        if (model.companyArea != null) {
            statement.bindString(start + 9, model.companyArea);
        } else {
            statement.bindNull(start + 9);
        }
        statement.bindLong(start + 10, model.status);
        statement.bindLong(start + 11, model.isAdmin ? 1 : 0);
        if (model.avatar != null) {
            statement.bindString(start + 12, model.avatar);
        } else {
            statement.bindNull(start + 12);
        }
        statement.bindLong(start + 13, model.sortKey);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Company model) {
        // An offset of 0 lines indices 1 to 13 up with the thirteen placeholders of the insert
        // query.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // The column order and the thirteen placeholders must match the bind indices in
        // bindToInsertStatement.
        return "INSERT INTO `Company`(`curUserId`,`timestamp`,`companyId`,`companyName`,`userNum`,`lastDay`,`expireDate`,`companyStatus`,`companyArea`,`status`,`isAdmin`,`avatar`,`sortKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // This string is identical to the insert query, so the same binding code serves both.
        return "INSERT INTO `Company`(`curUserId`,`timestamp`,`companyId`,`companyName`,`userNum`,`lastDay`,`expireDate`,`companyStatus`,`companyArea`,`status`,`isAdmin`,`avatar`,`sortKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The composite key allows one row per pair of curUserId and companyId, so the same
        // companyId can appear once for each user. IF NOT EXISTS makes the statement do nothing
        // when the table is already there.
        return "CREATE TABLE IF NOT EXISTS `Company`(`curUserId` TEXT,`timestamp` TEXT,`companyId` TEXT,`companyName` TEXT,`userNum` INTEGER,`lastDay` TEXT,`expireDate` TEXT,`companyStatus` INTEGER,`companyArea` TEXT,`status` INTEGER,`isAdmin` INTEGER,`avatar` TEXT,`sortKey` INTEGER, PRIMARY KEY(`curUserId`,`companyId`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, Company model) {
        // getColumnIndex returns -1 when the cursor lacks the column, for example when the query
        // selected only some columns. In that case, as with a NULL value, the field is reset to
        // null, 0 or false, so a reused model keeps no stale value.
        int index_curUserId = cursor.getColumnIndex("curUserId");
        if(index_curUserId != -1 && !cursor.isNull(index_curUserId)) {
            model.curUserId = cursor.getString(index_curUserId);
        } else {
            model.curUserId = null;
        }
        int index_timestamp = cursor.getColumnIndex("timestamp");
        if(index_timestamp != -1 && !cursor.isNull(index_timestamp)) {
            model.timestamp = cursor.getString(index_timestamp);
        } else {
            model.timestamp = null;
        }
        int index_companyId = cursor.getColumnIndex("companyId");
        if(index_companyId != -1 && !cursor.isNull(index_companyId)) {
            model.companyId = cursor.getString(index_companyId);
        } else {
            model.companyId = null;
        }
        int index_companyName = cursor.getColumnIndex("companyName");
        if(index_companyName != -1 && !cursor.isNull(index_companyName)) {
            model.companyName = cursor.getString(index_companyName);
        } else {
            model.companyName = null;
        }
        int index_userNum = cursor.getColumnIndex("userNum");
        // A NULL or missing userNum becomes 0, which cannot be told apart from a stored 0.
        if(index_userNum != -1 && !cursor.isNull(index_userNum)) {
            model.userNum = cursor.getInt(index_userNum);
        } else {
            model.userNum = 0;
        }
        int index_lastDay = cursor.getColumnIndex("lastDay");
        if(index_lastDay != -1 && !cursor.isNull(index_lastDay)) {
            model.lastDay = cursor.getString(index_lastDay);
        } else {
            model.lastDay = null;
        }
        int index_expireDate = cursor.getColumnIndex("expireDate");
        if(index_expireDate != -1 && !cursor.isNull(index_expireDate)) {
            model.expireDate = cursor.getString(index_expireDate);
        } else {
            model.expireDate = null;
        }
        int index_companyStatus = cursor.getColumnIndex("companyStatus");
        if(index_companyStatus != -1 && !cursor.isNull(index_companyStatus)) {
            model.companyStatus = cursor.getInt(index_companyStatus);
        } else {
            model.companyStatus = 0;
        }
        int index_companyArea = cursor.getColumnIndex("companyArea");
        if(index_companyArea != -1 && !cursor.isNull(index_companyArea)) {
            model.companyArea = cursor.getString(index_companyArea);
        } else {
            model.companyArea = null;
        }
        int index_status = cursor.getColumnIndex("status");
        if(index_status != -1 && !cursor.isNull(index_status)) {
            model.status = cursor.getInt(index_status);
        } else {
            model.status = 0;
        }
        int index_isAdmin = cursor.getColumnIndex("isAdmin");
        if(index_isAdmin != -1 && !cursor.isNull(index_isAdmin)) {
            // Only a stored 1 reads as true; any other number, such as 2, reads as false.
            model.isAdmin = cursor.getInt(index_isAdmin) == 1;
        } else {
            model.isAdmin = false;
        }
        int index_avatar = cursor.getColumnIndex("avatar");
        if(index_avatar != -1 && !cursor.isNull(index_avatar)) {
            model.avatar = cursor.getString(index_avatar);
        } else {
            model.avatar = null;
        }
        int index_sortKey = cursor.getColumnIndex("sortKey");
        if(index_sortKey != -1 && !cursor.isNull(index_sortKey)) {
            model.sortKey = cursor.getInt(index_sortKey);
        } else {
            model.sortKey = 0;
        }
    }

    @Override
    public final boolean exists(Company model) {
        // This runs a COUNT query restricted by the key clause and returns true when at least one
        // row matches.
        return new Select(Method.count()).from(Company.class).where(getPrimaryConditionClause(model)).count() > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(Company model) {
        // Both conditions are joined with AND, so a row matches only if its user and its company
        // both match. The columns used must be the same as the PRIMARY KEY in getCreationQuery.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(Company_Table.curUserId.eq(model.curUserId));
        clause.and(Company_Table.companyId.eq(model.companyId));
        return clause;
    }

    @Override
    public final Company newInstance() {
        return new Company();
    }

    @Override
    public final BaseProperty getProperty(String key) {
        // Property lookup by column name is handed to Company_Table.
        return Company_Table.getProperty(key);
    }
}
