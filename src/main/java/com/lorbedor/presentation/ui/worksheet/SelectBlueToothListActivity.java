/*
 * Lists Bluetooth printers in two lists: recently used devices supplied by the presenter, and
 * devices found by discovery. Tapping a device asks the presenter to connect, pairing it first if
 * it is not bonded. setView builds both lists and their clicks, and initData asks the presenter
 * for local devices. View-interface callbacks fill the lists and report connections. Discovery
 * results arrive through the MdBlueToothManager callback created in initBlueTooth, and anything
 * already shown in either list is skipped. connectedAddress is shared: it decides which recent
 * entry is flagged connected and is passed with every connect request.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.MDStringFormatter;
import com.lorbedor.data.model.local.MdBlueToothDevice;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.LinkMovementClickMethod;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.adapter.BlueToothListAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventDeviceConnected;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectBlueToothListPresenter;
import com.lorbedor.presentation.ui.worksheet.util.MdBlueToothManager;
import com.lorbedor.presentation.ui.worksheet.view.ISelectBlueToothListView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.system.GPSUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.dalteza.assist.Toastor;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SelectBlueToothListActivity extends BaseActivityV2
        implements ISelectBlueToothListView {

    /**
     * These request codes are told apart in onActivityResult, so their values must differ.
     */
    public static final int REQUEST_ENABLE_BLUETOOTH = 11;
    public static final int OPEN_GPS = 12;
    private String toothAddress;

    @Inject
    ISelectBlueToothListPresenter mPresenter;

    RecyclerView mRecyclerView;

    DrawableBoundsTextView mTvTips;


    RecyclerView mRecyclerViewUsed;



    LinearLayout mLlUseRecently;


    /**
     * Holds discovered devices not in the recent list; row positions in mAdapter index into it.
     */
    public ArrayList<MdBlueToothDevice> mDataList = new ArrayList<>();
    private BlueToothListAdapter mAdapter;


    /**
     * Holds recently used devices; row positions in mLocalUsedAdapter index into it.
     */
    private ArrayList<MdBlueToothDevice> mLocalDevices = new ArrayList<>();

    private BlueToothListAdapter mLocalUsedAdapter;
    ImageView mIvSearchDevice;
    TextView mTvFoundDevicesTips;

    private RotateAnimation mSearchRotateAnim;

    private MdBlueToothManager mMdBlueToothManager;

    LinearLayout mRootView;


    private Thread thread;
    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_blue_tooth;
    }

    @Override
    protected void setView() {
        // The tips text gets a click event bound to this activity. The link movement method is
        // what lets the span react to taps.
        setTitle(R.string.printer_list);
        Spannable spannable = new MDStringFormatter(getString(R.string.printer_list_tips))
                .addEvent(true, this)
                .format();
        mTvTips.setText(spannable);
        mTvTips.setMovementMethod(LinkMovementClickMethod.getInstance());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BlueToothListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        //已使用列表初始化
        mRecyclerViewUsed.setLayoutManager(new LinearLayoutManager(this));
        mLocalUsedAdapter = new BlueToothListAdapter();
        mRecyclerViewUsed.setAdapter(mLocalUsedAdapter);

        // Runs after both adapters exist, because it registers listeners on each.
        initClick();
    }

    private void showOpenGpsDialog() {
        new DialogBuilder(this)
                .title(R.string.need_open_gps)
                .positiveText(R.string.open_immediately)
                .onPositive((dialog, which) -> GPSUtil.openGPSSetting(dialog, SelectBlueToothListActivity.this, OPEN_GPS))
                .show();
    }



    private void initClick() {

        // Starts discovery directly, which relies on initBlueTooth having already created
        // mMdBlueToothManager.
        RxViewUtil.clicks(mIvSearchDevice)
                .subscribe(aVoid -> mMdBlueToothManager.trueStartDiscovery());

        //操作已使用的蓝牙设备
        mLocalUsedAdapter.setOnRecyclerClickListener((view, position) -> mPresenter.firstConnectDevice(connectedAddress, mLocalDevices.get(position)));


        //蓝牙可用列表
        mAdapter.setOnRecyclerClickListener((view, position) -> {
            // An entry without a platform device cannot be paired or connected, so the tap is
            // ignored.
            BluetoothDevice device = mDataList.get(position).boothDevice;
            if (device == null) {
                return;
            }
            // Only a bonded device is connected at once; an unbonded one is paired first.
            if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                mPresenter.firstConnectDevice(connectedAddress,mDataList.get(position));
            } else {
                //配对
                device.createBond();
                // Bonding finishes later. On success the callback finds the entry by equality with
                // a fresh MdBlueToothDevice wrapping the bonded device, then connects it.
                mMdBlueToothManager.setOnBondState(device, new MdBlueToothManager.MdBlueToothBondStateCallback() {
                    @Override
                    public void onBondSuccess(BluetoothDevice device) {
                        //连接设备
                        int index = mDataList.indexOf(new MdBlueToothDevice(device));
                        mPresenter.firstConnectDevice(connectedAddress,mDataList.get(index));
                    }
                });
            }
        });



    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When Bluetooth is enabled, discovery restarts only on RESULT_OK. On return from GPS
        // settings, readiness is rechecked whatever the result. The null checks cover the case
        // where initBlueTooth has not run yet.
        switch (requestCode) {
            case REQUEST_ENABLE_BLUETOOTH:
                if (resultCode == Activity.RESULT_OK) {
                    if (mMdBlueToothManager != null) {
                        mMdBlueToothManager.trueStartDiscovery();
                    }
                }
                break;
            case OPEN_GPS:
                if (mMdBlueToothManager != null) {
                    mMdBlueToothManager.checkReadyDiscovery();
                }
                break;
            default:
                break;
        }
    }



    /**
     * 判断系统内是否启用了位置信息
     *
     * @param context 上下文
     * @return 是否启用了位置
     */
    public static boolean isLocationServiceEnabled(Context context) {
        // From API 33 this returns true without asking LocationManager. Below that, it is true
        // when either the GPS or the network provider is enabled, and false if the service is
        // unavailable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        return locationManager != null && (
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    private void ensureSearchAnim() {
        // The animation is built lazily once and reused on every status refresh.
        if (mSearchRotateAnim != null) {
            return;
        }
        // It makes a full turn around the icon's centre, taking 500 ms per turn and repeating
        // until clearAnimation is called.
        RotateAnimation anim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(500);
        anim.setRepeatMode(RotateAnimation.RESTART);
        anim.setRepeatCount(RotateAnimation.INFINITE);
        anim.setFillAfter(false);
        mSearchRotateAnim = anim;
    }



    @Override
    public void refreshRefreshIconStatus() {
        invalidateOptionsMenu();
        // The icon is disabled while discovering, so taps cannot start a second discovery.
        boolean isDiscovering = mMdBlueToothManager.isDiscovering();
        mIvSearchDevice.setEnabled(!isDiscovering);
        ensureSearchAnim();
        Animation arAnim = mIvSearchDevice.getAnimation();
        if (isDiscovering) {
            // The spin starts only when none is running, so repeated status callbacks do not
            // restart it mid-turn.
            if (arAnim == null || arAnim.hasEnded()) {
                mIvSearchDevice.startAnimation(mSearchRotateAnim);
            }
        } else {
            mIvSearchDevice.clearAnimation();
        }
    }

    @Override
    protected void initData() {
        mPresenter.getLocalDevices();
    }

    @Override
    public void initBlueTooth() {
        mMdBlueToothManager = new MdBlueToothManager(this, mRootView);
        mMdBlueToothManager.registerCallBack(new MdBlueToothManager.MdBlueToothManagerCallback() {
            @Override
            public void onDeviceFound(BluetoothDevice device) {
                MdBlueToothDevice blueToothDevice = new MdBlueToothDevice(device);
                // The dedupe uses MdBlueToothDevice.equals through contains, so a device already
                // in either list is not added again.
                if (mDataList.contains(blueToothDevice) || mLocalDevices.contains(blueToothDevice)) {
                    return;
                }
                mDataList.add(blueToothDevice);
                mAdapter.setDataList(mDataList);
                refreshFoundTips();

            }

            @Override
            public void onDiscoveryFinished() {
                refreshFoundTips();
                invalidateOptionsMenu();
                refreshRefreshIconStatus();
            }

            @Override
            public void onDiscoveryStatusChanged() {
                invalidateOptionsMenu();
                refreshRefreshIconStatus();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void refreshFoundTips() {
        mTvFoundDevicesTips.setVisibility(View.VISIBLE);
        // The tip shows the count of discovered devices; with three in mDataList the string is
        // formatted with 3.
        mTvFoundDevicesTips.setText(res().getString(R.string.found_devices_tips, mDataList.size()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (mMdBlueToothManager != null) {
            mMdBlueToothManager.disReceiver();
        }

    }

    @Override
    public void connectSuccess(Intent intent, MdBlueToothDevice data) {
        // Returns result code 3 with the presenter's intent. It stores the device as JSON under
        // PRINTER_BLUETOOTH_ADDRESS and posts EventDeviceConnected on the app bus.
        setResult(3, intent);
        util().preferenceManager().put("PRINTER_BLUETOOTH_ADDRESS", new Gson().toJson(data));
        MDEventBus.getBus().post(new EventDeviceConnected(data));
    }

    @Override
    public void renderLocalDevices(List<MdBlueToothDevice> data) {
        // Only the item whose address matches connectedAddress is flagged connected. When
        // connectedAddress is null, every item is flagged not connected.
        for (MdBlueToothDevice item : data) {
            if (connectedAddress != null && item.getAddress().equals(connectedAddress.getAddress())) {
                item.setConnected(true);
            } else {
                item.setConnected(false);
            }
        }
        // The contents are replaced in place, so the click listener and the adapter keep using the
        // same list object.
        mLocalDevices.clear();
        mLocalDevices.addAll(data);
        mLocalUsedAdapter.setDataList(mLocalDevices);
        refreshLocalEmptyStatus();
    }

    /**
     * Set by addLocalDevice when a new device is appended. It is read by renderLocalDevices and
     * passed with every firstConnectDevice call.
     */
    MdBlueToothDevice connectedAddress;
    @Override
    public void addLocalDevice(MdBlueToothDevice device) {
        boolean isExists = false;
        // Flags only the entry with the same address as connected and clears the flag on all
        // others.
        for (MdBlueToothDevice item : mLocalDevices) {
            if (item.getAddress().equals(device.getAddress())) {
                isExists = true;
                item.setConnected(true);
            } else {
                item.setConnected(false);
            }
        }
        // For a device already listed, only the flags are redrawn; connectedAddress is left
        // unchanged on this path.
        if (isExists) {
            mLocalUsedAdapter.notifyDataSetChanged();
            return;
        }
        connectedAddress = device;
        mLocalDevices.add(device);
        mLocalUsedAdapter.setDataList(mLocalDevices);
        refreshLocalEmptyStatus();
        // Moves the device out of the discovered list, so it appears only under the recent
        // devices.
        if (mDataList.contains(device)) {
            mDataList.remove(device);
            mAdapter.setDataList(mDataList);
            refreshFoundTips();
        }
    }


    private void refreshLocalEmptyStatus() {
        // Hides the whole recent section when it has no devices.
        mLlUseRecently.setVisibility(mLocalDevices.isEmpty() ? View.GONE : View.VISIBLE);
    }


    //蓝牙连接
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            Intent intent = new Intent();
            // A what of 0 counts as success ("OK"); any other value is a failure ("NO") and is
            // shown in the toast. For example, what 2 gives "NO" and a toast formatted with 2.
            intent.putExtra("is_connected", msg.what == 0 ? "OK" : "NO");
            if (msg.what != 0) {
                Toastor.showToast(SelectBlueToothListActivity.this, util().res().getString(R.string.bluetooth_connect_failed,msg.what));
            }
            intent.putExtra("BTAddress", toothAddress);
            // Uses the same result code 3 as connectSuccess, but stores the address under the same
            // preference key as a plain string, then closes the screen.
            setResult(3, intent);
            util().preferenceManager().put("PRINTER_BLUETOOTH_ADDRESS", toothAddress);
            finish();
        }
    };
}
