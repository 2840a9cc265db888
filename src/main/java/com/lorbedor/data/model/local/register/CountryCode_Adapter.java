/*
 * Maps CountryCode objects to and from the `CountryCode` SQLite table for the DBFlow ORM. The
 * insert binders write curUserId, code, zh and en in the same order as the columns of the insert
 * query, so the nth column always lands in parameter n plus start. loadFromCursor reads rows back
 * by column name. exists and getPrimaryConditionClause identify a row by the pair of curUserId and
 * code, which together form the table's composite primary key.
 */
package com.lorbedor.data.model.local.register;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class CountryCode_Adapter extends ModelAdapter<CountryCode> {

  /**
   * Creates an instance of {@link CountryCode_Adapter}.
   *
   * @param databaseHolder
   */
  public CountryCode_Adapter(DatabaseHolder databaseHolder) {
  }

  @Override
  public final Class<CountryCode> getModelClass() {
        return CountryCode.class;
      }

  @Override
  public final String getTableName() {
        return "`CountryCode`";
      }

  @Override
  public final void bindToInsertValues(ContentValues values, CountryCode model) {
		// A null string is written as an explicit SQL NULL, while code is a primitive int and is
		// always put as it stands.
		if (model.curUserId != null) {
			values.put("`curUserId`", model.curUserId);
		} else {
			values.putNull("`curUserId`");
		}
		values.put("`code`", model.code);
		if (model.zh != null) {
			values.put("`zh`", model.zh);
		} else {
			values.putNull("`zh`");
		}
		if (model.en != null) {
			values.put("`en`", model.en);
		} else {
			values.putNull("`en`");
		}
      }

  @Override
  public final void bindToContentValues(ContentValues values, CountryCode model) {
    // Updates use the same four columns as inserts, including both key columns, so an update
    // rewrites the key values too.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CountryCode model,
      int start) {
		// Parameter indexes are 1-based and shifted by start: with start 0, curUserId goes to
		// parameter 1 and en to parameter 4. This order has to match the column list in
		// getInsertStatementQuery.
		if (model.curUserId != null) {
			statement.bindString(1 + start, model.curUserId);
		} else {
			statement.bindNull(1 + start);
		}
		statement.bindLong(2 + start, model.code);
		if (model.zh != null) {
			statement.bindString(3 + start, model.zh);
		} else {
			statement.bindNull(3 + start);
		}
		if (model.en != null) {
			statement.bindString(4 + start, model.en);
		} else {
			statement.bindNull(4 + start);
		}
      }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CountryCode model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `CountryCode`(`curUserId`,`code`,`zh`,`en`) VALUES (?,?,?,?)";
      }

  @Override
  public final String getCompiledStatementQuery() {
    // This is the same text as the insert query, so compiled and plain inserts bind their
    // parameters identically.
    return "INSERT INTO `CountryCode`(`curUserId`,`code`,`zh`,`en`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless. Because the key spans curUserId and code,
    // the same code can be stored once for each user.
    return "CREATE TABLE IF NOT EXISTS `CountryCode`(`curUserId` TEXT,`code` INTEGER,`zh` TEXT,`en` TEXT, PRIMARY KEY(`curUserId`,`code`));";
		}

  @Override
  public final void loadFromCursor(Cursor cursor, CountryCode model) {
        // Columns are looked up by bare name, without backticks. If a column is absent from the
        // cursor (index -1) or holds NULL, the field is reset to null or 0, so a reused model
        // keeps no stale value.
        int index_curUserId = cursor.getColumnIndex("curUserId");
		if (index_curUserId != -1 && !cursor.isNull(index_curUserId)) {
			model.curUserId = cursor.getString(index_curUserId);
		} else {
			model.curUserId = null;
		}
			int index_code = cursor.getColumnIndex("code");
		if (index_code != -1 && !cursor.isNull(index_code)) {
			model.code = cursor.getInt(index_code);
		} else {
			model.code = 0;
		}
			int index_zh = cursor.getColumnIndex("zh");
		if (index_zh != -1 && !cursor.isNull(index_zh)) {
			model.zh = cursor.getString(index_zh);
		} else {
			model.zh = null;
		}
			int index_en = cursor.getColumnIndex("en");
		if (index_en != -1 && !cursor.isNull(index_en)) {
			model.en = cursor.getString(index_en);
		} else {
			model.en = null;
		}
      }

  @Override
  public final boolean exists(CountryCode model) {
    // Runs SELECT COUNT(*) filtered by the primary-key clause, and any count above zero means a
    // row with this key is already stored.
    return new Select(Method.count()).from(CountryCode.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CountryCode model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The two key parts are joined with AND, so a row matches only when both curUserId and code
    // are equal.
    clause.and(CountryCode_Table.curUserId.eq(model.curUserId));
    clause.and(CountryCode_Table.code.eq(model.code));
    return clause;
  }

  @Override
  public final CountryCode newInstance() {
    return new CountryCode();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return CountryCode_Table.getProperty(name);
  }
}
