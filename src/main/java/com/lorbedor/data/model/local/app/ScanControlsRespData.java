/*
 * Carries the state of a scan control reply: whether scanning finished or should restart, two cid
 * strings, and a nested H5ScanResult holding the scanned value. Parcelable lets it cross Android
 * component boundaries, and the Parcel constructor and readFromParcel must read fields in exactly
 * the order writeToParcel writes them.
 */
package com.lorbedor.data.model.local.app;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanControlsRespData extends BaseJsSdkRespData implements Parcelable {

    boolean shouldRestart;
    boolean              finished;
    /**
     * Starts as an empty string rather than null until set or read from a parcel.
     */
    String              lastInputCid = "";
    String              cid;
    H5ScanResult        result;

    public boolean isShouldRestart() {
        return shouldRestart;
    }

    public void setShouldRestart(boolean shouldRestart) {
        this.shouldRestart = shouldRestart;
    }

    public ScanControlsRespData() {
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }


    public String getLastInputCid() {
        return lastInputCid;
    }

    public void setLastInputCid(String lastInputCid) {
        this.lastInputCid = lastInputCid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public H5ScanResult getResult() {
        return result;
    }

    public void setResult(H5ScanResult result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is finished, lastInputCid, cid, result, shouldRestart; both readers below
        // follow this order, and swapping any step would shift every later value.
        dest.writeByte(this.finished ? (byte) 1 : (byte) 0);
        dest.writeString(this.lastInputCid);
        dest.writeString(this.cid);
        dest.writeParcelable(this.result, flags);
        dest.writeByte(this.shouldRestart ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance in place, unlike the constructor used by CREATOR; lastInputCid
     * becomes null if null was written.
     */
    public void readFromParcel(Parcel source) {
        this.finished = source.readByte() != 0;
        this.lastInputCid = source.readString();
        this.cid = source.readString();
        // Uses the nested class's loader so the H5ScanResult type can be resolved when it is
        // unmarshalled.
        this.result = source.readParcelable(H5ScanResult.class.getClassLoader());
        this.shouldRestart = source.readByte() != 0;
    }

    protected ScanControlsRespData(Parcel in) {
        this.finished = in.readByte() != 0;
        this.lastInputCid = in.readString();
        this.cid = in.readString();
        this.result = in.readParcelable(H5ScanResult.class.getClassLoader());
        this.shouldRestart = in.readByte() != 0;
    }

    public static final Creator<ScanControlsRespData> CREATOR = new Creator<ScanControlsRespData>() {
        @Override
        public ScanControlsRespData createFromParcel(Parcel source) {
            return new ScanControlsRespData(source);
        }

        @Override
        public ScanControlsRespData[] newArray(int size) {
            return new ScanControlsRespData[size];
        }
    };

    /**
     * Wraps a single scanned value typed as Object.
     */
    public static class H5ScanResult implements Parcelable {
        Object   value;

        public Object getValuse() {
            return value;
        }

        public void setValuse(Object valuse) {
            this.value = valuse;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The value is cast before writing, so it must be null or a Parcelable; any other
            // object fails here with a ClassCastException.
            dest.writeParcelable((Parcelable) this.value, flags);
        }

        public void readFromParcel(Parcel source) {
            this.value = source.readParcelable(H5ScanResult.class.getClassLoader());
        }

        public H5ScanResult() {
        }

        protected H5ScanResult(Parcel in) {
            this.value = in.readParcelable(H5ScanResult.class.getClassLoader());
        }

        public static final Creator<H5ScanResult> CREATOR = new Creator<H5ScanResult>() {
            @Override
            public H5ScanResult createFromParcel(Parcel source) {
                return new H5ScanResult(source);
            }

            @Override
            public H5ScanResult[] newArray(int size) {
                return new H5ScanResult[size];
            }
        };
    }
}
