/*
 * Maps UploadInfoFile objects to the UploadInfoFile table and back for DBFlow. Rows are keyed by
 * the pair curUserId and id, so with id defaulting to 1 each user keeps one row whose content
 * column holds the list text. Insert, update and delete use the fixed SQL strings here, and the
 * bind methods fill their placeholders by position. The column order in ALL_COLUMN_PROPERTIES, in
 * the SQL and in the bind calls must therefore stay aligned.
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

/**
 * DBFlow adapter of the `UploadInfoFile` table: the upload list (as JSON) of each user.
 */
public final class UploadInfoFile_Table extends ModelAdapter<UploadInfoFile> {

  public static final Property<String> curUserId = new Property<String>(UploadInfoFile.class, "curUserId");

  public static final Property<Integer> id = new Property<Integer>(UploadInfoFile.class, "id");

  public static final Property<String> content = new Property<String>(UploadInfoFile.class, "content");

  /**
   * Same column order as the CREATE and INSERT statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId,id,content};

  public UploadInfoFile_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UploadInfoFile> getModelClass() {
    return UploadInfoFile.class;
  }

  @Override
  public final String getTableName() {
    return "`UploadInfoFile`";
  }

  @Override
  public final UploadInfoFile newInstance() {
    return new UploadInfoFile();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both "id" and "`id`" reach the backticked cases.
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
      default:
        // Any name outside these three columns throws, such as a column of another table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UploadInfoFile model) {
    values.put("`curUserId`", model.curUserId);
    values.put("`id`", model.id);
    values.put("`content`", model.content);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UploadInfoFile model, int start) {
    // start shifts all three indexes, so with start 0 they fill placeholders 1 to 3 of the INSERT.
    statement.bindStringOrNull(1 + start, model.curUserId);
    statement.bindLong(2 + start, model.id);
    statement.bindStringOrNull(3 + start, model.content);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UploadInfoFile model) {
    // Indexes 1 to 3 set the new values and 4 to 5 fill the WHERE key. Both key pairs come from
    // the same model, so an update rewrites the row with the model's current key and never moves
    // it to another key.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindLong(2, model.id);
    statement.bindStringOrNull(3, model.content);
    statement.bindStringOrNull(4, model.curUserId);
    statement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UploadInfoFile model) {
    // The two values fill curUserId=? and id=? of the DELETE query.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindLong(2, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UploadInfoFile`(`curUserId`,`id`,`content`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `UploadInfoFile` SET `curUserId`=?,`id`=?,`content`=? WHERE `curUserId`=? AND `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UploadInfoFile` WHERE `curUserId`=? AND `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key lets several users each have a row with id 1.
    return "CREATE TABLE IF NOT EXISTS `UploadInfoFile`(`curUserId` TEXT, `id` INTEGER, `content` TEXT, PRIMARY KEY(`curUserId`, `id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UploadInfoFile model) {
    // Reads by column name, so the order of the cursor's columns does not matter.
    model.curUserId = cursor.getStringOrDefault("curUserId");
    model.id = cursor.getIntOrDefault("id");
    model.content = cursor.getStringOrDefault("content");
  }

  @Override
  public final boolean exists(UploadInfoFile model, DatabaseWrapper wrapper) {
    // Counts rows that match the model's key; any count above zero means the row exists.
    return SQLite.selectCountOf()
    .from(UploadInfoFile.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UploadInfoFile model) {
    // Key test of curUserId equal and id equal, used by exists and by any other caller that needs
    // this row's key.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(curUserId.eq(model.curUserId));
    clause.and(id.eq(model.id));
    return clause;
  }
}
