/*
 * DBFlow adapter that maps AccountAppsEntity to a three-column table keyed by the pair curUserId
 * and id. The static Property objects are used to build queries. The bind methods fill the ?
 * placeholders of the INSERT, UPDATE and DELETE strings by position, so each bind index must
 * follow the column order in those strings. loadFromCursor fills a model from a query row. exists
 * and getPrimaryConditionClause locate a row by the two key columns.
 */
package com.lorbedor.data.model.local.app;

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

public final class AccountAppsEntity_Table extends ModelAdapter<AccountAppsEntity> {
    /**
     * The curUserId field is not declared in AccountAppsEntity, so it comes from its superclass.
     */
    public static final Property<String> curUserId = new Property<>(AccountAppsEntity.class, "curUserId");

    public static final Property<Integer> id = new Property<>(AccountAppsEntity.class, "id");

    public static final Property<String> json = new Property<>(AccountAppsEntity.class, "json");

    /**
     * Same order as the columns in the creation and insert statements.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {curUserId,id,json};

    public AccountAppsEntity_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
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
    public final AccountAppsEntity newInstance() {
        return new AccountAppsEntity();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets both id and `id` match a case. Any other name throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`curUserId`": {
                return curUserId;
            }
            case "`id`": {
                return id;
            }
            case "`json`": {
                return json;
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
    public final void bindToInsertValues(ContentValues contentValues, AccountAppsEntity model) {
        // Keys are the quoted column names, matching how getProperty normalizes names.
        contentValues.put("`curUserId`", model.curUserId);
        contentValues.put("`id`", model.id);
        contentValues.put("`json`", model.json);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement,
                                            AccountAppsEntity model, int start) {
        // start shifts every placeholder. With start 0 the fields bind to positions 1, 2 and 3 of
        // VALUES (?,?,?).
        databaseStatement.bindStringOrNull(1 + start, model.curUserId);
        databaseStatement.bindLong(2 + start, model.id);
        databaseStatement.bindStringOrNull(3 + start, model.json);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
                                            AccountAppsEntity model) {
        // Positions 1–3 fill SET, and 4–5 fill WHERE from the same model. The SET key values
        // therefore always equal the WHERE key values, so an update can change json but cannot
        // move a row to another key.
        databaseStatement.bindStringOrNull(1, model.curUserId);
        databaseStatement.bindLong(2, model.id);
        databaseStatement.bindStringOrNull(3, model.json);
        databaseStatement.bindStringOrNull(4 , model.curUserId);
        databaseStatement.bindLong(5 , model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
                                            AccountAppsEntity model) {
        // Binds the two WHERE placeholders of the delete query: curUserId first, then id.
        databaseStatement.bindStringOrNull(1, model.curUserId);
        databaseStatement.bindLong(2, model.id);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `AccountAppsEntity`(`curUserId`,`id`,`json`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `AccountAppsEntity` SET `curUserId`=?,`id`=?,`json`=? WHERE `curUserId`=? AND `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `AccountAppsEntity` WHERE `curUserId`=? AND `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes creation repeatable. The composite key permits many ids per user and
        // many users per id.
        return "CREATE TABLE IF NOT EXISTS `AccountAppsEntity`(`curUserId` TEXT, `id` INTEGER, `json` TEXT, PRIMARY KEY(`curUserId`, `id`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, AccountAppsEntity model) {
        // Missing or null columns give null for the strings and 0 for id.
        model.curUserId = flowCursor.getStringOrDefault("curUserId");
        model.id = flowCursor.getIntOrDefault("id");
        model.json = flowCursor.getStringOrDefault("json");
    }

    @Override
    public final boolean exists(AccountAppsEntity model, DatabaseWrapper databaseWrapper) {
        // Counts the rows that match the model's key pair and reports whether there are any.
        return SQLite.selectCountOf()
                .from(AccountAppsEntity.class).where(getPrimaryConditionClause(model))
                .hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(AccountAppsEntity model) {
        // Both key columns must match. A null curUserId on the model goes into the eq comparison
        // as it is.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(curUserId.eq(model.curUserId));
        clause.and(id.eq(model.id));
        return clause;
    }
}
