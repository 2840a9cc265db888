/*
 * Maps MsgRefer quotes to rows of the MsgRefer table for DBFlow, with a user column holding the
 * accountId of a MsgReferUserEntity row. saveForeignKeys saves the author so the stored key has a
 * row to point to, and the insert or update then binds the six columns. Reading fills the scalar
 * columns from the cursor and then fetches the author by that accountId with a query of its own.
 * Rows are found, updated and deleted by id alone.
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
 * DBFlow adapter of the `MsgRefer` table: quoted messages, with a foreign key to their author.
 */
public final class MsgRefer_Table extends ModelAdapter<MsgRefer> {

  public static final Property<String> id = new Property<String>(MsgRefer.class, "id");

  public static final Property<String> msgid = new Property<String>(MsgRefer.class, "msgid");

  public static final Property<String> msg = new Property<String>(MsgRefer.class, "msg");

  public static final Property<String> time = new Property<String>(MsgRefer.class, "time");

  /**
   * Declared Boolean, though the column holds INTEGER 1 or 0.
   */
  public static final Property<Boolean> iswd = new Property<Boolean>(MsgRefer.class, "iswd");

  /**
   * Typed as String because the column stores the author's accountId, not the author object.
   */
  public static final Property<String> user = new Property<String>(MsgRefer.class, "user");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,msgid,msg,time,iswd,user};

  public MsgRefer_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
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
  public final MsgRefer newInstance() {
    return new MsgRefer();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first accepts names with or without backticks; an unknown name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`msgid`": {
        return msgid;
      }
      case "`msg`": {
        return msg;
      }
      case "`time`": {
        return time;
      }
      case "`iswd`": {
        return iswd;
      }
      case "`user`": {
        return user;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void saveForeignKeys(MsgRefer model, DatabaseWrapper wrapper) {
    // Saves the author row so the accountId written to the user column names an existing author;
    // with no author nothing is saved and the column gets NULL.
    if (model.user != null) {
      model.user.save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MsgRefer model) {
    values.put("`id`", model.id);
    values.put("`msgid`", model.msgid);
    values.put("`msg`", model.msg);
    values.put("`time`", model.time);
    values.put("`iswd`", model.iswd ? 1 : 0);
    // A missing author stores NULL; otherwise only its accountId is stored, so the author's name
    // and avatar live in the author row.
    values.put("`user`", model.user != null ? model.user.accountId : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MsgRefer model, int start) {
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.msgid);
    statement.bindStringOrNull(3 + start, model.msg);
    statement.bindStringOrNull(4 + start, model.time);
    // Booleans bind as longs 1 or 0 because the column is INTEGER; start shifts all six positions,
    // so start 2 puts id at 3 and user at 8.
    statement.bindLong(5 + start, model.iswd ? 1L : 0L);
    statement.bindStringOrNull(6 + start, model.user != null ? model.user.accountId : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MsgRefer model) {
    // Positions 1 to 6 are the SET values and 7 is the WHERE key; since id is also set from
    // model.id, an update never moves a row to another key.
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.msgid);
    statement.bindStringOrNull(3, model.msg);
    statement.bindStringOrNull(4, model.time);
    statement.bindLong(5, model.iswd ? 1L : 0L);
    statement.bindStringOrNull(6, model.user != null ? model.user.accountId : null);
    statement.bindStringOrNull(7, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MsgRefer model) {
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MsgRefer`(`id`,`msgid`,`msg`,`time`,`iswd`,`user`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MsgRefer` SET `id`=?,`msgid`=?,`msg`=?,`time`=?,`iswd`=?,`user`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MsgRefer` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The foreign key names the author table through FlowManager, so it matches the table name
    // that MsgReferUserEntity_Table uses.
    return "CREATE TABLE IF NOT EXISTS `MsgRefer`(`id` TEXT, `msgid` TEXT, `msg` TEXT, `time` TEXT, `iswd` INTEGER, `user` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`user`) REFERENCES " + FlowManager.getTableName(MsgReferUserEntity.class) + "(`accountId`) ON UPDATE NO ACTION ON DELETE NO ACTION)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MsgRefer model) {
    model.id = cursor.getStringOrDefault("id");
    model.msgid = cursor.getStringOrDefault("msgid");
    model.msg = cursor.getStringOrDefault("msg");
    model.time = cursor.getStringOrDefault("time");
    // A missing or NULL iswd column reads as false rather than failing.
    int index_iswd = cursor.getColumnIndex("iswd");
    if (index_iswd != -1 && !cursor.isNull(index_iswd)) {
      model.iswd = cursor.getBoolean(index_iswd);
    } else {
      model.iswd = false;
    }
    int index_user = cursor.getColumnIndex("user");
    // A non-NULL user value triggers a separate select of the author by accountId, one query per
    // loaded quote; if no author row has that id, querySingle gives null and user stays null.
    if (index_user != -1 && !cursor.isNull(index_user)) {
      model.user = SQLite.select().from(MsgReferUserEntity.class).where().and(MsgReferUserEntity_Table.accountId.eq(cursor.getString(index_user))).querySingle();
    } else {
      model.user = null;
    }
  }

  @Override
  public final boolean exists(MsgRefer model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(MsgRefer.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MsgRefer model) {
    // The primary key is id alone, so exists, update and delete all match on id.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
