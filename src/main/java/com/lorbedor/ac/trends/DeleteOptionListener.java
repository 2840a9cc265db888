package com.lorbedor.ac.trends;

import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.util.ResourceUtil;

/**
 * The delete mark of an added option: takes the option row out (with its picture, whose later
 * pictures move down one place) and numbers the remaining options again.
 */
public class DeleteOptionListener implements View.OnClickListener {

	private final SendVoteActivity activity;

	public DeleteOptionListener(SendVoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		View row = (View) v.getParent();
		while (row != null && row.getParent() != activity.send_vote0options_ll) {
			row = row.getParent() instanceof View ? (View) row.getParent() : null;
		}
		if (row == null) {
			return;
		}
		Object tag = row.findViewById(R.id.send_vote0option0item0addpic_tv).getTag();
		activity.send_vote0options_ll.removeView(row);
		if (tag != null) {
			int index = (Integer) tag;
			if (index < activity.formFileList.size()) {
				activity.formFileList.remove(index);
			}
			if (index < activity.bitmap_avstars.size()) {
				activity.bitmap_avstars.remove(index);
			}
			activity.subtractImageTag(index);
		}
		String label = ResourceUtil.getString(activity, R.string.xuanxiang);
		for (int i = 0; i < activity.send_vote0options_ll.getChildCount(); i++) {
			((TextView) activity.send_vote0options_ll.getChildAt(i).findViewById(R.id.send_vote0option0item_tv))
					.setText(label + (i + 1));
		}
	}
}
