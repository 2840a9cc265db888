package com.lorbedor.model.json;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the topic-tag list: the page of tags and how many pages there are in all.
 */
public class Tags implements Serializable {
	private static final long serialVersionUID = 1L;

	private int totalPageSize;
	private List<PostTag> tags;

	public int getTotalPageSize() {
		return totalPageSize;
	}

	public List<PostTag> getTags() {
		return tags == null ? new ArrayList<PostTag>() : tags;
	}
}
