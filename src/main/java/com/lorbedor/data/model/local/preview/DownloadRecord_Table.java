/*
 * DBFlow model adapter that maps DownloadRecord objects onto the DownloadRecord table, which has
 * three text columns: curUserId, mKey and mFilePath. The pair curUserId and mKey forms the
 * composite primary key, and update, delete, exists and getPrimaryConditionClause all identify a
 * row by those two values. The bind methods fill the ? placeholders of the matching SQL strings by
 * position, so the column order in each SQL string and in its bind method must stay aligned.
 */
package com.lorbedor.data.model.local.preview;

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

public final class DownloadRecord_Table extends ModelAdapter<DownloadRecord> {

  public static final Property<String> curUserId = new Property<String>(DownloadRecord.class, "curUserId");

  public static final Property<String> mKey = new Property<String>(DownloadRecord.class, "mKey");

  public static final Property<String> mFilePath = new Property<String>(DownloadRecord.class, "mFilePath");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId,mKey,mFilePath};

  public DownloadRecord_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadRecord> getModelClass() {
    return DownloadRecord.class;
  }

  @Override
  public final String getTableName() {
    return "`DownloadRecord`";
  }

  @Override
  public final DownloadRecord newInstance() {
    return new DownloadRecord();
  }

  /**
   * Quotes the name with backticks when needed before matching, so "mKey" and "`mKey`" both return
   * the mKey property; any other name throws IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String name) {
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`curUserId`": {
        return curUserId;
      }
      case "`mKey`": {
        return mKey;
      }
      case "`mFilePath`": {
        return mFilePath;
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
  public final void bindToInsertValues(ContentValues values, DownloadRecord model) {
    values.put("`curUserId`", model.curUserId);
    values.put("`mKey`", model.mKey);
    values.put("`mFilePath`", model.mFilePath);
  }

  /**
   * start offsets every index, so with start 0 the three values fill placeholders 1 to 3 of the
   * INSERT statement in column order.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DownloadRecord model,
      int start) {
    statement.bindStringOrNull(start + 1, model.curUserId);
    statement.bindStringOrNull(start + 2, model.mKey);
    statement.bindStringOrNull(start + 3, model.mFilePath);
  }

  /**
   * Indexes 1 to 3 fill the SET list and 4 and 5 fill the WHERE clause. Both use the model's
   * current key values, so changing a key field before an update makes it target the row with the
   * new key, not the old one.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DownloadRecord model) {
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.mKey);
    statement.bindStringOrNull(3, model.mFilePath);
    statement.bindStringOrNull(4, model.curUserId);
    statement.bindStringOrNull(5, model.mKey);
  }

  /**
   * Binds only the two key columns, matching the two placeholders in the DELETE query.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DownloadRecord model) {
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.mKey);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DownloadRecord`(`curUserId`,`mKey`,`mFilePath`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DownloadRecord` SET `curUserId`=?,`mKey`=?,`mFilePath`=? WHERE `curUserId`=? AND `mKey`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DownloadRecord` WHERE `curUserId`=? AND `mKey`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite key allows one row per user and key pair, so inserting an existing pair again
    // breaks the key constraint.
    return "CREATE TABLE IF NOT EXISTS `DownloadRecord`(`curUserId` TEXT, `mKey` TEXT, `mFilePath` TEXT, PRIMARY KEY(`curUserId`, `mKey`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadRecord model) {
    // Values are read by column name, so the order here does not have to match the SELECT column
    // order.
    model.curUserId = cursor.getStringOrDefault("curUserId");
    model.mKey = cursor.getStringOrDefault("mKey");
    model.mFilePath = cursor.getStringOrDefault("mFilePath");
  }

  /**
   * Counts the rows that match the model's key pair and reports whether there are any.
   */
  @Override
  public final boolean exists(DownloadRecord model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(DownloadRecord.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadRecord model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(curUserId.eq(model.curUserId));
    clause.and(mKey.eq(model.mKey));
    return clause;
  }
}
