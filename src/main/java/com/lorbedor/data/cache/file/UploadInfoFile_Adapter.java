/*
 * Maps UploadInfoFile objects to the UploadInfoFile table for DBFlow, with columns curUserId TEXT,
 * id INTEGER and content TEXT, and primary key (curUserId, id). Bind methods write the fields in
 * that column order to ContentValues or a statement. loadFromCursor reads them back by column
 * name, and exists counts rows whose two key columns match the model.
 */
package com.lorbedor.data.cache.file;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class UploadInfoFile_Adapter extends ModelAdapter<UploadInfoFile> {
  public UploadInfoFile_Adapter(DatabaseHolder holder) {
  }

  /**
   * Returns the model class for this adapter.
   */
  @Override
  public final Class<UploadInfoFile> getModelClass() {
    return UploadInfoFile.class;
  }

  /**
   * Returns the global table name for this adapter, such as `AdapterModel`.
   */
  @Override
  public final String getTableName() {
    return "`UploadInfoFile`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UploadInfoFile model) {
    // A null value is recorded as an explicit NULL, so the column key is still present in the
    // ContentValues.
    if (model.curUserId != null) {
      values.put("`curUserId`", model.curUserId);
    } else {
      values.putNull("`curUserId`");
    }

    // id is stored with no null handling, unlike the string fields around it.
    values.put("`id`", model.id);
    if (model.content != null) {
      values.put("`content`", model.content);
    } else {
      values.putNull("`content`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, UploadInfoFile model) {
    this.bindToInsertValues(values, model);
  }

  /**
   * The start offset shifts every placeholder: with start 0 the fields bind to 1, 2 and 3 in
   * INSERT column order; with start 6 they bind to 7, 8 and 9.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UploadInfoFile model,
      int start) {
    if (model.curUserId != null) {
      statement.bindString(1 + start, model.curUserId);
    } else {
      statement.bindNull(1 + start);
    }

    statement.bindLong(2 + start, model.id);
    if (model.content != null) {
      statement.bindString(3 + start, model.content);
    } else {
      statement.bindNull(3 + start);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UploadInfoFile model) {
    this.bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // The column list order must match the positions used in bindToInsertStatement.
    return "INSERT INTO `UploadInfoFile`(`curUserId`,`id`,`content`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UploadInfoFile`(`curUserId`,`id`,`content`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Under the composite key, the same id can occur once for each curUserId; IF NOT EXISTS makes
    // this a no-op on an existing table.
    return "CREATE TABLE IF NOT EXISTS `UploadInfoFile`(`curUserId` TEXT,`id` INTEGER,`content` TEXT, PRIMARY KEY(`curUserId`,`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, UploadInfoFile model) {
    // An index of -1 means the cursor lacks the column; that case and SQL NULL both fall back to
    // null or 0 rather than failing.
    int indexcurUserId = cursor.getColumnIndex("curUserId");
    if (indexcurUserId != -1 && !cursor.isNull(indexcurUserId)) {
      model.curUserId = cursor.getString(indexcurUserId);
    } else {
      model.curUserId = null;
    }
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getInt(indexid);
    } else {
      model.id = 0;
    }
    int indexcontent = cursor.getColumnIndex("content");
    if (indexcontent != -1 && !cursor.isNull(indexcontent)) {
      model.content = cursor.getString(indexcontent);
    } else {
      model.content = null;
    }
  }

  @Override
  public final boolean exists(UploadInfoFile model) {
    // Counts the rows matching the primary key clause; a result above zero means a stored row
    // exists.
    return new Select(Method.count()).from(UploadInfoFile.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(UploadInfoFile model) {
    ConditionGroup clause = ConditionGroup.clause();
    // AND-ing both key columns avoids matching an equal id that belongs to another curUserId.
    clause.and(UploadInfoFile_Table.curUserId.eq(model.curUserId));
    clause.and(UploadInfoFile_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final UploadInfoFile newInstance() {
    return new UploadInfoFile();
  }

  @Override
  public final BaseProperty getProperty(String propName) {
    return UploadInfoFile_Table.getProperty(propName);
  }
}
