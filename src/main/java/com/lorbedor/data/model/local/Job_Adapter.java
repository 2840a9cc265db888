/*
 * Maps CurUser.Job records to and from the `Job` SQLite table through DBFlow's ModelAdapter. A
 * record is written into ContentValues or into the seven numbered placeholders of a compiled
 * INSERT, and a cursor row is copied back into a model field by field. Text fields are stored as
 * strings or SQL NULL, and autoId is always stored as a number. A row is identified by the pair
 * curUserId and autoId, which the table definition, exists and the primary-key clause all share.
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

public final class Job_Adapter extends ModelAdapter<CurUser.Job> {


  /**
   * The holder argument is ignored, since the constructor body is empty.
   */
  public Job_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<CurUser.Job> getModelClass() {
    return CurUser.Job.class;
  }

  @Override
  public final String getTableName() {
    return "`Job`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CurUser.Job model) {
    // A null text field is stored as an explicit NULL, so every column key is present in the
    // values.
    if (model.curUserId != null) {
      values.put("`curUserId`", model.curUserId);
    } else {
      values.putNull("`curUserId`");
    }
    // autoId is a primitive, so it is never NULL, and an unset value is stored as 0.
    values.put("`autoId`", model.autoId);
    if (model.des != null) {
      values.put("`des`", model.des);
    } else {
      values.putNull("`des`");
    }
    if (model.endDate != null) {
      values.put("`endDate`", model.endDate);
    } else {
      values.putNull("`endDate`");
    }
    if (model.companyName != null) {
      values.put("`companyName`", model.companyName);
    } else {
      values.putNull("`companyName`");
    }
    if (model.startDate != null) {
      values.put("`startDate`", model.startDate);
    } else {
      values.putNull("`startDate`");
    }
    if (model.job != null) {
      values.put("`job`", model.job);
    } else {
      values.putNull("`job`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, CurUser.Job model) {
    // Update values are identical to the insert values, key columns included.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CurUser.Job model,
      int start) {
    // Slots are start+1 to start+7 in the same order as the column list in the INSERT text. With
    // start 0, curUserId goes to slot 1, autoId to slot 2, des to slot 3 and job to slot 7. The
    // two must be kept in step.
    if (model.curUserId != null) {
      statement.bindString(start + 1, model.curUserId);
    } else {
      statement.bindNull(start + 1);
    }
    statement.bindLong(start + 2, model.autoId);
    if (model.des != null) {
      statement.bindString(start + 3, model.des);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.endDate != null) {
      statement.bindString(start + 4, model.endDate);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.companyName != null) {
      statement.bindString(start + 5, model.companyName);
    } else {
      statement.bindNull(start + 5);
    }
    if (model.startDate != null) {
      statement.bindString(start + 6, model.startDate);
    } else {
      statement.bindNull(start + 6);
    }
    if (model.job != null) {
      statement.bindString(start + 7, model.job);
    } else {
      statement.bindNull(start + 7);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CurUser.Job model) {
    // Binding starts at offset 0, so the placeholders are filled from slot 1 onward.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Job`(`curUserId`,`autoId`,`des`,`endDate`,`companyName`,`startDate`,`job`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Job`(`curUserId`,`autoId`,`des`,`endDate`,`companyName`,`startDate`,`job`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The composite key lets the same autoId appear under different curUserId values, but a
    // repeated pair conflicts with the existing row.
    return "CREATE TABLE IF NOT EXISTS `Job`(`curUserId` TEXT,`autoId` INTEGER,`des` TEXT,`endDate` TEXT,`companyName` TEXT,`startDate` TEXT,`job` TEXT, PRIMARY KEY(`curUserId`,`autoId`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CurUser.Job model) {
    // Columns are looked up by their bare names, without backticks. A column that is missing
    // (index -1) and a NULL value both give null for text fields.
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
      // When no usable autoId is found it falls back to 0, which matches what an unset autoId was
      // stored as.
      model.autoId = 0;
    }
    int indexdes = cursor.getColumnIndex("des");
    if (indexdes != -1 && !cursor.isNull(indexdes)) {
      model.des = cursor.getString(indexdes);
    } else {
      model.des = null;
    }
    int indexendDate = cursor.getColumnIndex("endDate");
    if (indexendDate != -1 && !cursor.isNull(indexendDate)) {
      model.endDate = cursor.getString(indexendDate);
    } else {
      model.endDate = null;
    }
    int indexcompanyName = cursor.getColumnIndex("companyName");
    if (indexcompanyName != -1 && !cursor.isNull(indexcompanyName)) {
      model.companyName = cursor.getString(indexcompanyName);
    } else {
      model.companyName = null;
    }
    int indexstartDate = cursor.getColumnIndex("startDate");
    if (indexstartDate != -1 && !cursor.isNull(indexstartDate)) {
      model.startDate = cursor.getString(indexstartDate);
    } else {
      model.startDate = null;
    }
    int indexjob = cursor.getColumnIndex("job");
    if (indexjob != -1 && !cursor.isNull(indexjob)) {
      model.job = cursor.getString(indexjob);
    } else {
      model.job = null;
    }
  }

  @Override
  public final boolean exists(CurUser.Job model) {
    // The method counts the rows that match the key pair and returns true for any count above
    // zero.
    return new Select(Method.count()).from(CurUser.Job.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CurUser.Job model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The conditions are joined with AND, so a row matches only if both curUserId and autoId are
    // equal.
    clause.and(Job_Table.curUserId.eq(model.curUserId));
    clause.and(Job_Table.autoId.eq(model.autoId));
    return clause;
  }

  @Override
  public final CurUser.Job newInstance() {
    return new CurUser.Job();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return Job_Table.getProperty(columnName);
  }
}
