package com.lorbedor.app.networkmanage;

import android.os.Bundle;

import com.lorbedor.app.common.BaseFragment;

/**
 * Base of the network-management pages: newInstance makes a page of the given class with its
 * arguments and its type (which list or which mode it shows), read back with getType().
 */
public abstract class NetworkManageFragment extends BaseFragment {

    protected static final String ARG_TYPE = "network_manage_type";

    public static <T extends NetworkManageFragment> T newInstance(Class<T> clazz, Bundle args, int type) {
        T fragment;
        try {
            fragment = clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(clazz.getName() + " cannot be created", e);
        }
        Bundle arguments = args != null ? new Bundle(args) : new Bundle();
        arguments.putInt(ARG_TYPE, type);
        fragment.setArguments(arguments);
        return fragment;
    }

    protected int getType() {
        return getArguments() != null ? getArguments().getInt(ARG_TYPE) : 0;
    }
}
