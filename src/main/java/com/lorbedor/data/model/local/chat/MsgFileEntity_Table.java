/*
 * Maps MsgFileEntity objects to and from a SQLite table through a DBFlow ModelAdapter. Static
 * Property fields name each column for query building, and the SQL strings and bind methods write
 * the same 21 columns in one fixed order, keyed by the text `_id`. Booleans are stored as 0/1
 * integers. The two ThumbUrls fields pass through one ThumbUrlsConverter held by the adapter
 * instance, which the static thumb properties reach through FlowManager. Rows are read back with
 * loadFromCursor, and update, delete and exists all match on `_id` alone.
 */
package com.lorbedor.data.model.local.chat;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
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

public final class MsgFileEntity_Table extends ModelAdapter<MsgFileEntity> {
  /**
   * Each static column property pairs the model class with a column name so query builders can
   * refer to the column; they hold no per-row state and are shared by every query.
   */
  public static final Property<String> _id = new Property<String>(MsgFileEntity.class, "_id");

  public static final Property<Boolean> isEmotion = new Property<Boolean>(MsgFileEntity.class, "isEmotion");

  public static final Property<String> aid = new Property<String>(MsgFileEntity.class, "aid");

  public static final Property<String> hash = new Property<String>(MsgFileEntity.class, "hash");

  public static final Property<String> name = new Property<String>(MsgFileEntity.class, "name");

  public static final Property<String> id = new Property<String>(MsgFileEntity.class, "id");

  public static final Property<Integer> ft = new Property<Integer>(MsgFileEntity.class, "ft");

  public static final Property<String> url = new Property<String>(MsgFileEntity.class, "url");

  public static final Property<String> key = new Property<String>(MsgFileEntity.class, "key");

  public static final Property<Long> size = new Property<Long>(MsgFileEntity.class, "size");

  public static final Property<Integer> len = new Property<Integer>(MsgFileEntity.class, "len");

  public static final Property<Boolean> read = new Property<Boolean>(MsgFileEntity.class, "read");

