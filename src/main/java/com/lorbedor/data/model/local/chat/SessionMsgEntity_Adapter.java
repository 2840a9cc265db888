/*
 * Maps SessionMsgEntity objects to and from rows of the SessionMsgEntity table under the DBFlow
 * ModelAdapter contract. Writes go either through ContentValues keyed by quoted column name or
 * through a prepared statement with eighteen positional placeholders. Both write paths save each
 * non-null related object (from, to, msg, msgCard, refer) before storing only its id. Reads fill a
 * model from a cursor and run one more single-row Select for each non-null foreign key column to
 * rebuild the related object. A row is identified by the pair curUserId and autoId, and exists
 * builds its check from that pair.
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

/**
 * Adapter类
 */
public final class SessionMsgEntity_Adapter extends ModelAdapter<SessionMsgEntity> {

    /**
     * The holder argument is not read and the adapter declares no fields, so every method works
     * only from its arguments and static table metadata.
     */
    public SessionMsgEntity_Adapter(DatabaseHolder holder) {
    }

    @Override
    public final Class<SessionMsgEntity> getModelClass() {
        return SessionMsgEntity.class;
    }

    @Override
    public final String getTableName() {
        // The name carries backticks so it can be placed into SQL text as it stands.
        return "`SessionMsgEntity`";
    }

