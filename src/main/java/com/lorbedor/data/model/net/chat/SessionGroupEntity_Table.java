/*
 * Maps SessionGroupEntity objects to a SQLite table of four columns: a text id that is the primary
 * key and three flags stored as INTEGER 0 or 1. Insert, update and delete each pair a fixed SQL
 * string with a binder that fills that string's placeholders in the same column order, so each
 * string and its binder must change together. loadFromCursor turns a row back into the model.
 * exists uses getPrimaryConditionClause to look a model up by id alone.
 */
package com.lorbedor.data.model.net.chat;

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

public final class SessionGroupEntity_Table extends ModelAdapter<SessionGroupEntity> {

  public static final Property<String> id = new Property<>(SessionGroupEntity.class, "id");

  public static final Property<Boolean> isForbiddenSpeak = new Property<Boolean>(SessionGroupEntity.class, "isForbiddenSpeak");

  public static final Property<Boolean> isForbiddenInvite = new Property<Boolean>(SessionGroupEntity.class, "isForbiddenInvite");

  public static final Property<Boolean> isPost = new Property<Boolean>(SessionGroupEntity.class, "isPost");

  /**
   * Lists the columns in the same order as the INSERT column list and the insert binders.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,isForbiddenSpeak,isForbiddenInvite,isPost};

  public SessionGroupEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SessionGroupEntity> getModelClass() {
    return SessionGroupEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`SessionGroupEntity`";
  }

  @Override
  public final SessionGroupEntity newInstance() {
    return new SessionGroupEntity();
  }

  @Override
  public final Property getProperty(String name) {
    // The case labels are backtick-quoted, so a bare name such as isPost only matches after this
    // call quotes it.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {

      case "`id`":  {
        return id;
      }

      case "`isForbiddenSpeak`":  {
        return isForbiddenSpeak;
      }

      case "`isForbiddenInvite`":  {
        return isForbiddenInvite;
      }

      case "`isPost`":  {
        return isPost;
      }

      default:
        // Any name outside the four columns throws instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SessionGroupEntity model) {
    values.put("`id`", model.id);
    // Booleans go in as 1 or 0 to match the INTEGER column type, and loadFromCursor reads them
    // back with getBoolean.
    values.put("`isForbiddenSpeak`", model.isForbiddenSpeak ? 1 : 0);
    values.put("`isForbiddenInvite`", model.isForbiddenInvite ? 1 : 0);
    values.put("`isPost`", model.isPost ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SessionGroupEntity model, int start) {
    // start shifts every placeholder index. With start 0, id fills placeholder 1 and isPost fills
    // 4, matching the VALUES list.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindLong(2 + start, model.isForbiddenSpeak ? 1: 0);
    statement.bindLong(3 + start, model.isForbiddenInvite ? 1: 0);
    statement.bindLong(4 + start, model.isPost ? 1: 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SessionGroupEntity model) {
    statement.bindStringOrNull(1, model.id);
    statement.bindLong(2, model.isForbiddenSpeak ? 1: 0);
    statement.bindLong(3, model.isForbiddenInvite ? 1: 0);
    statement.bindLong(4, model.isPost ? 1: 0);
    // Placeholder 5 is the WHERE id=? of the update query, so the row is found by the model's
    // current id, and SET rewrites id with the same value.
    statement.bindStringOrNull(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SessionGroupEntity model) {
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SessionGroupEntity`(`id`,`isForbiddenSpeak`,`isForbiddenInvite`,`isPost`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SessionGroupEntity` SET `id`=?,`isForbiddenSpeak`=?,`isForbiddenInvite`=?,`isPost`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SessionGroupEntity` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table. No column is NOT
    // NULL, so a flag column can hold NULL.
    return "CREATE TABLE IF NOT EXISTS `SessionGroupEntity`(`id` TEXT, `isForbiddenSpeak` INTEGER, `isForbiddenInvite` INTEGER, `isPost` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SessionGroupEntity model) {
    model.id = cursor.getStringOrDefault("id");
    int index_isForbiddenSpeak = cursor.getColumnIndex("isForbiddenSpeak");
    // Index -1 means the cursor has no such column, for example when a query selects fewer
    // columns. That case and a NULL cell both give false.
    if (index_isForbiddenSpeak != -1 && !cursor.isNull(index_isForbiddenSpeak)) {
      model.isForbiddenSpeak = cursor.getBoolean(index_isForbiddenSpeak);
    } else {
      model.isForbiddenSpeak = false;
    }
    int index_isForbiddenInvite = cursor.getColumnIndex("isForbiddenInvite");
    if (index_isForbiddenInvite != -1 && !cursor.isNull(index_isForbiddenInvite)) {
      model.isForbiddenInvite = cursor.getBoolean(index_isForbiddenInvite);
    } else {
      model.isForbiddenInvite = false;
    }
    int index_isPost = cursor.getColumnIndex("isPost");
    if (index_isPost != -1 && !cursor.isNull(index_isPost)) {
      model.isPost = cursor.getBoolean(index_isPost);
    } else {
      model.isPost = false;
    }
  }

  @Override
  public final boolean exists(SessionGroupEntity model, DatabaseWrapper databaseWrapper) {
    // Returns true when at least one row has the model's id.
    return SQLite.selectCountOf().from(SessionGroupEntity.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SessionGroupEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id is matched, so two models with the same id count as the same row whatever their
    // flags.
    clause.and(id.eq(model.id));
    return clause;
  }
}
