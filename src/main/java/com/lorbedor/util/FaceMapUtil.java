package com.lorbedor.util;

import android.content.Context;

import com.lorbedor.app.utils.emoji.SmileyParser;

import java.util.HashMap;

/**
 * The faces of the first-generation chat: each face text ("[smile]") and its picture.
 */
public class FaceMapUtil {

    private final Context mContext;

    public FaceMapUtil(Context context) {
        mContext = context;
    }

    /** Every face text to its picture. */
    public HashMap<String, Integer> getFaceMap() {
        return new HashMap<>(SmileyParser.SMILEY_TEXT_TO_RES_MAP);
    }

    /** The face texts in keyboard order. */
    public static String[] getFaceNames(Context context) {
        return SmileyParser.getInstance().getSMILEY_TEXT_DEFAULT(context);
    }
}
