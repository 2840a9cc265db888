/*
 * Maps PDABindBtn objects to and from the `PDABindBtn` SQLite table through DBFlow's ModelAdapter
 * contract. Each row is keyed by the pair (curUserId, id), and that pair drives update, delete,
 * existence checks and the primary condition clause. The static Property fields name the eight
 * text columns for query building. The bind methods fill the `?` placeholders of the matching
 * query strings below, and loadFromCursor reads the same columns back by name. The column order in
 * ALL_COLUMN_PROPERTIES, the SQL strings and the bind positions must stay the same.
 */
package com.lorbedor.data.model.local.app;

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

public final class PDABindBtn_Table extends ModelAdapter<PDABindBtn> {

  /**
   * First half of the composite primary key; it is read and written as a public field of the model
   * rather than through an accessor.
   */
  public static final Property<String> curUserId = new Property<String>(PDABindBtn.class, "curUserId");

  public static final Property<String> id = new Property<String>(PDABindBtn.class, "id");

  public static final Property<String> title = new Property<String>(PDABindBtn.class, "title");

  public static final Property<String> appId = new Property<String>(PDABindBtn.class, "appId");

  public static final Property<String> pageId = new Property<String>(PDABindBtn.class, "pageId");

  public static final Property<String> btnName = new Property<String>(PDABindBtn.class, "btnName");

  public static final Property<String> btnData = new Property<String>(PDABindBtn.class, "btnData");

  public static final Property<String> componentId = new Property<String>(PDABindBtn.class, "componentId");

  /**
   * Same order as the column list in getCompiledStatementQuery and the bind positions 1 to 8, so a
   * column added here must also be added in each of those places.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId,id,title,appId,pageId,btnName,btnData,componentId};

  public PDABindBtn_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PDABindBtn> getModelClass() {
    return PDABindBtn.class;
  }

  @Override
  public final String getTableName() {
    return "`PDABindBtn`";
  }

  @Override
  public final PDABindBtn newInstance() {
    return new PDABindBtn();
  }

  @Override
  public final Property getProperty(String name) {
    // Column names are compared in quoted form, so both "title" and "`title`" resolve to the title
    // property.
    String quote = QueryBuilder.quoteIfNeeded(name);
    switch (quote) {
      case "`curUserId`": {
        return curUserId;
      }
      case "`id`": {
        return id;
      }
      case "`title`": {
        return title;
      }
      case "`appId`": {
        return appId;
      }
      case "`pageId`": {
        return pageId;
      }
      case "`btnName`": {
        return btnName;
      }
      case "`btnData`": {
        return btnData;
      }
      case "`componentId`": {
        return componentId;
      }
      default:
        // Any name that is not one of the eight columns, including a differently cased one, ends
        // here rather than returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PDABindBtn model) {
        // Keys carry the same backtick quoting as the table's column names.
        values.put("`curUserId`", model.curUserId);
        values.put("`id`", model.getId());
        values.put("`title`", model.getTitle());
        values.put("`appId`", model.getAppId());
        values.put("`pageId`", model.getPageId());
        values.put("`btnName`", model.getBtnName());
              values.put("`btnData`", model.getBtnData());
              values.put("`componentId`", model.getComponentId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PDABindBtn model, int start) {
        // The offset lets a caller bind this row after other arguments: with start 0 the values go
        // to placeholders 1 to 8, and with start 2 they go to 3 to 10.
        statement.bindStringOrNull(1 + start, model.curUserId);
        statement.bindStringOrNull(2 + start, model.getId());
        statement.bindStringOrNull(3 + start, model.getTitle());
        statement.bindStringOrNull(4 + start, model.getAppId());
        statement.bindStringOrNull(5 + start, model.getPageId());
        statement.bindStringOrNull(6 + start, model.getBtnName());
        statement.bindStringOrNull(7 + start, model.getBtnData());
        statement.bindStringOrNull(8 + start, model.getComponentId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PDABindBtn model) {
        // Placeholders 1 to 8 fill the SET list of getUpdateStatementQuery in column order.
        statement.bindStringOrNull(1, model.curUserId);
        statement.bindStringOrNull(2, model.getId());
        statement.bindStringOrNull(3, model.getTitle());
        statement.bindStringOrNull(4, model.getAppId());
        statement.bindStringOrNull(5, model.getPageId());
        statement.bindStringOrNull(6, model.getBtnName());
        statement.bindStringOrNull(7, model.getBtnData());
        statement.bindStringOrNull(8, model.getComponentId());
        // Placeholders 9 and 10 feed the WHERE clause, so a model with curUserId "u1" and id "b7"
        // updates only the row whose stored key is ("u1", "b7").
        statement.bindStringOrNull(9, model.curUserId);
        statement.bindStringOrNull(10, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PDABindBtn model) {
        // Binds only the two key columns, matching the two placeholders of
        // getDeleteStatementQuery.
        statement.bindStringOrNull(1, model.curUserId);
        statement.bindStringOrNull(2, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PDABindBtn`(`curUserId`,`id`,`title`,`appId`,`pageId`,`btnName`,`btnData`,`componentId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PDABindBtn` SET `curUserId`=?,`id`=?,`title`=?,`appId`=?,`pageId`=?,`btnName`=?,`btnData`=?,`componentId`=? WHERE `curUserId`=? AND `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PDABindBtn` WHERE `curUserId`=? AND `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite key lets different curUserId values each hold a row with the same id.
    return "CREATE TABLE IF NOT EXISTS `PDABindBtn`(`curUserId` TEXT, `id` TEXT, `title` TEXT, `appId` TEXT, `pageId` TEXT, `btnName` TEXT, `btnData` TEXT, `componentId` TEXT, PRIMARY KEY(`curUserId`, `id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PDABindBtn model) {
        // Columns are read by name, so their order in the cursor does not matter; DBFlow's
        // getStringOrDefault yields null when the column is absent or NULL.
        model.curUserId = cursor.getStringOrDefault("curUserId");
        model.setId(cursor.getStringOrDefault("id"));
        model.setTitle(cursor.getStringOrDefault("title"));
        model.setAppId(cursor.getStringOrDefault("appId"));
        model.setPageId(cursor.getStringOrDefault("pageId"));
        model.setBtnName(cursor.getStringOrDefault("btnName"));
        model.setBtnData(cursor.getStringOrDefault("btnData"));
        model.setComponentId(cursor.getStringOrDefault("componentId"));
  }

  @Override
  public final boolean exists(PDABindBtn model, DatabaseWrapper wrapper) {
    // Counts rows that match this model's (curUserId, id) key and reports whether any matched.
    return SQLite.selectCountOf()
    .from(PDABindBtn.class).where(getPrimaryConditionClause(model)).hasData(wrapper);}

  @Override
  public final OperatorGroup getPrimaryConditionClause(PDABindBtn model) {
    OperatorGroup clause = OperatorGroup.clause();
        // Both key parts are ANDed, so a match needs curUserId and id to be equal together.
        clause.and(curUserId.eq(model.curUserId));
        clause.and(id.eq(model.getId()));
    return clause;
  }
}
