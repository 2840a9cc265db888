/*
 * Edits one worksheet view through a form whose state lives in mViewType, mViewControl and
 * mHideControlIds. setView decides between add and edit, finds the template whose controls feed
 * the pickers (from the extras, or else from WeakDataHolder), copies any given view into that
 * state and calls refreshRows. Each picker dialog changes one piece of state and then calls
 * refreshRows again, so the rows always show the current choices. The toolbar's save item runs
 * save, which validates, writes the state into a WorkSheetView and hands it to the presenter;
 * saveViewSuccess then closes the screen.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
 * Adds a view to a worksheet, or edits one (mWorkSheetView given): its name, its type (table,
 * board, gallery - the kinds laid out natively; an existing view keeps its type), the field a
 * board groups its records by (an option field) and the fields it hides. Saving posts the change
 * so the worksheet's tabs follow.
 */
public class AddWorkSheetViewActivity extends BaseActivityV2 implements IAddWorkSheetViewView {

    /**
     * Type codes double as indexes into R.array.ws2_view_types, both for the row text and for the
     * type dialog; gallery is index 3, so that array needs at least four entries.
     */
    static final int VIEW_TYPE_TABLE = 0;
    static final int VIEW_TYPE_BOARD = 1;
    static final int VIEW_TYPE_GALLERY = 3;
    /**
     * Sets the order of the type dialog; a tapped position maps back through this array, e.g.
     * position 2 gives type 3.
     */
    private static final int[] NEW_VIEW_TYPES = {VIEW_TYPE_TABLE, VIEW_TYPE_BOARD, VIEW_TYPE_GALLERY};
    private static final int MENU_SAVE = 1;

    @Inject
    IAddWorkSheetViewPresenter mPresenter;

    /**
     * Package-private so AddWorkSheetViewActivityBundler's Parser.into can assign these from the
     * launch extras.
     */
    WorkSheetView mWorkSheetView;
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    String mProjectId;
    String mAppId;
    String mWorkSheetId;

    /**
     * Set once in setView; a view without a viewId counts as new, and only then may its type
     * change.
     */
    private boolean mIsAdd;
    private EditText mEtName;
    private TextView mTvType;
    private View mLlGroupField;
    private TextView mTvGroupField;
    private TextView mTvHiddenFields;

