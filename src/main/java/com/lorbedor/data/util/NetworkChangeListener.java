/*
 * Callback that receives the connectivity state as a single boolean.
 */
package com.lorbedor.data.util;

public interface NetworkChangeListener {
    void onNetworkChanged(boolean isAvailable);
}
