package com.lorbedor.data.model.local.message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * String codes: 1000 to 1006 are time ranges. "35", "36" and "37" equal LoadType.WorksheetSystem,
 * WorksheetAllAt and WorksheetAllDiscussionReplay.
 */
public class MessageFilteEnum {
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageFilterMessageType{
        String TIME_TODAY = "1000";//今天
        String TIME_YESTERDAY = "1001";//昨天
        String TIME_BEFORE_YESTEDAY = "1002";//前天
        String TIME_WEEK = "1003";//本周
        String TIME_LAST_WEEK = "1004";//上周
        String TIME_MONTH = "1005";//本月
        String TIME_LAST_MONTH = "1006";//上月
        String WORKSHEET_SYSTEM = "35";//工作表系统消息
        String WORKSHEET_Mention= "36";//工作表@
        String WORKSHEET_REPLY = "37";//工作表回复
        String WORKFLOW_Edit = "45";//工作流 编辑中
        String WORKFLOW_APPROVAL= "46";//工作流 审批中
        String WORKFLOW_Notifiy = "47";//工作流 抄送中

    }

}