    private int mViewType = VIEW_TYPE_TABLE;
    private String mViewControl;
    /**
     * Starts empty and is replaced by a copy of the given view's list, so dialog edits never touch
     * that view before save.
     */
    private ArrayList<String> mHideControlIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_worksheet_view;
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
        mIsAdd = mWorkSheetView == null || TextUtils.isEmpty(mWorkSheetView.viewId);
        setTitle(mIsAdd ? R.string.ws_add_view : R.string.ws_edit_view);
        if (mWorksheetTemplateEntity == null) {
            // The worksheet screen keeps the worksheet's detail (with its template) under its id.
            Object detail = WeakDataHolder.getInstance().getData(WeakDataHolder.WrokSheetDetailInfoKey + mWorkSheetId);
            // The instanceof test also covers a missing entry, which leaves the template null and
            // the pickers empty.
            if (detail instanceof WorkSheetDetail) {
                mWorksheetTemplateEntity = ((WorkSheetDetail) detail).template;
            }
        }
        mEtName = (EditText) findViewById(R.id.et_name);
        mTvType = (TextView) findViewById(R.id.tv_view_type);
        mLlGroupField = findViewById(R.id.ll_group_field);
        mTvGroupField = (TextView) findViewById(R.id.tv_group_field);
        mTvHiddenFields = (TextView) findViewById(R.id.tv_hidden_fields);
        if (mWorkSheetView != null) {
            // A new view may come with its type already chosen (the view type screen).
            mEtName.setText(mWorkSheetView.name);
            mViewType = mWorkSheetView.viewType;
            mViewControl = mWorkSheetView.viewControl;
            if (mWorkSheetView.mHideControlIds != null) {
                mHideControlIds = new ArrayList<>(mWorkSheetView.mHideControlIds);
            }
        }
        findViewById(R.id.ll_view_type).setOnClickListener(v -> {
            if (mIsAdd) {
                chooseType();
            }
        });
        mLlGroupField.setOnClickListener(v -> chooseGroupField());
        findViewById(R.id.ll_hidden_fields).setOnClickListener(v -> chooseHiddenFields());
        refreshRows();
    }

    @Override
    protected void initData() {
    }

    private List<WorksheetTemplateControl> controls() {
        // Never null: with no template or no controls it returns an empty list, so the pickers
        // open with no items.
        return mWorksheetTemplateEntity != null && mWorksheetTemplateEntity.mControls != null
                ? mWorksheetTemplateEntity.mControls : new ArrayList<WorksheetTemplateControl>();
    }

    private void refreshRows() {
        String[] names = getResources().getStringArray(R.array.ws2_view_types);
        // A type outside the array's range, such as one read from an existing view, shows an empty
        // label instead of throwing.
        mTvType.setText(mViewType >= 0 && mViewType < names.length ? names[mViewType] : "");
        // Switching away from board only hides the row; mViewControl keeps its value.
        mLlGroupField.setVisibility(mViewType == VIEW_TYPE_BOARD ? View.VISIBLE : View.GONE);
        WorksheetTemplateControl group = findControl(mViewControl);
        // A group id not found among the template's controls shows the none text.
        mTvGroupField.setText(group != null ? group.mControlName : getString(R.string.ws_none));
        mTvHiddenFields.setText(String.valueOf(mHideControlIds.size()));
    }

    private WorksheetTemplateControl findControl(String controlId) {
        // Null and empty both mean that no group field is set.
        if (TextUtils.isEmpty(controlId)) return null;
        for (WorksheetTemplateControl control : controls()) {
            if (controlId.equals(control.mControlId)) return control;
        }
        return null;
    }

    private void chooseType() {
        final String[] all = getResources().getStringArray(R.array.ws2_view_types);
        String[] names = new String[NEW_VIEW_TYPES.length];
        for (int i = 0; i < NEW_VIEW_TYPES.length; i++) {
            // E.g. i = 2 reads all[3], the gallery label.
            names[i] = all[NEW_VIEW_TYPES[i]];
        }
        new AlertDialog.Builder(this).setTitle(R.string.ws_view_type)
                .setItems(names, (dialog, which) -> {
                    mViewType = NEW_VIEW_TYPES[which];
                    refreshRows();
                })
                .show();
    }

    /** A board groups by a single-choice option field. */
    private void chooseGroupField() {
        final List<WorksheetTemplateControl> candidates = new ArrayList<>();
        for (WorksheetTemplateControl control : controls()) {
            // Only controls whose getType() is 9 or 11 are offered; if there are none, the dialog
            // has no items and mViewControl stays as it was.
            if (control.getType() == 9 || control.getType() == 11) {
                candidates.add(control);
            }
        }
        String[] names = new String[candidates.size()];
        for (int i = 0; i < candidates.size(); i++) {
            names[i] = candidates.get(i).mControlName;
        }
        new AlertDialog.Builder(this).setTitle(R.string.ws_view_group_field)
                .setItems(names, (dialog, which) -> {
                    // which indexes candidates, built in the same order as names.
                    mViewControl = candidates.get(which).mControlId;
                    refreshRows();
                })
                .show();
    }

    private void chooseHiddenFields() {
        final List<WorksheetTemplateControl> all = controls();
        String[] names = new String[all.size()];
        // Seeded from the current hidden ids and changed by each tick, but copied into
        // mHideControlIds only on confirm, so cancel discards the ticks.
        final boolean[] checked = new boolean[all.size()];
        for (int i = 0; i < all.size(); i++) {
            names[i] = all.get(i).mControlName;
            checked[i] = mHideControlIds.contains(all.get(i).mControlId);
        }
        new AlertDialog.Builder(this).setTitle(R.string.ws_view_hidden_fields)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // Rebuilt in template order from the ticks, so a hidden id with no matching
                    // control in the template is dropped on confirm.
                    mHideControlIds.clear();
                    for (int i = 0; i < all.size(); i++) {
                        if (checked[i]) {
                            mHideControlIds.add(all.get(i).mControlId);
                        }
                    }
                    refreshRows();
                })
                .show();
    }

    private void save() {
        // Trimmed first, so a name made only of spaces fails the check below.
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMsg(R.string.ws_view_name_required);
            return;
        }
        // A board needs a group field that exists in the current template; other types skip this
        // check.
        if (mViewType == VIEW_TYPE_BOARD && findControl(mViewControl) == null) {
            showMsg(R.string.ws_view_group_required);
            return;
        }
        // In edit mode the passed-in view object itself is changed.
        WorkSheetView view = mIsAdd ? new WorkSheetView() : mWorkSheetView;
        view.name = name;
        view.worksheetId = mWorkSheetId;
        view.viewType = mViewType;
        // Only a board takes the chosen group field; other types keep whatever viewControl the
        // object already had.
        view.viewControl = mViewType == VIEW_TYPE_BOARD ? mViewControl : view.viewControl;
        view.mHideControlIds = new ArrayList<>(mHideControlIds);
        // Only mAppId and the worksheet id go along with it; the view object carries the rest.
        mPresenter.saveView(mAppId, mWorkSheetId, view);
    }

    @Override
    public void saveViewSuccess(WorkSheetView view) {
        showMsg(R.string.ws_view_saved);
        finishView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // SHOW_AS_ACTION_ALWAYS keeps the confirm item on the toolbar rather than in the overflow
        // menu.
        menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, R.string.confirm).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SAVE) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
