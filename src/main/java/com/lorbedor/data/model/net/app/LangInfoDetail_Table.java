/*
 * Maps LangInfoDetail objects to and from the LangInfoDetail SQLite table for DBFlow. The static
 * Property objects name each column for typed queries. The bind methods copy model values into
 * ContentValues or into the positional parameters of the INSERT, UPDATE and DELETE strings
 * returned further down. loadFromCursor copies a result row back into a model. The only state the
 * adapter owns is a single HashMapConverter. That converter turns the model's map into one TEXT
 * column on every write and turns it back on every read. The composite key (curUserId, id) drives
 * the WHERE clauses, exists and getPrimaryConditionClause.
 */
package com.lorbedor.data.model.net.app;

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

import java.util.HashMap;

/**
 * Reads and writes ten columns. The key is composite (curUserId, id), so two users can each store
 * a row with the same id.
 */
public final class LangInfoDetail_Table extends ModelAdapter<LangInfoDetail> {

	/**
	 * Primary Key
	 */
	public final static Property<String> curUserId = new Property<>(LangInfoDetail.class, "curUserId");

	/**
	 * Primary Key
	 */
	public final static Property<String> id = new Property<>(LangInfoDetail.class, "id");

	public final static Property<String> correlationId = new Property<>(LangInfoDetail.class, "correlationId");

	public final static Property<Integer> type = new Property<>(LangInfoDetail.class, "type");

	public final static Property<String> parentId = new Property<>(LangInfoDetail.class, "parentId");

	/**
	 * The map is stored as a String column. The getter fetches the adapter registered for the
	 * model class and uses that adapter's converter, so queries and the bind and load methods
	 * share one converter instance.
	 */
	public final static TypeConvertedProperty<String, HashMap<String,String>> mLangInfoDataMap = new TypeConvertedProperty<>(LangInfoDetail.class, "mLangInfoDataMap", true,
			new TypeConvertedProperty.TypeConverterGetter() {
				@Override
                public TypeConverter getTypeConverter(
                        Class<?> modelClass) {
					return ((LangInfoDetail_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterHashMapConverter;
				}
			});

	public final static Property<String> appId = new Property<>(LangInfoDetail.class, "appId");

	public final static Property<String> appLangId = new Property<>(LangInfoDetail.class, "appLangId");

	public final static Property<Integer> lang = new Property<>(LangInfoDetail.class, "lang");

	public final static Property<String> langCode = new Property<>(LangInfoDetail.class, "langCode");

	/**
	 * Same order as the INSERT column list and the bind positions. Reordering one without the
	 * others would put values in the wrong columns.
	 */
	public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId, id, correlationId, type, parentId, mLangInfoDataMap, appId, appLangId, lang, langCode};

	private final HashMapConverter typeConverterHashMapConverter;

	public LangInfoDetail_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
		// Created once per adapter. It is reused by every bind, by loadFromCursor and by the
		// mLangInfoDataMap property.
		typeConverterHashMapConverter = new HashMapConverter();
	}

	@Override
	public final Class<LangInfoDetail> getModelClass() {
		return LangInfoDetail.class;
	}

	@Override
	public final String getTableName() {
		return "`LangInfoDetail`";
	}

	@Override
	public final LangInfoDetail newInstance() {
		return new LangInfoDetail();
	}

