/*
 * Builds a WorkReportUrlParseResult from a URL's path segments and a few query parameters; the
 * scheme and host are never checked. A "mobile" segment takes precedence over "app", and share
 * links are tried only when neither fits. A final chart check can turn a "work_sheet" result into
 * a chart result. getInstance hands out one lazily built instance that keeps no state.
 */
package com.lorbedor.presentation.ui.worksheet.util;

import android.net.Uri;
import android.text.TextUtils;

import com.lorbedor.data.model.net.apk.WorkReportUrlParseResult;

import java.util.List;

/**
 * Reads the links the web pages (custom pages, charts, Gantt, web views) navigate to and says
 * which native screen they stand for, so the hosts can open that screen instead of the page.
 * Recognised forms (path segments, case kept):
 * <ul>
 * <li>.../mobile/addRecord/{appId}/{worksheetId}[/{viewId}][?btnId=] → "add_record";</li>
 * <li>.../mobile/record/{appId}/{worksheetId}/{rowId}[/{viewId}] → "work_sheet_row";</li>
 * <li>.../mobile/recordList/{appId}/{groupId}/{worksheetId}[/{viewId}] → "work_sheet";</li>
 * <li>.../app/{appId}/{worksheetId}/{viewId}/row/{rowId} → "work_sheet_row";</li>
 * <li>.../app/{appId}/{groupId}/{worksheetId}[/{viewId}] → "work_sheet";</li>
 * <li>any "work_sheet" link with a chartId (or reportId) query parameter → "worksheet_chart";</li>
 * <li>.../public/record|view/{shareId} and .../worksheetshare/{shareId} → "work_sheet_share",
 * with the share id in mWorkSheetId.</li>
 * </ul>
 * "undefined" segments count as empty. Anything else answers a result with no action (or null
 * for an empty url): the caller then lets the page load normally.
 */
public class MDWorkReportH5UrlParseUtils {

    public static final String ACTION_ADD_RECORD = "add_record";
    public static final String ACTION_WORKSHEET = "work_sheet";
    public static final String ACTION_WORKSHEET_ROW = "work_sheet_row";
    public static final String ACTION_WORKSHEET_CHART = "worksheet_chart";
    public static final String ACTION_WORKSHEET_SHARE = "work_sheet_share";

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile MDWorkReportH5UrlParseUtils sInstance;

    private MDWorkReportH5UrlParseUtils() {
    }

