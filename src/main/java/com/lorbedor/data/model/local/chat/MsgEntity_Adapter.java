/*
 * Maps MsgEntity objects to the MsgEntity SQLite table for DBFlow, keyed on the String id, with
 * the files column holding the _id of a MsgFileEntity row. Writing through either bind method
 * first saves the attached fileEntity and then stores its _id, so the child row is written before
 * the parent refers to it. Reading runs a second query for each row to load the MsgFileEntity
 * whose _id matches files.
 */
package com.lorbedor.data.model.local.chat;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class MsgEntity_Adapter extends ModelAdapter<MsgEntity> {
	public MsgEntity_Adapter(DatabaseHolder holder) {
	}

	@Override
	public final Class<MsgEntity> getModelClass() {
		return MsgEntity.class;
	}

	@Override
	public final String getTableName() {
		return "`MsgEntity`";
	}

	@Override
	public final void bindToInsertValues(ContentValues values, MsgEntity model) {
		if (model.id != null) {
			values.put("`id`", model.id);
		} else {
			values.putNull("`id`");
		}
		if (model.con != null) {
			values.put("`con`", model.con);
		} else {
			values.putNull("`con`");
		}
		// The save runs inside the bind, so each call to this method or to bindToContentValues
		// also writes fileEntity. _id is read only after the save, and if it is still null the
		// link is stored as NULL.
		if (model.fileEntity != null) {
			model.fileEntity.save();
			if (model.fileEntity._id != null) {
				values.put("`files`", model.fileEntity._id);
			} else {
				values.putNull("`files`");
			}
		} else {
			values.putNull("`files`");
		}
	}

	@Override
	public final void bindToContentValues(ContentValues values, MsgEntity model) {
		bindToInsertValues(values, model);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, MsgEntity model, int start) {
		if (model.id != null) {
			statement.bindString(start + 1, model.id);
		} else {
			statement.bindNull(start + 1);
		}
		if (model.con != null) {
			statement.bindString(start + 2, model.con);
		} else {
			statement.bindNull(start + 2);
		}
		if (model.fileEntity != null) {
			// Uses the same save-then-link order as bindToInsertValues, and binds the link at
			// start + 3, the files column of the insert query.
			model.fileEntity.save();
			if (model.fileEntity._id != null) {
				statement.bindString(start + 3, model.fileEntity._id);
			} else {
				statement.bindNull(start + 3);
			}
		} else {
			statement.bindNull(start + 3);
		}
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement, MsgEntity model) {
		bindToInsertStatement(statement, model, 0);
	}

	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `MsgEntity`(`id`,`con`,`files`) VALUES (?,?,?)";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `MsgEntity`(`id`,`con`,`files`) VALUES (?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		// The referenced table name comes from FlowManager when the query is built. NO ACTION on
		// update and delete means changes to a MsgFileEntity row are not cascaded into this table.
		return "CREATE TABLE IF NOT EXISTS `MsgEntity`(`id` TEXT,`con` TEXT,`files` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`files`) REFERENCES "
				+ FlowManager.getTableName(MsgFileEntity.class) + "(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
	}

	@Override
	public final void loadFromCursor(Cursor cursor, MsgEntity model) {
		int indexid = cursor.getColumnIndex("id");
		if (indexid != -1 && !cursor.isNull(indexid)) {
			model.id = cursor.getString(indexid);
		} else {
			model.id = null;
		}
		int indexcon = cursor.getColumnIndex("con");
		if (indexcon != -1 && !cursor.isNull(indexcon)) {
			model.con = cursor.getString(indexcon);
		} else {
			model.con = null;
		}
		int indexfiles = cursor.getColumnIndex("files");
		// querySingle returns null when no MsgFileEntity has that _id, which leaves fileEntity
		// null. When files is missing or NULL this branch is skipped, and fileEntity keeps
		// whatever value the model already had.
		if (indexfiles != -1 && !cursor.isNull(indexfiles)) {
			model.fileEntity = new Select().from(MsgFileEntity.class).where()
					.and(MsgFileEntity_Table._id.eq(cursor.getString(indexfiles))).querySingle();
		}
	}

	@Override
	public final boolean exists(MsgEntity model) {
		// True when any row has model.id; fileEntity plays no part in the check.
		return new Select(Method.count()).from(MsgEntity.class).where(getPrimaryConditionClause(model)).count() > 0;
	}

	@Override
	public final ConditionGroup getPrimaryConditionClause(MsgEntity model) {
		ConditionGroup clause = ConditionGroup.clause();
		clause.and(MsgEntity_Table.id.eq(model.id));
		return clause;
	}

	@Override
	public final MsgEntity newInstance() {
		return new MsgEntity();
	}

	@Override
	public final BaseProperty getProperty(String name) {
		return MsgEntity_Table.getProperty(name);
	}
}
