/*
 * Connects a chosen Bluetooth device as a printer and keeps a list of devices that were connected
 * before. firstConnectDevice closes the port of the printer in use, asks for a printer type when
 * the device has none, and then trueConnectDevice opens the port on a new thread. The result code
 * comes back as a Message to handler. The handler hides the loading dialog, then either reports
 * the failure or marks the device connected, saves it and tells the view. getLocalDevices fills
 * mLocalDevicesList from the data source and then calls initBlueTooth on the view, whether the
 * load succeeded or failed.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.cache.source.print.IPrintDeviceDataSource;
import com.lorbedor.data.model.local.MdBlueToothDevice;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectBlueToothListPresenter;
import com.lorbedor.presentation.ui.worksheet.util.PrintSdkManager;
import com.lorbedor.presentation.ui.worksheet.view.ISelectBlueToothListView;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SelectBlueToothListPresenter <T extends ISelectBlueToothListView> extends BasePresenter<T> implements ISelectBlueToothListPresenter {

    private BluetoothAdapter mBtAdapter;
    private Thread thread;
    /**
     * Cached copy of the saved devices; getLocalDevices replaces it with each loaded list, and
     * each successful connection appends to it.
     */
    private List<MdBlueToothDevice> mLocalDevicesList = new ArrayList<>();



    private final WorksheetViewData mWorkSheetViewData;
    private final IPrintDeviceDataSource mIPrintDeviceDataSource;


    public SelectBlueToothListPresenter(WorksheetViewData workSheetViewData
            , IPrintDeviceDataSource iPrintDeviceDataSource
    ) {
        this.mWorkSheetViewData = workSheetViewData;
        this.mIPrintDeviceDataSource = iPrintDeviceDataSource;
    }

    @Override
    public void initAdapter(BluetoothAdapter btAdapter) {
        mBtAdapter = btAdapter;
    }

    @Override
    public void firstConnectDevice(MdBlueToothDevice currentPrintDevice, final MdBlueToothDevice mdBlueToothDevice) {
        // A printer type of -1 means no type is set, so there is no SDK helper to ask; only a
        // current device with a type gets its port closed before the new connection.
        if(currentPrintDevice!=null&&currentPrintDevice.getPrinterType()!=-1) {
            PrintSdkManager printSdkManager = PrintSdkManager.getInstance();
            printSdkManager.getPrinterHelper(currentPrintDevice.getPrinterType()).portClose();
        }

        // An address without a colon ends the call at once, with no connection attempt and nothing
        // shown to the user.
        if(!mdBlueToothDevice.getAddress().contains(":")) {
            return;
        }

        // For a device without a type, the user picks from the SDK's type names and the list index
        // is stored as the printer type, so entry 0 in getAllTypeStrings becomes printer type 0.
        if(mdBlueToothDevice.getPrinterType() == -1) {
            List<String> typeStrings = PrintSdkManager.getInstance().getAllTypeStrings();
            new DialogBuilder(mView.context())
                    .title(R.string.please_select_device_type)
                    .items(typeStrings)

                    .positiveColor(util().res().getColor(R.color.blue_lorbedor))
                    .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            mdBlueToothDevice.setPrinterType(which);
                            trueConnectDevice(mdBlueToothDevice);
                            return false;
                        }
                    }).show();
        } else {
            trueConnectDevice(mdBlueToothDevice);
        }
    }


    /**
     * Shows the loading dialog and runs portOpen on a new thread, passing its return code to
     * handler; calling this again before the first attempt ends starts another thread and replaces
     * the thread field.
     */
    private void trueConnectDevice(final MdBlueToothDevice mdBlueToothDevice) {
        final String toothAddress = mdBlueToothDevice.getAddress();
        mView.showLoadingDialog();
        thread = new Thread(new Runnable() {

            public void run() {
                try {
                    PrintSdkManager printSdkManager = PrintSdkManager.getInstance();
                    // The port name joins the prefix and the address, e.g.
                    // "Bluetooth,00:11:22:33:44:55".
                    String strPortName = "Bluetooth," + toothAddress;
                    int is_connected = printSdkManager.getPrinterHelper(mdBlueToothDevice.getPrinterType())
                            .portOpen(strPortName,mView.context());

                    L.d("print connect status is_connected:" + (is_connected == 0 ? "OK" : "NO"));
                    Message message = new Message();
                    // The return code of portOpen becomes the message code: 0 counts as connected,
                    // and any other value counts as a failure and is shown in the toast.
                    message.what = is_connected;
                    message.obj = mdBlueToothDevice;
                    handler.sendMessage(message);

                } catch (Exception e) {
                    // If portOpen throws, a failure message is sent so the handler still hides the
                    // loading dialog and reports the failure.
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = -1;
                    message.obj = mdBlueToothDevice;
                    handler.sendMessage(message);
                }
            }
        });
        thread.start();
    }


    @Override
    public void getLocalDevices() {
        // initBlueTooth runs from both onCompleted and onError, so a failed load still lets the
        // screen go on with whatever list it already had.
        mIPrintDeviceDataSource.getLocalDevices().subscribe(new Subscriber<List<MdBlueToothDevice>>() {
            @Override
            public void onCompleted() {
                mView.initBlueTooth();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mView.initBlueTooth();
            }

            @Override
            public void onNext(List<MdBlueToothDevice> mdBlueToothDevices) {
                // Clearing before addAll makes the cache match the latest emission instead of
                // piling up repeated loads.
                mLocalDevicesList.clear();
                mLocalDevicesList.addAll(mdBlueToothDevices);
                mView.renderLocalDevices(mdBlueToothDevices);
            }
        });
    }

    /**
     * Built with the no-argument constructor, the handler is bound to the looper of the thread
     * that creates the presenter, so handleMessage runs there and not on the connecting worker
     * thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            mView.hideLoadingDialog();
            MdBlueToothDevice mdBlueToothDevice = null;
            Intent intent = new Intent();
            // The intent always carries "is_connected" as "OK" or "NO"; "BTAddress" is added only
            // on success when the message holds a device.
            intent.putExtra("is_connected", msg.what == 0 ? "OK" : "NO");
            if(msg.what !=0) {
                // The failure code is the format argument of the string, so a thrown exception
                // shows up as code -1.
                Toastor.showToast(mView.context(), util().res().getString(R.string.bluetooth_connect_failed, msg.what));
            } else {
                if(msg.obj != null && msg.obj instanceof MdBlueToothDevice) {
                    mdBlueToothDevice = (MdBlueToothDevice) msg.obj;
                    intent.putExtra("BTAddress", mdBlueToothDevice.getAddress());
                    mdBlueToothDevice.setConnected(true);
                    saveDeviceToLocal(mdBlueToothDevice);
                }
               // connectSuccess is still called, with a null device, if the message object was not
               // an MdBlueToothDevice.
               mView.connectSuccess(intent, mdBlueToothDevice);
            }

        }
    };


    /**
     * Appends the device to the cache, shows it in the view and saves it through the data source,
     * in that order.
     */
    private void saveDeviceToLocal(MdBlueToothDevice mdBlueToothDevice) {
        mLocalDevicesList.add(mdBlueToothDevice);
        mView.addLocalDevice( mdBlueToothDevice);
        mIPrintDeviceDataSource.saveBlueToothDevice(mdBlueToothDevice);
    }






}
