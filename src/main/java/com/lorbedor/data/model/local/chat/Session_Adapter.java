/*
 * Maps chat sessions between a model object and a SQLite table through DBFlow's ModelAdapter
 * contract. The bind methods write fifteen columns in one fixed order, loadFromCursor reads them
 * back by column name, and the key methods identify a row by the pair curUserId and id. Three
 * columns, msg, group and at_msg, hold the id of a row in another table. Writing a Session first
 * saves each such nested object, and reading one runs a separate single-row query for each. The
 * column order in the insert query, the bind indexes and the creation query must stay in step.
 */
package com.lorbedor.data.model.local.chat;

import android.content.ContentValues;
import android.database.Cursor;

import com.lorbedor.data.model.net.chat.SessionGroupEntity;
import com.lorbedor.data.model.net.chat.SessionGroupEntity_Table;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class Session_Adapter extends ModelAdapter<Session> {
  /**
   * Creates an instance of {@link Session_Adapter}
   *
   */
  public Session_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<Session> getModelClass() {
    return Session.class;
  }

  @Override
  public final String getTableName() {
    // The backticks quote the name so it can be dropped into the SQL strings below as an
    // identifier.
    return "`Session`";
  }

  /**
   * Fills ContentValues keyed by quoted column name. Nullable object fields become SQL NULL, int
   * fields are written as they are, and booleans are written as 1 or 0. Calling this has a side
   * effect: each non-null msg, group or atMsg is saved to its own table before its id is stored
   * here.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Session model) {
    if (model.curUserId != null) {
      values.put("`curUserId`", model.curUserId);
    } else {
      values.putNull("`curUserId`");
    }

    if (model.draft != null) {
      values.put("`draft`", model.draft);
    } else {
      values.putNull("`draft`");
    }

    values.put("`count`", model.count);

    if (model.avatar != null) {
      values.put("`avatar`", model.avatar);
    } else {
      values.putNull("`avatar`");
    }

    values.put("`type`", model.type);

    // True becomes 1 and false becomes 0; loadFromCursor reads only 1 back as true.
    values.put("`ispost`", model.ispost ? 1 : 0);

    if (model.id != null) {
      values.put("`id`", model.id);
    } else {
      values.putNull("`id`");
    }

    if (model.name != null) {
      values.put("`name`", model.name);
    } else {
      values.putNull("`name`");
    }

    values.put("`ispush`", model.ispush ? 1 : 0);

    if (model.at_idlist_string != null) {
      values.put("`at_idlist_string`", model.at_idlist_string);
    } else {
      values.putNull("`at_idlist_string`");
    }

    // The nested message is saved before its id is read, so the row it points at exists. If its id
    // is still null after saving, the column is written as NULL.
    if (model.msg != null) {
      model.msg.save();
      if (model.msg.id != null) {
        values.put("`msg`", model.msg.id);
      } else {
        values.putNull("`msg`");
      }
    } else {
      values.putNull("`msg`");
    }

    if (model.createTime != null) {
      values.put("`createTime`", model.createTime);
    } else {
      values.putNull("`createTime`");
    }

    if (model.group != null) {
      model.group.save();
      if (model.group.id != null) {
        values.put("`group`", model.group.id);
      } else {
        values.putNull("`group`");
      }
    } else {
      values.putNull("`group`");
    }

    // The field is atMsg but the column is at_msg, and that column name must match both the insert
    // query and the creation query.
    if (model.atMsg != null) {
      model.atMsg.save();
      if (model.atMsg.id != null) {
        values.put("`at_msg`", model.atMsg.id);
      } else {
        values.putNull("`at_msg`");
      }
    } else {
      values.putNull("`at_msg`");
    }

    values.put("`weakNum`", model.weakNum);
  }

  /**
   * Updates reuse the insert mapping, so an update writes every column, both key columns included,
   * and repeats the nested saves.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Session model) {
    bindToInsertValues(values, model);
  }

  /**
   * Binds parameters start+1 through start+15 in the order of the insert query's column list. With
   * start 0, as bindToStatement passes, curUserId is parameter 1 and weakNum is parameter 15.
   * Adding a column means changing this order, both query strings and the creation query together.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Session model, int start) {
    if (model.curUserId != null) {
      statement.bindString(start + 1, model.curUserId);
    } else {
      statement.bindNull(start + 1);
    }

    if (model.draft != null) {
      statement.bindString(start + 2, model.draft);
    } else {
      statement.bindNull(start + 2);
    }

    statement.bindLong(start + 3, model.count);

    if (model.avatar != null) {
      statement.bindString(start + 4, model.avatar);
    } else {
      statement.bindNull(start + 4);
    }

    statement.bindLong(start + 5, model.type);

    statement.bindLong(start + 6, model.ispost ? 1L : 0L);

    if (model.id != null) {
      statement.bindString(start + 7, model.id);
    } else {
      statement.bindNull(start + 7);
    }

    if (model.name != null) {
      statement.bindString(start + 8, model.name);
    } else {
      statement.bindNull(start + 8);
    }

    statement.bindLong(start + 9, model.ispush ? 1L : 0L);

    if (model.at_idlist_string != null) {
      statement.bindString(start + 10, model.at_idlist_string);
    } else {
      statement.bindNull(start + 10);
    }

    // As in bindToInsertValues, binding saves the nested message first, so a model bound both to
    // ContentValues and to a statement saves its message twice.
    if (model.msg != null) {
      model.msg.save();
      if (model.msg.id != null) {
        statement.bindString(start + 11, model.msg.id);
      } else {
        statement.bindNull(start + 11);
      }
    } else {
      statement.bindNull(start + 11);
    }

    if (model.createTime != null) {
      statement.bindString(start + 12, model.createTime);
    } else {
      statement.bindNull(start + 12);
    }

    if (model.group != null) {
      model.group.save();
      if (model.group.id != null) {
        statement.bindString(start + 13, model.group.id);
      } else {
        statement.bindNull(start + 13);
      }
    } else {
      statement.bindNull(start + 13);
    }

    if (model.atMsg != null) {
      model.atMsg.save();
      if (model.atMsg.id != null) {
        statement.bindString(start + 14, model.atMsg.id);
      } else {
        statement.bindNull(start + 14);
      }
    } else {
      statement.bindNull(start + 14);
    }

    statement.bindLong(start + 15, model.weakNum);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Session model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // The fifteen placeholders line up one to one with the bind indexes in bindToInsertStatement.
    return "INSERT INTO `Session`(`curUserId`,`draft`,`count`,`avatar`,`type`,`ispost`,`id`,`name`,`ispush`,`at_idlist_string`,`msg`,`createTime`,`group`,`at_msg`,`weakNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Session`(`curUserId`,`draft`,`count`,`avatar`,`type`,`ispost`,`id`,`name`,`ispush`,`at_idlist_string`,`msg`,`createTime`,`group`,`at_msg`,`weakNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // curUserId and id form a composite primary key, so the same session id can be stored once for
    // each user. The referenced table names are looked up through FlowManager each time this
    // string is built. Because each foreign key is NO ACTION, updates and deletes in the
    // referenced tables do not cascade to Session rows.
    return "CREATE TABLE IF NOT EXISTS `Session`(`curUserId` TEXT,`draft` TEXT,`count` INTEGER,`avatar` TEXT,`type` INTEGER,`ispost` INTEGER,`id` TEXT,`name` TEXT,`ispush` INTEGER,`at_idlist_string` TEXT,`msg` TEXT,`createTime` TEXT,`group` TEXT,`at_msg` TEXT,`weakNum` INTEGER, PRIMARY KEY(`curUserId`,`id`), FOREIGN KEY(`msg`) REFERENCES " + FlowManager.getTableName(SessionInnerMsgEntity.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`group`) REFERENCES " + FlowManager.getTableName(SessionGroupEntity.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`at_msg`) REFERENCES " + FlowManager.getTableName(SessionAtMsgEntity.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  /**
   * Looks up every column by name, so a cursor holding only some columns still loads. A missing or
   * NULL column sets an object field to null, an int to 0 and a boolean to false.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, Session model) {
    int indexcurUserId = cursor.getColumnIndex("curUserId");
    if (indexcurUserId != -1 && !cursor.isNull(indexcurUserId)) {
      model.curUserId = cursor.getString(indexcurUserId);
    } else {
      model.curUserId = null;
    }

    int indexdraft = cursor.getColumnIndex("draft");
    if (indexdraft != -1 && !cursor.isNull(indexdraft)) {
      model.draft = cursor.getString(indexdraft);
    } else {
      model.draft = null;
    }

    int indexcount = cursor.getColumnIndex("count");
    if (indexcount != -1 && !cursor.isNull(indexcount)) {
      model.count = cursor.getInt(indexcount);
    } else {
      model.count = 0;
    }

    int indexavatar = cursor.getColumnIndex("avatar");
    if (indexavatar != -1 && !cursor.isNull(indexavatar)) {
      model.avatar = cursor.getString(indexavatar);
    } else {
      model.avatar = null;
    }

    int indextype = cursor.getColumnIndex("type");
    if (indextype != -1 && !cursor.isNull(indextype)) {
      model.type = cursor.getInt(indextype);
    } else {
      model.type = 0;
    }

    int indexispost = cursor.getColumnIndex("ispost");
    if (indexispost != -1 && !cursor.isNull(indexispost)) {
      // Only a stored 1 reads as true; a stored 2, for example, gives false.
      model.ispost = cursor.getInt(indexispost) == 1;
    } else {
      model.ispost = false;
    }

    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getString(indexid);
    } else {
      model.id = null;
    }

    int indexname = cursor.getColumnIndex("name");
    if (indexname != -1 && !cursor.isNull(indexname)) {
      model.name = cursor.getString(indexname);
    } else {
      model.name = null;
    }

    int indexispush = cursor.getColumnIndex("ispush");
    if (indexispush != -1 && !cursor.isNull(indexispush)) {
      model.ispush = cursor.getInt(indexispush) == 1;
    } else {
      model.ispush = false;
    }

    int indexat_idlist_string = cursor.getColumnIndex("at_idlist_string");
    if (indexat_idlist_string != -1 && !cursor.isNull(indexat_idlist_string)) {
      model.at_idlist_string = cursor.getString(indexat_idlist_string);
    } else {
      model.at_idlist_string = null;
    }

    // The three linked columns have no else branch, so a missing or NULL column leaves the model's
    // current msg as it was. Otherwise the stored id is looked up in its own query. Loading a list
    // of n sessions can therefore run up to 3n further queries.
    int indexmsg = cursor.getColumnIndex("msg");
    if (indexmsg != -1 && !cursor.isNull(indexmsg)) {
      model.msg = new Select().from(SessionInnerMsgEntity.class).where()
    .and(SessionInnerMsgEntity_Table.id.eq(cursor.getString(indexmsg))).querySingle();
    }

    int indexcreateTime = cursor.getColumnIndex("createTime");
    if (indexcreateTime != -1 && !cursor.isNull(indexcreateTime)) {
      model.createTime = cursor.getString(indexcreateTime);
    } else {
      model.createTime = null;
    }

    int indexgroup = cursor.getColumnIndex("group");
    if (indexgroup != -1 && !cursor.isNull(indexgroup)) {
      model.group = new Select().from(SessionGroupEntity.class).where()
    .and(SessionGroupEntity_Table.id.eq(cursor.getString(indexgroup))).querySingle();
    }

    int indexat_msg = cursor.getColumnIndex("at_msg");
    if (indexat_msg != -1 && !cursor.isNull(indexat_msg)) {
      model.atMsg = new Select().from(SessionAtMsgEntity.class).where()
    .and(SessionAtMsgEntity_Table.id.eq(cursor.getString(indexat_msg))).querySingle();
    }

    int indexweakNum = cursor.getColumnIndex("weakNum");
    if (indexweakNum != -1 && !cursor.isNull(indexweakNum)) {
      model.weakNum = cursor.getInt(indexweakNum);
    } else {
      model.weakNum = 0;
    }
  }

  /**
   * Counts the rows that match the composite key instead of loading one, and any count above zero
   * means the row is stored.
   */
  @Override
  public final boolean exists(Session model) {
    return new Select(Method.count()).from(Session.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  /**
   * Requires both key columns to match through AND, and exists builds its query from this clause.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(Session model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Session_Table.curUserId.eq(model.curUserId));
    clause.and(Session_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final Session newInstance() {
    return new Session();
  }

  /**
   * Resolves a column name to its property through Session_Table.
   */
  @Override
  public final BaseProperty getProperty(String name) {
    return Session_Table.getProperty(name);
  }
}
