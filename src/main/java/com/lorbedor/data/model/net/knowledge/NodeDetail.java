/*
 * Holds the full detail record of a knowledge node and moves it between Android components as a
 * Parcelable; it also extends DBFlow's BaseModel. Instances come from the no-arg constructor with
 * fields set directly, from from(), which copies part of a Node, or from CREATOR reading a Parcel.
 * writeToParcel and the Parcel constructor must list the fields in the same order and with the
 * same types, because a Parcel carries no field names.
 */
package com.lorbedor.data.model.net.knowledge;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;

import com.lorbedor.data.model.local.Contact;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NodeDetail  extends BaseModel implements Parcelable{

    public String node_id;
    public String node_hash;
    public String node_name;
    public String update_time;
    public String share_url;
    public Contact create_user;
    public String source;
    public int type;
    public String thumbnail;
    public int size;
    public String root_id;
    public String root_name;
    public String position;
    public String parent_id;
    public int visible_type;
    public boolean is_editable;
    public boolean is_downloadable;
    public boolean is_admin;
    public boolean can_download;
    public boolean can_edit;
    public boolean can_change_downloadable;
    public boolean can_change_editable;
    public boolean can_change_sharable;
    public String file_path;
    public boolean star;
    public String project_id;
    public int view_count;
    public int download_count;
    public String create_time;

    public NodeDetail() {
    }

    /**
     * The details the knowledge API's node (Node) carries.
     */
    public static NodeDetail from(Node node) {
        // node must be non-null, or the first dereference throws NullPointerException. Only the
        // fields assigned below are filled; root_name, update_time, source, is_editable,
        // is_downloadable, is_admin, the three can_change flags, view_count and download_count
        // keep their defaults of null, false or 0.
        NodeDetail detail = new NodeDetail();
        detail.node_id = node.node_id;
        detail.node_hash = node.node_hash;
        detail.node_name = node.node_name;
        detail.share_url = node.share_url;
        // The Node field here is createUser, not create_user, and only the Contact reference is
        // assigned, so both objects point at the same Contact.
        detail.create_user = node.createUser;
        detail.type = node.type;
        detail.thumbnail = node.thumbnail;
        // The explicit cast narrows node.size to fit the int field.
        detail.size = (int) node.size;
        detail.root_id = node.root_id;
        detail.position = node.position;
        detail.parent_id = node.parent_id;
        detail.visible_type = node.visible_type;
        detail.can_download = node.can_download;
        detail.can_edit = node.can_edit;
        detail.file_path = node.file_path;
        detail.star = node.star;
        detail.project_id = node.project_id;
        detail.create_time = node.create_time;
        return detail;
    }


    @IntDef({NodeShareType.CLOSE,
            NodeShareType.COMPANY,
            NodeShareType.LORBEDOR_USER,
            NodeShareType.PUBLIC,
            NodeShareType.ALL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface NodeShareType {
        int CLOSE = 1;
        int COMPANY = 2;
        int LORBEDOR_USER = 3;
        int PUBLIC = 4;
        int ALL = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format, and the Parcel constructor reads the same sequence.
        // Adding, removing or reordering a field needs the same change there, or every later value
        // is read into the wrong field.
        dest.writeString(this.node_id);
        dest.writeString(this.node_hash);
        dest.writeString(this.root_id);
        dest.writeString(this.parent_id);
        dest.writeString(this.share_url);
        dest.writeString(this.project_id);
        dest.writeString(this.node_name);
        dest.writeInt(this.type);
        dest.writeString(this.file_path);
        dest.writeString(this.thumbnail);
        dest.writeInt(this.size);
        dest.writeString(this.root_name);
        dest.writeString(this.position);
        // Each boolean travels as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.star ? (byte) 1 : (byte) 0);
        // create_user is nested as a Parcelable that records its own class, so reading it back
        // needs a class loader that can find Contact.
        dest.writeParcelable(this.create_user, flags);
        dest.writeString(this.create_time);
        dest.writeString(this.update_time);
        dest.writeByte(this.is_downloadable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_editable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_admin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_download ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_edit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_change_downloadable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_change_editable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_change_sharable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.visible_type);
        dest.writeString(this.source);
        dest.writeInt(this.view_count);
        dest.writeInt(this.download_count);
    }

    /**
     * Called from CREATOR.createFromParcel. It reads the fields in exactly the order writeToParcel
     * wrote them.
     */
    protected NodeDetail(Parcel in) {
        this.node_id = in.readString();
        this.node_hash = in.readString();
        this.root_id = in.readString();
        this.parent_id = in.readString();
        this.share_url = in.readString();
        this.project_id = in.readString();
        this.node_name = in.readString();
        this.type = in.readInt();
        this.file_path = in.readString();
        this.thumbnail = in.readString();
        this.size = in.readInt();
        this.root_name = in.readString();
        this.position = in.readString();
        this.star = in.readByte() != 0;
        this.create_user = in.readParcelable(Contact.class.getClassLoader());
        this.create_time = in.readString();
        this.update_time = in.readString();
        this.is_downloadable = in.readByte() != 0;
        this.is_editable = in.readByte() != 0;
        this.is_admin = in.readByte() != 0;
        this.can_download = in.readByte() != 0;
        this.can_edit = in.readByte() != 0;
        this.can_change_downloadable = in.readByte() != 0;
        this.can_change_editable = in.readByte() != 0;
        this.can_change_sharable = in.readByte() != 0;
        this.visible_type = in.readInt();
        this.source = in.readString();
        this.view_count = in.readInt();
        this.download_count = in.readInt();
    }

    /**
     * The Parcelable contract looks up this public static CREATOR field to rebuild NodeDetail
     * objects and arrays from a Parcel.
     */
    public static final Creator<NodeDetail> CREATOR = new Creator<NodeDetail>() {
        @Override
        public NodeDetail createFromParcel(Parcel source) {
            return new NodeDetail(source);
        }

        @Override
        public NodeDetail[] newArray(int size) {
            return new NodeDetail[size];
        }
    };
}
