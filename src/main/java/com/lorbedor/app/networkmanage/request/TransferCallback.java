package com.lorbedor.app.networkmanage.request;

import com.lorbedor.app.networkmanage.base.NetResponseCallback;

/**
 * Result of a file transfer (download) through NetWorkManager: success with what the transfer
 * returned, failure with a message, and the progress (0 to 1) while it runs.
 */
public abstract class TransferCallback extends NetResponseCallback<Object> {
}
