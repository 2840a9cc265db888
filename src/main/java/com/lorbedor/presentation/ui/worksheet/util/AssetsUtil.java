/*
 * Loads text content for the worksheet UI, either from a plain asset file or through
 * EncryptedAssetBundles from under the "mdjs_enc/" asset prefix. Both loaders return an empty
 * string instead of throwing when reading fails.
 */
package com.lorbedor.presentation.ui.worksheet.util;

import android.content.Context;

import com.lorbedor.presentation.util.asset.EncryptedAssetBundles;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetsUtil {

    public static String getAssetsFileContent(String assetsFileName, Context context) {
        try {
            InputStream inputStream = context.getAssets().open(assetsFileName);
            return toString(inputStream);
        } catch (Exception e) {
            // Any exception, including a missing asset, yields "", so callers cannot tell a failed
            // read from an empty file.
            return "";
        }
    }

    public static String getMdjsBundleContent(String bundleFileName, Context context) {
        try {
            // Goes through the application context rather than the one passed in.
            return EncryptedAssetBundles.readEncryptedUtf8(
                    context.getApplicationContext(),
                    "mdjs_enc/",
                    bundleFileName);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Joins the lines with no separator, so line breaks are dropped. An IOException mid-read is
     * swallowed and the text read so far is returned.
     */
    public static String toString(InputStream is) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(is));
            for (String line = br.readLine(); line != null; line = br.readLine()) {
                sb.append(line);
            }
            is.close();
        } catch (IOException ignore) {
        }
        return sb.toString();
    }
}
