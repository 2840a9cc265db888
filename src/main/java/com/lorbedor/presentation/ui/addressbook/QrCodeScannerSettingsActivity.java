/*
 * Two switches mirror two boolean preferences. Each switch starts from the stored value (false
 * when never set) and writes back on every toggle. Only the hardware-scanner switch also posts
 * EventSpecialScanChanged; the other preference is saved without any notice.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.EventSpecialScanChanged;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Scanner settings: read codes with a hardware scanner (PDA, "SPECIAL_SCAN_ENABLED") instead of
 * the camera, and a see-through camera view ("SCAN_TRANSPANT"). An open scanner switches its input
 * at once (EventSpecialScanChanged).
 */
@RequireBundler
public class QrCodeScannerSettingsActivity extends BaseActivityV2 {

    /**
     * Preference keys, package-private so other classes in this package can read the same
     * settings.
     */
    static final String SPECIAL_SCAN_ENABLED = "SPECIAL_SCAN_ENABLED";
    static final String SCAN_TRANSPANT = "SCAN_TRANSPANT";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code_scanner_settings;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.scan_settings);
        Switch special = mRootView.findViewById(R.id.sw_special_scan);
        Switch transparent = mRootView.findViewById(R.id.sw_scan_transparent);
        // The checked states are set before the listeners are attached, so restoring them writes
        // nothing and posts no event.
        special.setChecked(util().preferenceManager().get(SPECIAL_SCAN_ENABLED, false));
        transparent.setChecked(util().preferenceManager().get(SCAN_TRANSPANT, false));
        special.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is written before the event is posted, so a subscriber that reads
                // SPECIAL_SCAN_ENABLED when handling the event sees the new value.
                util().preferenceManager().put(SPECIAL_SCAN_ENABLED, isChecked);
                MDEventBus.getBus().post(new EventSpecialScanChanged());
            }
        });
        transparent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // No event is posted, so an open scanner only sees this change when it next reads
                // the preference.
                util().preferenceManager().put(SCAN_TRANSPANT, isChecked);
            }
        });
    }

    @Override
    protected void initData() {
    }
}
