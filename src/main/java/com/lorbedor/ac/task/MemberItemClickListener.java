package com.lorbedor.ac.task;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.R;
import com.lorbedor.model.json.TaskDetail;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

/**
 * A tap on a member (not the owner) asks whether to take the member out of the task: on the
 * server for a saved task, only in the list for a new one.
 */
public class MemberItemClickListener implements AdapterView.OnItemClickListener {

	private final TaskMemberActivity activity;

	public MemberItemClickListener(TaskMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final TaskDetail.Member member = activity.memberAdapter.getItem(position);
		if (activity.memberAdapter.isCharge(member)) {
			return;
		}
		DialogUtil.showConfirmDialog(activity, null,
				activity.getString(R.string.gen1_task_remove_member, member.name),
				ResourceUtil.getString(activity, R.string.queding),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!TextUtils.isEmpty(activity.t_id)) {
							activity.new RemoveMemberTask().execute(new String[] { activity.t_id, member.id });
						} else {
							activity.taskDetail.members.remove(member);
							activity.memberAdapter.notifyDataSetChanged();
						}
					}
				}, ResourceUtil.getString(activity, R.string.quxiao));
	}
}
