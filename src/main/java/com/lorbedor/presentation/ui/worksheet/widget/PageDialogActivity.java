/*
 * Builds a dialog-like screen from one workflow push event. Bundler.inject fills event and mode
 * from the launch extras, and content() then picks the part of the push that mode selects. setView
 * fills the icon, title and text from that part and, in mode 1, binds up to two buttons. A button
 * opens its target and then closes the screen, while a tap on the background only closes it. Every
 * close goes through finish(), which removes the event from the bus.
 */
package com.lorbedor.presentation.ui.worksheet.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.workflow.WorkFlowPushEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowPushSocket;

import java.util.List;

import in.workarounds.bundler.Bundler;

/**
 * What a button's workflow pushes to the user who pressed it, shown over the current screen: a
 * notice (mode 0: its kind's icon, title and text) or a choice of next steps (mode 1: up to two
 * buttons that create a record, open a record, a view or a custom page). Closing it drops the
 * sticky push.
 */
public class PageDialogActivity extends BaseActivityV2 {

    /**
     * Filled from the launch extras in initInjector and null when the extra is absent, in which
     * case content() returns null and setView closes the screen.
     */
    EventWorkFlowPushSocket event;
    /** 0 a notice, 1 buttons. */
    int mode;
    Class mClass;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_work_sheet_btn_flow;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initInjector() {
        // Must come before setView reads event and mode; an absent extra leaves the field at its
        // default, null for event and 0 for mode.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // This screen loads nothing itself; everything it shows comes from the event.
        return null;
    }

    /**
     * Any mode other than 1 falls through to the toast part, so it is shown as a notice.
     */
    private WorkFlowPushEntity.PushContent content() {
        if (event == null || event.mPushData == null) return null;
        return mode == 1 ? event.mPushData.mBtnGroupInfo : event.mPushData.mToast;
    }

    /** The icon of a notice kind: 1 passed, 2 rejected, 3 warning, anything else information. */
    static int iconOf(int promptType) {
        // Unknown or missing kinds, such as 0 or 7, get the information icon rather than an error.
        switch (promptType) {
            case 1:
                return R.drawable.ic_pass;
            case 2:
                return R.drawable.ic_reject;
            case 3:
                return R.drawable.ic_warning;
            default:
                return R.drawable.ic_info;
        }
    }

    @Override
    protected void setView() {
        WorkFlowPushEntity.PushContent content = content();
        TextView title = (TextView) findViewById(R.id.title);
        TextView text = (TextView) findViewById(R.id.content);
        ImageView icon = (ImageView) findViewById(R.id.iv_icon);
        TextView left = (TextView) findViewById(R.id.btn_left);
        TextView right = (TextView) findViewById(R.id.btn_right);
        // Both buttons start hidden so only the ones bound below appear; a one-button group shows
        // only the right one.
        left.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
        // With nothing to show, the screen closes at once instead of showing an empty dialog.
        if (content == null) {
            finishView();
            return;
        }
        icon.setImageResource(iconOf(content.mPromptType));
        // An empty or null title falls back to the generic notification string.
        title.setText(TextUtils.isEmpty(content.mTitle) ? getString(R.string.ws_notification) : content.mTitle);
        text.setText(content.content);
        List<WorkFlowPushEntity.PushContent.WorkFlowBtnGroup> buttons = content.mBtnGroup;
        // The first button goes on the right and the second on the left, and any further buttons
        // are ignored; in mode 0 buttons are never shown, even if the push carries some.
        if (mode == 1 && buttons != null) {
            bindButton(right, buttons.size() > 0 ? buttons.get(0) : null);
            bindButton(left, buttons.size() > 1 ? buttons.get(1) : null);
        }
        // A tap on the background closes the screen without opening anything.
        findViewById(R.id.dialog_parent).setOnClickListener(v -> finishView());
    }

    private void bindButton(TextView view, final WorkFlowPushEntity.PushContent.WorkFlowBtnGroup button) {
        // A null button leaves its slot hidden.
        if (button == null) return;
        view.setVisibility(View.VISIBLE);
        view.setText(button.mName);
        // The target is started before this screen finishes, so the new screen opens from here and
        // this one then closes behind it.
        view.setOnClickListener(v -> {
            open(button);
            finishView();
        });
    }

    /**
     * 2 creates a record in the worksheet (mAppId holds the worksheet id), 3 opens the record, 4
     * opens the view, 5 opens the custom page.
     */
    private void open(WorkFlowPushEntity.PushContent.WorkFlowBtnGroup button) {
        // Push types other than 2 to 5 start nothing, so the button only closes the dialog.
        switch (button.mPushType) {
            case 2:
                Bundler.workSheetRecordDetailFragmentActivity(button.mAppId, 1, 1).start(this);
                break;
            case 3:
                // Unlike case 2, this passes the row id and the view id, so an existing record
                // opens instead of a blank one.
                Bundler.workSheetRecordDetailFragmentActivity(button.mAppId, 1, 2)
                        .mRowId(button.mRowId)
                        .mSourceId(button.mAppId)
                        .mWorkSheetView(new WorkSheetView(button.mViewId))
                        .start(this);
                break;
            case 4:
                Bundler.newWorkSheetViewTabActivity("", new AppWorkSheet(button.mAppId), "")
                        .mCurrentViewId(button.mViewId)
                        .start(this);
                break;
            case 5:
                Bundler.customPageActivity(new AppWorkSheet(button.mAppId)).start(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void finish() {
        // Removing the sticky push here means each way of closing, whether by button, background
        // or back, clears it.
        if (event != null) {
            MDEventBus.getBus().removeStickyEvent(event);
        }
        super.finish();
    }
}
