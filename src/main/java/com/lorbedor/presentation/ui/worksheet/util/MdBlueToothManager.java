/*
 * Drives Bluetooth discovery for printer selection, using request codes from
 * SelectBlueToothListActivity. The constructor first registers a broadcast receiver, then requests
 * the Bluetooth and location permissions. Once a grant arrives, it checks location services, asks
 * the user to turn Bluetooth on if needed, and starts a scan. Found imaging-class devices go to
 * the registered MdBlueToothManagerCallback, and bond broadcasts are matched against a target
 * device stored in static fields by setOnBondState, which all instances share. The context must be
 * an Activity, and disReceiver must run once to unregister the receiver and stop scanning.
 */
package com.lorbedor.presentation.ui.worksheet.util;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.presentation.ui.worksheet.SelectBlueToothListActivity;
import com.lorbedor.presentation.util.rx.permission.PermissionUtil;
import com.lorbedor.presentation.util.system.GPSUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.dalteza.assist.L;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 蓝牙管理类，用于管理蓝牙状态等
 */
public class MdBlueToothManager {
    /**
     * Set in checkReadyDiscovery and left null when the device has no Bluetooth adapter.
     * isDiscovering and disReceiver check it for null, but startBluetoothDiscovery and
     * trueStartDiscovery dereference it directly, so they need an adapter to have been found
     * first.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Scan listener: onDeviceFound receives each imaging-class device from ACTION_FOUND, and
     * onDiscoveryStatusChanged fires after trueStartDiscovery cancels a running scan and again
     * after it tries to start one.
     */
    public interface MdBlueToothManagerCallback {
        void onDeviceFound(BluetoothDevice device);

        void onDiscoveryFinished();

        void onDiscoveryStatusChanged();
    }

    /**
     * Called from the receiver when the device passed to setOnBondState reaches BOND_BONDED.
     */
    public interface MdBlueToothBondStateCallback {
        void onBondSuccess(BluetoothDevice device);
    }
    private final Context mContext;
    private final View mRootView;
    private boolean mIsAllReady;
    private MdBlueToothManagerCallback ddBlueToothManagerCallback;
    /**
     * Gate for bond callbacks: setOnBondState sets it true and disReceiver clears it. Being
     * static, it is shared by every manager instance and read by every registered receiver.
     */
    public static boolean isStaBond;
    private static BluetoothDevice mBluetoothDevice;
    private static MdBlueToothBondStateCallback mOnBondState;

    /**
     * Registers the receiver before asking for permissions, so broadcasts from a scan started by
     * the permission flow already have a listener.
     */
    public MdBlueToothManager(final Context context, View rootView) {
        this.mContext = context;
        this.mRootView = rootView;
        initialize();
        checkReadyDiscovery();
    }

    /**
     * Holds a single listener; a later call replaces the previous one.
     */
    public void registerCallBack(MdBlueToothManagerCallback callBack) {
        ddBlueToothManagerCallback = callBack;
    }

