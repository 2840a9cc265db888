/*
 * Renders one home-screen number widget from a report detail in a single pass: the constructor
 * builds a RemoteViews from the number-chart layout and at once calls UpdateWidgetView, so
 * creating an instance is what pushes the update. UpdateWidgetView first applies dark or light
 * colors. It then either shows an error text (not logged in, or no data) and returns, or fills in
 * the title, value label, comparison percentage and main value. The widget's reported minimum size
 * decides which parts show and whether the value is abbreviated. When configuration info is
 * present, tapping the root view opens the worksheet, the report or a custom page.
 */
package com.lorbedor.widget.service;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetReportUtils;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.widget.model.WidgetConfigureInfo;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

import java.text.DecimalFormat;

public class UpdateNumberWidget {
    private Context context;
    private int appWidgetId;
    /**
     * Built once per instance; every setter below only queues changes on it, and nothing shows
     * until updateAppWidget is called.
     */
    private RemoteViews remoteViews;
    private AppWidgetManager appWidgetManager;
    private final String mWorkSheetId;
    /**
     * Size options from the caller, used only when AppWidgetManager returns no options for this
     * widget.
     */
    private Bundle mBundle;
    /**
     * False makes UpdateWidgetView draw only the not-logged-in text, whatever detail is passed.
     */
    private final boolean mIsLogin;
    private final WidgetConfigureInfo mWidgetConfigureInfo;

