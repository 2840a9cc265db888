package com.lorbedor.ac.center;


import com.lorbedor.R;
import com.lorbedor.ac.trends.BaseTrendsFragment;
import com.lorbedor.util.ResourceUtil;

/**
 * The knowledge centre's page of pictures: the network's posts of that kind (post_type 2).
 */
public class KnowledgePictureFragment extends BaseTrendsFragment {

	@Override
	public void loadTitles() {
		typeTitles = new String[]{ResourceUtil.getString(context, R.string.gen1_pictures)};
		typeIds = new String[]{"2"};
		mainTitle = typeTitles[0];
	}
}
