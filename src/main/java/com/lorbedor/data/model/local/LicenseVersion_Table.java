/*
 * Maps LicenseVersion objects to and from the SQLite table `LicenseVersion` through DBFlow's
 * ModelAdapter. The static Property objects name each column for typed queries. The bind methods
 * copy model fields into insert, update and delete statements in the exact column order of the SQL
 * strings returned below, and loadFromCursor copies a result row back into a model. `id` is the
 * only primary key column, so update, delete, exists and getPrimaryConditionClause all find a row
 * by that column alone. Booleans are stored as INTEGER 1 or 0.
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

public final class LicenseVersion_Table extends ModelAdapter<LicenseVersion> {
  /**
   * Typed column handles used to build queries against this table, one per column in the creation
   * SQL.
   */
  public static final Property<String> id = new Property<String>(LicenseVersion.class, "id");

  public static final Property<Boolean> name = new Property<Boolean>(LicenseVersion.class, "name");

  public static final Property<Boolean> isHaveMain = new Property<Boolean>(LicenseVersion.class, "isHaveMain");

  public static final Property<Boolean> isHaveApproval = new Property<Boolean>(LicenseVersion.class, "isHaveApproval");

  public static final Property<Boolean> isHaveAttendance = new Property<Boolean>(LicenseVersion.class, "isHaveAttendance");

  public static final Property<Integer> versionType = new Property<Integer>(LicenseVersion.class, "versionType");

  public static final Property<Integer> versionId = new Property<Integer>(LicenseVersion.class, "versionId");

  public static final Property<String> versionIdV2 = new Property<String>(LicenseVersion.class, "versionIdV2");

  /**
   * Lists the columns in the same order as getCompiledStatementQuery and getCreationQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, isHaveMain, isHaveApproval, isHaveAttendance, versionType, versionId, versionIdV2};

  public LicenseVersion_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LicenseVersion> getModelClass() {
    return LicenseVersion.class;
  }

  @Override
  public final String getTableName() {
    return "`LicenseVersion`";
  }

  @Override
  public final LicenseVersion newInstance() {
    return new LicenseVersion();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so "id" and "`id`" reach the same case. Any
    // other name throws, including a column that belongs to another table.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`isHaveMain`": {
        return isHaveMain;
      }
      case "`isHaveApproval`": {
        return isHaveApproval;
      }
      case "`isHaveAttendance`": {
        return isHaveAttendance;
      }
      case "`versionType`": {
        return versionType;
      }
      case "`versionId`": {
        return versionId;
      }
      case "`versionIdV2`": {
        return versionIdV2;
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
  public final void bindToInsertValues(ContentValues values, LicenseVersion model) {
    // Keys are the backticked column names. Each boolean becomes 1 or 0 because SQLite has no
    // boolean column type.
    values.put("`id`", model.id);

    values.put("`name`", model.name ? 1 : 0);

    values.put("`isHaveMain`", model.isHaveMain ? 1 : 0);

    values.put("`isHaveApproval`", model.isHaveApproval ? 1 : 0);

    values.put("`isHaveAttendance`", model.isHaveAttendance ? 1 : 0);

    values.put("`versionType`", model.getVersionType());

    values.put("`versionId`", model.versionId);

    values.put("`versionIdV2`", model.getVersionIdV2());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LicenseVersion model,
      int start) {
    // Positions 1 to 8 follow the column list of the INSERT string, shifted by start when the
    // statement has leading parameters; with start 0, id binds at 1 and versionIdV2 at 8. A null
    // id or versionIdV2 is bound as SQL NULL.
    statement.bindStringOrNull(1 + start, model.id);

    statement.bindLong(2 + start, model.name ? 1L : 0L);

    statement.bindLong(3 + start, model.isHaveMain ? 1L : 0L);

    statement.bindLong(4 + start, model.isHaveApproval ? 1L : 0L);

    statement.bindLong(5 + start, model.isHaveAttendance ? 1L : 0L);

    // Both int values are widened to long by bindLong; versionType is read through its getter
    // while versionId is read directly.
    statement.bindLong(6 + start, model.getVersionType());

    statement.bindLong(7 + start, model.versionId);

    statement.bindStringOrNull(8 + start, model.getVersionIdV2());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LicenseVersion model) {
    // Indexes 1 to 8 fill the SET list of getUpdateStatementQuery in its column order.
    statement.bindStringOrNull(1, model.id);

    statement.bindLong(2, model.name ? 1L : 0L);

    statement.bindLong(3, model.isHaveMain ? 1L : 0L);

    statement.bindLong(4, model.isHaveApproval ? 1L : 0L);

    statement.bindLong(5, model.isHaveAttendance ? 1L : 0L);

    statement.bindLong(6, model.getVersionType());

    statement.bindLong(7, model.versionId);

    statement.bindStringOrNull(8, model.getVersionIdV2());

    // Index 9 fills WHERE `id`=?, which picks the row to update. Because id is also bound at 1 in
    // the SET list, the key is written back with the same value.
    statement.bindStringOrNull(9, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LicenseVersion model) {
    // Fills the single placeholder in the WHERE clause of getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LicenseVersion`(`id`,`name`,`isHaveMain`,`isHaveApproval`,`isHaveAttendance`,`versionType`,`versionId`,`versionIdV2`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LicenseVersion` SET `id`=?,`name`=?,`isHaveMain`=?,`isHaveApproval`=?,`isHaveAttendance`=?,`versionType`=?,`versionId`=?,`versionIdV2`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LicenseVersion` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table and its rows as they are; `id` is stored as TEXT and
    // is the primary key.
    return "CREATE TABLE IF NOT EXISTS `LicenseVersion`(`id` TEXT, `name` INTEGER, `isHaveMain` INTEGER, `isHaveApproval` INTEGER, `isHaveAttendance` INTEGER, `versionType` INTEGER, `versionId` INTEGER, `versionIdV2` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LicenseVersion model) {
    // Falls back to the cursor's default when the column is missing or NULL.
    model.id = cursor.getStringOrDefault("id");

    // getColumnIndex returns -1 when the result set lacks the column. That case and a NULL value
    // both set the flag to false instead of failing; the same pattern repeats for the three flags
    // below.
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getBoolean(index_name);
    } else {
      model.name = false;
    }

    int index_isHaveMain = cursor.getColumnIndex("isHaveMain");
    if (index_isHaveMain != -1 && !cursor.isNull(index_isHaveMain)) {
      model.isHaveMain = cursor.getBoolean(index_isHaveMain);
    } else {
      model.isHaveMain = false;
    }

    int index_isHaveApproval = cursor.getColumnIndex("isHaveApproval");
    if (index_isHaveApproval != -1 && !cursor.isNull(index_isHaveApproval)) {
      model.isHaveApproval = cursor.getBoolean(index_isHaveApproval);
    } else {
      model.isHaveApproval = false;
    }

    int index_isHaveAttendance = cursor.getColumnIndex("isHaveAttendance");
    if (index_isHaveAttendance != -1 && !cursor.isNull(index_isHaveAttendance)) {
      model.isHaveAttendance = cursor.getBoolean(index_isHaveAttendance);
    } else {
      model.isHaveAttendance = false;
    }

    // Integer and string columns fall back to a default when missing or NULL. versionType and
    // versionIdV2 pass through the model's setters, just as their getters are used when binding.
    model.setVersionType(cursor.getIntOrDefault("versionType"));

    model.versionId = cursor.getIntOrDefault("versionId");

    model.setVersionIdV2(cursor.getStringOrDefault("versionIdV2"));
  }

  @Override
  public final boolean exists(LicenseVersion model, DatabaseWrapper wrapper) {
    // Counts rows whose `id` matches the model's id, using the primary condition clause, to tell
    // whether the model is already stored.
    return SQLite.selectCountOf()
    .from(LicenseVersion.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LicenseVersion model) {
    // Only id = model.id is added, because `id` is the only key column.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
