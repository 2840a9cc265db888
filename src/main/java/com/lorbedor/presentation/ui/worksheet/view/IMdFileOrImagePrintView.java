/*
 * Declares, beyond IBaseView, how a print screen shows the last Bluetooth device used and learns
 * of a connection, given both the Intent and the device.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.content.Intent;

import com.lorbedor.data.model.local.MdBlueToothDevice;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IMdFileOrImagePrintView extends IBaseView {

    void renderLastAddress(MdBlueToothDevice device);

    void connectSuccess(Intent intent, MdBlueToothDevice device);
}
