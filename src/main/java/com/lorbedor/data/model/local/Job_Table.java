/*
 * Maps CurUser.Job objects to rows of the Job table for DBFlow, giving the SQL for table creation,
 * insert, update and delete, binding model fields to each statement's placeholders and reading
 * cursor rows back into models. Each row is keyed by curUserId together with autoId, so one user
 * can hold several jobs that differ in autoId. All statement texts and bind methods share one
 * column order, which is what ties placeholder numbers to fields.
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
 * DBFlow adapter of the `Job` table (CurUser.Job).
 */
public final class Job_Table extends ModelAdapter<CurUser.Job> {

  public static final Property<String> curUserId = new Property<String>(CurUser.Job.class, "curUserId");

  public static final Property<Integer> autoId = new Property<Integer>(CurUser.Job.class, "autoId");

  public static final Property<String> des = new Property<String>(CurUser.Job.class, "des");

  public static final Property<String> endDate = new Property<String>(CurUser.Job.class, "endDate");

  public static final Property<String> companyName = new Property<String>(CurUser.Job.class, "companyName");

  public static final Property<String> startDate = new Property<String>(CurUser.Job.class, "startDate");

  public static final Property<String> job = new Property<String>(CurUser.Job.class, "job");

  /**
   * Seven columns, in the order used by every query and bind method of this adapter.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId,autoId,des,endDate,companyName,startDate,job};

  public Job_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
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
  public final CurUser.Job newInstance() {
    return new CurUser.Job();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalizes quoting so des and `des` both match; an unknown name throws
    // IllegalArgumentException instead of returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`curUserId`": {
        return curUserId;
      }
      case "`autoId`": {
        return autoId;
      }
      case "`des`": {
        return des;
      }
      case "`endDate`": {
        return endDate;
      }
      case "`companyName`": {
        return companyName;
      }
      case "`startDate`": {
        return startDate;
      }
      case "`job`": {
        return job;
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
  public final void bindToInsertValues(ContentValues values, CurUser.Job model) {
    // ContentValues keys are the quoted column names; autoId is stored as a number, the other six
    // as strings that may be null.
    values.put("`curUserId`", model.curUserId);
    values.put("`autoId`", model.autoId);
    values.put("`des`", model.des);
    values.put("`endDate`", model.endDate);
    values.put("`companyName`", model.companyName);
    values.put("`startDate`", model.startDate);
    values.put("`job`", model.job);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CurUser.Job model, int start) {
    // With start 0, curUserId binds to 1, autoId to 2 and job to 7; a non-zero start moves the
    // whole run of seven along by that amount.
    statement.bindStringOrNull(1 + start, model.curUserId);
    // autoId is an int, widened to long for binding.
    statement.bindLong(2 + start, model.autoId);
    statement.bindStringOrNull(3 + start, model.des);
    statement.bindStringOrNull(4 + start, model.endDate);
    statement.bindStringOrNull(5 + start, model.companyName);
    statement.bindStringOrNull(6 + start, model.startDate);
    statement.bindStringOrNull(7 + start, model.job);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CurUser.Job model) {
    // The first seven bindings are the new values and the last two the key that selects the row;
    // since both come from one model, the row updated is the one whose key already equals the
    // model's.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindLong(2, model.autoId);
    statement.bindStringOrNull(3, model.des);
    statement.bindStringOrNull(4, model.endDate);
    statement.bindStringOrNull(5, model.companyName);
    statement.bindStringOrNull(6, model.startDate);
    statement.bindStringOrNull(7, model.job);
    statement.bindStringOrNull(8, model.curUserId);
    statement.bindLong(9, model.autoId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CurUser.Job model) {
    // Key bound in DELETE order, curUserId first, then autoId.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindLong(2, model.autoId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Job`(`curUserId`,`autoId`,`des`,`endDate`,`companyName`,`startDate`,`job`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Job` SET `curUserId`=?,`autoId`=?,`des`=?,`endDate`=?,`companyName`=?,`startDate`=?,`job`=? WHERE `curUserId`=? AND `autoId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Job` WHERE `curUserId`=? AND `autoId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes the call harmless when the table is already there; the primary key is
    // the (curUserId, autoId) pair.
    return "CREATE TABLE IF NOT EXISTS `Job`(`curUserId` TEXT, `autoId` INTEGER, `des` TEXT, `endDate` TEXT, `companyName` TEXT, `startDate` TEXT, `job` TEXT, PRIMARY KEY(`curUserId`, `autoId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CurUser.Job model) {
    // Reads by column name; null or missing columns yield null for strings and 0 for autoId.
    model.curUserId = cursor.getStringOrDefault("curUserId");
    model.autoId = cursor.getIntOrDefault("autoId");
    model.des = cursor.getStringOrDefault("des");
    model.endDate = cursor.getStringOrDefault("endDate");
    model.companyName = cursor.getStringOrDefault("companyName");
    model.startDate = cursor.getStringOrDefault("startDate");
    model.job = cursor.getStringOrDefault("job");
  }

  @Override
  public final boolean exists(CurUser.Job model, DatabaseWrapper wrapper) {
    // Runs a count query restricted to the model's key and reports whether a matching row exists.
    return SQLite.selectCountOf()
    .from(CurUser.Job.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CurUser.Job model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The two conditions are ANDed, matching the table's key pair.
    clause.and(curUserId.eq(model.curUserId));
    clause.and(autoId.eq(model.autoId));
    return clause;
  }
}
