/*
 * Decides when a worksheet should open in the built-in web view instead of native screens, and
 * builds and launches the matching web URLs. Every URL starts from getBaseH5Url, which is
 * NetConstant.HOST plus /mobile, with an access_token query when OemTypeEnumBiz reports a private
 * deployment below 6.0. Page-specific segments are then appended. The into* methods start a
 * web-view activity through Bundler.webViewActivity, while the *Intent variants return the same
 * Intent without starting it. The singleton remembers, in h5Cache, worksheet ids already judged to
 * need the web view, and holds three entry-source flags; only the home-app flag changes any
 * decision here.
 */
package com.lorbedor.presentation.util.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetModularIds;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetRuleItem;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * H5打开相关配置工具类
 * H5的启动模式转为WEB方式运转
 */
public class H5StartConfigUtils {

    /**
     * volatile is needed for the double-checked locking in getInstance.
     */
    private volatile static H5StartConfigUtils instance;

    /**
     * This class only ever adds to the set. A positive verdict is remembered per worksheet id,
     * while a negative one is worked out again on every call.
     */
    private final Set<String> h5Cache = new HashSet<>();
    /**
     * Set by callers through the setters. Nothing in this class resets these flags, so each keeps
     * its last set value.
     */
    private boolean mIsFromAppStart;
    private boolean mIsFromAppWorkSite;
    private boolean mIsFromHomeAppStart;

    private H5StartConfigUtils() {
    }

    public static H5StartConfigUtils getInstance() {
        if (instance == null) {
            synchronized (H5StartConfigUtils.class) {
                if (instance == null) {
                    instance = new H5StartConfigUtils();

                }
            }
        }
        return instance;
    }

    /**
     * 工作表是否已被记录为需要打开H5
     */
    public boolean shouldOpenInH5(String worksheetId) {
        // This is a cache lookup only. An id never judged by the two-argument overload gives false
        // here, even if its form would need the web view.
        if (h5Cache.contains(worksheetId)) {
            L.d("索引已存在");
            return true;
        }
        return false;
    }

    /**
     * 判断应用内，单独工作表时，是否要打开H5
     *
     * @return true，打开内置H5
     */
    public boolean shouldOpenInH5(WorkSheetDetail workSheetDetail, List<WorkSheetControlRule> rules) {
        //从首页的 应用点击进入的，一定要走h5
        if (isFromHomeAppStart()) {
            // While the home-app flag is set, every call returns true before the cache or the form
            // is looked at.
            return true;
        }
        if (workSheetDetail == null && (rules == null || rules.isEmpty())) {
            return false;
        }
        // Cached ids are checked before the costlier form and rule scans.
        if (workSheetDetail != null && h5Cache.contains(workSheetDetail.mWorksheetId)) {
            L.d("索引已存在");
            return true;
        }
        // The first rule's mWorkSheetId stands for the whole list, both for this lookup and for
        // caching below.
        if (rules != null && !rules.isEmpty() && h5Cache.contains(rules.get(0).mWorkSheetId)) {
            L.d("索引已存在");
            return true;
        }
        // The form is judged before the rules. Only the id of the check that matched is cached.
        if (workSheetDetail != null && checkFormNeedH5(workSheetDetail)) {
            h5Cache.add(workSheetDetail.mWorksheetId);
            return true;
        }
        if (rules != null && !rules.isEmpty() && checkRuleNeedH5(rules)) {
            h5Cache.add(rules.get(0).mWorkSheetId);
            return true;
        }

        return false;
    }

