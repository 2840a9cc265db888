/*
 * Maps UploadedInfoFile objects to and from the `UploadedInfoFile` SQLite table through DBFlow's
 * ModelAdapter contract, with curUserId and id together forming the primary key. The SQL strings
 * below fix the placeholder order that each bind method must follow. Insert binds the three
 * columns in declaration order, while update and delete also bind the key pair for their WHERE
 * clause. Reads go the other way through loadFromCursor, and exists reuses the same key clause.
 */
package com.lorbedor.data.cache.file;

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

public final class UploadedInfoFile_Table extends ModelAdapter<UploadedInfoFile> {
  /**
   * Primary Key
   */
  public static final Property<String> curUserId = new Property<String>(UploadedInfoFile.class, "curUserId");

  public static final Property<Integer> id = new Property<Integer>(UploadedInfoFile.class, "id");

  public static final Property<String> content = new Property<String>(UploadedInfoFile.class, "content");

  /**
   * Order matches the column order of the insert and update SQL below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId,id,content};

  public UploadedInfoFile_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UploadedInfoFile> getModelClass() {
    return UploadedInfoFile.class;
  }

  @Override
  public final String getTableName() {
    return "`UploadedInfoFile`";
  }

  @Override
  public final UploadedInfoFile newInstance() {
    return new UploadedInfoFile();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either id or `id`, since both reach the backticked case
    // labels; a name from another table lands in the default branch and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`curUserId`": {
        return curUserId;
      }
      case "`id`": {
        return id;
      }
      case "`content`": {
        return content;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's"
            + " column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UploadedInfoFile model) {
    values.put("`curUserId`", model.curUserId);
    values.put("`id`", model.id);
    values.put("`content`", model.content);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UploadedInfoFile model, int start) {
    // start shifts every index so these values can follow other bound parameters; with start 0
    // they fill placeholders 1 to 3.
    statement.bindStringOrNull(1 + start, model.curUserId);
    statement.bindLong(2 + start, model.id);
    statement.bindStringOrNull(3 + start, model.content);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UploadedInfoFile model) {
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindLong(2, model.id);
    statement.bindStringOrNull(3, model.content);
    // Positions 4 and 5 feed the WHERE clause with the same key values just bound to positions 1
    // and 2, so the update targets whichever row already holds the model's current key; it cannot
    // move a row to a new key.
    statement.bindStringOrNull(4, model.curUserId);
    statement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UploadedInfoFile model) {
    // Only the key pair is bound, matching the two placeholders of the delete query.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindLong(2, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UploadedInfoFile`(`curUserId`,`id`,`content`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `UploadedInfoFile` SET `curUserId`=?,`id`=?,`content`=? WHERE `curUserId`=? AND `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UploadedInfoFile` WHERE `curUserId`=? AND `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite key allows one row per (curUserId, id) pair, so the same id under two users
    // makes two rows.
    return "CREATE TABLE IF NOT EXISTS `UploadedInfoFile`(`curUserId` TEXT, `id` INTEGER, `content` TEXT, PRIMARY KEY(`curUserId`, `id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UploadedInfoFile model) {
    // Columns are looked up by name, so their order in the cursor does not matter, and a missing
    // column falls back to a default value instead of failing.
    model.curUserId = cursor.getStringOrDefault("curUserId");
    model.id = cursor.getIntOrDefault("id");
    model.content = cursor.getStringOrDefault("content");
  }

  @Override
  public final boolean exists(UploadedInfoFile model, DatabaseWrapper databaseWrapper) {
    // Matches on the key only, so content plays no part in whether a model counts as existing.
    return SQLite.selectCountOf()
    .from(UploadedInfoFile.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UploadedInfoFile model) {
    // Both key columns are ANDed, mirroring the WHERE clause of the update and delete queries.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(curUserId.eq(model.curUserId));
    clause.and(id.eq(model.id));
    return clause;
  }
}
