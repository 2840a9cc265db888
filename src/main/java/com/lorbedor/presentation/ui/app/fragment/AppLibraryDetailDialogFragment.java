/*
 * Shows one AppLibrary entry in a dialog and reports the user's choice over MDEventBus. setView
 * tints the header background with the library's icon color, loads the icon and fills in the name,
 * description and intro. The install button posts an install event with the library and the stored
 * class and then dismisses; closing posts a cancel event instead. The dialog has no presenter and
 * loads no data, and its view fields are bound in onCreateView and released in onDestroyView.
 */
package com.lorbedor.presentation.ui.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.event.EventCalcenInstallAppLibrary;
import com.lorbedor.presentation.ui.app.event.EventInsitallAppLibrary;
import com.lorbedor.presentation.ui.base.BaseAppDialogFragment;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import rx.functions.Action1;

public class AppLibraryDetailDialogFragment extends BaseAppDialogFragment {

    AppLibrary mAppLibrary;
    Class mClass;
    ImageView mIvIcon;
    TextView mTvName;
    TextView mTvContent;
    TextView mTvIntro;
    TextView mBtnInstall;
    RelativeLayout mRlBg;
    Unbinder unbinder;

    @Override
    protected void setView() {
        // mAppLibrary must be set, and getIconColor must return a string that Color.parseColor
        // accepts, such as "#FF9800"; Color.parseColor throws IllegalArgumentException for
        // anything else.
        ImageUtil.changeDrawableColor(mRlBg.getBackground(), Color.parseColor(mAppLibrary.getIconColor()));
        ImageLoader.displayImage(getActivity(), mAppLibrary.iconUrl, mIvIcon);
        mTvName.setText(mAppLibrary.name);
        mTvContent.setText(mAppLibrary.description);
        mTvIntro.setText(mAppLibrary.intro);
        RxViewUtil.clicks(mBtnInstall)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // mClass is passed along unchanged and is null when the arguments did not
                        // include it.
                        MDEventBus.getBus().post(new EventInsitallAppLibrary(mAppLibrary, mClass));
                        dismiss();
                    }
                });
    }

    @Override
    protected void onCloseClick() {
        // The cancel event is posted before the base class handles the close.
        MDEventBus.getBus().post(new EventCalcenInstallAppLibrary());
        super.onCloseClick();
    }

    @Override
    protected void initInjector() {
        // Only argument injection happens here; there is no Dagger component, which matches
        // bindPresenter returning null.
        Bundler.inject(this);
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.dialog_fragment_app_library_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
