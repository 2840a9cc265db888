/*
 * Maps CurUser.Education records to and from the `Education` SQLite table through DBFlow's
 * ModelAdapter. A record is written either into ContentValues or into the seven numbered
 * placeholders of a compiled INSERT, and a cursor row is read back field by field into a model.
 * Text fields are stored as strings or SQL NULL, while autoId is a primitive and is always stored
 * as a number. A row is identified by the pair curUserId and autoId, and both the table definition
 * and the primary-key clause used by exists depend on that pair.
 */
package com.lorbedor.data.model.local;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class Education_Adapter extends ModelAdapter<CurUser.Education> {


  /**
   * The holder argument is ignored, since the constructor body is empty.
   */
  public Education_Adapter(DatabaseHolder holder) {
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
  public final void bindToInsertValues(ContentValues values, CurUser.Education model) {
    // A null field is stored as an explicit NULL rather than left out, so every column key is
    // present in the values whether or not the field is set.
    if (model.curUserId != null) {
      values.put("`curUserId`", model.curUserId);
    } else {
      values.putNull("`curUserId`");
    }
    values.put("`autoId`", model.autoId);
    if (model.lesson != null) {
      values.put("`lesson`", model.lesson);
    } else {
      values.putNull("`lesson`");
    }
    if (model.endDate != null) {
      values.put("`endDate`", model.endDate);
    } else {
      values.putNull("`endDate`");
    }
    if (model.schoolName != null) {
      values.put("`schoolName`", model.schoolName);
    } else {
      values.putNull("`schoolName`");
    }
    if (model.startDate != null) {
      values.put("`startDate`", model.startDate);
    } else {
      values.putNull("`startDate`");
    }
    if (model.education != null) {
      values.put("`education`", model.education);
    } else {
      values.putNull("`education`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, CurUser.Education model) {
    // Update values are exactly the insert values, key columns included, so any change to the
    // insert mapping also changes what updates write.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CurUser.Education model,
      int start) {
    // Slots run from start+1 to start+7 in the order of the column list in
    // getInsertStatementQuery. With start 0, curUserId fills slot 1, autoId slot 2 and education
    // slot 7. Changing the order on only one side writes values into the wrong columns.
    if (model.curUserId != null) {
      statement.bindString(start + 1, model.curUserId);
    } else {
      statement.bindNull(start + 1);
    }
    // autoId is a primitive, so it is never bound as NULL, and a value that was never set is
    // stored as 0.
    statement.bindLong(start + 2, model.autoId);
    if (model.lesson != null) {
      statement.bindString(start + 3, model.lesson);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.endDate != null) {
      statement.bindString(start + 4, model.endDate);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.schoolName != null) {
      statement.bindString(start + 5, model.schoolName);
    } else {
      statement.bindNull(start + 5);
    }
    if (model.startDate != null) {
      statement.bindString(start + 6, model.startDate);
    } else {
      statement.bindNull(start + 6);
    }
    if (model.education != null) {
      statement.bindString(start + 7, model.education);
    } else {
      statement.bindNull(start + 7);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CurUser.Education model) {
    // Binding starts at offset 0, so the placeholders are filled from slot 1 onward.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Education`(`curUserId`,`autoId`,`lesson`,`endDate`,`schoolName`,`startDate`,`education`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Education`(`curUserId`,`autoId`,`lesson`,`endDate`,`schoolName`,`startDate`,`education`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Because the key is composite, the same autoId can appear under different curUserId values,
    // but a second row with the same pair conflicts with the first.
    return "CREATE TABLE IF NOT EXISTS `Education`(`curUserId` TEXT,`autoId` INTEGER,`lesson` TEXT,`endDate` TEXT,`schoolName` TEXT,`startDate` TEXT,`education` TEXT, PRIMARY KEY(`curUserId`,`autoId`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CurUser.Education model) {
    // Columns are looked up by their bare names, without backticks. A column that the cursor lacks
    // (index -1) is handled the same way as a NULL value, and a text field then becomes null.
    int indexcurUserId = cursor.getColumnIndex("curUserId");
    if (indexcurUserId != -1 && !cursor.isNull(indexcurUserId)) {
      model.curUserId = cursor.getString(indexcurUserId);
    } else {
      model.curUserId = null;
    }
    int indexautoId = cursor.getColumnIndex("autoId");
    if (indexautoId != -1 && !cursor.isNull(indexautoId)) {
      model.autoId = cursor.getInt(indexautoId);
    } else {
      // When no usable autoId is found the field falls back to 0, which cannot be told apart from
      // a stored 0.
      model.autoId = 0;
    }
    int indexlesson = cursor.getColumnIndex("lesson");
    if (indexlesson != -1 && !cursor.isNull(indexlesson)) {
      model.lesson = cursor.getString(indexlesson);
    } else {
      model.lesson = null;
    }
    int indexendDate = cursor.getColumnIndex("endDate");
    if (indexendDate != -1 && !cursor.isNull(indexendDate)) {
      model.endDate = cursor.getString(indexendDate);
    } else {
      model.endDate = null;
    }
    int indexschoolName = cursor.getColumnIndex("schoolName");
    if (indexschoolName != -1 && !cursor.isNull(indexschoolName)) {
      model.schoolName = cursor.getString(indexschoolName);
    } else {
      model.schoolName = null;
    }
    int indexstartDate = cursor.getColumnIndex("startDate");
    if (indexstartDate != -1 && !cursor.isNull(indexstartDate)) {
      model.startDate = cursor.getString(indexstartDate);
    } else {
      model.startDate = null;
    }
    int indexeducation = cursor.getColumnIndex("education");
    if (indexeducation != -1 && !cursor.isNull(indexeducation)) {
      model.education = cursor.getString(indexeducation);
    } else {
      model.education = null;
    }
  }

  @Override
  public final boolean exists(CurUser.Education model) {
    // The method counts the rows that match the key pair and returns true for any count above
    // zero.
    return new Select(Method.count()).from(CurUser.Education.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CurUser.Education model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The two conditions are joined with AND, so a row matches only if both curUserId and autoId
    // are equal.
    clause.and(Education_Table.curUserId.eq(model.curUserId));
    clause.and(Education_Table.autoId.eq(model.autoId));
    return clause;
  }

  @Override
  public final CurUser.Education newInstance() {
    return new CurUser.Education();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return Education_Table.getProperty(columnName);
  }
}
