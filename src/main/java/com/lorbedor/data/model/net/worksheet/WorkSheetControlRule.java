/*
 * Describes a rule on worksheet edit-page controls: the control ids it covers, its kind (show,
 * validate or lock), its filters and rule items, and how and when the client checks it and reports
 * hints. Gson fills the fields from JSON. The helper methods compare mType, checktype and hinttype
 * against the nested constant sets to decide whether to validate on the client and when to show
 * errors. Fields are parcelled in a fixed order that the Parcel constructor reads back, and
 * sunRowControl is parcelled even though it has no JSON key.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetRuleItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * 工作表编辑页控件限制、校验规则
 */
public class WorkSheetControlRule implements Parcelable {
    /**
     * Values expected in mType, which isValidateType tests against.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WSRuleType {
        int Show = 0, //显示
                Validate = 1, //验证
                Lock = 2; //锁定
    }

    /**
     * Values expected in checktype, read by isNeedClientValidate to decide whether the client runs
     * the rule itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RuleCheckType {
        int Client = 0, //客户端
                ClientServer = 1, //服务器校验
                Server = 2,//客户端不处理，交由服务器端处理
                Client_Weak = 3;//客户端弱校验（提交时再执行检测）
    }

    /**
     * Values expected in hinttype, read by isOnlySubmitShowError.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RuleHintType {
        int InputSubmit = 0, //客户端编辑时提示
                Submit = 1; //客户端提交时提示
    }

    @SerializedName("controlIds")
    public ArrayList<String> mControlIds;
    @SerializedName("type")
    public int mType;
    @SerializedName("worksheetId")
    public String mWorkSheetId;
    @SerializedName("filters")
    public ArrayList<WorkSheetFilterItem> mFilters;
    @SerializedName("ruleItems")
    public ArrayList<WorkSheetRuleItem> mRuleItems;
    @SerializedName("ruleId")
    public String mRuleId;
    @SerializedName("disabled")
    public boolean disabled;
    @SerializedName("name")
    public String mName;
    //多选子表新增时的记录字段，包括ruleItems记录
    public WorksheetTemplateControl sunRowControl;
    /**
     * This key is the same "checkType" used by RuleErrorMsg, so both classes read the same JSON
     * value into checktype.
     */
    @SerializedName("checkType")
    public int checktype;
    @SerializedName("hintType")
    public int hinttype;

    /**
     * True only for mType 1 (Validate); show rules, lock rules and any unknown type give false.
     */
    public boolean isValidateType() {
        return mType == WSRuleType.Validate;
    }

    /**
     * True for check types 0, 1 and 3. Type 2 (Server) and any value outside the set, such as 5,
     * give false, so those rules are left to the server.
     */
    public boolean isNeedClientValidate() {
        return checktype == RuleCheckType.Client ||
                checktype == RuleCheckType.ClientServer ||
                checktype == RuleCheckType.Client_Weak;
    }

    /**
     * True only for hinttype 1 (Submit); 0 and any unknown value give false, meaning the error is
     * shown while editing.
     */
    public boolean isOnlySubmitShowError() {
        return hinttype == RuleHintType.Submit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor; a null list is written as null
        // and read back as null.
        dest.writeStringList(this.mControlIds);
        dest.writeInt(this.mType);
        dest.writeString(this.mWorkSheetId);
        dest.writeTypedList(this.mFilters);
        dest.writeTypedList(this.mRuleItems);
        dest.writeString(this.mRuleId);
        dest.writeByte(this.disabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.mName);
        // A null sunRowControl round-trips as null; the reader resolves the class through
        // WorksheetTemplateControl's class loader.
        dest.writeParcelable(this.sunRowControl, flags);
        dest.writeInt(this.checktype);
        dest.writeInt(this.hinttype);
    }

    public WorkSheetControlRule() {
    }

    /**
     * Reads the fields back in the sequence that writeToParcel wrote them, ending with checktype
     * and then hinttype.
     */
    protected WorkSheetControlRule(Parcel in) {
        this.mControlIds = in.createStringArrayList();
        this.mType = in.readInt();
        this.mWorkSheetId = in.readString();
        this.mFilters = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        this.mRuleItems = in.createTypedArrayList(WorkSheetRuleItem.CREATOR);
        this.mRuleId = in.readString();
        this.disabled = in.readByte() != 0;
        this.mName = in.readString();
        this.sunRowControl = in.readParcelable(WorksheetTemplateControl.class.getClassLoader());
        this.checktype = in.readInt();
        this.hinttype = in.readInt();
    }

    public static final Parcelable.Creator<WorkSheetControlRule> CREATOR = new Parcelable.Creator<WorkSheetControlRule>() {
        @Override
        public WorkSheetControlRule createFromParcel(Parcel source) {
            return new WorkSheetControlRule(source);
        }

        @Override
        public WorkSheetControlRule[] newArray(int size) {
            return new WorkSheetControlRule[size];
        }
    };
}
