/*
 * Wraps a PostProject network model for a filter panel, exposing its project id, company name, due
 * check and group list. It also carries two pieces of UI state of its own: the selected group name
 * and the isAll flag. Identity is by project id alone, so lists and sets treat two wrappers of the
 * same project as one. It is Parcelable so it can travel between Android components, which ties
 * the Parcel constructor and writeToParcel to one shared field order.
 */
package com.lorbedor.domain.viewdata.post.vm;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.post.PostGroup;
import com.lorbedor.data.model.net.post.PostProject;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;
import com.lorbedor.domain.viewdata.util.VMUtil;

import java.util.List;

public class PostProjectVM extends ViewModel<PostProject> implements Parcelable{

    private String mSelectedGroupName;//筛选面板中选中的群组名称
    private boolean isAll;

    public String getSelectedGroupName() {
        return mSelectedGroupName;
    }

    public void setSelectedGroupName(String mSelectedGroupName) {
        this.mSelectedGroupName = mSelectedGroupName;
    }

    public String getId(){
        return getData().projectId;
    }

    public String getName(){
        return getData().companyName;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    /**
     * 获取群组数据
     */
    public List<PostGroupVM> getGroups() {
        // Runs the VMUtil conversion of the raw groups on every call rather than keeping a result,
        // so callers in a loop should hold on to the returned list.
        return VMUtil.toVMList(getData().groups, PostGroupVM.class);
    }

    public boolean isDue(){
        // True for any status other than 0 and 2; for example status 1 gives true and status 2
        // gives false.
        return getData().projectStatus !=2 && getData().projectStatus !=0;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        // A wrapper whose id is null is never equal to anything, not even itself, and an argument
        // of any other type is never equal.
        if (o instanceof PostProjectVM && getId() != null) {
            if (getId().equals(((PostProjectVM) o).getId())) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        String id = getId();
        // Kept in step with equals: the same id gives the same hash, and a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    protected PostProjectVM(Parcel in) {
        // Reads in exactly the order writeToParcel writes: isAll, selected group name, the wrapped
        // data, then the inherited selection flag; a change on one side must be mirrored on the
        // other.
        isAll = in.readByte() != 0;
        mSelectedGroupName = in.readString();
        mT = in.readParcelable(PostGroup.class.getClassLoader());
        mIsSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isAll ? 1 : 0));
        dest.writeString(mSelectedGroupName);
        dest.writeParcelable(this.mT, flags);
        dest.writeByte((byte) (mIsSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PostProjectVM> CREATOR = new Creator<PostProjectVM>() {
        @Override
        public PostProjectVM createFromParcel(Parcel in) {
            return new PostProjectVM(in);
        }

        @Override
        public PostProjectVM[] newArray(int size) {
            return new PostProjectVM[size];
        }
    };

    public PostProjectVM() {
    }
}
