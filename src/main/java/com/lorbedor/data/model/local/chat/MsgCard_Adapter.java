/*
 * Maps MsgCard objects to the MsgCard SQLite table for DBFlow, with the String id as the only
 * primary key. Seven plain String fields go straight to TEXT columns. extra passes through a
 * MsgCardExtraConverter on the way in, in bindToInsertValues and bindToInsertStatement, and on the
 * way out, in loadFromCursor. Both write paths bind the eight fields in the column order of the
 * insert query, and exists and getPrimaryConditionClause match on id alone.
 */
package com.lorbedor.data.model.local.chat;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class MsgCard_Adapter extends ModelAdapter<MsgCard> {
	/**
	 * Converts extra to and from the JSON text stored in the extra column.
	 */
	private final MsgCardExtraConverter typeConverterMsgCardExtraConverter = new MsgCardExtraConverter();

	/**
	 * The extra converter is created with this adapter rather than taken from the holder, so the
	 * holder goes unused.
	 */
	public MsgCard_Adapter(DatabaseHolder holder) {
	}

	@Override
	public final Class<MsgCard> getModelClass() {
		return MsgCard.class;
	}

	@Override
	public final String getTableName() {
		return "`MsgCard`";
	}

	@Override
	public final void bindToInsertValues(ContentValues values, MsgCard model) {
		if (model.id != null) {
			values.put("`id`", model.id);
		} else {
			values.putNull("`id`");
		}
		if (model.title != null) {
			values.put("`title`", model.title);
		} else {
			values.putNull("`title`");
		}
		if (model.md != null) {
			values.put("`md`", model.md);
		} else {
			values.putNull("`md`");
		}
		if (model.text != null) {
			values.put("`text`", model.text);
		} else {
			values.putNull("`text`");
		}
		if (model.url != null) {
			values.put("`url`", model.url);
		} else {
			values.putNull("`url`");
		}
		if (model.pic != null) {
			values.put("`pic`", model.pic);
		} else {
			values.putNull("`pic`");
		}
		if (model.entityid != null) {
			values.put("`entityid`", model.entityid);
		} else {
			values.putNull("`entityid`");
		}
		if (model.extra != null) {
			// getDBValue must yield a String, because the same call also feeds bindString in
			// bindToInsertStatement.
			values.put("`extra`", typeConverterMsgCardExtraConverter.getDBValue(model.extra));
		} else {
			values.putNull("`extra`");
		}
	}

	@Override
	public final void bindToContentValues(ContentValues values, MsgCard model) {
		bindToInsertValues(values, model);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, MsgCard model, int start) {
		if (model.id != null) {
			statement.bindString(start + 1, model.id);
		} else {
			statement.bindNull(start + 1);
		}
		if (model.title != null) {
			statement.bindString(start + 2, model.title);
		} else {
			statement.bindNull(start + 2);
		}
		if (model.md != null) {
			statement.bindString(start + 3, model.md);
		} else {
			statement.bindNull(start + 3);
		}
		if (model.text != null) {
			statement.bindString(start + 4, model.text);
		} else {
			statement.bindNull(start + 4);
		}
		if (model.url != null) {
			statement.bindString(start + 5, model.url);
		} else {
			statement.bindNull(start + 5);
		}
		if (model.pic != null) {
			statement.bindString(start + 6, model.pic);
		} else {
			statement.bindNull(start + 6);
		}
		if (model.entityid != null) {
			statement.bindString(start + 7, model.entityid);
		} else {
			statement.bindNull(start + 7);
		}
		if (model.extra != null) {
			statement.bindString(start + 8, typeConverterMsgCardExtraConverter.getDBValue(model.extra));
		} else {
			statement.bindNull(start + 8);
		}
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement, MsgCard model) {
		bindToInsertStatement(statement, model, 0);
	}

	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `MsgCard`(`id`,`title`,`md`,`text`,`url`,`pic`,`entityid`,`extra`) VALUES (?,?,?,?,?,?,?,?)";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `MsgCard`(`id`,`title`,`md`,`text`,`url`,`pic`,`entityid`,`extra`) VALUES (?,?,?,?,?,?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		// Only id must be unique; every other column, including the converted extra text, is plain
		// TEXT with no constraint.
		return "CREATE TABLE IF NOT EXISTS `MsgCard`(`id` TEXT,`title` TEXT,`md` TEXT,`text` TEXT,`url` TEXT,`pic` TEXT,`entityid` TEXT,`extra` TEXT, PRIMARY KEY(`id`));";
	}

	@Override
	public final void loadFromCursor(Cursor cursor, MsgCard model) {
		int indexid = cursor.getColumnIndex("id");
		if (indexid != -1 && !cursor.isNull(indexid)) {
			model.id = cursor.getString(indexid);
		} else {
			model.id = null;
		}
		int indextitle = cursor.getColumnIndex("title");
		if (indextitle != -1 && !cursor.isNull(indextitle)) {
			model.title = cursor.getString(indextitle);
		} else {
			model.title = null;
		}
		int indexmd = cursor.getColumnIndex("md");
		if (indexmd != -1 && !cursor.isNull(indexmd)) {
			model.md = cursor.getString(indexmd);
		} else {
			model.md = null;
		}
		int indextext = cursor.getColumnIndex("text");
		if (indextext != -1 && !cursor.isNull(indextext)) {
			model.text = cursor.getString(indextext);
		} else {
			model.text = null;
		}
		int indexurl = cursor.getColumnIndex("url");
		if (indexurl != -1 && !cursor.isNull(indexurl)) {
			model.url = cursor.getString(indexurl);
		} else {
			model.url = null;
		}
		int indexpic = cursor.getColumnIndex("pic");
		if (indexpic != -1 && !cursor.isNull(indexpic)) {
			model.pic = cursor.getString(indexpic);
		} else {
			model.pic = null;
		}
		int indexentityid = cursor.getColumnIndex("entityid");
		if (indexentityid != -1 && !cursor.isNull(indexentityid)) {
			model.entityid = cursor.getString(indexentityid);
		} else {
			model.entityid = null;
		}
		int indexextra = cursor.getColumnIndex("extra");
		// The stored text is turned back into extra by the converter only when that text is
		// present.
		if (indexextra != -1 && !cursor.isNull(indexextra)) {
			model.extra = typeConverterMsgCardExtraConverter.getModelValue(cursor.getString(indexextra));
		} else {
			model.extra = null;
		}
	}

	@Override
	public final boolean exists(MsgCard model) {
		return new Select(Method.count()).from(MsgCard.class).where(getPrimaryConditionClause(model)).count() > 0;
	}

	@Override
	public final ConditionGroup getPrimaryConditionClause(MsgCard model) {
		ConditionGroup clause = ConditionGroup.clause();
		clause.and(MsgCard_Table.id.eq(model.id));
		return clause;
	}

	@Override
	public final MsgCard newInstance() {
		return new MsgCard();
	}

	@Override
	public final BaseProperty getProperty(String name) {
		return MsgCard_Table.getProperty(name);
	}
}
