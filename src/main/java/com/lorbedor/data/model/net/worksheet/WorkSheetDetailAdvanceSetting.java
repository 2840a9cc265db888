/*
 * Holds a worksheet's advanced settings as Gson-mapped fields, with helpers that turn the string
 * flags into booleans and ints with fallback defaults. Because most flags are strings, the helpers
 * decide what a missing value means: isShowIcon and isOpenContinueBtn treat empty as on,
 * getOpenDrafts treats anything but "1" as open, and isShowLastInput needs exactly "1". The object
 * is Parcelable, and writeToParcel, readFromParcel and the Parcel constructor must list the same
 * fields in the same order with the same types. Note that enableconfirm is written as an int
 * between strings.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WorkSheetDetailAdvanceSetting implements Parcelable {
    @SerializedName("title")
    public String mCreateTitle;
    @SerializedName("sub")
    public String mSub;//继续填写
    @SerializedName("subafter")
    public String mSubAfter;//继续填写后的动作 1关闭当前，2继续填写，3转到新创建的卡片
    @SerializedName("subview")
    public String mSubViewId;
    @SerializedName("continue")
    public String mContinue;
    @SerializedName("continueafter")
    public String mContinueAfter;
    @SerializedName("continuestatus")
    public String mContinuestatus;
    @SerializedName("continueview")
    public String mContinueOpenRowViewId;
    @SerializedName("showcontinue")
    public String mShowLastContent;//1 显示
    @SerializedName("closedrafts")
    public String closedrafts;//开启草稿箱   0开启   1关闭
    //卡片样式封面影响
    @SerializedName("coverid")
    public String coverid;           //封面控件id
    @SerializedName("covertype")
    public String covertype;         //封面类型
    @SerializedName("covercolor")
    public String covercolor;        //1白，2灰
    @SerializedName("coverheight")
    public String coverheight;       //封面高度
    @SerializedName("animation")
    public String animation;         //动画
    @SerializedName("autosecond")
    public String autosecond;        //秒数
    @SerializedName("sectionstyle")
    public String sectionstyle;      //页签
    /**
     * Private, so callers read it only through isShowIcon.
     */
    @SerializedName("showicon")
    private String showIcon;       // 1显示图标 2不显示
    @SerializedName("autoreserve")
    public String autoreserve;       //自动保存
    @SerializedName("reservecontrols")
    public String reservecontrols;   //保持以上填写项不变
    @SerializedName("tabicon")
    public String defaultTabIcon;       // 默认页签图标
    @SerializedName("deftabname")
    public String deftabname;           //默认页签名称
    /**
     * Kept as an int, so a missing JSON key leaves it at 0.
     */
    @SerializedName("enableconfirm")
    public int enableconfirm;        //启用二次确认: 0不启用    1启用
    @SerializedName("doubleconfirm")
    public String doubleconfirm;     //二次确认
    @SerializedName("btnname")
    public String btnname; //按钮名称
    // 1显示图标 2不显示
    public boolean isShowIcon() {
        // null or "" gives true, "1" gives true, and "2" or any other value gives false.
        return TextUtils.isEmpty(showIcon) || "1".equals(showIcon);
    }

    /**
     * 开启草稿箱
     */
    public boolean getOpenDrafts() {
        // Only the exact string "1" turns drafts off, so a null or empty closedrafts gives true.
        return !"1".equals(closedrafts);
    }

    public boolean isShowLastInput() {
        // True only for exactly "1"; null, "" and every other value give false.
        if (!TextUtils.isEmpty(mShowLastContent) && "1".equals(mShowLastContent)) {
            return true;
        }
        return false;
    }

    public boolean isOpenContinueBtn() {
         // Same rule as isShowIcon, applied to mContinuestatus: empty or "1" gives true.
         return TextUtils.isEmpty(mContinuestatus) || "1".equals(mContinuestatus);
    }

    /**
     * 保存并新建 1关闭当前，2继续填写，3转到新创建的卡片
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CreateRowAfterAction {
        /**
         * Source retention only; these ints are the values getIntSubAfter is compared against.
         */
        public int DefaultClose = 1;
        public int CreateThenNext = 2;
        public int OpenRow = 3;
    }

    public int getIntSubAfter() {
        // Falls back to 1 (DefaultClose) when mSubAfter is empty. A non-numeric value such as "x"
        // makes parseInt throw, the exception is swallowed and 1 is kept. Numbers are not
        // range-checked, so "3" gives 3 and "5" gives 5.
        int value = 1;
        if (!TextUtils.isEmpty(mSubAfter)) {
            try {
                value = Integer.parseInt(mSubAfter);
            } catch (Exception e) {

            }
        }
        return value;
    }

    /**
     * 保存后轻应用动作
     */
    public int getIntContinueAfter() {
        // Same parsing as getIntSubAfter, but the fallback for empty or non-numeric mContinueAfter
        // is 2.
        int value = 2;
        if (!TextUtils.isEmpty(mContinueAfter)) {
            try {
                value = Integer.parseInt(mContinueAfter);
            } catch (Exception e) {

            }
        }
        return value;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CoverColor {
        /**
         * String codes meant to be compared with covercolor; nothing in this class reads them.
         */
        public String WHITE = "1";
        public String GREY = "2";
        public String BLACK = "3";
        public String BLUR = "4";//高斯模糊

    }

    public WorkSheetDetailAdvanceSetting() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the order the Parcel constructor and readFromParcel read back;
        // add new fields at the same position in all three.
        dest.writeString(this.mCreateTitle);
        dest.writeString(this.mSub);
        dest.writeString(this.mSubAfter);
        dest.writeString(this.mSubViewId);
        dest.writeString(this.mContinue);
        dest.writeString(this.mContinueAfter);
        dest.writeString(this.mContinuestatus);
        dest.writeString(this.mContinueOpenRowViewId);
        dest.writeString(this.mShowLastContent);
        dest.writeString(this.closedrafts);
        dest.writeString(this.coverid);
        dest.writeString(this.covertype);
        dest.writeString(this.covercolor);
        dest.writeString(this.coverheight);
        dest.writeString(this.animation);
        dest.writeString(this.autosecond);
        dest.writeString(this.sectionstyle);
        dest.writeString(this.showIcon);
        dest.writeString(this.autoreserve);
        dest.writeString(this.reservecontrols);
        dest.writeString(this.defaultTabIcon);
        dest.writeString(this.deftabname);
        dest.writeInt(this.enableconfirm);
        dest.writeString(this.doubleconfirm);
        dest.writeString(this.btnname);
    }

    /**
     * Refills an existing instance from a Parcel using the same field order as writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.mCreateTitle = source.readString();
        this.mSub = source.readString();
        this.mSubAfter = source.readString();
        this.mSubViewId = source.readString();
        this.mContinue = source.readString();
        this.mContinueAfter = source.readString();
        this.mContinuestatus = source.readString();
        this.mContinueOpenRowViewId = source.readString();
        this.mShowLastContent = source.readString();
        this.closedrafts = source.readString();
        this.coverid = source.readString();
        this.covertype = source.readString();
        this.covercolor = source.readString();
        this.coverheight = source.readString();
        this.animation = source.readString();
        this.autosecond = source.readString();
        this.sectionstyle = source.readString();
        this.showIcon = source.readString();
        this.autoreserve = source.readString();
        this.reservecontrols = source.readString();
        this.defaultTabIcon = source.readString();
        this.deftabname = source.readString();
        this.enableconfirm = source.readInt();
        this.doubleconfirm = source.readString();
        this.btnname = source.readString();
    }

    /**
     * Used by CREATOR, and reads in exactly the order of writeToParcel.
     */
    protected WorkSheetDetailAdvanceSetting(Parcel in) {
        this.mCreateTitle = in.readString();
        this.mSub = in.readString();
        this.mSubAfter = in.readString();
        this.mSubViewId = in.readString();
        this.mContinue = in.readString();
        this.mContinueAfter = in.readString();
        this.mContinuestatus = in.readString();
        this.mContinueOpenRowViewId = in.readString();
        this.mShowLastContent = in.readString();
        this.closedrafts = in.readString();
        this.coverid = in.readString();
        this.covertype = in.readString();
        this.covercolor = in.readString();
        this.coverheight = in.readString();
        this.animation = in.readString();
        this.autosecond = in.readString();
        this.sectionstyle = in.readString();
        this.showIcon = in.readString();
        this.autoreserve = in.readString();
        this.reservecontrols = in.readString();
        this.defaultTabIcon = in.readString();
        this.deftabname = in.readString();
        this.enableconfirm = in.readInt();
        this.doubleconfirm = in.readString();
        this.btnname = in.readString();
    }

    public static final Creator<WorkSheetDetailAdvanceSetting> CREATOR = new Creator<WorkSheetDetailAdvanceSetting>() {
        @Override
        public WorkSheetDetailAdvanceSetting createFromParcel(Parcel source) {
            return new WorkSheetDetailAdvanceSetting(source);
        }

        @Override
        public WorkSheetDetailAdvanceSetting[] newArray(int size) {
            return new WorkSheetDetailAdvanceSetting[size];
        }
    };
}
