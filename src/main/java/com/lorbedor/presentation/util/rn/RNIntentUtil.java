package com.lorbedor.presentation.util.rn;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.lorbedor.presentation.common.di.componet.UtilComponent;

/**
 * Opens a page of the HR app (a React Native app) through its link
 * "examplehr://route?orgnizationObject=…&initialRouteObject={"path": …}".
 */
public class RNIntentUtil {

    private RNIntentUtil() {
    }

    /**
     * @param company the current company as stored in "company_current" (JSON)
     * @param path    the HR app's route, e.g. "Check/Home"
     */
    public static void newJumpToRN(Context context, UtilComponent util, String company, String path) {
        JSONObject initialRouteObject = new JSONObject();
        initialRouteObject.put("path", path);
        String link = "examplehr://route?orgnizationObject=" + Uri.encode(company == null ? "" : company)
                + "&initialRouteObject=" + Uri.encode(initialRouteObject.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            new CheckMdhrInstallDialog(context, null);
        }
    }
}
