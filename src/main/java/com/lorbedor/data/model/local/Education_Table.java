/*
 * Maps CurUser.Education objects to rows of the Education table for DBFlow: it supplies the SQL
 * text for creating, inserting, updating and deleting, binds a model's fields to those statements'
 * placeholders, and fills a model back from a cursor row. A row is identified by the pair
 * curUserId and autoId, and the UPDATE and DELETE WHERE clauses, exists and
 * getPrimaryConditionClause all use that pair. The column order is the same in
 * ALL_COLUMN_PROPERTIES, the queries and the bind methods, so a placeholder's number fixes which
 * field goes into it.
 */
package com.lorbedor.data.model.local;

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
 * DBFlow adapter of the `Education` table (CurUser.Education).
 */
public final class Education_Table extends ModelAdapter<CurUser.Education> {

  public static final Property<String> curUserId = new Property<String>(CurUser.Education.class, "curUserId");

  public static final Property<Integer> autoId = new Property<Integer>(CurUser.Education.class, "autoId");

  public static final Property<String> lesson = new Property<String>(CurUser.Education.class, "lesson");

  public static final Property<String> endDate = new Property<String>(CurUser.Education.class, "endDate");

  public static final Property<String> schoolName = new Property<String>(CurUser.Education.class, "schoolName");

  public static final Property<String> startDate = new Property<String>(CurUser.Education.class, "startDate");

  public static final Property<String> education = new Property<String>(CurUser.Education.class, "education");

  /**
   * Listed in the same order as the columns of the INSERT and UPDATE queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId,autoId,lesson,endDate,schoolName,startDate,education};

  public Education_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CurUser.Education> getModelClass() {
    return CurUser.Education.class;
  }

  @Override
  public final String getTableName() {
    return "`Education`";
  }

  @Override
  public final CurUser.Education newInstance() {
    return new CurUser.Education();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either lesson or `lesson`; any name outside the seven
    // columns, including one from another table, ends in the IllegalArgumentException below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`curUserId`": {
        return curUserId;
      }
      case "`autoId`": {
        return autoId;
      }
      case "`lesson`": {
        return lesson;
      }
      case "`endDate`": {
        return endDate;
      }
      case "`schoolName`": {
        return schoolName;
      }
      case "`startDate`": {
        return startDate;
      }
      case "`education`": {
        return education;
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
  public final void bindToInsertValues(ContentValues values, CurUser.Education model) {
    // Keys carry the backtick quoting used in the table's SQL; autoId goes in as an Integer, the
    // rest as strings that may be null.
    values.put("`curUserId`", model.curUserId);
    values.put("`autoId`", model.autoId);
    values.put("`lesson`", model.lesson);
    values.put("`endDate`", model.endDate);
    values.put("`schoolName`", model.schoolName);
    values.put("`startDate`", model.startDate);
    values.put("`education`", model.education);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CurUser.Education model, int start) {
    // Placeholders are 1-based and shifted by start, so with start 0 curUserId binds to 1 and
    // education to 7, matching the INSERT column list; a larger start lets the same binding fill a
    // later block of placeholders.
    statement.bindStringOrNull(1 + start, model.curUserId);
    statement.bindLong(2 + start, model.autoId);
    statement.bindStringOrNull(3 + start, model.lesson);
    statement.bindStringOrNull(4 + start, model.endDate);
    statement.bindStringOrNull(5 + start, model.schoolName);
    statement.bindStringOrNull(6 + start, model.startDate);
    statement.bindStringOrNull(7 + start, model.education);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CurUser.Education model) {
    // Numbers 1 to 7 fill the SET list and 8 to 9 the WHERE key, both taken from the same model,
    // so the update finds the row by the model's current key and cannot move a row to a new key.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindLong(2, model.autoId);
    statement.bindStringOrNull(3, model.lesson);
    statement.bindStringOrNull(4, model.endDate);
    statement.bindStringOrNull(5, model.schoolName);
    statement.bindStringOrNull(6, model.startDate);
    statement.bindStringOrNull(7, model.education);
    statement.bindStringOrNull(8, model.curUserId);
    statement.bindLong(9, model.autoId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CurUser.Education model) {
    // Binds the two key placeholders of the DELETE query, curUserId then autoId.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindLong(2, model.autoId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Education`(`curUserId`,`autoId`,`lesson`,`endDate`,`schoolName`,`startDate`,`education`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Education` SET `curUserId`=?,`autoId`=?,`lesson`=?,`endDate`=?,`schoolName`=?,`startDate`=?,`education`=? WHERE `curUserId`=? AND `autoId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Education` WHERE `curUserId`=? AND `autoId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite key lets one user own several education rows told apart by autoId; IF NOT
    // EXISTS leaves an existing table as it is.
    return "CREATE TABLE IF NOT EXISTS `Education`(`curUserId` TEXT, `autoId` INTEGER, `lesson` TEXT, `endDate` TEXT, `schoolName` TEXT, `startDate` TEXT, `education` TEXT, PRIMARY KEY(`curUserId`, `autoId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CurUser.Education model) {
    // Columns are looked up by name, so the SELECT's column order does not matter; a missing or
    // null column gives the cursor default rather than an exception.
    model.curUserId = cursor.getStringOrDefault("curUserId");
    model.autoId = cursor.getIntOrDefault("autoId");
    model.lesson = cursor.getStringOrDefault("lesson");
    model.endDate = cursor.getStringOrDefault("endDate");
    model.schoolName = cursor.getStringOrDefault("schoolName");
    model.startDate = cursor.getStringOrDefault("startDate");
    model.education = cursor.getStringOrDefault("education");
  }

  @Override
  public final boolean exists(CurUser.Education model, DatabaseWrapper wrapper) {
    // Counts rows matching the model's key pair and reports whether any such row is already
    // stored.
    return SQLite.selectCountOf()
    .from(CurUser.Education.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CurUser.Education model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Both parts are joined with AND, so a row matches only when curUserId and autoId are both
    // equal.
    clause.and(curUserId.eq(model.curUserId));
    clause.and(autoId.eq(model.autoId));
    return clause;
  }
}
