/*
 * Maps AuthEntity objects to the SQLite table AuthEntity through DBFlow's ModelAdapter. It
 * supplies the SQL text for create, insert, update and delete, binds model fields to those
 * statements' placeholders, and loads fields back from a cursor. The table's key is the pair
 * curUserId and id, so update, delete and exists all find a row by both values. The static
 * Property objects serve as typed column references for building queries and for name lookups.
 */
package com.lorbedor.data.model.net.login;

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

public final class AuthEntity_Table extends ModelAdapter<AuthEntity> {
  public static final Property<String> curUserId = new Property<String>(AuthEntity.class, "curUserId");

  public static final Property<Integer> id = new Property<Integer>(AuthEntity.class, "id");

  public static final Property<String> access_token = new Property<String>(AuthEntity.class, "access_token");

  public static final Property<String> expires_in = new Property<String>(AuthEntity.class, "expires_in");

  public static final Property<String> refresh_token = new Property<String>(AuthEntity.class, "refresh_token");

  public static final Property<String> sessionID = new Property<String>(AuthEntity.class, "sessionID");

  /**
   * Kept in the same order as the column list of the insert query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId, id, access_token, expires_in, refresh_token, sessionID};

  public AuthEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AuthEntity> getModelClass() {
    return AuthEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`AuthEntity`";
  }

  @Override
  public final AuthEntity newInstance() {
    return new AuthEntity();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either id or `id`. Any name outside the six columns throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`curUserId`": {
        return curUserId;
      }
      case "`access_token`": {
        return access_token;
      }
      case "`expires_in`": {
        return expires_in;
      }
      case "`id`": {
        return id;
      }
      case "`sessionID`": {
        return sessionID;
      }
      case "`refresh_token`": {
        return refresh_token;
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
  public final void bindToInsertValues(ContentValues values, AuthEntity model) {
    // Keys carry backticks to match the quoted column names used in the SQL strings.
    values.put("`curUserId`", model.curUserId);
    values.put("`id`", model.id);
    values.put("`access_token`", model.access_token);
    values.put("`expires_in`", model.expires_in);
    values.put("`refresh_token`", model.refresh_token);
    values.put("`sessionID`", model.sessionID);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AuthEntity model,
      int start) {
    // Placeholder positions follow the insert query's column order, shifted by start. With start
    // 0, curUserId binds to 1 and sessionID to 6.
    statement.bindStringOrNull(1 + start, model.curUserId);
    statement.bindLong(2 + start, model.id);
    statement.bindStringOrNull(3 + start, model.access_token);
    statement.bindStringOrNull(4 + start, model.expires_in);
    statement.bindStringOrNull(5 + start, model.refresh_token);
    statement.bindStringOrNull(6 + start, model.sessionID);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AuthEntity model) {
    // Positions 1 to 6 fill the SET list, and 7 and 8 fill the WHERE clause with the key, so the
    // row is matched by the model's curUserId and id.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindLong(2, model.id);
    statement.bindStringOrNull(3, model.access_token);
    statement.bindStringOrNull(4, model.expires_in);
    statement.bindStringOrNull(5, model.refresh_token);
    statement.bindStringOrNull(6, model.sessionID);
    statement.bindStringOrNull(7, model.curUserId);
    statement.bindLong(8, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AuthEntity model) {
    // Only the two key columns are bound, matching the two placeholders of the delete query.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindLong(2, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AuthEntity`(`curUserId`,`id`,`access_token`,`expires_in`,`refresh_token`,`sessionID`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `AuthEntity` SET `curUserId`=?,`id`=?,`access_token`=?,`expires_in`=?,`refresh_token`=?,`sessionID`=? WHERE `curUserId`=? AND `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AuthEntity` WHERE `curUserId`=? AND `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The PRIMARY KEY spans both columns, so one user may have several rows that differ by id, but
    // no two rows can share the same pair.
    return "CREATE TABLE IF NOT EXISTS `AuthEntity`(`curUserId` TEXT, `id` INTEGER, `access_token` TEXT, `expires_in` TEXT, `refresh_token` TEXT, `sessionID` TEXT, PRIMARY KEY(`curUserId`, `id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AuthEntity model) {
    // The OrDefault getters return a default (null for strings, 0 for id) when the column is
    // absent or null, instead of failing.
    model.curUserId = cursor.getStringOrDefault("curUserId");
    model.id = cursor.getIntOrDefault("id");
    model.access_token = cursor.getStringOrDefault("access_token");
    model.expires_in = cursor.getStringOrDefault("expires_in");
    model.refresh_token = cursor.getStringOrDefault("refresh_token");
    model.sessionID = cursor.getStringOrDefault("sessionID");
  }

  @Override
  public final boolean exists(AuthEntity model, DatabaseWrapper wrapper) {
    // True when at least one row matches the model's key clause.
    return SQLite.selectCountOf()
    .from(AuthEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AuthEntity model) {
    // Builds curUserId = ? AND id = ? from the model, the same key the update and delete queries
    // use.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(curUserId.eq(model.curUserId));
    clause.and(id.eq(model.id));
    return clause;
  }
}