    /**
     * Redraws the widget before returning, so the shown callers create instances only for that
     * effect and discard them.
     */
    public UpdateNumberWidget(Context context,
                              int appWidgetId,
                              AppWidgetManager appWidgetManager,
                              WorkSheetReportDetail reportDetail,
                              String workSheetId,
                              Bundle bundle,
                              boolean isLogin,
                              WidgetConfigureInfo widgetConfigureInfo) {
        this.context = context;
        this.appWidgetId = appWidgetId;
        this.appWidgetManager = appWidgetManager;
        this.remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_numberdata_chart);
        this.mWorkSheetId = workSheetId;
        this.mBundle = bundle;
        this.mIsLogin = isLogin;
        this.mWidgetConfigureInfo = widgetConfigureInfo;
        UpdateWidgetView(reportDetail);
    }

    public void UpdateWidgetView(WorkSheetReportDetail reportDetail) {
        // updateAppWidget takes an array; this widget is its only entry, so other widgets of the
        // same provider are left untouched.
        int[] appWidgetIdArray = new int[]{this.appWidgetId};
        //是否深色主题
        if (AppUtil.isBlackTheme(context)) {
            L.d("组件深色主题");
            remoteViews.setTextColor(R.id.tv_name, ResUtil.getColorRes(R.color.white));
            remoteViews.setTextColor(R.id.tv_load_error, ResUtil.getColorRes(R.color.white));
            remoteViews.setTextColor(R.id.tv_data_filed_value, ResUtil.getColorRes(R.color.white));
            remoteViews.setInt(R.id.root_view, "setBackgroundColor", ResUtil.getColorRes(R.color.black_alpha70));
        } else {
            L.d("组件浅色主题");
            remoteViews.setTextColor(R.id.tv_name, ResUtil.getColorRes(R.color.text_main));
            remoteViews.setTextColor(R.id.tv_load_error, ResUtil.getColorRes(R.color.text_gray_75));
            remoteViews.setTextColor(R.id.tv_data_filed_value, ResUtil.getColorRes(R.color.text_main));
            remoteViews.setInt(R.id.root_view, "setBackgroundColor", ResUtil.getColorRes(R.color.white_alpha90));
        }
        // Checked before the null-detail case, so a logged-out widget shows the login text even
        // when no data was loaded. These early returns skip the click intent, and since
        // updateAppWidget replaces the whole view, the error states have no tap action.
        if (!mIsLogin) {
            remoteViews.setViewVisibility(R.id.rl_container, View.GONE);
            remoteViews.setViewVisibility(R.id.tv_load_error, View.VISIBLE);
            remoteViews.setTextViewText(R.id.tv_load_error, ResUtil.getStringRes(R.string.no_login));
            appWidgetManager.updateAppWidget(appWidgetIdArray, remoteViews);
            return;
        }
        // A null detail is how the callers report a failed or skipped load.
        if (reportDetail == null) {
            remoteViews.setTextViewText(R.id.tv_load_error, ResUtil.getStringRes(R.string.failed_to_load));
            remoteViews.setViewVisibility(R.id.rl_container, View.GONE);
            remoteViews.setViewVisibility(R.id.tv_load_error, View.VISIBLE);
            appWidgetManager.updateAppWidget(appWidgetIdArray, remoteViews);
            return;
        }

        remoteViews.setViewVisibility(R.id.rl_container, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.tv_load_error, View.GONE);

        L.d("组件UpdateWidgetView");
        String totalName;
        // 1 总计 2 最大值 3 最小值 4 平均值
        switch (reportDetail.normType) {
            case 1:
                totalName = ResUtil.getStringRes(R.string.normal_sum);
                break;
            case 2:
                totalName = ResUtil.getStringRes(R.string.normal_max);
                break;
            case 3:
                totalName = ResUtil.getStringRes(R.string.normal_min);
                break;
            case 4:
                totalName = ResUtil.getStringRes(R.string.normal_average);
                break;
            default:
                totalName = "";
                break;
        }
        // The aggregate name is appended with a dash, so a y-axis named Sales with normType 1
        // shows Sales followed by a dash and the sum label; an unknown normType shows just Sales.
        String yaxisName;
        if (TextUtils.isEmpty(totalName)) {
            yaxisName = reportDetail.yaxisName;
        } else {
            yaxisName = reportDetail.yaxisName + "-" + totalName;
        }
        remoteViews.setTextViewText(R.id.tv_data_filed_name, yaxisName);
        remoteViews.setTextViewText(R.id.tv_name, reportDetail.name);
        double number = reportDetail.number;
        double contrastNumber = reportDetail.contrastNumber;
        // A missing displaySetup counts as comparison enabled; only contrastType 0 hides the
        // comparison row.
        if (reportDetail == null || reportDetail.displaySetup == null || reportDetail.displaySetup.contrastType != 0) {
            remoteViews.setViewVisibility(R.id.ll_data_percent, View.VISIBLE);
            // A zero on either side shows a grey placeholder without an arrow; a zero
            // contrastNumber would otherwise make the division below divide by zero.
            if (contrastNumber == 0 || number == 0) {
                remoteViews.setViewVisibility(R.id.iv_data_percent, View.GONE);
                remoteViews.setTextViewText(R.id.tv_data_percent, "- -");
                remoteViews.setTextColor(R.id.tv_data_percent, ResUtil.getColorRes(R.color.text_gray_3));
            } else {
                remoteViews.setViewVisibility(R.id.tv_data_percent, View.VISIBLE);
                // Only the sign of percent is used, to pick the color and arrow; the shown text
                // comes from getPercentByDetail. Example: number 120 against contrastNumber 100
                // gives 0.2, so green with the up icon; 80 against 100 gives -0.2, so red with the
                // down icon.
                double percent = (number - contrastNumber) / contrastNumber;
                remoteViews.setTextViewText(R.id.tv_data_percent, WorkSheetReportUtils.getPercentByDetail(reportDetail));
                if (percent < 0) {
                    remoteViews.setTextColor(R.id.tv_data_percent, ResUtil.getColorRes(R.color.red_progress));
                    remoteViews.setImageViewResource(R.id.iv_data_percent, R.drawable.ic_data_down);
                    remoteViews.setViewVisibility(R.id.iv_data_percent, View.VISIBLE);
                } else if (percent > 0) {
                    remoteViews.setTextColor(R.id.tv_data_percent, ResUtil.getColorRes(R.color.green_progress));
                    remoteViews.setImageViewResource(R.id.iv_data_percent, R.drawable.ic_up);
                    remoteViews.setViewVisibility(R.id.iv_data_percent, View.VISIBLE);
                } else {
                    remoteViews.setTextColor(R.id.tv_data_percent, ResUtil.getColorRes(R.color.text_gray_3));
                    remoteViews.setViewVisibility(R.id.iv_data_percent, View.GONE);
                }
            }
        } else {
            remoteViews.setViewVisibility(R.id.ll_data_percent, View.GONE);
            remoteViews.setViewVisibility(R.id.tv_data_percent, View.GONE);
        }


        int height = 0;
        int width = 0;
        // The minimum size is read from the live widget options first, then from the caller's
        // bundle, then from preferences stored per widget id. Any missing value reads as 0, which
        // counts as small in both checks below.
        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        if (options != null) {
            height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
            width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        } else if (mBundle != null) {
            height = mBundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
            width = mBundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        } else {
            width = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().get("Widget_min_width" + appWidgetId, 0);
            height = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().get("Widget_min_height" + appWidgetId, 0);
        }

        // Short widgets drop the comparison row and the title, leaving the value label and value.
        // This block runs after the comparison block, so it has the final say on ll_data_percent.
        if (height < 100) {
            remoteViews.setViewVisibility(R.id.ll_data_percent, View.GONE);
            remoteViews.setViewVisibility(R.id.tv_name, View.GONE);
        } else {
            if (reportDetail == null || reportDetail.displaySetup == null || reportDetail.displaySetup.contrastType != 0) {
                remoteViews.setViewVisibility(R.id.ll_data_percent, View.VISIBLE);
            } else {
                remoteViews.setViewVisibility(R.id.ll_data_percent, View.GONE);
            }
            remoteViews.setViewVisibility(R.id.tv_name, View.VISIBLE);
        }

        //只有一列的时候设置字体大小为16,多余一列设置字体大小为28
        if (width < 100) {
            String tv_number;
            double absNumber = Math.abs(reportDetail.number);
            if (absNumber < 1000) {
                tv_number = format(absNumber);
                if (tv_number.length() > 3) {
                    tv_number = tv_number.substring(0, 3);
                }
            } else if (absNumber < 1000000) {
                tv_number = format(absNumber / 1e3);
                if (tv_number.length() > 3) {
                    tv_number = tv_number.substring(0, 3);
                }
                tv_number = tv_number + "k";
            } else if (absNumber < 1000000000) {
                tv_number = format(absNumber / 1e6);
                if (tv_number.length() > 3) {
                    tv_number = tv_number.substring(0, 3);
                }
                tv_number = tv_number + "M";
            } else {
                tv_number = format(absNumber / 1e9);
                if (tv_number.length() > 3) {
                    tv_number = tv_number.substring(0, 3);
                }
                tv_number = tv_number + "B";
            }
            if (reportDetail.number < 0) {
                tv_number = "-" + tv_number;
            }
            remoteViews.setTextViewText(R.id.tv_data_filed_value, tv_number);
            remoteViews.setTextViewTextSize(R.id.tv_data_filed_value, TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            // Wide widgets show the full value with the settings of the first y-axis applied.
            double value = reportDetail.number;
            String tv_number = String.valueOf(reportDetail.number);
            // ydot stays -1 when the y-axis list is missing or empty, or when parsing fails, since
            // the exception is caught before the assignment. With magnitude 0 and no ydot set,
            // values above 1000 get 0 and others keep -1; for example 1500 gives 0 and 800 gives
            // -1.
            int ydot = -1;
            try {
                if (reportDetail.yAxisList != null && reportDetail.yAxisList.size() > 0) {
                    ydot = TextUtils.isEmpty(reportDetail.yAxisList.get(0).ydot) ? -1 : Integer.parseInt(reportDetail.yAxisList.get(0).ydot);
                    if (reportDetail.yAxisList.get(0).magnitude == 0 && TextUtils.isEmpty(reportDetail.yAxisList.get(0).ydot)) {
                        ydot = value > 1000 ? 0 : -1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The text that gets formatted is the magnitude-adjusted value from
            // formatValueMagnitude, not the raw number.
            tv_number = String.valueOf(WorkSheetReportUtils.formatValueMagnitude(reportDetail));

            String data = "";
            int fixType = 0;
            // With no y-axis entry the lookup throws and is caught, which leaves an empty suffix
            // and fixType 0.
            try {
                data = reportDetail.yAxisList.get(0).suffix;
                fixType = reportDetail.yAxisList.get(0).fixType;
            } catch (Exception e) {
                e.printStackTrace();
            }

            String numberText;
            // fixType 1 puts the suffix text before the number and any other value puts it after.
            // A non-negative ydot goes through toWestNumFormatWithDot with that ydot, while -1
            // uses toWestNumFormat.
            numberText = ydot >= 0 ? ((fixType == 1 ? data : "") + WorkSheetReportUtils.toWestNumFormatWithDot(tv_number, ydot) + (fixType == 1 ? "" : data)) : ((fixType == 1 ? data : "") + WorkSheetReportUtils.toWestNumFormat(tv_number) + (fixType == 1 ? "" : data));
            if (reportDetail.mReportStyle != null) {
                switch (reportDetail.mReportStyle.fontSize) {
                    case 0:
                        remoteViews.setTextViewTextSize(R.id.tv_data_filed_value, TypedValue.COMPLEX_UNIT_SP, 28);
                        break;
                    case 1:
                        remoteViews.setTextViewTextSize(R.id.tv_data_filed_value, TypedValue.COMPLEX_UNIT_SP, 38);
                        break;
                    case 2:
                        remoteViews.setTextViewTextSize(R.id.tv_data_filed_value, TypedValue.COMPLEX_UNIT_SP, 52);
                        break;
                    default:
                        remoteViews.setTextViewTextSize(R.id.tv_data_filed_value, TypedValue.COMPLEX_UNIT_SP, 28);
                        break;
                }
            }
            remoteViews.setTextViewText(R.id.tv_data_filed_value, numberText);
            remoteViews.setTextViewTextSize(R.id.tv_data_filed_value, TypedValue.COMPLEX_UNIT_SP, 28);
        }

        // Without configuration info the widget is redrawn with no tap action.
        if (mWidgetConfigureInfo != null) {
            Intent intent = null;
            if (mWidgetConfigureInfo.isWorkSheetReport) {
                // Report widgets open an H5 worksheet view in the in-app web view when the app was
                // started that way, and the native worksheet tabs otherwise; other widgets open a
                // custom page for the same worksheet id.
                if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                    String h5WSViewUrl = H5StartConfigUtils.getInstance().getH5WSViewUrl(
                            mWidgetConfigureInfo.mAppId, null, mWorkSheetId, "", "", false);
                    intent = Bundler.webViewActivity(h5WSViewUrl, null, null)
                            .mHideOption(true)
                            .mNoParseUrlLoad(true)
                            .mHideTopPb(true)
                            .mHideTopLine(true).intent(context);
                } else {
                    intent = Bundler.newWorkSheetViewTabActivity(mWidgetConfigureInfo.mAppId, new AppWorkSheet(mWorkSheetId), "").intent(context);
                }

            } else {
                intent = Bundler.customPageActivity(new AppWorkSheet(mWorkSheetId)).intent(context);
            }
            int requstFlag;
            // FLAG_IMMUTABLE exists only from API 23, and Android 12 and later reject
            // PendingIntents that state no mutability.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requstFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            } else {
                requstFlag = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            // Using the widget id as request code keeps each widget's PendingIntent distinct, and
            // FLAG_UPDATE_CURRENT lets a later update of the same widget replace its extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, this.appWidgetId, intent, requstFlag);
            remoteViews.setOnClickPendingIntent(R.id.root_view, pendingIntent);
        }
        appWidgetManager.updateAppWidget(appWidgetIdArray, remoteViews);
    }

    /**
     * Keeps up to two decimals with no grouping and drops trailing zeros, using DecimalFormat's
     * default half-even rounding: 5.0 gives 5, 5.40 gives 5.4, and 0.125 gives 0.12. A new
     * formatter is created on each call.
     */
    public String format(double data) {
        DecimalFormat decimalFormat = new DecimalFormat("####.##");
        return decimalFormat.format(data);
    }
}
