/*
 * Maps MsgEntity objects to the `MsgEntity` table for DBFlow. It declares the four column
 * properties, writes model fields into ContentValues and into the insert, update and delete
 * statements, and reads rows back from a cursor. The model's fileEntity is stored only as its
 * `_id` in the `files` column. saveForeignKeys saves that file row first, and loadFromCursor runs
 * a second query to rebuild it. The `id` column is the primary key, and the update WHERE clause,
 * the delete and exists all match on it.
 */
package com.lorbedor.data.model.local.chat;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class MsgEntity_Table extends ModelAdapter<MsgEntity> {

  public static final Property<String> id = new Property<>(MsgEntity.class, "id");

  public static final Property<String> con = new Property<>(MsgEntity.class, "con");

  public static final Property<String> files = new Property<>(MsgEntity.class, "files");

  public static final Property<Integer> source = new Property<>(MsgEntity.class, "source");

  /**
   * The order here matches the column order in the insert and update queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,con,files,source};

  public MsgEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MsgEntity> getModelClass() {
    return MsgEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`MsgEntity`";
  }

  @Override
  public final MsgEntity newInstance() {
    return new MsgEntity();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets both "id" and "`id`" match, and any name outside the four columns throws.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`":  {
        return id;
      }
      case "`con`":  {
        return con;
      }
      case "`files`":  {
        return files;
      }
      case "`source`":  {
        return source;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void saveForeignKeys(MsgEntity model, DatabaseWrapper wrapper) {
    // The file row is saved before the message row, so `files` points at an `_id` that was
    // written. A null fileEntity skips this.
    if (model.fileEntity != null) {
      model.fileEntity.save(wrapper);
    }

  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MsgEntity model) {
    values.put("`id`", model.id);
    values.put("`con`", model.con);
    if (model.fileEntity != null) {
      // Only the file's `_id` is stored here; its other fields live in its own table.
      values.put("`files`", model.fileEntity._id);
    } else {
      values.putNull("`files`");
    }

    values.put("`source`", model.source);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MsgEntity model,
      int start) {
    // Positions are offset by start. With start 0, id goes to 1, con to 2, files to 3 and source
    // to 4, in the column order of getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.con);
    if (model.fileEntity != null) {
      statement.bindStringOrNull(3 + start, model.fileEntity._id);
    } else {
      statement.bindNull(3 + start);
    }

    statement.bindLong(4 + start, model.source);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MsgEntity model) {
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.con);
    if (model.fileEntity != null) {
      statement.bindStringOrNull(3, model.fileEntity._id);
    } else {
      statement.bindNull(3);
    }

    statement.bindLong(4, model.source);
    // Position 5 fills `WHERE id=?` with the same value as position 1, so the update targets the
    // row whose key equals the model's current id.
    statement.bindStringOrNull(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MsgEntity model) {
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MsgEntity`(`id`,`con`,`files`,`source`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MsgEntity` SET `id`=?,`con`=?,`files`=?,`source`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MsgEntity` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // `files` is a foreign key to the file table's `_id`, with no cascading on update or delete.
    return "CREATE TABLE IF NOT EXISTS `MsgEntity`(`id` TEXT, `con` TEXT, `files` TEXT, `source` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`files`) REFERENCES " + FlowManager.getTableName(MsgFileEntity.class) + "(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MsgEntity model) {
    // getStringOrDefault returns the default when the column is absent or null, rather than
    // failing.
    model.id = cursor.getStringOrDefault("id");
    model.con = cursor.getStringOrDefault("con");
    // getColumnIndex gives -1 when the query did not select `files`. That case and a null value
    // both leave fileEntity null.
    int index_FileEntity
     = cursor.getColumnIndex("files");
    if (index_FileEntity
     != -1 && !cursor.isNull(index_FileEntity
    )) {
      // Each loaded message costs one more select, and querySingle yields null when no file row
      // has that `_id`.
      model.fileEntity = SQLite.select()
      .from(MsgFileEntity.class)
      .where(MsgFileEntity_Table._id.eq(cursor.getString(index_FileEntity
    )))
      .querySingle();
    } else {
      model.fileEntity = null;
    }
    model.source = cursor.getIntOrDefault("source");
  }

  @Override
  public final boolean exists(MsgEntity model, DatabaseWrapper wrapper) {
    // Counts rows that match the primary key clause, which is only the model's id.
    return SQLite.selectCountOf()
    .from(MsgEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MsgEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
