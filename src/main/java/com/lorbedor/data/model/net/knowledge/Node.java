/*
 * Models one knowledge-center item as the API returns it, with server fields plus three
 * list-screen state fields, and moves it between components as a Parcelable. type tells folders
 * from files, and FileUtil then splits a file by its name into a link, a picture or a plain file.
 * fromSearch builds a partial Node from a search hit so the same screens can open it. The
 * constructor and writeToParcel share one fixed field sequence.
 */
package com.lorbedor.data.model.net.knowledge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.Contact;
import com.dalteza.utils.FileUtil;
import com.lorbedor.data.model.net.search.GlobalSearch;

/**
 * A file, folder or link of the knowledge center, as the knowledge API lists it. type 1 is a folder, 2 a file.
 */
public class Node implements Parcelable {

    public String node_id;
    public String node_hash;
    public String node_name;
    public String parent_id;
    public String root_id;
    public String project_id;
    public String position;
    public int type;
    public long size;
    public String file_path;
    public String preview_url;
    public String origin_link_url;
    public String thumbnail;
    public String share_url;
    /** video length in seconds */
    public double duration;
    public int visible_type;
    /** -1 when the user has no permission on the folder */
    public int permission = -1;
    public boolean can_download;
    public boolean can_preview;
    public boolean can_insert;
    public boolean can_edit;
    public boolean star;
    @SerializedName("create_user")
    public Contact createUser;
    public String create_time;
    /** selection state of the list screens, not sent by the server */
    public boolean isSelected;
    public long clickSelectTime;
    public boolean isViewOrigin;

    /**
     * Reads every field by position in the order writeToParcel writes them, ending with the
     * creator contact and create_time. A new field must go at the same position in both methods.
     */
    protected Node(Parcel in) {
        this.node_id = in.readString();
        this.node_hash = in.readString();
        this.node_name = in.readString();
        this.parent_id = in.readString();
        this.root_id = in.readString();
        this.project_id = in.readString();
        this.position = in.readString();
        this.type = in.readInt();
        this.size = in.readLong();
        this.file_path = in.readString();
        this.preview_url = in.readString();
        this.origin_link_url = in.readString();
        this.thumbnail = in.readString();
        this.share_url = in.readString();
        this.duration = in.readDouble();
        this.visible_type = in.readInt();
        this.permission = in.readInt();
        this.can_download = in.readByte() != 0;
        this.can_preview = in.readByte() != 0;
        this.can_insert = in.readByte() != 0;
        this.can_edit = in.readByte() != 0;
        this.star = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.clickSelectTime = in.readLong();
        this.isViewOrigin = in.readByte() != 0;
        // createUser may be null: writeParcelable writes a null marker and readParcelable then
        // returns null. Contact's class loader is passed so that Contact's CREATOR can be found.
        this.createUser = in.readParcelable(Contact.class.getClassLoader());
        this.create_time = in.readString();
    }

    /**
     * The server's values of type; any other value makes isLink, isPicture and isFile all false.
     */
    public static final int TYPE_FOLDER = 1;
    public static final int TYPE_FILE = 2;

    public Node() {
    }

    /**
     * The node a knowledge search result stands for.
     */
    public static Node fromSearch(GlobalSearch.KcnodesWrapperEntity.KcnodesEntity entity) {
        // Copies only the fields a search hit carries. node_hash, position, origin_link_url,
        // share_url, duration, visible_type, can_insert, star, createUser and create_time stay at
        // their defaults. permission keeps its initial -1, the no-permission value.
        Node node = new Node();
        node.node_id = entity.node_id;
        node.node_name = entity.node_name;
        node.type = entity.type;
        node.parent_id = entity.parent_id;
        node.root_id = entity.root_id;
        node.project_id = entity.project_id;
        node.size = entity.size;
        node.file_path = entity.file_path;
        node.preview_url = entity.preview_url;
        node.thumbnail = entity.thumbnail;
        node.can_edit = entity.can_edit;
        node.can_download = entity.can_download;
        node.can_preview = entity.can_preview;
        return node;
    }

    public boolean isLink() {
        // A node counts as a link only when it is a file and FileUtil recognises its name as a
        // link file; a folder never qualifies, whatever its name.
        return type == TYPE_FILE && FileUtil.isLinkFile(node_name);
    }

    public boolean isPicture() {
        return type == TYPE_FILE && FileUtil.isPicture(node_name);
    }

    public boolean isFile() {
        // True only for a file node that is neither a picture nor a link. A type 2 node FileUtil
        // calls a picture gives isPicture true and isFile false; a type 1 folder gives false for
        // all three checks.
        return type == TYPE_FILE && !isPicture() && !isLink();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.node_id);
        dest.writeString(this.node_hash);
        dest.writeString(this.node_name);
        dest.writeString(this.parent_id);
        dest.writeString(this.root_id);
        dest.writeString(this.project_id);
        dest.writeString(this.position);
        dest.writeInt(this.type);
        dest.writeLong(this.size);
        dest.writeString(this.file_path);
        dest.writeString(this.preview_url);
        dest.writeString(this.origin_link_url);
        dest.writeString(this.thumbnail);
        dest.writeString(this.share_url);
        dest.writeDouble(this.duration);
        dest.writeInt(this.visible_type);
        dest.writeInt(this.permission);
        dest.writeByte(this.can_download ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_preview ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_insert ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_edit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.star ? (byte) 1 : (byte) 0);
        // The local selection fields are parcelled too, so selection survives being handed to
        // another screen.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeLong(this.clickSelectTime);
        dest.writeByte(this.isViewOrigin ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.createUser, flags);
        dest.writeString(this.create_time);
    }

    public static final Creator<Node> CREATOR = new Creator<Node>() {
        @Override
        public Node createFromParcel(Parcel source) {
            return new Node(source);
        }

        @Override
        public Node[] newArray(int size) {
            return new Node[size];
        }
    };
}
