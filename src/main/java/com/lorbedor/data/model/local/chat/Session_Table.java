/*
 * Maps Session rows to and from SQLite with a composite key of curUserId and id, so each chat id
 * can have a separate row for each user. Three model fields are links stored as id strings: msg
 * points at SessionInnerMsgEntity, group at SessionGroupEntity, and atMsg at SessionAtMsgEntity
 * through the at_msg column. saveForeignKeys stores the non-null linked models, the bind methods
 * write the eighteen columns at positions that follow the SQL strings, and loadFromCursor rebuilds
 * each link with one extra select. Update, delete, exists and getPrimaryConditionClause all match
 * on both key columns.
 */
package com.lorbedor.data.model.local.chat;

import android.content.ContentValues;

import com.lorbedor.data.model.net.chat.SessionGroupEntity;
import com.lorbedor.data.model.net.chat.SessionGroupEntity_Table;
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

/**
 * DBFlow adapter of the `Session` table: the chat list of each user, with foreign keys to the last message, the group settings and the last mention.
 */
public final class Session_Table extends ModelAdapter<Session> {

  /**
   * The first half of the primary key; together with id it identifies one chat entry of one user.
   */
  public static final Property<String> curUserId = new Property<String>(Session.class, "curUserId");

  public static final Property<String> draft = new Property<String>(Session.class, "draft");

  public static final Property<Integer> count = new Property<Integer>(Session.class, "count");

  public static final Property<String> avatar = new Property<String>(Session.class, "avatar");

  public static final Property<Integer> type = new Property<Integer>(Session.class, "type");

  public static final Property<Boolean> ispost = new Property<Boolean>(Session.class, "ispost");

  public static final Property<String> id = new Property<String>(Session.class, "id");

  public static final Property<String> name = new Property<String>(Session.class, "name");

  public static final Property<Boolean> ispush = new Property<Boolean>(Session.class, "ispush");

  public static final Property<String> at_idlist_string = new Property<String>(Session.class, "at_idlist_string");

  /**
   * Holds the id of a SessionInnerMsgEntity row, not the object. That table is keyed by id alone,
   * so Session rows of different users that store the same msg id all point at one shared row.
   */
  public static final Property<String> msg = new Property<String>(Session.class, "msg");

  public static final Property<String> createTime = new Property<String>(Session.class, "createTime");

  /**
   * group is an SQL keyword, and the backquotes in every statement let it serve as a column name.
   */
  public static final Property<String> group = new Property<String>(Session.class, "group");

  /**
   * The column is at_msg while the model field is atMsg. getProperty("atMsg") throws, so queries
   * must use this Property or the name at_msg.
   */
  public static final Property<String> at_msg = new Property<String>(Session.class, "at_msg");

  public static final Property<Integer> weakNum = new Property<Integer>(Session.class, "weakNum");

  public static final Property<Integer> synchronizeStatus = new Property<Integer>(Session.class, "synchronizeStatus");

  public static final Property<Boolean> isTop = new Property<Boolean>(Session.class, "isTop");

  public static final Property<Boolean> isSilent = new Property<Boolean>(Session.class, "isSilent");

