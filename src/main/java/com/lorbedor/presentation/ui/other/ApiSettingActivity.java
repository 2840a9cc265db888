/*
 * Connects a RecyclerView of server addresses to IApiSettingPresenter and turns each user action
 * into the presenter call for the right section. The adapter tells the sections apart by view
 * type. Entry taps and long presses give item types (TYPE_API, TYPE_HOST, …), while a header's add
 * action gives header types (TYPE_API_HEADER, …). select, add, edit and remove each map one kind
 * of type to the matching presenter method. The activity keeps no list state: renderData passes
 * the presenter's six lists to the adapter, and refreshView redraws it.
 */
package com.lorbedor.presentation.ui.other;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.local.other.APIEntity;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.other.adapter.ApiAdapter;
import com.lorbedor.presentation.ui.other.component.DaggerOtherComponent;
import com.lorbedor.presentation.ui.other.presenter.IApiSettingPresenter;
import com.lorbedor.presentation.ui.other.view.IApiSettingView;
import com.lorbedor.presentation.ui.other.viewholder.ApiHeaderViewHolder;
import com.lorbedor.presentation.ui.other.viewholder.ApiViewHolder;

import java.util.List;

import javax.inject.Inject;

/**
 * Chooses the server the app talks to (opened from the login pages). Each section lists the
 * known addresses of one kind with the one in use marked; a tap chooses one, a section's add
 * action and an entry's long press add, edit or delete addresses. Save applies the choice
 * (ApiSettingPresenter.save), reset goes back to the defaults.
 */
public class ApiSettingActivity extends BaseActivityV2 implements IApiSettingView {

    /**
     * Set by the injector from DaggerOtherComponent, so it must stay non-private. It is handed to
     * the base class through bindPresenter.
     */
    @Inject
    IApiSettingPresenter mPresenter;

