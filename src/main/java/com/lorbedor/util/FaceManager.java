/*
 * Fills, once at class load, one public static mutable list of face items. Each smiley text gets
 * one item: all default texts come first, then all emoji texts. Each item's picture resource is
 * looked up in the parser's text-to-resource map.
 */
package com.lorbedor.util;

import com.lorbedor.ac.wb.face.FaceItem;
import com.lorbedor.app.utils.emoji.SmileyParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The faces of the first-generation face keyboard: every smiley, with its text and picture.
 */
public class FaceManager {

    public static final List<FaceItem> faces = new ArrayList<>();

    static {
        List<String> texts = new ArrayList<>(Arrays.asList(SmileyParser.SMILEY_TEXT_DEFAULT));
        texts.addAll(Arrays.asList(SmileyParser.SMILEY_TEXT_EMOJI));
        for (String text : texts) {
            FaceItem item = new FaceItem();
            item.setName(text);
            item.setResId(SmileyParser.SMILEY_TEXT_TO_RES_MAP.get(text));
            faces.add(item);
        }
    }

    private FaceManager() {
    }
}
