package com.lorbedor.data.model.local.chat;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * DBFlow adapter of the CountOfSession query model: reads the "count" column of a query result
 * (the sum of the chats' unread counts). It has no table of its own.
 */
public final class CountOfSession_QueryTable extends QueryModelAdapter<CountOfSession> {

  public CountOfSession_QueryTable(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CountOfSession> getModelClass() {
    return CountOfSession.class;
  }

  @Override
  public final CountOfSession newInstance() {
    return new CountOfSession();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CountOfSession model) {
    model.count = cursor.getIntOrDefault("count");
  }
}
