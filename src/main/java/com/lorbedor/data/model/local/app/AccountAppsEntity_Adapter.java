/*
 * Maps AccountAppsEntity objects to the AccountAppsEntity SQLite table for DBFlow, storing a user
 * id, an integer id and a json string in each row. Both write paths bind the three fields in the
 * order of the insert query, and loadFromCursor reads them back by column name. The curUserId and
 * id pair forms the key for both the table definition and exists.
 */
package com.lorbedor.data.model.local.app;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class AccountAppsEntity_Adapter extends ModelAdapter<AccountAppsEntity> {
	/**
	 * The holder is not used, since no field here needs a type converter.
	 */
	public AccountAppsEntity_Adapter(DatabaseHolder holder) {
	}

	@Override
	public final Class<AccountAppsEntity> getModelClass() {
		return AccountAppsEntity.class;
	}

	@Override
	public final String getTableName() {
		return "`AccountAppsEntity`";
	}

	@Override
	public final void bindToInsertValues(ContentValues values, AccountAppsEntity model) {
		if (model.curUserId != null) {
			values.put("`curUserId`", model.curUserId);
		} else {
			values.putNull("`curUserId`");
		}
		values.put("`id`", model.id);
		if (model.json != null) {
			values.put("`json`", model.json);
		} else {
			values.putNull("`json`");
		}
	}

	@Override
	public final void bindToContentValues(ContentValues values, AccountAppsEntity model) {
		bindToInsertValues(values, model);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, AccountAppsEntity model, int start) {
		if (model.curUserId != null) {
			statement.bindString(start + 1, model.curUserId);
		} else {
			statement.bindNull(start + 1);
		}
		statement.bindLong(start + 2, model.id);
		if (model.json != null) {
			statement.bindString(start + 3, model.json);
		} else {
			statement.bindNull(start + 3);
		}
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement, AccountAppsEntity model) {
		bindToInsertStatement(statement, model, 0);
	}

	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `AccountAppsEntity`(`curUserId`,`id`,`json`) VALUES (?,?,?)";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `AccountAppsEntity`(`curUserId`,`id`,`json`) VALUES (?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		// Only the curUserId and id pair must be unique, so the same id can be stored once for
		// each user.
		return "CREATE TABLE IF NOT EXISTS `AccountAppsEntity`(`curUserId` TEXT,`id` INTEGER,`json` TEXT, PRIMARY KEY(`curUserId`,`id`));";
	}

	@Override
	public final void loadFromCursor(Cursor cursor, AccountAppsEntity model) {
		int indexcurUserId = cursor.getColumnIndex("curUserId");
		if (indexcurUserId != -1 && !cursor.isNull(indexcurUserId)) {
			model.curUserId = cursor.getString(indexcurUserId);
		} else {
			model.curUserId = null;
		}
		int indexid = cursor.getColumnIndex("id");
		if (indexid != -1 && !cursor.isNull(indexid)) {
			model.id = cursor.getInt(indexid);
		} else {
			model.id = 0;
		}
		int indexjson = cursor.getColumnIndex("json");
		if (indexjson != -1 && !cursor.isNull(indexjson)) {
			model.json = cursor.getString(indexjson);
		} else {
			model.json = null;
		}
	}

	@Override
	public final boolean exists(AccountAppsEntity model) {
		return new Select(Method.count()).from(AccountAppsEntity.class).where(getPrimaryConditionClause(model))
				.count() > 0;
	}

	@Override
	public final ConditionGroup getPrimaryConditionClause(AccountAppsEntity model) {
		ConditionGroup clause = ConditionGroup.clause();
		clause.and(AccountAppsEntity_Table.curUserId.eq(model.curUserId));
		clause.and(AccountAppsEntity_Table.id.eq(model.id));
		return clause;
	}

	@Override
	public final AccountAppsEntity newInstance() {
		return new AccountAppsEntity();
	}

	@Override
	public final BaseProperty getProperty(String name) {
		return AccountAppsEntity_Table.getProperty(name);
	}
}
