/*
 * Maps download records between a model object and SQLite through DBFlow's ModelAdapter. Each
 * record is three text columns that tie a key and a file path to a user. The pair curUserId and
 * mKey is the primary key, so each user keeps at most one path per key.
 */
package com.lorbedor.data.model.local.preview;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class DownloadRecord_Adapter extends ModelAdapter<DownloadRecord> {
  /**
   * Creates an instance of {@link DownloadRecord_Adapter}
   *
   */
  public DownloadRecord_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<DownloadRecord> getModelClass() {
    return DownloadRecord.class;
  }

  @Override
  public final String getTableName() {
    return "`DownloadRecord`";
  }

  /**
   * Each field is written under its quoted column name, and a null field is stored as SQL NULL
   * rather than skipped.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, DownloadRecord model) {
    if (model.curUserId != null) {
      values.put("`curUserId`", model.curUserId);
    } else {
      values.putNull("`curUserId`");
    }

    if (model.mKey != null) {
      values.put("`mKey`", model.mKey);
    } else {
      values.putNull("`mKey`");
    }

    if (model.mFilePath != null) {
      values.put("`mFilePath`", model.mFilePath);
    } else {
      values.putNull("`mFilePath`");
    }
  }

  /**
   * Updates use the same mapping, so they rewrite both key columns as well as the path.
   */
  @Override
  public final void bindToContentValues(ContentValues values, DownloadRecord model) {
    bindToInsertValues(values, model);
  }

  /**
   * Parameters start+1 to start+3 follow the column order of the insert query; bindToStatement
   * passes 0, which gives indexes 1, 2 and 3.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DownloadRecord model,
      int start) {
    if (model.curUserId != null) {
      statement.bindString(start + 1, model.curUserId);
    } else {
      statement.bindNull(start + 1);
    }

    if (model.mKey != null) {
      statement.bindString(start + 2, model.mKey);
    } else {
      statement.bindNull(start + 2);
    }

    if (model.mFilePath != null) {
      statement.bindString(start + 3, model.mFilePath);
    } else {
      statement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DownloadRecord model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DownloadRecord`(`curUserId`,`mKey`,`mFilePath`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DownloadRecord`(`curUserId`,`mKey`,`mFilePath`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The table has no foreign keys. A plain insert of a curUserId and mKey pair that is already
    // stored conflicts with the primary key.
    return "CREATE TABLE IF NOT EXISTS `DownloadRecord`(`curUserId` TEXT,`mKey` TEXT,`mFilePath` TEXT, PRIMARY KEY(`curUserId`,`mKey`));";
  }

  /**
   * A missing or NULL column sets its field to null, so a cursor that holds only some columns
   * still loads.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, DownloadRecord model) {
    int indexcurUserId = cursor.getColumnIndex("curUserId");
    if (indexcurUserId != -1 && !cursor.isNull(indexcurUserId)) {
      model.curUserId = cursor.getString(indexcurUserId);
    } else {
      model.curUserId = null;
    }

    int indexmKey = cursor.getColumnIndex("mKey");
    if (indexmKey != -1 && !cursor.isNull(indexmKey)) {
      model.mKey = cursor.getString(indexmKey);
    } else {
      model.mKey = null;
    }

    int indexmFilePath = cursor.getColumnIndex("mFilePath");
    if (indexmFilePath != -1 && !cursor.isNull(indexmFilePath)) {
      model.mFilePath = cursor.getString(indexmFilePath);
    } else {
      model.mFilePath = null;
    }
  }

  /**
   * Runs a COUNT over rows with the same curUserId and mKey, and more than zero means the record
   * is stored.
   */
  @Override
  public final boolean exists(DownloadRecord model) {
    return new Select(Method.count()).from(DownloadRecord.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  /**
   * Both parts of the key must match, joined with AND.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(DownloadRecord model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(DownloadRecord_Table.curUserId.eq(model.curUserId));
    clause.and(DownloadRecord_Table.mKey.eq(model.mKey));
    return clause;
  }

  @Override
  public final DownloadRecord newInstance() {
    return new DownloadRecord();
  }

  /**
   * Resolves a column name to its property through DownloadRecord_Table.
   */
  @Override
  public final BaseProperty getProperty(String name) {
    return DownloadRecord_Table.getProperty(name);
  }
}
