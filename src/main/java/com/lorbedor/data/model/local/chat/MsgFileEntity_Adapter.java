/*
 * Maps MsgFileEntity objects to and from rows of one fifteen-column SQLite table for DBFlow.
 * Writes take one of two paths: a ContentValues map keyed by quoted column name, or positional
 * binding into the prepared INSERT string. Both paths must list the same fifteen columns with the
 * same null and boolean handling. Reads go the other way in loadFromCursor, which looks each
 * column up by name. The only state is one ThumbUrlsConverter instance, which the write and read
 * paths share for the thumb and thumbs columns, and row identity for exists comes from
 * getPrimaryConditionClause.
 */
package com.lorbedor.data.model.local.chat;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class MsgFileEntity_Adapter extends ModelAdapter<MsgFileEntity> {
  /**
   * Converts thumb and thumbs to and from the JSON text stored in their columns.
   */
  private final ThumbUrlsConverter typeConverterThumbUrlsConverter = new ThumbUrlsConverter();

  /**
   * The holder argument is accepted but not stored, so the adapter keeps no reference to it.
   */
  public MsgFileEntity_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<MsgFileEntity> getModelClass() {
    return MsgFileEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`MsgFileEntity`";
  }

  /**
   * Fills a map keyed by backquoted column names. A nullable reference becomes an explicit SQL
   * NULL rather than being left out, so an update through this map also clears a column whose
   * field is null. The fields ft, size and len are put as they are, with no null branch, so this
   * path never writes NULL for them.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, MsgFileEntity model) {
    if (model._id != null) {
      values.put("`_id`", model._id);
    } else {
      values.putNull("`_id`");
    }
    // Booleans are stored as 1 or 0 in INTEGER columns, and loadFromCursor reads them back as true
    // only when the stored value is exactly 1.
    values.put("`isEmotion`", model.isEmotion ? 1 : 0);
    if (model.aid != null) {
      values.put("`aid`", model.aid);
    } else {
      values.putNull("`aid`");
    }
    if (model.hash != null) {
      values.put("`hash`", model.hash);
    } else {
      values.putNull("`hash`");
    }
    if (model.name != null) {
      values.put("`name`", model.name);
    } else {
      values.putNull("`name`");
    }
    if (model.id != null) {
      values.put("`id`", model.id);
    } else {
      values.putNull("`id`");
    }
    values.put("`ft`", model.ft);
    if (model.url != null) {
      values.put("`url`", model.url);
    } else {
      values.putNull("`url`");
    }
    if (model.key != null) {
      values.put("`key`", model.key);
    } else {
      values.putNull("`key`");
    }
    values.put("`size`", model.size);
    values.put("`len`", model.len);
    values.put("`read`", model.read ? 1 : 0);
    // The converter runs only for a non-null value, so it is never handed null here; a null thumb
    // is stored as SQL NULL, not as converted text.
    if (model.thumb != null) {
      values.put("`thumb`", typeConverterThumbUrlsConverter.getDBValue(model.thumb));
    } else {
      values.putNull("`thumb`");
    }
    if (model.thumbs != null) {
      values.put("`thumbs`", typeConverterThumbUrlsConverter.getDBValue(model.thumbs));
    } else {
      values.putNull("`thumbs`");
    }
    values.put("`isOriginFile`", model.isOriginFile ? 1 : 0);
  }

  /**
   * Updates reuse the insert mapping, so an update rewrites all fifteen columns, `_id` included.
   */
  @Override
  public final void bindToContentValues(ContentValues values, MsgFileEntity model) {
    bindToInsertValues(values, model);
  }

  /**
   * Statement parameters are 1-based, so the column at position n binds at start + n. With start
   * 0, `_id` binds at 1 and `isOriginFile` at 15. Adding a column means changing both query
   * strings and this numbering together.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MsgFileEntity model, int start) {
    if (model._id != null) {
      statement.bindString(start + 1, model._id);
    } else {
      statement.bindNull(start + 1);
    }
    // true binds as 1L and false as 0L, matching the 1 or 0 written by bindToInsertValues, so both
    // write paths store identical values for every boolean column.
    statement.bindLong(start + 2, model.isEmotion ? 1L : 0L);
    if (model.aid != null) {
      statement.bindString(start + 3, model.aid);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.hash != null) {
      statement.bindString(start + 4, model.hash);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.name != null) {
      statement.bindString(start + 5, model.name);
    } else {
      statement.bindNull(start + 5);
    }
    if (model.id != null) {
      statement.bindString(start + 6, model.id);
    } else {
      statement.bindNull(start + 6);
    }
    statement.bindLong(start + 7, model.ft);
    if (model.url != null) {
      statement.bindString(start + 8, model.url);
    } else {
      statement.bindNull(start + 8);
    }
    if (model.key != null) {
      statement.bindString(start + 9, model.key);
    } else {
      statement.bindNull(start + 9);
    }
    statement.bindLong(start + 10, model.size);
    statement.bindLong(start + 11, model.len);
    statement.bindLong(start + 12, model.read ? 1L : 0L);
    if (model.thumb != null) {
      statement.bindString(start + 13, typeConverterThumbUrlsConverter.getDBValue(model.thumb));
    } else {
      statement.bindNull(start + 13);
    }
    if (model.thumbs != null) {
      statement.bindString(start + 14, typeConverterThumbUrlsConverter.getDBValue(model.thumbs));
    } else {
      statement.bindNull(start + 14);
    }
    statement.bindLong(start + 15, model.isOriginFile ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MsgFileEntity model) {
    // Binds from offset 0, so these positions match the fifteen placeholders exactly.
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * The column list and placeholder order here must stay in step with bindToInsertStatement, since
   * the nth column name receives the value bound at position n. getCompiledStatementQuery returns
   * the same text, so a change to one string must be copied to the other.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MsgFileEntity`(`_id`,`isEmotion`,`aid`,`hash`,`name`,`id`,`ft`,`url`,`key`,`size`,`len`,`read`,`thumb`,`thumbs`,`isOriginFile`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MsgFileEntity`(`_id`,`isEmotion`,`aid`,`hash`,`name`,`id`,`ft`,`url`,`key`,`size`,`len`,`read`,`thumb`,`thumbs`,`isOriginFile`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * `_id` is a TEXT primary key, not an INTEGER one, so SQLite does not generate values for it;
   * whatever `_id` the model carries is what identifies the row. IF NOT EXISTS turns a second call
   * into a no-op and never alters a table that already exists.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `MsgFileEntity`(`_id` TEXT,`isEmotion` INTEGER,`aid` TEXT,`hash` TEXT,`name` TEXT,`id` TEXT,`ft` INTEGER,`url` TEXT,`key` TEXT,`size` INTEGER,`len` INTEGER,`read` INTEGER,`thumb` TEXT,`thumbs` TEXT,`isOriginFile` INTEGER, PRIMARY KEY(`_id`));";
  }

  /**
   * Reads each column by name, so column order in the cursor does not matter and a cursor holding
   * only some columns still loads. A column that is missing (index -1) or NULL resets its field to
   * null, false or 0 instead of leaving the old value, so reusing one model object across rows
   * carries nothing over from the previous row.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, MsgFileEntity model) {
    int index_id = cursor.getColumnIndex("_id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model._id = cursor.getString(index_id);
    } else {
      model._id = null;
    }
    int indexisEmotion = cursor.getColumnIndex("isEmotion");
    if (indexisEmotion != -1 && !cursor.isNull(indexisEmotion)) {
      // Only a stored 1 yields true; a stored 2, for example, loads as false.
      model.isEmotion = cursor.getInt(indexisEmotion) == 1;
    } else {
      model.isEmotion = false;
    }
    int indexaid = cursor.getColumnIndex("aid");
    if (indexaid != -1 && !cursor.isNull(indexaid)) {
      model.aid = cursor.getString(indexaid);
    } else {
      model.aid = null;
    }
    int indexhash = cursor.getColumnIndex("hash");
    if (indexhash != -1 && !cursor.isNull(indexhash)) {
      model.hash = cursor.getString(indexhash);
    } else {
      model.hash = null;
    }
    int indexname = cursor.getColumnIndex("name");
    if (indexname != -1 && !cursor.isNull(indexname)) {
      model.name = cursor.getString(indexname);
    } else {
      model.name = null;
    }
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getString(indexid);
    } else {
      model.id = null;
    }
    // ft and len are read through getInt, while size is read through getLong.
    int indexft = cursor.getColumnIndex("ft");
    if (indexft != -1 && !cursor.isNull(indexft)) {
      model.ft = cursor.getInt(indexft);
    } else {
      model.ft = 0;
    }
    int indexurl = cursor.getColumnIndex("url");
    if (indexurl != -1 && !cursor.isNull(indexurl)) {
      model.url = cursor.getString(indexurl);
    } else {
      model.url = null;
    }
    int indexkey = cursor.getColumnIndex("key");
    if (indexkey != -1 && !cursor.isNull(indexkey)) {
      model.key = cursor.getString(indexkey);
    } else {
      model.key = null;
    }
    int indexsize = cursor.getColumnIndex("size");
    if (indexsize != -1 && !cursor.isNull(indexsize)) {
      model.size = cursor.getLong(indexsize);
    } else {
      model.size = 0L;
    }
    int indexlen = cursor.getColumnIndex("len");
    if (indexlen != -1 && !cursor.isNull(indexlen)) {
      model.len = cursor.getInt(indexlen);
    } else {
      model.len = 0;
    }
    int indexread = cursor.getColumnIndex("read");
    if (indexread != -1 && !cursor.isNull(indexread)) {
      model.read = cursor.getInt(indexread) == 1;
    } else {
      model.read = false;
    }
    int indexthumb = cursor.getColumnIndex("thumb");
    if (indexthumb != -1 && !cursor.isNull(indexthumb)) {
      // The stored text goes back through the same converter instance used on write, and only when
      // the column is non-NULL.
      model.thumb = typeConverterThumbUrlsConverter.getModelValue(cursor.getString(indexthumb));
    } else {
      model.thumb = null;
    }
    int indexthumbs = cursor.getColumnIndex("thumbs");
    if (indexthumbs != -1 && !cursor.isNull(indexthumbs)) {
      model.thumbs = typeConverterThumbUrlsConverter.getModelValue(cursor.getString(indexthumbs));
    } else {
      model.thumbs = null;
    }
    int indexisOriginFile = cursor.getColumnIndex("isOriginFile");
    if (indexisOriginFile != -1 && !cursor.isNull(indexisOriginFile)) {
      model.isOriginFile = cursor.getInt(indexisOriginFile) == 1;
    } else {
      model.isOriginFile = false;
    }
  }

  /**
   * Runs a count query filtered by the `_id` clause and reports true for any count above zero, so
   * each call costs one database round trip.
   */
  @Override
  public final boolean exists(MsgFileEntity model) {
    return new Select(Method.count())
    .from(MsgFileEntity.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  /**
   * Identity rests on `_id` alone. The other fourteen columns play no part in matching.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(MsgFileEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(MsgFileEntity_Table._id.eq(model._id));
    return clause;
  }

  /**
   * Returns a fresh, empty entity with no fields set by the adapter.
   */
  @Override
  public final MsgFileEntity newInstance() {
    return new MsgFileEntity();
  }

  /**
   * Looks a column property up by field name through MsgFileEntity_Table and adds no logic of its
   * own.
   */
  @Override
  public final BaseProperty getProperty(String fieldName) {
    return MsgFileEntity_Table.getProperty(fieldName);
  }
}
