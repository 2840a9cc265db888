/*
 * Requests a resend of an image message through EventBus. Each click is reported to the GrowingIO
 * agent, then a SocketConnectMessage with status 2000 and the item position is posted for a
 * subscriber to act on.
 */
package com.zaldarix.adapter.listener;

import android.content.Context;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldarix.model.SocketConnectMessage;
import com.cyvelix.base.BaseClickListener;

import org.support.event.EventBus;

public class MessageImageResendListener extends BaseClickListener{
	private int position;
	private SocketConnectMessage socketConnectMessage;
	public MessageImageResendListener(Context context, int position) {
		super(context);
		this.position = position;
	}
	@Override
	@Instrumented
	public void onClick(View v){
		VdsAgent.onClick(this, v);
		// The message is lazily created and then reused, so repeated clicks post the same object
		// with the same status and position.
		if (socketConnectMessage == null) {
			socketConnectMessage = new SocketConnectMessage();
		}
		socketConnectMessage.setStatus(2000);
		socketConnectMessage.setObject(position);
		EventBus.getDefault().post(socketConnectMessage);
	}
}
