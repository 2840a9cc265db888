/*
 * Hosts a worksheet record's detail screen and rearranges its bottom bars whenever the soft
 * keyboard appears or disappears. A global layout listener on the root compares the window's
 * visible frame with the full decor height to estimate keyboard height. That estimate drives the
 * input action bar, the create bar, the relevance row, the refresh layout's anchor and its
 * pull-to-refresh state. The same listener also pads the content view when the host activity
 * reports a cover control. The fragment closes itself when a matching copy-rows event arrives, or
 * after handing a shared URL to a web view screen.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.lorbedor.R;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.WorkSheetAndRowIdData;
import com.lorbedor.data.model.net.worksheet.WorkSheetQuery;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordDetailFragmentActivity;
import com.lorbedor.presentation.ui.worksheet.event.EventCopyRowsSuccess;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2
        implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * Together with mRowId, identifies the record; onEventCopyRowsSuccess compares both against
     * the event before finishing.
     */
    String mWorkSheetId;
    String mRowId;
    /**
     * When non-empty, needLoadUrl opens this URL in a web view and finishes the fragment; an empty
     * or null value leaves the screen as is.
     */
    String mSharedUrl;

    RefreshLayout mRefreshLayout;
    RelativeLayout mRlInputActionBar;
    RelativeLayout mRlRoot;
    LinearLayout mLlCreateBottom;
    LinearLayout mLlRelevanceRow;
    /**
     * getWorkSheetQuerys casts this to ArrayList, so whatever is stored here must be an ArrayList
     * or null, or the cast throws.
     */
    private List<WorkSheetQuery> mWorkSheetQueries;
    private boolean mHasRuleCache;
    private boolean mHasQueryCache;
    private boolean mNeedCheckLoaded;
    /**
     * Only when true does a keyboard transition hide or show mLlCreateBottom and re-anchor
     * mRefreshLayout.
     */
    private boolean mNeedShowCreateBtn;
    /**
     * Holds the last detected keyboard state, so the bar changes below run once per show/hide
     * transition rather than on every layout pass.
     */
    private boolean mIsKeyBordExpend;
    private ArrayList<WorksheetTemplateControl> mShowRelevanceControls;

    @Override
    protected void initData() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final View myLayout = getActivity().getWindow().getDecorView();
        // Watches layout changes to detect the soft keyboard and adjust the bottom bars
        mRlRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Captured once when the listener is created; its bottom padding is both the value
            // written and the value compared on later passes.
            View contentView = getActivity().findViewById(android.R.id.content);
            private int statusBarHeight;

            @Override
            public void onGlobalLayout() {
                try {
                    Rect rect = new Rect();

                    if (mRlRoot == null) {
                        return;
                    }

                    mRlRoot.getWindowVisibleDisplayFrame(rect);

                    int heightDiff;
                    // Full root height minus the visible frame height; for example, a 2000px root
                    // with a visible frame of top 0 and bottom 1200 gives 800.
                    heightDiff = myLayout.getRootView().getHeight() - (rect.bottom - rect.top);
                    if (heightDiff > 100) {
                        statusBarHeight = 0;
                    }
                    // Recomputed on every pass, so the value used below is always the real status
                    // bar height.
                    statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
                    final int navHeight = DisplayUtil.getNavigationBarHeight(getActivity());

                    // Continuing the example, 800 − 60 (status bar) − 120 (navigation bar) = 620,
                    // which is above the 200 threshold and is treated as the keyboard being open.
                    final int keyBoardHeight = heightDiff - statusBarHeight - navHeight;

                    // Only these two host activity types can request padding, each through its own
                    // isHasCoverControl().
                    if (getActivity() instanceof WorkSheetRecordDetailFragmentActivity || getActivity() instanceof WorkflowDetailActivity) {
                        boolean needLoadUrl = false;
                        if (getActivity() instanceof WorkSheetRecordDetailFragmentActivity) {
                            WorkSheetRecordDetailFragmentActivity activity = (WorkSheetRecordDetailFragmentActivity) getActivity();
                            needLoadUrl = activity.isHasCoverControl();
                        } else if (getActivity() instanceof WorkflowDetailActivity) {
                            WorkflowDetailActivity activity = (WorkflowDetailActivity) getActivity();
                            needLoadUrl = activity.isHasCoverControl();
                        }
                        if (needLoadUrl) {
                            if (keyBoardHeight > 200) {
                                if (contentView.getPaddingBottom() != heightDiff) {
                                    KeyBoardUtils.getDefKeyboardHeight(getActivity());
                                    // Pushes the content above the keyboard; when hideNav is set,
                                    // the input action bar's measured height is added so the bar
                                    // is not covered.
                                    contentView.setPadding(0, 0, 0, hideNav ? (mRlInputActionBar.getMeasuredHeight() + keyBoardHeight) : (keyBoardHeight));
                                }
                            } else if (contentView.getPaddingBottom() != 0) {
                                contentView.setPadding(0, 0, 0, 0);
                            }
                        }
                    }

                    if (heightDiff > 100) {
                        statusBarHeight = 0;
                    }

                    // A negative value happens when the status and navigation bars exceed
                    // heightDiff, e.g. 0 − 60 − 120 = −180; the shown code only ever sets hideNav
                    // to true.
                    if (keyBoardHeight < 0) {
                        hideNav = true;
                    }
                    Log.e("键盘", "keyboard height(单位像素) = " + keyBoardHeight);
                    if (keyBoardHeight > 200) {
                        if (!mIsKeyBordExpend) {
                            mIsKeyBordExpend = true;
                            // Pull-to-refresh is turned off while the keyboard is up; it is
                            // restored from canRefresh() when the keyboard closes.
                            mRefreshLayout.setEnabled(false);
                            mRlInputActionBar.setVisibility(View.VISIBLE);
                            L.d("mRlInputActionBar显示");
                            if (mLlRelevanceRow.getVisibility() == View.VISIBLE) {
                                mLlRelevanceRow.setVisibility(View.GONE);
                            }
                            if (mNeedShowCreateBtn) {
                                mLlCreateBottom.setVisibility(View.GONE);
                                // The cast requires mRefreshLayout's parent to be a
                                // RelativeLayout; the layout is re-anchored above
                                // ll_bottom_container because the create bar has just been hidden.
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRefreshLayout.getLayoutParams();
                                params.removeRule(RelativeLayout.RIGHT_OF);
                                params.addRule(RelativeLayout.ABOVE, R.id.ll_bottom_container);
                                mRefreshLayout.setLayoutParams(params);
                            }
                        }
                    } else {
                        if (mIsKeyBordExpend) {
                            mIsKeyBordExpend = false;
                            // Restores refresh only if the current mode permits it, instead of
                            // re-enabling it unconditionally.
                            if (canRefresh()) {
                                mRefreshLayout.setEnabled(true);
                            }else {
                                mRefreshLayout.setEnabled(false);
                            }
                            mRlInputActionBar.setVisibility(View.GONE);
                            L.d("mRlInputActionBar隐藏");
                            if (mShowRelevanceControls != null && !mShowRelevanceControls.isEmpty()) {
                            }
                            if (mNeedShowCreateBtn) {
                                mLlCreateBottom.setVisibility(View.VISIBLE);
                                // Mirrors the keyboard-shown branch: the create bar is back, so
                                // the refresh layout is anchored above ll_create_bottom again.
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRefreshLayout.getLayoutParams();
                                params.removeRule(RelativeLayout.RIGHT_OF);
                                params.addRule(RelativeLayout.ABOVE, R.id.ll_create_bottom);
                                mRefreshLayout.setLayoutParams(params);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure in a layout pass is printed and swallowed, so the listener stays
                    // attached and later passes still run.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * True only outside edit mode and when at least one of the edit-row, bin or draft flags is
     * set; for example, mIsFromDraft = true with mIsEditMode = false gives true.
     */
    private boolean canRefresh() {
        return !mIsEditMode && (mIsEditRow || mIsFromBin || mIsFromDraft);
    }

    /**
     * Set to true once a negative keyboard height is seen, and read when computing the content
     * padding.
     */
    private boolean hideNav;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_sheet_record_detail;
    }

    @Override
    public void renderSubUsers(List<Contact> contacts) {

    }

    @Override
    public void loadCurrentCompany(Company company) {

    }

    @Override
    public void getWorkflowRowDetail(WorkSheetAndRowIdData data) {

    }

    @Override
    public void needLoadUrl() {
        if (!TextUtils.isEmpty(mSharedUrl)) {
            // The shared URL is opened with URL parsing disabled, and this fragment finishes right
            // after starting the web view.
            Bundler.webViewActivity(mSharedUrl, null, null).mNoParseUrlLoad(true).start(getActivity());
            finishView();
        }
    }

    @Subscribe
    public void onEventCopyRowsSuccess(EventCopyRowsSuccess event) {
        try {
            // If either event field is null, equals throws; the catch below absorbs that and the
            // fragment stays open.
            if (event.worksheetId.equals(mWorkSheetId) && event.rowId.equals(mRowId)) {
                finishView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasControlRulesCatch() {
        // Reports a flag kept by this fragment; the interface uses it to ask whether control rules
        // are already cached.
        return mHasRuleCache;
    }

    @Override
    public boolean hasControlQuerysCatch() {
        return mHasQueryCache;
    }

    @Override
    public ArrayList<WorkSheetQuery> getWorkSheetQuerys() {
        // Returns the stored list itself, so callers that change it change this fragment's list
        // too.
        return (ArrayList<WorkSheetQuery>) mWorkSheetQueries;
    }

    @Override
    public void needCheckLoaded() {
        // Only ever sets the flag to true; nothing in this class clears it.
        mNeedCheckLoaded = true;
    }

    /**
     * SOURCE retention means the annotation is dropped at compile time; the int constants 0, 1 and
     * 3 remain usable as plain values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UseLastContentType {
        int NoUse = 0;
        int Use = 1;
        int Default = 3;
    }

    public interface OnErrActionListener {
        void onContinue();
    }

    public interface OnDoubleConfirmButtomClickListener {
        void onDoubleConfirmSureClickListener();
    }

    private void sendClosEvent() {
    }

    public interface OnRecordDetailActionListener {
        void onNextRowClick();

        void onLastSunRowClick();

        void onNextSunRowClick();

        void changeToEditMode(boolean editMode);

        void changeToOcrBlackMode(boolean editMode);

        void refreshMenu();

        void refreshOwnerItem();
    }

    /**
     * Maps a date pattern letter to a Calendar field, case-sensitively: 'M' gives MONTH and 'm'
     * gives MINUTE, while 'h' gives the 12-hour HOUR. Any other letter, such as 'H' or 's',
     * returns 0, which is the same value as Calendar.ERA.
     */
    private int getDateFiledByChar(char s) {
        int dateField;
        switch (s) {
            case 'Y':
                dateField = Calendar.YEAR;
                break;
            case 'M':
                dateField = Calendar.MONTH;
                break;
            case 'd':
                dateField = Calendar.DATE;
                break;
            case 'h':
                dateField = Calendar.HOUR;
                break;
            case 'm':
                dateField = Calendar.MINUTE;
                break;
            default:
                dateField = 0;
        }
        return dateField;
    }

    private void updateComment() {
    }

    private void showLogShowOrHide(WorksheetTemplateControl control) {
    }

    /**
     * This and the three flags below are the inputs to canRefresh().
     */
    private boolean mIsFromBin;
    private boolean mIsFromDraft;
    private boolean mIsEditRow;
    private boolean mIsEditMode;
}
