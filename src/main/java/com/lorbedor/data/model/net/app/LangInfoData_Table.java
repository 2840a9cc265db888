/*
 * Maps LangInfoData objects to and from rows of the SQLite table LangInfoData under DBFlow's
 * ModelAdapter contract. Each row has eight TEXT columns and is keyed by the pair (curUserId, id).
 * curUserId and id are read and written as plain fields, while the other six columns go through
 * the model's getters and setters. The bind methods must keep the column order of the SQL strings
 * below, because each value is bound by position.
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

public final class LangInfoData_Table extends ModelAdapter<LangInfoData> {

  public static final Property<String> curUserId = new Property<String>(LangInfoData.class, "curUserId");

  public static final Property<String> name = new Property<String>(LangInfoData.class, "name");

  public static final Property<String> id = new Property<String>(LangInfoData.class, "id");

  public static final Property<String> description = new Property<String>(LangInfoData.class, "description");

  public static final Property<String> recordName = new Property<String>(LangInfoData.class, "recordName");

  public static final Property<String> hintText = new Property<String>(LangInfoData.class, "hintText");

  public static final Property<String> appId = new Property<String>(LangInfoData.class, "appId");

  public static final Property<String> appLangId = new Property<String>(LangInfoData.class, "appLangId");

  /**
   * The order here matches the insert column list and the positions used in bindToInsertStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId, name, id, description, recordName, hintText, appId, appLangId};

  public LangInfoData_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LangInfoData> getModelClass() {
    return LangInfoData.class;
  }

  @Override
  public final String getTableName() {
    return "`LangInfoData`";
  }

  @Override
  public final LangInfoData newInstance() {
    return new LangInfoData();
  }

  /**
   * quoteIfNeeded wraps a bare name in backticks, so "appId" and "`appId`" resolve to the same
   * Property.
   */
  @Override
  public final Property getProperty(String name) {
    final String _name = QueryBuilder.quoteIfNeeded(name);
     switch (_name) {
      case "`curUserId`": {
        return curUserId;
       }
      case "`name`": {
        // The class name is needed here because the parameter called name hides the static name
        // column inside this method.
        return LangInfoData_Table.name;
       }
      case "`id`": {
        return id;
       }
      case "`description`": {
        return description;
       }
      case "`recordName`": {
        return recordName;
       }
      case "`hintText`": {
        return hintText;
       }
      case "`appId`": {
        return appId;
       }
      case "`appLangId`": {
        return appLangId;
       }
      // Any name outside these eight columns throws IllegalArgumentException and never returns
      // null.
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
   * Six of the values come through the model's getters, so the stored value is whatever those
   * getters return, not simply a raw field.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, LangInfoData model) {
    values.put("`curUserId`", model.curUserId != null ? model.curUserId : null);
    values.put("`name`", model.getName() != null ? model.getName() : null);
    values.put("`id`", model.id != null ? model.id : null);
    values.put("`description`", model.getDescription() != null ? model.getDescription() : null);
    values.put("`recordName`", model.getRecordName() != null ? model.getRecordName() : null);
    values.put("`hintText`", model.getHintText() != null ? model.getHintText() : null);
    values.put("`appId`", model.getAppId() != null ? model.getAppId() : null);
    values.put("`appLangId`", model.getAppLangId() != null ? model.getAppLangId() : null);
  }

  /**
   * Slots are offset by start, so with start = 0 the eight values fill slots 1 to 8 of
   * getCompiledStatementQuery, and with start = 8 they fill slots 9 to 16.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LangInfoData model, int start) {
    statement.bindStringOrNull(1 + start, model.curUserId != null ? model.curUserId : null);
    statement.bindStringOrNull(2 + start, model.getName() != null ? model.getName() : null);
    statement.bindStringOrNull(3 + start, model.id != null ? model.id : null);
    statement.bindStringOrNull(4 + start, model.getDescription() != null ? model.getDescription() : null);
    statement.bindStringOrNull(5 + start, model.getRecordName() != null ? model.getRecordName() : null);
    statement.bindStringOrNull(6 + start, model.getHintText() != null ? model.getHintText() : null);
    statement.bindStringOrNull(7 + start, model.getAppId() != null ? model.getAppId() : null);
    statement.bindStringOrNull(8 + start, model.getAppLangId() != null ? model.getAppLangId() : null);
  }

  /**
   * Slots 1 to 8 feed the SET list and slots 9 and 10 feed the WHERE key, curUserId first and then
   * id, as in getUpdateStatementQuery.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LangInfoData model) {
    statement.bindStringOrNull(1, model.curUserId != null ? model.curUserId : null);
    statement.bindStringOrNull(2, model.getName() != null ? model.getName() : null);
    statement.bindStringOrNull(3, model.id != null ? model.id : null);
    statement.bindStringOrNull(4, model.getDescription() != null ? model.getDescription() : null);
    statement.bindStringOrNull(5, model.getRecordName() != null ? model.getRecordName() : null);
    statement.bindStringOrNull(6, model.getHintText() != null ? model.getHintText() : null);
    statement.bindStringOrNull(7, model.getAppId() != null ? model.getAppId() : null);
    statement.bindStringOrNull(8, model.getAppLangId() != null ? model.getAppLangId() : null);
    // The WHERE key comes from the model's current curUserId and id, so an object whose key fields
    // were changed updates the row under its new key, not the one it was loaded from.
    statement.bindStringOrNull(9, model.curUserId != null ? model.curUserId : null);
    statement.bindStringOrNull(10, model.id != null ? model.id : null);
  }

  /**
   * The two slots must follow the WHERE order of getDeleteStatementQuery, curUserId and then id.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LangInfoData model) {
    statement.bindStringOrNull(1, model.curUserId != null ? model.curUserId : null);
    statement.bindStringOrNull(2, model.id != null ? model.id : null);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LangInfoData`(`curUserId`,`name`,`id`,`description`,`recordName`,`hintText`,`appId`,`appLangId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LangInfoData` SET `curUserId`=?,`name`=?,`id`=?,`description`=?,`recordName`=?,`hintText`=?,`appId`=?,`appLangId`=? WHERE `curUserId`=? AND `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LangInfoData` WHERE `curUserId`=? AND `id`=?";
  }

  /**
   * The composite primary key makes SQLite reject a second row with the same curUserId and id.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `LangInfoData`(`curUserId` TEXT, `name` TEXT, `id` TEXT, `description` TEXT, `recordName` TEXT, `hintText` TEXT, `appId` TEXT, `appLangId` TEXT, PRIMARY KEY(`curUserId`, `id`))";
  }

  /**
   * Values are fetched by column name; a column that is absent from the cursor or NULL yields the
   * cursor's default for that string.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, LangInfoData model) {
    model.curUserId = cursor.getStringOrDefault("curUserId");
    // Non-key columns are set through setters, matching the getters used when binding.
    model.setName(cursor.getStringOrDefault("name"));
    model.id = cursor.getStringOrDefault("id");
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setRecordName(cursor.getStringOrDefault("recordName"));
    model.setHintText(cursor.getStringOrDefault("hintText"));
    model.setAppId(cursor.getStringOrDefault("appId"));
    model.setAppLangId(cursor.getStringOrDefault("appLangId"));
  }

  /**
   * Counts rows that match the primary clause and reports whether that count query yields data.
   */
  @Override
  public final boolean exists(LangInfoData model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(LangInfoData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds "curUserId = ? AND id = ?" from the model, the same key that the update and delete
   * strings use.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(LangInfoData model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(curUserId.eq(model.curUserId));
    clause.and(id.eq(model.id));
    return clause;
  }
}
