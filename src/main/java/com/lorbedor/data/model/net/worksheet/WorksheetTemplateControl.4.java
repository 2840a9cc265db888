package com.lorbedor.data.model.net.worksheet;

import android.os.Parcelable;
import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import com.dalteza.assist.L;
import java.util.LinkedHashMap;
import java.util.Map;

public class WorksheetTemplateControl implements Parcelable, Cloneable, Comparable<WorksheetTemplateControl> {
    /**
     * Several JSON key spellings map to the same field.
     */
    @SerializedName(alternate = {"ControlName", "mControlName"}, value = "controlName")
    public String mControlName = "";
    @SerializedName(alternate = "Unit", value = "unit")
    public String mUnit = "";

    @SerializedName(alternate = {"EnumDefault","mEnumDefault"},value = "enumDefault")
    public int mEnumDefault;
    @SerializedName(alternate = "Required", value = "required")
    public boolean mRequired;

    @SerializedName(alternate = "Value", value = "value")
    public String value = "";

    @SerializedName("sourceControl")
    public WorksheetTemplateControl mSourceControl;
    @SerializedName("advancedSetting")
    public WorkSheetRowAdvanceSetting mWorkSheetRowAdvanceSetting;
    @SerializedName("strDefault")
    public String strDefault;

    @SerializedName("fieldPermission")           //字段权限(100查看 010编辑 001新建)
    public String fieldPermission ="111";
    @SerializedName("controlPermissions")
    public String controlPermissions;          //控件权限

    public String ruleFieldPermission="";// 规则字段权限

    /**
     * View defaults to true, while edit and add default to false until parseFiledPermission runs.
     */
    public transient boolean filedPermissionView = true;
    public transient boolean filedPermissionEdit;
    public transient boolean filedPermissionAdd;
    public boolean isReverseRelevanceFiled;//是否关联表中的反向关联字段

    /**
     * Transient, so Gson skips these rule maps and they start empty after deserialization.
     * Insertion order matters because the last value is the one used.
     */
    public transient LinkedHashMap<String,Boolean> mShowOrHideHasMap = new LinkedHashMap<>();
    public transient LinkedHashMap<String,Boolean> mEditOrReadHasMap = new LinkedHashMap<>();
    public transient LinkedHashMap<String,Boolean> mRequiredOrNotHasMap = new LinkedHashMap<>();
    public transient LinkedHashMap<String,RuleErrorMsg> mShowErrMsgHasMap = new LinkedHashMap<>();
    public transient LinkedHashMap<String,Boolean> mEventShowOrHideHasMap = new LinkedHashMap<>();

    public transient LinkedHashMap<String,Boolean> mRelvanceCanSelect = new LinkedHashMap<>();
    public transient LinkedHashMap<String,Boolean> mRelvanceCanDelete = new LinkedHashMap<>();
    public transient LinkedHashMap<String,Boolean> mRelvanceCanEdit = new LinkedHashMap<>();
    //能否编辑此字段，后续可能覆盖filedpermissionEdit
    public boolean mCanEditable = true;

    //清空规则表存储
    public void clearRuleMap(){
        ruleFieldPermission="";
        if (mShowOrHideHasMap!=null && mShowOrHideHasMap.size()>0){
            mShowOrHideHasMap.clear();
        }
        if (mEditOrReadHasMap!=null && mEditOrReadHasMap.size()>0){
            mEditOrReadHasMap.clear();
        }
        if (mRequiredOrNotHasMap!=null && mRequiredOrNotHasMap.size()>0){
            mRequiredOrNotHasMap.clear();
        }
        if (mShowErrMsgHasMap!=null && mShowErrMsgHasMap.size()>0){
            mShowErrMsgHasMap.clear();
        }
        if (mRelvanceCanSelect!=null && mRelvanceCanSelect.size()>0){
            mRelvanceCanSelect.clear();
        }
        if (mRelvanceCanDelete!=null && mRelvanceCanDelete.size()>0){
            mRelvanceCanDelete.clear();
        }
        if (mRelvanceCanEdit!=null && mRelvanceCanEdit.size()>0){
            mRelvanceCanEdit.clear();
        }

    }


    /**
     * Any required rule overrides the configured mRequired flag.
     */
    public boolean isRequiredResult(){
        if (mRequiredOrNotHasMap!=null && !mRequiredOrNotHasMap.isEmpty()){
            return getRrquiredOrNot();
        }else{
            return  mRequired;
        }
    }

