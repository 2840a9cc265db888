package com.lorbedor.ac.upgrade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Takes the number of years picked in the years dialog (arg1) and loads the price of the
 * purchase for the chosen users and those years.
 */
public class YearNumHandler extends Handler {

	private final ToBuyActivity activity;

	public YearNumHandler(ToBuyActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 > 0 && activity.selectUserNum > 0 && !activity.isFinishing()) {
			activity.new PriceLoadTask().execute(new String[]{String.valueOf(activity.selectUserNum), String.valueOf(msg.arg1)});
		}
	}
}
