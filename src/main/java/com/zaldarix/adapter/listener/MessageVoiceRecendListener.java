/*
 * Requests a resend of a voice message through EventBus. Each click is reported to the GrowingIO
 * agent, then a SocketConnectMessage with status 2300 and the item position is posted.
 */
package com.zaldarix.adapter.listener;

import android.content.Context;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldarix.model.SocketConnectMessage;
import com.cyvelix.base.BaseClickListener;

import org.support.event.EventBus;

public class MessageVoiceRecendListener extends BaseClickListener{
	private int position;
	public MessageVoiceRecendListener(Context context, int position) {
		super(context);
		this.position = position;
	}

	@Override
	@Instrumented
	public void onClick(View v){
		VdsAgent.onClick(this, v);
		// A fresh message is built on every click rather than kept in a field, so an object
		// already posted is never changed by a later click.
		SocketConnectMessage socketConnectMessage = new SocketConnectMessage();
		socketConnectMessage.setStatus(2300);
		socketConnectMessage.setObject(position);
		EventBus.getDefault().post(socketConnectMessage);
	}
}
