/*
 * Maps SessionGroupEntity objects to and from the `SessionGroupEntity` SQLite table for DBFlow.
 * Each row holds a text id and three flags. The binders write them as id followed by the three
 * flags, the same order as the insert query's placeholders. The flags are stored as integers 1 or
 * 0 and converted back to booleans in loadFromCursor. The id alone is the primary key, and both
 * exists and getPrimaryConditionClause use it to find a stored row.
 */
package com.lorbedor.data.model.net.chat;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class SessionGroupEntity_Adapter extends ModelAdapter<SessionGroupEntity> {

  /**
   * Creates an instance of {@link SessionGroupEntity_Adapter}.
   *
   * @param databaseHolder
   */
  public SessionGroupEntity_Adapter(DatabaseHolder databaseHolder) {
  }

  @Override
  public final Class<SessionGroupEntity> getModelClass() {
    return SessionGroupEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`SessionGroupEntity`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SessionGroupEntity model) {
		if (model.id != null) {
			values.put("`id`", model.id);
		} else {
			values.putNull("`id`");
		}
		// SQLite has no boolean type, so each flag is written as 1 for true and 0 for false.
		values.put("`isForbiddenSpeak`", model.isForbiddenSpeak ? 1 : 0);
		values.put("`isForbiddenInvite`", model.isForbiddenInvite ? 1 : 0);
		values.put("`isPost`", model.isPost ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, SessionGroupEntity model) {
    // Updates write every column, including id.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SessionGroupEntity model,
      int start) {
		// With start 0, id is parameter 1 and isPost is parameter 4. Changing this order without
		// changing the insert query would put values in the wrong columns.
		if (model.id != null) {
			statement.bindString(1 + start, model.id);
		} else {
			statement.bindNull(1 + start);
		}
		// Each flag becomes 1L or 0L, the same encoding used by bindToInsertValues, so rows
		// written either way read back alike.
		statement.bindLong(2 + start, model.isForbiddenSpeak ? 1L : 0L);
		statement.bindLong(3 + start, model.isForbiddenInvite ? 1L : 0L);
		statement.bindLong(4 + start, model.isPost ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SessionGroupEntity model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SessionGroupEntity`(`id`,`isForbiddenSpeak`,`isForbiddenInvite`,`isPost`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SessionGroupEntity`(`id`,`isForbiddenSpeak`,`isForbiddenInvite`,`isPost`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Since id is the sole primary key, saving a second entity with an equal id refers to the same
    // row.
    return "CREATE TABLE IF NOT EXISTS `SessionGroupEntity`(`id` TEXT,`isForbiddenSpeak` INTEGER,`isForbiddenInvite` INTEGER,`isPost` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, SessionGroupEntity model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }
    int index_isForbiddenSpeak = cursor.getColumnIndex("isForbiddenSpeak");
    if (index_isForbiddenSpeak != -1 && !cursor.isNull(index_isForbiddenSpeak)) {
      // Only a stored 1 reads back as true. A 0, or any other integer such as 2, reads as false.
      model.isForbiddenSpeak = cursor.getInt(index_isForbiddenSpeak) == 1;
    } else {
      // A missing column or a NULL value also yields false, so a reused model never keeps a
      // previous flag.
      model.isForbiddenSpeak = false;
    }
    int index_isForbiddenInvite = cursor.getColumnIndex("isForbiddenInvite");
    if (index_isForbiddenInvite != -1 && !cursor.isNull(index_isForbiddenInvite)) {
      model.isForbiddenInvite = cursor.getInt(index_isForbiddenInvite) == 1;
    } else {
      model.isForbiddenInvite = false;
    }
    int index_isPost = cursor.getColumnIndex("isPost");
    if (index_isPost != -1 && !cursor.isNull(index_isPost)) {
      model.isPost = cursor.getInt(index_isPost) == 1;
    } else {
      model.isPost = false;
    }
  }

  @Override
  public final boolean exists(SessionGroupEntity model) {
    // Counts the rows whose id equals the model's id, and any count above zero means the entity is
    // already stored.
    return new Select(Method.count()).from(SessionGroupEntity.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(SessionGroupEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The clause holds a single equality on id, matching the one-column key in getCreationQuery.
    clause.and(SessionGroupEntity_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final SessionGroupEntity newInstance() {
    return new SessionGroupEntity();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return SessionGroupEntity_Table.getProperty(name);
  }
}
