package com.lorbedor.ac.wb;

import com.lorbedor.util.ConnectionManager;
import com.lorbedor.util.DialogUtil;

/**
 * The new name of the discussion group: asks the chat connection to rename it and shows the name.
 */
public class RenameGroupClickListener implements DialogUtil.AddListener {

	private final ChatInfoActivity activity;

	public RenameGroupClickListener(ChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void add(String text) {
		ConnectionManager.getInstance().renameGroup(activity.id, text);
		activity.chat_info_name_tv.setText(text);
	}
}
