/*
 * setView collects the worksheet's fields, preferring the list shared under mEventBusId and
 * otherwise the cached worksheet detail. It drops the hidden fields, republishes the rest under
 * mOwnBusId for the pickers, and draws one row per setting. Four pickers answer through
 * onActivityResult by request code. The cover display picker answers through EventSelectCoverMode
 * on the bus, so the screen registers in initInjector and unregisters in onDestroy. Every change
 * edits mWorkSheetView in place and redraws all rows.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSimpleSelectActivity;
import com.lorbedor.presentation.ui.worksheet.event.EventChangeCardShowFiled;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectCoverMode;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.UUID;

import in.workarounds.bundler.Bundler;

/**
 * How a view's records look as cards: which fields a card shows, its cover picture and how it is
 * shown, its summary line and its check box. Each row opens its picker; the changed view is
 * reported with EventChangeCardShowFiled when the screen is left, for the view settings to save.
 */
public class WorkSheetTableCardSettingActivity extends BaseActivityV2 {

    /**
     * Request codes tell onActivityResult which picker answered; they must stay distinct, and the
     * cover display picker needs none.
     */
    private static final int REQUEST_FIELDS = 1;
    private static final int REQUEST_COVER = 2;
    private static final int REQUEST_ABSTRACT = 3;
    private static final int REQUEST_CHECKBOX = 4;

    /**
     * Filled from the launch extras; setView replaces a missing view with an empty one, and this
     * same object is edited and posted on finish.
     */
    WorkSheetView mWorkSheetView;
    String mEventBusId;
    ArrayList<String> mHideControlIds;
    String mAppId;

