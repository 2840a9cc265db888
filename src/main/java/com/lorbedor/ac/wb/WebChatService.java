package com.lorbedor.ac.wb;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lorbedor.util.ConnectionManager;

/**
 * Keeps the chat connection of the first-generation chat open while it runs: starting it connects
 * (the connection reports its state by broadcast), stopping it disconnects. DB_NAME is the
 * device's chat database.
 */
public class WebChatService extends Service {

	public static final String DB_NAME = "webchat.db";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ConnectionManager.getInstance().connect(getApplicationContext());
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		ConnectionManager.getInstance().disconnect();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
