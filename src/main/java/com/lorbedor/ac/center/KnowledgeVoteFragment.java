package com.lorbedor.ac.center;


import com.lorbedor.R;
import com.lorbedor.ac.trends.BaseTrendsFragment;
import com.lorbedor.util.ResourceUtil;

/**
 * The knowledge centre's page of votes: the network's posts of that kind (post_type 7).
 */
public class KnowledgeVoteFragment extends BaseTrendsFragment {

	@Override
	public void loadTitles() {
		typeTitles = new String[]{ResourceUtil.getString(context, R.string.gen1_votes)};
		typeIds = new String[]{"7"};
		mainTitle = typeTitles[0];
	}
}
