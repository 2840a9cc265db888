/*
 * Lists a company's roles page by page and keeps the ticked ones in mSelected, keyed by
 * mOrganizeId. initInjector fills the launch values, the presenter and the starting ticks before
 * the first load. Each tap goes through onRoleClick. In multiple mode it toggles the role; in
 * single mode it replaces the selection and reports it to the host at once. Every bound row reads
 * mSelected to draw its tick, so each change is followed by a full adapter refresh.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.domain.viewdata.worksheet.vm.ProjectRoleVM;
import com.lorbedor.presentation.ui.base.BaseLoadMoreFragment;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.worksheet.SelectProjectRoleActivity;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectProjectRolePresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectProjectRoleView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The organization roles of a company (grouped as the server gives them), with the roles the host
 * passes in ticked. In a single picker a tap hands the role to the hosting
 * SelectProjectRoleActivity at once; in a multiple picker taps tick and untick and the host reads
 * getSelectedRoles.
 */
public class SelectProjectRoleFragment extends BaseLoadMoreFragment<ProjectRoleVM> implements ISelectProjectRoleView {

    @Inject
    ISelectProjectRolePresenter mPresenter;

    @Arg
    String mCompanyId;
    @Arg
    boolean isMulitipleSelect;
    @Arg
    boolean isShowCurrentRoleSelect;

    private final ArrayList<ProjectRole> mSelected = new ArrayList<>();

    @Override
    protected void initInjector() {
        // Must run first: mCompanyId is read by setLoadParams below, so injecting the arguments
        // later would load with a null company.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // Only this host supplies starting ticks and ids to filter out; under any other activity
        // the list starts empty and unfiltered.
        if (getActivity() instanceof SelectProjectRoleActivity) {
            SelectProjectRoleActivity host = (SelectProjectRoleActivity) getActivity();
            if (host.getSelectRolesList() != null) {
                mSelected.addAll(host.getSelectRolesList());
            }
            // The filter ids reach the presenter before setLoadParams, so the first page already
            // has them.
            mPresenter.setFilterRolesIds(host.getFilterRolesIds());
        }
        mPresenter.setLoadParams(mCompanyId, "");
    }

    @Override
    protected IPresenter bindLoadMorePresenter() {
        return mPresenter;
    }

    /**
     * The roles ticked now.
     */
    public ArrayList<ProjectRole> getSelectedRoles() {
        // A copy, so callers can change the returned list without touching mSelected.
        return new ArrayList<>(mSelected);
    }

    private int indexOfSelected(ProjectRole role) {
        for (int i = 0; i < mSelected.size(); i++) {
            // Matching is by mOrganizeId rather than object identity, because roles handed over by
            // the host and roles from a fresh page are different objects. TextUtils.equals treats
            // two null ids as equal.
            if (TextUtils.equals(mSelected.get(i).mOrganizeId, role.mOrganizeId)) {
                return i;
            }
        }
        return -1;
    }

    void onRoleClick(ProjectRole role) {
        // Example: with A and B ticked, tapping B gives index 1. Multiple mode removes it and
        // leaves [A]; single mode ends with [B].
        int index = indexOfSelected(role);
        if (isMulitipleSelect) {
            if (index >= 0) {
                mSelected.remove(index);
            } else {
                mSelected.add(role);
            }
            mAdapter.notifyDataSetChanged();
            return;
        }
        // Clearing first keeps single mode to at most one ticked role.
        mSelected.clear();
        mSelected.add(role);
        mAdapter.notifyDataSetChanged();
        // The host is told only in single mode; in multiple mode it must call getSelectedRoles
        // itself.
        if (getActivity() instanceof SelectProjectRoleActivity) {
            ((SelectProjectRoleActivity) getActivity()).onRolesSelected(getSelectedRoles());
        }
    }

    @Override
    public BaseAdapterItem createItem(int type) {
        return new BaseAdapterItem<ProjectRoleVM>() {
            @Override
            public int getLayoutResId() {
                return R.layout.item_ws_select_row;
            }

            @Override
            public void bind(List<ProjectRoleVM> dataList, final ProjectRoleVM itemData, int position, boolean isSelectMode) {
                final ProjectRole role = itemData.getData();
                mItemView.findViewById(R.id.iv_icon).setVisibility(View.GONE);
                ((TextView) mItemView.findViewById(R.id.tv_title)).setText(role.mOrganizeName);
                TextView sub = mItemView.findViewById(R.id.tv_sub_title);
                sub.setText(role.mOrgRoleGroupName);
                // An empty group name hides the subtitle, so the title row stands alone.
                sub.setVisibility(TextUtils.isEmpty(role.mOrgRoleGroupName) ? View.GONE : View.VISIBLE);
                // INVISIBLE rather than GONE keeps the tick's space, so titles stay aligned
                // whether or not a row is ticked.
                mItemView.findViewById(R.id.iv_selected).setVisibility(indexOfSelected(role) >= 0 ? View.VISIBLE : View.INVISIBLE);
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRoleClick(role);
                    }
                });
            }
        };
    }

    @Override
    public void renderCompanyName(Company company) {
    }

    @Override
    public void renderOrganizes(List<ProjectRole> projectRoles, int clickPosition) {
    }

    @Override
    public void renderSearchProjectRole(List<ProjectRoleVM> list, boolean isFirstPage) {
        // A null list from the presenter is shown as an empty page, so renderData always gets a
        // list.
        renderData(list != null ? list : new ArrayList<ProjectRoleVM>(), isFirstPage);
    }
}
