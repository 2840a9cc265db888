/*
 * Builds the texts shown on workflow nodes. The button helpers return a node's custom labels, or
 * an empty string when it has none. The time helpers parse the node's "yyyy-MM-dd HH:mm" times and
 * format gaps as days, hours and minutes: time left or overdue, and time taken. The debug helpers
 * read the node's debug event map to explain why it had nobody to handle it and whom it was first
 * meant for. Only getWorkFlowFinishTimeConsumString is an instance method, reached through
 * getInstance.
 */
package com.lorbedor.presentation.util.worksheet;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.workflow.BtnMap;
import com.lorbedor.data.model.net.workflow.WorkItemEntity;
import com.lorbedor.data.model.net.workflow.WorkflowBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Texts of workflow nodes: the custom names of the approve/refuse/submit/return buttons, due
 * times and how long a finished node took.
 */
public class WorkFlowUtils {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Milliseconds per minute, hour and day, used by duration.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static volatile WorkFlowUtils sInstance;

    private WorkFlowUtils() {
    }

    /**
     * Double-checked locking: the volatile field lets threads that skip the lock see a fully built
     * instance.
     */
    public static WorkFlowUtils getInstance() {
        if (sInstance == null) {
            synchronized (WorkFlowUtils.class) {
                if (sInstance == null) {
                    sInstance = new WorkFlowUtils();
                }
            }
        }
        return sInstance;
    }

    // region button names (the custom ones; empty when the node has none)

    public static String getPassName(BtnMap btnMap) {
        // An empty string instead of null lets callers test with isEmpty and fall back to the
        // default label.
        return btnMap != null && btnMap.mPassBtnName != null ? btnMap.mPassBtnName : "";
    }

    public static String getRefuseName(BtnMap btnMap) {
        return btnMap != null && btnMap.mRefuseBtnName != null ? btnMap.mRefuseBtnName : "";
    }

    public static String getSubmitName(BtnMap btnMap) {
        return btnMap != null && btnMap.mSubmitName != null ? btnMap.mSubmitName : "";
    }

    public static String getReturnName(BtnMap btnMap) {
        return btnMap != null && btnMap.mReturnBtnName != null ? btnMap.mReturnBtnName : "";
    }

    /**
     * The descriptions of the opinion dialog are kept in the same map under the button keys.
     */
    public static String getPassDesc(BtnMap btnDescs) {
        // The same field gives the description, so a node's description and its button name are
        // the same text.
        return getPassName(btnDescs);
    }

    public static String getRefuseDesc(BtnMap btnDescs) {
        return getRefuseName(btnDescs);
    }

    public static String getReturnDesc(BtnMap btnDescs) {
        return getReturnName(btnDescs);
    }

    // endregion

    // region times

    private static long parse(String time) {
        // Null, empty and unparsable times all give -1, which callers treat as missing. A new
        // formatter is made each call, so no formatter is shared between threads. The default time
        // zone is used.
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(time).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Units that are 0 are left out: 90,061,000 ms is 1 day, 1 hour and 1 minute; exactly one day
     * shows only the days.
     */
    private static String duration(long millis) {
        long days = millis / DAY;
        long hours = millis % DAY / HOUR;
        long minutes = millis % HOUR / MINUTE;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append(ResUtil.getStringRes(R.string.ws_flow_day));
        }
        if (hours > 0) {
            sb.append(hours).append(ResUtil.getStringRes(R.string.ws_flow_hour));
        }
        // A gap under one minute would leave the text empty, so it shows as 1 minute.
        if (minutes > 0 || sb.length() == 0) {
            sb.append(Math.max(minutes, 1)).append(ResUtil.getStringRes(R.string.ws_flow_minute));
        }
        return sb.toString();
    }

    private static WorkItemEntity firstItem(WorkflowBean bean) {
        return bean != null && bean.mWorkItems != null && !bean.mWorkItems.isEmpty() ? bean.mWorkItems.get(0) : null;
    }

