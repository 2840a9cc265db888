/*
 * Click handler for a post's bottom menu: it finds the chosen item by its text resource and acts
 * on the activity's current trend. The delete branch only opens a confirm dialog, whose OK runs
 * the activity's DeleteTask with the post's guid. The task and schedule branches put the post text
 * into a new detail object and pass it as an Intent extra to the matching new-entry screen.
 */
package com.lorbedor.ac.trends;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorbedor.R;
import com.lorbedor.ac.schedule.ModifyActivity;
import com.lorbedor.ac.task.TaskNewActivity;
import com.lorbedor.model.BottomMenu;
import com.lorbedor.model.json.CalendarDetail;
import com.lorbedor.model.json.TaskDetail;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.util.ShareHelper;

import java.util.List;

/**
 * The "more" menu of a post: share its text, delete it (after asking), or start a new task or a
 * new schedule entry with its text as the description.
 */
public class MoreMenuCallback implements DialogInterface.OnClickListener {

	private final TrendsDetailActivity activity;
	private final List<BottomMenu> menus;

	public MoreMenuCallback(TrendsDetailActivity activity, List<BottomMenu> menus) {
		this.activity = activity;
		this.menus = menus;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing runs until the post has loaded.
		if (activity.trend == null) {
			return;
		}
		// The position is mapped back through the same list that built the menu, so the order of
		// items can change without touching these branches.
		int text = menus.get(which).getTextRes();
		if (text == R.string.fenxiangdao) {
			ShareHelper.share(null, activity.trend.text, null, null, activity);
		} else if (text == R.string.shanchu) {
			DialogUtil.showConfirmDialog(activity, null,
					ResourceUtil.getString(activity, R.string.quedingshanchu),
					ResourceUtil.getString(activity, R.string.queding),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface d, int w) {
							// The trend is read when OK is pressed, not when the menu item was
							// tapped.
							activity.new DeleteTask().execute(activity.trend.guid);
						}
					}, ResourceUtil.getString(activity, R.string.quxiao));
		} else if (text == R.string.chuangjianweirenwu) {
			TaskDetail template = new TaskDetail();
			template.des = activity.trend.text;
			Intent intent = new Intent(activity, TaskNewActivity.class);
			intent.putExtra("taskDetail", template);
			activity.startActivity(intent);
		} else if (text == R.string.chuangjianweiricheng) {
			CalendarDetail template = new CalendarDetail();
			template.des = activity.trend.text;
			Intent intent = new Intent(activity, ModifyActivity.class);
			intent.putExtra("calendarDetail", template);
			activity.startActivity(intent);
		}
	}
}