  /**
   * Follows the INSERT, UPDATE and CREATE column lists and the bind positions 1 to 18.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId,draft,count,avatar,type,ispost,id,name,ispush,at_idlist_string,msg,createTime,group,at_msg,weakNum,synchronizeStatus,isTop,isSilent};

  public Session_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Session> getModelClass() {
    return Session.class;
  }

  @Override
  public final String getTableName() {
    return "`Session`";
  }

  @Override
  public final Session newInstance() {
    return new Session();
  }

  /**
   * The name is quoted first, so "draft" and "`draft`" both resolve. A field name that differs
   * from its column, such as atMsg, throws IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`curUserId`": {
        return curUserId;
      }
      case "`draft`": {
        return draft;
      }
      case "`count`": {
        return count;
      }
      case "`avatar`": {
        return avatar;
      }
      case "`type`": {
        return type;
      }
      case "`ispost`": {
        return ispost;
      }
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`ispush`": {
        return ispush;
      }
      case "`at_idlist_string`": {
        return at_idlist_string;
      }
      case "`msg`": {
        return msg;
      }
      case "`createTime`": {
        return createTime;
      }
      case "`group`": {
        return group;
      }
      case "`at_msg`": {
        return at_msg;
      }
      case "`weakNum`": {
        return weakNum;
      }
      case "`synchronizeStatus`": {
        return synchronizeStatus;
      }
      case "`isTop`": {
        return isTop;
      }
      case "`isSilent`": {
        return isSilent;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Saves each non-null link, the last message, the group and the mention, through the same
   * wrapper. Null links are skipped and their columns are bound as NULL. Saving a Session also
   * overwrites those linked rows with the objects held in memory.
   */
  @Override
  public final void saveForeignKeys(Session model, DatabaseWrapper wrapper) {
    if (model.msg != null) {
      model.msg.save(wrapper);
    }
    if (model.group != null) {
      model.group.save(wrapper);
    }
    if (model.atMsg != null) {
      model.atMsg.save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * The four booleans become 1 or 0 and the three links become their ids or null, the same
   * conversions the statement binders use.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Session model) {
    values.put("`curUserId`", model.curUserId);
    values.put("`draft`", model.draft);
    values.put("`count`", model.count);
    values.put("`avatar`", model.avatar);
    values.put("`type`", model.type);
    values.put("`ispost`", model.ispost ? 1 : 0);
    values.put("`id`", model.id);
    values.put("`name`", model.name);
    values.put("`ispush`", model.ispush ? 1 : 0);
    values.put("`at_idlist_string`", model.at_idlist_string);
    values.put("`msg`", model.msg != null ? model.msg.id : null);
    values.put("`createTime`", model.createTime);
    values.put("`group`", model.group != null ? model.group.id : null);
    values.put("`at_msg`", model.atMsg != null ? model.atMsg.id : null);
    values.put("`weakNum`", model.weakNum);
    values.put("`synchronizeStatus`", model.synchronizeStatus);
    values.put("`isTop`", model.isTop ? 1 : 0);
    values.put("`isSilent`", model.isSilent ? 1 : 0);
  }

  /**
   * With start 0, curUserId goes to position 1, id to 7, the link ids to 11, 13 and 14, and
   * isSilent to 18. This matches the eighteen placeholders.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Session model, int start) {
    statement.bindStringOrNull(1 + start, model.curUserId);
    statement.bindStringOrNull(2 + start, model.draft);
    statement.bindLong(3 + start, model.count);
    statement.bindStringOrNull(4 + start, model.avatar);
    statement.bindLong(5 + start, model.type);
    statement.bindLong(6 + start, model.ispost ? 1L : 0L);
    statement.bindStringOrNull(7 + start, model.id);
    statement.bindStringOrNull(8 + start, model.name);
    statement.bindLong(9 + start, model.ispush ? 1L : 0L);
    statement.bindStringOrNull(10 + start, model.at_idlist_string);
    statement.bindStringOrNull(11 + start, model.msg != null ? model.msg.id : null);
    statement.bindStringOrNull(12 + start, model.createTime);
    statement.bindStringOrNull(13 + start, model.group != null ? model.group.id : null);
    statement.bindStringOrNull(14 + start, model.atMsg != null ? model.atMsg.id : null);
    statement.bindLong(15 + start, model.weakNum);
    statement.bindLong(16 + start, model.synchronizeStatus);
    statement.bindLong(17 + start, model.isTop ? 1L : 0L);
    statement.bindLong(18 + start, model.isSilent ? 1L : 0L);
  }

  /**
   * Positions 1 to 18 fill the SET list, and 19 and 20 bind curUserId and id in the order of the
   * WHERE clause. Because the same values also go into SET, an update never moves a row to another
   * key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Session model) {
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.draft);
    statement.bindLong(3, model.count);
    statement.bindStringOrNull(4, model.avatar);
    statement.bindLong(5, model.type);
    statement.bindLong(6, model.ispost ? 1L : 0L);
    statement.bindStringOrNull(7, model.id);
    statement.bindStringOrNull(8, model.name);
    statement.bindLong(9, model.ispush ? 1L : 0L);
    statement.bindStringOrNull(10, model.at_idlist_string);
    statement.bindStringOrNull(11, model.msg != null ? model.msg.id : null);
    statement.bindStringOrNull(12, model.createTime);
    statement.bindStringOrNull(13, model.group != null ? model.group.id : null);
    statement.bindStringOrNull(14, model.atMsg != null ? model.atMsg.id : null);
    statement.bindLong(15, model.weakNum);
    statement.bindLong(16, model.synchronizeStatus);
    statement.bindLong(17, model.isTop ? 1L : 0L);
    statement.bindLong(18, model.isSilent ? 1L : 0L);
    statement.bindStringOrNull(19, model.curUserId);
    statement.bindStringOrNull(20, model.id);
  }

  /**
   * Binds both key parts in the order of the DELETE's WHERE, so a row is removed only when both
   * match. The linked rows stay in their own tables.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Session model) {
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Session`(`curUserId`,`draft`,`count`,`avatar`,`type`,`ispost`,`id`,`name`,`ispush`,`at_idlist_string`,`msg`,`createTime`,`group`,`at_msg`,`weakNum`,`synchronizeStatus`,`isTop`,`isSilent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Session` SET `curUserId`=?,`draft`=?,`count`=?,`avatar`=?,`type`=?,`ispost`=?,`id`=?,`name`=?,`ispush`=?,`at_idlist_string`=?,`msg`=?,`createTime`=?,`group`=?,`at_msg`=?,`weakNum`=?,`synchronizeStatus`=?,`isTop`=?,`isSilent`=? WHERE `curUserId`=? AND `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Session` WHERE `curUserId`=? AND `id`=?";
  }

  /**
   * The group foreign key names a table of the net model package through FlowManager.getTableName.
   * All three links use NO ACTION, so no change to a linked row is cascaded into Session rows.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Session`(`curUserId` TEXT, `draft` TEXT, `count` INTEGER, `avatar` TEXT, `type` INTEGER, `ispost` INTEGER, `id` TEXT, `name` TEXT, `ispush` INTEGER, `at_idlist_string` TEXT, `msg` TEXT, `createTime` TEXT, `group` TEXT, `at_msg` TEXT, `weakNum` INTEGER, `synchronizeStatus` INTEGER, `isTop` INTEGER, `isSilent` INTEGER, PRIMARY KEY(`curUserId`, `id`), FOREIGN KEY(`msg`) REFERENCES " + FlowManager.getTableName(SessionInnerMsgEntity.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`group`) REFERENCES " + FlowManager.getTableName(SessionGroupEntity.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`at_msg`) REFERENCES " + FlowManager.getTableName(SessionAtMsgEntity.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Session model) {
    model.curUserId = cursor.getStringOrDefault("curUserId");
    model.draft = cursor.getStringOrDefault("draft");
    model.count = cursor.getIntOrDefault("count");
    model.avatar = cursor.getStringOrDefault("avatar");
    model.type = cursor.getIntOrDefault("type");
    // A missing ispost column (getColumnIndex gives -1) or a NULL value loads as false. ispush,
    // isTop and isSilent below follow the same rule.
    int index_ispost = cursor.getColumnIndex("ispost");
    if (index_ispost != -1 && !cursor.isNull(index_ispost)) {
      model.ispost = cursor.getBoolean(index_ispost);
    } else {
      model.ispost = false;
    }
    model.id = cursor.getStringOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    int index_ispush = cursor.getColumnIndex("ispush");
    if (index_ispush != -1 && !cursor.isNull(index_ispush)) {
      model.ispush = cursor.getBoolean(index_ispush);
    } else {
      model.ispush = false;
    }
    model.at_idlist_string = cursor.getStringOrDefault("at_idlist_string");
    int index_msg = cursor.getColumnIndex("msg");
    if (index_msg != -1 && !cursor.isNull(index_msg)) {
      // One extra query per link. querySingle yields null when no SessionInnerMsgEntity has the
      // stored id, so a dangling id loads as a null message instead of an error.
      model.msg = SQLite.select().from(SessionInnerMsgEntity.class).where().and(SessionInnerMsgEntity_Table.id.eq(cursor.getString(index_msg))).querySingle();
    } else {
      model.msg = null;
    }
    model.createTime = cursor.getStringOrDefault("createTime");
    int index_group = cursor.getColumnIndex("group");
    if (index_group != -1 && !cursor.isNull(index_group)) {
      // SessionGroupEntity, from the net model package, is matched on its id the same way.
      model.group = SQLite.select().from(SessionGroupEntity.class).where().and(SessionGroupEntity_Table.id.eq(cursor.getString(index_group))).querySingle();
    } else {
      model.group = null;
    }
    int index_at_msg = cursor.getColumnIndex("at_msg");
    if (index_at_msg != -1 && !cursor.isNull(index_at_msg)) {
      // The at_msg column feeds the atMsg field.
      model.atMsg = SQLite.select().from(SessionAtMsgEntity.class).where().and(SessionAtMsgEntity_Table.id.eq(cursor.getString(index_at_msg))).querySingle();
    } else {
      model.atMsg = null;
    }
    model.weakNum = cursor.getIntOrDefault("weakNum");
    model.synchronizeStatus = cursor.getIntOrDefault("synchronizeStatus");
    int index_isTop = cursor.getColumnIndex("isTop");
    if (index_isTop != -1 && !cursor.isNull(index_isTop)) {
      model.isTop = cursor.getBoolean(index_isTop);
    } else {
      model.isTop = false;
    }
    int index_isSilent = cursor.getColumnIndex("isSilent");
    if (index_isSilent != -1 && !cursor.isNull(index_isSilent)) {
      model.isSilent = cursor.getBoolean(index_isSilent);
    } else {
      model.isSilent = false;
    }
  }

  /**
   * Returns true only when a row matches both curUserId and id; the same chat id under another
   * user does not count.
   */
  @Override
  public final boolean exists(Session model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Session.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Both conditions are joined with AND in key order, the same pair that the UPDATE and DELETE
   * statements bind at their end.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(Session model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(curUserId.eq(model.curUserId));
    clause.and(id.eq(model.id));
    return clause;
  }
}