    /**
     * "Due in 2h" before the due time of the node's first item, "Overdue 1d" after it (measured
     * at the item's operation time when it was handled).
     */
    public static String getFormatHasDueTimeString(WorkflowBean bean) {
        WorkItemEntity item = firstItem(bean);
        long due = item == null ? -1 : parse(item.dueTime);
        if (due < 0) {
            return "";
        }
        // A handled item is measured at its operation time, so its text stays fixed; an unhandled
        // one is measured against now.
        long at = item.mOperationTime != null && parse(item.mOperationTime) > 0 ? parse(item.mOperationTime) : new Date().getTime();
        return at <= due ? ResUtil.getStringRes(R.string.ws_flow_due_in, duration(due - at))
                : ResUtil.getStringRes(R.string.ws_flow_overdue, duration(at - due));
    }

    /**
     * Red when overdue, orange otherwise.
     */
    public static int getFormatHasDueTimeColor(WorkflowBean bean) {
        WorkItemEntity item = firstItem(bean);
        long due = item == null ? -1 : parse(item.dueTime);
        // Same measuring point as getFormatHasDueTimeString; with no due time the color is always
        // orange.
        long at = item != null && parse(item.mOperationTime) > 0 ? parse(item.mOperationTime) : new Date().getTime();
        return due >= 0 && at > due ? Color.parseColor("#F44336") : Color.parseColor("#FF9800");
    }

    /**
     * How long a finished node took: from the first receive time to the last operation time.
     */
    public String getWorkFlowFinishTimeConsumString(WorkflowBean bean) {
        if (bean == null || bean.mWorkItems == null || bean.mWorkItems.isEmpty()) {
            return "";
        }
        // Start is the earliest receive time and end the latest operation time over all items.
        // Times that failed to parse are -1, so they never win the min and only win the max when
        // all failed.
        long start = Long.MAX_VALUE;
        long end = -1;
        for (WorkItemEntity item : bean.mWorkItems) {
            long received = parse(item.mReceiveTime);
            long operated = parse(item.mOperationTime);
            if (received >= 0) {
                start = Math.min(start, received);
            }
            end = Math.max(end, operated);
        }
        // With no receive time, no operation time, or an end before the start, the node shows no
        // duration.
        if (start == Long.MAX_VALUE || end < 0 || end < start) {
            return "";
        }
        return ResUtil.getStringRes(R.string.ws_flow_took, duration(end - start));
    }

    // endregion

    /**
     * Why a node had nobody to handle it, from the node's debug events.
     */
    public static String getNodeNullReason(WorkflowBean bean) {
        if (bean == null || bean.debugEventDump == null) {
            return ResUtil.getStringRes(R.string.ws_flow_node_null);
        }
        HashMap<Integer, Object> dump = bean.debugEventDump;
        // When several events are present, agent wins over specify and specify over next.
        if (dump.containsKey(WorkflowBean.EventDumpType.DebugApprovalAgent)) {
            return ResUtil.getStringRes(R.string.ws_flow_node_null_agent);
        }
        if (dump.containsKey(WorkflowBean.EventDumpType.DebugApprovalSpecify)) {
            return ResUtil.getStringRes(R.string.ws_flow_node_null_specify);
        }
        if (dump.containsKey(WorkflowBean.EventDumpType.DebugApprovalNext)) {
            return ResUtil.getStringRes(R.string.ws_flow_node_null_next);
        }
        return ResUtil.getStringRes(R.string.ws_flow_node_null);
    }

    /**
     * The users the node was first meant for (debug event 1): a list of accounts.
     */
    public static ArrayList<Contact> getOriginUsersByEvent(HashMap<Integer, Object> debugEventDump) {
        ArrayList<Contact> result = new ArrayList<>();
        if (debugEventDump == null || !debugEventDump.containsKey(WorkflowBean.EventDumpType.DebugOriginUsers)) {
            return result;
        }
        try {
            Gson gson = new Gson();
            // The map value has no declared type, so it goes back to JSON and is read again as a
            // list of Contact. Any failure, or a JSON null, leaves the list empty.
            String json = gson.toJson(debugEventDump.get(WorkflowBean.EventDumpType.DebugOriginUsers));
            List<Contact> users = gson.fromJson(json, new TypeToken<List<Contact>>() {
            }.getType());
            if (users != null) {
                result.addAll(users);
            }
        } catch (Exception ignored) {
        }
        return result;
    }
}
