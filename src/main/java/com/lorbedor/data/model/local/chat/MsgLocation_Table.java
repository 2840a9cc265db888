/*
 * Maps MsgLocation objects to and from a SQLite table through a DBFlow ModelAdapter. Every one of
 * its six columns is TEXT, including lat and lng, so coordinates are stored and read as strings.
 * The text `id` column is the primary key that update, delete and exists match on. The column
 * order in ALL_COLUMN_PROPERTIES, the SQL strings and the bind positions is the same throughout.
 */
package com.lorbedor.data.model.local.chat;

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

public final class MsgLocation_Table extends ModelAdapter<MsgLocation> {
  public static final Property<String> id = new Property<String>(MsgLocation.class, "id");

  public static final Property<String> title = new Property<String>(MsgLocation.class, "title");

  public static final Property<String> address = new Property<String>(MsgLocation.class, "address");

  public static final Property<String> map = new Property<String>(MsgLocation.class, "map");

  public static final Property<String> lat = new Property<String>(MsgLocation.class, "lat");

  public static final Property<String> lng = new Property<String>(MsgLocation.class, "lng");

  /**
   * This order sets the bind positions: id is 1 and lng is 6 in the insert and update binds, so a
   * new column must go in at the same place in the SQL strings too.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,title,address,map,lat,lng};

  public MsgLocation_Table(final DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MsgLocation> getModelClass() {
    return MsgLocation.class;
  }

  @Override
  public final String getTableName() {
    return "`MsgLocation`";
  }

  @Override
  public final MsgLocation newInstance() {
    return new MsgLocation();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Backticks are added when missing, so a bare or quoted column name matches the same case, and
    // an unknown name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`title`": {
        return title;
      }
      case "`address`": {
        return address;
      }
      case "`map`": {
        return map;
      }
      case "`lat`": {
        return lat;
      }
      case "`lng`": {
        return lng;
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
  public final void bindToInsertValues(ContentValues values, MsgLocation model) {
    // A null field stays SQL NULL. Keys are backticked to match the quoted column names.
    values.put("`id`", model.id != null ? model.id : null);
    values.put("`title`", model.title != null ? model.title : null);
    values.put("`address`", model.address != null ? model.address : null);
    values.put("`map`", model.map != null ? model.map : null);
    values.put("`lat`", model.lat != null ? model.lat : null);
    values.put("`lng`", model.lng != null ? model.lng : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MsgLocation model,
      int start) {
    // With start 0 the six values fill parameters 1 to 6 of the INSERT; a larger start moves them
    // past parameters bound earlier.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.title);
    statement.bindStringOrNull(3 + start, model.address);
    statement.bindStringOrNull(4 + start, model.map);
    statement.bindStringOrNull(5 + start, model.lat);
    statement.bindStringOrNull(6 + start, model.lng);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MsgLocation model) {
    // Positions 1 to 6 fill the SET list, and id is rewritten with its own value.
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.title);
    statement.bindStringOrNull(3, model.address);
    statement.bindStringOrNull(4, model.map);
    statement.bindStringOrNull(5, model.lat);
    statement.bindStringOrNull(6, model.lng);
    // Position 7 fills WHERE `id`=?, so the UPDATE targets the row whose key matches the model's
    // id.
    statement.bindStringOrNull(7, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MsgLocation model) {
    // The only parameter of the DELETE is the key, so one row at most is removed.
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MsgLocation`(`id`,`title`,`address`,`map`,`lat`,`lng`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MsgLocation` SET `id`=?,`title`=?,`address`=?,`map`=?,`lat`=?,`lng`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MsgLocation` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // id is the only key column; IF NOT EXISTS keeps this statement from failing when the table
    // already exists.
    return "CREATE TABLE IF NOT EXISTS `MsgLocation`(`id` TEXT, `title` TEXT, `address` TEXT, `map` TEXT, `lat` TEXT, `lng` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MsgLocation model) {
    // Each column is read by name, and a missing or NULL column falls back to the getter's
    // default.
    model.id = cursor.getStringOrDefault("id");
    model.title = cursor.getStringOrDefault("title");
    model.address = cursor.getStringOrDefault("address");
    model.map = cursor.getStringOrDefault("map");
    model.lat = cursor.getStringOrDefault("lat");
    model.lng = cursor.getStringOrDefault("lng");
  }

  @Override
  public final boolean exists(MsgLocation model, DatabaseWrapper wrapper) {
    // Runs a count query limited by the id clause and returns whether it found any row.
    return SQLite.selectCountOf()
    .from(MsgLocation.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MsgLocation model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key condition is a single equality on id, used by exists and by key-based lookups.
    clause.and(id.eq(model.id));
    return clause;
  }
}
