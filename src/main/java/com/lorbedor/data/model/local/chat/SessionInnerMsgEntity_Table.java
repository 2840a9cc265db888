/*
 * Maps SessionInnerMsgEntity objects to the SessionInnerMsgEntity table. Its four linked models,
 * two SessionUser rows, a MsgEntity and a MsgCard, are stored as their id strings in the columns
 * from, to, msg and msgCard_id. saveForeignKeys stores each non-null linked model, and the bind
 * methods write the row at placeholder positions that follow the column order of the SQL strings,
 * not the field order of the model. loadFromCursor reads the plain columns and runs one extra
 * select for each non-null link to rebuild the linked objects. Rows are found, updated and deleted
 * by id alone.
 */
package com.lorbedor.data.model.local.chat;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * DBFlow adapter of the `SessionInnerMsgEntity` table: the last message of each chat.
 */
public final class SessionInnerMsgEntity_Table extends ModelAdapter<SessionInnerMsgEntity> {

  public static final Property<String> id = new Property<String>(SessionInnerMsgEntity.class, "id");

  public static final Property<Boolean> iswd = new Property<Boolean>(SessionInnerMsgEntity.class, "iswd");

  /**
   * from, to and msg hold the id strings of the linked rows, which is why they are typed String.
   * Queries on them compare against ids, not against objects.
   */
  public static final Property<String> from = new Property<String>(SessionInnerMsgEntity.class, "from");

  public static final Property<String> to = new Property<String>(SessionInnerMsgEntity.class, "to");

  public static final Property<String> msg = new Property<String>(SessionInnerMsgEntity.class, "msg");

  public static final Property<Integer> sendStatus = new Property<Integer>(SessionInnerMsgEntity.class, "sendStatus");

  public static final Property<Integer> type = new Property<Integer>(SessionInnerMsgEntity.class, "type");

  /**
   * Only the card link carries the _id suffix. getProperty("msgCard") throws, so queries must use
   * msgCard_id.
   */
  public static final Property<String> msgCard_id = new Property<String>(SessionInnerMsgEntity.class, "msgCard_id");

  public static final Property<String> time = new Property<String>(SessionInnerMsgEntity.class, "time");

  public static final Property<Integer> sysType = new Property<Integer>(SessionInnerMsgEntity.class, "sysType");

