/*
 * Declares a Bluetooth device-picker presenter; initAdapter receives the platform
 * BluetoothAdapter, and firstConnectDevice is given both the chosen device and the previous one.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import android.bluetooth.BluetoothAdapter;

import com.lorbedor.data.model.local.MdBlueToothDevice;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface ISelectBlueToothListPresenter extends IPresenter {
    void initAdapter(BluetoothAdapter mBluetoothAdapter);

    void getLocalDevices();

    void firstConnectDevice(MdBlueToothDevice device, MdBlueToothDevice lastDevice);
}
