/*
 * Switches a child container between two pages with a pair of tab labels and builds the chosen
 * page again on each tap. The internal tab gets an address book page whose select mode follows
 * mMaxSelectableCount and whose type is mSelectType. The external tab gets an
 * ExternalUserAddressBookFragment with no arguments. The default tab is shown only when the
 * container is empty.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.addressbook.BaseAddressBookFragment;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * Two tabs for a member field that takes both kinds of users: the organisation's members (the
 * address book) and the field's external users.
 */
public class ExternalUserSelectTabFragment extends BaseAddressBookFragment {

    @Arg
    int mSelectType;
    @Arg
    String mSourceName;
    @Arg
    int mMaxSelectableCount;
    @Arg
    WorksheetTemplateControl mWorkSheetControl;
    @Arg
    String mProjectId;
    @Arg
    String mWorkSheetId;
    @Arg
    String mAppId;

    private TextView mTvInternal;
    private TextView mTvExternal;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_external_user_select_tab;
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
        mTvInternal = mView.findViewById(R.id.tv_tab_internal);
        mTvExternal = mView.findViewById(R.id.tv_tab_external);
        mTvInternal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(false);
            }
        });
        mTvExternal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(true);
            }
        });
        // After the fragment is recreated, the child manager already holds a page, so the internal
        // tab is added only on first creation.
        if (getChildFragmentManager().findFragmentById(R.id.fl_child_container) == null) {
            showTab(false);
        }
    }

    private void showTab(boolean external) {
        mTvInternal.setSelected(!external);
        mTvExternal.setSelected(external);
        // A limit of exactly 1 means single select; any other value, including 0, means multiple
        // select.
        int selectMode = mMaxSelectableCount == 1 ? SELECT_MODE_SINGLE : SELECT_MODE_MULTIPLE;
        Fragment page = external ? Bundler.externalUserAddressBookFragment().create()
                : Bundler.addressBookFragment(selectMode).mSelectType(mSelectType).create();
        // replace throws away the previous page and builds a new one on every tap, even on the tab
        // already shown. commitAllowingStateLoss lets the switch run after the state has been
        // saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_child_container, page)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
    }
}
