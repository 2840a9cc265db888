/*
 * Maps MsgCard objects to and from the `MsgCard` SQLite table through DBFlow's ModelAdapter
 * contract, keyed by the single text column id. Seven columns are plain strings, while extra holds
 * a MsgCardExtra converted to and from text by MsgCardExtraConverter on every insert, update and
 * load. The static properties name the columns for queries; the bind methods fill the placeholders
 * of the SQL strings below in column order, and loadFromCursor reads them back by name. The column
 * order in ALL_COLUMN_PROPERTIES, the SQL strings and the bind positions must stay the same.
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

public final class MsgCard_Table extends ModelAdapter<MsgCard> {

  public static final Property<String> id = new Property<String>(MsgCard.class, "id");

  public static final Property<String> title = new Property<String>(MsgCard.class, "title");

  public static final Property<String> md = new Property<String>(MsgCard.class, "md");

  public static final Property<String> text = new Property<String>(MsgCard.class, "text");

  public static final Property<String> url = new Property<String>(MsgCard.class, "url");

  public static final Property<String> pic = new Property<String>(MsgCard.class, "pic");

  public static final Property<String> entityid = new Property<String>(MsgCard.class, "entityid");

  /**
   * The extra column stores text but exposes MsgCardExtra; the getter locates the converter
   * through this adapter so queries comparing on extra use the same conversion as the bind
   * methods.
   */
  public static final TypeConvertedProperty<String, MsgCardExtra> extra = new TypeConvertedProperty<String, MsgCardExtra>(MsgCard.class, "extra",
    true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        // Looks up the registered adapter for the model class and casts it to this adapter type;
        // it would fail if the registered adapter were of another type.
        return ((MsgCard_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterMsgCardExtraConverter;
      }
    });

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,title,md,text,url,pic,entityid,extra};

  /**
   * One converter per adapter instance, shared by the bind and load methods and by the extra
   * property's getter.
   */
  private final MsgCardExtraConverter typeConverterMsgCardExtraConverter = new MsgCardExtraConverter();

  public MsgCard_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MsgCard> getModelClass() {
    return MsgCard.class;
  }

  @Override
  public final String getTableName() {
    return "`MsgCard`";
  }

  @Override
  public final MsgCard newInstance() {
    return new MsgCard();
  }

  @Override
  public final Property getProperty(String name) {
    // Names match after quoting, so "pic" and "`pic`" both return the pic property; anything else
    // throws.
    String quote = QueryBuilder.quoteIfNeeded(name);
    switch (quote) {
      case "`id`": {
        return id;
      }
      case "`title`": {
        return title;
      }
      case "`md`": {
        return md;
      }
      case "`text`": {
        return text;
      }
      case "`url`": {
        return url;
      }
      case "`pic`": {
        return pic;
      }
      case "`entityid`": {
        return entityid;
      }
      case "`extra`": {
        return extra;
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
  public final void bindToInsertValues(ContentValues values, MsgCard model) {
        values.put("`id`", model.id);
        values.put("`title`", model.title);
        values.put("`md`", model.md);
        values.put("`text`", model.text);
        values.put("`url`", model.url);
        values.put("`pic`", model.pic);
        values.put("`entityid`", model.entityid);
    // A null extra is stored as NULL without calling the converter.
    values.put("`extra`", model.extra != null ? typeConverterMsgCardExtraConverter.getDBValue(model.extra) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MsgCard model, int start) {
        // With start 0 the values fill placeholders 1 to 8; a larger start shifts all of them by
        // that amount.
        statement.bindStringOrNull(1 + start, model.id);
        statement.bindStringOrNull(2 + start, model.title);
        statement.bindStringOrNull(3 + start, model.md);
        statement.bindStringOrNull(4 + start, model.text);
        statement.bindStringOrNull(5 + start, model.url);
        statement.bindStringOrNull(6 + start, model.pic);
        statement.bindStringOrNull(7 + start, model.entityid);
              statement.bindStringOrNull(8 + start, model.extra != null ? typeConverterMsgCardExtraConverter.getDBValue(model.extra) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MsgCard model) {
        // Positions 1 to 8 fill the SET list in column order.
        statement.bindStringOrNull(1, model.id);
        statement.bindStringOrNull(2, model.title);
        statement.bindStringOrNull(3, model.md);
        statement.bindStringOrNull(4, model.text);
        statement.bindStringOrNull(5, model.url);
        statement.bindStringOrNull(6, model.pic);
        statement.bindStringOrNull(7, model.entityid);
          statement.bindStringOrNull(8, model.extra != null ? typeConverterMsgCardExtraConverter.getDBValue(model.extra) : null);
        // Position 9 is the WHERE id, so the row matched is the one keyed by the model's current
        // id.
        statement.bindStringOrNull(9, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MsgCard model) {
        // The only placeholder in getDeleteStatementQuery is the key.
        statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MsgCard`(`id`,`title`,`md`,`text`,`url`,`pic`,`entityid`,`extra`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MsgCard` SET `id`=?,`title`=?,`md`=?,`text`=?,`url`=?,`pic`=?,`entityid`=?,`extra`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MsgCard` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // id is the whole key, so inserting a second card with an existing id conflicts with the
    // stored row.
    return "CREATE TABLE IF NOT EXISTS `MsgCard`(`id` TEXT, `title` TEXT, `md` TEXT, `text` TEXT, `url` TEXT, `pic` TEXT, `entityid` TEXT, `extra` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MsgCard model) {
          model.id = cursor.getStringOrDefault("id");
          model.title = cursor.getStringOrDefault("title");
          model.md = cursor.getStringOrDefault("md");
          model.text = cursor.getStringOrDefault("text");
          model.url = cursor.getStringOrDefault("url");
          model.pic = cursor.getStringOrDefault("pic");
          model.entityid = cursor.getStringOrDefault("entityid");
          // A missing column gives index -1, which is handled like a NULL value instead of being
          // read.
          int index_extra = cursor.getColumnIndex("extra");
          if(index_extra != -1 && !cursor.isNull(index_extra)) {
            model.extra = typeConverterMsgCardExtraConverter.getModelValue(cursor.getString(index_extra));
          } else {
            // For an absent or NULL column the converter still runs, with null, so what extra
            // becomes in that case depends on MsgCardExtraConverter.
            model.extra = typeConverterMsgCardExtraConverter.getModelValue(null);
          }
  }

  @Override
  public final boolean exists(MsgCard model, DatabaseWrapper wrapper) {
    // Runs a count query restricted to this model's id and reports whether any row matched.
    return SQLite.selectCountOf()
    .from(MsgCard.class).where(getPrimaryConditionClause(model)).hasData(wrapper);}

  @Override
  public final OperatorGroup getPrimaryConditionClause(MsgCard model) {
    OperatorGroup clause = OperatorGroup.clause();
        // A model with a null id produces a comparison against null.
        clause.and(id.eq(model.id));
    return clause;
  }
}
