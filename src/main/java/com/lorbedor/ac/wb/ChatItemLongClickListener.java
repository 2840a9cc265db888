package com.lorbedor.ac.wb;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long press on a message of the chat history: offers to copy its text.
 */
public class ChatItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private final ChatHistoryActivity activity;

	public ChatItemLongClickListener(ChatHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return ChatCopyMenu.show(activity, parent.getItemAtPosition(position));
	}
}