	@Override
	public final Property getProperty(String columnName) {
		// Quoting first lets both "id" and "`id`" match the same case. Any name not in the switch,
		// including one from another table, throws.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (columnName) {
			case "`curUserId`": {
				return curUserId;
			}
			case "`id`": {
				return id;
			}
			case "`correlationId`": {
				return correlationId;
			}
			case "`type`": {
				return type;
			}
			case "`parentId`": {
				return parentId;
			}
			case "`mLangInfoDataMap`": {
				return mLangInfoDataMap;
			}
			case "`appId`": {
				return appId;
			}
			case "`appLangId`": {
				return appLangId;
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
	public final void bindToInsertValues(ContentValues contentValues, LangInfoDetail model) {
		// curUserId is read as a field, not through a getter. The model class declares no such
		// member, so the field is inherited.
		contentValues.put("`curUserId`", model.curUserId);
		contentValues.put("`id`", model.getId());
		contentValues.put("`correlationId`", model.getCorrelationId());
		contentValues.put("`type`", model.getType());
		contentValues.put("`parentId`", model.getParentId());
		// A null map is stored as SQL NULL without calling the converter. A non-null map is stored
		// as the converter's String form.
		contentValues.put("`mLangInfoDataMap`", model.mLangInfoDataMap != null ? typeConverterHashMapConverter.getDBValue(model.mLangInfoDataMap) : null);
		contentValues.put("`appId`", model.getAppId());
		contentValues.put("`appLangId`", model.getAppLangId());
		contentValues.put("`lang`", model.getLang());
		contentValues.put("`langCode`", model.getLangCode());
	}

	/**
	 * start shifts every position, so the same binding can fill parameters placed after others in
	 * a larger statement. Positions 1 to 10 follow the INSERT column order.
	 */
	@Override
	public final void bindToInsertStatement(DatabaseStatement databaseStatement, LangInfoDetail model, int start) {
		databaseStatement.bindStringOrNull(1 + start, model.curUserId);
		databaseStatement.bindStringOrNull(2 + start, model.getId());
		databaseStatement.bindStringOrNull(3 + start, model.getCorrelationId());
		// type is bound as a nullable number, so a null Integer becomes SQL NULL.
		databaseStatement.bindNumberOrNull(4 + start, model.getType());
		databaseStatement.bindStringOrNull(5 + start, model.getParentId());
		databaseStatement.bindStringOrNull(6 + start, model.mLangInfoDataMap != null ? typeConverterHashMapConverter.getDBValue(model.mLangInfoDataMap) : null);
		databaseStatement.bindStringOrNull(7 + start, model.getAppId());
		databaseStatement.bindStringOrNull(8 + start, model.getAppLangId());
		// lang is bound with bindLong and has no null branch, because the getter returns it as a
		// plain number.
		databaseStatement.bindLong(9 + start, model.getLang());
		databaseStatement.bindStringOrNull(10 + start, model.getLangCode());
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement databaseStatement, LangInfoDetail model) {
		// Positions 1 to 10 fill the SET list in INSERT column order. Positions 11 and 12 repeat
		// curUserId and id for the WHERE clause, so the row changed is the one matching the
		// model's current key values.
		databaseStatement.bindStringOrNull(1, model.curUserId);
		databaseStatement.bindStringOrNull(2, model.getId());
		databaseStatement.bindStringOrNull(3, model.getCorrelationId());
		databaseStatement.bindNumberOrNull(4, model.getType());
		databaseStatement.bindStringOrNull(5, model.getParentId());
		databaseStatement.bindStringOrNull(6, model.mLangInfoDataMap != null ? typeConverterHashMapConverter.getDBValue(model.mLangInfoDataMap) : null);
		databaseStatement.bindStringOrNull(7, model.getAppId());
		databaseStatement.bindStringOrNull(8, model.getAppLangId());
		databaseStatement.bindLong(9, model.getLang());
		databaseStatement.bindStringOrNull(10, model.getLangCode());
		databaseStatement.bindStringOrNull(11, model.curUserId);
		databaseStatement.bindStringOrNull(12, model.getId());
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement databaseStatement, LangInfoDetail model) {
		// Only the two key columns are bound, matching the two placeholders in the DELETE string.
		databaseStatement.bindStringOrNull(1, model.curUserId);
		databaseStatement.bindStringOrNull(2, model.getId());
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `LangInfoDetail`(`curUserId`,`id`,`correlationId`,`type`,`parentId`,`mLangInfoDataMap`,`appId`,`appLangId`,`lang`,`langCode`) VALUES (?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `LangInfoDetail` SET `curUserId`=?,`id`=?,`correlationId`=?,`type`=?,`parentId`=?,`mLangInfoDataMap`=?,`appId`=?,`appLangId`=?,`lang`=?,`langCode`=? WHERE `curUserId`=? AND `id`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `LangInfoDetail` WHERE `curUserId`=? AND `id`=?";
	}

	@Override
	public final String getCreationQuery() {
		// IF NOT EXISTS makes a repeat creation call a no-op. The PRIMARY KEY pair is what update,
		// delete and exists match on.
		return "CREATE TABLE IF NOT EXISTS `LangInfoDetail`(`curUserId` TEXT, `id` TEXT, `correlationId` TEXT, `type` INTEGER, `parentId` TEXT, `mLangInfoDataMap` TEXT, `appId` TEXT, `appLangId` TEXT, `lang` INTEGER, `langCode` TEXT, PRIMARY KEY(`curUserId`, `id`))";
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, LangInfoDetail model) {
		model.curUserId = cursor.getStringOrDefault("curUserId");
		model.setId(cursor.getStringOrDefault("id"));
		model.setCorrelationId(cursor.getStringOrDefault("correlationId"));
		// The explicit null default keeps a NULL or missing type as null instead of a number.
		model.setType(cursor.getIntOrDefault("type", null));
		model.setParentId(cursor.getStringOrDefault("parentId"));
		// getColumnIndex gives -1 when the projection lacks the column. That case and a NULL value
		// both take the else branch.
		int index_mLangInfoDataMap = cursor.getColumnIndex("mLangInfoDataMap");
		if (index_mLangInfoDataMap != -1 && !cursor.isNull(index_mLangInfoDataMap)) {
			model.mLangInfoDataMap = typeConverterHashMapConverter.getModelValue(cursor.getString(index_mLangInfoDataMap));
		} else {
			// The converter is still called with null, so what the model holds for a missing map
			// is whatever the converter returns for null.
			model.mLangInfoDataMap = typeConverterHashMapConverter.getModelValue(null);
		}
		model.setAppId(cursor.getStringOrDefault("appId"));
		model.setAppLangId(cursor.getStringOrDefault("appLangId"));
		// Unlike type, lang uses the default without a null fallback, because the setter takes a
		// plain int.
		model.setLang(cursor.getIntOrDefault("lang"));
		model.setLangCode(cursor.getStringOrDefault("langCode"));
	}

	@Override
	public final boolean exists(LangInfoDetail model, DatabaseWrapper wrapper) {
		// Counts rows matching both key columns and reports whether any exist. It is used to
		// choose between insert and update.
		return SQLite.selectCountOf()
				.from(LangInfoDetail.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(LangInfoDetail model) {
		// Both key conditions are ANDed. For example, curUserId "u1" and id "a" match only the row
		// holding both values.
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(curUserId.eq(model.curUserId));
		clause.and(id.eq(model.getId()));
		return clause;
	}
}
