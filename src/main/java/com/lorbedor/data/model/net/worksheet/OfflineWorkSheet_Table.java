/*
 * Maps `OfflineWorkSheet` objects to and from the `OfflineWorkSheet` SQLite table through DBFlow's
 * `ModelAdapter`. Each row is keyed by the pair of `curUserId` and `worksheetId`. Fourteen columns
 * are stored, and `workSheetDetailJson`, the parsed detail and `mParsed` are not among them. The
 * insert, update and delete SQL strings each have a matching bind method, and the bind positions
 * in that method must follow the column order of its SQL. `loadFromCursor` and
 * `getPrimaryConditionClause` handle the read side, and `exists` builds its key condition from
 * `getPrimaryConditionClause`.
 */
package com.lorbedor.data.model.net.worksheet;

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

public final class OfflineWorkSheet_Table extends ModelAdapter<OfflineWorkSheet> {
  /**
   * Primary Key
   */
  public static final Property<String> curUserId = new Property<String>(OfflineWorkSheet.class, "curUserId");

  /**
   * Primary Key
   */
  public static final Property<String> worksheetId = new Property<String>(OfflineWorkSheet.class, "worksheetId");

  public static final Property<String> worksheetName = new Property<String>(OfflineWorkSheet.class, "worksheetName");

  public static final Property<String> iconUrl = new Property<String>(OfflineWorkSheet.class, "iconUrl");

  public static final Property<String> appId = new Property<String>(OfflineWorkSheet.class, "appId");

  public static final Property<String> appName = new Property<String>(OfflineWorkSheet.class, "appName");

  public static final Property<String> appIconColor = new Property<String>(OfflineWorkSheet.class, "appIconColor");

  public static final Property<String> appIcon = new Property<String>(OfflineWorkSheet.class, "appIcon");

  public static final Property<String> appNavColor = new Property<String>(OfflineWorkSheet.class, "appNavColor");

  public static final Property<String> appLightColor = new Property<String>(OfflineWorkSheet.class, "appLightColor");

  public static final Property<String> dataCount = new Property<String>(OfflineWorkSheet.class, "dataCount");

  /**
   * Typed as `Boolean` for queries, although the column is an INTEGER holding 1 or 0.
   */
  public static final Property<Boolean> enabled = new Property<Boolean>(OfflineWorkSheet.class, "enabled");

  public static final Property<String> updateTime = new Property<String>(OfflineWorkSheet.class, "updateTime");

  public static final Property<String> companyId = new Property<String>(OfflineWorkSheet.class, "companyId");

