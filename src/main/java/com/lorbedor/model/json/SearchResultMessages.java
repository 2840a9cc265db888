package com.lorbedor.model.json;

import com.lorbedor.model.json.wb.WBMessage;
import java.io.Serializable;
import java.util.List;

/**
 * The messages section of a search reply (see {@link SearchResult}): how many matched in all and the
 * first of them.
 */
public class SearchResultMessages implements Serializable {
	private static final long serialVersionUID = 1L;

	public String count;
	public List<WBMessage> list;
}
