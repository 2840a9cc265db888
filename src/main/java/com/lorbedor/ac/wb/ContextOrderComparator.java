package com.lorbedor.ac.wb;

import com.lorbedor.model.json.wb.WBMessage;

import java.util.Comparator;

/**
 * Puts the messages around a search hit oldest first, as the conversation shows them.
 */
public class ContextOrderComparator implements Comparator<WBMessage> {

	public ContextOrderComparator(ChatSearchContextActivity.ContextLoadTask task) {
	}

	@Override
	public int compare(WBMessage a, WBMessage b) {
		return MessageTimeOrder.compare(a, b);
	}
}
