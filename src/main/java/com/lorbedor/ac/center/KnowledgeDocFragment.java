package com.lorbedor.ac.center;


import com.lorbedor.R;
import com.lorbedor.ac.trends.BaseTrendsFragment;
import com.lorbedor.util.ResourceUtil;

/**
 * The knowledge centre's page of documents: the network's posts of that kind (post_type 3).
 */
public class KnowledgeDocFragment extends BaseTrendsFragment {

	@Override
	public void loadTitles() {
		typeTitles = new String[]{ResourceUtil.getString(context, R.string.gen1_documents)};
		typeIds = new String[]{"3"};
		mainTitle = typeTitles[0];
	}
}
