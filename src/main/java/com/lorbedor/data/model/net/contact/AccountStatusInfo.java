/*
 * Carries an account's status as parsed by Gson from JSON: option and status ids, an icon, a
 * remark, begin and end time strings, a duration option code and a local selection flag. The
 * display getters reformat a raw API time through DateUtil to minute precision. isOverdue compares
 * that end text with the current time formatted the same way. The same nine fields travel through
 * a Parcel in a fixed order.
 */
package com.lorbedor.data.model.net.contact;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dalteza.utils.DateUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AccountStatusInfo implements Parcelable {
    /**
     * SOURCE retention keeps the annotation out of the class file, so callers use the constants as
     * plain ints. ALL_LIST holds the seven codes in ascending order.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DurationOption {
        int Minutes_30 = 5;
        int Hours_1 = 10;
        int Hours_2 = 20;
        int Hours_4 = 30;
        int Today = 100;
        int Tomorrow = 200;
        int Custom = 1000;

        List<Integer> ALL_LIST = Arrays.asList(
                Minutes_30,
                Hours_1,
                Hours_2,
                Hours_4,
                Today,
                Tomorrow,
                Custom
        );
    }

    @SerializedName("duration_option")
    private int duration_option;

    /**
     * Gson reads either status_id or statusId from input and writes status_id.
     */
    @SerializedName(value = "status_id", alternate = {"statusId"})
    private String statusId;

    /**
     * With no SerializedName, Gson uses the field name isSelected for this flag.
     */
    private boolean isSelected;

    public boolean isOverdue() {
        // Any empty begin time, end time or remark gives false, even when an end time is present.
        if (!isNotEmpty()) {
            return false;
        }
        // Both sides use the fixed-width yyyy-MM-dd HH:mm pattern, so string order equals time
        // order. An end of 10:05 against a current time of 10:30 on the same day compares below
        // zero and is overdue, while an equal minute gives zero and is not yet overdue.
        return getEndLocalShow().compareTo(DateUtil.getStr(new Date(), "yyyy-MM-dd HH:mm")) < 0;
    }

    public boolean isCustomTime() {
        return duration_option == DurationOption.Custom;
    }

    public int getDuration_option() {
        return duration_option;
    }

    public void setDuration_option(int duration_option) {
        this.duration_option = duration_option;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @SerializedName("account_id")
    private String account_id;
    @SerializedName("on_status_option_id")
    private String on_status_option_id;
    @SerializedName("icon")
    private String icon;
    @SerializedName("remark")
    private String remark;
    @SerializedName("begin_time")
    private String begin_time;
    @SerializedName("end_time")
    private String end_time;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getOn_status_option_id() {
        return on_status_option_id;
    }

    public void setOn_status_option_id(String on_status_option_id) {
        this.on_status_option_id = on_status_option_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBegin_time() {
        return begin_time;
    }

    // 开始时间显示
    public String getBeginLocalShow() {
        // A null or empty begin time comes back as is, and so does a value DateUtil cannot parse;
        // only a parsed date is reformatted.
        if (!TextUtils.isEmpty(getBegin_time())) {
            Date dateFromAPI = DateUtil.getDateFromAPI(getBegin_time());
            if (dateFromAPI != null) {
                return DateUtil.getStr(dateFromAPI, "yyyy-MM-dd HH:mm");
            } else {
                return getBegin_time();
            }
        } else {
            return getBegin_time();
        }
    }

    // 结束时间显示
    public String getEndLocalShow() {
        // Same fallbacks as the begin getter. isOverdue relies on this output, so an end time that
        // cannot be parsed is compared in its raw form.
        if (!TextUtils.isEmpty(getEnd_time())) {
            Date dateFromAPI = DateUtil.getDateFromAPI(getEnd_time());
            if (dateFromAPI != null) {
                return DateUtil.getStr(dateFromAPI, "yyyy-MM-dd HH:mm");
            } else {
                return getEnd_time();
            }
        } else {
            return getEnd_time();
        }
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public boolean isNotEmpty() {
        // remark is required along with both times, and this check also gates isOverdue.
        return !TextUtils.isEmpty(begin_time) && !TextUtils.isEmpty(end_time) && !TextUtils.isEmpty(remark);
    }

    public AccountStatusInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine values in this order; the Parcel constructor reads them back in exactly this order.
        dest.writeString(this.account_id);
        dest.writeString(this.on_status_option_id);
        dest.writeString(this.icon);
        dest.writeString(this.remark);
        dest.writeString(this.begin_time);
        dest.writeString(this.end_time);
        dest.writeString(this.statusId);
        dest.writeInt(this.duration_option);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected AccountStatusInfo(Parcel in) {
        this.account_id = in.readString();
        this.on_status_option_id = in.readString();
        this.icon = in.readString();
        this.remark = in.readString();
        this.begin_time = in.readString();
        this.end_time = in.readString();
        this.statusId = in.readString();
        this.duration_option = in.readInt();
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<AccountStatusInfo> CREATOR = new Creator<AccountStatusInfo>() {
        @Override
        public AccountStatusInfo createFromParcel(Parcel source) {
            return new AccountStatusInfo(source);
        }

        @Override
        public AccountStatusInfo[] newArray(int size) {
            return new AccountStatusInfo[size];
        }
    };
}