    public static MDWorkReportH5UrlParseUtils getInstance() {
        if (sInstance == null) {
            synchronized (MDWorkReportH5UrlParseUtils.class) {
                if (sInstance == null) {
                    sInstance = new MDWorkReportH5UrlParseUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null only for a null or empty url. Any other input gives a result object, whose
     * mAction this method leaves unset when nothing matches.
     */
    public WorkReportUrlParseResult parseWorkFlowUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        WorkReportUrlParseResult result = new WorkReportUrlParseResult();
        Uri uri;
        // An exception while parsing gives back the empty result instead of propagating.
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            return result;
        }
        List<String> segments = uri.getPathSegments();
        if (segments == null || segments.isEmpty()) {
            return result;
        }
        // Each search finds the first match anywhere in the path, ignoring case. For example,
        // /x/mobile/record/a/w/r gives mobile = 1, so appId is segment 3 ("a").
        int mobile = indexOfIgnoreCase(segments, "mobile");
        int app = indexOfIgnoreCase(segments, "app");
        // A trailing "mobile" with nothing after it falls through to the app branch. An unknown
        // page after "mobile" leaves the result empty and skips the app and share parsing.
        if (mobile >= 0 && mobile + 1 < segments.size()) {
            String page = segments.get(mobile + 1);
            if ("addRecord".equalsIgnoreCase(page)) {
                result.mAppId = at(segments, mobile + 2);
                result.mWorkSheetId = at(segments, mobile + 3);
                result.mViewId = at(segments, mobile + 4);
                result.mBtnId = uri.getQueryParameter("btnId");
                result.mAction = ACTION_ADD_RECORD;
            } else if ("record".equalsIgnoreCase(page)) {
                result.mAppId = at(segments, mobile + 2);
                result.mWorkSheetId = at(segments, mobile + 3);
                result.mRowId = at(segments, mobile + 4);
                result.mViewId = at(segments, mobile + 5);
                // A record link without a row id keeps its other ids but gets no action.
                if (!TextUtils.isEmpty(result.mRowId)) {
                    result.mAction = ACTION_WORKSHEET_ROW;
                }
            } else if ("recordList".equalsIgnoreCase(page)) {
                result.mAppId = at(segments, mobile + 2);
                result.mGroupId = at(segments, mobile + 3);
                result.mWorkSheetId = at(segments, mobile + 4);
                result.mViewId = at(segments, mobile + 5);
                result.mAction = ACTION_WORKSHEET;
            }
        } else if (app >= 0 && app + 1 < segments.size()) {
            // For example, /app/a/w/v/row/r gives app = 0 and row = 4, so worksheetId is segment 2
            // ("w"), viewId segment 3 ("v") and rowId segment 5 ("r").
            int row = indexOfIgnoreCase(segments, "row");
            result.mAppId = at(segments, app + 1);
            // A "row" segment before "app" does not count, and the group form below is tried
            // instead.
            if (row > app) {
                result.mWorkSheetId = at(segments, row - 2);
                result.mViewId = at(segments, row - 1);
                result.mRowId = at(segments, row + 1);
                if (!TextUtils.isEmpty(result.mRowId)) {
                    result.mAction = ACTION_WORKSHEET_ROW;
                }
            } else if (segments.size() > app + 3) {
                result.mGroupId = at(segments, app + 2);
                result.mWorkSheetId = at(segments, app + 3);
                result.mViewId = at(segments, app + 4);
                result.mAction = ACTION_WORKSHEET;
            }
        } else {
            // Reached only when neither the mobile nor the app form applies. "worksheetshare" wins
            // over "public" when both appear.
            int share = indexOfIgnoreCase(segments, "worksheetshare");
            int pub = indexOfIgnoreCase(segments, "public");
            if (share >= 0) {
                result.mWorkSheetId = at(segments, share + 1);
            } else if (pub >= 0 && pub + 1 < segments.size()
                    && ("record".equalsIgnoreCase(segments.get(pub + 1)) || "view".equalsIgnoreCase(segments.get(pub + 1)))) {
                result.mWorkSheetId = at(segments, pub + 2);
            }
            // A link that ends right at "worksheetshare" or at "public/record" yields a null id
            // and no action.
            if (!TextUtils.isEmpty(result.mWorkSheetId)) {
                result.mAction = ACTION_WORKSHEET_SHARE;
            }
        }
        // Only "work_sheet" results are checked, so add, row and share links keep their action
        // even when they carry a chartId.
        if (ACTION_WORKSHEET.equals(result.mAction)) {
            String chartId = uri.getQueryParameter("chartId");
            if (TextUtils.isEmpty(chartId)) {
                // reportId is read only when chartId is missing or empty. For example,
                // ?reportId=c1 sets chartId to "c1" and the chart action.
                chartId = uri.getQueryParameter("reportId");
            }
            if (!TextUtils.isEmpty(chartId)) {
                result.chartId = chartId;
                result.mAction = ACTION_WORKSHEET_CHART;
            }
        }
        return result;
    }

    private static int indexOfIgnoreCase(List<String> segments, String name) {
        for (int i = 0; i < segments.size(); i++) {
            if (name.equalsIgnoreCase(segments.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Out-of-range indexes read as null, including negative ones such as row - 2 when row is 1, so
     * short paths never throw.
     */
    private static String at(List<String> segments, int index) {
        if (index < 0 || index >= segments.size()) {
            return null;
        }
        String value = segments.get(index);
        // Only the exact lowercase text "undefined" counts as empty, unlike the case-insensitive
        // matching of the segment names.
        return "undefined".equals(value) ? null : value;
    }
}
