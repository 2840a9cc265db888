/*
 * Handles a tap on an image message by forwarding it over EventBus. After reporting the click to
 * the GrowingIO agent, it posts a SocketConnectMessage with status 1300 and the item position,
 * leaving the actual handling to a subscriber.
 */
package com.zaldarix.adapter.listener;

import android.content.Context;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldarix.model.SocketConnectMessage;
import com.cyvelix.base.BaseClickListener;

import org.support.event.EventBus;

public class MessageImageListener extends BaseClickListener{
	private int position;
	private SocketConnectMessage socketConnectMessage;
	public MessageImageListener(Context context, int position) {
		super(context);
		this.position = position;
	}
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// The message object is created once and reused on later clicks, so each post carries the
		// same instance, refilled each time.
		if (socketConnectMessage == null) {
			socketConnectMessage = new SocketConnectMessage();
		}
		socketConnectMessage.setStatus(1300);
		socketConnectMessage.setObject(position);
		EventBus.getDefault().post(socketConnectMessage);
	}
}
