/*
 * Lets the user set a location's title and address by hand, or take the current coordinates and
 * address from a host-supplied listener. A single WorkSheetLocation, taken from the fragment
 * arguments or created empty, is the shared state. The refresh methods copy it into the views, the
 * text watchers copy edits back into it, and getCustomLocation hands the same object to callers.
 * Coordinates are shown only when the longitude is non-zero.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnCustomAddressListener;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ICustomAddressPresenter;
import com.lorbedor.presentation.ui.addressbook.view.ICustomAddressView;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.map.LatAndLng;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import butterknife.BindView;
import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import javax.inject.Inject;

import rx.functions.Action1;

public class CustomAddressFragment extends BaseFragmentV2 implements ICustomAddressView {

    @BindView(R.id.tv_add_current_location)
    TextView mTvAddCurrentLocation;
    @BindView(R.id.tv_current_lat_lng)
    TextView mTvCurrentLatLng;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.divider_title)
    View mDividerTitle;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_address)
    EditText mEtAddress;

    @Inject
    ICustomAddressPresenter mPresenter;

    /**
     * Filled from the fragment arguments by Bundler.inject and may be null, which setView and
     * initData replace with an empty location.
     */
    @Arg
    WorkSheetLocation mCurrentLocation;

    private String mFullAddress;
    private OnCustomAddressListener mOnCustomAddressListener;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_address;
    }

    @Override
    protected void initInjector() {
        // The arguments are read before the Dagger injection, so mCurrentLocation is set before
        // any later setup step uses it.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        if (mCurrentLocation == null) {
            mCurrentLocation = new WorkSheetLocation();
        }
        // Passing null changes no data and only redraws the coordinate text from the current
        // location.
        refreshCurrentLocation(null);
        refreshTitle();
        refreshAddress();
        initClickListener();
    }

    private void refreshTitle() {
        if (mEtTitle != null) {
            mEtTitle.setText(mCurrentLocation != null ? mCurrentLocation.title : "");
        }
    }

    private void refreshAddress() {
        if (mEtAddress != null) {
            mEtAddress.setText(mCurrentLocation != null ? mCurrentLocation.address : "");
        }
    }

    private void initClickListener() {
        RxViewUtil.clicks(mTvAddCurrentLocation).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Without a listener the button does nothing. With one, the listener's coordinates
                // and address replace the current ones and the address field is redrawn.
                if (mOnCustomAddressListener != null) {
                    LatAndLng latAndLng = mOnCustomAddressListener.getCurrentLatLng();
                    refreshCurrentLocation(latAndLng);
                    refreshAddress();
                }
            }
        });
        // Each keystroke writes straight into mCurrentLocation, so getCustomLocation reflects
        // edits with no save step. setText in the refresh methods also fires these watchers, which
        // writes the same value back.
        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mCurrentLocation.title = s != null ? s.toString() : "";
            }
        });
        mEtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mCurrentLocation.address = s != null ? s.toString() : "";
            }
        });
    }

    /**
     * Longitude goes into x and latitude into y. Example: latitude 31.2 and longitude 121.5 give x
     * = 121.5 and y = 31.2.
     */
    private void refreshCurrentLocation(LatAndLng latAndLng) {
        if (latAndLng != null) {
            if (mCurrentLocation == null) {
                mCurrentLocation = new WorkSheetLocation();
            }
            mCurrentLocation.x = latAndLng.getLongitude();
            mCurrentLocation.y = latAndLng.getLatitude();
            mCurrentLocation.address = latAndLng.getAddress();
        }

        if (mCurrentLocation != null && mTvCurrentLatLng != null) {
            // An x of exactly 0 counts as "no coordinates", so the text is cleared. A real point
            // on the zero meridian would also show blank.
            if (mCurrentLocation.x != 0) {
                String latLngStr = getLngLatString();
                mTvCurrentLatLng.setText(latLngStr);
            } else {
                mTvCurrentLatLng.setText("");
            }
        }
    }

    /**
     * Formats latitude (y) before longitude (x) into the string resource.
     */
    private String getLngLatString() {
        return "" + ResUtil.getStringRes(R.string.location_lat_lng, String.valueOf(mCurrentLocation.y), String.valueOf(mCurrentLocation.x));
    }

    @Override
    protected void initData() {
        // Replaces a missing location with an empty one; otherwise it redraws only the address.
        if (mCurrentLocation == null) {
            mCurrentLocation = new WorkSheetLocation();
        } else {
            refreshAddress();
        }
    }

    public void setOnCustomAddressListener(OnCustomAddressListener onCustomAddressListener) {
        mOnCustomAddressListener = onCustomAddressListener;
    }

    /**
     * Returns the live object the watchers change, so later edits appear in the caller's
     * reference.
     */
    public WorkSheetLocation getCustomLocation() {
        return mCurrentLocation;
    }

    /**
     * Same update as the current-location button, but with coordinates the caller supplies; null
     * only redraws.
     */
    public void setLatLng(LatAndLng latAndLng) {
        refreshCurrentLocation(latAndLng);
        refreshAddress();
    }
}
