package com.lorbedor.presentation.ui.worksheet.util;

import android.text.TextUtils;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * Masks a field value for display when the field's "datamask" setting is on (callers check
 * {@link WorksheetTemplateControl#needMask()}). The mask type comes from the field's advanced
 * setting "masktype":
 * <ul>
 * <li>"all": every character is masked;</li>
 * <li>"name": the first character stays;</li>
 * <li>"tel": the first 3 and the last 4 characters stay;</li>
 * <li>"email": the first character of the local part and the whole domain stay;</li>
 * <li>"idcard": the first and the last 4 characters stay;</li>
 * <li>"card" (bank card): the last 4 characters stay;</li>
 * <li>"custom": the kept head and tail are given by maskbegin/mdchar and maskend/mechar (mode 1:
 * a count of characters; mode 2: up to the first occurrence of the text, exclusive; mode 3: up to
 * and including it), the middle is replaced by maskmid (default "*"), repeated masklen times when
 * masklen is set, else once per masked character.</li>
 * </ul>
 * Any other or missing type masks all but the first and last character.
 */
public class MaskUtils {

    private static final String MASK = "*";

    private static volatile MaskUtils sInstance;

    private MaskUtils() {
    }

    public static MaskUtils getInstance() {
        if (sInstance == null) {
            synchronized (MaskUtils.class) {
                if (sInstance == null) {
                    sInstance = new MaskUtils();
                }
            }
        }
        return sInstance;
    }

    public String formatMaskString(String value, WorksheetTemplateControl control) {
        if (TextUtils.isEmpty(value) || control == null) {
            return value;
        }
        String type = control.getMaskType();
        int len = value.length();
        if ("all".equals(type)) {
            return repeat(MASK, len);
        } else if ("name".equals(type)) {
            return keep(value, 1, 0, MASK, -1);
        } else if ("tel".equals(type)) {
            return keep(value, 3, 4, MASK, -1);
        } else if ("email".equals(type)) {
            int at = value.indexOf('@');
            if (at <= 0) {
                return keep(value, 1, 0, MASK, -1);
            }
            return keep(value.substring(0, at), 1, 0, MASK, -1) + value.substring(at);
        } else if ("idcard".equals(type)) {
            return keep(value, 1, 4, MASK, -1);
        } else if ("card".equals(type)) {
            return keep(value, 0, 4, MASK, -1);
        } else if ("custom".equals(type)) {
            int head = keptLength(value, control.getMaskBegin(), control.getMaskFrontChar(), true);
            int tail = keptLength(value, control.getMaskEnd(), control.getMaskAfterChar(), false);
            String mid = TextUtils.isEmpty(control.getMaskKid()) ? MASK : control.getMaskKid();
            int count = -1;
            try {
                if (!TextUtils.isEmpty(control.getMaskLen())) {
                    count = Integer.parseInt(control.getMaskLen());
                }
            } catch (NumberFormatException ignored) {
            }
            return keep(value, head, tail, mid, count);
        }
        return keep(value, 1, 1, MASK, -1);
    }

    /**
     * How many characters stay plain at one end for a custom mask: mode 1 takes the number, mode 2
     * the text before the first (head) or after the last (tail) occurrence of the given text, mode
     * 3 the same including that text.
     */
    private int keptLength(String value, int mode, Object setting, boolean head) {
        if (mode == 1 && setting instanceof Integer) {
            return Math.max(0, Math.min((Integer) setting, value.length()));
        }
        if ((mode == 2 || mode == 3) && setting instanceof String && !TextUtils.isEmpty((String) setting)) {
            String mark = (String) setting;
            int index = head ? value.indexOf(mark) : value.lastIndexOf(mark);
            if (index < 0) {
                return 0;
            }
            if (head) {
                return mode == 2 ? index : index + mark.length();
            }
            int after = index + mark.length();
            return mode == 2 ? value.length() - after : value.length() - index;
        }
        return 0;
    }

    /**
     * Keeps head characters in front and tail characters at the end; what lies between becomes
     * the mask (count times, or once per hidden character when count is negative). When head and
     * tail would leave nothing hidden, everything after the head is masked.
     */
    private String keep(String value, int head, int tail, String mask, int count) {
        int len = value.length();
        if (head + tail >= len) {
            tail = 0;
            if (head >= len) {
                head = Math.max(0, len - 1);
            }
        }
        int hidden = len - head - tail;
        return value.substring(0, head) + repeat(mask, count >= 0 ? count : hidden) + value.substring(len - tail);
    }

    private static String repeat(String s, int n) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < n; i++) {
            builder.append(s);
        }
        return builder.toString();
    }
}
