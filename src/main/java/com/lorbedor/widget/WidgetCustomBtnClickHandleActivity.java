/*
 * Handles a tap on a button in a widget's grid on a transparent screen with no toolbar. onCreate
 * reads the tapped position, widget id and page id from the intent extras. It resolves the button
 * from the widget's component, trying an in-memory weak holder first, then a parcelable in a
 * nested bundle, then a JSON string in that bundle. initData branches on the button's action code
 * and either acts at once or asks the presenter for page data or worksheet details. The render and
 * create callbacks start the target screen and close this one. Workflow push events from the event
 * bus are passed on together with this instance's random id.
 */
package com.lorbedor.widget;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.CustomPageFragment;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowPushSocket;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetBtnWorkFlowUniqueIdUtils;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.lorbedor.widget.presenter.IWidgetCustomBtnClickPresenter;
import com.lorbedor.widget.view.IWidgetCustomBtnClickView;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class WidgetCustomBtnClickHandleActivity extends BaseActivityV2 implements IWidgetCustomBtnClickView {
    @Inject
    IWidgetCustomBtnClickPresenter mPresenter;

    ComponentButton.ButtonListBean mBtn;
    CustomPageData mCustomPageData;
    CustomPageData.CustomPageComponent mComponent;
    String mPageId;

    /**
     * A fresh random id for each instance; the same value goes to startProcessByPbc and to the
     * workflow push handler.
     */
    private String mEventBusId = UUID.randomUUID().toString();
    private String mWidgetId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_transparent_container;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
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
    protected void onCreate(Bundle savedInstanceState) {
        // All extras are read before super.onCreate, so mBtn, mComponent and the ids are already
        // set when the base class onCreate runs.
        final Intent intent = getIntent();
        if (intent != null) {
            // The class loader is set first so the component parcelables in the extras can be
            // unparcelled.
            intent.setExtrasClassLoader(CustomPageData.CustomPageComponent.class.getClassLoader());
            final Bundle extras = getIntent().getExtras();
            if (intent.getExtras() != null) {
                // Every extra key is logged for debugging.
                final Set<String> keys = intent.getExtras().keySet();
                for (String key : keys) {
                    L.d("WidgetClick", "Intent 包含 Key: " + key);
                }
            }
            if (extras != null) {
                // A missing position defaults to 0, the first button; a value of 2 selects the
                // third entry in buttonList.
                int btnIndex = extras.getInt("Grid_click_position", 0);
                if (extras.containsKey("widgetId")) {
                    // Read as a plain object and turned into a string, so an int widget id 42 and
                    // the string "42" give the same mWidgetId.
                    final Object widgetId = extras.get("widgetId");
                    if (widgetId != null) {
                        mWidgetId = widgetId.toString();
                    }

                }
                if (extras.containsKey("pageId")) {
                    final Object pageId = extras.get("pageId");
                    if (pageId != null) {
                        mPageId = pageId.toString();
                    }
                }
                // A component already held in the field is used as it is; otherwise a widget id is
                // needed to look one up.
                if (mComponent != null) {
                    mBtn = mComponent.mComponentButton.buttonList.get(btnIndex);
                } else if (!TextUtils.isEmpty(mWidgetId)) {
                    try {
                        // Lookup order for widget id 42: the holder entry "component42", then the
                        // bundle "component_bundle42" with its parcelable "component42", and if
                        // that is absent its JSON string "componentjson42".
                        mComponent = (CustomPageData.CustomPageComponent) WeakDataHolder.getInstance().getData("component" + mWidgetId);
                        if (mComponent == null && extras.containsKey("component_bundle" + mWidgetId)) {
                            final Bundle bundle = extras.getBundle("component_bundle" + mWidgetId);
                            if (bundle != null) {
                                bundle.setClassLoader(CustomPageData.CustomPageComponent.class.getClassLoader());
                                mComponent = bundle.getParcelable("component" + mWidgetId);
                                if (mComponent == null) {
                                    try {
                                        final String componentjson = bundle.getString("componentjson" + mWidgetId);
                                        mComponent = new Gson().fromJson(componentjson, CustomPageData.CustomPageComponent.class);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        }
                        // If no source gave a component or the index is out of range, the
                        // exception is caught below and mBtn stays null, so initData closes the
                        // screen.
                        mBtn = mComponent.mComponentButton.buttonList.get(btnIndex);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        // The app socket is connected on every launch, even when no button was resolved.
        LorbedorApp.getInstance().connectSocket();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // Selects the button again from whatever component the field holds now, using the same
        // position extra; any failure keeps the previous mBtn.
        if (mComponent != null) {
            try {
                int btnIndex = getIntent().getExtras().getInt("Grid_click_position", 0);
                mBtn = mComponent.mComponentButton.buttonList.get(btnIndex);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void initData() {
        // Without a resolved button there is nothing to do, so the transparent screen closes at
        // once.
        if (mBtn == null) {
            finishView();
            return;
        }
        // When this check passes, each action code is handled here; a code outside 1 to 6 matches
        // no case and leaves the screen open.
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(this, "7.1.0")) {
            switch (mBtn.action) {
                // Actions 1 and 2 differ only in the boolean passed to openWorkSheetView.
                case 1:
                    mPresenter.openWorkSheetView(mBtn.value, mBtn.viewId, false);
                    break;
                case 2:
                    mPresenter.openWorkSheetView(mBtn.value, mBtn.viewId, true);
                    break;
                case 3:
                    mPresenter.getPageName(mBtn.value);
                    break;
                case 4: //h5
                    Bundler.webViewActivity(mBtn.value, null, null).start(this);
                    finishView();
                    break;
                case 5: // scan
                    // Without page data the presenter is asked to fetch it, and
                    // renderPageDataAndAction later runs the scan; the screen is finished in both
                    // branches.
                    if (mCustomPageData == null) {
                        mPresenter.getPageDataInto(mBtn.action, mPageId);
                    } else {
                        scanCodeAction();
                    }
                    finishView();
                    break;
                case 6: // workflow
                    // Unlike case 5, this case does not finish the view, which stays open for the
                    // confirmation dialog that startProcessAction may show.
                    if (mCustomPageData == null) {
                        mPresenter.getPageDataInto(mBtn.action, mPageId);
                    } else {
                        Bundler.customPageActivity(new AppWorkSheet(mCustomPageData.appId))
                                .mAppId(mCustomPageData.apk.appId)
                                .start(this);
                        startProcessAction();
                    }
                    break;
            }
        } else {
            // In this branch every action code takes the same path: page data is fetched if
            // missing, otherwise the custom page opens with the clicked button's id.
            if (mCustomPageData == null) {
                mPresenter.newGetPageDataInto(mBtn.action, mPageId);
            } else {
                Bundler.customPageActivity(new AppWorkSheet(mCustomPageData.appId))
                        .mAppId(mCustomPageData.apk.appId)
                        .mClickBtnId(mBtn.btnId)
                        .start(this);
                finishView();
            }
        }

    }

    @Override
    public void renderPageDataAndDoAction(CustomPageData pageData, int action) {
        // Stores the page data so the appId and apk read from it are available, then opens the
        // custom page with the button id and closes.
        mCustomPageData = pageData;
        Bundler.customPageActivity(new AppWorkSheet(mCustomPageData.appId))
                .mAppId(mCustomPageData.apk.appId)
                .mClickBtnId(mBtn.btnId)
                .start(this);
        finishView();
    }

    private void startProcessAction() {
        // clickType 0 or 1 starts the process at once, and 2 first asks with the button's own
        // confirm text and labels; a null config or any other type does nothing.
        if (mBtn.config != null && (mBtn.config.clickType == 1 || mBtn.config.clickType == 0)) {
            mPresenter.startProcessByPbc(mBtn, mCustomPageData.apk.appId, mCustomPageData.apk, mEventBusId);
        } else if (mBtn.config != null && mBtn.config.clickType == 2) {
            new DialogBuilder(this).title(mBtn.config.confirmMsg)
                    .positiveText(mBtn.config.sureName)
                    .negativeText(mBtn.config.cancelName)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Runs only on the positive button, so cancelling starts no process.
                            mPresenter.startProcessByPbc(mBtn, mCustomPageData.apk.appId, mCustomPageData.apk, mEventBusId);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void renderPageDataAndAction(CustomPageData pageData, int action) {
        mCustomPageData = pageData;
        // The scan and workflow actions are continued here.
        if (mBtn.action == 5) {
            scanCodeAction();
        } else if (mBtn.action == 6) {
            Bundler.customPageActivity(new AppWorkSheet(mCustomPageData.appId))
                    .mAppId(mCustomPageData.apk.appId)
                    .start(this);
            startProcessAction();
        }
    }

    private void scanCodeAction() {
        // The custom page starts first and the scanner right after, so the scanner sits above the
        // page in the back stack and closing it returns to the page.
        Bundler.customPageActivity(new AppWorkSheet(mCustomPageData.appId))
                .mAppId(mCustomPageData.apk.appId)
                .start(this);

        Bundler.qRCodeScannerActivity()
                .photoDisabled(false)
                .mAppId(mCustomPageData.apk.appId)
                .mComponentBtnListBean(mBtn)
                .mProjectId(mCustomPageData.apk != null ? mCustomPageData.apk.projectId : "")
                .mClass(CustomPageFragment.class)
                .start(this);
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail detail, boolean isOpenRow, String viewId) {
        // When isOpenRow is true the worksheet view opens, through the H5 URL if isFromAppStart is
        // true and otherwise as the native view tab screen.
        if (isOpenRow) {
            if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                H5StartConfigUtils.getInstance().intoH5WSViewUrl(detail.appId, null, detail.mWorksheetId, viewId, null, false, this);
            } else {
                Bundler.newWorkSheetViewTabActivity(detail.appId, new AppWorkSheet(detail.mWorksheetId), null)
                        .mCurrentViewId(viewId)
                        .start(this);
            }
            finishView();
        } else {
            // A custom button id makes the presenter resolve that button first; without one, the
            // record is created at once with no button.
            if (!TextUtils.isEmpty(mBtn.mCustomBtnId)) {
                mPresenter.getBtnByBtnIdAndOpenRow(mBtn, detail, viewId);
            } else {
                createRow(detail, viewId, null);
            }
        }
    }

    @Override
    public void createRow(WorkSheetDetail detail, String viewId, WorkSheetRowBtn btn) {
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
            H5StartConfigUtils.getInstance().intoH5AddRecordUrl(detail.appId, detail.mWorksheetId, viewId, this, btn);
        } else {
            // A failure while applying the button's control defaults is only logged, so the record
            // screen still opens.
            try {
                if (btn != null) {
                    WorkSheetControlUtils.handleBtnControlsDefsource(btn, detail.template.mControls);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The template and the full detail are stored in the weak holder under keys ending in
            // the worksheet id, and the record screen is started with a null template entity.
            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + detail.mWorksheetId, detail.template);
            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + detail.mWorksheetId, detail);
            Bundler.workSheetRecordDetailFragmentActivity(detail.mWorksheetId, 1, 1)
                    .mWorksheetTemplateEntity(null)
                    .mSourceId(viewId)
                    .isFromHistoryList(true)
                    .mClass(CustomPageFragment.class)
                    .mProjectId(detail.mProjectId)
                    .mAppId(detail.appId)
                    .mWorkSheetView(new WorkSheetView(viewId))
                    .mNeedHandleCreateSetting(true)
                    .start(this);
        }
        // Both branches end by closing this screen.
        finishView();
    }

    @Override
    public void intoCustomPage(String pageId, String pageName) {
        final AppWorkSheet appWorkSheet = new AppWorkSheet(pageId);
        appWorkSheet.workSheetName = pageName;
        Bundler.customPageActivity(appWorkSheet).start(this);
        finishView();
    }

    /**
     * Sticky, so an event posted before this subscriber registered is still delivered; it is acted
     * on only while the app runs in the foreground.
     */
    @Subscribe(sticky = true)
    public void onEventWorkFlowPushSocket(EventWorkFlowPushSocket eventWorkFlowPushSocket) {
        if (LorbedorApp.getInstance().isRunForegroundRunning()) {
            WorkSheetBtnWorkFlowUniqueIdUtils.handleWorkFlowPushEvent(eventWorkFlowPushSocket, CustomPageFragment.class, this, mEventBusId);
        }
    }
}
