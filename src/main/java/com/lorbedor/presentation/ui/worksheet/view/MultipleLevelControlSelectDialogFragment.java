/*
 * Dialog picker that walks a tree of records level by level and reports the one chosen.
 * createContent decides whether the first level can be built at once or whether sheet details must
 * be fetched first. renderDetail completes that fetch chain, caches the results in WeakDataHolder,
 * and inserts the first level once both the field and the related sheet are known. Taps from the
 * level fragments arrive through onRowClick and onSearchRowClick, which either push a deeper level
 * onto the child back stack or post the pick and close.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventMultipleLevelRelevanceSelected;
import com.lorbedor.presentation.ui.worksheet.fragment.WsPickerDialogFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.IMultipleLevelControlSelectDialogPresenter;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The picker of a multi-level relation field: the records of the first level; a record's right
 * part opens its children (the next level, "back" returns), a tap on a record picks it. The pick
 * goes back as EventMultipleLevelRelevanceSelected (mEvnetBusId, mClass, mControlId) with the
 * relation value's JSON (one WorkSheetRelevanceRowData).
 *
 * The level lists (MultipleLevelSelectDatasFragment) read the field from WeakDataHolder under
 * "WorkSheetControl" + control id and the related sheet under "WorkSheetDetail" + data source;
 * when the opener has not put them there, they are loaded first.
 */
public class MultipleLevelControlSelectDialogFragment extends WsPickerDialogFragment implements IMultipleLevelControlSelectDialogView {

    /**
     * Injected in initInjector; bindPresenter hands it to the base class.
     */
    @Inject
    IMultipleLevelControlSelectDialogPresenter mPresenter;

    @Arg
    String mAppId;
    @Arg
    Class mClass;
    @Arg
    String mControlId;
    @Arg
    String mDataSourceFilterJson;
    @Arg
    String mEvnetBusId;
    @Arg
    String mSelectRowId;
    @Arg
    String mTopFilterJson;
    @Arg
    String mWorkSheetId;

    /**
     * Set from WeakDataHolder in createContent, or found in the first detail by renderDetail;
     * renderDetail uses null here to tell the field's own sheet detail apart from the related
     * sheet's.
     */
    private WorksheetTemplateControl mControl;
    /**
     * Depth of the level on screen: 1 for the first, raised by openLevel and lowered by backLevel.
     */
    private int mLevel = 1;

    @Override
    protected void initInjector() {
        // Bundler fills the @Arg fields first, then Dagger injects the presenter.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean hasConfirm() {
        return false;
    }

    @Override
    protected CharSequence getTitle() {
        // If the field is not cached yet the title is empty until renderDetail sets mTvTitle.
        Object control = WeakDataHolder.getInstance().getData("WorkSheetControl" + mControlId);
        return control instanceof WorksheetTemplateControl ? ((WorksheetTemplateControl) control).mControlName : "";
    }

    @Override
    protected Fragment createContent() {
        // Three cases: field and related sheet both cached, so the first level is built at once;
        // only the field cached, so the related sheet is fetched; field not cached, so the field's
        // own sheet (mWorkSheetId) is fetched. Returning null leaves the content empty until
        // renderDetail adds it.
        Object control = WeakDataHolder.getInstance().getData("WorkSheetControl" + mControlId);
        if (control instanceof WorksheetTemplateControl) {
            mControl = (WorksheetTemplateControl) control;
            if (WeakDataHolder.getInstance().getData("WorkSheetDetail" + mControl.mDataSource) instanceof WorkSheetDetail) {
                return createLevel(null);
            }
            mPresenter.getWorkSheetDetail(null, mControl.mDataSource);
            return null;
        }
        mPresenter.getWorkSheetDetail(null, mWorkSheetId);
        return null;
    }

    /**
     * A null parent builds the first level; a record builds the level of its children.
     * setContainerView hands this dialog to the level fragment.
     */
    private MultipleLevelSelectDatasFragment createLevel(WorksheetRecordListEntity parent) {
        MultipleLevelSelectDatasFragment fragment = Bundler.multipleLevelSelectDatasFragment(mAppId, mWorkSheetId, mControlId, parent)
                .mSelectRowId(mSelectRowId)
                .mTopFilterJson(mTopFilterJson)
                .mDataSourceFilterJson(mDataSourceFilterJson)
                .create();
        fragment.setContainerView(this);
        return fragment;
    }

