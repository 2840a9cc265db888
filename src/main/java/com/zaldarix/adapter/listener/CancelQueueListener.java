/*
 * Turns a tap into an EventBus event. It reports the click to the GrowingIO agent, then posts a
 * SocketConnectMessage carrying status 3000 and the position given at construction, for whichever
 * subscriber handles that status.
 */
package com.zaldarix.adapter.listener;

import android.content.Context;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldarix.model.SocketConnectMessage;
import com.cyvelix.base.BaseClickListener;

import org.support.event.EventBus;

public class CancelQueueListener extends BaseClickListener{
	private int	  position;
	private SocketConnectMessage socketConnectMessage;
	public CancelQueueListener(Context context, int position) {
		super(context);
		this.position = position;
	}
	@Override
	@Instrumented
	public void onClick(View v){
		VdsAgent.onClick(this, v);
		// The message is created on the first click and reused after that, so every post from this
		// listener delivers the same instance.
		if (socketConnectMessage == null) {
			socketConnectMessage = new SocketConnectMessage();
		}
		socketConnectMessage.setStatus(3000);
		socketConnectMessage.setObject(position);
		EventBus.getDefault().post(socketConnectMessage);
	}
}
