package com.lorbedor.ac.wb;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long press on a message of the conversation around a search hit: offers to copy its text.
 */
public class CategoryCache implements AdapterView.OnItemLongClickListener {

	private final ChatSearchContextActivity activity;

	public CategoryCache(ChatSearchContextActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return ChatCopyMenu.show(activity, parent.getItemAtPosition(position));
	}
}
