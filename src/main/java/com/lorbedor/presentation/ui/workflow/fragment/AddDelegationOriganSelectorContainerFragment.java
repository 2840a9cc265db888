/*
 * A bottom sheet for picking the organisation of a new delegation. onCreate injects arguments with
 * Bundler and then dependencies with Dagger. onViewCreated puts an
 * AddDelagtionOriganSelectorFragment, built with the company list, into fl_container and links it
 * back to this sheet. When that child calls goToSelectRulesFragment, the chosen Company goes to
 * the OnSelectListener and the sheet dismisses itself.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.workflow.component.DaggerWorkflowModuleComponent;
import com.lorbedor.presentation.ui.workflow.view.IAddDelecationOriganSelectorContainer;
import com.lorbedor.presentation.util.view.bottomsheet.BaseBottomSheetDialogV2Fragment;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

/**
 * The sheet in which a new delegation's organisation is picked: it holds the organisation list
 * (AddDelagtionOriganSelectorFragment), hands the one tapped to the listener and closes.
 */
public class AddDelegationOriganSelectorContainerFragment extends BaseBottomSheetDialogV2Fragment implements IAddDelecationOriganSelectorContainer {

    /**
     * Called at most once per pick, just before the sheet closes.
     */
    public interface OnSelectListener {
        void onSelectListener(Company company);
    }

    /**
     * Package-private and not initialised here. It may be filled by Bundler.inject, and
     * onViewCreated replaces a null with an empty list.
     */
    ArrayList<Company> companies;

    private OnSelectListener mOnSelectListener;

    /**
     * The listener lives only in this field. If the system recreates the sheet, it has none, and a
     * pick just closes the sheet.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are injected before Dagger runs, so both are ready before the view is created.
        Bundler.inject(this);
        DaggerWorkflowModuleComponent.builder()
                .applicationComponent(LorbedorApp.getInstance().getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_delegation_origan_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (companies == null) {
            companies = new ArrayList<>();
        }
        // The child receives the list through Bundler arguments. setContainerView gives it this
        // sheet as IAddDelecationOriganSelectorContainer, which routes its pick back here.
        AddDelagtionOriganSelectorFragment fragment = Bundler.addDelagtionOriganSelectorFragment(companies).create();
        fragment.setContainerView(this);
        // replace instead of add, so a second onViewCreated swaps the child rather than stacking
        // another list over it.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    /**
     * Despite its name, this only reports the company and closes the sheet. A missing listener
     * still dismisses it.
     */
    @Override
    public void goToSelectRulesFragment(Company company) {
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelectListener(company);
        }
        dismiss();
    }
}