    /**
     * The last rule value wins over the advanced setting. The setting grants only when it is "1",
     * and with neither present the answer is false.
     */
    public boolean isSunRowCanAdd(){
        if (mRelvanceCanSelect!=null && !mRelvanceCanSelect.isEmpty()){
            Boolean result = isRuleRelevanceCanSelect();
            if(result!=null){
                return result;
            }
        }

        if (mWorkSheetRowAdvanceSetting!=null &&
                !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowadd)){
            return "1".equals(mWorkSheetRowAdvanceSetting.allowadd);
        }
        return false;
    }

    /**
     * Returns the value of the last entry in insertion order, for example {a:true, b:false} gives
     * false. The first line throws on an empty map, so callers check for entries first. A null
     * value sends callers on to the advanced setting.
     */
    public Boolean isRuleRelevanceCanSelect() {
        Boolean result = mRelvanceCanSelect.entrySet().iterator().next().getValue();
        for (Map.Entry<String, Boolean> entry : mRelvanceCanSelect.entrySet()) {
            result = entry.getValue();
        }
        return result;
    }

    public boolean isSunRowCanDeelte(){
        if (mRelvanceCanDelete!=null && !mRelvanceCanDelete.isEmpty()){
            Boolean result = mRelvanceCanDelete.entrySet().iterator().next().getValue();
            for (Map.Entry<String, Boolean> entry : mRelvanceCanDelete.entrySet()) {
                result = entry.getValue();
            }
            if (result!=null){
                return result;
            }
        }
        if (mWorkSheetRowAdvanceSetting!=null &&
                !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowcancelRelevance)){
            return "1".equals(mWorkSheetRowAdvanceSetting.allowcancelRelevance);
        }
        return false;
    }

    public Boolean isSunRowEdit(){
        if (mRelvanceCanEdit!=null && !mRelvanceCanEdit.isEmpty()){
            Boolean result = mRelvanceCanEdit.entrySet().iterator().next().getValue();
            for (Map.Entry<String, Boolean> entry : mRelvanceCanEdit.entrySet()) {
                result = entry.getValue();
            }
            if (result!=null){
                return result;
            }
        }
        if (mWorkSheetRowAdvanceSetting!=null &&
                !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.mSunRowAllowEdit)){
            return "1".equals(mWorkSheetRowAdvanceSetting.mSunRowAllowEdit);
        }
        return false;
    }

    /**
     * These enumDefault values return true whatever the nullzero setting says.
     */
    public boolean isNullEero(){
        if (mEnumDefault==2 ||
                mEnumDefault==3 || mEnumDefault ==6){
            return true;
        }
        if (mWorkSheetRowAdvanceSetting!=null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.nullzero)){
            return "1".equals(mWorkSheetRowAdvanceSetting.nullzero);
        }
        return false;
    }

    /**
     * The control's own setting is ignored when isOtherRowFiled() is true, but the source
     * control's prefix is checked either way.
     */
    public boolean isHavePrefix(){
        if (!isOtherRowFiled() && mWorkSheetRowAdvanceSetting!=null &&
                !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.prefix)){
            return true;
        }
        if (mSourceControl!=null &&
                mSourceControl.mWorkSheetRowAdvanceSetting!=null &&
                !TextUtils.isEmpty(mSourceControl.mWorkSheetRowAdvanceSetting.prefix)){
            return true;
        }
        return false;
    }

    public boolean isHaveSuffix(){
        if (!isOtherRowFiled() && mWorkSheetRowAdvanceSetting!=null &&
                !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.suffix)){
            return true;
        }
        if (mSourceControl!=null && mSourceControl.mWorkSheetRowAdvanceSetting!=null &&
                !TextUtils.isEmpty(mSourceControl.mWorkSheetRowAdvanceSetting.suffix)){
            return true;
        }
        return false;
    }

    /**
     * A prefix is preferred over a suffix, and both are preferred over mUnit. The result is never
     * null.
     */
    public String getUnit() {
        if (isHavePrefix()){
            if (!isOtherRowFiled() && mWorkSheetRowAdvanceSetting!=null){
                return mWorkSheetRowAdvanceSetting.prefix;
            }
            if (mSourceControl!=null && mSourceControl.mWorkSheetRowAdvanceSetting!=null){
                return mSourceControl.mWorkSheetRowAdvanceSetting.prefix;
            }
        }else if(isHaveSuffix()){
            if (mWorkSheetRowAdvanceSetting!=null
                    && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.suffix)){
                return mWorkSheetRowAdvanceSetting.suffix;
            }
            if (mSourceControl!=null && mSourceControl.mWorkSheetRowAdvanceSetting!=null
                    && !TextUtils.isEmpty(mSourceControl.mWorkSheetRowAdvanceSetting.suffix)){
                return mSourceControl.mWorkSheetRowAdvanceSetting.suffix;
            }
        }

        // This is reached only when no prefix or suffix was found. If mUnit is empty or not a
        // number, parseInt throws and mUnit itself is returned, for example "kg" gives "kg".
        try {
            if (getType() == 38 && (mEnumDefault == 1 || mEnumDefault == 3)) {
                Integer type = Integer.parseInt(mUnit);
                if (type == 1) {
                    return "";
                } else if (type == 2) {
                    return "";
                }
                if (isHavePrefix()){
                    if (!isOtherRowFiled() && mWorkSheetRowAdvanceSetting!=null){
                        return mWorkSheetRowAdvanceSetting.prefix;
                    }
                    if (mSourceControl!=null &&
                            mSourceControl.mWorkSheetRowAdvanceSetting!=null){
                        return mSourceControl.mWorkSheetRowAdvanceSetting.prefix;
                    }
                }else if (isHaveSuffix()){
                    if (!isOtherRowFiled()){
                        if (mWorkSheetRowAdvanceSetting!=null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.suffix)){
                            return mWorkSheetRowAdvanceSetting.suffix;
                        }else{
                            if (!TextUtils.isEmpty(mUnit)){
                                return "";
                            }
                        }
                    }else{
                        if (mSourceControl!=null && mSourceControl.mWorkSheetRowAdvanceSetting!=null
                                && !TextUtils.isEmpty(mSourceControl.mWorkSheetRowAdvanceSetting.suffix)
                                ){
                            return mSourceControl.mWorkSheetRowAdvanceSetting.suffix;
                        }else{
                            if (mSourceControl!=null && !TextUtils.isEmpty(mSourceControl.mUnit)){
                                return "";
                            }
                        }
                    }
                }else{
                    return "";
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(mUnit)){
            return mUnit;
        }
        return "";
    }

    //解析出字段是 能否 编辑，查看，新建，这三种状态！！！！！！核心

    public void parseFiledPermission(int dialog) {
        if (TextUtils.isEmpty(controlPermissions)){
            controlPermissions = "111";
        }
        if (TextUtils.isEmpty(fieldPermission)){
            fieldPermission = "111";
        }

        String filedPermission;
        if (TextUtils.isEmpty(ruleFieldPermission)){
            filedPermission = fieldPermission;
        }else{
            filedPermission = ruleFieldPermission;
        }

        if (mEventShowOrHideHasMap!=null && mEventShowOrHideHasMap.size()>0){
            boolean showOrHide = getShowOrHide();
            try {
                // The show/hide result from event rules replaces only the view flag and keeps the
                // edit and add flags. A string shorter than three characters makes substring
                // throw; the exception is caught and the permission stays as it was.
                filedPermission = (showOrHide?"1":"0") + filedPermission.substring(1,3);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Dialogs 2 and 6 grant view or edit only when the control and the field both allow it.
        if (dialog==2 || dialog==6){
            if (controlPermissions.length() > 1 &&
                    filedPermission.length()>1){
                filedPermissionEdit = ('1' == controlPermissions.charAt(1)) && ('1' == filedPermission.charAt(1));
            }

            if (controlPermissions.length()>0 &&
                    filedPermission.length()>0){
                filedPermissionView = ('1' == controlPermissions.charAt(0)) && ('1' == filedPermission.charAt(0));
            }
            mCanEditable = filedPermissionEdit;

        }else if (dialog==1 || dialog==5 || dialog==7){
            if (controlPermissions.length()>1){
                filedPermissionEdit = '1' == filedPermission.charAt(1);
            }

            // For dialogs 1 and 7, view comes from the field string only. Dialog 5 also requires
            // the control permission.
            if (dialog==1 || dialog==7){
                if (controlPermissions.length()>0 && filedPermission.length()>0){
                    filedPermissionView = '1' == filedPermission.charAt(0);
                }
            }else if (dialog==5 && controlPermissions.length()>0){
                filedPermissionView = ('1' == controlPermissions.charAt(0)) && ('1' == filedPermission.charAt(0));
            }
            mCanEditable = filedPermissionEdit;

        }else if (dialog==4){
            if (!TextUtils.isEmpty(ruleFieldPermission)){
                filedPermission = ruleFieldPermission;
            }
            if (controlPermissions.length()>0){
                if (isNewNotifyHasPermission()){
                    filedPermissionView = ('1' == controlPermissions.charAt(0)) && ('1' == filedPermission.charAt(0));
                    if (controlPermissions.length()>1 && filedPermission.length()>1){
                        filedPermissionEdit = ('1' == controlPermissions.charAt(1)) && ('1' == filedPermission.charAt(1));
                        mCanEditable = filedPermissionEdit;
                    }
                }else{
                    filedPermissionView = ('1' == controlPermissions.charAt(0)) && ('1' == filedPermission.charAt(0));
                    if (controlPermissions.length() > 1 && !TextUtils.isEmpty(ruleFieldPermission)
                            && ruleFieldPermission.length() > 1){
                        // Edit is taken from the rule string only when an edit/read rule exists.
                        // Otherwise the control permission alone decides.
                        if (mEditOrReadHasMap!=null && !mEditOrReadHasMap.isEmpty()){
                            filedPermissionEdit =('1' == controlPermissions.charAt(1)) && ('1' == filedPermission.charAt(1));
                            mCanEditable = filedPermissionEdit;
                        }else{
                            // 规则只有显示隐藏规则 or 空规则 没有编辑查看等权限！
                            filedPermissionEdit = '1' == controlPermissions.charAt(1);
                            mCanEditable = '1' == controlPermissions.charAt(1);
                        }
                    }else{
                        filedPermissionEdit = '1' == controlPermissions.charAt(1);
                        mCanEditable = '1' == controlPermissions.charAt(1);
                    }
                }
            }
        }

        //新建权限
        if (controlPermissions.length() > 2 &&
                filedPermission.length()>2){
            filedPermissionAdd = ('1' == controlPermissions.charAt(2)) && ('1' == filedPermission.charAt(2));
        }

        //如果是反关联字段不能编辑
        if (isReverseRelevanceFiled){
            mCanEditable = false;
        }
        L.d("parseFiledPermission-"+mControlName+"-conPer:"+controlPermissions+"-filedPer:"+filedPermission+"-ruleFiledPer:"+ruleFieldPermission+" ");
    }

    /**
     * Never returns null, so callers can compare the result directly.
     */
    public String getSectionId() {
        if (!TextUtils.isEmpty(sectionId)) {
            return sectionId;
        }
        return "";
    }


    //是否禁用相册功能
    public boolean isGalleryDisabled() {
        // Only the first flag of strDefault is read.
        return !TextUtils.isEmpty(strDefault) && strDefault.length()>0 && '1' == strDefault.charAt(0);
    }

    //strDefault access
    public boolean validateRelate;
    public boolean photoDisabledRelte;
    public boolean onlyQrCodeRelate;

    /**
     * strDefault holds positional '1'/'0' flags. When the string is shorter, the flags past its
     * end keep their previous values rather than being reset.
     */
    public void parseRelateRowStrDefault() {
        if (!TextUtils.isEmpty(strDefault)){
            if (strDefault.length()>0){
                validateRelate = '1' == strDefault.charAt(0);
            }
            if(strDefault.length()>1){
                photoDisabledRelte = '1' == strDefault.charAt(1);
            }
            if (strDefault.length()>2){
                onlyQrCodeRelate = '1' == strDefault.charAt(2);
            }
        }

    }

    @SerializedName("sectionId")
    public String sectionId;
    public boolean attachmentPhotoDisabled;
    public boolean attachmentOnlyMobile;

    /**
     * Same positional reading as for related rows: index 0 disables photos and index 1 limits to
     * mobile. Flags past the end of the string keep their values.
     */
    public void parseAttachmentStrDefault() {
        if (!TextUtils.isEmpty(strDefault)){
            if (strDefault.length()>0){
                attachmentPhotoDisabled = '1' == strDefault.charAt(0);
            }
            if(strDefault.length()>1){
                attachmentOnlyMobile = '1' == strDefault.charAt(1);
            }
        }

    }

    /**
     * The level setting is parsed again on every call before canSelectAnyLevel is read. With no
     * advanced setting the answer is false.
     */
    public boolean canAreaMustLastLevel(){
        if (mWorkSheetRowAdvanceSetting!=null){
            mWorkSheetRowAdvanceSetting.parseMultipleLevel();
            return !mWorkSheetRowAdvanceSetting.canSelectAnyLevel;
        }
        return false;
    }
}
