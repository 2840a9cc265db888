/*
 * Declares three void operations on a presenter, each taking either a local Bluetooth device model
 * or an address string.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.local.MdBlueToothDevice;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IMdFileOrImagePrintPresenter extends IPresenter {
    void saveBlueToothDevice(MdBlueToothDevice localDevice);
    void changeToothAddressType(MdBlueToothDevice localDevice);
    void getLocalDeviceByAddress(String address);
}
