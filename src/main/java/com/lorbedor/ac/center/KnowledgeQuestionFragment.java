package com.lorbedor.ac.center;

import android.content.Intent;

import com.lorbedor.model.json.Post;
import com.lorbedor.R;
import com.lorbedor.ac.trends.BaseTrendsFragment;
import com.lorbedor.util.ResourceUtil;

/**
 * The knowledge centre's page of questions and answers: the network's posts of that kind (post_type 4).
 */
public class KnowledgeQuestionFragment extends BaseTrendsFragment {

	@Override
	public void loadTitles() {
		typeTitles = new String[]{ResourceUtil.getString(context, R.string.gen1_questions)};
		typeIds = new String[]{"4"};
		mainTitle = typeTitles[0];
	}

	/** A question opens on its answers. */
	@Override
	protected void openPost(Post post) {
		Intent intent = new Intent(context, QueDetailActivitym.class);
		intent.putExtra("trends", post);
		startActivity(intent);
	}
}
