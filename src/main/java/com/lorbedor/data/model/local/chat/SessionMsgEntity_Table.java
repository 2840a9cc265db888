/*
 * Maps SessionMsgEntity objects to and from the SessionMsgEntity SQLite table through DBFlow's
 * ModelAdapter. Each row is keyed by curUserId, autoId and waitingId together, and six columns
 * store only the id of a related SessionUser, MsgEntity, MsgCard, MsgRefer or MsgLocation row. On
 * write, saveForeignKeys stores the related objects, and the bind methods fill numbered
 * placeholders that must line up with the column order of the SQL strings. On read, loadFromCursor
 * copies the plain columns and runs one extra query per non-null related id to rebuild the linked
 * objects.
 */
package com.lorbedor.data.model.local.chat;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class SessionMsgEntity_Table extends ModelAdapter<SessionMsgEntity> {
  /**
   * Primary Key
   */
  public static final Property<String> curUserId = new Property<String>(SessionMsgEntity.class, "curUserId");

  public static final Property<String> autoId = new Property<String>(SessionMsgEntity.class, "autoId");

  public static final Property<String> sessionId = new Property<String>(SessionMsgEntity.class, "sessionId");

  public static final Property<Integer> sessionType = new Property<Integer>(SessionMsgEntity.class, "sessionType");

  public static final Property<String> waitingId = new Property<String>(SessionMsgEntity.class, "waitingId");

  public static final Property<String> id = new Property<String>(SessionMsgEntity.class, "id");

  /**
   * from, to, msg_id, card, refer and location hold only the id of a related row, so their
   * Property type is String even where the model field with that role holds a whole object.
   */
  public static final Property<String> from = new Property<String>(SessionMsgEntity.class, "from");

  public static final Property<String> to = new Property<String>(SessionMsgEntity.class, "to");

  public static final Property<Integer> type = new Property<Integer>(SessionMsgEntity.class, "type");

  /**
   * Typed Boolean here but stored as an INTEGER column holding 1 or 0.
   */
  public static final Property<Boolean> iswd = new Property<Boolean>(SessionMsgEntity.class, "iswd");

  public static final Property<Integer> sysType = new Property<Integer>(SessionMsgEntity.class, "sysType");

  public static final Property<String> msg_id = new Property<String>(SessionMsgEntity.class, "msg_id");

  public static final Property<String> card = new Property<String>(SessionMsgEntity.class, "card");

  public static final Property<String> refer = new Property<String>(SessionMsgEntity.class, "refer");

  public static final Property<Integer> status = new Property<Integer>(SessionMsgEntity.class, "status");

  public static final Property<String> time = new Property<String>(SessionMsgEntity.class, "time");

  public static final Property<Integer> sendStatus = new Property<Integer>(SessionMsgEntity.class, "sendStatus");

  public static final Property<String> errorMsg = new Property<String>(SessionMsgEntity.class, "errorMsg");

  public static final Property<String> atUserIds = new Property<String>(SessionMsgEntity.class, "atUserIds");

  public static final Property<String> location = new Property<String>(SessionMsgEntity.class, "location");

  public static final Property<String> wdAdminid = new Property<String>(SessionMsgEntity.class, "wdAdminid");

  /**
   * The order here matches the insert column list and the placeholder numbers in every bind
   * method; adding or moving a column means changing this array, the SQL strings and all bind
   * indexes together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId,autoId,sessionId,sessionType,waitingId,id,from,to,type,iswd,sysType,msg_id,card,refer,status,time,sendStatus,errorMsg,atUserIds,location,wdAdminid};

  /**
   * Both indexes are created non-unique (false), so many messages may share one sessionId or one
   * time value.
   */
  public static final IndexProperty<SessionMsgEntity> index_sessionId = new IndexProperty<>("sessionId", false, SessionMsgEntity.class, sessionId);

  public static final IndexProperty<SessionMsgEntity> index_time = new IndexProperty<>("time", false, SessionMsgEntity.class, time);

  public SessionMsgEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SessionMsgEntity> getModelClass() {
    return SessionMsgEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`SessionMsgEntity`";
  }

  @Override
  public final SessionMsgEntity newInstance() {
    return new SessionMsgEntity();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either from or `from`; the backticks matter because from and
    // to are SQL keywords. Any name not in the list throws IllegalArgumentException rather than
    // returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`curUserId`": {
        return curUserId;
      }
      case "`autoId`": {
        return autoId;
      }
      case "`sessionId`": {
        return sessionId;
      }
      case "`sessionType`": {
        return sessionType;
      }
      case "`waitingId`": {
        return waitingId;
      }
      case "`id`": {
        return id;
      }
      case "`from`": {
        return from;
      }
      case "`to`": {
        return to;
      }
      case "`type`": {
        return type;
      }
      case "`iswd`": {
        return iswd;
      }
      case "`sysType`": {
        return sysType;
      }
      case "`msg_id`": {
        return msg_id;
      }
      case "`card`": {
        return card;
      }
      case "`refer`": {
        return refer;
      }
      case "`status`": {
        return status;
      }
      case "`time`": {
        return time;
      }
      case "`sendStatus`": {
        return sendStatus;
      }
      case "`errorMsg`": {
        return errorMsg;
      }
      case "`atUserIds`": {
        return atUserIds;
      }
      case "`location`": {
        return location;
      }
      case "`wdAdminid`": {
        return wdAdminid;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void saveForeignKeys(SessionMsgEntity model, DatabaseWrapper wrapper) {
    if(model.from!= null) {
      model.from.save(wrapper);
    }

    if(model.to!= null) {
      model.to.save(wrapper);
    }

    if(model.msg!= null) {
      model.msg.save(wrapper);
    }

    if(model.msgCard!= null) {
      model.msgCard.save(wrapper);
    }

    if(model.refer!= null) {
      model.refer.save(wrapper);
    }

    if(model.msgLocation!= null) {
      model.msgLocation.save(wrapper);
    }

  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SessionMsgEntity model) {
    values.put("`curUserId`", model.curUserId);
    values.put("`autoId`", model.autoId);
    values.put("`sessionId`", model.sessionId);
    values.put("`sessionType`", model.sessionType);
    // waitingId is read through its getter, unlike the other fields, and the same getter supplies
    // the key value for update, delete and exists.
    values.put("`waitingId`", model.getWaitingId());
    values.put("`id`", model.id);
    if (model.from != null) {
      values.put("`from`", model.from.id);
    } else {
      values.putNull("`from`");
    }

    if (model.to != null) {
      values.put("`to`", model.to.id);
    } else {
      values.putNull("`to`");
    }

    values.put("`type`", model.type);
    // Booleans go in as 1 or 0 to match the INTEGER column and the getBoolean read in
    // loadFromCursor.
    values.put("`iswd`", model.iswd?1:0);
    values.put("`sysType`", model.sysType);
    if (model.msg != null) {
      values.put("`msg_id`", model.msg.id);
    } else {
      values.putNull("`msg_id`");
    }

    if (model.msgCard != null) {
      values.put("`card`", model.msgCard.id);
    } else {
      values.putNull("`card`");
    }

    if (model.refer != null) {
      values.put("`refer`", model.refer.id);
    } else {
      values.putNull("`refer`");
    }

    values.put("`status`", model.status);
    values.put("`time`", model.time);
    values.put("`sendStatus`", model.sendStatus);
    values.put("`errorMsg`", model.errorMsg);
    values.put("`atUserIds`", model.atUserIds);
    if (model.msgLocation != null) {
      values.put("`location`", model.msgLocation.id);
    } else {
      values.putNull("`location`");
    }

    values.put("`wdAdminid`", model.wdAdminid);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SessionMsgEntity model,
      int start) {
    statement.bindStringOrNull(1 + start, model.curUserId);
    statement.bindStringOrNull(2 + start, model.autoId);
    statement.bindStringOrNull(3 + start, model.sessionId);
    // sessionType, type, sysType, status and sendStatus always go through bindLong, so these
    // columns are never bound as NULL.
    statement.bindLong(4 + start, model.sessionType);
    statement.bindStringOrNull(5 + start, model.getWaitingId());
    statement.bindStringOrNull(6 + start, model.id);
    if (model.from != null) {
      statement.bindStringOrNull(7 + start, model.from.id);
    } else {
      statement.bindNull(7 + start);
    }

    if (model.to != null) {
      statement.bindStringOrNull(8 + start, model.to.id);
    } else {
      statement.bindNull(8 + start);
    }

    statement.bindLong(9 + start, model.type);
    statement.bindLong(10 + start, model.iswd?1L:0L);
    statement.bindLong(11 + start, model.sysType);
    if (model.msg != null) {
      statement.bindStringOrNull(12 + start, model.msg.id);
    } else {
      statement.bindNull(12 + start);
    }

    if (model.msgCard != null) {
      statement.bindStringOrNull(13 + start, model.msgCard.id);
    } else {
      statement.bindNull(13 + start);
    }

    if (model.refer != null) {
      statement.bindStringOrNull(14 + start, model.refer.id);
    } else {
      statement.bindNull(14 + start);
    }

    statement.bindLong(15 + start, model.status);
    statement.bindStringOrNull(16 + start, model.time);
    statement.bindLong(17 + start, model.sendStatus);
    statement.bindStringOrNull(18 + start, model.errorMsg);
    statement.bindStringOrNull(19 + start, model.atUserIds);
    if (model.msgLocation != null) {
      statement.bindStringOrNull(20 + start, model.msgLocation.id);
    } else {
      statement.bindNull(20 + start);
    }

    statement.bindStringOrNull(21 + start, model.wdAdminid);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SessionMsgEntity model) {
    statement.bindStringOrNull(1 , model.curUserId);
    statement.bindStringOrNull(2 , model.autoId);
    statement.bindStringOrNull(3 , model.sessionId);
    statement.bindLong(4 , model.sessionType);
    statement.bindStringOrNull(5 , model.getWaitingId());
    statement.bindStringOrNull(6 , model.id);
    if (model.from != null) {
      statement.bindStringOrNull(7 , model.from.id);
    } else {
      statement.bindNull(7 );
    }

    if (model.to != null) {
      statement.bindStringOrNull(8 , model.to.id);
    } else {
      statement.bindNull(8 );
    }

    statement.bindLong(9 , model.type);
    statement.bindLong(10 , model.iswd?1L:0L);
    statement.bindLong(11 , model.sysType);
    if (model.msg != null) {
      statement.bindStringOrNull(12 , model.msg.id);
    } else {
      statement.bindNull(12 );
    }

    if (model.msgCard != null) {
      statement.bindStringOrNull(13 , model.msgCard.id);
    } else {
      statement.bindNull(13 );
    }

    if (model.refer != null) {
      statement.bindStringOrNull(14 , model.refer.id);
    } else {
      statement.bindNull(14 );
    }

    statement.bindLong(15 , model.status);
    statement.bindStringOrNull(16 , model.time);
    statement.bindLong(17 , model.sendStatus);
    statement.bindStringOrNull(18 , model.errorMsg);
    statement.bindStringOrNull(19 , model.atUserIds);
    if (model.msgLocation != null) {
      statement.bindStringOrNull(20 , model.msgLocation.id);
    } else {
      statement.bindNull(20 );
    }

    statement.bindStringOrNull(21 , model.wdAdminid);
    // The WHERE values come from the model's current key fields, so the row updated is the one
    // whose key equals those values; a key field changed in memory aims the update at a different
    // row.
    statement.bindStringOrNull(22 , model.curUserId);
    statement.bindStringOrNull(23 , model.autoId);
    statement.bindStringOrNull(24 , model.getWaitingId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SessionMsgEntity model) {
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.autoId);
    statement.bindStringOrNull(3, model.getWaitingId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Twenty-one ? placeholders, one per column in ALL_COLUMN_PROPERTIES order, which the insert
    // bind methods fill by number.
    return "INSERT INTO `SessionMsgEntity`(`curUserId`,`autoId`,`sessionId`,`sessionType`,`waitingId`,`id`,`from`,`to`,`type`,`iswd`,`sysType`,`msg_id`,`card`,`refer`,`status`,`time`,`sendStatus`,`errorMsg`,`atUserIds`,`location`,`wdAdminid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SessionMsgEntity` SET `curUserId`=?,`autoId`=?,`sessionId`=?,`sessionType`=?,`waitingId`=?,`id`=?,`from`=?,`to`=?,`type`=?,`iswd`=?,`sysType`=?,`msg_id`=?,`card`=?,`refer`=?,`status`=?,`time`=?,`sendStatus`=?,`errorMsg`=?,`atUserIds`=?,`location`=?,`wdAdminid`=? WHERE `curUserId`=? AND `autoId`=? AND `waitingId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SessionMsgEntity` WHERE `curUserId`=? AND `autoId`=? AND `waitingId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The table names of the related types are looked up through FlowManager each time this string
    // is built. Every foreign key uses NO ACTION, so deleting or changing a related row leaves
    // this row's stored id in place.
    return "CREATE TABLE IF NOT EXISTS `SessionMsgEntity`(`curUserId` TEXT, `autoId` TEXT, `sessionId` TEXT, `sessionType` INTEGER, `waitingId` TEXT, `id` TEXT, `from` TEXT, `to` TEXT, `type` INTEGER, `iswd` INTEGER, `sysType` INTEGER, `msg_id` TEXT, `card` TEXT, `refer` TEXT, `status` INTEGER, `time` TEXT, `sendStatus` INTEGER, `errorMsg` TEXT, `atUserIds` TEXT, `location` TEXT, `wdAdminid` TEXT, PRIMARY KEY(`curUserId`, `autoId`, `waitingId`), FOREIGN KEY(`from`) REFERENCES " + FlowManager.getTableName(SessionUser.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`to`) REFERENCES " + FlowManager.getTableName(SessionUser.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`msg_id`) REFERENCES " + FlowManager.getTableName(MsgEntity.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`card`) REFERENCES " + FlowManager.getTableName(MsgCard.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`refer`) REFERENCES " + FlowManager.getTableName(MsgRefer.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`location`) REFERENCES " + FlowManager.getTableName(MsgLocation.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SessionMsgEntity model) {
    model.curUserId = cursor.getStringOrDefault("curUserId");
    model.autoId = cursor.getStringOrDefault("autoId");
    model.sessionId = cursor.getStringOrDefault("sessionId");
    model.sessionType = cursor.getIntOrDefault("sessionType");
    // Goes through the setter, mirroring the getter used on every write path, so both sides of the
    // key handle waitingId the same way.
    model.setWaitingId(cursor.getStringOrDefault("waitingId"));
    model.id = cursor.getStringOrDefault("id");
    // The -1 check covers cursors whose projection leaves out the column; in that case, as with a
    // NULL value, the field is cleared rather than read from a bad index.
    int index_from = cursor.getColumnIndex("from");
    if(index_from != -1 && !cursor.isNull(index_from)) {
      // Looks up the SessionUser whose id equals the stored from value; the same pattern rebuilds
      // to, msg, msgCard, refer and msgLocation below.
      model.from = SQLite.select()
      .from(SessionUser.class).where()
      .and(SessionUser_Table.id.eq(cursor.getString(index_from)))
      .querySingle();
    } else {
      model.from = null;
    }
    int index_to = cursor.getColumnIndex("to");
    if(index_to != -1 && !cursor.isNull(index_to)) {
      model.to = SQLite.select()
      .from(SessionUser.class).where()
      .and(SessionUser_Table.id.eq(cursor.getString(index_to)))
      .querySingle();
    } else {
      model.to = null;
    }
    model.type = cursor.getIntOrDefault("type");
    int index_iswd = cursor.getColumnIndex("iswd");
    // A missing or NULL iswd column reads as false, so a row never yields an unset flag.
    if(index_iswd != -1 && !cursor.isNull(index_iswd)) {
      model.iswd = cursor.getBoolean(index_iswd);
    } else {
      model.iswd = false;
    }
    model.sysType = cursor.getIntOrDefault("sysType");
    // The msg_id column fills the model field msg, and card and location likewise fill msgCard and
    // msgLocation, so column and field names differ for these three.
    int index_msg_id = cursor.getColumnIndex("msg_id");
    if(index_msg_id != -1 && !cursor.isNull(index_msg_id)) {
      model.msg = SQLite.select()
      .from(MsgEntity.class).where()
      .and(MsgEntity_Table.id.eq(cursor.getString(index_msg_id)))
      .querySingle();
    } else {
      model.msg = null;
    }
    int index_card = cursor.getColumnIndex("card");
    if(index_card != -1 && !cursor.isNull(index_card)) {
      model.msgCard = SQLite.select()
      .from(MsgCard.class).where()
      .and(MsgCard_Table.id.eq(cursor.getString(index_card)))
      .querySingle();
    } else {
      model.msgCard = null;
    }
    int index_refer = cursor.getColumnIndex("refer");
    if(index_refer != -1 && !cursor.isNull(index_refer)) {
      model.refer = SQLite.select()
      .from(MsgRefer.class).where()
      .and(MsgRefer_Table.id.eq(cursor.getString(index_refer)))
      .querySingle();
    } else {
      model.refer = null;
    }
    model.status = cursor.getIntOrDefault("status");
    model.time = cursor.getStringOrDefault("time");
    model.sendStatus = cursor.getIntOrDefault("sendStatus");
    model.errorMsg = cursor.getStringOrDefault("errorMsg");
    model.atUserIds = cursor.getStringOrDefault("atUserIds");
    int index_location = cursor.getColumnIndex("location");
    if(index_location != -1 && !cursor.isNull(index_location)) {
      model.msgLocation = SQLite.select()
      .from(MsgLocation.class).where()
      .and(MsgLocation_Table.id.eq(cursor.getString(index_location)))
      .querySingle();
    } else {
      model.msgLocation = null;
    }
    model.wdAdminid = cursor.getStringOrDefault("wdAdminid");
  }

  @Override
  public final boolean exists(SessionMsgEntity model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(SessionMsgEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SessionMsgEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(curUserId.eq(model.curUserId));
    clause.and(autoId.eq(model.autoId));
    clause.and(waitingId.eq(model.getWaitingId()));
    return clause;
  }
}
