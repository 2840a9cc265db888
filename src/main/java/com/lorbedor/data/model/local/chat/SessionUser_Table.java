/*
 * Maps SessionUser objects to rows of the SessionUser table, keyed by id. The Property fields name
 * the columns for queries. The bind methods fill the SQL returned by the query methods, at
 * positions that follow the column order in those strings, and loadFromCursor reads a row back by
 * column name. SessionInnerMsgEntity_Table uses SessionUser_Table.id to load the sender and
 * receiver of a chat's last message.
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
 * DBFlow adapter of the `SessionUser` table: senders and receivers of chat messages.
 */
public final class SessionUser_Table extends ModelAdapter<SessionUser> {

  /**
   * Compared against the from and to id strings of other tables when their loaders fetch a user.
   */
  public static final Property<String> id = new Property<String>(SessionUser.class, "id");

  public static final Property<String> name = new Property<String>(SessionUser.class, "name");

  public static final Property<String> avatar = new Property<String>(SessionUser.class, "avatar");

  public static final Property<Integer> status = new Property<Integer>(SessionUser.class, "status");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,avatar,status};

  public SessionUser_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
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
  public final SessionUser newInstance() {
    return new SessionUser();
  }

  /**
   * The name is quoted first, so "avatar" and "`avatar`" both return avatar. An unknown name
   * throws IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`avatar`": {
        return avatar;
      }
      case "`status`": {
        return status;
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
  public final void bindToInsertValues(ContentValues values, SessionUser model) {
    values.put("`id`", model.id);
    values.put("`name`", model.name);
    values.put("`avatar`", model.avatar);
    values.put("`status`", model.status);
  }

  /**
   * With start 0, the four values land at positions 1 to 4, matching getCompiledStatementQuery. A
   * null name or avatar becomes SQL NULL, and status always binds as a number.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SessionUser model, int start) {
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.name);
    statement.bindStringOrNull(3 + start, model.avatar);
    statement.bindLong(4 + start, model.status);
  }

  /**
   * Position 5 binds model.id for the WHERE, the same value the SET list writes at position 1. The
   * update can therefore only rewrite the row already keyed by that id.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SessionUser model) {
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.name);
    statement.bindStringOrNull(3, model.avatar);
    statement.bindLong(4, model.status);
    statement.bindStringOrNull(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SessionUser model) {
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SessionUser`(`id`,`name`,`avatar`,`status`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SessionUser` SET `id`=?,`name`=?,`avatar`=?,`status`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SessionUser` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `SessionUser`(`id` TEXT, `name` TEXT, `avatar` TEXT, `status` INTEGER, PRIMARY KEY(`id`))";
  }

  /**
   * A missing or NULL column leaves name or avatar null and status 0, through the OrDefault
   * getters.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, SessionUser model) {
    model.id = cursor.getStringOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.avatar = cursor.getStringOrDefault("avatar");
    model.status = cursor.getIntOrDefault("status");
  }

  /**
   * Returns true when the count query finds a row with the model's id.
   */
  @Override
  public final boolean exists(SessionUser model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(SessionUser.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SessionUser model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
