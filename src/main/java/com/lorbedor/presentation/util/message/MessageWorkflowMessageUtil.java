/*
 * Splits workflow event content into an entity id and a work id, decides from those ids whether
 * the event can be handled on mobile, and removes a localized "view history" hint from message
 * text.
 */
package com.lorbedor.presentation.util.message;

import android.text.TextUtils;

public final class MessageWorkflowMessageUtil {

    private static final String[] VIEW_HISTORY_HINTS = {
            "Click to view the history",
            "点击查看历史明细",
            "點擊查看歷史明細",
            "クリックすると履歴の詳細が表示されます",
            "Klik untuk lihat sejarah",
            "คลิก เพื่อดูประวัติ"
    };

    private MessageWorkflowMessageUtil() {
    }

    /**
     * The entity id is the trimmed text before the first comma, and the work id is the trimmed
     * text before the first pipe in the second comma field. For example, "a1, w9|x" gives "a1" and
     * "w9". Empty or null input returns ids with both fields null.
     */
    public static WorkflowEventIds parseEventContent(String content) {
        WorkflowEventIds ids = new WorkflowEventIds();
        if (TextUtils.isEmpty(content)) {
            return ids;
        }
        String[] parts = content.split(",");
        if (parts.length >= 1 && !TextUtils.isEmpty(parts[0])) {
            ids.entityId = parts[0].trim();
        }
        if (parts.length >= 2 && !TextUtils.isEmpty(parts[1])) {
            String[] workParts = parts[1].split("\\|");
            if (workParts.length >= 1 && !TextUtils.isEmpty(workParts[0])) {
                ids.workId = workParts[0].trim();
            }
        }
        return ids;
    }

    /**
     * True only when both ids parse to non-empty strings, so content without a comma, such as
     * "a1", gives false.
     */
    public static boolean canHandleOnMobile(String eventContent) {
        WorkflowEventIds ids = parseEventContent(eventContent);
        return !TextUtils.isEmpty(ids.entityId) && !TextUtils.isEmpty(ids.workId);
    }

    public static String stripViewHistoryHints(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // Only the first hint found is removed (every occurrence of it), and no later hint is
        // checked.
        for (String hint : VIEW_HISTORY_HINTS) {
            if (text.contains(hint)) {
                return text.replace(hint, "");
            }
        }
        return text;
    }

    public static class WorkflowEventIds {
        public String entityId;
        public String workId;
    }
}