    @Override
    public void renderDetail(WorkSheetDetail workSheetDetail) {
        // The result may arrive after the dialog is detached, when the child fragment manager can
        // no longer be used.
        if (workSheetDetail == null || !isAdded()) {
            return;
        }
        // Example with nothing cached: the first call gets mWorkSheetId's detail and takes this
        // branch; the second call gets the data source's detail, finds mControl set and falls
        // through.
        if (mControl == null) {
            // The detail of the field's own sheet: find the field, then load the related sheet.
            WorksheetTemplateControl control = workSheetDetail.template == null ? null
                    : WorkSheetControlUtils.getControlById(workSheetDetail.template.mControls, mControlId);
            if (control == null) {
                return;
            }
            mControl = control;
            // Cached so the level fragments can read the field as well.
            WeakDataHolder.getInstance().saveData("WorkSheetControl" + mControlId, control);
            mTvTitle.setText(control.mControlName);
            mPresenter.getWorkSheetDetail(null, control.mDataSource);
            return;
        }
        // Cached under the data source id, where the level fragments look for it.
        WeakDataHolder.getInstance().saveData("WorkSheetDetail" + mControl.mDataSource, workSheetDetail);
        // Skips the replace when a level is already shown, for example if a detail arrives twice.
        if (getContent() == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.fl_dialog_content, createLevel(null)).commitAllowingStateLoss();
        }
    }

    /**
     * A record of a level was tapped: its right part opens the next level, the rest picks it.
     */
    public void onRowClick(WorksheetRecordListEntity entity, int viewId) {
        if (entity == null) {
            return;
        }
        // Only the right-hand area opens the children; any other view id picks the record.
        if (viewId == R.id.ll_cover_right) {
            openLevel(entity);
        } else {
            select(entity);
        }
    }

    /**
     * A record found by the search was tapped: it is picked.
     */
    public void onSearchRowClick(WorksheetRecordListEntity entity) {
        select(entity);
    }

    private void openLevel(WorksheetRecordListEntity parent) {
        MultipleLevelSelectDatasFragment next = createLevel(parent);
        // Pre-increment: the first push gives level 2, the next gives 3.
        next.mCurrentLevel = ++mLevel;
        // Added to the back stack so backLevel can pop to the previous level; allowing state loss
        // keeps the commit from throwing after the state was saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_dialog_content, next).addToBackStack(null).commitAllowingStateLoss();
        // The back control is shown whenever a level is pushed; setting the listener again each
        // time replaces the previous one.
        View back = getView() == null ? null : getView().findViewById(R.id.tv_dialog_back);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backLevel();
                }
            });
        }
    }

    private void backLevel() {
        // mLevel falls only when there was an entry to pop, so it tracks the pushes that are still
        // on the stack.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            mLevel--;
        }
        // Back on the first level the back control is hidden again.
        if (mLevel <= 1 && getView() != null) {
            getView().findViewById(R.id.tv_dialog_back).setVisibility(View.GONE);
        }
    }

    private void select(WorksheetRecordListEntity entity) {
        // The event carries the bus id, class and field id given as arguments, together with the
        // value built from the record.
        MDEventBus.getBus().post(new EventMultipleLevelRelevanceSelected(mEvnetBusId, mClass, mControlId, toRelevanceValue(entity)));
        // The dialog closes after every pick, from any level.
        dismissAllowingStateLoss();
    }

    /**
     * The relation value (JSON list of one WorkSheetRelevanceRowData) of a picked record.
     */
    public static String toRelevanceValue(WorksheetRecordListEntity entity) {
        // Static and public, so it can be called without a dialog. A missing title becomes an
        // empty name, and type is 8 for every pick; for example, a record with row id r1 and no
        // title gives a one-element array with sid r1 and an empty name.
        ArrayList<WorkSheetRelevanceRowData> rows = new ArrayList<>();
        WorkSheetRelevanceRowData data = new WorkSheetRelevanceRowData();
        data.sid = entity.mRowId;
        data.name = TextUtils.isEmpty(entity.getTitle()) ? "" : entity.getTitle();
        data.type = 8;
        rows.add(data);
        return new Gson().toJson(rows);
    }

    /**
     * Left empty: hasConfirm returns false, so picks happen on tap and no confirm step runs.
     */
    @Override
    protected void onConfirm() {
    }
}
