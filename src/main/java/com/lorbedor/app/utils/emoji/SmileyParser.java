package com.lorbedor.app.utils.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.lorbedor.R;
import com.lorbedor.presentation.util.view.input.ChatEmoji;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's smileys: the text each stands for in a message ("[smile]") and its picture.
 */
public class SmileyParser {

    /** The smiley keyboard's first pages. */
    public static final String[] SMILEY_TEXT_DEFAULT = {"[smile]", "[laugh]", "[grin]", "[wink]", "[cry]",
            "[angry]", "[surprised]", "[shy]", "[cool]", "[kiss]", "[sleepy]", "[sad]"};
    /** The symbol smileys of the last page. */
    public static final String[] SMILEY_TEXT_EMOJI = {"[thumbsup]", "[ok]", "[heart]", "[flower]"};

    private static final int[] SMILEY_RES = {R.drawable.utilities_smiley_01, R.drawable.utilities_smiley_02,
            R.drawable.utilities_smiley_03, R.drawable.utilities_smiley_04, R.drawable.utilities_smiley_05,
            R.drawable.utilities_smiley_06, R.drawable.utilities_smiley_07, R.drawable.utilities_smiley_08,
            R.drawable.utilities_smiley_09, R.drawable.utilities_smiley_10, R.drawable.utilities_smiley_11,
            R.drawable.utilities_smiley_12, R.drawable.utilities_smiley_13, R.drawable.utilities_smiley_14,
            R.drawable.utilities_smiley_15, R.drawable.utilities_smiley_16};

    /** Every smiley text to its picture. */
    public static final HashMap<String, Integer> SMILEY_TEXT_TO_RES_MAP = new HashMap<>();
    /** Every smiley's name (the text without its brackets). */
    public static final List<String> SMILEY_TEXT_LIST = new ArrayList<>();

    static {
        List<String> all = new ArrayList<>(Arrays.asList(SMILEY_TEXT_DEFAULT));
        all.addAll(Arrays.asList(SMILEY_TEXT_EMOJI));
        for (int i = 0; i < all.size(); i++) {
            String text = all.get(i);
            SMILEY_TEXT_TO_RES_MAP.put(text, SMILEY_RES[i]);
            SMILEY_TEXT_LIST.add(text.substring(1, text.length() - 1));
        }
    }

    private static final SmileyParser INSTANCE = new SmileyParser();

    private SmileyParser() {
    }

    public static SmileyParser getInstance() {
        return INSTANCE;
    }

    /** The keyboard's delete key. */
    public static ChatEmoji getDeleteSmiley() {
        ChatEmoji emoji = new ChatEmoji();
        emoji.setId(R.drawable.ic_chat_emoji_delete);
        emoji.setCharacter("[delete]");
        return emoji;
    }

    public HashMap<String, Integer> getSMILEY_TEXT_TO_RES_MAP() {
        return SMILEY_TEXT_TO_RES_MAP;
    }

    /** The smiley texts of the keyboard's pages. */
    public String[] getSMILEY_TEXT_DEFAULT(Context context) {
        String[] texts = new String[SMILEY_TEXT_DEFAULT.length + SMILEY_TEXT_EMOJI.length];
        System.arraycopy(SMILEY_TEXT_DEFAULT, 0, texts, 0, SMILEY_TEXT_DEFAULT.length);
        System.arraycopy(SMILEY_TEXT_EMOJI, 0, texts, SMILEY_TEXT_DEFAULT.length, SMILEY_TEXT_EMOJI.length);
        return texts;
    }

    /** The text of the smiley with that picture, "" when none has it. */
    public String getCharacterById(int resId) {
        for (java.util.Map.Entry<String, Integer> entry : SMILEY_TEXT_TO_RES_MAP.entrySet()) {
            if (entry.getValue() == resId) {
                return entry.getKey();
            }
        }
        return "";
    }

    /** The picture of the smiley text ("[smile]"), -1 when it is not a smiley. */
    public int getDrawableByText(String text) {
        Integer res = text == null ? null : SMILEY_TEXT_TO_RES_MAP.get(text.trim());
        return res == null ? -1 : res;
    }

    private static final Pattern TOKEN = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * The text with each smiley or sticker text drawn as its picture, {@code sizePx} high (its
     * other spans kept).
     */
    public Spannable addSmileySpans(Context context, CharSequence text, int sizePx) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        HashMap<String, Integer> stickers = BearEmoji.getSignToRes(context);
        Matcher matcher = TOKEN.matcher(builder.toString());
        while (matcher.find()) {
            Integer res = SMILEY_TEXT_TO_RES_MAP.get(matcher.group());
            if (res == null) {
                res = stickers.get(matcher.group());
            }
            if (res == null) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, res);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, sizePx, sizePx);
            builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
