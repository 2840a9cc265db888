/*
 * Maps MdBlueToothDevice objects to the SQLite table `MdBlueToothDevice` through DBFlow, with six
 * columns: name, address, printerType, dpi, width and height. address is the primary key, so
 * update, delete, exists and getPrimaryConditionClause find a row by address only. The model's
 * connected flag and BluetoothDevice reference have no columns and are neither written nor loaded
 * here. Each bind method fills placeholders in the same column order as the matching SQL string
 * below.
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

public final class MdBlueToothDevice_Table extends ModelAdapter<MdBlueToothDevice> {
  /**
   * Typed column handles for building queries on this table.
   */
  public static final Property<String> name = new Property<String>(MdBlueToothDevice.class, "name");

  public static final Property<String> address = new Property<String>(MdBlueToothDevice.class, "address");

  public static final Property<Integer> printerType = new Property<Integer>(MdBlueToothDevice.class, "printerType");

  public static final Property<Integer> dpi = new Property<Integer>(MdBlueToothDevice.class, "dpi");

  public static final Property<Integer> width = new Property<Integer>(MdBlueToothDevice.class, "width");

  public static final Property<Integer> height = new Property<Integer>(MdBlueToothDevice.class, "height");

  /**
   * Lists the columns in the same order as the INSERT and CREATE strings.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name, address, printerType, dpi, width, height};

  public MdBlueToothDevice_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MdBlueToothDevice> getModelClass() {
    return MdBlueToothDevice.class;
  }

  @Override
  public final String getTableName() {
    return "`MdBlueToothDevice`";
  }

  @Override
  public final MdBlueToothDevice newInstance() {
    return new MdBlueToothDevice();
  }

  @Override
  public final Property getProperty(String columnName) {
    // A bare or backticked name resolves to the same case, and an unknown name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`name`": {
        return name;
      }
      case "`address`": {
        return address;
      }
      case "`printerType`": {
        return printerType;
      }
      case "`dpi`": {
        return dpi;
      }
      case "`width`": {
        return width;
      }
      case "`height`": {
        return height;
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
  public final void bindToInsertValues(ContentValues values, MdBlueToothDevice model) {
    // Strings go in as they are, null included; the int fields are stored as their current values,
    // such as -1 for an unset printerType.
    values.put("`name`", model.name);

    values.put("`address`", model.address);

    values.put("`printerType`", model.printerType);

    values.put("`dpi`", model.dpi);

    values.put("`width`", model.width);

    values.put("`height`", model.height);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MdBlueToothDevice model,
      int start) {
    // Positions 1 to 6 follow the INSERT column list, shifted by start; with start 0, address
    // binds at 2 and height at 6.
    statement.bindStringOrNull(1 + start, model.name);

    statement.bindStringOrNull(2 + start, model.address);

    statement.bindLong(3 + start, model.printerType);

    statement.bindLong(4 + start, model.dpi);

    statement.bindLong(5 + start, model.width);

    statement.bindLong(6 + start, model.height);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MdBlueToothDevice model) {
    // Indexes 1 to 6 fill the SET list of getUpdateStatementQuery.
    statement.bindStringOrNull(1, model.name);

    statement.bindStringOrNull(2, model.address);

    statement.bindLong(3, model.printerType);

    statement.bindLong(4, model.dpi);

    statement.bindLong(5, model.width);

    statement.bindLong(6, model.height);

    // Index 7 binds WHERE `address`=?, which picks the row to update. address is also in the SET
    // list, so the key is rewritten with the same value.
    statement.bindStringOrNull(7, model.address);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MdBlueToothDevice model) {
    // A row is deleted by its address alone, whatever its other columns hold.
    statement.bindStringOrNull(1, model.address);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MdBlueToothDevice`(`name`,`address`,`printerType`,`dpi`,`width`,`height`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MdBlueToothDevice` SET `name`=?,`address`=?,`printerType`=?,`dpi`=?,`width`=?,`height`=? WHERE `address`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MdBlueToothDevice` WHERE `address`=?";
  }

  @Override
  public final String getCreationQuery() {
    // address is the primary key, so no two rows can share an address, while names may repeat.
    return "CREATE TABLE IF NOT EXISTS `MdBlueToothDevice`(`name` TEXT, `address` TEXT, `printerType` INTEGER, `dpi` INTEGER, `width` INTEGER, `height` INTEGER, PRIMARY KEY(`address`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MdBlueToothDevice model) {
    // Each column falls back to the cursor's default when missing or NULL. connected and
    // boothDevice are not touched, so they keep whatever the passed-in model already holds.
    model.name = cursor.getStringOrDefault("name");

    model.address = cursor.getStringOrDefault("address");

    // The assignment is unconditional, so a value read from the row replaces initial values such
    // as -1 or 203.
    model.printerType = cursor.getIntOrDefault("printerType");

    model.dpi = cursor.getIntOrDefault("dpi");

    model.width = cursor.getIntOrDefault("width");

    model.height = cursor.getIntOrDefault("height");
  }

  @Override
  public final boolean exists(MdBlueToothDevice model, DatabaseWrapper wrapper) {
    // Counts rows with the model's address, through the primary condition clause, to tell whether
    // it is already stored.
    return SQLite.selectCountOf()
    .from(MdBlueToothDevice.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MdBlueToothDevice model) {
    // Only address = model.address is added, because address is the only key column.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(address.eq(model.address));
    return clause;
  }
}
