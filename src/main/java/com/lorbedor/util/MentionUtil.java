package com.lorbedor.util;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.lorbedor.R;
import com.lorbedor.ac.trends.SendTrendsActivitym;
import com.lorbedor.model.json.Common_User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "@name " mentions of a text box, kept in step with the users picked for it.
 */
public class MentionUtil {

    private MentionUtil() {
    }

    /**
     * Makes the box's mentions match the picked users: users no longer picked lose their
     * mention text, newly picked users get a blue "@name " at the cursor (or at the end), and
     * users picked before and now are left alone. userIdAndTag becomes id → "@name ",
     * userIdAndSpan id → the mention's span.
     */
    public static void addAtUsers(Context context, Map<String, String> userIdAndTag, List<Common_User> users,
                                  EditText editText, Map<String, SendTrendsActivitym.UserSpan> userIdAndSpan) {
        Map<String, String> previous = new HashMap<>(userIdAndTag);
        userIdAndTag.clear();
        for (Common_User user : users) {
            userIdAndTag.put(user.getId(), "@" + user.getName() + " ");
        }

        Editable text = editText.getEditableText();
        for (Map.Entry<String, String> entry : previous.entrySet()) {
            if (userIdAndTag.containsKey(entry.getKey())) {
                continue;
            }
            SendTrendsActivitym.UserSpan userSpan = userIdAndSpan.remove(entry.getKey());
            if (userSpan != null) {
                int start = text.getSpanStart(userSpan.span());
                int end = text.getSpanEnd(userSpan.span());
                // -1 once the user erased the mention by hand.
                if (start >= 0 && end >= 0) {
                    text.delete(start, end);
                }
            }
        }

        for (Map.Entry<String, String> entry : userIdAndTag.entrySet()) {
            if (previous.containsKey(entry.getKey())) {
                continue;
            }
            String at = entry.getValue();
            SpannableString mention = new SpannableString(at);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_blue));
            mention.setSpan(span, 0, mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int start = editText.getSelectionStart();
            if (start >= 0 && start < text.length()) {
                text.insert(start, mention);
            } else {
                text.append(mention);
            }
            userIdAndSpan.put(entry.getKey(), new SendTrendsActivitym.UserSpan(at, span));
        }
    }
}
