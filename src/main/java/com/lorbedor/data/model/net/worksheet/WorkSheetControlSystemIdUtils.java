/*
 * Recognises worksheet controls whose ids are reserved system fields, and fills in how those
 * controls are shown. At class load, static blocks fill three lists: record-level ids, workflow
 * ids, and the union of both in that order. The getters hand back these shared mutable lists
 * directly, so any caller that edits one changes what isSystemControl and isWokFlowSystemControl
 * report everywhere. handleSystemTypeById sets a control's type code, options and defaults from
 * its id. getSystemNameById maps the same ids to labels read from the Context resources.
 */
package com.lorbedor.data.model.net.worksheet;

import android.content.Context;

import com.lorbedor.data.R;
import com.lorbedor.data.model.net.task.TaskProjectOption;

import java.util.ArrayList;

public class WorkSheetControlSystemIdUtils {
    public static final String CREATERID = "caid";
    public static final String OWNERID = "ownerid";
    public static final String CTIME = "ctime";
    public static final String UTIME = "utime";
    public static final String UPDATERID = "uaid";
    public static final String ROWID = "rowid";
    /**
     * DELERID is listed in systemIds, but neither handleSystemTypeById nor getSystemNameById has a
     * branch for it, so such a control keeps its type and its name comes back as "".
     */
    public static final String DELERID = "daid";//删除人ID

    public static final ArrayList<String> systemIds = new ArrayList<>();
    public static final ArrayList<String> workflowSystemIds = new ArrayList<>();
    public static final ArrayList<String> allSystemIds = new ArrayList<>();

    static {
        systemIds.add(OWNERID);
        systemIds.add(CREATERID);
        systemIds.add(CTIME);
        systemIds.add(UTIME);
        systemIds.add(UPDATERID);
        systemIds.add(ROWID);
        systemIds.add(DELERID);
    }

    public static final String WFNAME = "wfname";
    public static final String WFSTATUS = "wfstatus";
    public static final String WFCUAIDS = "wfcuaids";
    public static final String WFCAID = "wfcaid";
    public static final String WFRTIME = "wfrtime";
    public static final String WFFTIME = "wfftime";
    public static final String WFDTIME = "wfdtime";
    public static final String WFCTIME = "wfctime";
    public static final String WFCOTIME = "wfcotime";

    static {
        workflowSystemIds.add(WFNAME);
        workflowSystemIds.add(WFSTATUS);
        workflowSystemIds.add(WFCUAIDS);
        workflowSystemIds.add(WFCAID);
        workflowSystemIds.add(WFRTIME);
        workflowSystemIds.add(WFFTIME);
        workflowSystemIds.add(WFDTIME);
        workflowSystemIds.add(WFCTIME);
        workflowSystemIds.add(WFCOTIME);
    }

    static {
        // Static blocks run in the order they appear, so this union must stay below both filling
        // blocks; placed above them it would copy two empty lists.
        allSystemIds.addAll(systemIds);
        allSystemIds.addAll(workflowSystemIds);
    }

    public static ArrayList<String> getAllSystemIds() {
        return allSystemIds;
    }

    public static ArrayList<String> getSystemIds() {
        return systemIds;
    }

    public static ArrayList<String> getWorkFlowSystemIds() {
        return workflowSystemIds;
    }

    /**
     * Checks the union list, so both record and workflow ids count; a null controlId gives false
     * because no null element is ever added.
     */
    public static boolean isSystemControl(String controlId) {
        if (getAllSystemIds() != null) {
            return getAllSystemIds().contains(controlId);
        }
        return false;
    }

    public static boolean isWokFlowSystemControl(String controlId) {
        if (getWorkFlowSystemIds() != null) {
            return getWorkFlowSystemIds().contains(controlId);
        }
        return false;
    }

