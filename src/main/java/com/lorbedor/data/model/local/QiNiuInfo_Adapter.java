/*
 * Maps QiNiuInfo objects to and from the QiNiuInfo SQLite table for the DBFlow library, with one
 * row for each combination of curUserId, type and serverType. Writes go through bindToInsertValues
 * or bindToInsertStatement, which place the seven fields in the same column order as the insert
 * query. Reads go through loadFromCursor, which finds each column by name. mDate is the only
 * converted field and uses the DateConverter taken from the database holder at construction.
 * exists reuses the three-column clause built by getPrimaryConditionClause.
 */
package com.lorbedor.data.model.local;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

import java.util.Date;

public final class QiNiuInfo_Adapter extends ModelAdapter<QiNiuInfo> {
	/**
	 * Fetched once from the holder's converter registered for Date, and shared by every read and
	 * write of mDate, so mDate is stored in whatever Long form that converter produces.
	 */
	private final DateConverter global_typeConverterDateConverter;

	public QiNiuInfo_Adapter(DatabaseHolder holder) {
		global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
	}

	@Override
	public final Class<QiNiuInfo> getModelClass() {
		return QiNiuInfo.class;
	}

	@Override
	public final String getTableName() {
		return "`QiNiuInfo`";
	}

	@Override
	public final void bindToInsertValues(ContentValues values, QiNiuInfo model) {
		if (model.curUserId != null) {
			values.put("`curUserId`", model.curUserId);
		} else {
			values.putNull("`curUserId`");
		}
		values.put("`type`", model.type);
		values.put("`serverType`", model.serverType);
		if (model.key != null) {
			values.put("`key`", model.key);
		} else {
			values.putNull("`key`");
		}
		if (model.token != null) {
			values.put("`token`", model.token);
		} else {
			values.putNull("`token`");
		}
		if (model.server != null) {
			values.put("`server`", model.server);
		} else {
			values.putNull("`server`");
		}
		// mDate is converted first and the result is then tested, so a converter that yields null
		// also stores NULL. DBFlow's DateConverter stores a Date as its getTime() milliseconds, so
		// a Date 1500 ms after the epoch becomes 1500.
		Long refmDate = null;
		if (model.mDate != null) {
			refmDate = global_typeConverterDateConverter.getDBValue(model.mDate);
		}
		if (refmDate != null) {
			values.put("`mDate`", refmDate);
		} else {
			values.putNull("`mDate`");
		}
	}

	@Override
	public final void bindToContentValues(ContentValues values, QiNiuInfo model) {
		bindToInsertValues(values, model);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, QiNiuInfo model, int start) {
		if (model.curUserId != null) {
			statement.bindString(start + 1, model.curUserId);
		} else {
			statement.bindNull(start + 1);
		}
		statement.bindLong(start + 2, model.type);
		statement.bindLong(start + 3, model.serverType);
		if (model.key != null) {
			statement.bindString(start + 4, model.key);
		} else {
			statement.bindNull(start + 4);
		}
		if (model.token != null) {
			statement.bindString(start + 5, model.token);
		} else {
			statement.bindNull(start + 5);
		}
		if (model.server != null) {
			statement.bindString(start + 6, model.server);
		} else {
			statement.bindNull(start + 6);
		}
		Long refmDate = null;
		if (model.mDate != null) {
			refmDate = global_typeConverterDateConverter.getDBValue(model.mDate);
		}
		if (refmDate != null) {
			statement.bindLong(start + 7, refmDate);
		} else {
			statement.bindNull(start + 7);
		}
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement, QiNiuInfo model) {
		bindToInsertStatement(statement, model, 0);
	}

	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `QiNiuInfo`(`curUserId`,`type`,`serverType`,`key`,`token`,`server`,`mDate`) VALUES (?,?,?,?,?,?,?)";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `QiNiuInfo`(`curUserId`,`type`,`serverType`,`key`,`token`,`server`,`mDate`) VALUES (?,?,?,?,?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		// The key spans three columns, so the same curUserId and type may appear once for each
		// serverType. IF NOT EXISTS lets this run against an existing table without error.
		return "CREATE TABLE IF NOT EXISTS `QiNiuInfo`(`curUserId` TEXT,`type` INTEGER,`serverType` INTEGER,`key` TEXT,`token` TEXT,`server` TEXT,`mDate` INTEGER, PRIMARY KEY(`curUserId`,`type`,`serverType`));";
	}

	@Override
	public final void loadFromCursor(Cursor cursor, QiNiuInfo model) {
		int indexcurUserId = cursor.getColumnIndex("curUserId");
		if (indexcurUserId != -1 && !cursor.isNull(indexcurUserId)) {
			model.curUserId = cursor.getString(indexcurUserId);
		} else {
			model.curUserId = null;
		}
		int indextype = cursor.getColumnIndex("type");
		if (indextype != -1 && !cursor.isNull(indextype)) {
			model.type = cursor.getInt(indextype);
		} else {
			model.type = 0;
		}
		int indexserverType = cursor.getColumnIndex("serverType");
		if (indexserverType != -1 && !cursor.isNull(indexserverType)) {
			model.serverType = cursor.getInt(indexserverType);
		} else {
			model.serverType = 0;
		}
		int indexkey = cursor.getColumnIndex("key");
		if (indexkey != -1 && !cursor.isNull(indexkey)) {
			model.key = cursor.getString(indexkey);
		} else {
			model.key = null;
		}
		int indextoken = cursor.getColumnIndex("token");
		if (indextoken != -1 && !cursor.isNull(indextoken)) {
			model.token = cursor.getString(indextoken);
		} else {
			model.token = null;
		}
		int indexserver = cursor.getColumnIndex("server");
		if (indexserver != -1 && !cursor.isNull(indexserver)) {
			model.server = cursor.getString(indexserver);
		} else {
			model.server = null;
		}
		int indexmDate = cursor.getColumnIndex("mDate");
		if (indexmDate != -1 && !cursor.isNull(indexmDate)) {
			model.mDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(indexmDate));
		} else {
			model.mDate = null;
		}
	}

	@Override
	public final boolean exists(QiNiuInfo model) {
		// Counts the rows that match all three key fields of model; any count above zero means the
		// row is present.
		return new Select(Method.count()).from(QiNiuInfo.class).where(getPrimaryConditionClause(model)).count() > 0;
	}

	@Override
	public final ConditionGroup getPrimaryConditionClause(QiNiuInfo model) {
		ConditionGroup clause = ConditionGroup.clause();
		clause.and(QiNiuInfo_Table.curUserId.eq(model.curUserId));
		clause.and(QiNiuInfo_Table.type.eq(model.type));
		clause.and(QiNiuInfo_Table.serverType.eq(model.serverType));
		return clause;
	}

	@Override
	public final QiNiuInfo newInstance() {
		return new QiNiuInfo();
	}

	@Override
	public final BaseProperty getProperty(String name) {
		return QiNiuInfo_Table.getProperty(name);
	}
}