    private boolean checkRuleNeedH5(List<WorkSheetControlRule> rules) {
        if (rules != null) {
            for (WorkSheetControlRule rule : rules) {
                if (rule != null) {
                    if (rule.mRuleItems != null) {
                        for (WorkSheetRuleItem item : rule.mRuleItems) {
                            // A single item of type 9 in any rule is enough. Null rules, item
                            // lists and items are skipped.
                            if (item != null && item.type == 9) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }


    private boolean checkFormNeedH5(WorkSheetDetail workSheetDetail) {
        if (workSheetDetail.template != null) {

            if (workSheetDetail.template.mControls != null) {
                // Example: 151 controls return true without a scan, while exactly 150 go on to the
                // per-control checks.
                if (workSheetDetail.template.mControls.size() > 150) {
                    return true;
                }
                int count = 0;
                for (WorksheetTemplateControl control : workSheetDetail.template.mControls) {
                    if (control == null) continue;
                    // Each per-control check returns on its first match, so the type-52 count
                    // decides only when no other condition matched.
                    if (control.mType == 54) {
                        return true;
                    }

                    if (control.mWorkSheetRowAdvanceSetting != null) {
                        // customJsNotEmpty is consulted only when the control has an
                        // advance-setting object.
                        if (control.customJsNotEmpty()) return true;
                    }
                    if (control.showtimezoneOpen() || control.timezonetypeOpen()) {
                        return true;
                    }
                    if (control.getType() == 52) {
                        count++;
                    }
                }

                // Example: nine controls of type 52 return true, and eight fall through to false.
                if (count > 8) return true;
            }
        }
        return false;
    }

    public boolean isFromAppStart() {
        return mIsFromAppStart;
    }

    public void setIsFromAppStart(boolean mIsFromAppStart) {
        this.mIsFromAppStart = mIsFromAppStart;
    }

    public boolean isFromHomeAppStart() {
        return mIsFromHomeAppStart;
    }

    public void setFromHomeAppStart(boolean mIsFromHomeAppStart) {
        this.mIsFromHomeAppStart = mIsFromHomeAppStart;
    }

    public boolean isFromAppWorkSite() {
        return mIsFromAppWorkSite;
    }

    public void setFromAppWorkSite(boolean mIsFromAppWorkSite) {
        this.mIsFromAppWorkSite = mIsFromAppWorkSite;
    }

    /**
     * 进入到H5版本的应用的WEB视图节点
     *
     * @param appId
     * @param workSheetId
     * @param viewId
     * @param activity
     */

    public void intoH5AppWorkSheetView(String appId, String workSheetId, String viewId, Context activity) {
        // Passes intoComment as false, so no WorkSheetModularIds are attached and no chart or row
        // query is added.
        intoH5WSViewUrl(appId, null, workSheetId, viewId, null, false, activity);

    }

    private Uri getBaseH5Url() {
        Uri.Builder builder = Uri.parse(NetConstant.HOST).buildUpon();
        builder.appendPath("mobile");
        // The token query is added before any path segments. Uri.Builder keeps the query apart
        // from the path, so later appendPath calls still extend the path, giving
        // HOST/mobile/record/...?access_token=....
        boolean needAccessToken = OemTypeEnumBiz.isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "6.0");
        if (needAccessToken) {
            GlobalEntity globalEntity = new GlobalEntity();
            builder.appendQueryParameter("access_token", globalEntity.getToken());
        }
        return builder.build();
    }

    /**
     * Builds HOST/mobile/record/{appId}/{worksheetId}/{rowId}/{authId}. An empty appId or rowId
     * becomes "undefined", while worksheetId and authId are appended as given.
     */
    public String getH5RecordDetailUrl(String appId, String worksheetId, String rowId, String authId, String discussionId) {
        Uri.Builder builder = getBaseH5Url().buildUpon();
        builder.appendPath("record");
        builder.appendPath(TextUtils.isEmpty(appId) ? "undefined" : appId);
        builder.appendPath(worksheetId);
        builder.appendPath(TextUtils.isEmpty(rowId) ? "undefined" : rowId);
        builder.appendPath(authId);
        Uri uri = builder.build();
        if (!TextUtils.isEmpty(discussionId)) {
            // inboxId is added after any access_token query, and only for a non-empty
            // discussionId.
            uri = uri.buildUpon().appendQueryParameter("inboxId", discussionId).build();
        }

        return uri.toString();
    }


    public void intoH5RecordDetailUrl(String appId, String worksheetId, String rowId, String authId, boolean intoComment, Context activity) {
        // Comment-panel ids are built only when intoComment is true; otherwise null is passed.
        intoH5ByUrilWithComment(getH5RecordDetailUrl(appId, worksheetId, rowId, authId, null), activity, intoComment, intoComment ? new WorkSheetModularIds(worksheetId, authId, rowId, appId) : null);
    }

    public void intoH5RecordDetailUrlWithDiscussionId(String appId, String worksheetId, String rowId, String authId, boolean intoComment, String discussionId, Context activity) {
        intoH5ByUrilWithComment(getH5RecordDetailUrl(appId, worksheetId, rowId, authId, discussionId), activity, intoComment, intoComment ? new WorkSheetModularIds(worksheetId, authId, rowId, appId) : null);
    }

    public Intent getIntoH5RecordDetailUrlIntent(String appId, String worksheetId, String rowId, String authId, boolean intoComment, Context activity) {
        return getIntoH5ByUrilWithCommentIntent(getH5RecordDetailUrl(appId, worksheetId, rowId, authId, null), activity, intoComment, intoComment ? new WorkSheetModularIds(worksheetId, authId, rowId, appId) : null);
    }

    public String getH5AddRecordUrl(String appId, String worksheetId, String viewId, WorkSheetRowBtn workSheetRowBtn) {
        Uri uri = getBaseH5Url();

        Uri.Builder builder = uri.buildUpon();
        builder.appendPath("addRecord");
        builder.appendPath(TextUtils.isEmpty(appId) ? "undefined" : appId);
        builder.appendPath(worksheetId);
        builder.appendPath(viewId);
        if (workSheetRowBtn != null) {
            // Without a button, the URL carries no btnId query at all.
            builder.appendQueryParameter("btnId", workSheetRowBtn.btnId);
        }
        uri = builder.build();
        return uri.toString();
    }

    public String getH5OfflineAddRecordUrl(String appId, String workSheetId) {
        Uri uri = getBaseH5Url();

        Uri.Builder builder = uri.buildUpon();
        builder.appendPath("addRecord");
        builder.appendPath(appId);
        builder.appendPath(workSheetId);
        // Unlike the online add-record URL, an empty appId is not replaced with "undefined" here.
        builder.appendQueryParameter("offlineUpload", "1");
        uri = builder.build();
        return uri.toString();
    }

    public void intoH5AddRecordUrl(String appId, String worksheetId, String viewId, Context activity, WorkSheetRowBtn workSheetRowBtn) {
        intoH5ByUril(getH5AddRecordUrl(appId, worksheetId, viewId, workSheetRowBtn), activity);
    }

    public void intoH5DraftRow(String appId, String worksheetId, String authId, Context context) {
        intoH5ByUril(getH5DraftRowUrl(appId, worksheetId, authId), context);
    }

    private String getH5DraftRowUrl(String appId, String worksheetId, String authId) {
        Uri uri = getBaseH5Url();

        Uri.Builder builder = uri.buildUpon();
        builder.appendPath("record");
        builder.appendPath(appId);
        builder.appendPath(worksheetId);
        builder.appendPath(authId);
        // The fixed last segment is what sets this URL apart from the record-detail URL, which has
        // no such trailing segment.
        builder.appendPath("21");
        uri = builder.build();
        return uri.toString();
    }

    public String getH5WSViewUrl(String appId, String worksheetId, String viewId, String rowId, String chartId, boolean openInTab) {
        Uri.Builder builder = getBaseH5Url().buildUpon();
        builder.appendPath("recordList");
        builder.appendPath(TextUtils.isEmpty(appId) ? "undefined" : appId);
        builder.appendPath(TextUtils.isEmpty(worksheetId) ? "undefined" : worksheetId);
        // viewId is appended as given, with no "undefined" substitution, unlike appId and
        // worksheetId.
        builder.appendPath(viewId);
        // The row segment is added only for a non-empty rowId, giving
        // .../recordList/{app}/{sheet}/{view} without it.
        if (!TextUtils.isEmpty(rowId)) {
            builder.appendPath(TextUtils.isEmpty(rowId) ? "0" : rowId);
        }
        Uri uri;
        if (!TextUtils.isEmpty(chartId)) {
            builder.appendQueryParameter("chartId", chartId);
        }
        if (openInTab) {
            // Both callers in this class pass false, so openMode=tab appears only when outside
            // code asks for it.
            builder.appendQueryParameter("openMode", "tab");
        }
        uri = builder.build();
        return uri.toString();
    }

    public void intoH5WSViewUrl(String appId, String worksheetId, String viewId, String rowId, String chartId, boolean intoComment, Context activity) {
        intoH5ByUrilWithComment(getH5WSViewUrl(appId, worksheetId, viewId, rowId, chartId, false), activity, intoComment, intoComment ? new WorkSheetModularIds(viewId, null, rowId, appId) : null);
    }

    public Intent getH5WSViewUrlIntent(String appId, String worksheetId, String viewId, String rowId, String chartId, boolean intoComment, Context activity) {
        return getIntoH5ByUrilWithCommentIntent(getH5WSViewUrl(appId, worksheetId, viewId, rowId, chartId, false), activity, intoComment, intoComment ? new WorkSheetModularIds(viewId, null, rowId, appId) : null);
    }

    /**
     * Uses the same flags as getIntoH5ByUrilWithCommentIntent. A change to one launcher should be
     * made to the other, or the started and returned screens will differ.
     */
    private void intoH5ByUrilWithComment(String uri, Context activity, boolean intoComment, WorkSheetModularIds workSheetModularIds) {
        Bundler.webViewActivity(uri, null, null)
                .mHideOption(true)
                .mNoParseUrlLoad(true)
                .mHideTopPb(true)
                .mHideTopLine(true)
                .mIntoSheetComment(intoComment)
                .mWorkSheetModularIds(workSheetModularIds)
                .start(activity);
    }

    private Intent getIntoH5ByUrilWithCommentIntent(String uri, Context activity, boolean intoComment, WorkSheetModularIds workSheetModularIds) {
        return Bundler.webViewActivity(uri, null, null)
                .mHideOption(true)
                .mNoParseUrlLoad(true)
                .mHideTopPb(true)
                .mHideTopLine(true)
                .mIntoSheetComment(intoComment)
                .mWorkSheetModularIds(workSheetModularIds)
                .intent(activity);
    }

    public String getH5CustomPage(String appId, String customId, String sectionId) {
        Uri.Builder builder = getBaseH5Url().buildUpon();
        builder.appendPath("customPage");
        builder.appendPath(appId);
        builder.appendPath(customId);
        builder.appendPath(sectionId);
        return builder.build().toString();
    }
    public void intoWorkFlowToDoActivity(Context context, int todoType) {
        String url = getToDoByTypeUrl(todoType);
        intoH5ByUril(url, context);
    }

    private void intoH5ByUril(String uri, Context context) {
        Bundler.webViewActivity(uri, null, null)
                .mHideOption(true)
                .mNoParseUrlLoad(true)
                .mHideTopPb(true)
                .mHideTopLine(true)
                .start(context);
    }

    public String getToDoByTypeUrl(int todoType) {
        Uri.Builder builder = getBaseH5Url().buildUpon();

        // Only type 2 uses processInform; every other value, including unknown ones, uses
        // processMatters.
        String mainTag = todoType == 2 ? "processInform" : "processMatters";

        String subTag;
        switch (todoType) {
            case 1:
                subTag = "waitingWrite";
                break;
            case 2:
                subTag = "unread";
                break;
            case 3:
                subTag = "mySponsor";
                break;
            case 4:
                subTag = "processed";
                break;
            default:
                subTag = "waitingApproval";
        }
        if (OemTypeEnumBiz.isPrivateAndVersionUpVersion(LorbedorApp.getContext(), "6.5.0")) {
            builder.appendPath(mainTag);
            builder.appendQueryParameter("tab", subTag);
        } else {
            builder.appendPath(mainTag);
            builder.appendPath(subTag);
        }
        return builder.build().toString();
    }

    public String getH5WorkFlowDetail(String workId, String instanceId) {
        Uri uri = null;
        // Builds .../mobile/processRecord/{workId}/{instanceId}, with no "undefined" substitution
        // for empty ids.
        Uri.Builder builder = getBaseH5Url().buildUpon();
        builder.appendPath("processRecord");
        builder.appendPath(workId);
        builder.appendPath(instanceId);
        uri = builder.build();
        return uri.toString();
    }

    public void intoH5WorkFlowDetailActivity(Context context, String workId, String instanceId){
        String url = getH5WorkFlowDetail(workId, instanceId);
        intoH5ByUril(url, context);
    }

    /**
     * 获取工作台相关的 url 地址
     *
     * @return 工作台
     */
    public String getHomeWorkSite() {
        Uri uri = null;
        Uri.Builder builder = getBaseH5Url().buildUpon();
        // Builds .../mobile/dashboard, keeping any access_token query from the base URL.
        builder.appendPath("dashboard");
        uri = builder.build();
        return uri.toString();
    }


    public void goToAppDetailPage(Context context, String appId) {
        Uri.Builder builder = getBaseH5Url().buildUpon();
        builder.appendPath("app");
        builder.appendPath(appId);
        Uri uri = builder.build();
        intoH5ByUril(uri.toString(), context);
    }


    public void intoAIBot(Context context, AppWorkSheet appWorkSheet, String appId, String groupId)
    {
        // A null worksheet returns silently, with no screen opened.
        if (appWorkSheet == null) return;
        trueIntoAIBotActivity(context, appId, groupId, appWorkSheet.workSheetId);
    }

    public void intoAIBot(Context context, HomeApp homeApp)
    {
        if (homeApp == null) return;
        // The HomeApp's mSectionId is used as the group id and mItemId as the worksheet id.
        trueIntoAIBotActivity(context, homeApp.appId, homeApp.mSectionId, homeApp.mItemId);
    }

    private Uri.Builder getHostBuilder()
    {
        // Same token logic as getBaseH5Url, but without the "mobile" segment.
        Uri.Builder builder = Uri.parse(NetConstant.HOST).buildUpon();
        //兼容私有部署低版本，通过 access_token 访问
        boolean needAccessToken = OemTypeEnumBiz.isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "6.0");
        if (needAccessToken) {
            GlobalEntity globalEntity = new GlobalEntity();
            builder.appendQueryParameter("access_token", globalEntity.getToken());
        }
        return builder;
    }



    private void trueIntoAIBotActivity(Context context, String appId, String groupId, String worksheetId)
    {
        // Sets only mHideOption, unlike the other launchers, which also set the URL-parsing and
        // top-bar flags.
        Bundler.webViewActivity(getAiChatBotUrl(worksheetId, appId, groupId), null, null)
                .mHideOption(true)
                .start(context);
    }

    public String getAiChatBotUrl(String worksheetId, String appId, String groupId) {
        Uri.Builder builder = getBaseH5Url().buildUpon();
        builder.appendPath("chatbot");
        // Example: appId "a", an empty groupId and worksheetId "w" give
        // .../mobile/chatbot/a/undefined/w. The segment order is app, group, worksheet, whatever
        // the order of the method's parameters.
        appendPathEmptyWithUndefined(builder, appId);
        appendPathEmptyWithUndefined(builder, groupId);
        appendPathEmptyWithUndefined(builder, worksheetId);
        return builder.build().toString();
    }

    private void appendPathEmptyWithUndefined(Uri.Builder builder, String pathValue)
    {
        // A null builder is ignored rather than raising an error.
        if (builder != null)
            builder.appendPath(TextUtils.isEmpty(pathValue) ? "undefined" : pathValue);
    }

    public boolean needIndexCheckH5(int todoType) {
        // Only types 4 and 2 return true; every other value returns false.
        if (todoType == 4) return true;
        if (todoType == 2) return true;
        return false;
    }
}
