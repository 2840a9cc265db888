package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The further ways to invite to a source (mSourceId, named mSourceName in the share title; invite
 * type mSelectType): link, QR code, phone, e-mail, phone contacts and the links in use
 * (InviteExtendFragment without the scan row).
 */
public class AddressBookWithMoreInviteFragment extends BaseAddressBookFragment {

    @Arg
    int mSelectType;
    @Arg
    String mSourceId;
    @Arg
    Class mClass;
    @Arg
    String mSourceName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_child_container;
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
        if (getChildFragmentManager().findFragmentById(R.id.fl_child_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_child_container, Bundler.inviteExtendFragment(mSourceId, mClass, mSelectType, 2).sourceName(mSourceName).create())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
    }
}
