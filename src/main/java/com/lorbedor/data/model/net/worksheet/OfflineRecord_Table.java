/*
 * Maps OfflineRecord onto the OfflineRecord SQLite table for DBFlow. It binds model fields into
 * insert, update and delete statements and reads rows back from a cursor. The primary key is the
 * pair curUserId and rowId, so one row id can exist once per user. Update, delete and exists all
 * match on that pair. Values are bound by position, so column order must stay aligned across the
 * insert SQL, the insert and update bindings, and ALL_COLUMN_PROPERTIES.
 */
package com.lorbedor.data.model.net.worksheet;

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

public final class OfflineRecord_Table extends ModelAdapter<OfflineRecord> {

  /**
   * Primary Key
   */
  public static final Property<String> curUserId = new Property<String>(OfflineRecord.class, "curUserId");

  /**
   * Primary Key
   */
  public static final Property<String> rowId = new Property<String>(OfflineRecord.class, "rowId");

  public static final Property<String> worksheetId = new Property<String>(OfflineRecord.class, "worksheetId");

  public static final Property<String> desc = new Property<String>(OfflineRecord.class, "desc");

  public static final Property<String> updateTime = new Property<String>(OfflineRecord.class, "updateTime");

  public static final Property<Boolean> uploaded = new Property<Boolean>(OfflineRecord.class, "uploaded");

  public static final Property<String> rowValueJson = new Property<String>(OfflineRecord.class, "rowValueJson");

  /**
   * Lists columns in the order of the insert query, not the order the properties are declared in.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {curUserId,worksheetId,rowId,desc,updateTime,uploaded,rowValueJson};

  public OfflineRecord_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OfflineRecord> getModelClass() {
    return OfflineRecord.class;
  }

  @Override
  public final String getTableName() {
    return "`OfflineRecord`";
  }

  @Override
  public final OfflineRecord newInstance() {
    return new OfflineRecord();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quotes a bare name first, so "rowId" and "`rowId`" both match. Any other name throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`curUserId`": {
        return curUserId;
      }
      case "`rowId`": {
        return rowId;
      }
      case "`worksheetId`": {
        return worksheetId;
      }
      case "`desc`": {
        return desc;
      }
      case "`updateTime`": {
        return updateTime;
      }
      case "`uploaded`": {
        return uploaded;
      }
      case "`rowValueJson`": {
        return rowValueJson;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OfflineRecord model) {
    // uploaded is stored as 1 or 0, the integer form the INTEGER column holds.
    values.put("`curUserId`", model.curUserId);
    values.put("`worksheetId`", model.getWorksheetId());
    values.put("`rowId`", model.getRowId());
    values.put("`desc`", model.getDesc());
    values.put("`updateTime`", model.getUpdateTime());
    values.put("`uploaded`", model.isUploaded() ? 1 : 0);
    values.put("`rowValueJson`", model.getRowValueJson());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OfflineRecord model, int start) {
    statement.bindStringOrNull(start + 1, model.curUserId);
    statement.bindStringOrNull(start + 2, model.getWorksheetId());
    statement.bindStringOrNull(start + 3, model.getRowId());
    statement.bindStringOrNull(start + 4, model.getDesc());
    statement.bindStringOrNull(start + 5, model.getUpdateTime());
    statement.bindLong(start + 6, model.isUploaded() ? 1 : 0);
    statement.bindStringOrNull(start + 7, model.getRowValueJson());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OfflineRecord model) {
    // The first seven bindings fill the SET list, and indices 8 and 9 fill the WHERE clause with
    // curUserId and rowId. The WHERE clause uses the model's current key, so after rowId changes
    // an update targets the row with the new id, not the old one.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.getWorksheetId());
    statement.bindStringOrNull(3, model.getRowId());
    statement.bindStringOrNull(4, model.getDesc());
    statement.bindStringOrNull(5, model.getUpdateTime());
    statement.bindLong(6, model.isUploaded() ? 1 : 0);
    statement.bindStringOrNull(7, model.getRowValueJson());
    statement.bindStringOrNull(8, model.curUserId);
    statement.bindStringOrNull(9, model.getRowId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OfflineRecord model) {
    // Binds only the two key columns, matching the two placeholders in getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.getRowId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `OfflineRecord`(`curUserId`,`worksheetId`,`rowId`,`desc`,`updateTime`,`uploaded`,`rowValueJson`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `OfflineRecord` SET `curUserId`=?,`worksheetId`=?,`rowId`=?,`desc`=?,`updateTime`=?,`uploaded`=?,`rowValueJson`=? WHERE `curUserId`=? AND `rowId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OfflineRecord` WHERE `curUserId`=? AND `rowId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite key lets the same rowId appear under different curUserId values. Inserting a
    // second row with a pair that already exists violates the key.
    return "CREATE TABLE IF NOT EXISTS `OfflineRecord`(`curUserId` TEXT, `worksheetId` TEXT, `rowId` TEXT, `desc` TEXT, `updateTime` TEXT, `uploaded` INTEGER, `rowValueJson` TEXT, PRIMARY KEY(`curUserId`, `rowId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OfflineRecord model) {
    model.curUserId = cursor.getStringOrDefault("curUserId");
    model.setWorksheetId(cursor.getStringOrDefault("worksheetId"));
    model.setRowId(cursor.getStringOrDefault("rowId"));
    model.setDesc(cursor.getStringOrDefault("desc"));
    model.setUpdateTime(cursor.getStringOrDefault("updateTime"));
    // uploaded is looked up by index, so a missing column (-1) or a NULL cell falls back to false
    // instead of being read.
    int index_uploaded = cursor.getColumnIndex("uploaded");
    if (index_uploaded != -1 && !cursor.isNull(index_uploaded)) {
      model.setUploaded(cursor.getBoolean(index_uploaded));
    } else {
      model.setUploaded(false);
    }
    // Uses setRowValueJson rather than setReceiveControls, so loading a row never touches
    // receiveControls.
    model.setRowValueJson(cursor.getStringOrDefault("rowValueJson"));
  }

  @Override
  public final boolean exists(OfflineRecord model, DatabaseWrapper wrapper) {
    // Counts the rows that match the key clause from getPrimaryConditionClause. The model exists
    // when that count is above zero.
    return SQLite.selectCountOf().from(OfflineRecord.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OfflineRecord model) {
    // Builds curUserId = ? AND rowId = ? from the model, the same pair the update and delete
    // statements match on.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(curUserId.eq(model.curUserId));
    clause.and(rowId.eq(model.getRowId()));
    return clause;
  }
}
