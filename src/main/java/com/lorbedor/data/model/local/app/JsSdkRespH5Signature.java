/*
 * Carries one H5Signature, read and written by Gson under the key "signature", and moves it across
 * an Android Parcel. writeToParcel writes it as a single parcelable, and both readFromParcel and
 * the Parcel constructor read it back using H5Signature's class loader.
 */
package com.lorbedor.data.model.local.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class JsSdkRespH5Signature extends BaseJsSdkRespData implements Parcelable {
    @SerializedName("signature")
    private H5Signature mSignature;

    public H5Signature getSignature() {
        return mSignature;
    }

    public void setSignature(H5Signature signature) {
        mSignature = signature;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null signature is written as a null marker, so reading it back gives null rather than
        // failing.
        dest.writeParcelable(this.mSignature, flags);
    }

    public void readFromParcel(Parcel source) {
        this.mSignature = source.readParcelable(H5Signature.class.getClassLoader());
    }

    public JsSdkRespH5Signature() {
    }

    protected JsSdkRespH5Signature(Parcel in) {
        // Must stay in step with writeToParcel, which writes only this one value.
        this.mSignature = in.readParcelable(H5Signature.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<JsSdkRespH5Signature> CREATOR = new Parcelable.Creator<JsSdkRespH5Signature>() {
        @Override
        public JsSdkRespH5Signature createFromParcel(Parcel source) {
            return new JsSdkRespH5Signature(source);
        }

        @Override
        public JsSdkRespH5Signature[] newArray(int size) {
            return new JsSdkRespH5Signature[size];
        }
    };
}
