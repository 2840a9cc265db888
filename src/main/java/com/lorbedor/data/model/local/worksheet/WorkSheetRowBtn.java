/*
 * Describes one action button on a worksheet row, built by Gson from server JSON and passed
 * between screens as a Parcelable. Its helper methods read the nested WorkSheetBtnAdvSetting to
 * decide remark input, remark templates, confirmation text, the completion message and the color,
 * and they fall back to defaults when that settings object is null. Remark templates come from the
 * settings' remarkoptions JSON, which is parsed lazily and cached in templateOutData, with
 * templateParsed marking that a parse was done. Both cache fields are parceled too, so an
 * unparceled copy keeps the result. writeToParcel, readFromParcel and the Parcel constructor must
 * keep one identical field order.
 */
package com.lorbedor.data.model.local.worksheet;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.R;
import com.lorbedor.data.model.net.workflow.OpinionTemplate;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.util.MDBeanColorUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class WorkSheetRowBtn implements Parcelable {

    @SerializedName("btnId")
    public String btnId;
    @SerializedName("name")
    public String name;
    @SerializedName("worksheetId")
    public String worksheetId;
    /**
     * Holds a ShowType value.
     */
    @SerializedName("showType")
    public int showType;
    /**
     * Holds a ClickType value; isEditAndNeedConfirmOrValidate compares it against ClickType.Done.
     */
    @SerializedName("clickType")
    public int clickType;
    @SerializedName("confirmMsg")
    public String confirmMsg;
    @SerializedName("sureName")
    public String sureName;
    @SerializedName("cancelName")
    public String cancelName;
    /**
     * Holds a WriteObject value.
     */
    @SerializedName("writeObject")
    public int writeObject;
    /**
     * Holds a WriteType value.
     */
    @SerializedName("writeType")
    public int writeType;
    @SerializedName("relationControl")
    public String relationControl;
    @SerializedName("addRelationControl")
    public String addRelationControl;
    /**
     * Holds a WorkflowType value.
     */
    @SerializedName("workflowType")
    public int workflowType;
    @SerializedName("workflowId")
    public String workflowId;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("filters")
    public List<WorkSheetFilterItem> filters;
    @SerializedName("views")
    public List<String> views;
    @SerializedName("writeControls")
    public List<WorkSheetRowBtnWriteControl> writeControls;
    /**
     * The JSON key "disabled" is mapped onto the field named disable.
     */
    @SerializedName("disabled")
    public boolean disable;
    /**
     * Raw server value; callers read it through getColor, which normalises empty and
     * "transparent".
     */
    @SerializedName("color")
    private String color;//色板
    @SerializedName("icon")
    public String icon;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("verifyPwd")
    public boolean verifyPwd;// 是否验证密码
    // 高级设置
    @SerializedName("advancedSetting")
    public WorkSheetBtnAdvSetting mWorkSheetBtnAdvSetting;
    // 弹窗确认
    @SerializedName("enableConfirm")
    public boolean enableConfirm;
    @SerializedName("isBatch")
    public boolean isBatch;

    /**
     * Returns "" for null, empty or "transparent"; any other value is passed to
     * MDBeanColorUtils.getAlphaHexString and its result is returned.
     */
    public String getColor() {
        if (!TextUtils.isEmpty(color)) {
            if ("transparent".equals(color)) {
                return "";
            }
            return MDBeanColorUtils.getInstance().getAlphaHexString(color);
        }
        return "";
    }

    // 是否能够 输入
    public boolean isHandlInputEnabled() {
        // Input is allowed unless remarktype is exactly "1": null settings, an empty remarktype or
        // "0" all give true, and "1" gives false.
        return !(mWorkSheetBtnAdvSetting != null && !TextUtils.isEmpty(mWorkSheetBtnAdvSetting.remarktype) && "1".equals(mWorkSheetBtnAdvSetting.remarktype));
    }

    /**
     * Lazily parsed from remarkoptions; stays null when the settings are absent or remarkoptions
     * is empty.
     */
    private WorkSheetBtnTemplateOutData templateOutData;
    /**
     * Set once a parse has been tried, even if nothing was parsed, so later calls do not parse
     * again.
     */
    private boolean templateParsed;

    // 是否配置了备注模板
    public boolean hasTemplate() {
        // True only when the parsed data holds at least one template.
        parseTemplate();
        return templateOutData != null && templateOutData.templates != null && templateOutData.templates.size() > 0;
    }

    /**
     * Returns the value of the first template whose selected flag is set, or "" when there are no
     * templates or none is selected.
     */
    public String getTemplatesDefaultValueByAction() {
        parseTemplate();
        if (templateOutData != null && templateOutData.templates != null && templateOutData.templates.size() > 0) {
            for (OpinionTemplate templates : templateOutData.templates) {
                if (templates.selected) {
                    return templates.value;
                }
            }
        }
        return "";
    }

    public boolean needShowCompleteTip() {
        // The tip shows unless opentip is exactly "0"; null settings, a null or empty opentip, or
        // "1" all give true.
        return mWorkSheetBtnAdvSetting == null || TextUtils.isEmpty(mWorkSheetBtnAdvSetting.opentip) || !"0".equals(mWorkSheetBtnAdvSetting.opentip);
    }

    /**
     * Starts from the formatted workflow_process_success text and switches to tiptext only when
     * content's needShowCompleteTip is true and this button's own tiptext is non-empty; the tip
     * check is made on content, while the text comes from this object.
     */
    public String getCompleteText(Context context, WorkSheetRowBtn content, String text) {
        String resultText = context.getString(R.string.workflow_process_success, text);
        if (content.needShowCompleteTip()
                && mWorkSheetBtnAdvSetting != null
                && !TextUtils.isEmpty(mWorkSheetBtnAdvSetting.tiptext)) {
            resultText = mWorkSheetBtnAdvSetting.tiptext;
        }
        return resultText;
    }

    /**
     * Returns the cached list itself, so changes made by a caller change the cache; it can be null
     * when the parsed data has no templates, and a new empty list is returned only when nothing
     * was parsed.
     */
    public ArrayList<OpinionTemplate> getTemplatesByAction() {
        parseTemplate();
        if (templateOutData != null) {
            return templateOutData.templates;
        }
        return new ArrayList<>();
    }

    /**
     * If Gson throws on malformed remarkoptions, templateParsed stays false and the next call
     * tries the parse again.
     */
    private void parseTemplate() {
        if (!templateParsed) {
            if (mWorkSheetBtnAdvSetting != null && !TextUtils.isEmpty(mWorkSheetBtnAdvSetting.remarkoptions)) {
                Gson gson = new Gson();
                templateOutData = gson.fromJson(mWorkSheetBtnAdvSetting.remarkoptions, WorkSheetBtnTemplateOutData.class);
            }
            templateParsed = true;
        }
    }


    /**
     * Returns "" only when the settings object is missing; if settings exist with no
     * confirmcontent, null is returned.
     */
    public String getConfirmContent() {
        return mWorkSheetBtnAdvSetting != null ? mWorkSheetBtnAdvSetting.confirmcontent : "";
    }

    /**
     * True only for the exact string "1"; null settings or any other value give false.
     */
    public boolean isEnableRemark() {
        return mWorkSheetBtnAdvSetting != null && "1".equals(mWorkSheetBtnAdvSetting.enableremark);
    }

    public boolean isRemarkRequired() {
        return mWorkSheetBtnAdvSetting != null && "1".equals(mWorkSheetBtnAdvSetting.remarkrequired);
    }

    /**
     * True only when continuewrite is exactly "1".
     */
    public boolean isEditContrineWrite() {
        return mWorkSheetBtnAdvSetting != null && "1".equals(mWorkSheetBtnAdvSetting.continuewrite);
    }

    public String getRemarkHint() {
        return mWorkSheetBtnAdvSetting != null ? mWorkSheetBtnAdvSetting.remarkhint : "";
    }

    public String getRemarkName() {
        return mWorkSheetBtnAdvSetting != null ? mWorkSheetBtnAdvSetting.remarkname : "";
    }

    /**
     * 是否需要 密码验证、弹窗确认
     */

    public boolean isEditAndNeedConfirmOrValidate() {
        // Example: clickType Edit with verifyPwd set gives true, while clickType Done gives false
        // even with both enableConfirm and verifyPwd set.
        return ClickType.Done != clickType && (enableConfirm || verifyPwd);
    }

    /**
     * Source retention only: these annotations just group int constants, and the fields they
     * describe are plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowType {
        // 总是显示
        int AlwaysShow = 1;
        // 匹配条件时显示
        int FilterShow = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ClickType {
        // 直接执行
        int Done = 1;
        // 弹窗确认
        int Confirm = 2;
        // 录入执行
        int Edit = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WriteType {
        // 编辑当前行字段
        int EditFiled = 1;
        // 新增关联表行
        int AddRelevanceRow = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WorkflowType {
        // 直接结束流程
        int Done = 1;
        // 不结束流程
        int NotDone = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WriteObject {
        // 当前行
        int CurrentRow = 1;
        // 关联表
        int RelevanceRow = 2;
    }

    public WorkSheetRowBtn() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract for both readers; templateParsed and templateOutData
     * are written too, so the parse cache survives the trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.btnId);
        dest.writeString(this.name);
        dest.writeString(this.worksheetId);
        dest.writeInt(this.showType);
        dest.writeInt(this.clickType);
        dest.writeString(this.confirmMsg);
        dest.writeString(this.sureName);
        dest.writeString(this.cancelName);
        dest.writeInt(this.writeObject);
        dest.writeInt(this.writeType);
        dest.writeString(this.relationControl);
        dest.writeString(this.addRelationControl);
        dest.writeInt(this.workflowType);
        dest.writeString(this.workflowId);
        dest.writeString(this.createTime);
        // Parcel writes a null list as a marker that createTypedArrayList reads back as null, so a
        // null filters or writeControls list stays null.
        dest.writeTypedList(this.filters);
        dest.writeStringList(this.views);
        dest.writeTypedList(this.writeControls);
        dest.writeByte(this.disable ? (byte) 1 : (byte) 0);
        dest.writeString(this.color);
        dest.writeString(this.icon);
        dest.writeString(this.iconUrl);
        dest.writeByte(this.verifyPwd ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name before the content and accepts null, so a button
        // without advanced settings round-trips with null.
        dest.writeParcelable(this.mWorkSheetBtnAdvSetting, flags);
        dest.writeByte(this.enableConfirm ? (byte) 1 : (byte) 0);
        dest.writeByte(this.templateParsed ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.templateOutData, flags);
        dest.writeByte(this.isBatch ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance in the same order writeToParcel uses.
     */
    public void readFromParcel(Parcel source) {
        this.btnId = source.readString();
        this.name = source.readString();
        this.worksheetId = source.readString();
        this.showType = source.readInt();
        this.clickType = source.readInt();
        this.confirmMsg = source.readString();
        this.sureName = source.readString();
        this.cancelName = source.readString();
        this.writeObject = source.readInt();
        this.writeType = source.readInt();
        this.relationControl = source.readString();
        this.addRelationControl = source.readString();
        this.workflowType = source.readInt();
        this.workflowId = source.readString();
        this.createTime = source.readString();
        this.filters = source.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        this.views = source.createStringArrayList();
        this.writeControls = source.createTypedArrayList(WorkSheetRowBtnWriteControl.CREATOR);
        this.disable = source.readByte() != 0;
        this.color = source.readString();
        this.icon = source.readString();
        this.iconUrl = source.readString();
        this.verifyPwd = source.readByte() != 0;
        // The class loader is needed to resolve the class name that writeParcelable stored.
        this.mWorkSheetBtnAdvSetting = source.readParcelable(WorkSheetBtnAdvSetting.class.getClassLoader());
        this.enableConfirm = source.readByte() != 0;
        this.templateParsed = source.readByte() != 0;
        this.templateOutData = source.readParcelable(WorkSheetBtnTemplateOutData.class.getClassLoader());
        this.isBatch = source.readByte() != 0;
    }

    /**
     * Used by CREATOR; it mirrors readFromParcel step for step, so a change to one must be copied
     * to the other.
     */
    protected WorkSheetRowBtn(Parcel in) {
        this.btnId = in.readString();
        this.name = in.readString();
        this.worksheetId = in.readString();
        this.showType = in.readInt();
        this.clickType = in.readInt();
        this.confirmMsg = in.readString();
        this.sureName = in.readString();
        this.cancelName = in.readString();
        this.writeObject = in.readInt();
        this.writeType = in.readInt();
        this.relationControl = in.readString();
        this.addRelationControl = in.readString();
        this.workflowType = in.readInt();
        this.workflowId = in.readString();
        this.createTime = in.readString();
        this.filters = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        this.views = in.createStringArrayList();
        this.writeControls = in.createTypedArrayList(WorkSheetRowBtnWriteControl.CREATOR);
        this.disable = in.readByte() != 0;
        this.color = in.readString();
        this.icon = in.readString();
        this.iconUrl = in.readString();
        this.verifyPwd = in.readByte() != 0;
        this.mWorkSheetBtnAdvSetting = in.readParcelable(WorkSheetBtnAdvSetting.class.getClassLoader());
        this.enableConfirm = in.readByte() != 0;
        this.templateParsed = in.readByte() != 0;
        this.templateOutData = in.readParcelable(WorkSheetBtnTemplateOutData.class.getClassLoader());
        this.isBatch = in.readByte() != 0;
    }

    public static final Creator<WorkSheetRowBtn> CREATOR = new Creator<WorkSheetRowBtn>() {
        @Override
        public WorkSheetRowBtn createFromParcel(Parcel source) {
            return new WorkSheetRowBtn(source);
        }

        @Override
        public WorkSheetRowBtn[] newArray(int size) {
            return new WorkSheetRowBtn[size];
        }
    };
}
