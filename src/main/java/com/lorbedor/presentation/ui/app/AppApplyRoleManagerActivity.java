/*
 * Shows the join applications passed in mDataList and lets the manager accept or refuse each one.
 * setView builds a RecyclerView whose holders get two listeners. A click accepts the entry at that
 * position; a long click opens a dialog whose text becomes the refusal reason. Both paths call
 * IAppApplyRoleManagerPresenter.updateApplyStatus with mAppId. When the presenter reports success,
 * updateRoleStatusSuccess redraws the rows and posts EventRefreshAppDetailWorkSheet.
 */
package com.lorbedor.presentation.ui.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.data.model.net.app.AppApprovalRole;
import com.lorbedor.data.model.net.app.AppRole;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.app.event.EventRefreshAppDetailWorkSheet;
import com.lorbedor.presentation.ui.app.presenter.IAppApplyRoleManagerPresenter;
import com.lorbedor.presentation.ui.app.view.IAppApplyRoleManagerView;
import com.lorbedor.presentation.ui.app.viewholder.AppApplyRoleManageViewHolder;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.view.DialogBuilder;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The applications to join an app: agree lets the applicant in, refuse asks for a reason. The
 * list comes from the roles screen (mDataList); mAllRoles are the app's roles.
 */
public class AppApplyRoleManagerActivity extends BaseActivityV2 implements IAppApplyRoleManagerView {

    /**
     * These fields are package-private so Bundler.inject can fill them from the launch extras; any
     * extra that is absent leaves its field null.
     */
    String mAppId;
    ArrayList<AppApprovalRole> mDataList;
    ArrayList<AppRole> mAllRoles;

    /**
     * Non-private so Dagger can assign it.
     */
    @Inject
    IAppApplyRoleManagerPresenter mPresenter;

    /**
     * Created in setView, so updateRoleStatusSuccess depends on setView having run first.
     */
    private RecyclerView.Adapter<AppApplyRoleManageViewHolder> mAdapter;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerAPKComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_view_with_empty;
    }

    @Override
    protected void setView() {
        setTitle(R.string.app_apply_role_manager);
        // Without the extra the list is empty instead of null, so getItemCount and both listeners
        // never dereference null.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final OnRecyclerItemClickListener agree = new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Picks the entry by the position the holder reports. An accept sends null for the
                // reason and for the last argument.
                mPresenter.updateApplyStatus(mDataList.get(position), mAppId, AppApprovalRole.Status.Accept, null, null);
            }
        };
        final OnRecyclerItemLongClickListener refuse = new OnRecyclerItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                showRefuseDialog(mDataList.get(position));
                return true;
            }
        };
        mAdapter = new RecyclerView.Adapter<AppApplyRoleManageViewHolder>() {
            @Override
            public AppApplyRoleManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every holder shares the same agree and refuse listeners, which look the entry up
                // by position when the event fires.
                return new AppApplyRoleManageViewHolder(parent, agree, refuse);
            }

            @Override
            public void onBindViewHolder(AppApplyRoleManageViewHolder holder, int position) {
                // Reads mDataList directly, so a refresh shows whatever state the entries hold
                // when notifyDataSetChanged runs.
                holder.bind(mDataList.get(position));
            }

            @Override
            public int getItemCount() {
                return mDataList.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    private void showRefuseDialog(final AppApprovalRole role) {
        new DialogBuilder(this)
                .title(R.string.app_apply_refuse_reason)
                .input("", "", true, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // The dialog's text is sent as the refusal reason, together with the role
                        // that was long-pressed.
                        mPresenter.updateApplyStatus(role, mAppId, AppApprovalRole.Status.Refuse, input.toString(), null);
                    }
                })
                .show();
    }

    /**
     * No request is made here; the screen shows only the entries passed in through the intent.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void updateRoleStatusSuccess() {
        // Rebinds every row from mDataList; the list itself is not changed here.
        mAdapter.notifyDataSetChanged();
        // The app's members changed, so an open app screen reloads.
        MDEventBus.getBus().post(new EventRefreshAppDetailWorkSheet(mAppId));
    }
}
