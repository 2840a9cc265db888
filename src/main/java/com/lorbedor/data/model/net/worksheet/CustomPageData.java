/*
 * Gson and Parcelable model of a custom page: page-level fields plus a list of CustomPageComponent
 * entries. Each component can carry an optional MobileLayoutData, whose LayoutBean holds a grid
 * position and size. Every class here writes itself to a Parcel in a fixed field order and
 * restores itself in that same order, either through its Parcel constructor (called by CREATOR)
 * or, for the outer class and CustomPageComponent, through readFromParcel on an existing object.
 * CustomPageComponent also orders components by their mobile layout, top row first and then left
 * to right, and places components without a layout last.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.appworksheet.CustomPageComponentConfig;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class CustomPageData implements Parcelable {

    @SerializedName("appId")
    public String appId;
    @SerializedName("apkId")
    public String apkId;
    @SerializedName("version")
    public int version;
    /**
     * Component list as received; the ordering from CustomPageComponent.compareTo applies only if
     * a caller sorts the list. A null list survives a parcel round trip as null, because
     * writeTypedList records a missing list and createTypedArrayList returns null for it.
     */
    @SerializedName("components")
    public List<CustomPageComponent> components;
    @SerializedName("adjustScreen")
    public boolean adjustScreen;
    @SerializedName("desc")
    public String desc;
    /**
     * Nested Parcelables such as apk and config may be null; writeParcelable records the null and
     * readParcelable returns it.
     */
    @SerializedName("apk")
    public HomeApp apk;
    @SerializedName("config")
    public PageConfig config;

    public CustomPageData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel carries no field names, so the write order here is the format: appId, apkId, version,
     * components, adjustScreen, desc, apk, config. readFromParcel and the Parcel constructor must
     * read in exactly this order. Adding, removing or reordering a field means changing all three
     * together, or every later field is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appId);
        dest.writeString(this.apkId);
        dest.writeInt(this.version);
        dest.writeTypedList(this.components);
        // Booleans travel as one byte, 1 or 0, and are restored as true for any non-zero byte.
        dest.writeByte(this.adjustScreen ? (byte) 1 : (byte) 0);
        dest.writeString(this.desc);
        dest.writeParcelable(this.apk, flags);
        dest.writeParcelable(this.config, flags);
    }

    /**
     * Overwrites every field of an existing instance from the parcel, step for step like the
     * Parcel constructor; keep the two in sync.
     */
    public void readFromParcel(Parcel source) {
        this.appId = source.readString();
        this.apkId = source.readString();
        this.version = source.readInt();
        this.components = source.createTypedArrayList(CustomPageComponent.CREATOR);
        this.adjustScreen = source.readByte() != 0;
        this.desc = source.readString();
        this.apk = source.readParcelable(HomeApp.class.getClassLoader());
        this.config = source.readParcelable(PageConfig.class.getClassLoader());
    }

    /**
     * Called by CREATOR.createFromParcel to build a fresh instance; reads fields in the
     * writeToParcel order.
     */
    protected CustomPageData(Parcel in) {
        this.appId = in.readString();
        this.apkId = in.readString();
        this.version = in.readInt();
        this.components = in.createTypedArrayList(CustomPageComponent.CREATOR);
        this.adjustScreen = in.readByte() != 0;
        this.desc = in.readString();
        this.apk = in.readParcelable(HomeApp.class.getClassLoader());
        this.config = in.readParcelable(PageConfig.class.getClassLoader());
    }

    /**
     * Parcel finds this static field by the name CREATOR to rebuild objects and arrays of this
     * class, so it must stay public static final under that name.
     */
    public static final Creator<CustomPageData> CREATOR = new Creator<CustomPageData>() {
        @Override
        public CustomPageData createFromParcel(Parcel source) {
            return new CustomPageData(source);
        }

        @Override
        public CustomPageData[] newArray(int size) {
            return new CustomPageData[size];
        }
    };

    public static class CustomPageComponent implements Parcelable, Comparable<CustomPageComponent> {
        @SerializedName("id")
        public String id;
        @SerializedName("titleVisible")
        public boolean titleVisible;
        @SerializedName("title")
        public String title;
        @SerializedName("type")
        public int type;
        @SerializedName("value")
        public String value;
        @SerializedName("mobile")
        public MobileLayoutData mobile;
        /**
         * The JSON key is "button"; likewise params below reads the key "param", so these Java
         * names differ from their keys.
         */
        @SerializedName("button")
        public ComponentButton mComponentButton;
        @SerializedName("reportType")
        public int reportType;
        @SerializedName("showChartType")
        public int showChartType;
        @SerializedName("name")
        public String name;
        @SerializedName("param")
        public ArrayList<CustomComponentParam> params;
        @SerializedName("config")
        public CustomPageComponentConfig config;
        /**
         * transient keeps node and isKnowledgeUrl out of Gson, and writeToParcel skips them too,
         * so after a parcel round trip node is null and isKnowledgeUrl is false.
         */
        public transient Node node;
        public transient boolean isKnowledgeUrl;
        public WorkSheetReportDetail mWorkSheetReportDetail;
        /**
         * Starts true for objects made by the no-arg constructor; a parcelled copy takes whatever
         * value was written.
         */
        public boolean isFirstLoadDetail = true;
        public boolean showLoadError;
        public boolean isKnowledgeLoaded;

        /**
         * True for every type value except Button (4), including Empty and values outside
         * ComponentType.
         */
        public boolean isH5TypeShow() {
            return type != CustomPageComponent.ComponentType.Button;
        }

        /**
         * SOURCE retention keeps this annotation out of the compiled class; the nested int
         * constants are what the code compares type against.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ComponentType {
            int Empty = 0;
            int Report = 1;
            int RichText = 2;
            int Html = 3;
            int Button = 4;
            int WorkSheetView = 5;
        }

        /**
         * Orders by mobile.layout row y, then column x, ascending. A component without mobile or
         * layout sorts after one that has them, and two without compare equal. Example: A at (x=2,
         * y=0) and B at (x=0, y=1) gives -1 since 0 < 1, so A comes first; A at (x=3, y=1) and B
         * at (x=1, y=1) tie on y and give 1, so B comes first.
         */
        @Override
        public int compareTo(CustomPageComponent o) {
            if (mobile == null || mobile.layout == null) {
                return (o.mobile == null || o.mobile.layout == null) ? 0 : 1;
            }
            if (o.mobile == null || o.mobile.layout == null) {
                return -1;
            }
            if (mobile.layout.y > o.mobile.layout.y) {
                return 1;
            } else if (mobile.layout.y == o.mobile.layout.y) {
                if (mobile.layout.x > o.mobile.layout.x) {
                    return 1;
                } else if (mobile.layout.x == o.mobile.layout.x) {
                    return 0;
                }
            }
            // Reached when this y is smaller, or when y is equal and this x is smaller.
            return -1;
        }

        public CustomPageComponent() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeByte(this.titleVisible ? (byte) 1 : (byte) 0);
            dest.writeString(this.title);
            dest.writeInt(this.type);
            dest.writeString(this.value);
            dest.writeParcelable(this.mobile, flags);
            dest.writeParcelable(this.mComponentButton, flags);
            dest.writeInt(this.reportType);
            dest.writeInt(this.showChartType);
            dest.writeString(this.name);
            dest.writeTypedList(this.params);
            dest.writeParcelable(this.config, flags);
            dest.writeParcelable(this.mWorkSheetReportDetail, flags);
            dest.writeByte(this.isFirstLoadDetail ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showLoadError ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isKnowledgeLoaded ? (byte) 1 : (byte) 0);
        }

        /**
         * Refills this instance in place and leaves node and isKnowledgeUrl untouched, because
         * they are not in the parcel.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readString();
            this.titleVisible = source.readByte() != 0;
            this.title = source.readString();
            this.type = source.readInt();
            this.value = source.readString();
            this.mobile = source.readParcelable(MobileLayoutData.class.getClassLoader());
            this.mComponentButton = source.readParcelable(ComponentButton.class.getClassLoader());
            this.reportType = source.readInt();
            this.showChartType = source.readInt();
            this.name = source.readString();
            this.params = source.createTypedArrayList(CustomComponentParam.CREATOR);
            this.config = source.readParcelable(CustomPageComponentConfig.class.getClassLoader());
            this.mWorkSheetReportDetail = source.readParcelable(WorkSheetReportDetail.class.getClassLoader());
            this.isFirstLoadDetail = source.readByte() != 0;
            this.showLoadError = source.readByte() != 0;
            this.isKnowledgeLoaded = source.readByte() != 0;
        }

        protected CustomPageComponent(Parcel in) {
            this.id = in.readString();
            this.titleVisible = in.readByte() != 0;
            this.title = in.readString();
            this.type = in.readInt();
            this.value = in.readString();
            this.mobile = in.readParcelable(MobileLayoutData.class.getClassLoader());
            this.mComponentButton = in.readParcelable(ComponentButton.class.getClassLoader());
            this.reportType = in.readInt();
            this.showChartType = in.readInt();
            this.name = in.readString();
            this.params = in.createTypedArrayList(CustomComponentParam.CREATOR);
            this.config = in.readParcelable(CustomPageComponentConfig.class.getClassLoader());
            this.mWorkSheetReportDetail = in.readParcelable(WorkSheetReportDetail.class.getClassLoader());
            this.isFirstLoadDetail = in.readByte() != 0;
            this.showLoadError = in.readByte() != 0;
            this.isKnowledgeLoaded = in.readByte() != 0;
        }

        public static final Creator<CustomPageComponent> CREATOR = new Creator<CustomPageComponent>() {
            @Override
            public CustomPageComponent createFromParcel(Parcel source) {
                return new CustomPageComponent(source);
            }

            @Override
            public CustomPageComponent[] newArray(int size) {
                return new CustomPageComponent[size];
            }
        };

        /**
         * Per-component settings under the JSON key "mobile": title, visibility and the layout
         * that compareTo sorts on. It has no readFromParcel, so restoring goes through CREATOR and
         * the Parcel constructor.
         */
        public static class MobileLayoutData implements Parcelable {
            @SerializedName("titleVisible")
            public boolean titleVisible;
            @SerializedName("title")
            public String title;
            @SerializedName("visible")
            public boolean visible;
            @SerializedName("layout")
            public LayoutBean layout;

            public MobileLayoutData() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeByte(this.titleVisible ? (byte) 1 : (byte) 0);
                dest.writeString(this.title);
                dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
                dest.writeParcelable(this.layout, flags);
            }

            protected MobileLayoutData(Parcel in) {
                this.titleVisible = in.readByte() != 0;
                this.title = in.readString();
                this.visible = in.readByte() != 0;
                this.layout = in.readParcelable(LayoutBean.class.getClassLoader());
            }

            public static final Creator<MobileLayoutData> CREATOR = new Creator<MobileLayoutData>() {
                @Override
                public MobileLayoutData createFromParcel(Parcel source) {
                    return new MobileLayoutData(source);
                }

                @Override
                public MobileLayoutData[] newArray(int size) {
                    return new MobileLayoutData[size];
                }
            };
        }

        /**
         * Grid cell of a component: position x, y, size w, h and minimums minW, minH. All are
         * plain ints with no range checks here, and compareTo reads only x and y.
         */
        public static class LayoutBean implements Parcelable {
            @SerializedName("x")
            public int x;
            @SerializedName("y")
            public int y;
            @SerializedName("w")
            public int w;
            @SerializedName("h")
            public int h;
            @SerializedName("minW")
            public int minW;
            @SerializedName("minH")
            public int minH;
            /**
             * The JSON key is "static", a reserved word in Java, so the field needs a different
             * name.
             */
            @SerializedName("static")
            public boolean staticX;

            public LayoutBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Written and read as six ints and then one byte, in declaration order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.x);
                dest.writeInt(this.y);
                dest.writeInt(this.w);
                dest.writeInt(this.h);
                dest.writeInt(this.minW);
                dest.writeInt(this.minH);
                dest.writeByte(this.staticX ? (byte) 1 : (byte) 0);
            }

            protected LayoutBean(Parcel in) {
                this.x = in.readInt();
                this.y = in.readInt();
                this.w = in.readInt();
                this.h = in.readInt();
                this.minW = in.readInt();
                this.minH = in.readInt();
                this.staticX = in.readByte() != 0;
            }

            public static final Creator<LayoutBean> CREATOR = new Creator<LayoutBean>() {
                @Override
                public LayoutBean createFromParcel(Parcel source) {
                    return new LayoutBean(source);
                }

                @Override
                public LayoutBean[] newArray(int size) {
                    return new LayoutBean[size];
                }
            };
        }
    }
}
