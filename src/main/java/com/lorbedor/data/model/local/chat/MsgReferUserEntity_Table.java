/*
 * Maps MsgReferUserEntity objects to rows of the MsgReferUserEntity table for DBFlow. It supplies
 * the column properties and the SQL for create, insert, update and delete, binds the object's
 * three fields to those statements in column order, and reads rows back from a cursor. Every
 * statement and lookup identifies a row by accountId alone.
 */
package com.lorbedor.data.model.local.chat;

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
 * DBFlow adapter of the `MsgReferUserEntity` table: authors of quoted messages.
 */
public final class MsgReferUserEntity_Table extends ModelAdapter<MsgReferUserEntity> {

  /**
   * Column properties used in typed queries, such as accountId.eq in getPrimaryConditionClause and
   * in MsgRefer_Table's author lookup.
   */
  public static final Property<String> accountId = new Property<String>(MsgReferUserEntity.class, "accountId");

  public static final Property<String> fullName = new Property<String>(MsgReferUserEntity.class, "fullName");

  public static final Property<String> avatar = new Property<String>(MsgReferUserEntity.class, "avatar");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{accountId,fullName,avatar};

  public MsgReferUserEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MsgReferUserEntity> getModelClass() {
    return MsgReferUserEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`MsgReferUserEntity`";
  }

  @Override
  public final MsgReferUserEntity newInstance() {
    return new MsgReferUserEntity();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both accountId and `accountId` match the cases; any other name throws
    // instead of returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`accountId`": {
        return accountId;
      }
      case "`fullName`": {
        return fullName;
      }
      case "`avatar`": {
        return avatar;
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
  public final void bindToInsertValues(ContentValues values, MsgReferUserEntity model) {
    // Keys are the quoted column names, for inserts that go through ContentValues.
    values.put("`accountId`", model.accountId);
    values.put("`fullName`", model.fullName);
    values.put("`avatar`", model.avatar);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MsgReferUserEntity model, int start) {
    // Positions are offset by start so these three values can follow others in a larger statement;
    // with start 0 they fill positions 1, 2 and 3 of the insert.
    statement.bindStringOrNull(1 + start, model.accountId);
    statement.bindStringOrNull(2 + start, model.fullName);
    statement.bindStringOrNull(3 + start, model.avatar);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MsgReferUserEntity model) {
    // Positions 1 to 3 bind the SET values and position 4 binds the WHERE key, so only the row
    // whose accountId already equals this object's accountId is updated.
    statement.bindStringOrNull(1, model.accountId);
    statement.bindStringOrNull(2, model.fullName);
    statement.bindStringOrNull(3, model.avatar);
    statement.bindStringOrNull(4, model.accountId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MsgReferUserEntity model) {
    statement.bindStringOrNull(1, model.accountId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MsgReferUserEntity`(`accountId`,`fullName`,`avatar`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MsgReferUserEntity` SET `accountId`=?,`fullName`=?,`avatar`=? WHERE `accountId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MsgReferUserEntity` WHERE `accountId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // All columns are TEXT with accountId as primary key; IF NOT EXISTS lets this run against an
    // existing database without error.
    return "CREATE TABLE IF NOT EXISTS `MsgReferUserEntity`(`accountId` TEXT, `fullName` TEXT, `avatar` TEXT, PRIMARY KEY(`accountId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MsgReferUserEntity model) {
    // Reads by column name, so a column missing from the cursor leaves its field null instead of
    // throwing.
    model.accountId = cursor.getStringOrDefault("accountId");
    model.fullName = cursor.getStringOrDefault("fullName");
    model.avatar = cursor.getStringOrDefault("avatar");
  }

  @Override
  public final boolean exists(MsgReferUserEntity model, DatabaseWrapper wrapper) {
    // Looks the row up by primary key only, so the other columns never affect the answer.
    return SQLite.selectCountOf()
    .from(MsgReferUserEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MsgReferUserEntity model) {
    // The whole primary key is accountId, so one equality is enough.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(accountId.eq(model.accountId));
    return clause;
  }
}
