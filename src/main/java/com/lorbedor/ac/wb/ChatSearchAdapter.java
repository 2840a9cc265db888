/*
 * Lists the messages a chat search matched, one row each with sender, text and time. The adapter
 * keeps its own list, grows it a page at a time through addMessages, and hands a tapped row's
 * position to the activity's jumpContext, so positions must keep their order.
 */
package com.lorbedor.ac.wb;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.model.json.wb.WBMessage;
import com.lorbedor.util.DateUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorbedor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages that matched a chat search: sender, text and time. A tap on one opens the
 * conversation around it.
 */
public class ChatSearchAdapter extends BaseAdapter {

	private final ChatSearchResultActivity activity;
	private final List<WBMessage> messages;
	private final ListView listView;
	private final MediaPlayer player;
	private final String type;
	private final String avatar;

	public ChatSearchAdapter(ChatSearchResultActivity activity, List<WBMessage> messages, ListView listView,
			MediaPlayer player, String type, String avatar) {
		this.activity = activity;
		// Copies into a new list, so addMessages grows only this adapter's list and never the
		// caller's; null starts it empty.
		this.messages = messages == null ? new ArrayList<WBMessage>() : new ArrayList<WBMessage>(messages);
		this.listView = listView;
		this.player = player;
		this.type = type;
		this.avatar = avatar;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public WBMessage getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** The message of the row. */
	public WBMessage getMessage(int position) {
		return messages.get(position);
	}

	/** The next page of matches, after the ones shown. */
	public void addMessages(List<WBMessage> more) {
		// Appends after the shown rows, so earlier positions, and the messages jumpContext gets
		// for them, stay the same.
		messages.addAll(more);
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : View.inflate(activity, R.layout.gen1_item_text, null);
		WBMessage message = getItem(position);
		// Every row shows the constructor's one avatar, not one per sender. Below, a message
		// without a body shows empty text, and a time longer than 19 characters is cut to 19
		// before formatting, so a "yyyy-MM-dd HH:mm:ss.SSS" time of 23 characters loses its
		// ".SSS".
		ImageLoader.getInstance().displayImage(avatar, (ImageView) row.findViewById(R.id.gen1_item_avatar));
		((TextView) row.findViewById(R.id.gen1_item_title)).setText(message.getFromUserName());
		((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(
				message.getMsg() == null ? "" : message.getMsg().getCon());
		((TextView) row.findViewById(R.id.gen1_item_extra)).setText(DateUtil.formatTime(activity,
				message.getTime() != null && message.getTime().length() > 19
						? message.getTime().substring(0, 19) : message.getTime()));
		// Set again on every bind, so a reused row reports its current position.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.jumpContext(position);
			}
		});
		return row;
	}
}
