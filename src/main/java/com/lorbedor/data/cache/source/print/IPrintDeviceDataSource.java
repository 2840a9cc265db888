/*
 * Declares local storage for MdBlueToothDevice entries: list them all, fetch one by address, or
 * save one.
 */
package com.lorbedor.data.cache.source.print;

import com.lorbedor.data.model.local.MdBlueToothDevice;

import java.util.List;

import rx.Observable;

public interface IPrintDeviceDataSource {
    Observable<List<MdBlueToothDevice>> getLocalDevices();

    Observable<MdBlueToothDevice> getDeviceByAddress(String address);

    void saveBlueToothDevice(MdBlueToothDevice device);
}
