/*
 * Requests a resend of a text message through EventBus. After the GrowingIO agent records the
 * click, a SocketConnectMessage with status 600 and the item position is posted for the subscriber
 * that handles that status.
 */
package com.zaldarix.adapter.listener;

import android.content.Context;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldarix.model.SocketConnectMessage;
import com.cyvelix.base.BaseClickListener;

import org.support.event.EventBus;

public class MessageTextRecendListener extends BaseClickListener{
	private SocketConnectMessage socketConnectMessage;
	private int position;
	public MessageTextRecendListener(Context context, int position) {
		super(context);
		this.position = position;
	}
	
	@Override
	@Instrumented
	public void onClick(View v){
		VdsAgent.onClick(this, v);
		// The message is built on the first click and reused afterward, so every post from this
		// listener is the same instance.
		if (socketConnectMessage == null){
			socketConnectMessage = new SocketConnectMessage();
		}
		socketConnectMessage.setStatus(600);
		socketConnectMessage.setObject(position);
		EventBus.getDefault().post(socketConnectMessage);
	}
}
