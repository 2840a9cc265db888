/*
 * Maps Company.CompanyCard objects to and from rows of the CompanyCard table for DBFlow. The
 * Property constants name each column for queries, and the bind methods copy the model's string
 * fields into insert, update and delete statements. loadFromCursor copies a row back into a model.
 * Every column is TEXT and id is the primary key, so getPrimaryConditionClause, the UPDATE and
 * DELETE queries and exists() all match rows on id alone. The column order in
 * ALL_COLUMN_PROPERTIES, the INSERT query and the bind indices is the same and must stay so.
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
 * DBFlow adapter of the `CompanyCard` table: the user's card (department, job...) in an organisation.
 */
public final class CompanyCard_Table extends ModelAdapter<Company.CompanyCard> {

  /**
   * Primary-key column; each Property is tied to the model class and is used to build typed query
   * conditions such as id.eq(...).
   */
  public static final Property<String> id = new Property<String>(Company.CompanyCard.class, "id");

  public static final Property<String> companyId = new Property<String>(Company.CompanyCard.class, "companyId");

  public static final Property<String> companyName = new Property<String>(Company.CompanyCard.class, "companyName");

  public static final Property<String> department = new Property<String>(Company.CompanyCard.class, "department");

  public static final Property<String> job = new Property<String>(Company.CompanyCard.class, "job");

  public static final Property<String> jobNumber = new Property<String>(Company.CompanyCard.class, "jobNumber");

  public static final Property<String> workSite = new Property<String>(Company.CompanyCard.class, "workSite");

  public static final Property<String> contactPhone = new Property<String>(Company.CompanyCard.class, "contactPhone");

  public static final Property<String> departmentId = new Property<String>(Company.CompanyCard.class, "departmentId");

  /**
   * Column order here matches the INSERT column list and the bind indices 1 to 9.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,companyId,companyName,department,job,jobNumber,workSite,contactPhone,departmentId};

  public CompanyCard_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Company.CompanyCard> getModelClass() {
    return Company.CompanyCard.class;
  }

  @Override
  public final String getTableName() {
    // The name is returned with backticks, as the query strings use it.
    return "`CompanyCard`";
  }

  @Override
  public final Company.CompanyCard newInstance() {
    // Empty instance that loadFromCursor fills when DBFlow reads a row.
    return new Company.CompanyCard();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so both id and `id` reach the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`companyId`": {
        return companyId;
      }
      case "`companyName`": {
        return companyName;
      }
      case "`department`": {
        return department;
      }
      case "`job`": {
        return job;
      }
      case "`jobNumber`": {
        return jobNumber;
      }
      case "`workSite`": {
        return workSite;
      }
      case "`contactPhone`": {
        return contactPhone;
      }
      case "`departmentId`": {
        return departmentId;
      }
      default:
        // A name that is not one of the nine columns fails loudly rather than returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Company.CompanyCard model) {
    // Keys carry backticks, like the query text; a null field is stored as SQL NULL.
    values.put("`id`", model.id);
    values.put("`companyId`", model.companyId);
    values.put("`companyName`", model.companyName);
    values.put("`department`", model.department);
    values.put("`job`", model.job);
    values.put("`jobNumber`", model.jobNumber);
    values.put("`workSite`", model.workSite);
    values.put("`contactPhone`", model.contactPhone);
    values.put("`departmentId`", model.departmentId);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Company.CompanyCard model, int start) {
    // start shifts every index so the same binding can follow parameters already placed in a
    // statement; with start 0, id lands at 1 and departmentId at 9.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.companyId);
    statement.bindStringOrNull(3 + start, model.companyName);
    statement.bindStringOrNull(4 + start, model.department);
    statement.bindStringOrNull(5 + start, model.job);
    statement.bindStringOrNull(6 + start, model.jobNumber);
    statement.bindStringOrNull(7 + start, model.workSite);
    statement.bindStringOrNull(8 + start, model.contactPhone);
    statement.bindStringOrNull(9 + start, model.departmentId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Company.CompanyCard model) {
    // Slots 1 to 9 feed the nine SET assignments in getUpdateStatementQuery.
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.companyId);
    statement.bindStringOrNull(3, model.companyName);
    statement.bindStringOrNull(4, model.department);
    statement.bindStringOrNull(5, model.job);
    statement.bindStringOrNull(6, model.jobNumber);
    statement.bindStringOrNull(7, model.workSite);
    statement.bindStringOrNull(8, model.contactPhone);
    statement.bindStringOrNull(9, model.departmentId);
    // Slot 10 is the WHERE id; because slot 1 carries the same model.id, an update rewrites the
    // row with that id and never changes its key.
    statement.bindStringOrNull(10, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Company.CompanyCard model) {
    // The single placeholder of the delete query, matching on id.
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CompanyCard`(`id`,`companyId`,`companyName`,`department`,`job`,`jobNumber`,`workSite`,`contactPhone`,`departmentId`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CompanyCard` SET `id`=?,`companyId`=?,`companyName`=?,`department`=?,`job`=?,`jobNumber`=?,`workSite`=?,`contactPhone`=?,`departmentId`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CompanyCard` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes creation a no-op once the table exists; no column is declared NOT NULL.
    return "CREATE TABLE IF NOT EXISTS `CompanyCard`(`id` TEXT, `companyId` TEXT, `companyName` TEXT, `department` TEXT, `job` TEXT, `jobNumber` TEXT, `workSite` TEXT, `contactPhone` TEXT, `departmentId` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Company.CompanyCard model) {
    // getStringOrDefault reads by column name, so a column missing from the cursor leaves the
    // field null instead of throwing.
    model.id = cursor.getStringOrDefault("id");
    model.companyId = cursor.getStringOrDefault("companyId");
    model.companyName = cursor.getStringOrDefault("companyName");
    model.department = cursor.getStringOrDefault("department");
    model.job = cursor.getStringOrDefault("job");
    model.jobNumber = cursor.getStringOrDefault("jobNumber");
    model.workSite = cursor.getStringOrDefault("workSite");
    model.contactPhone = cursor.getStringOrDefault("contactPhone");
    model.departmentId = cursor.getStringOrDefault("departmentId");
  }

  @Override
  public final boolean exists(Company.CompanyCard model, DatabaseWrapper wrapper) {
    // Counts the rows that match the primary-key clause; hasData is true when that count is above
    // zero.
    return SQLite.selectCountOf()
    .from(Company.CompanyCard.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Company.CompanyCard model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id joins the clause, since it is the table's sole primary-key column.
    clause.and(id.eq(model.id));
    return clause;
  }
}
