/*
 * Holds one page of search results parsed from JSON: a total count and a list of SearchAppItems.
 * It can turn that list into HomeApp or AppWorkSheet models, and it is Parcelable so it can be
 * passed between Android components.
 */
package com.lorbedor.data.model.net.apk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.app.AppWorkSheet;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class NewSearchAppItemDatas implements Parcelable{
    @SerializedName("total")
    @Getter@Setter
    private int total;
    @SerializedName("list")
    @Getter
    private List<SearchAppItems> list;

    /**
     * Always returns a new list, which is empty when the list is null. Items keep their order, and
     * each one is converted with SearchAppItems.convertToHomeApp.
     */
    public List<HomeApp> getHomeAppListConvert() {
        List<HomeApp> homeApps = new ArrayList<>();
        if(getList() != null)
            for (SearchAppItems item : getList()) {
                homeApps.add(item.convertToHomeApp());
            }
        return homeApps;
    }

    /**
     * Same walk as getHomeAppListConvert, but each item is converted with convertToAppWorkSheet.
     */
    public List<AppWorkSheet> getAppWorkSheetListConvert() {
        List<AppWorkSheet> appWorkSheets = new ArrayList<>();
        if (getList() != null)
            for (SearchAppItems item : getList()) {
                appWorkSheets.add(item.convertToAppWorkSheet());
            }
        return appWorkSheets;
    }

    public void setList(List<SearchAppItems> list) {
        this.list = list;
    }
    public NewSearchAppItemDatas(){}

    @Override
    public int describeContents() {return 0;}
    @Override
    public void writeToParcel(Parcel dest, int flags){
        // The write order (total, then list) must match the read order in the Parcel constructor.
        dest.writeInt(this.total);
        dest.writeTypedList(this.list);
    }
    protected NewSearchAppItemDatas(Parcel in){
        this.total = in.readInt();
        // Rebuilds each item through SearchAppItems.CREATOR.
        this.list = in.createTypedArrayList(SearchAppItems.CREATOR);
    }
    public static final Parcelable.Creator<NewSearchAppItemDatas> CREATOR = new Parcelable.Creator<NewSearchAppItemDatas>(){
        @Override
        public NewSearchAppItemDatas createFromParcel(Parcel source){return new NewSearchAppItemDatas(source);}
        @Override
        public  NewSearchAppItemDatas[] newArray(int size){return new NewSearchAppItemDatas[size];}
    };
}
