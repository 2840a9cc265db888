/*
 * A DBFlow ModelAdapter that maps MdPssIDInfo objects to the `MdPssIDInfo` SQLite table, where
 * curUserId is the primary key, so each user id has at most one row. The four column properties
 * are declared once and reused by getProperty, getAllColumnProperties and the primary-key clause.
 * Insert, update and delete work by binding model values into precompiled statements, and the
 * placeholder positions must match the SQL strings returned by the query methods. loadFromCursor
 * fills a model from a row, and exists checks for a row through the curUserId condition.
 */
package com.lorbedor.data.model.local.app;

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

/** This is generated code. Please do not modify */
public final class MdPssIDInfo_Table extends ModelAdapter<MdPssIDInfo> {
  public static final Property<String> curUserId = new Property<String>(MdPssIDInfo.class, "curUserId");

  public static final Property<String> sessionId = new Property<String>(MdPssIDInfo.class, "sessionId");

  public static final Property<Long> expires_in = new Property<Long>(MdPssIDInfo.class, "expires_in");

  public static final Property<Long> expires_at = new Property<Long>(MdPssIDInfo.class, "expires_at");

  /**
   * The array order (curUserId, sessionId, expires_in, expires_at) is the same column order used
   * by the insert and creation SQL.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId,sessionId,expires_in,expires_at};

  public MdPssIDInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MdPssIDInfo> getModelClass() {
    return MdPssIDInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`MdPssIDInfo`";
  }

  @Override
  public final MdPssIDInfo newInstance() {
    return new MdPssIDInfo();
  }

  @Override
  public final Property getProperty(String columnName) {
    // The name is quoted first so that both "curUserId" and "`curUserId`" reach the same
    // backticked case label.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`curUserId`": {
        return curUserId;
      }
      case "`sessionId`": {
        return sessionId;
      }
      case "`expires_in`": {
        return expires_in;
      }
      case "`expires_at`": {
        return expires_at;
      }
      default: {
        // Any name not among the four columns ends up here, for example a column that belongs to
        // another table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MdPssIDInfo model) {
    // curUserId is read from the public field directly, while the other three columns go through
    // getters.
    values.put("`curUserId`", model.curUserId);
    values.put("`sessionId`", model.getSessionId());
    values.put("`expires_in`", model.getExpires_in());
    values.put("`expires_at`", model.getExpires_at());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MdPssIDInfo model,
      int start) {
    // start shifts every placeholder index, so with start 0 the values bind to positions 1 to 4,
    // matching VALUES (?,?,?,?).
    statement.bindStringOrNull(1 + start, model.curUserId);
    statement.bindStringOrNull(2 + start, model.getSessionId());
    statement.bindLong(3 + start, model.getExpires_in());
    statement.bindLong(4 + start, model.getExpires_at());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MdPssIDInfo model) {
    // Positions 1 to 4 fill the SET list of the update query in column order.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.getSessionId());
    statement.bindLong(3, model.getExpires_in());
    statement.bindLong(4, model.getExpires_at());
    // The fifth placeholder is the WHERE key. It receives the same curUserId as the SET clause, so
    // the update targets the row whose key equals the model's current curUserId.
    statement.bindStringOrNull(5, model.curUserId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MdPssIDInfo model) {
    // Only the key is bound because the delete query has a single placeholder, on curUserId.
    statement.bindStringOrNull(1, model.curUserId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MdPssIDInfo`(`curUserId`,`sessionId`,`expires_in`,`expires_at`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MdPssIDInfo` SET `curUserId`=?,`sessionId`=?,`expires_in`=?,`expires_at`=? WHERE `curUserId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MdPssIDInfo` WHERE `curUserId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // curUserId is TEXT and the primary key. Both expiry values are stored as INTEGER to match the
    // Long properties.
    return "CREATE TABLE IF NOT EXISTS `MdPssIDInfo`(`curUserId` TEXT, `sessionId` TEXT, `expires_in` INTEGER, `expires_at` INTEGER, PRIMARY KEY(`curUserId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MdPssIDInfo model) {
    // The OrDefault readers fall back to a default value when a column is absent or null, so a
    // partial row still loads without throwing.
    model.curUserId = cursor.getStringOrDefault("curUserId");
    model.setSessionId(cursor.getStringOrDefault("sessionId"));
    model.setExpires_in(cursor.getLongOrDefault("expires_in"));
    model.setExpires_at(cursor.getLongOrDefault("expires_at"));
  }

  @Override
  public final boolean exists(MdPssIDInfo model, DatabaseWrapper wrapper) {
    // Counts the rows that match the model's curUserId clause, so the result is true only when a
    // row with that key is already stored.
    return SQLite.selectCountOf()
    .from(MdPssIDInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MdPssIDInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary-key condition is equality on curUserId alone. It is the same key used by the
    // update WHERE and the delete statement.
    clause.and(curUserId.eq(model.curUserId));
    return clause;
  }
}
