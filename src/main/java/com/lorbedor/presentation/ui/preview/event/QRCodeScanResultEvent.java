package com.lorbedor.presentation.ui.preview.event;

import com.google.zxing.Result;

/**
 * The result of looking for a QR code in a local picture: the decoded result, or null when the
 * picture holds none.
 */
public class QRCodeScanResultEvent {
    public Result mResult;

    public QRCodeScanResultEvent(Result result) {
        this.mResult = result;
    }
}
