/*
 * Maps Group objects to rows of the Group table for DBFlow: the SQL text for each statement, the
 * binding of fields to placeholders, and the reading of a cursor row back into a Group. A row's
 * identity is the pair curUserId and groupId, so the same group id can be stored once per user;
 * the UPDATE and DELETE WHERE clauses, exists and getPrimaryConditionClause all use that pair.
 * curUserId is not declared in Group itself and is reached through its superclass.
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
 * DBFlow adapter of the `Group` table: the user's chat groups.
 */
public final class Group_Table extends ModelAdapter<Group> {

  /**
   * The owning user's id, the first part of the row key.
   */
  public static final Property<String> curUserId = new Property<String>(Group.class, "curUserId");

  public static final Property<String> groupId = new Property<String>(Group.class, "groupId");

  public static final Property<String> groupName = new Property<String>(Group.class, "groupName");

  public static final Property<String> enGroupName = new Property<String>(Group.class, "enGroupName");

  public static final Property<String> avatar = new Property<String>(Group.class, "avatar");

  public static final Property<String> about = new Property<String>(Group.class, "about");

  public static final Property<String> companyId = new Property<String>(Group.class, "companyId");

  public static final Property<Integer> status = new Property<Integer>(Group.class, "status");

  public static final Property<String> initial = new Property<String>(Group.class, "initial");

  /**
   * Nine entries, in the column order of the INSERT and UPDATE statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId,groupId,groupName,enGroupName,avatar,about,companyId,status,initial};

  public Group_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Group> getModelClass() {
    return Group.class;
  }

  @Override
  public final String getTableName() {
    // Group is an SQL keyword, so the backticks are what let it serve as a table name in every
    // query below.
    return "`Group`";
  }

  @Override
  public final Group newInstance() {
    return new Group();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Accepts a column name with or without backticks; anything else, such as a column of another
    // table, throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`curUserId`": {
        return curUserId;
      }
      case "`groupId`": {
        return groupId;
      }
      case "`groupName`": {
        return groupName;
      }
      case "`enGroupName`": {
        return enGroupName;
      }
      case "`avatar`": {
        return avatar;
      }
      case "`about`": {
        return about;
      }
      case "`companyId`": {
        return companyId;
      }
      case "`status`": {
        return status;
      }
      case "`initial`": {
        return initial;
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
  public final void bindToInsertValues(ContentValues values, Group model) {
    values.put("`curUserId`", model.curUserId);
    values.put("`groupId`", model.groupId);
    values.put("`groupName`", model.groupName);
    values.put("`enGroupName`", model.enGroupName);
    values.put("`avatar`", model.avatar);
    values.put("`about`", model.about);
    values.put("`companyId`", model.companyId);
    // status is the one int column; every other value is a string that may be null.
    values.put("`status`", model.status);
    values.put("`initial`", model.initial);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Group model, int start) {
    // Index is position plus start: with start 0, groupId lands on 2 and initial on 9, the order
    // of the INSERT column list.
    statement.bindStringOrNull(1 + start, model.curUserId);
    statement.bindStringOrNull(2 + start, model.groupId);
    statement.bindStringOrNull(3 + start, model.groupName);
    statement.bindStringOrNull(4 + start, model.enGroupName);
    statement.bindStringOrNull(5 + start, model.avatar);
    statement.bindStringOrNull(6 + start, model.about);
    statement.bindStringOrNull(7 + start, model.companyId);
    // The int status goes through bindLong, so it is widened to a long, not turned into text.
    statement.bindLong(8 + start, model.status);
    statement.bindStringOrNull(9 + start, model.initial);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Group model) {
    // Placeholders 1 to 9 are the SET values and 10 to 11 the WHERE key; all come from the same
    // model, so an update matches the row already carrying the model's key and never rekeys one.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.groupId);
    statement.bindStringOrNull(3, model.groupName);
    statement.bindStringOrNull(4, model.enGroupName);
    statement.bindStringOrNull(5, model.avatar);
    statement.bindStringOrNull(6, model.about);
    statement.bindStringOrNull(7, model.companyId);
    statement.bindLong(8, model.status);
    statement.bindStringOrNull(9, model.initial);
    statement.bindStringOrNull(10, model.curUserId);
    statement.bindStringOrNull(11, model.groupId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Group model) {
    // Same key order as the DELETE query: curUserId, then groupId.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.groupId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Group`(`curUserId`,`groupId`,`groupName`,`enGroupName`,`avatar`,`about`,`companyId`,`status`,`initial`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Group` SET `curUserId`=?,`groupId`=?,`groupName`=?,`enGroupName`=?,`avatar`=?,`about`=?,`companyId`=?,`status`=?,`initial`=? WHERE `curUserId`=? AND `groupId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Group` WHERE `curUserId`=? AND `groupId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Composite primary key over curUserId and groupId; IF NOT EXISTS keeps an existing table.
    return "CREATE TABLE IF NOT EXISTS `Group`(`curUserId` TEXT, `groupId` TEXT, `groupName` TEXT, `enGroupName` TEXT, `avatar` TEXT, `about` TEXT, `companyId` TEXT, `status` INTEGER, `initial` TEXT, PRIMARY KEY(`curUserId`, `groupId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Group model) {
    // Each column is found by name; when a column is missing or null the field gets the cursor
    // default, null for strings and 0 for status.
    model.curUserId = cursor.getStringOrDefault("curUserId");
    model.groupId = cursor.getStringOrDefault("groupId");
    model.groupName = cursor.getStringOrDefault("groupName");
    model.enGroupName = cursor.getStringOrDefault("enGroupName");
    model.avatar = cursor.getStringOrDefault("avatar");
    model.about = cursor.getStringOrDefault("about");
    model.companyId = cursor.getStringOrDefault("companyId");
    model.status = cursor.getIntOrDefault("status");
    model.initial = cursor.getStringOrDefault("initial");
  }

  @Override
  public final boolean exists(Group model, DatabaseWrapper wrapper) {
    // True when a count over rows with this model's curUserId and groupId finds a match.
    return SQLite.selectCountOf()
    .from(Group.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Group model) {
    // ANDs the two key equalities, giving the clause that exists uses to find the row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(curUserId.eq(model.curUserId));
    clause.and(groupId.eq(model.groupId));
    return clause;
  }
}
