package com.lorbedor.modelutil;

/**
 * Called by {@link ActionSendHelper} once the user may go on, with what was shared.
 */
public interface SendActionListener {
	void actionSend(SendActionType ac);
}
