package com.lorbedor.ac.center;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.ac.trends.TrendsReplyAdapter;
import com.lorbedor.model.json.PostDetailReply;
import com.lorbedor.view.LinearLayoutForListView;

import java.util.List;

/**
 * The answers of a question: as the replies of a post, with the first one marked as the best
 * answer when the question has one.
 */
public class QuestionReplyAdapter extends TrendsReplyAdapter {

	private final boolean hasBestAnswer;

	public QuestionReplyAdapter(Context context, List<PostDetailReply> replies, LinearLayoutForListView layout,
			String postGuid, boolean hasBestAnswer) {
		super(context, replies, layout, postGuid);
		this.hasBestAnswer = hasBestAnswer;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		if (hasBestAnswer && position == 0) {
			TextView extra = (TextView) row.findViewById(R.id.gen1_item_extra);
			extra.setText(context.getString(R.string.gen1_best_answer) + "  " + getItem(position).create_time);
		}
		return row;
	}
}
