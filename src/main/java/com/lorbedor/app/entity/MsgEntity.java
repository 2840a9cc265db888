/*
 * Chat message stored through ORMLite with a generated id, built either empty or from content
 * text.
 */
package com.lorbedor.app.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lorbedor.app.models.Msg;

import java.io.Serializable;

/**
 * 需要存取数据库的消息类
 */
@DatabaseTable
public class MsgEntity extends Msg implements Serializable, Cloneable {

    @DatabaseField(generatedId = true)
    public int id;

    public MsgEntity(String con) {
        setCon(con);
    }

    public MsgEntity() {

    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        MsgEntity clone = (MsgEntity) super.clone();
        // The attached file is cloned separately so the copy does not share it with the original.
        // A null getFiles() throws here.
        clone.setFiles((FileEntity) getFiles().clone());
        return clone;
    }
}