    public void initialize() {
        if (mContext != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
            intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
            intentFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            // From Android 14 the receiver is registered with an explicit RECEIVER_EXPORTED flag;
            // earlier versions use the overload without flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                this.mContext.registerReceiver(this.mReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                this.mContext.registerReceiver(mReceiver, intentFilter);
            }

        }
    }

    /**
     * Returns without requesting anything when there is no Bluetooth adapter. Otherwise it builds
     * the permission list for the running API level and calls checkStartDiscovery for each granted
     * Permission that is emitted.
     */
    public void checkReadyDiscovery() {
        if (this.mContext != null) {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            mBluetoothAdapter = defaultAdapter;
            if (defaultAdapter == null) {
                return;
            }
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.BLUETOOTH);
            permissions.add(Manifest.permission.BLUETOOTH_ADMIN);
            // Android 12 (S) introduced the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT
            // permissions; below S, fine location is what allows classic discovery to return
            // results.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissions.add(Manifest.permission.BLUETOOTH_SCAN);
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
                // 定位权限，用于BLE蓝牙连接设备扫描
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // mContext is cast to Activity here, so a manager built with a non-Activity context
            // throws ClassCastException at construction.
            PermissionUtil.requestPermissions(mRootView, new RxPermissions((Activity) mContext),permissions.toArray(new String[0]))
                .subscribe(new Subscriber<Permission>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error from the permission request is swallowed, so no scan starts and no
                    // callback fires.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Permission permission) {
                        // On S and later, a grant only counts if BLUETOOTH_SCAN itself is held,
                        // because the emitted Permission may be a different entry. For example, on
                        // API 31 with BLUETOOTH_SCAN denied, a granted ACCESS_FINE_LOCATION starts
                        // nothing. Each qualifying grant calls checkStartDiscovery again, and
                        // trueStartDiscovery cancels any running scan before restarting.
                        if (permission.granted && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                                || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)) {
                            checkStartDiscovery();
                        }
                    }
                });
        }
    }

    /**
     * On Android 13 and later isLocationServiceEnabled always returns true, so this goes straight
     * to startBluetoothDiscovery.
     */
    private void checkStartDiscovery() {
        // 判断位置服务是否开启，如未开启则引导用户开启
        if (isLocationServiceEnabled(mContext)) {
            startBluetoothDiscovery();
        } else {
            showOpenGpsDialog();
        }
    }

    /**
     * When Bluetooth is off, this only launches the system enable request with
     * REQUEST_ENABLE_BLUETOOTH. Starting the scan after the user answers is left to the handler of
     * that request code, which can call the public trueStartDiscovery.
     */
    private void startBluetoothDiscovery() {
        if (!mBluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // 请求蓝牙开启
            ((Activity)mContext).startActivityForResult(intent, SelectBlueToothListActivity.REQUEST_ENABLE_BLUETOOTH);
        } else {
            // 蓝牙已开启，直接开始扫描
            trueStartDiscovery();
        }
    }

    public void setAllReady(boolean isReady) {
        this.mIsAllReady = isReady;
    }

    /**
     * Performs the actual scan start and also serves as the re-entry point after the enable
     * request. It cancels any running scan, turns the adapter on directly if it is still off and
     * BLUETOOTH_CONNECT is held, then starts discovery with retries and reports the status change.
     */
    public void trueStartDiscovery() {
        // 开始扫描
        if (mBluetoothAdapter.isDiscovering()) {
            // 扫描中，取消扫描
            mBluetoothAdapter.cancelDiscovery();
        }
        try {
            // 请求蓝牙开启之后再次检查蓝牙是否开启
            if (!mBluetoothAdapter.isEnabled()) {
                // Without BLUETOOTH_CONNECT the method returns silently: no scan and no status
                // callback.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // enable() only begins turning the adapter on, so startDiscovery may fail while it
                // starts up; the retries below wait up to 500 ms in total.
                mBluetoothAdapter.enable();
            }
            // 如果正在扫描，则先停止
            if (mBluetoothAdapter.isDiscovering()) {
                mBluetoothAdapter.cancelDiscovery();
                if (ddBlueToothManagerCallback != null) {
                    ddBlueToothManagerCallback.onDiscoveryStatusChanged();
                }
            }
            // 尝试开始扫描设备，失败后最多重试5次
            int maxRetries = 5;
            int retryCount = 0;
            // startDiscovery is called before the counter check, so a device that keeps failing
            // gets six calls with five 100 ms sleeps on the calling thread. Trace: call 1 fails
            // with count 0, which becomes 1, and so on; call 6 fails with count 5, and 5 < 5 ends
            // the loop.
            while (!mBluetoothAdapter.startDiscovery() && retryCount < maxRetries) {
                Log.e("BlueTooth", "扫描尝试失败");
                retryCount++;
                // 等待一段时间再尝试
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // 通知扫描状态变化
            if (ddBlueToothManagerCallback != null) {
                ddBlueToothManagerCallback.onDiscoveryStatusChanged();
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, which also skips the final
            // onDiscoveryStatusChanged.
            e.printStackTrace();
        }
    }

    /**
     * The dialog's only button opens location settings through GPSUtil with request code OPEN_GPS.
     * Resuming discovery afterwards depends on whoever handles that result.
     */
    private void showOpenGpsDialog() {
        new DialogBuilder(mContext)
                .title(R.string.need_open_gps)
                .positiveText(R.string.open_immediately)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // 引导用户开启GPS服务
                        GPSUtil.openGPSSetting(dialog, (Activity) mContext, SelectBlueToothListActivity.OPEN_GPS);
                    }
                })
                .show();
    }

    /**
     * From Android 13 (TIRAMISU) this returns true without checking. Below that it returns true
     * when either the GPS or the network provider is on, and false when no LocationManager is
     * available.
     */
    public static boolean isLocationServiceEnabled(Context context) {
        // 检查是否打开了位置服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (service != null) {
            return service.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    service.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        return false;
    }

    /**
     * Handles only ACTION_FOUND and ACTION_BOND_STATE_CHANGED; the other registered actions reach
     * onReceive but have no effect.
     */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            L.d("BlueToothTestActivity", "onReceive action:" + action);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // 找到的蓝牙设备
                BluetoothDevice device =
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only devices whose major class is IMAGING reach onDeviceFound, and nothing here
                // filters repeats, so the listener may see the same device more than once.
                int deviceClass = device.getBluetoothClass().getMajorDeviceClass();
                if (deviceClass == BluetoothClass.Device.Major.IMAGING && ddBlueToothManagerCallback != null) {
                    ddBlueToothManagerCallback.onDeviceFound(device);
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device =
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                switch (device.getBondState()) {
                    case BluetoothDevice.BOND_NONE:
                        Log.d("BlueToothTestActivity", "取消配对");
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        Log.d("BlueToothTestActivity", "正在配对......");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Log.d("BlueToothTestActivity", "完成配对");
                        // onBondSuccess fires only when setOnBondState has armed the gate and the
                        // bonded device's address equals the target's; other bonds and other
                        // states are only logged.
                        if (mOnBondState != null && mBluetoothDevice != null
                                && isStaBond) {
                            if (mBluetoothDevice.getAddress().equals(device.getAddress())){
                                mOnBondState.onBondSuccess(device);
                            }
                        }
                        break;
                    default:
                        break;
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {

            }
        }
    };

    /**
     * Clears the static isStaBond for every instance, unregisters this receiver, and cancels a
     * running scan. Calling it twice makes unregisterReceiver throw IllegalArgumentException.
     */
    public void disReceiver() {
        isStaBond = false;
        if (mReceiver != null && mContext != null) {
            mContext.unregisterReceiver(mReceiver);
        }
        if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * Returns false when there is no adapter.
     */
    public boolean isDiscovering() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering();
    }

    /**
     * Static, so the bond target can be set apart from any instance. Each call replaces the
     * previous device and callback, and disReceiver clears only isStaBond, leaving both references
     * in place.
     */
    public static void setOnBondState(BluetoothDevice device, MdBlueToothBondStateCallback callback) {
        isStaBond = true;
        mBluetoothDevice = device;
        mOnBondState = callback;
    }
}
