/*
 * Reports connectivity: an availability check, a standard not-available message, a toast and an
 * exception built from one string resource, and change events sent to a single listener. On API 24
 * and above it registers one default-network callback with ConnectivityManager, and a flag stops
 * it from registering twice. Below that it listens for the connectivity broadcast and checks
 * availability again on each one. Registering again replaces the listener, and
 * unregisterNetworkCallback undoes whichever mechanism the running version uses.
 */
package com.lorbedor.presentation.util.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.lorbedor.R;
import com.lorbedor.app.utils.NetworkUtil;
import com.lorbedor.data.exception.NetworkConnectionException;
import com.lorbedor.data.util.INetworkManager;
import com.lorbedor.data.util.NetworkChangeListener;

public class NetworkManager implements INetworkManager {
    private static final String TAG = "NetworkManager";

    Context mContext;
    private NetworkChangeListener networkChangeListener;
    private final ConnectivityManager connectivityManager;
    private final NetworkCallback networkCallback;

    private BroadcastReceiver networkReceiver;
    /**
     * ConnectivityManager rejects a second registration of the same callback object, so this
     * records whether networkCallback is currently registered.
     */
    private boolean callbackRegistered;

    public NetworkManager(Context context) {
        super();
        mContext = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkCallback = new NetworkCallback();
    }

    @Override
    public boolean isAvailable() {
        return NetworkUtil.isAvailable(mContext);
    }

    @Override
    public void showNotAvailable() {
        Toast.makeText(mContext, getErrorConnectMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getErrorConnectMsg() {
        return mContext.getString(R.string.common_network_not_available);
    }

    @Override
    public NetworkConnectionException exception() {
        return new NetworkConnectionException(getErrorConnectMsg());
    }

    @Override
    public void registerNetworkCallback(NetworkChangeListener listener) {
        // The listener is replaced even when the callback is already registered, so the new
        // listener gets all later events.
        networkChangeListener = listener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!callbackRegistered) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
                callbackRegistered = true;
            }
        } else {
            // Any earlier receiver is removed first, so calling this twice does not leave two
            // receivers firing.
            unregisterNetworkCallback();
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                        // The broadcast's contents are not used; availability is read fresh
                        // through NetworkUtil.
                        boolean isConnected = isAvailable();
                        if (networkChangeListener != null) {
                            networkChangeListener.onNetworkChanged(isConnected);
                        }
                    }
                }
            };

            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(networkReceiver, filter);
        }
    }

    public void unregisterNetworkCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            // Clearing the flag lets the next registerNetworkCallback register the callback again.
            callbackRegistered = false;
        } else {
            if (networkReceiver != null) {
                mContext.unregisterReceiver(networkReceiver);
                // Nulling the field makes a second unregister a no-op on older versions.
                networkReceiver = null;
            }
        }
    }


    /**
     * Reads the outer listener field each time a callback fires, so a replaced listener takes
     * effect without registering again. Without a handler, ConnectivityManager delivers these
     * callbacks on its own thread, not the main thread.
     */
    private class NetworkCallback extends ConnectivityManager.NetworkCallback {
        @Override
        public void onAvailable(Network network) {
            Log.d(TAG, "网络可用");
            // 网络可用的处理逻辑
            if (networkChangeListener != null) {
                networkChangeListener.onNetworkChanged(true);
            }
        }

        @Override
        public void onLost(Network network) {
            Log.d(TAG, "网络丢失");
            // 网络丢失的处理逻辑
            if (networkChangeListener != null) {
                // Losing the default network is passed on as disconnected.
                networkChangeListener.onNetworkChanged(false);
            }
        }
    }
}
