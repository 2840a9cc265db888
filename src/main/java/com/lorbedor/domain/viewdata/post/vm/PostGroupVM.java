package com.lorbedor.domain.viewdata.post.vm;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorbedor.data.model.net.post.PostGroup;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;

/**
 * A range a post can be sent to or filtered by: a group (type 0), all colleagues of an
 * organisation (type 1, the name is the organisation's) or a personal group (type 2).
 */
public class PostGroupVM extends ViewModel<PostGroup> implements Parcelable {

    public static final int TYPE_GROUP = 0;
    public static final int TYPE_ALL_COLLEAGUE = 1;
    public static final int TYPE_PERSONAL = 2;

    private int mType;

    /**
     * A group of the user's common (personal) ones rather than of an organisation.
     */
    public boolean isCommon;

    public PostGroupVM() {
    }

    public String getId() {
        return getData().groupId;
    }

    public String getName() {
        return getData().groupName;
    }

    public String getAvatar() {
        return getData().avatar;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Same range: same type and same group id.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PostGroupVM)) {
            return false;
        }
        PostGroupVM other = (PostGroupVM) o;
        return mType == other.mType && getData() != null && other.getData() != null
                && TextUtils.equals(getId(), other.getId());
    }

    @Override
    public int hashCode() {
        return (getData() != null && getId() != null ? getId().hashCode() : 0) * 31 + mType;
    }

    protected PostGroupVM(Parcel in) {
        mT = in.readParcelable(PostGroup.class.getClassLoader());
        mType = in.readInt();
        mIsSelected = in.readByte() != 0;
        isCommon = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mT, flags);
        dest.writeInt(mType);
        dest.writeByte((byte) (mIsSelected ? 1 : 0));
        dest.writeByte((byte) (isCommon ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PostGroupVM> CREATOR = new Creator<PostGroupVM>() {
        @Override
        public PostGroupVM createFromParcel(Parcel source) {
            return new PostGroupVM(source);
        }

        @Override
        public PostGroupVM[] newArray(int size) {
            return new PostGroupVM[size];
        }
    };
}