    /**
     * controlId must be non-null, because the first comparison calls equals on it. Ids that match
     * no branch leave the control unchanged.
     */
    public static void handleSystemTypeById(WorksheetTemplateControl control, Context context) {
        String controlId = control.mControlId;
        if (controlId.equals(CTIME)) {
            control.mType = 16;
        } else if (controlId.equals(UTIME)) {
            control.mType = 16;
        } else if (controlId.equals(CREATERID)) {
            control.mType = 26;
        } else if (controlId.equals(OWNERID)) {
            control.mType = 26;
        } else if (controlId.equals(UPDATERID)) {
            control.mType = 26;
        } else if (controlId.equals(ROWID)) {
            control.mType = 1;
        } else if (WFNAME.equals(controlId)) {//流程名称
            control.mType = 1;
        } else if (WFSTATUS.equals(controlId)) {//流程状态
            // Each call replaces any earlier options with four fresh ones, keyed 0 to 3, whose
            // labels come from the Context resources and whose colours are fixed.
            control.mType = 9;
            control.mOptions = new ArrayList<>();
            control.mOptions.add(new TaskProjectOption(0, "pass", context.getResources().getString(R.string.workflow_status_pass), false, "#00C345"));
            control.mOptions.add(new TaskProjectOption(1, "refuse", context.getResources().getString(R.string.workflow_status_refuse), false, "#F5222D"));
            control.mOptions.add(new TaskProjectOption(2, "abort", context.getResources().getString(R.string.workflow_status_abort), false, "#D3D3D3"));
            control.mOptions.add(new TaskProjectOption(3, "other", context.getResources().getString(R.string.workflow_status_other), false, "#C9E6FC"));
        } else if (WFCUAIDS.equals(controlId) || WFCAID.equals(controlId)) {//流程经办人、抄送人
            // Both ids are flagged isSystemFiled and get type 26; only WFCUAIDS also gets
            // mEnumDefault set to 1.
            control.isSystemFiled = true;
            control.mType = 26;
            if (WFCUAIDS.equals(controlId)) {
                control.mEnumDefault = 1;//多选
            }
        } else if (WFRTIME.equals(controlId) || WFFTIME.equals(controlId) || WFDTIME.equals(controlId) || WFCTIME.equals(controlId) || WFCOTIME.equals(controlId)) {//发起 完成 终止 删除 催办
            // All five time ids start at type 16, and only WFFTIME is then changed. For example,
            // WFRTIME ends as 16, while WFFTIME ends as 38 with mEnumDefault 1 and mUnit "1". The
            // empty branches keep 16.
            control.mType = 16;
            if (WFRTIME.equals(controlId)) {
            } else if (WFFTIME.equals(controlId)){
                control.mType = 38;
                control.mEnumDefault = 1;
                control.mUnit = "1";
            } else if (WFDTIME.equals(controlId) || WFCTIME.equals(controlId)) {
            }
        }
    }

    /**
     * Uses the same non-null precondition as handleSystemTypeById; any unmatched id, DELERID
     * included, returns the empty string.
     */
    public static String getSystemNameById(Context context, String controlId) {
        if (controlId.equals(CREATERID)) {
            return context.getResources().getString(R.string.creator);
        } else if (controlId.equals(OWNERID)) {
            return context.getResources().getString(R.string.owner);
        } else if (controlId.equals(CTIME)) {
            return context.getResources().getString(R.string.create_time);
        } else if (controlId.equals(UTIME)) {
            return context.getResources().getString(R.string.last_update_time);
        } else if (controlId.equals(UPDATERID)) {
            return context.getResources().getString(R.string.recently_updater);
        } else if (controlId.equals(ROWID)) {
            return context.getResources().getString(R.string.row_id);
        } else if (controlId.equals(WFNAME)) {//流程名称
            return context.getResources().getString(R.string.wfname);
        } else if (controlId.equals(WFSTATUS)) {//流程状态
            return context.getResources().getString(R.string.wfstatus);
        } else if (controlId.equals(WFCUAIDS)) {//流程经办人、抄送人
            return context.getResources().getString(R.string.wfcuaids);
        } else if (controlId.equals(WFCAID)) {//流程经办人、抄送人
            return context.getResources().getString(R.string.wfcaid);
        } else if (controlId.equals(WFRTIME)) {//发起
            return context.getResources().getString(R.string.wfrtime);
        } else if (controlId.equals(WFFTIME)) {//完成
            return context.getResources().getString(R.string.wfftime);
        } else if (controlId.equals(WFDTIME)) {//终止
            return context.getResources().getString(R.string.wfdtime);
        } else if (controlId.equals(WFCTIME)) {//删除
            return context.getResources().getString(R.string.wfctime);
        } else if (controlId.equals(WFCOTIME)) {//催办
            return context.getResources().getString(R.string.wfcotime);
        }
        return "";
    }
}
