package com.lorbedor.model.json;

import java.io.Serializable;
import java.util.List;

/**
 * The post faqs section of a search reply (see {@link SearchResult}): how many matched in all and the
 * first of them.
 */
public class SearchResultPostFaqs implements Serializable {
	private static final long serialVersionUID = 1L;

	public String count;
	public List<Post> list;
}
