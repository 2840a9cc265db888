package com.lorbedor.ac.wb;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.R;
import com.lorbedor.ac.trends.OriginalImageActivity;
import com.lorbedor.model.json.wb.WBMessage;
import com.lorbedor.model.json.wb.WBMessageMsgFiles;
import com.lorbedor.util.ConnectionManager;
import com.lorbedor.util.DateUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a chat, oldest first: one's own on the right, the others' on the left with the
 * sender's name in a discussion group. A message is text (type 1), a picture (2, a local path
 * until it is uploaded) or a voice clip (3, played with the screen's player). A message that is
 * still going out says so; one that failed (status -2) is sent again when tapped. Each row's tag
 * is its message.
 */
public class ChatContextAdapter extends BaseAdapter {

	/** Status of a message on its way out. */
	static final int STATUS_SENDING = -1;
	/** Status of a message that could not be sent. */
	static final int STATUS_FAILED = -2;

	private final Activity activity;
	private final List<WBMessage> messages;
	private final ListView listView;
	private final MediaPlayer player;
	private final String type;
	private final String avatar;
	private final String myId;
	private final String myAvatar;

	public ChatContextAdapter(Activity activity, List<WBMessage> messages, ListView listView, MediaPlayer player,
			String type, String avatar) {
		this.activity = activity;
		this.messages = new ArrayList<WBMessage>(messages);
		this.listView = listView;
		this.player = player;
		this.type = type;
		this.avatar = avatar;
		AccountManager account = AccountManager.getInstance();
		this.myId = account.getCurrentUserId();
		this.myAvatar = account.getUserAvatar();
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

	/** The time of the oldest message shown (null when none). */
	public String getFirstTime() {
		return messages.isEmpty() ? null : messages.get(0).getTime();
	}

	/** The time of the newest message shown (null when none). */
	public String getLastTime() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1).getTime();
	}

	/** Older messages, put before the ones shown (the caller redraws). */
	public void addToTop(List<WBMessage> older) {
		messages.addAll(0, older);
	}

	/** Newer messages, put after the ones shown (the caller redraws). */
	public void addToBottom(List<WBMessage> newer) {
		messages.addAll(newer);
	}

	/** New messages at the end, shown at once. */
	public void appendMessages(List<WBMessage> newer) {
		messages.addAll(newer);
		notifyDataSetChanged();
	}

	/** Older messages before the ones shown (the caller redraws and keeps its place). */
	public void prependMessages(List<WBMessage> older) {
		messages.addAll(0, older);
	}

	/** Takes the message out of the list (same session, sender, receiver and time). */
	public void removeMessage(WBMessage message) {
		if (messages.remove(message)) {
			notifyDataSetChanged();
		}
	}

	/** Stops a clip that is playing; the screen releases the player itself. */
	public void release() {
		try {
			if (player.isPlaying()) {
				player.stop();
			}
		} catch (IllegalStateException e) {
			// the player has already been released
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : View.inflate(activity, R.layout.gen1_item_chat_message, null);
		final WBMessage message = getItem(position);
		row.setTag(message);
		boolean mine = myId != null && myId.equals(message.getFrom());

		TextView time = (TextView) row.findViewById(R.id.gen1_chat_time);
		time.setText(DateUtil.formatTime(activity, cutMillis(message.getTime())));

		ImageView left = (ImageView) row.findViewById(R.id.gen1_chat_avatar_left);
		ImageView right = (ImageView) row.findViewById(R.id.gen1_chat_avatar_right);
		left.setVisibility(mine ? View.INVISIBLE : View.VISIBLE);
		right.setVisibility(mine ? View.VISIBLE : View.INVISIBLE);
		if (mine) {
			ImageLoader.getInstance().displayImage(myAvatar, right);
		} else {
			ImageLoader.getInstance().displayImage(avatar, left);
		}

		LinearLayout bubble = (LinearLayout) row.findViewById(R.id.gen1_chat_bubble);
		bubble.setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
		TextView name = (TextView) row.findViewById(R.id.gen1_chat_name);
		boolean showName = "2".equals(type) && !mine && !TextUtils.isEmpty(message.getFromUserName());
		name.setVisibility(showName ? View.VISIBLE : View.GONE);
		name.setText(message.getFromUserName());

		TextView text = (TextView) row.findViewById(R.id.gen1_chat_text);
		ImageView image = (ImageView) row.findViewById(R.id.gen1_chat_image);
		WBMessageMsgFiles file = message.getMsg() == null ? null : message.getMsg().getFiles();
		if (message.getType() == 2 && file != null) {
			text.setVisibility(View.GONE);
			image.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(toUri(file.getUrl()), image);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPicture(message);
				}
			});
		} else if (message.getType() == 3 && file != null) {
			image.setVisibility(View.GONE);
			text.setVisibility(View.VISIBLE);
			text.setText(activity.getString(message.getPlayed() == 0 && !mine
					? R.string.gen1_chat_voice_unplayed : R.string.gen1_chat_voice, file.getLen()));
			text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					play(message);
				}
			});
		} else {
			image.setVisibility(View.GONE);
			text.setVisibility(View.VISIBLE);
			text.setText(message.getMsg() == null ? "" : message.getMsg().getCon());
			text.setOnClickListener(null);
		}

		TextView status = (TextView) row.findViewById(R.id.gen1_chat_status);
		if (mine && message.getStatus() == STATUS_SENDING) {
			status.setVisibility(View.VISIBLE);
			status.setText(R.string.gen1_chat_sending);
			status.setOnClickListener(null);
		} else if (mine && message.getStatus() == STATUS_FAILED) {
			status.setVisibility(View.VISIBLE);
			status.setText(R.string.gen1_chat_failed);
			status.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					resend(message);
				}
			});
		} else {
			status.setVisibility(View.GONE);
			status.setOnClickListener(null);
		}
		return row;
	}

	/** "yyyy-MM-dd HH:mm:ss.SSS" without the milliseconds. */
	private static String cutMillis(String time) {
		if (time != null && time.length() > 19 && time.charAt(19) == '.') {
			return time.substring(0, 19);
		}
		return time;
	}

	/** A local path as a file URI; a web address as it is. */
	static String toUri(String url) {
		if (url != null && url.startsWith("/")) {
			return "file://" + url;
		}
		return url;
	}

	private void showPicture(WBMessage message) {
		Intent intent = new Intent(activity, OriginalImageActivity.class);
		intent.putExtra("data", new String[] { toUri(message.getMsg().getFiles().getUrl()) });
		activity.startActivity(intent);
	}

	private void play(final WBMessage message) {
		try {
			player.reset();
			player.setDataSource(message.getMsg().getFiles().getUrl());
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
					if (message.getPlayed() == 0) {
						message.setPlayed(1);
						notifyDataSetChanged();
					}
				}
			});
			player.prepareAsync();
		} catch (Exception e) {
			player.reset();
		}
	}

	/** A failed message goes out again: files through the chat screen's upload, text directly. */
	private void resend(WBMessage message) {
		if (!ConnectionManager.getInstance().isConnected()) {
			return;
		}
		message.setStatus(STATUS_SENDING);
		notifyDataSetChanged();
		if (message.getType() == 2 || message.getType() == 3) {
			if (activity instanceof WebChatActivity) {
				((WebChatActivity) activity).uploadPicAudioRestart(message);
			}
		} else {
			String content = message.getMsg().getCon();
			if ("1".equals(message.getSessionType())) {
				ConnectionManager.getInstance().sendMessage(message, content, message.getTo(), null, null, null);
			} else {
				ConnectionManager.getInstance().sendGroupMessage(message, content, message.getTo(), null, null, null);
			}
		}
	}
}
