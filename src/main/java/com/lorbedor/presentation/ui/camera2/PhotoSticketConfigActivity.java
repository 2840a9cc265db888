/*
 * Shows four switches that choose which items (user, time, location, coordinates) are stamped as a
 * watermark on photos, and saves each choice to preferences. In setView the switch states are read
 * from preferences, unless a non-empty waterMarks list was injected from the launch intent. In
 * that case the list decides the states through WorkSheetControlUtils and every switch is
 * disabled. Leaving the screen posts EventSetWaterMarker from onStop so subscribers can pick up
 * the new settings. Destroying it clears the watermark control entry held in WeakDataHolder.
 */
package com.lorbedor.presentation.ui.camera2;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.camera2.event.EventSetWaterMarker;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.BundleBuilder;

import java.util.ArrayList;

import rx.functions.Action1;

@BundleBuilder
public class PhotoSticketConfigActivity extends BaseActivityV2 {
    /**
     * Filled by Bundler.inject in initInjector from the "water_marks" extra, and left null when
     * the launcher did not set it.
     */
    @Arg
    ArrayList<String> waterMarks;
    WorksheetTemplateControl mControl;
    @BindView(R.id.sw_user)
    SwitchButton mSwUser;
    @BindView(R.id.sw_time)
    SwitchButton mSwTime;
    @BindView(R.id.sw_location)
    SwitchButton mSwLocation;
    @BindView(R.id.sw_location_lnglat)
    SwitchButton mSwLocationLngLat;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.empty_space)
    View mEmptySpace;

    private boolean mUserOpen;
    private boolean mTimeOpen;
    private boolean mLocationOpen;
    private boolean mLocationLngLatOpen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_sticker_config;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        // The preference keys read here must match, character for character, the keys written by
        // the listeners below, or a toggle will not be remembered.
        mUserOpen = util().preferenceManager().get("photo_user_open", false);
        mTimeOpen = util().preferenceManager().get("photo_time_open", false);
        mLocationOpen = util().preferenceManager().get("photo_location_open", false);
        mLocationLngLatOpen = util().preferenceManager().get("Photo_location_lnglat_open", false);
        // A null or empty list falls through, so the saved preferences stay in force and the
        // switches remain editable.
        if (null != waterMarks && waterMarks.size() > 0) {
            //设置了水印
            mUserOpen = WorkSheetControlUtils.isControlWaterUserOpen(waterMarks);
            mTimeOpen = WorkSheetControlUtils.isControlWaterTimeOpen(waterMarks);
            mLocationOpen = WorkSheetControlUtils.isControlWaterAddressOpen(waterMarks);
            mLocationLngLatOpen = WorkSheetControlUtils.isControlWaterLatlngOpen(waterMarks);
            // Disabled switches keep their listeners, but the user cannot toggle them, so the
            // values derived from the list are never written back to preferences.
            mSwUser.setEnabled(false);
            mSwTime.setEnabled(false);
            mSwLocation.setEnabled(false);
            mSwLocationLngLat.setEnabled(false);
        }
        // The states are applied before any listener is attached. If the order were reversed, the
        // list-derived states would be saved as if the user had chosen them.
        mSwUser.setChecked(mUserOpen);
        mSwTime.setChecked(mTimeOpen);
        mSwLocation.setChecked(mLocationOpen);
        mSwLocationLngLat.setChecked(mLocationLngLatOpen);
        mSwUser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                util().preferenceManager().put("photo_user_open", isChecked);
            }
        });
        mSwTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                util().preferenceManager().put("photo_time_open", isChecked);
            }
        });
        mSwLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                util().preferenceManager().put("photo_location_open", isChecked);
            }
        });
        mSwLocationLngLat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                util().preferenceManager().put("Photo_location_lnglat_open", isChecked);
            }
        });
        // Both the empty area and the close icon simply finish the screen. Saving already happened
        // on each toggle, so there is nothing left to commit.
        RxViewUtil.clicks(mEmptySpace).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                finishView();
            }
        });
        RxViewUtil.clicks(mIvClose).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                finishView();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        // Posted on every stop, including when the screen is only covered, not just when it
        // finishes. Receivers should tolerate repeated events.
        MDEventBus.getBus().post(new EventSetWaterMarker());
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature and fullscreen flags are set before super.onCreate, because a
        // window feature has to be requested before any content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind runs.
        ButterKnife.bind(this);
        // On every API level except Android 8.0 (O), the screen is locked to portrait. On O the
        // orientation is left as the manifest or system decides.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving null under PHOTO_WATERMARK_CONTROL drops the shared watermark control, so a later
        // screen does not read a stale entry.
        WeakDataHolder.getInstance().saveData(WeakDataHolder.PHOTO_WATERMARK_CONTROL, null);
    }
}