  /**
   * Same column order as the INSERT statement and the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {curUserId,worksheetId,worksheetName,iconUrl,appId,appName,appIconColor,appIcon,appNavColor,appLightColor,dataCount,enabled,updateTime,companyId};

  public OfflineWorkSheet_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OfflineWorkSheet> getModelClass() {
    return OfflineWorkSheet.class;
  }

  @Override
  public final String getTableName() {
    return "`OfflineWorkSheet`";
  }

  @Override
  public final OfflineWorkSheet newInstance() {
    return new OfflineWorkSheet();
  }

  @Override
  public final Property getProperty(String name) {
    // Wraps a bare name in backticks when needed, so both "appId" and "`appId`" reach the same
    // case below.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`curUserId`": {
        return curUserId;
      }
      case "`worksheetId`": {
        return worksheetId;
      }
      case "`worksheetName`": {
        return worksheetName;
      }
      case "`iconUrl`": {
        return iconUrl;
      }
      case "`appId`": {
        return appId;
      }
      case "`appName`": {
        return appName;
      }
      case "`appIconColor`": {
        return appIconColor;
      }
      case "`appIcon`": {
        return appIcon;
      }
      case "`appNavColor`": {
        return appNavColor;
      }
      case "`appLightColor`": {
        return appLightColor;
      }
      case "`dataCount`": {
        return dataCount;
      }
      case "`enabled`": {
        return enabled;
      }
      case "`updateTime`": {
        return updateTime;
      }
      case "`companyId`": {
        return companyId;
      }
      // Only the fourteen column names are accepted; any other name, including model fields that
      // are not stored, throws here.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Keys carry backticks like the SQL statements. `curUserId` is read directly from the field that
   * `OfflineWorkSheet` inherits, because it has no getter in that class.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, OfflineWorkSheet model) {
    values.put("`curUserId`", model.curUserId);
    values.put("`worksheetId`", model.getWorksheetId());
    values.put("`worksheetName`", model.getWorksheetName());
    values.put("`iconUrl`", model.getIconUrl());
    values.put("`appId`", model.getAppId());
    values.put("`appName`", model.getAppName());
    values.put("`appIconColor`", model.getAppIconColor());
    values.put("`appIcon`", model.getAppIcon());
    values.put("`appNavColor`", model.getAppNavColor());
    values.put("`appLightColor`", model.getAppLightColor());
    values.put("`dataCount`", model.getDataCount());
    // Stores true as 1 and false as 0, matching the INTEGER column type.
    values.put("`enabled`", model.isEnabled() ? 1 : 0);
    values.put("`updateTime`", model.getUpdateTime());
    values.put("`companyId`", model.getCompanyId());
  }

  /**
   * `start` shifts every position: with `start` 0, `curUserId` binds to 1 and `companyId` to 14,
   * the same slots as the 14 placeholders in `getCompiledStatementQuery`.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OfflineWorkSheet model,
      int start) {
    statement.bindStringOrNull(1 + start, model.curUserId);
    statement.bindStringOrNull(2 + start, model.getWorksheetId());
    statement.bindStringOrNull(3 + start, model.getWorksheetName());
    statement.bindStringOrNull(4 + start, model.getIconUrl());
    statement.bindStringOrNull(5 + start, model.getAppId());
    statement.bindStringOrNull(6 + start, model.getAppName());
    statement.bindStringOrNull(7 + start, model.getAppIconColor());
    statement.bindStringOrNull(8 + start, model.getAppIcon());
    statement.bindStringOrNull(9 + start, model.getAppNavColor());
    statement.bindStringOrNull(10 + start, model.getAppLightColor());
    statement.bindStringOrNull(11 + start, model.getDataCount());
    statement.bindLong(12 + start, model.isEnabled() ? 1L : 0L);
    statement.bindStringOrNull(13 + start, model.getUpdateTime());
    statement.bindStringOrNull(14 + start, model.getCompanyId());
  }

  /**
   * Positions 1 to 14 fill the SET list in column order; 15 and 16 fill the WHERE clause.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OfflineWorkSheet model) {
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.getWorksheetId());
    statement.bindStringOrNull(3, model.getWorksheetName());
    statement.bindStringOrNull(4, model.getIconUrl());
    statement.bindStringOrNull(5, model.getAppId());
    statement.bindStringOrNull(6, model.getAppName());
    statement.bindStringOrNull(7, model.getAppIconColor());
    statement.bindStringOrNull(8, model.getAppIcon());
    statement.bindStringOrNull(9, model.getAppNavColor());
    statement.bindStringOrNull(10, model.getAppLightColor());
    statement.bindStringOrNull(11, model.getDataCount());
    statement.bindLong(12, model.isEnabled() ? 1L : 0L);
    statement.bindStringOrNull(13, model.getUpdateTime());
    statement.bindStringOrNull(14, model.getCompanyId());
    // Binds the current key values, so for user "u1" and worksheet "w1" only the row keyed ("u1",
    // "w1") is changed. Because the key is also rewritten in SET with those same values, the key
    // itself never changes.
    statement.bindStringOrNull(15, model.curUserId);
    statement.bindStringOrNull(16, model.getWorksheetId());
  }

  /**
   * Binds the two WHERE placeholders in the same order as `getDeleteStatementQuery`: user first,
   * worksheet second.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OfflineWorkSheet model) {
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.getWorksheetId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The order of the 14 placeholders is the one that `bindToInsertStatement` relies on.
    return "INSERT INTO `OfflineWorkSheet`(`curUserId`,`worksheetId`,`worksheetName`,`iconUrl`,`appId`,`appName`,`appIconColor`,`appIcon`,`appNavColor`,`appLightColor`,`dataCount`,`enabled`,`updateTime`,`companyId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `OfflineWorkSheet` SET `curUserId`=?,`worksheetId`=?,`worksheetName`=?,`iconUrl`=?,`appId`=?,`appName`=?,`appIconColor`=?,`appIcon`=?,`appNavColor`=?,`appLightColor`=?,`dataCount`=?,`enabled`=?,`updateTime`=?,`companyId`=? WHERE `curUserId`=? AND `worksheetId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OfflineWorkSheet` WHERE `curUserId`=? AND `worksheetId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key lets the same `worksheetId` be stored once for each distinct
    // `curUserId`. `IF NOT EXISTS` leaves an existing table unchanged.
    return "CREATE TABLE IF NOT EXISTS `OfflineWorkSheet`(`curUserId` TEXT, `worksheetId` TEXT, `worksheetName` TEXT, `iconUrl` TEXT, `appId` TEXT, `appName` TEXT, `appIconColor` TEXT, `appIcon` TEXT, `appNavColor` TEXT, `appLightColor` TEXT, `dataCount` TEXT, `enabled` INTEGER, `updateTime` TEXT, `companyId` TEXT, PRIMARY KEY(`curUserId`, `worksheetId`))";
  }

  /**
   * Fills only the stored columns. `workSheetDetailJson` and the parsed detail keep whatever the
   * model instance already held.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, OfflineWorkSheet model) {
    model.curUserId = cursor.getStringOrDefault("curUserId");
    model.setWorksheetId(cursor.getStringOrDefault("worksheetId"));
    model.setWorksheetName(cursor.getStringOrDefault("worksheetName"));
    model.setIconUrl(cursor.getStringOrDefault("iconUrl"));
    model.setAppId(cursor.getStringOrDefault("appId"));
    model.setAppName(cursor.getStringOrDefault("appName"));
    model.setAppIconColor(cursor.getStringOrDefault("appIconColor"));
    model.setAppIcon(cursor.getStringOrDefault("appIcon"));
    model.setAppNavColor(cursor.getStringOrDefault("appNavColor"));
    model.setAppLightColor(cursor.getStringOrDefault("appLightColor"));
    model.setDataCount(cursor.getStringOrDefault("dataCount"));
    // An absent or null `enabled` column yields false, unlike the field's initial value of true.
    int index_enabled = cursor.getColumnIndex("enabled");
    if (index_enabled != -1 && !cursor.isNull(index_enabled)) {
      model.setEnabled(cursor.getBoolean(index_enabled));
    } else {
      model.setEnabled(false);
    }
    model.setUpdateTime(cursor.getStringOrDefault("updateTime"));
    model.setCompanyId(cursor.getStringOrDefault("companyId"));
  }

  /**
   * Runs a COUNT query limited to this model's key and reports whether any row matched.
   */
  @Override
  public final boolean exists(OfflineWorkSheet model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(OfflineWorkSheet.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * ANDs equality on both key columns, so a row matches only when both `curUserId` and
   * `worksheetId` are equal.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(OfflineWorkSheet model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(curUserId.eq(model.curUserId));
    clause.and(worksheetId.eq(model.getWorksheetId()));
    return clause;
  }
}
