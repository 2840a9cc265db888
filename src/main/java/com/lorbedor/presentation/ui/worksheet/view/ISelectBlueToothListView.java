/*
 * Declares how a Bluetooth device list sets up Bluetooth, updates its refresh icon, shows stored
 * devices, adds the last device and learns of a connection through its Intent and device.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.content.Intent;

import com.lorbedor.data.model.local.MdBlueToothDevice;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface ISelectBlueToothListView extends IBaseView {

    void initBlueTooth();

    void refreshRefreshIconStatus();

    void renderLocalDevices(List<MdBlueToothDevice> mdBlueToothDevices);

    void addLocalDevice(MdBlueToothDevice lastDevice);

    void connectSuccess(Intent intent, MdBlueToothDevice mdBlueToothDevice);
}
