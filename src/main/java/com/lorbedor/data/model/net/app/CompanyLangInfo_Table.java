/*
 * Maps CompanyLangInfo objects to and from rows of the SQLite table CompanyLangInfo through
 * DBFlow's ModelAdapter contract. The static Property fields name the columns for queries, and the
 * bind methods fill the `?` slots of the insert, update and delete strings below in one fixed
 * column order. Rows are keyed by the pair (projectId, langType), and that pair drives update,
 * delete, exists and the primary clause. The mNameDatas list is turned into TEXT and back by one
 * HashMapListConverter held by each adapter instance.
 */
package com.lorbedor.data.model.net.app;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.HashMap;
import java.util.List;

public final class CompanyLangInfo_Table extends ModelAdapter<CompanyLangInfo> {

  public static final Property<String> projectId = new Property<String>(CompanyLangInfo.class, "projectId");

  public static final Property<String> correlationId = new Property<String>(CompanyLangInfo.class, "correlationId");

  public static final Property<Integer> langType = new Property<Integer>(CompanyLangInfo.class, "langType");

  public static final Property<Integer> type = new Property<Integer>(CompanyLangInfo.class, "type");

  /**
   * The getter does not build a converter of its own: it fetches the adapter that FlowManager
   * holds for the model class and returns that adapter's converter field, so query values go
   * through the same converter as bound values.
   */
  public static final TypeConvertedProperty<String, List<HashMap<String, String>>> mNameDatas = new TypeConvertedProperty<String, List<HashMap<String, String>>>(CompanyLangInfo.class, "mNameDatas", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((CompanyLangInfo_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterHashMapListConverter;
      }
    });

  /**
   * The order here matches the column order of the insert string and of the positions bound in
   * bindToInsertStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{projectId, correlationId, langType, type, mNameDatas};

  private final HashMapListConverter typeConverterHashMapListConverter = new HashMapListConverter();

  public CompanyLangInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CompanyLangInfo> getModelClass() {
    return CompanyLangInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`CompanyLangInfo`";
  }

  @Override
  public final CompanyLangInfo newInstance() {
    return new CompanyLangInfo();
  }

  /**
   * Resolves a column name to its Property; the quoting step means "projectId" and "`projectId`"
   * both match the same case.
   */
  @Override
  public final Property getProperty(String name) {
    final String _name = QueryBuilder.quoteIfNeeded(name);
     switch (_name) {
      case "`projectId`": {
        return projectId;
       }
      case "`correlationId`": {
        return correlationId;
       }
      case "`langType`": {
        return langType;
       }
      case "`type`": {
        return type;
       }
      case "`mNameDatas`": {
        return mNameDatas;
       }
      // Any name not among the five columns, including a column of another table, ends in
      // IllegalArgumentException rather than a null return.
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
  public final void bindToInsertValues(ContentValues values, CompanyLangInfo model) {
    values.put("`projectId`", model.projectId != null ? model.projectId : null);
    values.put("`correlationId`", model.correlationId != null ? model.correlationId : null);
    values.put("`langType`", model.langType);
    values.put("`type`", model.type);
    // A null list is stored as SQL NULL; otherwise the converter's DB form is stored in the TEXT
    // column.
    values.put("`mNameDatas`", model.mNameDatas != null ? typeConverterHashMapListConverter.getDBValue(model.mNameDatas) : null);
  }

  /**
   * Positions are offset by start, so with start = 0 the five values fill slots 1 to 5 of
   * getCompiledStatementQuery, and with start = 5 they fill slots 6 to 10.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CompanyLangInfo model, int start) {
    statement.bindStringOrNull(1 + start, model.projectId != null ? model.projectId : null);
    statement.bindStringOrNull(2 + start, model.correlationId != null ? model.correlationId : null);
    // The int column values are widened to long for binding.
    statement.bindLong(3 + start, model.langType);
    statement.bindLong(4 + start, model.type);
    statement.bindStringOrNull(5 + start, model.mNameDatas != null ? typeConverterHashMapListConverter.getDBValue(model.mNameDatas) : null);
  }

  /**
   * Slots 1 to 5 feed the SET list and slots 6 and 7 feed the WHERE key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CompanyLangInfo model) {
    statement.bindStringOrNull(1, model.projectId != null ? model.projectId : null);
    statement.bindStringOrNull(2, model.correlationId != null ? model.correlationId : null);
    statement.bindLong(3, model.langType);
    statement.bindLong(4, model.type);
    statement.bindStringOrNull(5, model.mNameDatas != null ? typeConverterHashMapListConverter.getDBValue(model.mNameDatas) : null);
    // The WHERE key is read from the model's current fields, so if projectId or langType was
    // changed on the object, the update looks for a row under the new key, not the old one.
    statement.bindStringOrNull(6, model.projectId != null ? model.projectId : null);
    statement.bindLong(7, model.langType);
  }

  /**
   * The two slots match the WHERE clause of getDeleteStatementQuery, projectId first and then
   * langType.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CompanyLangInfo model) {
    statement.bindStringOrNull(1, model.projectId != null ? model.projectId : null);
    statement.bindLong(2, model.langType);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CompanyLangInfo`(`projectId`,`correlationId`,`langType`,`type`,`mNameDatas`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CompanyLangInfo` SET `projectId`=?,`correlationId`=?,`langType`=?,`type`=?,`mNameDatas`=? WHERE `projectId`=? AND `langType`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CompanyLangInfo` WHERE `projectId`=? AND `langType`=?";
  }

  /**
   * A second row with the same projectId and langType breaks the composite primary key, so it is
   * rejected by SQLite.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `CompanyLangInfo`(`projectId` TEXT, `correlationId` TEXT, `langType` INTEGER, `type` INTEGER, `mNameDatas` TEXT, PRIMARY KEY(`projectId`, `langType`))";
  }

  /**
   * Columns are looked up by name, so the cursor's column order does not matter; an absent or NULL
   * column gives the cursor's default value.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, CompanyLangInfo model) {
    model.projectId = cursor.getStringOrDefault("projectId");
    model.correlationId = cursor.getStringOrDefault("correlationId");
    model.langType = cursor.getIntOrDefault("langType");
    model.type = cursor.getIntOrDefault("type");
    int index_mNameDatas = cursor.getColumnIndex("mNameDatas");
    // An index of -1 means the cursor lacks the column.
    if (index_mNameDatas != -1 && !cursor.isNull(index_mNameDatas)) {
      model.mNameDatas = typeConverterHashMapListConverter.getModelValue(cursor.getString(index_mNameDatas));
    } else {
      // With no stored text the converter is still called, with null, so the model value is
      // whatever the converter makes of null.
      model.mNameDatas = typeConverterHashMapListConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(CompanyLangInfo model, DatabaseWrapper wrapper) {
    // Runs a COUNT over rows that match the primary clause and reports whether that query yields
    // data.
    return SQLite.selectCountOf()
    .from(CompanyLangInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds "projectId = ? AND langType = ?" from the model; exists uses this and so relies on the
   * same key as update and delete.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(CompanyLangInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(projectId.eq(model.projectId));
    clause.and(langType.eq(model.langType));
    return clause;
  }
}
