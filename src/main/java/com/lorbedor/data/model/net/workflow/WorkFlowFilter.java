/*
 * Holds filter criteria for workflow items (a contact, an app, handle and status result codes, a
 * to-do kind and a time span) and carries them between Android components as a Parcelable. Callers
 * pick a FilterType, call reset(filterType) to bring the fields back to that type's defaults, and
 * call isDefault(filterType) to ask whether anything has been changed. Both methods and the field
 * initializers share one set of default values, so a change to a default must be made in all of
 * them.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.apk.HomeApp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WorkFlowFilter implements Parcelable {

    @Retention(RetentionPolicy.SOURCE)
    public @interface HandleResult {

        int ALL = 0;
        int INPUTED = 1;
        int PASSED = 2;
        int REFUSED = 3;
        int OTHER_INPUT = 4;
        int OTHER_APPROVAL = 5;
        int OTHER_SIGNED = 6;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterType {
        int ALRAEDY_HANDLE = 0;

        int ALRAEDY_LOOK = 1;
        int ALRAEDY_MYCREATED_COMPLETE = 2;

        int Wait_Handle = 3;
        int Wait_look = 4;

        int My_Create = 5;
        int Wait_approval = 6;

        int Wait_Input = 7;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterDurationType {
        int OneMonth = 1;
        int ThreeMonth = 2;
        int SixMonth = 3;
        int ThieYear = 4;
        int LastYear = 5;
        int BeforeLastYear = 6;
    }

    public Contact createAccount;

    /**
     * A value of 0 counts as unfiltered in isDefault for ALRAEDY_HANDLE, and both reset methods
     * set it to 0.
     */
    public int handleResult;

    /**
     * A value of 0 counts as unfiltered in isDefault for ALRAEDY_MYCREATED_COMPLETE, and both
     * reset methods set it to 0.
     */
    public int statusResult;

    public HomeApp selectApp;

    /**
     * Starts at -100, which matches none of the to-do values isDefault checks (-1, 5, 0, 4, 3). An
     * instance built with the no-argument constructor therefore reports non-default for every
     * to-do filter type until reset(filterType) assigns one.
     */
    public int mToDoType = -100;

    /**
     * 2 is ThreeMonth in FilterDurationType. Both reset methods and isDefault treat it as the
     * default span.
     */
    public int mDurationType = 2;


    /**
     * Copies the FilterType code straight into mToDoType. Every other field keeps its declared
     * default.
     */
    public WorkFlowFilter(@FilterType int filterType) {
        this.mToDoType = filterType;
    }

    public WorkFlowFilter() {
    }


    /**
     * Restores every filter field to its default except mToDoType, which keeps its current value.
     */
    public void reset() {
        statusResult = handleResult = 0;
        selectApp = null;
        createAccount = null;
        mDurationType = 2;
    }

    /**
     * 是否是默认的过滤器
     */
    public boolean isDefault(@FilterType int filterType) {

        // Each finished-list type checks only the fields it filters on; for example, ALRAEDY_LOOK
        // ignores handleResult and statusResult. My_Create is the only case that does not look at
        // createAccount, and no to-do case checks mDurationType. Any unlisted code falls through
        // to false.
        switch (filterType) {
            case FilterType.ALRAEDY_HANDLE:
                return handleResult == 0 && selectApp == null && createAccount == null
                        && mDurationType == 2;

            case FilterType.ALRAEDY_LOOK:
                return selectApp == null && createAccount == null && mDurationType == 2;
            case FilterType.ALRAEDY_MYCREATED_COMPLETE:
                return statusResult == 0 && createAccount == null && mDurationType == 2
                        && selectApp == null;
            case FilterType.Wait_Handle:
                return mToDoType == -1 && createAccount == null && selectApp == null;

            case FilterType.Wait_look:
                return mToDoType == 5 && createAccount == null && selectApp == null;

            case FilterType.My_Create:
                return mToDoType == 0 && selectApp == null;
            case FilterType.Wait_approval:
                return mToDoType == 4 && createAccount == null && selectApp == null;
            case FilterType.Wait_Input:
                return mToDoType == 3 && createAccount == null && selectApp == null;
        }

        return false;

    }


    public void reset(@FilterType int filterType) {
        handleResult = statusResult = 0;
        selectApp = null;
        createAccount = null;
        mDurationType = 2;
        // Each to-do type gets a to-do value here, the same value isDefault expects for
        // it. Other types keep their current mToDoType.
        switch (filterType) {
            case FilterType.Wait_Handle:
                mToDoType = -1;
                break;
            case FilterType.Wait_look:
                mToDoType = 5;
                break;
            case FilterType.My_Create:
                mToDoType = 0;
                break;
            case FilterType.Wait_approval:
                mToDoType = 4;
                break;
            case FilterType.Wait_Input:
                mToDoType = 3;
                break;
        }
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. The two must change together,
     * or values shift into the wrong fields.
     */
    protected WorkFlowFilter(Parcel in) {
        handleResult = in.readInt();
        statusResult = in.readInt();
        selectApp = in.readParcelable(HomeApp.class.getClassLoader());
        createAccount = in.readParcelable(Contact.class.getClassLoader());
        mToDoType = in.readInt();
        mDurationType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(handleResult);
        dest.writeInt(statusResult);
        dest.writeParcelable(selectApp, flags);
        dest.writeParcelable(createAccount, flags);
        dest.writeInt(mToDoType);
        dest.writeInt(mDurationType);
    }

    public static final Creator<WorkFlowFilter> CREATOR = new Creator<WorkFlowFilter>() {
        @Override
        public WorkFlowFilter createFromParcel(Parcel in) {
            return new WorkFlowFilter(in);
        }

        @Override
        public WorkFlowFilter[] newArray(int size) {
            return new WorkFlowFilter[size];
        }
    };


}
