/*
 * Maps PlatformLangs objects to and from the PlatformLangs SQLite table for DBFlow. The bind
 * methods fill the positional parameters of the INSERT, UPDATE and DELETE strings defined below.
 * loadFromCursor fills a model from one result row. The primary key spans four columns (curUserId,
 * key, lang, langCode). As a result, the same key can hold a separate value for each language of
 * each user. Every WHERE clause, the delete bindings, exists and getPrimaryConditionClause use
 * those same four columns.
 */
package com.lorbedor.data.model.net.app;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class PlatformLangs_Table extends ModelAdapter<PlatformLangs> {

	/**
	 * Primary Key
	 */
	public final static Property<String> curUserId = new Property<>(PlatformLangs.class, "curUserId");

	/**
	 * Primary Key
	 */
	public final static Property<String> key = new Property<>(PlatformLangs.class, "key");

	public final static Property<String> value = new Property<>(PlatformLangs.class, "value");

	public final static Property<String> projectId = new Property<>(PlatformLangs.class, "projectId");

	/**
	 * Primary Key
	 */
	public final static Property<Integer> lang = new Property<>(PlatformLangs.class, "lang");

	/**
	 * Primary Key
	 */
	public final static Property<String> langCode = new Property<>(PlatformLangs.class, "langCode");

	/**
	 * Same order as the INSERT column list and the bind positions. The three must change together.
	 */
	public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId, key, value, projectId, lang, langCode};

	public PlatformLangs_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<PlatformLangs> getModelClass() {
		return PlatformLangs.class;
	}

	@Override
	public final String getTableName() {
		return "`PlatformLangs`";
	}

	@Override
	public final PlatformLangs newInstance() {
		return new PlatformLangs();
	}

	@Override
	public final Property getProperty(String columnName) {
		// Quoting first lets "key" and "`key`" match the same case. Any unknown name throws.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (columnName) {
			case "`curUserId`": {
				return curUserId;
			}
			case "`key`": {
				return key;
			}
			case "`value`": {
				return value;
			}
			case "`projectId`": {
				return projectId;
			}
			case "`lang`": {
				return lang;
			}
			case "`langCode`": {
				return langCode;
			}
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
	public final void bindToInsertValues(ContentValues contentValues, PlatformLangs model) {
		// curUserId is a field inherited by the model, read directly rather than through a getter.
		contentValues.put("`curUserId`", model.curUserId);
		contentValues.put("`key`", model.getKey());
		contentValues.put("`value`", model.getValue());
		contentValues.put("`projectId`", model.getProjectId());
		contentValues.put("`lang`", model.getLang());
		contentValues.put("`langCode`", model.getLangCode());
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement databaseStatement, PlatformLangs model, int start) {
		databaseStatement.bindStringOrNull(1 + start, model.curUserId);
		databaseStatement.bindStringOrNull(2 + start, model.getKey());
		databaseStatement.bindStringOrNull(3 + start, model.getValue());
		databaseStatement.bindStringOrNull(4 + start, model.getProjectId());
		// lang goes through bindLong because the getter returns a plain int, so it is never bound
		// as NULL.
		databaseStatement.bindLong(5 + start, model.getLang());
		databaseStatement.bindStringOrNull(6 + start, model.getLangCode());
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement databaseStatement, PlatformLangs model) {
		// Positions 1 to 6 fill the SET list. Positions 7 to 10 bind the four key columns for the
		// WHERE clause in its order (curUserId, key, lang, langCode). Changing the order breaks
		// the match.
		databaseStatement.bindStringOrNull(1, model.curUserId);
		databaseStatement.bindStringOrNull(2, model.getKey());
		databaseStatement.bindStringOrNull(3, model.getValue());
		databaseStatement.bindStringOrNull(4, model.getProjectId());
		databaseStatement.bindLong(5, model.getLang());
		databaseStatement.bindStringOrNull(6, model.getLangCode());
		databaseStatement.bindStringOrNull(7, model.curUserId);
		databaseStatement.bindStringOrNull(8, model.getKey());
		databaseStatement.bindLong(9, model.getLang());
		databaseStatement.bindStringOrNull(10, model.getLangCode());
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement databaseStatement, PlatformLangs model) {
		// The four bindings follow the order of the DELETE placeholders. For example, user "u1",
		// key "title", lang 2 and langCode "fr" remove only that one row.
		databaseStatement.bindStringOrNull(1, model.curUserId);
		databaseStatement.bindStringOrNull(2, model.getKey());
		databaseStatement.bindLong(3, model.getLang());
		databaseStatement.bindStringOrNull(4, model.getLangCode());
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `PlatformLangs`(`curUserId`,`key`,`value`,`projectId`,`lang`,`langCode`) VALUES (?,?,?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `PlatformLangs` SET `curUserId`=?,`key`=?,`value`=?,`projectId`=?,`lang`=?,`langCode`=? WHERE `curUserId`=? AND `key`=? AND `lang`=? AND `langCode`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `PlatformLangs` WHERE `curUserId`=? AND `key`=? AND `lang`=? AND `langCode`=?";
	}

	@Override
	public final String getCreationQuery() {
		// The four-column PRIMARY KEY lets ("u1", "title", 1, "en") and ("u1", "title", 2, "fr")
		// coexist as separate rows.
		return "CREATE TABLE IF NOT EXISTS `PlatformLangs`(`curUserId` TEXT, `key` TEXT, `value` TEXT, `projectId` TEXT, `lang` INTEGER, `langCode` TEXT, PRIMARY KEY(`curUserId`, `key`, `lang`, `langCode`))";
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, PlatformLangs model) {
		model.curUserId = cursor.getStringOrDefault("curUserId");
		model.setKey(cursor.getStringOrDefault("key"));
		model.setValue(cursor.getStringOrDefault("value"));
		model.setProjectId(cursor.getStringOrDefault("projectId"));
		// lang uses the cursor's default when the value is NULL or missing, because the setter
		// takes a plain int.
		model.setLang(cursor.getIntOrDefault("lang"));
		model.setLangCode(cursor.getStringOrDefault("langCode"));
	}

	@Override
	public final boolean exists(PlatformLangs model, DatabaseWrapper wrapper) {
		// Counts rows matching all four key columns and reports whether any exist. It is used to
		// decide between insert and update.
		return SQLite.selectCountOf()
				.from(PlatformLangs.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(PlatformLangs model) {
		// All four key conditions are ANDed, so a model matches only the row whose entire key
		// equals its own.
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(curUserId.eq(model.curUserId));
		clause.and(key.eq(model.getKey()));
		clause.and(lang.eq(model.getLang()));
		clause.and(langCode.eq(model.getLangCode()));
		return clause;
	}
}
