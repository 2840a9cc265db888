package com.lorbedor.presentation.ui;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorkSheetViewPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IAddWorkSheetViewView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * The data settings of a worksheet view: which field it sorts by and in which order, whether it
 * keeps filter conditions (they can be cleared here) and whether it shows only unread records.
 * Saving stores the view on the server, which posts EventUpdateWorksheetView for the worksheet
 * screens.
 */
public class WorkSheetViewDataSetActivity extends BaseActivityV2 implements IAddWorkSheetViewView {

    /** sortType of a view: 1 sorts descending, 2 ascending (0 = the server's default order). */
    public static final int SORT_DESC = 1;
    public static final int SORT_ASC = 2;

    private static final int MENU_SAVE = 1;

    @Inject
    IAddWorkSheetViewPresenter mPresenter;

    WorksheetTemplateEntity mWorksheetTemplateEntity;
    WorkSheetView mWorkSheetView;
    String mProjectId;
    String mId;
    Class mClass;
    String mAppId;
    String mWorkSheetId;

    private TextView mTvSortField;
    private TextView mTvSortOrder;
    private TextView mTvFilters;
    private String mSortCid;
    private int mSortType;
    private boolean mClearFilters;
    private boolean mUnreadOnly;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_view_data_set;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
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
        setTitle(R.string.ws_view_data_settings);
        if (mWorkSheetView == null) {
            mWorkSheetView = new WorkSheetView();
        }
        if (mWorksheetTemplateEntity == null) {
            Object detail = WeakDataHolder.getInstance().getData(WeakDataHolder.WrokSheetDetailInfoKey + mWorkSheetId);
            if (detail instanceof WorkSheetDetail) {
                mWorksheetTemplateEntity = ((WorkSheetDetail) detail).template;
            }
        }
        mSortCid = mWorkSheetView.sortCid;
        mSortType = mWorkSheetView.sortType;
        mUnreadOnly = mWorkSheetView.unRead;
        mTvSortField = (TextView) findViewById(R.id.tv_sort_field);
        mTvSortOrder = (TextView) findViewById(R.id.tv_sort_order);
        mTvFilters = (TextView) findViewById(R.id.tv_filters);
        Switch swUnread = (Switch) findViewById(R.id.sw_unread);
        swUnread.setChecked(mUnreadOnly);
        swUnread.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mUnreadOnly = isChecked;
            }
        });
        findViewById(R.id.ll_sort_field).setOnClickListener(v -> chooseSortField());
        findViewById(R.id.ll_sort_order).setOnClickListener(v -> chooseSortOrder());
        findViewById(R.id.ll_filters).setOnClickListener(v -> {
            if (filterCount() > 0) {
                new AlertDialog.Builder(this)
                        .setMessage(R.string.ws_view_clear_filters)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, (dialog, which) -> {
                            mClearFilters = true;
                            refreshRows();
                        })
                        .show();
            }
        });
        refreshRows();
    }

    @Override
    protected void initData() {
    }

    private List<WorksheetTemplateControl> controls() {
        return mWorksheetTemplateEntity != null && mWorksheetTemplateEntity.mControls != null
                ? mWorksheetTemplateEntity.mControls : new ArrayList<WorksheetTemplateControl>();
    }

    int filterCount() {
        return mClearFilters || mWorkSheetView.mFilterItems == null ? 0 : mWorkSheetView.mFilterItems.size();
    }

    void refreshRows() {
        String sortName = null;
        if (!TextUtils.isEmpty(mSortCid)) {
            for (WorksheetTemplateControl control : controls()) {
                if (mSortCid.equals(control.mControlId)) {
                    sortName = control.mControlName;
                }
            }
        }
        mTvSortField.setText(sortName != null ? sortName : getString(R.string.ws_none));
        mTvSortOrder.setText(mSortType == SORT_ASC ? R.string.ws_ascending : R.string.ws_descending);
        mTvFilters.setText(String.valueOf(filterCount()));
    }

    private void chooseSortField() {
        final List<WorksheetTemplateControl> all = controls();
        String[] names = new String[all.size() + 1];
        names[0] = getString(R.string.ws_none);
        for (int i = 0; i < all.size(); i++) {
            names[i + 1] = all.get(i).mControlName;
        }
        new AlertDialog.Builder(this).setTitle(R.string.ws_sort_field)
                .setItems(names, (dialog, which) -> {
                    mSortCid = which == 0 ? null : all.get(which - 1).mControlId;
                    refreshRows();
                })
                .show();
    }

    private void chooseSortOrder() {
        String[] names = {getString(R.string.ws_ascending), getString(R.string.ws_descending)};
        new AlertDialog.Builder(this).setTitle(R.string.ws_sort_order)
                .setItems(names, (dialog, which) -> {
                    mSortType = which == 0 ? SORT_ASC : SORT_DESC;
                    refreshRows();
                })
                .show();
    }

    /** The view with the settings of this screen applied (a copy; the original stays as it was). */
    WorkSheetView buildView() {
        Gson gson = new Gson();
        WorkSheetView view = gson.fromJson(gson.toJson(mWorkSheetView), WorkSheetView.class);
        view.worksheetId = mWorkSheetId;
        view.sortCid = mSortCid;
        view.sortType = mSortType;
        view.unRead = mUnreadOnly;
        if (mClearFilters) {
            view.mFilterItems = new ArrayList<>();
        }
        return view;
    }

    @Override
    public void saveViewSuccess(WorkSheetView view) {
        showMsg(R.string.ws_view_saved);
        finishView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, R.string.confirm).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SAVE) {
            mPresenter.saveView(mAppId, mWorkSheetId, buildView());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
