/*
 * Stores and looks up Bluetooth devices in the local database through DbHelper. A device is saved
 * directly, all saved devices are read back as one list, and a single device is found by its
 * address. Saving runs at once and returns nothing, while both reads are handed back as
 * Observables.
 */
package com.lorbedor.data.cache.db.print;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.print.IPrintDeviceDataSource;
import com.lorbedor.data.model.local.MdBlueToothDevice;
import com.lorbedor.data.model.local.MdBlueToothDevice_Table;

import java.util.List;

import rx.Observable;

public class PrintDeviceDataSource implements IPrintDeviceDataSource {

    private final DbHelper mDbHelper;

    public PrintDeviceDataSource(DbHelper helper){
        mDbHelper = helper;
    }

    @Override
    public void saveBlueToothDevice(MdBlueToothDevice device) {
        mDbHelper.save(device);
    }

    @Override
    public Observable<List<MdBlueToothDevice>> getLocalDevices() {
        return mDbHelper.select(MdBlueToothDevice.class);
    }

    @Override
    public Observable<MdBlueToothDevice> getDeviceByAddress(String address) {
        return mDbHelper.selectSingle(MdBlueToothDevice.class, MdBlueToothDevice_Table.address.eq(address));
    }
}
