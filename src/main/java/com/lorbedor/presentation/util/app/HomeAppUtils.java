/*
 * Holds a fixed palette of 18 theme colors, paired by index with 18 light tints, plus three
 * default navigation colors. The lookup methods match a theme color against the palette while
 * ignoring case, and return its paired tint. If the color is not in the palette, they fall back to
 * a caller-supplied light color or to the color itself. getLightByThemeColor builds five shades
 * from any color by converting it to HSV and shifting value, saturation and hue by multiples of
 * fixed steps. getWorkbenchProjectIdForMingo picks a project id from company data cached in
 * preferences.
 */
package com.lorbedor.presentation.util.app;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.ColorRgb;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeAppUtils {

    /**
     * colors and lightColors are parallel arrays: the tint at index i of lightColors belongs to
     * the theme color at index i of colors, so both must keep the same length and order.
     */
    public static final String[] colors = new String[]{"#9a060c", "#cf1322", "#e91e63", "#fa541c", "#884812", "#d48825", "#ff9800",
            "#3a08af", "#9c27b0", "#722ed1", "#3f51b5", "#2f54eb", "#2196f3", "#00bcd4", "#217109", "#4caf50", "#7cb305", "#455a64"};

    public static final String[] lightColors = new String[]{"#d9c6c3", "#ffe8e6", "#ffedf0", "#fff2e8", "#c7c2b9",
            "#fffbf0", "#fff9e6", "#e3d8f0", "#f0e1ef", "#f9f0ff", "#e6ebf5", "#f0f5ff", "#f0fbff", "#e6fffe", "#a5b09e", "#e3f0e1", "#eff2da", "#99a2a3"};
    public static final String whiteNavColor = "#ffffff";
    public static final String greyNavColor = "#f5f6f7";
    public static final String blackNavColor = "#1b2025";
    /**
     * These three are appended after the theme color and its tint by getNavColorsByThemeColor,
     * giving a five-entry list.
     */
    public static final String[] navColorsDefault = new String[]{whiteNavColor, greyNavColor, blackNavColor};

    public static String getRandomColorStr() {
        // Math.random() is in [0,1), so the truncated product lies in 0..17 and stays within the
        // array.
        return colors[(int) (Math.random() * colors.length)];
    }

    // 暗度
    private static final double brightnessStep1 = 0.05;
    /**
     * In light mode V rises by brightnessStep1 per multiplier step; in dark mode it falls by
     * brightnessStep2 per step.
     */
    private static final double brightnessStep2 = 0.15;
    // 饱和度
    private static final double saturationStep = 0.16;
    private static final double saturationStep2 = 0.16;
    // 色相
    private static final int hueStep = 2;

    /**
     * lightColorCount is how many shades getLightByThemeColor returns; darkColorCount is the
     * dark-mode multiplier at which getNewS adds a single saturation step instead of multi steps.
     */
    private static final int lightColorCount = 5;
    private static final int darkColorCount = 4;

    /**
     * Returns [bgColor, tint, white, grey, black]. Example: "#CF1322" matches palette index 1
     * ignoring case, so the tint is "#ffe8e6". A color outside the palette takes lightColor, or
     * bgColor itself when lightColor is empty.
     */
    public static ArrayList<String> getNavColorsByThemeColor(String bgColor, String lightColor) {
        ArrayList<String> colorList = new ArrayList<>();
        ArrayList<String> colors = new ArrayList<>(Arrays.asList(HomeAppUtils.colors));
        String lightColorStr = bgColor;
        if (!WorkSheetControlUtils.listContainsIgnore(colors, bgColor)) {
            if (!TextUtils.isEmpty(lightColor)) {
                lightColorStr = lightColor;
            }
        } else {
            //取出对应的那个
            int index = WorkSheetControlUtils.getListIndexIgnore(colors, bgColor);
            // The -1 guard keeps bgColor as the tint should the index lookup disagree with the
            // contains check.
            if (index != -1) {
                lightColorStr = HomeAppUtils.lightColors[index];
            }
        }
        colorList.add(bgColor);
        colorList.add(lightColorStr);
        colorList.addAll(new ArrayList<>(Arrays.asList(HomeAppUtils.navColorsDefault)));
        return colorList;
    }

    /**
     * Resolves the tint by the same rules as getNavColorsByThemeColor, but returns only the tint.
     */
    public static String getLightColorByThemeColor(String bgColor, String defaultLightColor) {
        ArrayList<String> colors = new ArrayList<>(Arrays.asList(HomeAppUtils.colors));
        String lightColorStr = bgColor;
        if (!WorkSheetControlUtils.listContainsIgnore(colors, bgColor)) {
            if (!TextUtils.isEmpty(defaultLightColor)) {
                lightColorStr = defaultLightColor;
            }
        } else {
            //取出对应的那个
            int index = WorkSheetControlUtils.getListIndexIgnore(colors, bgColor);
            if (index != -1) {
                lightColorStr = HomeAppUtils.lightColors[index];
            }
        }
        return lightColorStr;
    }

    /**
     * True only for a non-empty color that is absent from the palette; empty or null gives false.
     */
    public static boolean isCustomThemeColor(String color) {
        ArrayList<String> colors = new ArrayList<>(Arrays.asList(HomeAppUtils.colors));
        if (!TextUtils.isEmpty(color) && !WorkSheetControlUtils.listContainsIgnore(colors, color)) {
            return true;
        }
        return false;
    }

    /**
     * True only for a non-empty palette color, so for any non-empty input it is the exact opposite
     * of isCustomThemeColor.
     */
    public static boolean isThemeBlackColor(String color) {
        ArrayList<String> colors = new ArrayList<>(Arrays.asList(HomeAppUtils.colors));
        if (!TextUtils.isEmpty(color) && WorkSheetControlUtils.listContainsIgnore(colors, color)) {
            return true;
        }
        return false;
    }

    /**
     * Only the white and grey navigation colors match; the black one gives false.
     */
    public static boolean isWhiteOrGrey(String color) {
        return !TextUtils.isEmpty(color) && (color.equalsIgnoreCase(whiteNavColor) || color.equalsIgnoreCase(greyNavColor));
    }

    /**
     * Each pass recomputes HSV from the same source color, so every shade is offset from the
     * original rather than from the previous shade. Index 0 uses multiplier 5 and index 4 uses
     * multiplier 1. Pure red (H 0, S 1, V 1) at multiplier 5 gives V 1.25 capped to 1, S 1-0.8=0.2
     * capped to 0.1, and H 0+10=10. Color.parseColor throws IllegalArgumentException on an
     * unparseable string.
     */
    public static ArrayList<String> getLightByThemeColor(String hexColor) {
        ArrayList<String> lightColorList = new ArrayList<>();
        int argb = Color.parseColor(hexColor);
        ColorRgb colorRgb = getRgbByColor(argb);
        int cycle = lightColorCount;
        while (cycle > 0) {
            float[] hsv = rgbToHsv(colorRgb);
            // 暗度
            float newV = getNewV(hsv, cycle, true);
            // 饱和度
            float newS = getNewS(hsv, cycle, true);
            // 色相
            float newH = getNewH(hsv, cycle, true);
            String darkColor = colorToHexString(Color.HSVToColor(new float[]{newH, newS, newV}));
            lightColorList.add(darkColor);
            cycle--;
        }
        // The list always holds lightColorCount entries here, so get(0) is the shade made with the
        // largest multiplier.
        L.d("\u539f\u59cb\u8272color=" + hexColor + "   \u8f6c\u6362\u540elightColor:" + lightColorList.get(0));
        return lightColorList;
    }

    private static String colorToHexString(int color) {
        // Masking drops alpha, so the result is always "#" plus six upper-case hex digits,
        // zero-padded.
        return String.format("#%06X", 0xFFFFFF & color);
    }


    private static float[] rgbToHsv(ColorRgb color) {
        float[] hsv = new float[3];
        // Color.RGBToHSV fills hue in 0..360 and saturation and value in 0..1.
        Color.RGBToHSV(color.r, color.g, color.b, hsv);
        return hsv;
    }

    /**
     * Example: dark mode with V 0.9 and multi 2 gives 0.9-0.3=0.6. Values above 1 are capped. The
     * string form is then passed to getResultStringByDot with 2 and parsed back to float.
     */
    public static float getNewV(float[] hsv, int multi, boolean isLight) {
        double v;
        if (isLight) {
            v = hsv[2] + multi * brightnessStep1;
        } else {
            v = hsv[2] - multi * brightnessStep2;
        }
        if (v > 1) {
            v = 1;
        }
        String vStr = WorkSheetControlUtils.getResultStringByDot(String.valueOf(v), 2);
        return Float.parseFloat(vStr);
    }

    public static float getNewS(float[] hsv, int multi, boolean isLight) {
        // 无彩色（黑、白、灰）
        if (hsv[0] == 0 && hsv[1] == 0) {
            return hsv[1];
        }
        double s;
        if (isLight) {
            s = hsv[1] - multi * saturationStep; //明图变淡
        } else {
            // At the darkColorCount multiplier only one step (0.16) is added, not 4 × 0.16.
            if (multi == darkColorCount) {
                s = hsv[1] + saturationStep2;
            } else {
                s = hsv[1] + multi * saturationStep2;
            }
        }
        if (s > 1) {
            s = 1;
        }
        // The fifth light shade is capped at saturation 0.1. The 0.06 floor below then applies to
        // every chromatic result: S 0.5 with light multiplier 3 gives 0.02, raised to 0.06.
        if (isLight && multi == 5 && s > 0.1) {
            s = 0.1; // 只是为了调整第5个饱和度
        }
        if (s < 0.06) {
            s = 0.06;
        }
        String sStr = WorkSheetControlUtils.getResultStringByDot(String.valueOf(s), 2);
        return Float.parseFloat(sStr);

    }

    /**
     * Hue is rounded first. For 60..240 (yellow through blue) light shades lower the hue and dark
     * shades raise it; outside that range the directions swap. The result wraps into [0,360): hue
     * 350 with light multiplier 5 gives 360, which becomes 0.
     */
    public static float getNewH(float[] hsv, int multi, boolean isLight) {
        float h;
        if (Math.round(hsv[0]) >= 60 && Math.round(hsv[0]) <= 240) {
            if (isLight) {
                h = Math.round(hsv[0]) - multi * hueStep;
            } else {
                h = Math.round(hsv[0]) + multi * hueStep;
            }
        } else {
            if (isLight) {
                h = Math.round(hsv[0]) + multi * hueStep;
            } else {
                h = Math.round(hsv[0]) - multi * hueStep;
            }
        }
        if (h < 0) {
            h += 360;
        } else if (h >= 360) {
            h = h - 360;
        }
        return h;
    }

    /**
     * ColorRgb takes alpha first, then red, green and blue.
     */
    public static ColorRgb getRgbByColor(int color) {
        int r, g, b, a;
        r = Color.red(color);
        g = Color.green(color);
        b = Color.blue(color);
        a = Color.alpha(color);
        return new ColorRgb(a, r, g, b);
    }

    /**
     * url must not be null; both path fragments must be present.
     */
    public static boolean isCustomIcon(String url) {
        return url.contains("/customIcon/") && url.contains("_preserve.svg");
    }

    /**
     * Returns the cached company's id when the stored JSON parses to a company whose id is
     * non-empty and differs from the company_outside_id resource. Otherwise it returns the cached
     * first company id, which defaults to "". Any exception, such as malformed JSON from Gson,
     * yields "".
     */
    public static String getWorkbenchProjectIdForMingo() {
        String workbenchProjectId = "";
        try {
            String companyId = LorbedorApp.getContext().getString(R.string.company_outside_id);
            String companyJson = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().uGet("my_home_app_company_json", "");
            String firstProjectId = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().uGet("my_home_app_first_company_id", "");

            Company c = null;
            if (!TextUtils.isEmpty(companyJson)) {
                c = new Gson().fromJson(companyJson, Company.class);
            }
            String defaultFirstProjectId = firstProjectId;
            if (c != null && !TextUtils.isEmpty(c.companyId) && !TextUtils.equals(c.companyId, companyId)) {
                workbenchProjectId = c.companyId;
            } else {
                workbenchProjectId = defaultFirstProjectId;
            }
        } catch (Exception exception) {
            workbenchProjectId = "";
        }
        return workbenchProjectId;
    }
}
