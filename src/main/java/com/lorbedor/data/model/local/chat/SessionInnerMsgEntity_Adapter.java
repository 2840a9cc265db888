/*
 * Maps SessionInnerMsgEntity to a table whose from, to, msg and msgCard_id columns hold the ids of
 * SessionUser, MsgEntity and MsgCard rows, declared as foreign keys. Writing a row first calls
 * save() on each non-null referenced object and then stores that object's id. Reading turns each
 * stored id back into an object with a separate single-row query per reference. The boolean iswd
 * is stored as an integer, and the other scalar columns map directly.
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

public final class SessionInnerMsgEntity_Adapter extends ModelAdapter<SessionInnerMsgEntity> {
  public SessionInnerMsgEntity_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<SessionInnerMsgEntity> getModelClass() {
    return SessionInnerMsgEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`SessionInnerMsgEntity`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SessionInnerMsgEntity model) {
    if (model.id != null) {
      values.put("`id`", model.id);
    } else {
      values.putNull("`id`");
    }
    // The boolean is stored as 1 or 0. The read side treats only 1 as true, so any other stored
    // number reads back as false.
    values.put("`iswd`", model.iswd ? 1 : 0);
    if (model.from != null) {
      // The referenced user is saved before its id is read, so the foreign key names a row that
      // has been written. A user saved with a null id still yields a NULL column.
      model.from.save();
      if (model.from.id != null) {
        values.put("`from`", model.from.id);
      } else {
        values.putNull("`from`");
      }
    }
    else {
      values.putNull("`from`");
    }
    if (model.to != null) {
      model.to.save();
      if (model.to.id != null) {
        values.put("`to`", model.to.id);
      } else {
        values.putNull("`to`");
      }
    }
    else {
      values.putNull("`to`");
    }
    if (model.msg != null) {
      model.msg.save();
      if (model.msg.id != null) {
        values.put("`msg`", model.msg.id);
      } else {
        values.putNull("`msg`");
      }
    }
    else {
      values.putNull("`msg`");
    }
    // sendStatus and type are primitives, so they are written directly with no null branch.
    values.put("`sendStatus`", model.sendStatus);
    values.put("`type`", model.type);
    if (model.msgCard != null) {
      model.msgCard.save();
      if (model.msgCard.id != null) {
        values.put("`msgCard_id`", model.msgCard.id);
      } else {
        values.putNull("`msgCard_id`");
      }
    }
    else {
      values.putNull("`msgCard_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, SessionInnerMsgEntity model) {
    // Updates take the same path as inserts, so they also save every non-null referenced object.
    bindToInsertValues(values,model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SessionInnerMsgEntity model,
      int start) {
    if (model.id != null) {
      statement.bindString(1 + start, model.id);
    } else {
      statement.bindNull(1 + start);
    }
    // Position 2 gets the same 1/0 encoding as the ContentValues path.
    statement.bindLong(2 + start, model.iswd ? 1: 0);
    // Each binding saves the referenced object again before binding its id. One insert can
    // therefore trigger up to four extra saves: from, to, msg and msgCard.
    if (model.from != null) {
      model.from.save();
      if (model.from.id != null) {
        statement.bindString(3 + start, model.from.id);
      } else {
        statement.bindNull(3 + start);
      }
    }
    else {
      statement.bindNull(3 + start);
    }
    if (model.to != null) {
      model.to.save();
      if (model.to.id != null) {
        statement.bindString(4 + start, model.to.id);
      } else {
        statement.bindNull(4 + start);
      }
    }
    else {
      statement.bindNull(4 + start);
    }
    if (model.msg != null) {
      model.msg.save();
      if (model.msg.id != null) {
        statement.bindString(5 + start, model.msg.id);
      } else {
        statement.bindNull(5 + start);
      }
    }
    else {
      statement.bindNull(5 + start);
    }
    // Positions 6 and 7 follow the column order of the INSERT query. With start 0, msgCard_id
    // lands at 8.
    statement.bindLong(6 + start, model.sendStatus);
    statement.bindLong(7 + start, model.type);
    if (model.msgCard != null) {
      model.msgCard.save();
      if (model.msgCard.id != null) {
        statement.bindString(8 + start, model.msgCard.id);
      } else {
        statement.bindNull(8 + start);
      }
    }
    else {
      statement.bindNull(8 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SessionInnerMsgEntity model) {
    bindToInsertStatement(statement,model,0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SessionInnerMsgEntity`(`id`,`iswd`,`from`,`to`,`msg`,`sendStatus`,`type`,`msgCard_id`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SessionInnerMsgEntity`(`id`,`iswd`,`from`,`to`,`msg`,`sendStatus`,`type`,`msgCard_id`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table names are looked up through FlowManager when the query is built. Each
    // foreign key uses NO ACTION on update and delete, so deleting a referenced row does not touch
    // these rows.
    return "CREATE TABLE IF NOT EXISTS `SessionInnerMsgEntity`(`id` TEXT,`iswd` INTEGER,`from` TEXT,`to` TEXT,`msg` TEXT,`sendStatus` INTEGER,`type` INTEGER,`msgCard_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`from`) REFERENCES "
        + FlowManager.getTableName(SessionUser.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`to`) REFERENCES "
        + FlowManager.getTableName(SessionUser.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`msg`) REFERENCES "
        + FlowManager.getTableName(MsgEntity.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`msgCard_id`) REFERENCES "
        + FlowManager.getTableName(MsgCard.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, SessionInnerMsgEntity model) {
    int indexid = cursor.getColumnIndex("id");
    if(indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getString(indexid);
    } else {
      model.id = null;
    }
    int indexiswd = cursor.getColumnIndex("iswd");
    if(indexiswd != -1 && !cursor.isNull(indexiswd)) {
      model.iswd = cursor.getInt(indexiswd) == 1;
    } else {
      // A NULL or absent iswd column reads as false.
      model.iswd = false;
    }
    int indexfrom = cursor.getColumnIndex("from");
    // Unlike the scalar fields, a NULL or absent reference column leaves model.from as it was
    // instead of clearing it.
    if(indexfrom != -1 && !cursor.isNull(indexfrom)) {
      // This is one extra query per reference. If no SessionUser row has the stored id,
      // querySingle yields null and model.from becomes null.
      model.from = (SessionUser) new Select().from(SessionUser.class).where().and(SessionUser_Table.id.eq(cursor.getString(indexfrom))).querySingle();
    }
    int indexto = cursor.getColumnIndex("to");
    if(indexto != -1 && !cursor.isNull(indexto)) {
      // The recipient is resolved the same way as the sender, against the same SessionUser table.
      model.to = (SessionUser) new Select().from(SessionUser.class).where().and(SessionUser_Table.id.eq(cursor.getString(indexto))).querySingle();
    }
    int indexmsg = cursor.getColumnIndex("msg");
    if(indexmsg != -1 && !cursor.isNull(indexmsg)) {
      model.msg = (MsgEntity) new Select().from(MsgEntity.class).where().and(MsgEntity_Table.id.eq(cursor.getString(indexmsg))).querySingle();
    }
    int indexsendStatus = cursor.getColumnIndex("sendStatus");
    if(indexsendStatus != -1 && !cursor.isNull(indexsendStatus)) {
      model.sendStatus = cursor.getInt(indexsendStatus);
    } else {
      // A missing or NULL sendStatus defaults to 0, and the same applies to type below.
      model.sendStatus = 0;
    }
    int indextype = cursor.getColumnIndex("type");
    if(indextype != -1 && !cursor.isNull(indextype)) {
      model.type = cursor.getInt(indextype);
    } else {
      model.type = 0;
    }
    int indexmsgCard_id = cursor.getColumnIndex("msgCard_id");
    if(indexmsgCard_id != -1 && !cursor.isNull(indexmsgCard_id)) {
      // The card is looked up by the stored msgCard_id. A NULL column leaves any existing msgCard
      // in place.
      model.msgCard = (MsgCard) new Select().from(MsgCard.class).where().and(MsgCard_Table.id.eq(cursor.getString(indexmsgCard_id))).querySingle();
    }
  }

  @Override
  public final boolean exists(SessionInnerMsgEntity model) {
    // The existence check runs a COUNT query on the primary key clause and is true for any count
    // above 0.
    return new Select(Method.count()).from(SessionInnerMsgEntity.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(SessionInnerMsgEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The row is identified by id alone. The referenced ids take no part in the key.
    clause.and(SessionInnerMsgEntity_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final SessionInnerMsgEntity newInstance() {
    return new SessionInnerMsgEntity();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return SessionInnerMsgEntity_Table.getProperty(name);
  }
}
