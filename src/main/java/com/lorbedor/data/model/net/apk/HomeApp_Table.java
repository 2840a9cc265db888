/*
 * Maps HomeApp objects to rows of a SQLite table through DBFlow and back again, keyed by appId.
 * The static Property constants name the ten columns for building typed queries. The bind methods
 * fill the placeholders of the SQL strings returned by the query methods, so each method must list
 * the columns in exactly the same order. loadFromCursor reverses the mapping when rows are read.
 * Booleans are stored as 0/1 in INTEGER columns, and iconColor goes through the model's getter and
 * setter rather than its field.
 */
package com.lorbedor.data.model.net.apk;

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

public final class HomeApp_Table extends ModelAdapter<HomeApp> {

    /**
     * Each constant names one column for use in DBFlow query conditions, such as the appId.eq(...)
     * clause built in getPrimaryConditionClause.
     */
    public static final Property<String> projectId = new Property<>(HomeApp.class, "projectId");

    public static final Property<String> appId = new Property<>(HomeApp.class, "appId");

    public static final Property<String> name = new Property<>(HomeApp.class, "name");

    public static final Property<String> icon = new Property<>(HomeApp.class, "icon");

    public static final Property<String> iconColor = new Property<>(HomeApp.class, "iconColor");

    public static final Property<String> iconUrl = new Property<>(HomeApp.class, "iconUrl");

    public static final Property<Boolean> isMarked = new Property<>(HomeApp.class, "isMarked");

    public static final Property<Integer> permissionType = new Property<>(HomeApp.class, "permissionType");

    public static final Property<String> projectName = new Property<>(HomeApp.class, "projectName");

    public static final Property<Boolean> appDisplayHide = new Property<>(HomeApp.class, "appDisplayHide");

