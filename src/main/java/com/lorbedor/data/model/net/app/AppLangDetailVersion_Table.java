/*
 * Maps AppLangDetailVersion objects to and from rows of the SQLite table AppLangDetailVersion
 * through DBFlow's ModelAdapter. Each column has a Property used to build queries, the bind
 * methods fill the positional placeholders of the SQL strings returned by the query methods, and
 * loadFromCursor does the reverse when rows are read. Rows are keyed by the pair curUserId and id,
 * which the update, delete and exists paths all match on. Each bind index must stay aligned with
 * the column order in the matching SQL string.
 */
package com.lorbedor.data.model.net.app;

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

public final class AppLangDetailVersion_Table extends ModelAdapter<AppLangDetailVersion> {
  public static final Property<String> curUserId = new Property<>(AppLangDetailVersion.class, "curUserId");

  public static final Property<String> id = new Property<>(AppLangDetailVersion.class, "id");

  public static final Property<String> appId = new Property<>(AppLangDetailVersion.class, "appId");

  public static final Property<String> appLangId = new Property<>(AppLangDetailVersion.class, "appLangId");

  public static final Property<Long> version = new Property<>(AppLangDetailVersion.class, "version");

  /**
   * Same column order as the INSERT and CREATE statements below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId,id,appId,appLangId,version};

  public AppLangDetailVersion_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AppLangDetailVersion> getModelClass() {
    return AppLangDetailVersion.class;
  }

  @Override
  public final String getTableName() {
    return "`AppLangDetailVersion`";
  }

  @Override
  public final AppLangDetailVersion newInstance() {
    return new AppLangDetailVersion();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Wraps a bare name in backticks, so both "appId" and "`appId`" match; any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`curUserId`": {
        return curUserId;
      }
      case "`id`": {
        return id;
      }
      case "`appId`": {
        return appId;
      }
      case "`appLangId`": {
        return appLangId;
      }
      case "`version`": {
        return version;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AppLangDetailVersion model) {
    values.put("`curUserId`", model.curUserId);

    values.put("`id`", model.id);

    values.put("`appId`", model.getAppId());

    values.put("`appLangId`", model.getAppLangId());

    values.put("`version`", model.getVersion());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AppLangDetailVersion model, int start) {
    // Placeholder positions 1 to 5 follow the INSERT column list, shifted by start when other
    // parameters come first.
    statement.bindStringOrNull(1 + start, model.curUserId);

    statement.bindStringOrNull(2 + start, model.id);

    statement.bindStringOrNull(3 + start, model.getAppId());

    statement.bindStringOrNull(4 + start, model.getAppLangId());

    // The version column is bound as a long, while the text columns may be bound as NULL.
    statement.bindLong(5 + start, model.getVersion());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AppLangDetailVersion model) {
    statement.bindStringOrNull(1, model.curUserId);

    statement.bindStringOrNull(2, model.id);

    statement.bindStringOrNull(3, model.getAppId());

    statement.bindStringOrNull(4, model.getAppLangId());

    statement.bindLong(5, model.getVersion());

    // Positions 6 and 7 fill the WHERE keys from the same model fields as positions 1 and 2, so an
    // update rewrites the row whose key equals the model's current key and never moves a row to a
    // new key.
    statement.bindStringOrNull(6, model.curUserId);

    statement.bindStringOrNull(7, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AppLangDetailVersion model) {
    // Same order as the WHERE clause in getDeleteStatementQuery: curUserId first, then id.
    statement.bindStringOrNull(1, model.curUserId);

    statement.bindStringOrNull(2, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AppLangDetailVersion`(`curUserId`,`id`,`appId`,`appLangId`,`version`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `AppLangDetailVersion` SET `curUserId`=?,`id`=?,`appId`=?,`appLangId`=?,`version`=? WHERE `curUserId`=? AND `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AppLangDetailVersion` WHERE `curUserId`=? AND `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite key allows one row per id for each curUserId, and IF NOT EXISTS lets this run
    // again on an existing database.
    return "CREATE TABLE IF NOT EXISTS `AppLangDetailVersion`(`curUserId` TEXT, `id` TEXT, `appId` TEXT, `appLangId` TEXT, `version` INTEGER, PRIMARY KEY(`curUserId`, `id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AppLangDetailVersion model) {
    // Columns that are missing or NULL fall back to the cursor's default instead of throwing.
    model.curUserId = cursor.getStringOrDefault("curUserId");
    model.id = cursor.getStringOrDefault("id");
    model.setAppId(cursor.getStringOrDefault("appId"));
    model.setAppLangId(cursor.getStringOrDefault("appLangId"));
    model.setVersion(cursor.getLongOrDefault("version"));
  }

  @Override
  public final boolean exists(AppLangDetailVersion model, DatabaseWrapper wrapper) {
    // Counts rows matching the model's key, giving true when a row with the same curUserId and id
    // is already stored.
    return SQLite.selectCountOf()
    .from(AppLangDetailVersion.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AppLangDetailVersion model) {
    // Builds `curUserId` = value AND `id` = value from the model, the same key used by update and
    // delete.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(curUserId.eq(model.curUserId));
    clause.and(id.eq(model.id));
    return clause;
  }
}