  /**
   * Follows the SQL strings and the bind positions, with sysType last. This differs from the field
   * order of SessionInnerMsgEntity, where sysType comes before msgCard and time.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,iswd,from,to,msg,sendStatus,type,msgCard_id,time,sysType};

  public SessionInnerMsgEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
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
  public final SessionInnerMsgEntity newInstance() {
    return new SessionInnerMsgEntity();
  }

  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`iswd`": {
        return iswd;
      }
      case "`from`": {
        return from;
      }
      case "`to`": {
        return to;
      }
      case "`msg`": {
        return msg;
      }
      case "`sendStatus`": {
        return sendStatus;
      }
      case "`type`": {
        return type;
      }
      case "`msgCard_id`": {
        return msgCard_id;
      }
      case "`time`": {
        return time;
      }
      case "`sysType`": {
        return sysType;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Saves each non-null link through the same wrapper. A null link is skipped, and the bind
   * methods then write its column as NULL. Saving this way also overwrites the linked rows with
   * the state the objects hold in memory.
   */
  @Override
  public final void saveForeignKeys(SessionInnerMsgEntity model, DatabaseWrapper wrapper) {
    if (model.from != null) {
      model.from.save(wrapper);
    }
    if (model.to != null) {
      model.to.save(wrapper);
    }
    if (model.msg != null) {
      model.msg.save(wrapper);
    }
    if (model.msgCard != null) {
      model.msgCard.save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * iswd becomes 1 or 0, and each link becomes its id or null; the statement binders use the same
   * conversions. A linked object whose id is null is also stored as NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, SessionInnerMsgEntity model) {
    values.put("`id`", model.id);
    values.put("`iswd`", model.iswd ? 1 : 0);
    values.put("`from`", model.from != null ? model.from.id : null);
    values.put("`to`", model.to != null ? model.to.id : null);
    values.put("`msg`", model.msg != null ? model.msg.id : null);
    values.put("`sendStatus`", model.sendStatus);
    values.put("`type`", model.type);
    values.put("`msgCard_id`", model.msgCard != null ? model.msgCard.id : null);
    values.put("`time`", model.time);
    values.put("`sysType`", model.sysType);
  }

  /**
   * With start 0, id goes to position 1 and iswd to 2, the four link ids to 3, 4, 5 and 8, and
   * sysType to 10. This matches the ten placeholders of getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SessionInnerMsgEntity model, int start) {
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindLong(2 + start, model.iswd ? 1L : 0L);
    statement.bindStringOrNull(3 + start, model.from != null ? model.from.id : null);
    statement.bindStringOrNull(4 + start, model.to != null ? model.to.id : null);
    statement.bindStringOrNull(5 + start, model.msg != null ? model.msg.id : null);
    statement.bindLong(6 + start, model.sendStatus);
    statement.bindLong(7 + start, model.type);
    statement.bindStringOrNull(8 + start, model.msgCard != null ? model.msgCard.id : null);
    statement.bindStringOrNull(9 + start, model.time);
    statement.bindLong(10 + start, model.sysType);
  }

  /**
   * Positions 1 to 10 fill the SET list in column order, and position 11 binds model.id again for
   * the WHERE. The update therefore only touches the row whose id the model already carries.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SessionInnerMsgEntity model) {
    statement.bindStringOrNull(1, model.id);
    statement.bindLong(2, model.iswd ? 1L : 0L);
    statement.bindStringOrNull(3, model.from != null ? model.from.id : null);
    statement.bindStringOrNull(4, model.to != null ? model.to.id : null);
    statement.bindStringOrNull(5, model.msg != null ? model.msg.id : null);
    statement.bindLong(6, model.sendStatus);
    statement.bindLong(7, model.type);
    statement.bindStringOrNull(8, model.msgCard != null ? model.msgCard.id : null);
    statement.bindStringOrNull(9, model.time);
    statement.bindLong(10, model.sysType);
    statement.bindStringOrNull(11, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SessionInnerMsgEntity model) {
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SessionInnerMsgEntity`(`id`,`iswd`,`from`,`to`,`msg`,`sendStatus`,`type`,`msgCard_id`,`time`,`sysType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SessionInnerMsgEntity` SET `id`=?,`iswd`=?,`from`=?,`to`=?,`msg`=?,`sendStatus`=?,`type`=?,`msgCard_id`=?,`time`=?,`sysType`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SessionInnerMsgEntity` WHERE `id`=?";
  }

  /**
   * Each foreign key names its linked table through FlowManager.getTableName, so it follows that
   * model's table name. With ON UPDATE and ON DELETE NO ACTION, no change to a linked user,
   * message or card is cascaded into this table.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `SessionInnerMsgEntity`(`id` TEXT, `iswd` INTEGER, `from` TEXT, `to` TEXT, `msg` TEXT, `sendStatus` INTEGER, `type` INTEGER, `msgCard_id` TEXT, `time` TEXT, `sysType` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`from`) REFERENCES " + FlowManager.getTableName(SessionUser.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`to`) REFERENCES " + FlowManager.getTableName(SessionUser.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`msg`) REFERENCES " + FlowManager.getTableName(MsgEntity.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`msgCard_id`) REFERENCES " + FlowManager.getTableName(MsgCard.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SessionInnerMsgEntity model) {
    model.id = cursor.getStringOrDefault("id");
    // getColumnIndex gives -1 when the cursor lacks the column. In that case, as with a NULL
    // value, iswd falls back to false.
    int index_iswd = cursor.getColumnIndex("iswd");
    if (index_iswd != -1 && !cursor.isNull(index_iswd)) {
      model.iswd = cursor.getBoolean(index_iswd);
    } else {
      model.iswd = false;
    }
    int index_from = cursor.getColumnIndex("from");
    if (index_from != -1 && !cursor.isNull(index_from)) {
      // Each link costs one more query. querySingle yields null when no SessionUser has the stored
      // id, so a dangling id loads as a null sender rather than failing; the to, msg and msgCard
      // links below work the same way.
      model.from = SQLite.select().from(SessionUser.class).where().and(SessionUser_Table.id.eq(cursor.getString(index_from))).querySingle();
    } else {
      model.from = null;
    }
    int index_to = cursor.getColumnIndex("to");
    if (index_to != -1 && !cursor.isNull(index_to)) {
      model.to = SQLite.select().from(SessionUser.class).where().and(SessionUser_Table.id.eq(cursor.getString(index_to))).querySingle();
    } else {
      model.to = null;
    }
    int index_msg = cursor.getColumnIndex("msg");
    if (index_msg != -1 && !cursor.isNull(index_msg)) {
      model.msg = SQLite.select().from(MsgEntity.class).where().and(MsgEntity_Table.id.eq(cursor.getString(index_msg))).querySingle();
    } else {
      model.msg = null;
    }
    model.sendStatus = cursor.getIntOrDefault("sendStatus");
    model.type = cursor.getIntOrDefault("type");
    int index_msgCard_id = cursor.getColumnIndex("msgCard_id");
    if (index_msgCard_id != -1 && !cursor.isNull(index_msgCard_id)) {
      model.msgCard = SQLite.select().from(MsgCard.class).where().and(MsgCard_Table.id.eq(cursor.getString(index_msgCard_id))).querySingle();
    } else {
      model.msgCard = null;
    }
    model.time = cursor.getStringOrDefault("time");
    model.sysType = cursor.getIntOrDefault("sysType");
  }

  /**
   * Returns true when a row with model.id exists, whatever its link columns hold.
   */
  @Override
  public final boolean exists(SessionInnerMsgEntity model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(SessionInnerMsgEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SessionInnerMsgEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