    /** The bus id this screen shares the fields with its pickers under. */
    protected final String mOwnBusId = UUID.randomUUID().toString();
    private ArrayList<WorksheetTemplateControl> mControls = new ArrayList<>();
    private LinearLayout mLlRows;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_rows;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        // Registering here, before any picker can be opened, lets onEventSelectCoverMode receive
        // the cover display choice.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    protected int screenTitle() {
        return R.string.ws_card_settings;
    }

    @Override
    protected void setView() {
        setTitle(screenTitle());
        // Both the view and its advance setting are made non-null here, so render,
        // onActivityResult and the event handler dereference them without checks.
        if (mWorkSheetView == null) {
            mWorkSheetView = new WorkSheetView();
        }
        if (mWorkSheetView.mWorkSheetViewAdvanceSetting == null) {
            mWorkSheetView.mWorkSheetViewAdvanceSetting = new WorkSheetView.WorkSheetViewAdvanceSetting();
        }
        mControls = WorkSheetSimpleSelectActivity.sharedControlsOf(mEventBusId);
        if (mControls.isEmpty()) {
            // Looked up by the cache key plus worksheet id; the fallback is used only for a
            // WorkSheetDetail whose template has a control list, otherwise the list stays empty.
            Object detail = WeakDataHolder.getInstance().getData(WeakDataHolder.WrokSheetDetailInfoKey + mWorkSheetView.worksheetId);
            if (detail instanceof WorkSheetDetail && ((WorkSheetDetail) detail).template != null && ((WorkSheetDetail) detail).template.mControls != null) {
                // Copied so the removals below do not touch the cached template's list.
                mControls = new ArrayList<>(((WorkSheetDetail) detail).template.mControls);
            }
        }
        if (mHideControlIds != null) {
            // Walking from the end keeps the indices still to visit valid: with three fields and
            // index 1 hidden, removing it leaves index 0 unchanged.
            for (int i = mControls.size() - 1; i >= 0; i--) {
                if (mHideControlIds.contains(mControls.get(i).mControlId)) {
                    mControls.remove(i);
                }
            }
        }
        // Pickers are launched with mOwnBusId, so they see this filtered list and hidden fields
        // never appear as choices.
        WeakDataHolder.getInstance().saveData(WorkSheetSimpleSelectActivity.CONTROLS_KEY + mOwnBusId, mControls);
        mLlRows = (LinearLayout) findViewById(R.id.ll_rows);
        render();
    }

    @Override
    protected void initData() {
    }

    private String nameOf(String controlId) {
        // An empty id, or one no longer among the fields (for instance a hidden one), shows the
        // none label.
        if (TextUtils.isEmpty(controlId)) return getString(R.string.ws_none);
        for (WorksheetTemplateControl control : mControls) {
            if (controlId.equals(control.mControlId)) return control.mControlName;
        }
        return getString(R.string.ws_none);
    }

    private void render() {
        // Rebuilds every row from the current state; it runs after each accepted change, so rows
        // never keep stale values.
        mLlRows.removeAllViews();
        final WorkSheetView.WorkSheetViewAdvanceSetting setting = mWorkSheetView.mWorkSheetViewAdvanceSetting;
        // The fields row shows a count, with a null list counted as 0.
        addRow(R.string.ws_card_fields, String.valueOf(mWorkSheetView.showControls == null ? 0 : mWorkSheetView.showControls.size()), v ->
                Bundler.selectCardShowControlsActivity(mWorkSheetView.showControls, mOwnBusId, setting.mAppCardShowType, mWorkSheetView)
                        .startForResult(this, REQUEST_FIELDS));
        addRow(R.string.ws_card_cover, nameOf(mWorkSheetView.coverCid), v ->
                Bundler.selectCardCoverControlsActivity(mWorkSheetView.coverCid, mOwnBusId).startForResult(this, REQUEST_COVER));
        String[] modes = {getString(R.string.ws_cover_fill), getString(R.string.ws_cover_fit), getString(R.string.ws_cover_circle), getString(R.string.ws_cover_square)};
        // The cover type indexes the four labels above, so 2 shows the circle label and any value
        // outside 0 to 3 shows empty text; this picker is started without a result, and its answer
        // arrives as EventSelectCoverMode.
        int mode = mWorkSheetView.getCoverType();
        addRow(R.string.ws_card_cover_display, mode >= 0 && mode < modes.length ? modes[mode] : "", v ->
                Bundler.newSelectCoverModeActivity(mOwnBusId, mWorkSheetView.getCoverType(), mWorkSheetView).start(this));
        addRow(R.string.ws_card_abstract, nameOf(setting.mAbstractControlId), v ->
                Bundler.selectCardAbstractControlActivity(setting.mAbstractControlId, mOwnBusId).startForResult(this, REQUEST_ABSTRACT));
        addRow(R.string.ws_card_checkbox, nameOf(setting.checkradioid), v ->
                Bundler.selectCardCheckBoxControlActivity(mOwnBusId, setting.checkradioid).startForResult(this, REQUEST_CHECKBOX));
    }

    private void addRow(int titleRes, String value, View.OnClickListener onClick) {
        View row = LayoutInflater.from(this).inflate(R.layout.item_worksheet_simple_text, mLlRows, false);
        ((TextView) row.findViewById(R.id.tv_name)).setText(titleRes);
        ((TextView) row.findViewById(R.id.tv_value)).setText(value);
        row.setOnClickListener(onClick);
        mLlRows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty answer leaves the settings as they were and skips the
        // redraw.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        WorkSheetView.WorkSheetViewAdvanceSetting setting = mWorkSheetView.mWorkSheetViewAdvanceSetting;
        switch (requestCode) {
            case REQUEST_FIELDS:
                mWorkSheetView.showControls = data.getStringArrayListExtra(WorkSheetSimpleSelectActivity.RESULT_VALUE);
                break;
            case REQUEST_COVER:
                mWorkSheetView.coverCid = data.getStringExtra(WorkSheetSimpleSelectActivity.RESULT_VALUE);
                break;
            case REQUEST_ABSTRACT:
                setting.mAbstractControlId = data.getStringExtra(WorkSheetSimpleSelectActivity.RESULT_VALUE);
                break;
            case REQUEST_CHECKBOX:
                setting.checkradioid = data.getStringExtra(WorkSheetSimpleSelectActivity.RESULT_VALUE);
                break;
            default:
                return;
        }
        render();
    }

    @Subscribe
    public void onEventSelectCoverMode(EventSelectCoverMode event) {
        // Only events carrying this screen's bus id are applied, so cover choices made for another
        // screen are ignored.
        if (mOwnBusId.equals(event.mId)) {
            mWorkSheetView.setCoverType(event.converType);
            render();
        }
    }

    @Override
    public void finish() {
        // Posting here reports the edited view whenever the screen is closed through finish,
        // before the activity goes away.
        MDEventBus.getBus().post(new EventChangeCardShowFiled(mWorkSheetView));
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initInjector so the bus stops delivering events to a
        // destroyed screen.
        MDEventBus.getBus().unregister(this);
    }
}
