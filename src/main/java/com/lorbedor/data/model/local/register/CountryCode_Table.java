/*
 * Maps CountryCode objects to and from the SQLite table `CountryCode` for DBFlow. The Property
 * constants name the columns used in queries, and the bind methods fill statement parameters in
 * the column order of the SQL strings below. Rows are identified by the pair curUserId and code,
 * so update, delete and exists all match on both. loadFromCursor fills an existing model, which
 * newInstance supplies.
 */
package com.lorbedor.data.model.local.register;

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
 * DBFlow adapter of the `CountryCode` table: calling codes cached for the country picker.
 */
public final class CountryCode_Table extends ModelAdapter<CountryCode> {

  /**
   * curUserId is not declared in CountryCode itself, so the table reads and writes the field
   * CountryCode inherits from BaseDbModel.
   */
  public static final Property<String> curUserId = new Property<String>(CountryCode.class, "curUserId");

  public static final Property<Integer> code = new Property<Integer>(CountryCode.class, "code");

  public static final Property<String> zh = new Property<String>(CountryCode.class, "zh");

  public static final Property<String> en = new Property<String>(CountryCode.class, "en");

  /**
   * The order here, curUserId, code, zh, en, matches the column order of the insert and create
   * statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId,code,zh,en};

  public CountryCode_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CountryCode> getModelClass() {
    return CountryCode.class;
  }

  @Override
  public final String getTableName() {
    return "`CountryCode`";
  }

  @Override
  public final CountryCode newInstance() {
    return new CountryCode();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Names are backtick-quoted before matching, so both "code" and "`code`" return the code
    // property. Any other name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`curUserId`": {
        return curUserId;
      }
      case "`code`": {
        return code;
      }
      case "`zh`": {
        return zh;
      }
      case "`en`": {
        return en;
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
  public final void bindToInsertValues(ContentValues values, CountryCode model) {
    values.put("`curUserId`", model.curUserId);
    values.put("`code`", model.code);
    values.put("`zh`", model.zh);
    values.put("`en`", model.en);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CountryCode model, int start) {
    // start shifts every parameter index. With start 0, curUserId binds to 1 and en binds to 4,
    // following the VALUES (?,?,?,?) order. A null string is bound as SQL NULL.
    statement.bindStringOrNull(1 + start, model.curUserId);
    statement.bindLong(2 + start, model.code);
    statement.bindStringOrNull(3 + start, model.zh);
    statement.bindStringOrNull(4 + start, model.en);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CountryCode model) {
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindLong(2, model.code);
    statement.bindStringOrNull(3, model.zh);
    statement.bindStringOrNull(4, model.en);
    // Parameters 5 and 6 fill the WHERE clause. The row is matched by its key pair and then given
    // the SET values 1 to 4.
    statement.bindStringOrNull(5, model.curUserId);
    statement.bindLong(6, model.code);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CountryCode model) {
    // The indices follow the DELETE query: curUserId first, then code.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindLong(2, model.code);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CountryCode`(`curUserId`,`code`,`zh`,`en`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CountryCode` SET `curUserId`=?,`code`=?,`zh`=?,`en`=? WHERE `curUserId`=? AND `code`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CountryCode` WHERE `curUserId`=? AND `code`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key allows the same calling code once for each curUserId. IF NOT
    // EXISTS keeps an existing table and its rows when this runs again.
    return "CREATE TABLE IF NOT EXISTS `CountryCode`(`curUserId` TEXT, `code` INTEGER, `zh` TEXT, `en` TEXT, PRIMARY KEY(`curUserId`, `code`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CountryCode model) {
    // Columns are read by name, and each OrDefault call falls back to the cursor's default when a
    // column is absent or null.
    model.curUserId = cursor.getStringOrDefault("curUserId");
    model.code = cursor.getIntOrDefault("code");
    model.zh = cursor.getStringOrDefault("zh");
    model.en = cursor.getStringOrDefault("en");
  }

  @Override
  public final boolean exists(CountryCode model, DatabaseWrapper wrapper) {
    // Counts the rows that match both key columns, and reports whether that count found any data.
    return SQLite.selectCountOf()
    .from(CountryCode.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CountryCode model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(curUserId.eq(model.curUserId));
    clause.and(code.eq(model.code));
    return clause;
  }
}
