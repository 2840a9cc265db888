/*
 * Maps MsgReferUserEntity objects to a three-column SQLite table of TEXT values keyed by
 * accountId. Writes pass through either a ContentValues map or positional binding into the INSERT
 * string, and both place accountId, fullName and avatar in that order. loadFromCursor reads the
 * three columns back by name. The adapter holds no state of its own.
 */
package com.lorbedor.data.model.local.chat;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class MsgReferUserEntity_Adapter extends ModelAdapter<MsgReferUserEntity> {
  /**
   * The holder is ignored and nothing from it is kept.
   */
  public MsgReferUserEntity_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<MsgReferUserEntity> getModelClass() {
    return MsgReferUserEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`MsgReferUserEntity`";
  }

  /**
   * Every field is a nullable string, so each one is either put as text or written as an explicit
   * SQL NULL. None is skipped, which means an update through bindToContentValues overwrites all
   * three columns.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, MsgReferUserEntity model) {
    if (model.accountId != null) {
      values.put("`accountId`", model.accountId);
    } else {
      values.putNull("`accountId`");
    }
    if (model.fullName != null) {
      values.put("`fullName`", model.fullName);
    } else {
      values.putNull("`fullName`");
    }
    if (model.avatar != null) {
      values.put("`avatar`", model.avatar);
    } else {
      values.putNull("`avatar`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, MsgReferUserEntity model) {
    bindToInsertValues(values, model);
  }

  /**
   * Positions are 1-based from start. With start 0, accountId binds at 1, fullName at 2 and avatar
   * at 3, matching the placeholder order in both query strings.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MsgReferUserEntity model,
      int start) {
    if (model.accountId != null) {
      statement.bindString(start + 1, model.accountId);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.fullName != null) {
      statement.bindString(start + 2, model.fullName);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.avatar != null) {
      statement.bindString(start + 3, model.avatar);
    } else {
      statement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MsgReferUserEntity model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MsgReferUserEntity`(`accountId`,`fullName`,`avatar`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MsgReferUserEntity`(`accountId`,`fullName`,`avatar`) VALUES (?,?,?)";
  }

  /**
   * accountId is the TEXT primary key, and MsgRefer rows point at it through their `user` column,
   * so its values are what that table's foreign key matches.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `MsgReferUserEntity`(`accountId` TEXT,`fullName` TEXT,`avatar` TEXT, PRIMARY KEY(`accountId`));";
  }

  /**
   * A missing or NULL column sets its field to null rather than keeping an earlier value, so a
   * reused object is fully overwritten.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, MsgReferUserEntity model) {
    int indexaccountId = cursor.getColumnIndex("accountId");
    if (indexaccountId != -1 && !cursor.isNull(indexaccountId)) {
      model.accountId = cursor.getString(indexaccountId);
    } else {
      model.accountId = null;
    }
    int indexfullName = cursor.getColumnIndex("fullName");
    if (indexfullName != -1 && !cursor.isNull(indexfullName)) {
      model.fullName = cursor.getString(indexfullName);
    } else {
      model.fullName = null;
    }
    int indexavatar = cursor.getColumnIndex("avatar");
    if (indexavatar != -1 && !cursor.isNull(indexavatar)) {
      model.avatar = cursor.getString(indexavatar);
    } else {
      model.avatar = null;
    }
  }

  @Override
  public final boolean exists(MsgReferUserEntity model) {
    return new Select(Method.count())
    .from(MsgReferUserEntity.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  /**
   * Identity is accountId alone; exists counts the rows matching this clause and returns true when
   * the count is above zero.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(MsgReferUserEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(MsgReferUserEntity_Table.accountId.eq(model.accountId));
    return clause;
  }

  @Override
  public final MsgReferUserEntity newInstance() {
    return new MsgReferUserEntity();
  }

  @Override
  public final BaseProperty getProperty(String fieldName) {
    return MsgReferUserEntity_Table.getProperty(fieldName);
  }
}