    @Override
    public final void bindToInsertValues(ContentValues values, SessionMsgEntity model) {
        if (model.curUserId != null) {
            values.put("`curUserId`", model.curUserId);
        } else {
            values.putNull("`curUserId`");
        }

        if (model.autoId != null) {
            values.put("`autoId`", model.autoId);
        } else {
            values.putNull("`autoId`");
        }

        if (model.sessionId != null) {
            values.put("`sessionId`", model.sessionId);
        } else {
            values.putNull("`sessionId`");
        }

        // sessionType is written without a null check, as are type, iswd, sysType, status and
        // sendStatus below; when the column is missing or NULL, loadFromCursor reads each of these
        // back as 0 or false.
        values.put("`sessionType`", model.sessionType);

        if (model.id != null) {
            values.put("`id`", model.id);
        } else {
            values.putNull("`id`");
        }

        // Only the related row's id is stored here. As in the statement path, the related row is
        // saved before its id is read, so this column gets the id it holds after the save. The
        // same order holds for to, msg, msgCard and refer.
        if (model.from != null) {
            model.from.save();
            if (model.from.id != null) {
                values.put("`from`", model.from.id);
            } else {
                values.putNull("`from`");
            }
        } else {
            values.putNull("`from`");
        }

        if (model.to != null) {
            model.to.save();
            if (model.to.id != null) {
                values.put("`to`", model.to.id);
            } else {
                values.putNull("`to`");
            }
        } else {
            values.putNull("`to`");
        }

        values.put("`type`", model.type);

        // Stored as 1 or 0; loadFromCursor maps only the value 1 back to true.
        values.put("`iswd`", model.iswd ? 1 : 0);

        values.put("`sysType`", model.sysType);

        if (model.msg != null) {
            model.msg.save();
            if (model.msg.id != null) {
                values.put("`msg_id`", model.msg.id);
            } else {
                values.putNull("`msg_id`");
            }
        } else {
            values.putNull("`msg_id`");
        }

        if (model.msgCard != null) {
            model.msgCard.save();
            if (model.msgCard.id != null) {
                values.put("`card`", model.msgCard.id);
            } else {
                values.putNull("`card`");
            }
        } else {
            values.putNull("`card`");
        }

        if (model.refer != null) {
            model.refer.save();
            if (model.refer.id != null) {
                values.put("`refer`", model.refer.id);
            } else {
                values.putNull("`refer`");
            }
        } else {
            values.putNull("`refer`");
        }

        values.put("`status`", model.status);

        if (model.time != null) {
            values.put("`time`", model.time);
        } else {
            values.putNull("`time`");
        }

        values.put("`sendStatus`", model.sendStatus);

        if (model.errorMsg != null) {
            values.put("`errorMsg`", model.errorMsg);
        } else {
            values.putNull("`errorMsg`");
        }

        if (model.atUserIds != null) {
            values.put("`atUserIds`", model.atUserIds);
        } else {
            values.putNull("`atUserIds`");
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, SessionMsgEntity model) {
        // Updates reuse the insert mapping, so all eighteen columns are rewritten, key columns
        // included, and each non-null related object is saved again on every update.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, SessionMsgEntity model, int start) {
        if (model.curUserId != null) {
            statement.bindString(start + 1, model.curUserId);
        } else {
            statement.bindNull(start + 1);
        }

        if (model.autoId != null) {
            statement.bindString(start + 2, model.autoId);
        } else {
            statement.bindNull(start + 2);
        }

        if (model.sessionId != null) {
            statement.bindString(start + 3, model.sessionId);
        } else {
            statement.bindNull(start + 3);
        }

        statement.bindLong(start + 4, model.sessionType);

        if (model.id != null) {
            statement.bindString(start + 5, model.id);
        } else {
            statement.bindNull(start + 5);
        }

        if (model.from != null) {
            model.from.save();
            if (model.from.id != null) {
                statement.bindString(start + 6, model.from.id);
            } else {
                statement.bindNull(start + 6);
            }
        } else {
            statement.bindNull(start + 6);
        }

        if (model.to != null) {
            model.to.save();
            if (model.to.id != null) {
                statement.bindString(start + 7, model.to.id);
            } else {
                statement.bindNull(start + 7);
            }
        } else {
            statement.bindNull(start + 7);
        }

        statement.bindLong(start + 8, model.type);

        statement.bindLong(start + 9, model.iswd ? 1 : 0);

        statement.bindLong(start + 10, model.sysType);

        // The related save runs as part of binding, so binding the same model twice saves each
        // related object twice.
        if (model.msg != null) {
            model.msg.save();
            if (model.msg.id != null) {
                statement.bindString(start + 11, model.msg.id);
            } else {
                statement.bindNull(start + 11);
            }
        } else {
            statement.bindNull(start + 11);
        }

        if (model.msgCard != null) {
            model.msgCard.save();
            if (model.msgCard.id != null) {
                statement.bindString(start + 12, model.msgCard.id);
            } else {
                statement.bindNull(start + 12);
            }
        } else {
            statement.bindNull(start + 12);
        }

        if (model.refer != null) {
            model.refer.save();
            if (model.refer.id != null) {
                statement.bindString(start + 13, model.refer.id);
            } else {
                statement.bindNull(start + 13);
            }
        } else {
            statement.bindNull(start + 13);
        }

        statement.bindLong(start + 14, model.status);

        // time is bound as a string to match its TEXT column, so sorting on this column compares
        // text, not numbers.
        if (model.time != null) {
            statement.bindString(start + 15, model.time);
        } else {
            statement.bindNull(start + 15);
        }

        statement.bindLong(start + 16, model.sendStatus);

        if (model.errorMsg != null) {
            statement.bindString(start + 17, model.errorMsg);
        } else {
            statement.bindNull(start + 17);
        }

        if (model.atUserIds != null) {
            statement.bindString(start + 18, model.atUserIds);
        } else {
            statement.bindNull(start + 18);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, SessionMsgEntity model) {
        // Passing 0 gives positions 1 through 18, which match the eighteen question marks of the
        // insert query.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `SessionMsgEntity`(`curUserId`,`autoId`,`sessionId`,`sessionType`,`id`,`from`,`to`,`type`,`iswd`,`sysType`,`msg_id`,`card`,`refer`,`status`,`time`,`sendStatus`,`errorMsg`,`atUserIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // This is the same text as the plain insert query, so both statement paths share one
        // positional layout.
        return "INSERT INTO `SessionMsgEntity`(`curUserId`,`autoId`,`sessionId`,`sessionType`,`id`,`from`,`to`,`type`,`iswd`,`sysType`,`msg_id`,`card`,`refer`,`status`,`time`,`sendStatus`,`errorMsg`,`atUserIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The key is the pair curUserId and autoId, so two rows may share an id or a sessionId as
        // long as the pair differs. Both from and to reference SessionUser, and the related table
        // names come from FlowManager each time this string is built. Each foreign key is declared
        // NO ACTION for update and delete, so no cascading change is set up.
        return "CREATE TABLE IF NOT EXISTS `SessionMsgEntity`(`curUserId` TEXT,`autoId` TEXT,`sessionId` TEXT,`sessionType` INTEGER,`id` TEXT,`from` TEXT,`to` TEXT,`type` INTEGER,`iswd` INTEGER,`sysType` INTEGER,`msg_id` TEXT,`card` TEXT,`refer` TEXT,`status` INTEGER,`time` TEXT,`sendStatus` INTEGER,`errorMsg` TEXT,`atUserIds` TEXT, PRIMARY KEY(`curUserId`,`autoId`), FOREIGN KEY(`from`) REFERENCES " + FlowManager.getTableName(SessionUser.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`to`) REFERENCES " + FlowManager.getTableName(SessionUser.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`msg_id`) REFERENCES " + FlowManager.getTableName(MsgEntity.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`card`) REFERENCES " + FlowManager.getTableName(MsgCard.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`refer`) REFERENCES " + FlowManager.getTableName(MsgRefer.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, SessionMsgEntity model) {
        // Names here have no backticks. A result of -1 means the cursor lacks the column, as with
        // a projection of only some columns; the field is then reset rather than kept.
        int indexcurUserId = cursor.getColumnIndex("curUserId");
        if (indexcurUserId != -1 && !cursor.isNull(indexcurUserId)) {
            model.curUserId = cursor.getString(indexcurUserId);
        } else {
            model.curUserId = null;
        }

        int indexautoId = cursor.getColumnIndex("autoId");
        if (indexautoId != -1 && !cursor.isNull(indexautoId)) {
            model.autoId = cursor.getString(indexautoId);
        } else {
            model.autoId = null;
        }

        int indexsessionId = cursor.getColumnIndex("sessionId");
        if (indexsessionId != -1 && !cursor.isNull(indexsessionId)) {
            model.sessionId = cursor.getString(indexsessionId);
        } else {
            model.sessionId = null;
        }

        int indexsessionType = cursor.getColumnIndex("sessionType");
        if (indexsessionType != -1 && !cursor.isNull(indexsessionType)) {
            model.sessionType = cursor.getInt(indexsessionType);
        } else {
            // 0 is the fallback for an absent or NULL int column, so a stored 0 and a missing
            // value read back the same.
            model.sessionType = 0;
        }

        int indexid = cursor.getColumnIndex("id");
        if (indexid != -1 && !cursor.isNull(indexid)) {
            model.id = cursor.getString(indexid);
        } else {
            model.id = null;
        }

        // Unlike the plain columns, a related field is left untouched when its column is missing
        // or NULL, so any object already held in that field stays. Otherwise each set key costs
        // one extra query: loading 10 rows with all five keys set issues 50 further queries.
        int indexfrom = cursor.getColumnIndex("from");
        if (indexfrom != -1 && !cursor.isNull(indexfrom)) {
            model.from = new Select()
                    .from(SessionUser.class).where()
                    .and(SessionUser_Table.id.eq(cursor.getString(indexfrom)))
                    .querySingle();
        }

        int indexto = cursor.getColumnIndex("to");
        if (indexto != -1 && !cursor.isNull(indexto)) {
            model.to = new Select()
                    .from(SessionUser.class).where()
                    .and(SessionUser_Table.id.eq(cursor.getString(indexto)))
                    .querySingle();
        }

        int indextype = cursor.getColumnIndex("type");
        if (indextype != -1 && !cursor.isNull(indextype)) {
            model.type = cursor.getInt(indextype);
        } else {
            model.type = 0;
        }

        int indexiswd = cursor.getColumnIndex("iswd");
        if (indexiswd != -1 && !cursor.isNull(indexiswd)) {
            // Any stored value other than 1, such as 2, reads back as false.
            model.iswd = cursor.getInt(indexiswd) == 1;
        } else {
            model.iswd = false;
        }

        int indexsysType = cursor.getColumnIndex("sysType");
        if (indexsysType != -1 && !cursor.isNull(indexsysType)) {
            model.sysType = cursor.getInt(indexsysType);
        } else {
            model.sysType = 0;
        }

        int indexmsg_id = cursor.getColumnIndex("msg_id");
        if (indexmsg_id != -1 && !cursor.isNull(indexmsg_id)) {
            model.msg = new Select()
                    .from(MsgEntity.class).where()
                    .and(MsgEntity_Table.id.eq(cursor.getString(indexmsg_id)))
                    .querySingle();
        }

        int indexcard = cursor.getColumnIndex("card");
        if (indexcard != -1 && !cursor.isNull(indexcard)) {
            model.msgCard = new Select()
                    .from(MsgCard.class).where()
                    .and(MsgCard_Table.id.eq(cursor.getString(indexcard)))
                    .querySingle();
        }

        int indexrefer = cursor.getColumnIndex("refer");
        if (indexrefer != -1 && !cursor.isNull(indexrefer)) {
            model.refer = new Select()
                    .from(MsgRefer.class).where()
                    .and(MsgRefer_Table.id.eq(cursor.getString(indexrefer)))
                    .querySingle();
        }

        int indexstatus = cursor.getColumnIndex("status");
        if (indexstatus != -1 && !cursor.isNull(indexstatus)) {
            model.status = cursor.getInt(indexstatus);
        } else {
            model.status = 0;
        }

        int indextime = cursor.getColumnIndex("time");
        if (indextime != -1 && !cursor.isNull(indextime)) {
            model.time = cursor.getString(indextime);
        } else {
            model.time = null;
        }

        int indexsendStatus = cursor.getColumnIndex("sendStatus");
        if (indexsendStatus != -1 && !cursor.isNull(indexsendStatus)) {
            model.sendStatus = cursor.getInt(indexsendStatus);
        } else {
            model.sendStatus = 0;
        }

        int indexerrorMsg = cursor.getColumnIndex("errorMsg");
        if (indexerrorMsg != -1 && !cursor.isNull(indexerrorMsg)) {
            model.errorMsg = cursor.getString(indexerrorMsg);
        } else {
            model.errorMsg = null;
        }

        int indexatUserIds = cursor.getColumnIndex("atUserIds");
        // atUserIds is kept as one text value; this adapter neither splits nor joins it.
        if (indexatUserIds != -1 && !cursor.isNull(indexatUserIds)) {
            model.atUserIds = cursor.getString(indexatUserIds);
        } else {
            model.atUserIds = null;
        }
    }

    @Override
    public final boolean exists(SessionMsgEntity model) {
        // Runs a COUNT over rows that match the composite key and reports true for one or more.
        return new Select(Method.count())
                .from(SessionMsgEntity.class).where(getPrimaryConditionClause(model))
                .count() > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(SessionMsgEntity model) {
        // Both key parts are joined with AND; a condition on curUserId alone would match every
        // message for that user instead of one row.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(SessionMsgEntity_Table.curUserId.eq(model.curUserId));
        clause.and(SessionMsgEntity_Table.autoId.eq(model.autoId));
        return clause;
    }

    @Override
    public final SessionMsgEntity newInstance() {
        return new SessionMsgEntity();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        // Name lookup is delegated to SessionMsgEntity_Table; this class keeps no property map of
        // its own.
        return SessionMsgEntity_Table.getProperty(name);
    }
}