    private RecyclerView mRecyclerView;
    private ApiAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_api_setting;
    }

    @Override
    protected void initInjector() {
        // Builds the component on the application component and injects this activity, which fills
        // mPresenter.
        DaggerOtherComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.api_setting);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both listeners are set before setAdapter, so no row is bound without them.
        mAdapter = new ApiAdapter();
        mAdapter.setAddClickListener(new ApiHeaderViewHolder.ActionListener() {
            @Override
            public void onAddClick(int headerType) {
                showInputDialog(headerType, null);
            }
        });
        mAdapter.setActionListener(new ApiViewHolder.ActionListener() {
            @Override
            public void onSelect(int position, APIEntity entity) {
                // The position is turned into its view type. For example, a tap on an entry in the
                // host section gives TYPE_HOST, which leads to selectHost.
                select(mAdapter.getItemViewType(position), entity);
            }

            @Override
            public void onLongClick(int position, APIEntity entity) {
                // Long presses go through the same item types; the upload type is stopped inside
                // showEditDialog.
                showEditDialog(mAdapter.getItemViewType(position), entity);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        Button save = findViewById(R.id.btn_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.save();
            }
        });
        Button reset = findViewById(R.id.btn_reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.reset();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.initData();
    }

    @Override
    public void renderData(List<APIEntity> apiList, List<APIEntity> apiSocketList, List<APIEntity> hostList,
                           List<APIEntity> approvalApiList, List<APIEntity> checkApiList, List<APIEntity> uploadList) {
        // The six lists are passed in the order of setData's parameters, so the adapter builds one
        // section from each list.
        mAdapter.setData(apiList, apiSocketList, hostList, approvalApiList, checkApiList, uploadList);
    }

    @Override
    public void refreshView() {
        mAdapter.notifyDataSetChanged();
    }

    private void select(int viewType, APIEntity entity) {
        // Any type not listed here, such as a header type, does nothing.
        switch (viewType) {
            case ApiAdapter.TYPE_API:
                mPresenter.selectApi(entity);
                break;
            case ApiAdapter.TYPE_API_SOCKET:
                mPresenter.selectApiSocket(entity);
                break;
            case ApiAdapter.TYPE_HOST:
                mPresenter.selectHost(entity);
                break;
            case ApiAdapter.TYPE_HR_API:
                mPresenter.selectHrApi(entity);
                break;
            case ApiAdapter.TYPE_CHECK_API:
                mPresenter.selectCheckApi(entity);
                break;
            case ApiAdapter.TYPE_UPLOAD:
                mPresenter.selectUpload(entity);
                break;
        }
    }

    /**
     * Adds (entity null) or edits an address of the section that headerOrItemType belongs to.
     */
    private void showInputDialog(final int headerOrItemType, final APIEntity entity) {
        // One dialog serves both add and edit. The title and prefill depend on whether entity is
        // null, and the callback routes by the same test.
        new MaterialDialog.Builder(this)
                .title(entity == null ? R.string.add : R.string.edit)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI)
                .input("http://", entity != null ? entity.url : "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Trimming means whitespace-only input becomes empty and is dropped by the
                        // next check.
                        String url = input.toString().trim();
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        // When entity is null the type is a header type from onAddClick. Otherwise
                        // it is an item type from the long press, which is why add and edit switch
                        // on different constants.
                        if (entity == null) {
                            add(headerOrItemType, new APIEntity(url));
                        } else {
                            edit(headerOrItemType, entity, url);
                        }
                    }
                })
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .show();
    }

    private void add(int headerType, APIEntity entity) {
        // Covers all six header types, including TYPE_UPLOAD_HEADER, so upload addresses can be
        // added even though they cannot be edited.
        switch (headerType) {
            case ApiAdapter.TYPE_API_HEADER:
                mPresenter.addApi(entity);
                break;
            case ApiAdapter.TYPE_API_SOCKET_HEADER:
                mPresenter.addApiSocket(entity);
                break;
            case ApiAdapter.TYPE_HOST_HEADER:
                mPresenter.addHost(entity);
                break;
            case ApiAdapter.TYPE_HR_API_HEADER:
                mPresenter.addHrApi(entity);
                break;
            case ApiAdapter.TYPE_CHECK_API_HEADER:
                mPresenter.addCheckApi(entity);
                break;
            case ApiAdapter.TYPE_UPLOAD_HEADER:
                mPresenter.addUploadApi(entity);
                break;
        }
    }

    private void edit(int viewType, APIEntity entity, String url) {
        // No upload case is needed: showEditDialog returns for TYPE_UPLOAD before an edit can be
        // offered.
        switch (viewType) {
            case ApiAdapter.TYPE_API:
                mPresenter.editApi(entity, url);
                break;
            case ApiAdapter.TYPE_API_SOCKET:
                mPresenter.editApiSocket(entity, url);
                break;
            case ApiAdapter.TYPE_HOST:
                mPresenter.editHost(entity, url);
                break;
            case ApiAdapter.TYPE_HR_API:
                mPresenter.editHrApi(entity, url);
                break;
            case ApiAdapter.TYPE_CHECK_API:
                mPresenter.editCheckApi(entity, url);
                break;
        }
    }

    private void remove(int viewType, APIEntity entity) {
        // Matches the edit switch case for case. Upload entries never reach it, for the same
        // reason.
        switch (viewType) {
            case ApiAdapter.TYPE_API:
                mPresenter.removeApi(entity);
                break;
            case ApiAdapter.TYPE_API_SOCKET:
                mPresenter.removeApiSocket(entity);
                break;
            case ApiAdapter.TYPE_HOST:
                mPresenter.removeHost(entity);
                break;
            case ApiAdapter.TYPE_HR_API:
                mPresenter.removeHrApi(entity);
                break;
            case ApiAdapter.TYPE_CHECK_API:
                mPresenter.removeCheckApi(entity);
                break;
        }
    }

    /**
     * Upload addresses can only be added and chosen, so they get no edit dialog.
     */
    private void showEditDialog(final int viewType, final APIEntity entity) {
        // Return before building the dialog, so a long press on an upload entry shows nothing.
        if (viewType == ApiAdapter.TYPE_UPLOAD) {
            return;
        }
        // Edit reopens showInputDialog prefilled with this entity. Delete calls remove at once,
        // with no second confirmation. Cancel only closes the dialog.
        new MaterialDialog.Builder(this)
                .title(entity.url)
                .positiveText(R.string.edit)
                .negativeText(R.string.delete)
                .neutralText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        showInputDialog(viewType, entity);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        remove(viewType, entity);
                    }
                })
                .show();
    }
}
