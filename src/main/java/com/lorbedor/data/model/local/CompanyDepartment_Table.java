/*
 * Maps CompanyDepartment objects to rows of the CompanyDepartment table and back for DBFlow. Each
 * row is keyed by the signed-in user, the organisation and the department together, so the same
 * department id is stored once per user and organisation. Insert, update and delete bind the
 * model's fields into precompiled statements in the column order fixed by the SQL strings, and
 * loadFromCursor reverses that mapping. exists and getPrimaryConditionClause build their lookup
 * from the same three key fields.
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
 * DBFlow adapter of the `CompanyDepartment` table: departments of each organisation, per user.
 */
public final class CompanyDepartment_Table extends ModelAdapter<CompanyDepartment> {

  public static final Property<String> curUserId = new Property<String>(CompanyDepartment.class, "curUserId");

  public static final Property<String> companyId = new Property<String>(CompanyDepartment.class, "companyId");

  public static final Property<String> department_id = new Property<String>(CompanyDepartment.class, "department_id");

  public static final Property<String> department_name = new Property<String>(CompanyDepartment.class, "department_name");

  public static final Property<String> departPinYin = new Property<String>(CompanyDepartment.class, "departPinYin");

  public static final Property<Integer> mIndex = new Property<Integer>(CompanyDepartment.class, "mIndex");

  /**
   * Lists the six columns in the same order as the insert and creation statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId,companyId,department_id,department_name,departPinYin,mIndex};

  public CompanyDepartment_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CompanyDepartment> getModelClass() {
    return CompanyDepartment.class;
  }

  @Override
  public final String getTableName() {
    return "`CompanyDepartment`";
  }

  @Override
  public final CompanyDepartment newInstance() {
    return new CompanyDepartment();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Wraps an unquoted name in backticks, so both companyId and `companyId` reach the same case.
    // Any name not in this table throws IllegalArgumentException rather than returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`curUserId`": {
        return curUserId;
      }
      case "`companyId`": {
        return companyId;
      }
      case "`department_id`": {
        return department_id;
      }
      case "`department_name`": {
        return department_name;
      }
      case "`departPinYin`": {
        return departPinYin;
      }
      case "`mIndex`": {
        return mIndex;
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
  public final void bindToInsertValues(ContentValues values, CompanyDepartment model) {
    values.put("`curUserId`", model.curUserId);
    values.put("`companyId`", model.companyId);
    values.put("`department_id`", model.department_id);
    values.put("`department_name`", model.department_name);
    values.put("`departPinYin`", model.departPinYin);
    values.put("`mIndex`", model.mIndex);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CompanyDepartment model, int start) {
    // start offsets every index when the statement has earlier placeholders. With start 0, the six
    // values fill slots 1 to 6 of the insert query.
    statement.bindStringOrNull(1 + start, model.curUserId);
    statement.bindStringOrNull(2 + start, model.companyId);
    statement.bindStringOrNull(3 + start, model.department_id);
    statement.bindStringOrNull(4 + start, model.department_name);
    statement.bindStringOrNull(5 + start, model.departPinYin);
    // mIndex is an int widened to long because integer columns are bound through bindLong.
    statement.bindLong(6 + start, model.mIndex);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CompanyDepartment model) {
    // Slots 1 to 6 are the SET values and slots 7 to 9 the WHERE key. Because the key fields are
    // also in the SET list, an update with an unchanged key rewrites them with their own values
    // and the row keeps its identity.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.companyId);
    statement.bindStringOrNull(3, model.department_id);
    statement.bindStringOrNull(4, model.department_name);
    statement.bindStringOrNull(5, model.departPinYin);
    statement.bindLong(6, model.mIndex);
    statement.bindStringOrNull(7, model.curUserId);
    statement.bindStringOrNull(8, model.companyId);
    statement.bindStringOrNull(9, model.department_id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CompanyDepartment model) {
    // The three binds must follow the order curUserId, companyId, department_id used by the delete
    // query's WHERE clause.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.companyId);
    statement.bindStringOrNull(3, model.department_id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CompanyDepartment`(`curUserId`,`companyId`,`department_id`,`department_name`,`departPinYin`,`mIndex`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CompanyDepartment` SET `curUserId`=?,`companyId`=?,`department_id`=?,`department_name`=?,`departPinYin`=?,`mIndex`=? WHERE `curUserId`=? AND `companyId`=? AND `department_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CompanyDepartment` WHERE `curUserId`=? AND `companyId`=? AND `department_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table without altering
    // it. The composite key makes SQLite reject a second insert with the same user, organisation
    // and department instead of storing a duplicate.
    return "CREATE TABLE IF NOT EXISTS `CompanyDepartment`(`curUserId` TEXT, `companyId` TEXT, `department_id` TEXT, `department_name` TEXT, `departPinYin` TEXT, `mIndex` INTEGER, PRIMARY KEY(`curUserId`, `companyId`, `department_id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CompanyDepartment model) {
    // getStringOrDefault and getIntOrDefault give null and 0 when a column is absent from the
    // cursor or holds NULL, so a partial projection still loads without throwing.
    model.curUserId = cursor.getStringOrDefault("curUserId");
    model.companyId = cursor.getStringOrDefault("companyId");
    model.department_id = cursor.getStringOrDefault("department_id");
    model.department_name = cursor.getStringOrDefault("department_name");
    model.departPinYin = cursor.getStringOrDefault("departPinYin");
    model.mIndex = cursor.getIntOrDefault("mIndex");
  }

  @Override
  public final boolean exists(CompanyDepartment model, DatabaseWrapper wrapper) {
    // Counts the rows that match the full three-part key and reports whether at least one matches.
    return SQLite.selectCountOf()
    .from(CompanyDepartment.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CompanyDepartment model) {
    // All three key fields are ANDed, so a match needs the same user, organisation and department.
    // Matching on department_id alone could also hit the same department cached under another user
    // or organisation.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(curUserId.eq(model.curUserId));
    clause.and(companyId.eq(model.companyId));
    clause.and(department_id.eq(model.department_id));
    return clause;
  }
}
