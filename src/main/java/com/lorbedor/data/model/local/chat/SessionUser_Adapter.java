/*
 * Maps SessionUser objects to and from the SessionUser table, which has four columns (id, name,
 * logo, status) keyed by id alone. The ContentValues path and the statement path write the same
 * four columns, in the order of the insert query. loadFromCursor reads them back, using null or 0
 * where a column is absent. The from and to columns of SessionMsgEntity reference this table's id.
 */
package com.lorbedor.data.model.local.chat;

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
 * Adapter类
 */
public final class SessionUser_Adapter extends ModelAdapter<SessionUser> {

    /**
     * The holder argument is not read and no fields are kept.
     */
    public SessionUser_Adapter(DatabaseHolder holder) {
    }

    @Override
    public final Class<SessionUser> getModelClass() {
        return SessionUser.class;
    }

    @Override
    public final String getTableName() {
        return "`SessionUser`";
    }

    @Override
    public final void bindToInsertValues(ContentValues values, SessionUser model) {
        // Null strings are written as SQL NULL, while status is written without a null check.
        if (model.id != null) {
            values.put("`id`", model.id);
        } else {
            values.putNull("`id`");
        }

        if (model.name != null) {
            values.put("`name`", model.name);
        } else {
            values.putNull("`name`");
        }

        if (model.logo != null) {
            values.put("`logo`", model.logo);
        } else {
            values.putNull("`logo`");
        }

        values.put("`status`", model.status);
    }

    @Override
    public final void bindToContentValues(ContentValues values, SessionUser model) {
        // Updates reuse the insert mapping, so all four columns are rewritten, id included.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, SessionUser model, int start) {
        if (model.id != null) {
            statement.bindString(start + 1, model.id);
        } else {
            statement.bindNull(start + 1);
        }

        if (model.name != null) {
            statement.bindString(start + 2, model.name);
        } else {
            statement.bindNull(start + 2);
        }

        if (model.logo != null) {
            statement.bindString(start + 3, model.logo);
        } else {
            statement.bindNull(start + 3);
        }

        statement.bindLong(start + 4, model.status);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, SessionUser model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `SessionUser`(`id`,`name`,`logo`,`status`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `SessionUser`(`id`,`name`,`logo`,`status`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // id is the only key column, and the from and to foreign keys in SessionMsgEntity's table
        // point at it.
        return "CREATE TABLE IF NOT EXISTS `SessionUser`(`id` TEXT,`name` TEXT,`logo` TEXT,`status` INTEGER, PRIMARY KEY(`id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, SessionUser model) {
        // A missing column (-1) or a NULL value sets the field to null or 0, so every field is
        // overwritten and no earlier value on the same object survives.
        int indexid = cursor.getColumnIndex("id");
        if (indexid != -1 && !cursor.isNull(indexid)) {
            model.id = cursor.getString(indexid);
        } else {
            model.id = null;
        }

        int indexname = cursor.getColumnIndex("name");
        if (indexname != -1 && !cursor.isNull(indexname)) {
            model.name = cursor.getString(indexname);
        } else {
            model.name = null;
        }

        int indexlogo = cursor.getColumnIndex("logo");
        if (indexlogo != -1 && !cursor.isNull(indexlogo)) {
            model.logo = cursor.getString(indexlogo);
        } else {
            model.logo = null;
        }

        int indexstatus = cursor.getColumnIndex("status");
        if (indexstatus != -1 && !cursor.isNull(indexstatus)) {
            model.status = cursor.getInt(indexstatus);
        } else {
            model.status = 0;
        }
    }

    @Override
    public final boolean exists(SessionUser model) {
        // Counts rows with this id and reports true for one or more.
        return new Select(Method.count())
                .from(SessionUser.class).where(getPrimaryConditionClause(model))
                .count() > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(SessionUser model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The key is a single column, so id alone picks out the row.
        clause.and(SessionUser_Table.id.eq(model.id));
        return clause;
    }

    @Override
    public final SessionUser newInstance() {
        return new SessionUser();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return SessionUser_Table.getProperty(name);
    }
}
