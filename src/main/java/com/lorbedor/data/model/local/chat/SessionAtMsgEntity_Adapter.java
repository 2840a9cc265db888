/*
 * Maps SessionAtMsgEntity objects to and from a SQLite table for the DBFlow ModelAdapter
 * framework. The table has three text columns, id, time and msgid, with id as the primary key.
 * Writes go through either ContentValues or a prepared statement, which is bound in the column
 * order of the INSERT query. Reads fill an existing instance from a cursor, and the existence
 * check counts rows that share the model's id.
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

public final class SessionAtMsgEntity_Adapter extends ModelAdapter<SessionAtMsgEntity> {
  public SessionAtMsgEntity_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<SessionAtMsgEntity> getModelClass() {
    return SessionAtMsgEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`SessionAtMsgEntity`";
  }

  /**
   * Every column is written on each call. A null field becomes SQL NULL rather than being left
   * out, so the values always carry all three keys.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, SessionAtMsgEntity model) {
    if (model.id != null) {
      values.put("`id`", model.id);
    } else {
      values.putNull("`id`");
    }
    if (model.time != null) {
      values.put("`time`", model.time);
    } else {
      values.putNull("`time`");
    }
    if (model.msgid != null) {
      values.put("`msgid`", model.msgid);
    } else {
      values.putNull("`msgid`");
    }
  }

  /**
   * Updates reuse the insert mapping, so the id column is written on updates as well.
   */
  @Override
  public final void bindToContentValues(ContentValues values, SessionAtMsgEntity model) {
    bindToInsertValues(values,model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SessionAtMsgEntity model,
      int start) {
    // Parameter positions 1 to 3 are shifted by start and must follow the id, time, msgid order of
    // the INSERT query. With start 0, id binds to 1 and msgid to 3.
    if (model.id != null) {
      statement.bindString(1 + start, model.id);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.time != null) {
      statement.bindString(2 + start, model.time);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.msgid != null) {
      statement.bindString(3 + start, model.msgid);
    } else {
      statement.bindNull(3 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SessionAtMsgEntity model) {
    bindToInsertStatement(statement,model,0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SessionAtMsgEntity`(`id`,`time`,`msgid`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SessionAtMsgEntity`(`id`,`time`,`msgid`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The id key is plain TEXT with no autoincrement, so callers must supply it. IF NOT EXISTS
    // makes repeated creation a no-op.
    return "CREATE TABLE IF NOT EXISTS `SessionAtMsgEntity`(`id` TEXT,`time` TEXT,`msgid` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, SessionAtMsgEntity model) {
    // getColumnIndex returns -1 when the cursor's projection lacks the column. A missing column
    // and a NULL value both reset the field to null, so a reused instance keeps no earlier value.
    int indexid = cursor.getColumnIndex("id");
    if(indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getString(indexid);
    } else {
      model.id = null;
    }
    int indextime = cursor.getColumnIndex("time");
    if(indextime != -1 && !cursor.isNull(indextime)) {
      model.time = cursor.getString(indextime);
    } else {
      model.time = null;
    }
    int indexmsgid = cursor.getColumnIndex("msgid");
    if(indexmsgid != -1 && !cursor.isNull(indexmsgid)) {
      model.msgid = cursor.getString(indexmsgid);
    } else {
      model.msgid = null;
    }
  }

  @Override
  public final boolean exists(SessionAtMsgEntity model) {
    // The model exists when at least one row matches its primary key clause.
    return new Select(Method.count()).from(SessionAtMsgEntity.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(SessionAtMsgEntity model) {
    // Only id identifies a row. Rows with the same id but different time or msgid count as the
    // same row.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(SessionAtMsgEntity_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final SessionAtMsgEntity newInstance() {
    return new SessionAtMsgEntity();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return SessionAtMsgEntity_Table.getProperty(name);
  }
}