    /**
     * Kept in the same order as the column lists of the insert, update and creation queries.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {projectId,appId,name,icon,iconColor,iconUrl,isMarked,permissionType,projectName,appDisplayHide};

    public HomeApp_Table(DatabaseDefinition databaseDefinition) {super(databaseDefinition);}

    @Override
    public final Class<HomeApp> getModelClass() {
        return HomeApp.class;
    }

    @Override
    public final String getTableName() {
        return "`HomeApp`";
    }

    @Override
    public final HomeApp newInstance() {
        return new HomeApp();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Property getProperty(String columnName) {
        // Quoting first means both "appId" and "`appId`" reach the same case. Any name outside the
        // ten columns reaches the default branch and throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`projectId`": {
                return projectId;
            }
            case "`appId`": {
                return appId;
            }
            case "`name`": {
                return name;
            }
            case "`icon`": {
                return icon;
            }
            case "`iconColor`": {
                return iconColor;
            }
            case "`iconUrl`": {
                return iconUrl;
            }
            case "`isMarked`": {
                return isMarked;
            }
            case "`permissionType`": {
                return permissionType;
            }
            case "`projectName`": {
                return projectName;
            }
            case "`appDisplayHide`": {
                return appDisplayHide;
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
    public final void bindToInsertValues(ContentValues contentValues, HomeApp model) {
        // ContentValues keys use the same backtick-quoted names as the SQL strings. Both booleans
        // become 1 or 0 because their columns are declared INTEGER.
        contentValues.put("`projectId`", model.projectId);
        contentValues.put("`appId`", model.appId);
        contentValues.put("`name`", model.name);
        contentValues.put("`icon`", model.icon);
        contentValues.put("`iconColor`", model.getIconColor());
        contentValues.put("`iconUrl`", model.iconUrl);
        contentValues.put("`isMarked`", model.isMarked ? 1 : 0);
        contentValues.put("`permissionType`", model.permissionType);
        contentValues.put("`projectName`", model.projectName);
        contentValues.put("`appDisplayHide`", model.appDisplayHide ? 1 : 0);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, HomeApp model, int customBindArg) {
        // Each offset matches the position of its column in getCompiledStatementQuery. For
        // example, with customBindArg 0, appId binds to placeholder 2 and appDisplayHide to
        // placeholder 10. Moving one column shifts every value after it into the wrong column.
        databaseStatement.bindStringOrNull(customBindArg + 1, model.projectId);
        databaseStatement.bindStringOrNull(customBindArg + 2, model.appId);
        databaseStatement.bindStringOrNull(customBindArg + 3, model.name);
        databaseStatement.bindStringOrNull(customBindArg + 4, model.icon);
        databaseStatement.bindStringOrNull(customBindArg + 5, model.getIconColor());
        databaseStatement.bindStringOrNull(customBindArg + 6, model.iconUrl);
        databaseStatement.bindLong(customBindArg + 7, model.isMarked ? 1 : 0);
        // permissionType is widened to long because bindLong is the only integer binder used here.
        databaseStatement.bindLong(customBindArg + 8, model.permissionType);
        databaseStatement.bindStringOrNull(customBindArg + 9, model.projectName);
        databaseStatement.bindLong(customBindArg + 10, model.appDisplayHide? 1:0);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, HomeApp model) {
        // Placeholders 1 to 10 follow the SET list of getUpdateStatementQuery.
        databaseStatement.bindStringOrNull(1, model.projectId);
        databaseStatement.bindStringOrNull(2, model.appId);
        databaseStatement.bindStringOrNull(3, model.name);
        databaseStatement.bindStringOrNull(4, model.icon);
        databaseStatement.bindStringOrNull(5, model.getIconColor());
        databaseStatement.bindStringOrNull(6, model.iconUrl);
        databaseStatement.bindLong(7, model.isMarked ? 1 : 0);
        databaseStatement.bindLong(8, model.permissionType);
        databaseStatement.bindStringOrNull(9, model.projectName);
        databaseStatement.bindLong(10, model.appDisplayHide? 1:0);
        // Placeholder 11 fills the WHERE clause. It uses the same appId that is written into the
        // SET list, so an update only reaches a row whose key already equals model.appId.
        databaseStatement.bindStringOrNull(11, model.appId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, HomeApp model) {
        // Fills the single placeholder of getDeleteStatementQuery, so rows are deleted by key
        // alone.
        databaseStatement.bindStringOrNull(1, model.appId);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Ten placeholders, filled by bindToInsertStatement in this column order.
        return "INSERT INTO `HomeApp`(`projectId`,`appId`,`name`,`icon`,`iconColor`,`iconUrl`,`isMarked`,`permissionType`,`projectName`,`appDisplayHide`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `HomeApp` SET `projectId`=?,`appId`=?,`name`=?,`icon`=?,`iconColor`=?,`iconUrl`=?,`isMarked`=?,`permissionType`=?,`projectName`=?,`appDisplayHide`=? WHERE `appId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `HomeApp` WHERE `appId`=?";
    }

    @Override
    public final String getCreationQuery() {
        // appId is the primary key, so inserting a second model with the same appId conflicts with
        // the existing row. IF NOT EXISTS lets this run again on an existing database without
        // failing.
        return "CREATE TABLE IF NOT EXISTS `HomeApp`(`projectId` TEXT, `appId` TEXT, `name` TEXT, `icon` TEXT, `iconColor` TEXT, `iconUrl` TEXT, `isMarked` INTEGER, `permissionType` INTEGER, `projectName` TEXT, `appDisplayHide` INTEGER, PRIMARY KEY(`appId`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, HomeApp model) {
        // Each OrDefault reader falls back to a default when the column is absent from the cursor
        // or holds null.
        model.projectId = flowCursor.getStringOrDefault("projectId");
        model.appId = flowCursor.getStringOrDefault("appId");
        model.name = flowCursor.getStringOrDefault("name");
        model.icon = flowCursor.getStringOrDefault("icon");
        model.setIconColor(flowCursor.getStringOrDefault("iconColor"));
        model.iconUrl = flowCursor.getStringOrDefault("iconUrl");
        // A missing column (index -1) and a SQL NULL both load as false. Otherwise the stored 0/1
        // is read back as a boolean.
        int index_isMarked = flowCursor.getColumnIndex("isMarked");
        if (index_isMarked != -1 && !flowCursor.isNull(index_isMarked)) {
            model.isMarked = flowCursor.getBoolean(index_isMarked);
        } else {
            model.isMarked = false;
        }
        model.permissionType = flowCursor.getIntOrDefault("permissionType");
        model.projectName = flowCursor.getStringOrDefault("projectName");
        int index_appDisplayHide = flowCursor.getColumnIndex("appDisplayHide");
        if (index_appDisplayHide != -1 && !flowCursor.isNull(index_appDisplayHide)) {
            model.appDisplayHide = flowCursor.getBoolean(index_appDisplayHide);
        } else {
            model.appDisplayHide = false;
        }
    }

    @Override
    public final boolean exists(HomeApp model, DatabaseWrapper wrapper) {
        // Counts the rows that match the primary-key clause. hasData is true when a row with the
        // model's appId exists.
        return SQLite.selectCountOf()
                .from(HomeApp.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(HomeApp model) {
        // Only appId is part of the key, so the other nine fields play no part in matching for
        // exists, update or delete.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(appId.eq(model.appId));
        return clause;
    }
}
