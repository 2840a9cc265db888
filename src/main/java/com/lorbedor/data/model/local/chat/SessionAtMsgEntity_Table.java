/*
 * Maps SessionAtMsgEntity objects to and from single SQLite rows, keyed by the text column id
 * alone. The static Property fields name the four columns for query building. The bind methods
 * fill the insert, update and delete statements whose SQL the query methods return, at placeholder
 * positions that follow the column order in those strings. loadFromCursor turns a row back into a
 * model, and exists together with getPrimaryConditionClause reports whether a row with the model's
 * id is present.
 */
package com.lorbedor.data.model.local.chat;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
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
 * DBFlow adapter of the `SessionAtMsgEntity` table: the last mention of the user in each chat.
 */
public final class SessionAtMsgEntity_Table extends ModelAdapter<SessionAtMsgEntity> {

  public static final Property<String> id = new Property<String>(SessionAtMsgEntity.class, "id");

  public static final Property<String> time = new Property<String>(SessionAtMsgEntity.class, "time");

  public static final Property<String> msgid = new Property<String>(SessionAtMsgEntity.class, "msgid");

  public static final Property<Integer> atType = new Property<Integer>(SessionAtMsgEntity.class, "atType");

  /**
   * Follows the column order of the INSERT and CREATE statements. getAllColumnProperties returns
   * this same static array, so a caller that writes into it changes it for every later caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,time,msgid,atType};

  public SessionAtMsgEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SessionAtMsgEntity> getModelClass() {
    return SessionAtMsgEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`SessionAtMsgEntity`";
  }

  @Override
  public final SessionAtMsgEntity newInstance() {
    return new SessionAtMsgEntity();
  }

  /**
   * Accepts a bare or a backquoted name: quoteIfNeeded turns "time" into "`time`", which matches
   * the second case and returns time. Any name that is not one of these four columns throws
   * IllegalArgumentException, including a column of another table.
   */
  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`time`": {
        return time;
      }
      case "`msgid`": {
        return msgid;
      }
      case "`atType`": {
        return atType;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SessionAtMsgEntity model) {
    values.put("`id`", model.id);
    values.put("`time`", model.time);
    values.put("`msgid`", model.msgid);
    values.put("`atType`", model.atType);
  }

  /**
   * start shifts every placeholder: with start 0, id goes to position 1 and atType to 4, matching
   * the four ? of getCompiledStatementQuery. Null strings are bound as SQL NULL, while atType, an
   * int, is always bound as a number.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SessionAtMsgEntity model, int start) {
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.time);
    statement.bindStringOrNull(3 + start, model.msgid);
    statement.bindLong(4 + start, model.atType);
  }

  /**
   * Positions 1 to 4 fill the SET list and position 5 fills the WHERE. Both take model.id, so an
   * update can only rewrite the row whose id already equals the model's id and never moves a row
   * to a new key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SessionAtMsgEntity model) {
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.time);
    statement.bindStringOrNull(3, model.msgid);
    statement.bindLong(4, model.atType);
    statement.bindStringOrNull(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SessionAtMsgEntity model) {
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SessionAtMsgEntity`(`id`,`time`,`msgid`,`atType`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SessionAtMsgEntity` SET `id`=?,`time`=?,`msgid`=?,`atType`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SessionAtMsgEntity` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `SessionAtMsgEntity`(`id` TEXT, `time` TEXT, `msgid` TEXT, `atType` INTEGER, PRIMARY KEY(`id`))";
  }

  /**
   * Columns are read by name, so their order in the cursor does not matter. A missing or NULL
   * column leaves id, time or msgid null and atType 0.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, SessionAtMsgEntity model) {
    model.id = cursor.getStringOrDefault("id");
    model.time = cursor.getStringOrDefault("time");
    model.msgid = cursor.getStringOrDefault("msgid");
    model.atType = cursor.getIntOrDefault("atType");
  }

  /**
   * Runs a count query with the primary clause. It returns true when some row has the model's id,
   * whatever that row's other columns hold.
   */
  @Override
  public final boolean exists(SessionAtMsgEntity model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(SessionAtMsgEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SessionAtMsgEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
