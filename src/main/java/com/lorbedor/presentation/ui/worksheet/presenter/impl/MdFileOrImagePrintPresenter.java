/*
 * Finds a Bluetooth printer device, changes its printer type, and connects to it, while caching
 * devices through IPrintDeviceDataSource. changeToothAddressType shows a single-choice list of
 * printer types. When the user picks a different type, it closes the old type's port and starts
 * trueConnectDevice. That method opens the port on a new thread and posts the result code and the
 * device to the handler field. The Handler is created together with the presenter and uses that
 * thread's Looper. On code 0 it marks the device connected, caches it, and hands the view an
 * Intent; any other code shows a toast that includes the code.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.cache.source.print.IPrintDeviceDataSource;
import com.lorbedor.data.model.local.MdBlueToothDevice;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IMdFileOrImagePrintPresenter;
import com.lorbedor.presentation.ui.worksheet.util.PrintSdkManager;
import com.lorbedor.presentation.ui.worksheet.view.IMdFileOrImagePrintView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;

import java.util.List;

import rx.Subscriber;

public class MdFileOrImagePrintPresenter<T extends IMdFileOrImagePrintView> extends BasePresenter<T> implements IMdFileOrImagePrintPresenter {

    private final IPrintDeviceDataSource mDataSource;
    /**
     * Holds the most recent connection worker; every call to trueConnectDevice replaces it.
     */
    private Thread thread;

    public MdFileOrImagePrintPresenter(IPrintDeviceDataSource dataSource) {
        mDataSource = dataSource;
    }

    @Override
    public void saveBlueToothDevice(MdBlueToothDevice device) {
        mDataSource.saveBlueToothDevice(device);
    }

    @Override
    public void getLocalDeviceByAddress(String address) {
        // Sends the cached device for the address to renderLastAddress; errors from the lookup are
        // ignored.
        mDataSource.getDeviceByAddress(address)
                .compose(RxUtil.<MdBlueToothDevice>common(mView))
                .compose(this.<MdBlueToothDevice>bindToDestroyEvent())
                .subscribe(new Subscriber<MdBlueToothDevice>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MdBlueToothDevice mdBlueToothDevice) {
                        mView.renderLastAddress(mdBlueToothDevice);
                    }
                });
    }

    @Override
    public void changeToothAddressType(final MdBlueToothDevice toothAddress) {
        List<String> typeString = PrintSdkManager.getInstance().getAllTypeStrings();
        // A printer type of -1 means no type has been chosen yet, so the dialog preselects the
        // first entry.
        int positionSelectDefault = toothAddress.getPrinterType() != -1 ? toothAddress.getPrinterType() : 0;
        new DialogBuilder(mView.context())
                .title(R.string.please_select_device_type)
                .items(typeString)
                .positiveColor(util().res().getColor(R.color.blue_lorbedor))
                .itemsCallbackSingleChoice(positionSelectDefault, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Picking the type the device already has does nothing. Otherwise the old
                        // type's port is closed if it is open, with any exception swallowed, and
                        // then the new type is stored and connected.
                        if (which != toothAddress.getPrinterType()) {
                            //关闭端口
                            try {
                                if (PrintSdkManager.getInstance().getPrinterHelper(toothAddress.getPrinterType()).isOpened()) {
                                    PrintSdkManager.getInstance().getPrinterHelper(toothAddress.getPrinterType()).portClose();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            toothAddress.setPrinterType(which);
                            trueConnectDevice(toothAddress);
                        }
                        return false;
                    }
                }).show();
    }

    private void trueConnectDevice(final MdBlueToothDevice mdBlueToothDevice) {
        final String toothAddress = mdBlueToothDevice.getAddress();
        mView.showLoadingDialog();
        thread = new Thread(new Runnable() {
            // Starts at -1, so if getPrinterHelper or portOpen throws, the handler gets -1 and
            // reports a failure.
            int result = -1;

            @Override
            public void run() {
                try {
                    // The port string is "Bluetooth," followed by the device address, and the
                    // helper for the device's current printer type is used; a return of 0 counts
                    // as connected.
                    result = PrintSdkManager.getInstance().getPrinterHelper(mdBlueToothDevice.getPrinterType()).portOpen("Bluetooth," + toothAddress, mView.context());
                    L.d("print connect status is_connected:" + (result == 0 ? "OK" : "NO"));

                    // what carries the result code and obj carries the device, so the handler can
                    // cache the device and read its address.
                    Message message = new Message();
                    message.what = result;
                    message.obj = mdBlueToothDevice;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(result);
                }
            }
        });
        thread.start();
    }

    /**
     * Receives the worker's result on the Looper of the thread that created the presenter, then
     * hides the loading dialog before it checks the code.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mView.hideLoadingDialog();
            Intent openPortSuccess = new Intent();
            // "is_connected" is "OK" only for code 0; "BTAddress" is added only when a device
            // arrives with the message.
            openPortSuccess.putExtra("is_connected", msg.what == 0 ? "OK" : "NO");
            MdBlueToothDevice toothDevice = null;
            if (msg.what != 0) {
                Toastor.showToast(mView.context(), util().res().getString(R.string.bluetooth_connect_failed, msg.what));
            } else {
                // If an exception is thrown after portOpen has already returned 0, the worker
                // sends an empty message with code 0. In that case obj is null, so connectSuccess
                // receives a null device and the Intent has no "BTAddress".
                if (msg.obj != null && msg.obj instanceof MdBlueToothDevice) {
                    toothDevice = (MdBlueToothDevice) msg.obj;
                    openPortSuccess.putExtra("BTAddress", toothDevice.getAddress());
                    toothDevice.setConnected(true);
                    //连接成功,做个缓存
                    mDataSource.saveBlueToothDevice(toothDevice);
                }
                mView.connectSuccess(openPortSuccess, toothDevice);
            }
        }
    };
}
