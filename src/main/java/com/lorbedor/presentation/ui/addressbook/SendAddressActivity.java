/*
 * Hosts a map fragment for picking or sending an address, configured by the argument fields that
 * Bundler fills. setView sets the title from mType, fetches the location control from
 * WeakDataHolder when an id was passed, and merges that control's custom-location flag into
 * mAllowCustom. It then either reuses a fragment restored in the container or adds a new Google
 * map or AMap fragment with those values. onDestroy tells whichever fragment it holds to destroy
 * its map view before the base teardown.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.fragment.SendAMapAddressFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.SendGoogleMapAddressFragment;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ISendAddressPresenter;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.map.Location;
import com.lorbedor.presentation.ui.map.MapUtils;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.preview.WeakDataKey;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

@RequireBundler
public class SendAddressActivity extends BaseActivityV2 {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Type.Upload_Address, Type.Select_Chat_Address, Type.Text_input_address})
    public @interface Type {
        int Upload_Address = 1;
        int Select_Chat_Address = 2;
        int Text_input_address = 3;
    }

    private final int RESULT_LOCATION = 0;
    private static final int PERMISSION_REQUEST_CODE = 1000;

    @Inject
    ISendAddressPresenter mPresenter;

    @Arg
    String uniqueId;
    @Arg
    Location addressModel;
    @Arg
    int mType;
    @Arg
    Class mClass;
    @Arg
    String mId;
    @Arg
    String mLocationControlId;
    @Arg
    WorkSheetLocation mSelectedLocation;

    /**
     * The initializer's 0 remains when the launch extras have no limit key, because the parser
     * assigns only keys that are present.
     */
    @Arg
    int mLocationLimit = 0;

    /**
     * Public and overwritten in setView, so after setView it holds the merged flag rather than the
     * raw argument.
     */
    @Arg
    public boolean mAllowCustom;
    /**
     * Not a launch argument. It stays null when mLocationControlId is empty or the lookup or cast
     * fails.
     */
    WorksheetTemplateControl mLocationControl;
    /**
     * google map
     */
    private SendGoogleMapAddressFragment mGoogleMapFragment;

    /**
     * amap
     */
    private SendAMapAddressFragment mAmapFragment;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_address;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initInjector() {
        // Bundler.inject copies the launch extras into the @Arg fields that setView reads.
        DaggerAddressBookComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected void setView() {
        // An mType outside the three constants sets no title here.
        if (mType == Type.Upload_Address) {
            setTitle(R.string.upload_address);
        } else if (mType == Type.Select_Chat_Address) {
            setTitle(R.string.location);
        }
        if (mType == Type.Text_input_address)
            setTitle(R.string.location);

        try {
            // The key is the LocationControl prefix joined with the id. Any exception is printed
            // and leaves mLocationControl null.
            if (!TextUtils.isEmpty(mLocationControlId))
                mLocationControl = (WorksheetTemplateControl) WeakDataHolder.getInstance().getData(WeakDataKey.LocationControl + mLocationControlId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // && binds tighter than ||. Example: an argument of false plus a control whose
        // allCustomLocation is true gives true, while a null control keeps the argument's value.
        mAllowCustom = mAllowCustom || mLocationControl != null && mLocationControl.allCustomLocation();

        // Google Maps is used only in map mode 1 and never for chat selection. Only the AMap
        // fragment receives mSelectedLocation.
        // A fragment restored after recreation is reused instead of being added again.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.container);
        // Every branch sets exactly one of the two fragment fields, which onDestroy relies on.
        if (restored instanceof SendGoogleMapAddressFragment) {
            mGoogleMapFragment = (SendGoogleMapAddressFragment) restored;
        } else if (restored instanceof SendAMapAddressFragment) {
            mAmapFragment = (SendAMapAddressFragment) restored;
        } else if (mType != Type.Select_Chat_Address && MapUtils.getMapMode() == 1) {
            mGoogleMapFragment = Bundler.sendGoogleMapAddressFragment(uniqueId, mType)
                    .mId(mId).mClass(mClass).mLocationControl(mLocationControl).mLocationLimit(mLocationLimit).mAllowCustom(mAllowCustom)
                    .create();
            // commitAllowingStateLoss lets the add go ahead even after state has been saved. If
            // the activity is later restored from that saved state, the add is missing.
            getSupportFragmentManager().beginTransaction().add(R.id.container, mGoogleMapFragment).commitAllowingStateLoss();
        } else {
            mAmapFragment = Bundler.sendAMapAddressFragment(uniqueId, mType)
                    .mId(mId).mClass(mClass).mSelectedLocation(mSelectedLocation).mAllowCustom(mAllowCustom).mLocationLimit(mLocationLimit).mLocationControl(mLocationControl).create();
            getSupportFragmentManager().beginTransaction().add(R.id.container, mAmapFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        // setView sets only one fragment field, so at most one map view is destroyed. If setView
        // never ran, both are null and nothing is called.
        if (mGoogleMapFragment != null) {
            mGoogleMapFragment.destoryMapView();
        } else if (mAmapFragment != null) {
            mAmapFragment.destoryMapView();
        }
        super.onDestroy();
    }
}