  /**
   * The property is static but the converter lives on the adapter instance, so the getter looks up
   * the registered MsgFileEntity_Table through FlowManager and hands back that instance's
   * converter. This only works once FlowManager has an adapter for the model class.
   */
  public static final TypeConvertedProperty<String, ThumbUrls> thumb = new TypeConvertedProperty<String, ThumbUrls>(MsgFileEntity.class, "thumb", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          MsgFileEntity_Table adapter = (MsgFileEntity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterThumbUrlsConverter;
        }
      });

  /**
   * Uses the same converter instance as thumb, so both columns are always encoded and decoded the
   * same way.
   */
  public static final TypeConvertedProperty<String, ThumbUrls> thumbs = new TypeConvertedProperty<String, ThumbUrls>(MsgFileEntity.class, "thumbs", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          MsgFileEntity_Table adapter = (MsgFileEntity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterThumbUrlsConverter;
        }
      });

  public static final Property<Boolean> isOriginFile = new Property<Boolean>(MsgFileEntity.class, "isOriginFile");

  public static final Property<Integer> videoWidth = new Property<Integer>(MsgFileEntity.class, "videoWidth");

  public static final Property<Integer> videoHeight = new Property<Integer>(MsgFileEntity.class, "videoHeight");

  public static final Property<String> videoDuration = new Property<String>(MsgFileEntity.class, "videoDuration");

  public static final Property<String> video_pic = new Property<String>(MsgFileEntity.class, "video_pic");

  public static final Property<Double> percent = new Property<Double>(MsgFileEntity.class, "percent");

  public static final Property<String> preview_url = new Property<String>(MsgFileEntity.class, "preview_url");

  /**
   * The order here matches the column lists in the INSERT, UPDATE and CREATE statements and the
   * 1-based positions in the bind methods; a column added in one place must be added at the same
   * position in all of them.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id,isEmotion,aid,hash,name,id,ft,url,key,size,len,read,thumb,thumbs,isOriginFile,videoWidth,videoHeight,videoDuration,video_pic,percent,preview_url};

  /**
   * Only one converter is created per adapter. It turns a ThumbUrls into the String kept in the
   * TEXT columns thumb and thumbs, and turns it back on load.
   */
  private final ThumbUrlsConverter typeConverterThumbUrlsConverter = new ThumbUrlsConverter();

  public MsgFileEntity_Table(final DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MsgFileEntity> getModelClass() {
    return MsgFileEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`MsgFileEntity`";
  }

  @Override
  public final MsgFileEntity newInstance() {
    return new MsgFileEntity();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass a name either bare or backticked, so "isEmotion" and
    // "`isEmotion`" both reach the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`_id`": {
        return _id;
      }
      case "`isEmotion`": {
        return isEmotion;
      }
      case "`aid`": {
        return aid;
      }
      case "`hash`": {
        return hash;
      }
      case "`name`": {
        return name;
      }
      case "`id`": {
        return id;
      }
      case "`ft`": {
        return ft;
      }
      case "`url`": {
        return url;
      }
      case "`key`": {
        return key;
      }
      case "`size`": {
        return size;
      }
      case "`len`": {
        return len;
      }
      case "`read`": {
        return read;
      }
      case "`thumb`": {
        return thumb;
      }
      case "`thumbs`": {
        return thumbs;
      }
      case "`isOriginFile`": {
        return isOriginFile;
      }
      case "`videoWidth`": {
        return videoWidth;
      }
      case "`videoHeight`": {
        return videoHeight;
      }
      case "`videoDuration`": {
        return videoDuration;
      }
      case "`video_pic`": {
        return video_pic;
      }
      case "`percent`": {
        return percent;
      }
      case "`preview_url`": {
        return preview_url;
      }
      // Any name that matches no column of this table, including one that belongs to another
      // table, ends here instead of returning null.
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
  public final void bindToInsertValues(ContentValues values, MsgFileEntity model) {
    // Keys carry backticks to match the quoted column names. The null checks keep a null field as
    // SQL NULL, and primitive fields such as ft, size and percent are always written.
    values.put("`_id`", model._id != null ? model._id : null);
    // isEmotion, read and isOriginFile are primitive booleans stored as 1 or 0 in INTEGER columns;
    // loadFromCursor turns them back with getBoolean.
    values.put("`isEmotion`", model.isEmotion ? 1 : 0);
    values.put("`aid`", model.aid != null ? model.aid : null);
    values.put("`hash`", model.hash != null ? model.hash : null);
    values.put("`name`", model.name != null ? model.name : null);
    values.put("`id`", model.id != null ? model.id : null);
    values.put("`ft`", model.ft);
    values.put("`url`", model.url != null ? model.url : null);
    values.put("`key`", model.key != null ? model.key : null);
    values.put("`size`", model.size);
    values.put("`len`", model.len);
    values.put("`read`", model.read ? 1 : 0);
    // A null ThumbUrls becomes NULL without calling the converter; a non-null one is stored as
    // whatever String getDBValue returns.
    values.put("`thumb`", model.thumb != null ? typeConverterThumbUrlsConverter.getDBValue(model.thumb) : null);
    values.put("`thumbs`", model.thumbs != null ? typeConverterThumbUrlsConverter.getDBValue(model.thumbs) : null);
    values.put("`isOriginFile`", model.isOriginFile ? 1 : 0);
    values.put("`videoWidth`", model.videoWidth);
    values.put("`videoHeight`", model.videoHeight);
    values.put("`videoDuration`", model.videoDuration != null ? model.videoDuration : null);
    values.put("`video_pic`", model.video_pic != null ? model.video_pic : null);
    values.put("`percent`", model.percent);
    values.put("`preview_url`", model.preview_url != null ? model.preview_url : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MsgFileEntity model, int start) {
    // start shifts every position so these values can follow earlier parameters in the same
    // statement. With start 0, _id binds to parameter 1 and preview_url to 21, the same positions
    // as in getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model._id);
    statement.bindLong(2 + start, model.isEmotion ? 1L : 0L);
    statement.bindStringOrNull(3 + start, model.aid);
    statement.bindStringOrNull(4 + start, model.hash);
    statement.bindStringOrNull(5 + start, model.name);
    statement.bindStringOrNull(6 + start, model.id);
    // The int fields ft, len, videoWidth and videoHeight are widened to long for bindLong; size is
    // already a long.
    statement.bindLong(7 + start, model.ft);
    statement.bindStringOrNull(8 + start, model.url);
    statement.bindStringOrNull(9 + start, model.key);
    statement.bindLong(10 + start, model.size);
    statement.bindLong(11 + start, model.len);
    statement.bindLong(12 + start, model.read ? 1L : 0L);
    statement.bindStringOrNull(13 + start, model.thumb != null ? typeConverterThumbUrlsConverter.getDBValue(model.thumb) : null);
    statement.bindStringOrNull(14 + start, model.thumbs != null ? typeConverterThumbUrlsConverter.getDBValue(model.thumbs) : null);
    statement.bindLong(15 + start, model.isOriginFile ? 1L : 0L);
    statement.bindLong(16 + start, model.videoWidth);
    statement.bindLong(17 + start, model.videoHeight);
    statement.bindStringOrNull(18 + start, model.videoDuration);
    statement.bindStringOrNull(19 + start, model.video_pic);
    statement.bindDouble(20 + start, model.percent);
    statement.bindStringOrNull(21 + start, model.preview_url);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MsgFileEntity model) {
    // Positions 1 to 21 fill the SET list of getUpdateStatementQuery in column order, so the key
    // column `_id` is also rewritten with its current value.
    statement.bindStringOrNull(1, model._id);
    statement.bindLong(2, model.isEmotion ? 1L : 0L);
    statement.bindStringOrNull(3, model.aid);
    statement.bindStringOrNull(4, model.hash);
    statement.bindStringOrNull(5, model.name);
    statement.bindStringOrNull(6, model.id);
    statement.bindLong(7, model.ft);
    statement.bindStringOrNull(8, model.url);
    statement.bindStringOrNull(9, model.key);
    statement.bindLong(10, model.size);
    statement.bindLong(11, model.len);
    statement.bindLong(12, model.read ? 1L : 0L);
    statement.bindStringOrNull(13, model.thumb != null ? typeConverterThumbUrlsConverter.getDBValue(model.thumb) : null);
    statement.bindStringOrNull(14, model.thumbs != null ? typeConverterThumbUrlsConverter.getDBValue(model.thumbs) : null);
    statement.bindLong(15, model.isOriginFile ? 1L : 0L);
    statement.bindLong(16, model.videoWidth);
    statement.bindLong(17, model.videoHeight);
    statement.bindStringOrNull(18, model.videoDuration);
    statement.bindStringOrNull(19, model.video_pic);
    statement.bindDouble(20, model.percent);
    statement.bindStringOrNull(21, model.preview_url);
    // Parameter 22 is the WHERE `_id`=? slot, so the UPDATE finds the row by the same _id that was
    // bound to position 1.
    statement.bindStringOrNull(22, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MsgFileEntity model) {
    // The single parameter fills WHERE `_id`=? in getDeleteStatementQuery, so only the row with
    // this key is removed.
    statement.bindStringOrNull(1, model._id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MsgFileEntity`(`_id`,`isEmotion`,`aid`,`hash`,`name`,`id`,`ft`,`url`,`key`,`size`,`len`,`read`,`thumb`,`thumbs`,`isOriginFile`,`videoWidth`,`videoHeight`,`videoDuration`,`video_pic`,`percent`,`preview_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MsgFileEntity` SET `_id`=?,`isEmotion`=?,`aid`=?,`hash`=?,`name`=?,`id`=?,`ft`=?,`url`=?,`key`=?,`size`=?,`len`=?,`read`=?,`thumb`=?,`thumbs`=?,`isOriginFile`=?,`videoWidth`=?,`videoHeight`=?,`videoDuration`=?,`video_pic`=?,`percent`=?,`preview_url`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MsgFileEntity` WHERE `_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS keeps this statement from failing when the table already exists. `_id` is the
    // only key column, and percent is the only REAL column.
    return "CREATE TABLE IF NOT EXISTS `MsgFileEntity`(`_id` TEXT, `isEmotion` INTEGER, `aid` TEXT, `hash` TEXT, `name` TEXT, `id` TEXT, `ft` INTEGER, `url` TEXT, `key` TEXT, `size` INTEGER, `len` INTEGER, `read` INTEGER, `thumb` TEXT, `thumbs` TEXT, `isOriginFile` INTEGER, `videoWidth` INTEGER, `videoHeight` INTEGER, `videoDuration` TEXT, `video_pic` TEXT, `percent` REAL, `preview_url` TEXT, PRIMARY KEY(`_id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MsgFileEntity model) {
    // The getXOrDefault calls look columns up by name and fall back to a default when the column
    // is missing from the cursor or holds NULL, so a partial projection still loads.
    model._id = cursor.getStringOrDefault("_id");
    int index_isEmotion = cursor.getColumnIndex("isEmotion");
    // A missing column (index -1) or a NULL value both leave the flag false, the same as a stored
    // 0.
    if (index_isEmotion != -1 && !cursor.isNull(index_isEmotion)) {
      model.isEmotion = cursor.getBoolean(index_isEmotion);
    } else {
      model.isEmotion = false;
    }
    model.aid = cursor.getStringOrDefault("aid");
    model.hash = cursor.getStringOrDefault("hash");
    model.name = cursor.getStringOrDefault("name");
    model.id = cursor.getStringOrDefault("id");
    model.ft = cursor.getIntOrDefault("ft");
    model.url = cursor.getStringOrDefault("url");
    model.key = cursor.getStringOrDefault("key");
    model.size = cursor.getLongOrDefault("size");
    model.len = cursor.getIntOrDefault("len");
    int index_read = cursor.getColumnIndex("read");
    if (index_read != -1 && !cursor.isNull(index_read)) {
      model.read = cursor.getBoolean(index_read);
    } else {
      model.read = false;
    }
    int index_thumb = cursor.getColumnIndex("thumb");
    if (index_thumb != -1 && !cursor.isNull(index_thumb)) {
      // The stored String goes back through the same converter that wrote it in the bind methods.
      model.thumb = typeConverterThumbUrlsConverter.getModelValue(cursor.getString(index_thumb));
    } else {
      // A missing or NULL column still goes through the converter, with null, so the field gets
      // whatever getModelValue returns for null rather than always being null.
      model.thumb = typeConverterThumbUrlsConverter.getModelValue(null);
    }
    int index_thumbs = cursor.getColumnIndex("thumbs");
    if (index_thumbs != -1 && !cursor.isNull(index_thumbs)) {
      model.thumbs = typeConverterThumbUrlsConverter.getModelValue(cursor.getString(index_thumbs));
    } else {
      model.thumbs = typeConverterThumbUrlsConverter.getModelValue(null);
    }
    int index_isOriginFile = cursor.getColumnIndex("isOriginFile");
    if (index_isOriginFile != -1 && !cursor.isNull(index_isOriginFile)) {
      model.isOriginFile = cursor.getBoolean(index_isOriginFile);
    } else {
      model.isOriginFile = false;
    }
    model.videoWidth = cursor.getIntOrDefault("videoWidth");
    model.videoHeight = cursor.getIntOrDefault("videoHeight");
    model.videoDuration = cursor.getStringOrDefault("videoDuration");
    model.video_pic = cursor.getStringOrDefault("video_pic");
    model.percent = cursor.getDoubleOrDefault("percent");
    model.preview_url = cursor.getStringOrDefault("preview_url");
  }

  @Override
  public final boolean exists(MsgFileEntity model, DatabaseWrapper wrapper) {
    // Counts rows that match the primary key clause and reports whether any matched, without
    // loading the row.
    return SQLite.selectCountOf()
    .from(MsgFileEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MsgFileEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause holds a single equality on `_id`; exists and the library's key-based lookups use
    // it to find the row.
    clause.and(_id.eq(model._id));
    return clause;
  }
}
