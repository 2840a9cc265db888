/*
 * Maps AuthEntity objects to and from the `AuthEntity` SQLite table for DBFlow. Each row holds a
 * user id, a numeric id and four text fields: access_token, expires_in, refresh_token and
 * sessionID. The binders write the six values in the column order of the insert query, shifted by
 * a start offset when binding a statement. loadFromCursor restores each field by column name and
 * falls back to null or 0. Rows are identified by the composite key of curUserId and id, which
 * both exists and getPrimaryConditionClause rely on.
 */
package com.lorbedor.data.model.net.login;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class AuthEntity_Adapter extends ModelAdapter<AuthEntity> {

  /**
   * Creates an instance of {@link AuthEntity_Adapter}.
   *
   * @param databaseHolder
   */
  public AuthEntity_Adapter(DatabaseHolder databaseHolder) {
  }

  @Override
  public final Class<AuthEntity> getModelClass() {
        return AuthEntity.class;
      }

  @Override
  public final String getTableName() {
        return "`AuthEntity`";
      }

  @Override
  public final void bindToInsertValues(ContentValues values, AuthEntity model) {
		if (model.curUserId != null) {
			values.put("`curUserId`", model.curUserId);
		} else {
			values.putNull("`curUserId`");
		}
		// id is a primitive int, so it has no null branch and is always stored as given, including
		// 0.
		values.put("`id`", model.id);
		if (model.access_token != null) {
			values.put("`access_token`", model.access_token);
		} else {
			values.putNull("`access_token`");
		}
		if (model.expires_in != null) {
			values.put("`expires_in`", model.expires_in);
		} else {
			values.putNull("`expires_in`");
		}
		if (model.refresh_token != null) {
			values.put("`refresh_token`", model.refresh_token);
		} else {
			values.putNull("`refresh_token`");
		}
		if (model.sessionID != null) {
			values.put("`sessionID`", model.sessionID);
		} else {
			values.putNull("`sessionID`");
		}
      }

  @Override
  public final void bindToContentValues(ContentValues values, AuthEntity model) {
    // Updates rewrite all six columns, including both key parts.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AuthEntity model,
      int start) {
		// With start 0, the parameters run from curUserId at 1 to sessionID at 6. Any column added
		// to the insert query needs a matching bind at the same position.
		if (model.curUserId != null) {
			statement.bindString(1 + start, model.curUserId);
		} else {
			statement.bindNull(1 + start);
		}
		// The int id is widened to long for bindLong without loss.
		statement.bindLong(2 + start, model.id);
		if (model.access_token != null) {
			statement.bindString(3 + start, model.access_token);
		} else {
			statement.bindNull(3 + start);
		}
		if (model.expires_in != null) {
			// expires_in is held as a String and bound as text. The table stores it in a TEXT
			// column, not as a number.
			statement.bindString(4 + start, model.expires_in);
		} else {
			statement.bindNull(4 + start);
		}
		if (model.refresh_token != null) {
			statement.bindString(5 + start, model.refresh_token);
		} else {
			statement.bindNull(5 + start);
		}
		if (model.sessionID != null) {
			statement.bindString(6 + start, model.sessionID);
		} else {
			statement.bindNull(6 + start);
		}
      }

  @Override
  public final void bindToStatement(DatabaseStatement statement, AuthEntity model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `AuthEntity`(`curUserId`,`id`,`access_token`,`expires_in`,`refresh_token`,`sessionID`) VALUES (?,?,?,?,?,?)";
      }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AuthEntity`(`curUserId`,`id`,`access_token`,`expires_in`,`refresh_token`,`sessionID`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The key spans curUserId and id, so each user can hold separate rows that share the same id
    // value.
    return "CREATE TABLE IF NOT EXISTS `AuthEntity`(`curUserId` TEXT,`id` INTEGER,`access_token` TEXT,`expires_in` TEXT,`refresh_token` TEXT,`sessionID` TEXT, PRIMARY KEY(`curUserId`,`id`));";
		}

  @Override
  public final void loadFromCursor(Cursor cursor, AuthEntity model) {
        // Lookups use bare column names. A column missing from the cursor, or holding NULL, clears
        // the field instead of keeping an earlier value.
        int index_curUserId = cursor.getColumnIndex("curUserId");
		if (index_curUserId != -1 && !cursor.isNull(index_curUserId)) {
			model.curUserId = cursor.getString(index_curUserId);
		} else {
			model.curUserId = null;
		}
			int index_id = cursor.getColumnIndex("id");
		if (index_id != -1 && !cursor.isNull(index_id)) {
			// The INTEGER column is read with getInt. A missing or NULL id becomes 0, the same
			// value a fresh primitive field has.
			model.id = cursor.getInt(index_id);
		} else {
			model.id = 0;
		}
			int index_access_token = cursor.getColumnIndex("access_token");
		if (index_access_token != -1 && !cursor.isNull(index_access_token)) {
			model.access_token = cursor.getString(index_access_token);
		} else {
			model.access_token = null;
		}
			int index_expires_in = cursor.getColumnIndex("expires_in");
		if (index_expires_in != -1 && !cursor.isNull(index_expires_in)) {
			model.expires_in = cursor.getString(index_expires_in);
		} else {
			model.expires_in = null;
		}
			int index_refresh_token = cursor.getColumnIndex("refresh_token");
		if (index_refresh_token != -1 && !cursor.isNull(index_refresh_token)) {
			model.refresh_token = cursor.getString(index_refresh_token);
		} else {
			model.refresh_token = null;
		}
			int index_sessionID = cursor.getColumnIndex("sessionID");
		if (index_sessionID != -1 && !cursor.isNull(index_sessionID)) {
			model.sessionID = cursor.getString(index_sessionID);
		} else {
			model.sessionID = null;
		}
      }

  @Override
  public final boolean exists(AuthEntity model) {
    // Issues SELECT COUNT(*) with the composite-key clause, so the result is true only when a row
    // matches both curUserId and id.
    return new Select(Method.count()).from(AuthEntity.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(AuthEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The two equalities are joined with AND, reflecting the two-column PRIMARY KEY declared in
    // getCreationQuery.
    clause.and(AuthEntity_Table.curUserId.eq(model.curUserId));
    clause.and(AuthEntity_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final AuthEntity newInstance() {
    return new AuthEntity();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return AuthEntity_Table.getProperty(name);
  }
}
