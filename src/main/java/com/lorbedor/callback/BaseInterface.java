package com.lorbedor.callback;

/**
 * Hands a result from a list row back to its screen: the row did something (for instance answered
 * an invitation) and the screen reacts, typically by reloading its list.
 */
public interface BaseInterface {
	void callBack(Object result);
}
