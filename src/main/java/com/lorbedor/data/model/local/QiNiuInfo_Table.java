/*
 * Maps QiNiuInfo objects to the QiNiuInfo SQLite table for DBFlow. The static properties name the
 * seven columns for building queries. The bind methods fill the insert, update and delete
 * statements whose SQL this class also returns, so each statement's placeholder order must match
 * its bind order. loadFromCursor does the reverse. The Date converter, fetched from the database
 * holder in the constructor, turns mDate into a long and back.
 */
package com.lorbedor.data.model.local;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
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

import java.util.Date;

/**
 * DBFlow adapter of the `QiNiuInfo` table: cached upload tokens; mDate is stored as a number through the database's Date converter.
 */
public final class QiNiuInfo_Table extends ModelAdapter<QiNiuInfo> {

  /**
   * This column comes from the inherited BaseDbModel field, not from a field declared in QiNiuInfo
   * itself.
   */
  public static final Property<String> curUserId = new Property<String>(QiNiuInfo.class, "curUserId");

  public static final Property<Integer> type = new Property<Integer>(QiNiuInfo.class, "type");

  public static final Property<Integer> serverType = new Property<Integer>(QiNiuInfo.class, "serverType");

  public static final Property<String> key = new Property<String>(QiNiuInfo.class, "key");

  public static final Property<String> token = new Property<String>(QiNiuInfo.class, "token");

  public static final Property<String> server = new Property<String>(QiNiuInfo.class, "server");

  /**
   * The converter is looked up lazily through the registered adapter for the model class, because
   * this static field is built before any adapter instance holds one.
   */
  public static final TypeConvertedProperty<Long, Date> mDate = new TypeConvertedProperty<Long, Date>(QiNiuInfo.class, "mDate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((QiNiuInfo_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });

  /**
   * Lists the columns in the same order as the CREATE and INSERT statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId,type,serverType,key,token,server,mDate};

  private final DateConverter global_typeConverterDateConverter;

  public QiNiuInfo_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Takes the Date converter registered with the database holder; every bind and load method
    // uses this one instance.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<QiNiuInfo> getModelClass() {
    return QiNiuInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`QiNiuInfo`";
  }

  @Override
  public final QiNiuInfo newInstance() {
    return new QiNiuInfo();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Adds backticks when they are missing, so "type" and "`type`" both match the cases below. An
    // unknown column throws instead of returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`curUserId`": {
        return curUserId;
      }
      case "`type`": {
        return type;
      }
      case "`serverType`": {
        return serverType;
      }
      case "`key`": {
        return key;
      }
      case "`token`": {
        return token;
      }
      case "`server`": {
        return server;
      }
      case "`mDate`": {
        return mDate;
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
  public final void bindToInsertValues(ContentValues values, QiNiuInfo model) {
    values.put("`curUserId`", model.curUserId);
    values.put("`type`", model.type);
    values.put("`serverType`", model.serverType);
    values.put("`key`", model.key);
    values.put("`token`", model.token);
    values.put("`server`", model.server);
    // A null date is stored as SQL NULL rather than being passed to the converter.
    values.put("`mDate`", model.mDate != null ? global_typeConverterDateConverter.getDBValue(model.mDate) : null);
  }

  /**
   * start shifts all seven placeholders. With start 0, curUserId binds to 1 and mDate to 7,
   * following the column list of getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, QiNiuInfo model, int start) {
    statement.bindStringOrNull(1 + start, model.curUserId);
    statement.bindLong(2 + start, model.type);
    statement.bindLong(3 + start, model.serverType);
    statement.bindStringOrNull(4 + start, model.key);
    statement.bindStringOrNull(5 + start, model.token);
    statement.bindStringOrNull(6 + start, model.server);
    if (model.mDate != null) {
      statement.bindLong(7 + start, global_typeConverterDateConverter.getDBValue(model.mDate));
    } else {
      statement.bindNull(7 + start);
    }
  }

  /**
   * Positions 1 to 7 fill the SET list and 8 to 10 the WHERE key of getUpdateStatementQuery. The
   * row is therefore found by the model's current curUserId, type and serverType.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, QiNiuInfo model) {
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindLong(2, model.type);
    statement.bindLong(3, model.serverType);
    statement.bindStringOrNull(4, model.key);
    statement.bindStringOrNull(5, model.token);
    statement.bindStringOrNull(6, model.server);
    if (model.mDate != null) {
      statement.bindLong(7, global_typeConverterDateConverter.getDBValue(model.mDate));
    } else {
      statement.bindNull(7);
    }
    statement.bindStringOrNull(8, model.curUserId);
    statement.bindLong(9, model.type);
    statement.bindLong(10, model.serverType);
  }

  /**
   * Binds the three key columns in the order of the WHERE clause in getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, QiNiuInfo model) {
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindLong(2, model.type);
    statement.bindLong(3, model.serverType);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `QiNiuInfo`(`curUserId`,`type`,`serverType`,`key`,`token`,`server`,`mDate`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `QiNiuInfo` SET `curUserId`=?,`type`=?,`serverType`=?,`key`=?,`token`=?,`server`=?,`mDate`=? WHERE `curUserId`=? AND `type`=? AND `serverType`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `QiNiuInfo` WHERE `curUserId`=? AND `type`=? AND `serverType`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key keeps one token row per user, upload type and server type.
    return "CREATE TABLE IF NOT EXISTS `QiNiuInfo`(`curUserId` TEXT, `type` INTEGER, `serverType` INTEGER, `key` TEXT, `token` TEXT, `server` TEXT, `mDate` INTEGER, PRIMARY KEY(`curUserId`, `type`, `serverType`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, QiNiuInfo model) {
    // The OrDefault getters give null for text and 0 for numbers when a column is absent or NULL,
    // rather than failing.
    model.curUserId = cursor.getStringOrDefault("curUserId");
    model.type = cursor.getIntOrDefault("type");
    model.serverType = cursor.getIntOrDefault("serverType");
    model.key = cursor.getStringOrDefault("key");
    model.token = cursor.getStringOrDefault("token");
    model.server = cursor.getStringOrDefault("server");
    // getColumnIndex gives -1 when the cursor lacks the column. That case and a NULL value both
    // send null through the converter instead of reading a long.
    int index_mDate = cursor.getColumnIndex("mDate");
    if (index_mDate != -1 && !cursor.isNull(index_mDate)) {
      model.mDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_mDate));
    } else {
      model.mDate = global_typeConverterDateConverter.getModelValue(null);
    }
  }

  /**
   * A row exists when a count query filtered by the three key columns finds any data.
   */
  @Override
  public final boolean exists(QiNiuInfo model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(QiNiuInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds the key condition used by exists, joining the three column comparisons with AND.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(QiNiuInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(curUserId.eq(model.curUserId));
    clause.and(type.eq(model.type));
    clause.and(serverType.eq(model.serverType));
    return clause;
  }
}
