package com.lorbedor.ac.wb;

import com.lorbedor.model.json.wb.WBMessage;

import java.util.Comparator;

/**
 * Puts a page of later messages oldest first, so it follows the shown ones in order.
 */
public class PageOrderComparator implements Comparator<WBMessage> {

	public PageOrderComparator(ChatSearchContextActivity.MessagePageTask task) {
	}

	@Override
	public int compare(WBMessage a, WBMessage b) {
		return MessageTimeOrder.compare(a, b);
	}
}
