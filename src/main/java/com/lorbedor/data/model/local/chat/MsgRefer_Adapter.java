/*
 * Maps MsgRefer objects to a SQLite table whose `user` column holds the accountId of a
 * MsgReferUserEntity row, so a reference and its user live in two tables. Writing a MsgRefer first
 * saves its user object, then stores only that user's accountId. Reading runs a second query per
 * row to rebuild the user object from that key. The other five columns are plain values keyed for
 * identity by `id`.
 */
package com.lorbedor.data.model.local.chat;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class MsgRefer_Adapter extends ModelAdapter<MsgRefer> {
  public MsgRefer_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<MsgRefer> getModelClass() {
    return MsgRefer.class;
  }

  @Override
  public final String getTableName() {
    return "`MsgRefer`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MsgRefer model) {
    if (model.id != null) {
      values.put("`id`", model.id);
    } else {
      values.putNull("`id`");
    }
    if (model.msgid != null) {
      values.put("`msgid`", model.msgid);
    } else {
      values.putNull("`msgid`");
    }
    if (model.msg != null) {
      values.put("`msg`", model.msg);
    } else {
      values.putNull("`msg`");
    }
    if (model.time != null) {
      values.put("`time`", model.time);
    } else {
      values.putNull("`time`");
    }
    // iswd is stored as 1 or 0 and read back as true only for exactly 1.
    values.put("`iswd`", model.iswd ? 1 : 0);
    // The user is saved before its accountId is read, so the row that the foreign key names is
    // written in the same call, and any change to the user object reaches its own table. A user
    // with a null accountId is still saved, but `user` is stored as NULL; a null user is not saved
    // at all. Both write paths do this, so each bind triggers its own save of the user.
    if (model.user != null) {
      model.user.save();
      if (model.user.accountId != null) {
        values.put("`user`", model.user.accountId);
      } else {
        values.putNull("`user`");
      }
    } else {
      values.putNull("`user`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, MsgRefer model) {
    bindToInsertValues(values, model);
  }

  /**
   * Positions run from start + 1 to start + 6 in the column order of the INSERT string, so with
   * start 0 `id` binds at 1 and `user` at 6.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MsgRefer model, int start) {
    if (model.id != null) {
      statement.bindString(start + 1, model.id);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.msgid != null) {
      statement.bindString(start + 2, model.msgid);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.msg != null) {
      statement.bindString(start + 3, model.msg);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.time != null) {
      statement.bindString(start + 4, model.time);
    } else {
      statement.bindNull(start + 4);
    }
    statement.bindLong(start + 5, model.iswd ? 1L : 0L);
    if (model.user != null) {
      model.user.save();
      if (model.user.accountId != null) {
        statement.bindString(start + 6, model.user.accountId);
      } else {
        statement.bindNull(start + 6);
      }
    } else {
      statement.bindNull(start + 6);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MsgRefer model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MsgRefer`(`id`,`msgid`,`msg`,`time`,`iswd`,`user`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MsgRefer`(`id`,`msgid`,`msg`,`time`,`iswd`,`user`) VALUES (?,?,?,?,?,?)";
  }

  /**
   * The referenced table name is taken from FlowManager when the query is built rather than
   * written in the string, and the key targets `accountId` in that table. NO ACTION on update and
   * delete means changes to a user row are not cascaded to MsgRefer rows.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `MsgRefer`(`id` TEXT,`msgid` TEXT,`msg` TEXT,`time` TEXT,`iswd` INTEGER,`user` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`user`) REFERENCES "
          + FlowManager.getTableName(MsgReferUserEntity.class) + "(`accountId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, MsgRefer model) {
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getString(indexid);
    } else {
      model.id = null;
    }
    int indexmsgid = cursor.getColumnIndex("msgid");
    if (indexmsgid != -1 && !cursor.isNull(indexmsgid)) {
      model.msgid = cursor.getString(indexmsgid);
    } else {
      model.msgid = null;
    }
    int indexmsg = cursor.getColumnIndex("msg");
    if (indexmsg != -1 && !cursor.isNull(indexmsg)) {
      model.msg = cursor.getString(indexmsg);
    } else {
      model.msg = null;
    }
    int indextime = cursor.getColumnIndex("time");
    if (indextime != -1 && !cursor.isNull(indextime)) {
      model.time = cursor.getString(indextime);
    } else {
      model.time = null;
    }
    int indexiswd = cursor.getColumnIndex("iswd");
    if (indexiswd != -1 && !cursor.isNull(indexiswd)) {
      model.iswd = cursor.getInt(indexiswd) == 1;
    } else {
      model.iswd = false;
    }
    // The user is rebuilt by a separate query for each loaded row, matching the stored key against
    // accountId, and querySingle gives null when no user row matches. Unlike the other fields, a
    // missing or NULL `user` column leaves model.user as it was rather than setting it to null.
    int indexuser = cursor.getColumnIndex("user");
    if (indexuser != -1 && !cursor.isNull(indexuser)) {
      model.user = new Select()
      .from(MsgReferUserEntity.class)
      .where()
      .and(MsgReferUserEntity_Table.accountId.eq(cursor.getString(indexuser)))
      .querySingle();
    }
  }

  @Override
  public final boolean exists(MsgRefer model) {
    return new Select(Method.count())
    .from(MsgRefer.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  /**
   * Identity is `id` alone; exists counts the rows this clause matches and reports true for any
   * count above zero.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(MsgRefer model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(MsgRefer_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final MsgRefer newInstance() {
    return new MsgRefer();
  }

  @Override
  public final BaseProperty getProperty(String fieldName) {
    return MsgRefer_Table.getProperty(fieldName);
  }
}
