package com.lorbedor.data.model.local.chat;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * Database named by the chat file table's @Table annotation. The chat tables are registered in,
 * and live in, the LorbedorDB database (see LorbedorDBLorbedorDB_Database); this name and
 * version only describe that same file.
 */
@Database(name = ChatMsgDatebase.NAME, version = ChatMsgDatebase.VERSION)
public class ChatMsgDatebase {

    public static final String NAME = "Lorbedor_new";

    public static final int VERSION = 61;
}
