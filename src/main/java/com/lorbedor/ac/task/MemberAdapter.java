/*
 * Adapts the given member list to rows of the shared text layout. Each avatar loads through
 * Universal Image Loader's shared instance. The owner is found by comparing member ids with the
 * task's charge user, and the subtitle is hidden since only picture, name and the owner label are
 * used.
 */
package com.lorbedor.ac.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.model.json.TaskDetail;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The members of a task: picture and name, the owner marked.
 */
public class MemberAdapter extends BaseAdapter {

	private final Context context;
	private final List<TaskDetail.Member> members;
	private final TaskDetail taskDetail;

	public MemberAdapter(Context context, List<TaskDetail.Member> members, TaskDetail taskDetail) {
		this.context = context;
		this.members = members;
		this.taskDetail = taskDetail;
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public TaskDetail.Member getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Whether the member is the task's owner. */
	boolean isCharge(TaskDetail.Member member) {
		// False when the task has no owner or the member has no id, so a null id never matches;
		// ids compare with equals, not identity.
		return taskDetail.charge_user != null && member.id != null && member.id.equals(taskDetail.charge_user.id);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep their old contents, so every field is set for each member, and the
		// extra text becomes empty for anyone who is not the owner.
		View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_text, null);
		TaskDetail.Member member = getItem(position);
		ImageLoader.getInstance().displayImage(member.avatar, (ImageView) row.findViewById(R.id.gen1_item_avatar));
		((TextView) row.findViewById(R.id.gen1_item_title)).setText(member.name);
		row.findViewById(R.id.gen1_item_subtitle).setVisibility(View.GONE);
		((TextView) row.findViewById(R.id.gen1_item_extra)).setText(isCharge(member)
				? context.getString(R.string.gen1_task_owner) : "");
		return row;
	}
}
