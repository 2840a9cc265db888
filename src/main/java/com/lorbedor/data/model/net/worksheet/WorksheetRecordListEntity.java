/*
 * Holds one worksheet record row as Gson parses it from JSON, later filled with display data such
 * as title, sub, third and fourth value slots, a cover control and tree links to parent and child
 * rows. The object moves between Android components as a Parcelable. writeToParcel writes every
 * parceled field in a fixed order, and the Parcel constructor and readFromParcel read them back in
 * that same order, so the three methods must change together. The drag answers report every record
 * as movable and draggable. Small helpers count entries in JSON-encoded path and child id strings,
 * and read loosely typed workflow and lock values.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.freelib.multiitem.item.BaseItemData;
import com.freelib.multiitem.item.ItemDrag;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetCalendarViewTimeConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseItemData so records can sit in the multi-item list; the ItemDrag answers are
 * constant, and clone is shallow, so a copy shares lists and nested controls with its source.
 */
public class WorksheetRecordListEntity extends BaseItemData implements Parcelable, ItemDrag, Cloneable {

	/**
	 * Rebuilds entities through the Parcel constructor; the same creator also rebuilds each nested
	 * child in createTypedArrayList.
	 */
	public static final Creator<WorksheetRecordListEntity> CREATOR = new Creator<WorksheetRecordListEntity>() {
		@Override
		public WorksheetRecordListEntity createFromParcel(Parcel source) {
			return new WorksheetRecordListEntity(source);
		}

		@Override
		public WorksheetRecordListEntity[] newArray(int size) {
			return new WorksheetRecordListEntity[size];
		}
	};

	@SerializedName("rowid")
	public String mRowId;

	@SerializedName("_id")
	public String mId;

	@SerializedName("wsid")
	public String mWsid;

	@SerializedName("caid")
	public String mCaid;

	@SerializedName("ownerid")
	public String mOwnerId;

	@SerializedName("uaid")
	public String updaterId;

	@SerializedName("ctime")
	public String mCreateTime;

	@SerializedName("utime")
	public String mUpdateTime;

	@SerializedName("unreads")
	public boolean isUnread;
	@SerializedName("isviewdata")
	public boolean isviewdata;

	/**
	 * Starts empty, so when the rows key is absent from the JSON the list is empty instead of
	 * null.
	 */
	@SerializedName("rows")
	public ArrayList<String> rows = new ArrayList<>();

	@SerializedName("relateControl")
	public RelateControl relateControl;

	/**
	 * Non-static inner class with no CREATOR of its own. The outer entity writes a presence byte,
	 * then calls writeToParcel, and reads it back through the protected Parcel constructor, so
	 * type then name must keep this order.
	 */
	public class RelateControl implements Parcelable{
		@SerializedName("type")
		public int type;
		@SerializedName("name")
		public String name;

		public RelateControl() {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.type);
			dest.writeString(this.name);
		}

		protected RelateControl(Parcel in) {
			this.type = in.readInt();
			this.name = in.readString();
		}
	}

	/**
	 * Holds a JSON array of strings as plain text; getPathCount parses it again on every call
	 * instead of caching the result.
	 */
	@SerializedName("path")
	public String mPath;

	/**
	 * 是否是本地数据不需要访问网络
	 */
	public boolean isLocalData;

	/**
	 * String 审批流名称
	 */
	@SerializedName(value = "wfname")
	private Object wfname;
	/**
	 * 审批流状态
	 // 0 未开始
	 // 1 审批中
	 // 2 审批完成
	 // 3 被退回
	 // 4 终止
	 */
	@SerializedName(value = "wfstatus")
	private Object wfstatus;


	/**
	 * String 审批流程中的审批人ID集合
	 */
	@SerializedName(value = "wfcuaids")
	private Object wfcuaids;

	/**
	 * String 流程审批节点开始时间
	 */
	@SerializedName(value = "wfrtime")
	private Object wfrtime;

	/**
	 * String 流程终止时间
	 */
	@SerializedName(value = "wfftime")
	private Object wfftime;

	/**
	 * String 流程审批节点结束时间
	 */
	@SerializedName(value = "wfdtime")
	private Object wfdtime;

	/**
	 * String 发起人id
	 */
	@SerializedName(value = "wfcaid")
	private Object wfcaid;

	/**
	 * String 流程开始时间
	 */
	@SerializedName(value = "wfctime")
	private Object wfctime;

	/**
	 * String 流程完成时间
	 */
	@SerializedName(value = "wfcotime")
	private Object wfcotime;

	/**
	 * 是否被锁定
	 */
	@SerializedName(value = "sys_lock")
	private Object sys_lock;

	/**
	 * Returns true only when the raw JSON value was a Boolean true; a null, a string, or a number
	 * such as 1 all give false.
	 */
	public boolean getSys_lock(){
		if(sys_lock != null && sys_lock instanceof Boolean){
			return (Boolean) sys_lock;
		}
		return false;
	}

	public void setSys_lock(Object sys_lock) {
		this.sys_lock = sys_lock;
	}

	public Object getWfname() {
		return wfname;
	}

	public Object getWfstatus() {
		return wfstatus;
	}

	public Object getWfcuaids() {
		return wfcuaids;
	}

	public Object getWfrtime() {
		return wfrtime;
	}

	public Object getWfftime() {
		return wfftime;
	}

	public Object getWfdtime() {
		return wfdtime;
	}

	public Object getWfcaid() {
		return wfcaid;
	}

	public Object getWfctime() {
		return wfctime;
	}

	public Object getWfcotime() {
		return wfcotime;
	}

    /**
     * Gives false when no cover control is set, so callers need no null check of their own.
     */
    public boolean isBarCodeCoverControl(){
    	// 47: 条码控件类型
    	return coverControl != null && coverControl.getType() == 47;
	}

	public String formatTitle;
	public String sourceValue;
	public boolean isSelected;

	public WorkSheetCalendarViewTimeConfig calendarTimeConfig;

	public WorksheetTemplateControl abstractControl;

	public String updateSunRowCtrlIds;

	/**
	 * Gson skips transient fields. Of the four here, only publicShareUrl is also written to the
	 * Parcel, so calendarTag, rootRowId and mRowDetailControls are lost when the entity crosses a
	 * Parcel.
	 */
	public transient String calendarTag;

	public transient String rootRowId;

    public transient ArrayList<WorksheetTemplateControl> mRowDetailControls;

    public transient String publicShareUrl;

	public long mCalendarSortCreateTime;

	public boolean needTop = false;
	public int topIndex;

	/**
	 * Parses mPath as a JSON string array and returns its size, so ["a","b","c"] gives 3. A null
	 * mPath makes Gson return null, which counts as 0; malformed text is caught and logged,
	 * leaving the empty starting list, so the result is also 0.
	 */
	public int getPathCount() {
		ArrayList<String> pathList = new ArrayList<>();
		try {
			pathList = new Gson().fromJson(mPath, new TypeToken<ArrayList<String>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pathList == null ? 0 : pathList.size();
	}
	/**
	 * Looks at loaded child objects, not at mChildrenIds, so a row whose children are known only
	 * by id returns false here while getChildCount can still be positive.
	 */
	public boolean hasChildrenEntity(){
		return mChildEntities != null && ! mChildEntities.isEmpty();
	}

	/**
	 * Counts the ids in the JSON text mChildrenIds, so ["r1","r2"] gives 2, and a null string
	 * gives 0. Unlike getPathCount there is no catch, so malformed JSON throws to the caller; the
	 * cast holds because Gson builds an ArrayList for a List type.
	 */
	public int getChildCount() {
		ArrayList<String> childIdList = new ArrayList<>();
		childIdList = (ArrayList<String>) new Gson().fromJson(mChildrenIds, new TypeToken<List<String>>() {
		}.getType());
		if(childIdList == null){
			return 0;
		}else{
			return childIdList.size();
		}
	}

	/**
	 * Gson uses this constructor to create instances, so the field initializers for rows and the
	 * three control lists run for parsed rows too.
	 */
	public WorksheetRecordListEntity() {

	}

	/**
	 * Creates a stub carrying only the row id; every other field keeps its default.
	 */
	public WorksheetRecordListEntity(String rowId) {
		mRowId = rowId;
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them. A Parcel holds no field names,
	 * so any shift in order or type makes every later read return wrong values.
	 */
	protected WorksheetRecordListEntity(Parcel in) {
		mRowId = in.readString();
		mId = in.readString();
		mWsid = in.readString();
		mCaid = in.readString();
		mOwnerId = in.readString();
		updaterId = in.readString();
		mCreateTime = in.readString();
		mUpdateTime = in.readString();
		isUnread = in.readByte() != 0;
		isviewdata = in.readByte() != 0;
		rows = in.createStringArrayList();
		// The leading byte says whether a RelateControl follows; without it, a null reference
		// could not be told apart from the start of the next field.
		relateControl = in.readByte() != 0 ? new RelateControl(in) : null;
		mPath = in.readString();
		isLocalData = in.readByte() != 0;
		// readValue first reads the type tag that writeValue stored, so these Object fields come
		// back with the same runtime kind: string, number, boolean, list or map.
		wfname = in.readValue(Object.class.getClassLoader());
		wfstatus = in.readValue(Object.class.getClassLoader());
		wfcuaids = in.readValue(Object.class.getClassLoader());
		wfrtime = in.readValue(Object.class.getClassLoader());
		wfftime = in.readValue(Object.class.getClassLoader());
		wfdtime = in.readValue(Object.class.getClassLoader());
		wfcaid = in.readValue(Object.class.getClassLoader());
		wfctime = in.readValue(Object.class.getClassLoader());
		wfcotime = in.readValue(Object.class.getClassLoader());
		sys_lock = in.readValue(Object.class.getClassLoader());
		formatTitle = in.readString();
		sourceValue = in.readString();
		isSelected = in.readByte() != 0;
		calendarTimeConfig = in.readParcelable(WorkSheetCalendarViewTimeConfig.class.getClassLoader());
		abstractControl = in.readParcelable(WorksheetTemplateControl.class.getClassLoader());
		updateSunRowCtrlIds = in.readString();
        publicShareUrl = in.readString();
		mCalendarSortCreateTime = in.readLong();
		needTop = in.readByte() != 0;
		topIndex = in.readInt();
		mTitle = in.readString();
		mSubTitle = in.readString();
		mSubControlId = in.readString();
		mSubValue = in.readString();
		mSubType = in.readInt();
		mSubEnumDefault = in.readInt();
		mSubControl = in.readParcelable(WorksheetTemplateControl.class.getClassLoader());
		mThirdControl = in.readParcelable(WorksheetTemplateControl.class.getClassLoader());
		mFourtControl = in.readParcelable(WorksheetTemplateControl.class.getClassLoader());
		coverControl = in.readParcelable(WorksheetTemplateControl.class.getClassLoader());
		// The parent arrives as a separate nested copy, not the same instance as any other entity
		// already in memory.
		mParentEntity = in.readParcelable(WorksheetRecordListEntity.class.getClassLoader());
		// Uses this class's CREATOR for each child, so every child is rebuilt through this same
		// constructor.
		mChildEntities = in.createTypedArrayList(WorksheetRecordListEntity.CREATOR);
		mParentId = in.readString();
		mChildrenIds = in.readString();
		mChidEntitiesCount = in.readInt();
		level = in.readInt();
		isShouqi = in.readByte() != 0;
		isHide = in.readByte() != 0;
		uniqueId = in.readString();
		mParentUniqueId = in.readString();
		mStageShowControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
		mAllControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
		mShowControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
		mTitleControl = in.readParcelable(WorksheetTemplateControl.class.getClassLoader());
		mThirdControlId = in.readString();
		mThirdTitle = in.readString();
		mThirdValue = in.readString();
		mThirdType = in.readInt();
		mThridEnumDefault = in.readInt();
		mFourtControlId = in.readString();
		mFourTitle = in.readString();
		mFourValue = in.readString();
		mFourType = in.readInt();
		mFourEnumDefault = in.readInt();
		mDiscussUnreads = in.readByte() != 0;
		mAllowedit = in.readByte() != 0;
		mAllowshare = in.readByte() != 0;
		mAllowprint = in.readByte() != 0;
		mSharerange = in.readInt();
		mStatus = in.readInt();
		mLines = in.readInt();
		mIsDeleted = in.readByte() != 0;
		isChecked = in.readByte() != 0;
		mIsEdited = in.readByte() != 0;
	}

	public String getRowId() {
		return mRowId;
	}

	public void setRowId(String mRowId) {
		this.mRowId = mRowId;
	}

	public boolean isDiscussUnreads() {
		return mDiscussUnreads;
	}

	public void setDiscussUnreads(boolean mDiscussUnreads) {
		this.mDiscussUnreads = mDiscussUnreads;
	}

	public String getWsid() {
		return mWsid;
	}

	public void setWsid(String mWsid) {
		this.mWsid = mWsid;
	}

	public boolean isUnread() {
		return isUnread;
	}

	public void setUnread(boolean unread) {
		isUnread = unread;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public String getSubTitle() {
		return mSubTitle;
	}

	public void setSubTitle(String subTitle) {
		this.mSubTitle = subTitle;
	}

	public String getSubValue() {
		return mSubValue;
	}

	public void setSubValue(String mSubValue) {
		this.mSubValue = mSubValue;
	}

	public String getThirdTitle() {
		return mThirdTitle;
	}

	public void setThirdTitle(String mThirdTitle) {
		this.mThirdTitle = mThirdTitle;
	}

	public String getSubControlId() {
		return mSubControlId;
	}

	public void setSubControlId(String subControlId) {
		mSubControlId = subControlId;
	}

	public String getThirdControlId() {
		return mThirdControlId;
	}

	public void setThirdControlId(String mThirdControlId) {
		this.mThirdControlId = mThirdControlId;
	}

	public String getThirdValue() {
		return mThirdValue;
	}

	public void setThirdValue(String mThirdValue) {
		this.mThirdValue = mThirdValue;
	}

	public int getLines() {
		return mLines;
	}

	public void setLines(int mLines) {
		this.mLines = mLines;
	}

	public String getCaid() {
		return mCaid;
	}

	public void setCaid(String mCaid) {
		this.mCaid = mCaid;
	}



	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	/**
	 * Every record answers true to these three drag checks, whatever its lock or permission fields
	 * hold.
	 */
	@Override
	public boolean isCanChangeRecycler() {
		return true;
	}

	@Override
	public boolean isCanMove() {
		return true;
	}

	@Override
	public boolean isCanDrag() {
		return true;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	public String uniqueId;

	public String mParentUniqueId;
	/**
	 * Parent id comes from the JSON key pid. uniqueId and mParentUniqueId have no annotation, so
	 * Gson fills them only from keys spelled exactly like the field names.
	 */
	@SerializedName("pid")
	public String mParentId;
	@SerializedName("childrenids")
	public String mChildrenIds;
	/**
	 * Stored and parceled on its own; neither getChildCount nor hasChildrenEntity reads it.
	 */
	public int mChidEntitiesCount;
	public WorksheetTemplateControl mTitleControl;
	/**
	 * The third and fourth slots repeat the shape of the sub slot: a control id, a title, a value,
	 * a type code and an enum default, with the matching control object held in its own field.
	 */
	public String mThirdControlId;
	public String mThirdTitle;
	public String mThirdValue;
	public int mThirdType;
	public int mThridEnumDefault;
	public String mFourtControlId;
	public String mFourTitle;
	public String mFourValue;
	public int mFourType;
	public int mFourEnumDefault;

	/**
	 * These values come straight from JSON keys; each boolean is parceled as one byte and each int
	 * as a full int.
	 */
	@SerializedName("discussunreads")
	public boolean mDiscussUnreads;
	@SerializedName("allowedit")
	public boolean mAllowedit;
	@SerializedName("allowshare")
	public boolean mAllowshare;
	@SerializedName("allowprint")
	public boolean mAllowprint;
	@SerializedName("sharerange")
	public int mSharerange;
	@SerializedName("status")
	public int mStatus;
	public int mLines;
	public boolean mIsDeleted;
	public boolean isChecked;
	public boolean mIsEdited;

	/**
	 * Defines the Parcel layout; the Parcel constructor and readFromParcel mirror it field for
	 * field, so a new field needs the same position in all three.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mRowId);
		dest.writeString(this.mId);
		dest.writeString(this.mWsid);
		dest.writeString(this.mCaid);
		dest.writeString(this.mOwnerId);
		dest.writeString(this.updaterId);
		dest.writeString(this.mCreateTime);
		dest.writeString(this.mUpdateTime);
		dest.writeByte(this.isUnread ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isviewdata ? (byte) 1 : (byte) 0);
		dest.writeStringList(this.rows);
		// Presence byte first, then the RelateControl fields inline, matching the conditional read
		// on the other side.
		dest.writeByte(this.relateControl != null ? (byte) 1 : (byte) 0);
		if (this.relateControl != null) this.relateControl.writeToParcel(dest, flags);
		dest.writeString(this.mPath);
		dest.writeByte(this.isLocalData ? (byte) 1 : (byte) 0);
		// writeValue tags each value with its type. Gson fills these Object fields with strings,
		// numbers, booleans, lists or maps, all of which writeValue can tag.
		dest.writeValue(this.wfname);
		dest.writeValue(this.wfstatus);
		dest.writeValue(this.wfcuaids);
		dest.writeValue(this.wfrtime);
		dest.writeValue(this.wfftime);
		dest.writeValue(this.wfdtime);
		dest.writeValue(this.wfcaid);
		dest.writeValue(this.wfctime);
		dest.writeValue(this.wfcotime);
		dest.writeValue(this.sys_lock);
		dest.writeString(this.formatTitle);
		dest.writeString(this.sourceValue);
		dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
		// writeParcelable stores the class name, or a null marker, so a nested object that is null
		// comes back as null.
		dest.writeParcelable(this.calendarTimeConfig, flags);
		dest.writeParcelable(this.abstractControl, flags);
		dest.writeString(this.updateSunRowCtrlIds);
        dest.writeString(this.publicShareUrl);
		dest.writeLong(this.mCalendarSortCreateTime);
		dest.writeByte(this.needTop ? (byte) 1 : (byte) 0);
		dest.writeInt(this.topIndex);
		dest.writeString(this.mTitle);
		dest.writeString(this.mSubTitle);
		dest.writeString(this.mSubControlId);
		dest.writeString(this.mSubValue);
		dest.writeInt(this.mSubType);
		dest.writeInt(this.mSubEnumDefault);
		dest.writeParcelable(this.mSubControl, flags);
		dest.writeParcelable(this.mThirdControl, flags);
		dest.writeParcelable(this.mFourtControl, flags);
		dest.writeParcelable(this.coverControl, flags);
		dest.writeParcelable(this.mParentEntity, flags);
		// writeTypedList writes the length, or -1 for a null list, and then writes each child with
		// this same method, including that child's own parent and children.
		dest.writeTypedList(this.mChildEntities);
		dest.writeString(this.mParentId);
		dest.writeString(this.mChildrenIds);
		dest.writeInt(this.mChidEntitiesCount);
		dest.writeInt(this.level);
		dest.writeByte(this.isShouqi ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isHide ? (byte) 1 : (byte) 0);
		dest.writeString(this.uniqueId);
		dest.writeString(this.mParentUniqueId);
		dest.writeTypedList(this.mStageShowControls);
		dest.writeTypedList(this.mAllControls);
		dest.writeTypedList(this.mShowControls);
		dest.writeParcelable(this.mTitleControl, flags);
		dest.writeString(this.mThirdControlId);
		dest.writeString(this.mThirdTitle);
		dest.writeString(this.mThirdValue);
		dest.writeInt(this.mThirdType);
		dest.writeInt(this.mThridEnumDefault);
		dest.writeString(this.mFourtControlId);
		dest.writeString(this.mFourTitle);
		dest.writeString(this.mFourValue);
		dest.writeInt(this.mFourType);
		dest.writeInt(this.mFourEnumDefault);
		dest.writeByte(this.mDiscussUnreads ? (byte) 1 : (byte) 0);
		dest.writeByte(this.mAllowedit ? (byte) 1 : (byte) 0);
		dest.writeByte(this.mAllowshare ? (byte) 1 : (byte) 0);
		dest.writeByte(this.mAllowprint ? (byte) 1 : (byte) 0);
		dest.writeInt(this.mSharerange);
		dest.writeInt(this.mStatus);
		dest.writeInt(this.mLines);
		dest.writeByte(this.mIsDeleted ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
		dest.writeByte(this.mIsEdited ? (byte) 1 : (byte) 0);
	}

	/**
	 * Refills an existing instance with the same reads, in the same order, as the Parcel
	 * constructor; both must be edited together with writeToParcel.
	 */
	public void readFromParcel(Parcel source) {
		this.mRowId = source.readString();
		this.mId = source.readString();
		this.mWsid = source.readString();
		this.mCaid = source.readString();
		this.mOwnerId = source.readString();
		this.updaterId = source.readString();
		this.mCreateTime = source.readString();
		this.mUpdateTime = source.readString();
		this.isUnread = source.readByte() != 0;
		this.isviewdata = source.readByte() != 0;
		this.rows = source.createStringArrayList();
		// Reads the same presence byte as the constructor before deciding whether a RelateControl
		// follows.
		this.relateControl = source.readByte() != 0 ? new RelateControl(source) : null;
		this.mPath = source.readString();
		this.isLocalData = source.readByte() != 0;
		this.wfname = source.readValue(Object.class.getClassLoader());
		this.wfstatus = source.readValue(Object.class.getClassLoader());
		this.wfcuaids = source.readValue(Object.class.getClassLoader());
		this.wfrtime = source.readValue(Object.class.getClassLoader());
		this.wfftime = source.readValue(Object.class.getClassLoader());
		this.wfdtime = source.readValue(Object.class.getClassLoader());
		this.wfcaid = source.readValue(Object.class.getClassLoader());
		this.wfctime = source.readValue(Object.class.getClassLoader());
		this.wfcotime = source.readValue(Object.class.getClassLoader());
		this.sys_lock = source.readValue(Object.class.getClassLoader());
		this.formatTitle = source.readString();
		this.sourceValue = source.readString();
		this.isSelected = source.readByte() != 0;
		this.calendarTimeConfig = source.readParcelable(WorkSheetCalendarViewTimeConfig.class.getClassLoader());
		this.abstractControl = source.readParcelable(WorksheetTemplateControl.class.getClassLoader());
		this.updateSunRowCtrlIds = source.readString();
        this.publicShareUrl = source.readString();
		this.mCalendarSortCreateTime = source.readLong();
		this.needTop = source.readByte() != 0;
		this.topIndex = source.readInt();
		this.mTitle = source.readString();
		this.mSubTitle = source.readString();
		this.mSubControlId = source.readString();
		this.mSubValue = source.readString();
		this.mSubType = source.readInt();
		this.mSubEnumDefault = source.readInt();
		this.mSubControl = source.readParcelable(WorksheetTemplateControl.class.getClassLoader());
		this.mThirdControl = source.readParcelable(WorksheetTemplateControl.class.getClassLoader());
		this.mFourtControl = source.readParcelable(WorksheetTemplateControl.class.getClassLoader());
		this.coverControl = source.readParcelable(WorksheetTemplateControl.class.getClassLoader());
		this.mParentEntity = source.readParcelable(WorksheetRecordListEntity.class.getClassLoader());
		this.mChildEntities = source.createTypedArrayList(WorksheetRecordListEntity.CREATOR);
		this.mParentId = source.readString();
		this.mChildrenIds = source.readString();
		this.mChidEntitiesCount = source.readInt();
		this.level = source.readInt();
		this.isShouqi = source.readByte() != 0;
		this.isHide = source.readByte() != 0;
		this.uniqueId = source.readString();
		this.mParentUniqueId = source.readString();
		this.mStageShowControls = source.createTypedArrayList(WorksheetTemplateControl.CREATOR);
		this.mAllControls = source.createTypedArrayList(WorksheetTemplateControl.CREATOR);
		this.mShowControls = source.createTypedArrayList(WorksheetTemplateControl.CREATOR);
		this.mTitleControl = source.readParcelable(WorksheetTemplateControl.class.getClassLoader());
		this.mThirdControlId = source.readString();
		this.mThirdTitle = source.readString();
		this.mThirdValue = source.readString();
		this.mThirdType = source.readInt();
		this.mThridEnumDefault = source.readInt();
		this.mFourtControlId = source.readString();
		this.mFourTitle = source.readString();
		this.mFourValue = source.readString();
		this.mFourType = source.readInt();
		this.mFourEnumDefault = source.readInt();
		this.mDiscussUnreads = source.readByte() != 0;
		this.mAllowedit = source.readByte() != 0;
		this.mAllowshare = source.readByte() != 0;
		this.mAllowprint = source.readByte() != 0;
		this.mSharerange = source.readInt();
		this.mStatus = source.readInt();
		this.mLines = source.readInt();
		this.mIsDeleted = source.readByte() != 0;
		this.isChecked = source.readByte() != 0;
		this.mIsEdited = source.readByte() != 0;
	}

	/**
	 * These three fields have no JSON annotation; the Parcel carries them as one int and two
	 * bytes.
	 */
	public int level;
	public boolean isShouqi;
	public boolean isHide;

	/**
	 * The three control lists start empty. They round-trip through writeTypedList and
	 * createTypedArrayList, so a list that was null when written comes back null.
	 */
	public ArrayList<WorksheetTemplateControl> mStageShowControls = new ArrayList<>();

	public ArrayList<WorksheetTemplateControl> mAllControls = new ArrayList<>();

	public ArrayList<WorksheetTemplateControl> mShowControls = new ArrayList<>();

	public String mTitle;
	public String mSubTitle;
	public String mSubControlId;
	public String mSubValue;
	public int mSubType;
	public int mSubEnumDefault;

	public WorksheetTemplateControl mSubControl;

	public WorksheetTemplateControl mThirdControl;

	public WorksheetTemplateControl mFourtControl;
	public WorksheetTemplateControl coverControl;

	public WorksheetRecordListEntity mParentEntity;
	public ArrayList<WorksheetRecordListEntity> mChildEntities;
	public int getSubEnumDefault() {
		return mSubEnumDefault;
	}
	public void setSubEnumDefault(int mSubEnumDefault) {
		this.mSubEnumDefault = mSubEnumDefault;
	}

	public int getThridEnumDefault() {
		return mThridEnumDefault;
	}
	public void setThridEnumDefault(int mThridEnumDefault) {
		this.mThridEnumDefault = mThridEnumDefault;
	}
	public int getSubType() {
		return mSubType;
	}

	public void setSubType(int mSubType) {
		this.mSubType = mSubType;
	}

    public WorksheetTemplateControl getTitleControl() {
		return mTitleControl;
	}

	public void setTitleControl(WorksheetTemplateControl mTitleControl) {
		this.mTitleControl = mTitleControl;
	}

	public void setFourtControl(WorksheetTemplateControl mFourtControl) {
		this.mFourtControl = mFourtControl;
	}

    public void setFourtControlId(String mFourtControlId) {
		this.mFourtControlId = mFourtControlId;
	}

    public void setFourTitle(String mFourTitle) {
		this.mFourTitle = mFourTitle;
	}

    public void setFourValue(String mFourValue) {
		this.mFourValue = mFourValue;
	}

    public void setFourType(int mFourType) {
		this.mFourType = mFourType;
	}

    public void setFourEnumDefault(int mFourEnumDefault) {
		this.mFourEnumDefault = mFourEnumDefault;
	}

    public WorksheetTemplateControl getFourtControl() {
        return mFourtControl;
    }

    public String getFourtControlId() {
        return mFourtControlId;
    }

    public String getFourTitle() {
        return mFourTitle;
    }

    /**
     * Ignores the entity's own state and passes the id to WorkSheetControlSystemIdUtils, so every
     * instance gives the same answer.
     */
    public boolean checkIsSystemFiled(String id){
        return WorkSheetControlSystemIdUtils.isSystemControl(id);
    }

	public String getFourValue() {
		return mFourValue;
	}

	public int getFourType() {
		return mFourType;
	}

	public int getFourEnumDefault() {
		return mFourEnumDefault;
	}
	public int getThirdType() {
		return mThirdType;
	}
	public void setThirdType(int mThirdType) {
		this.mThirdType = mThirdType;
	}
	public WorksheetTemplateControl getSubControl() {
		return mSubControl;
	}
	public void setSubControl(WorksheetTemplateControl mSubControl) {
		this.mSubControl = mSubControl;
	}

	public WorksheetTemplateControl getThirdControl() {
		return mThirdControl;
	}
	public void setThirdControl(WorksheetTemplateControl mThirdControl) {
		this.mThirdControl = mThirdControl;
	}

	/**
	 * super.clone already copies every field, so the assignments below leave the copy unchanged.
	 * The copy is shallow: it shares mAllControls, the child list and all nested controls with
	 * this entity, so an edit to any of them shows in both.
	 */
	@Override
	public WorksheetRecordListEntity clone() {
		try {
			WorksheetRecordListEntity entity = (WorksheetRecordListEntity) super.clone();
			entity.mRowId = mRowId;
			entity.mId = mId;
			entity.mWsid = mWsid;
			entity.mCaid = mCaid;
			entity.mOwnerId = mOwnerId;
			entity.mCreateTime = mCreateTime;
			entity.mUpdateTime = mUpdateTime;
			entity.isUnread = isUnread;
			entity.isviewdata = isviewdata;
			entity.mParentId = mParentId;
			entity.mChildrenIds = mChildrenIds;
			entity.mAllControls = mAllControls;
			return entity;
		} catch (Exception e){
			e.printStackTrace();
		}
     return null;
	}

	/**
	 * Static accessor that returns the same CREATOR instance.
	 */
	public static Creator<WorksheetRecordListEntity> getCREATOR() {
		return CREATOR;
	}

	/**
	 * Shows only a subset of fields and leaves out mId, the control lists and the tree links.
	 */
	@Override
	public String toString() {
		return "WorksheetRecordListEntity{" +
				"mRowId='" + mRowId + '\'' +
				", mWsid='" + mWsid + '\'' +
				", mCaid='" + mCaid + '\'' +
				", isUnread=" + isUnread +
				", mTitle='" + mTitle + '\'' +
				", mSubTitle='" + mSubTitle + '\'' +
				", mSubValue='" + mSubValue + '\'' +
				", mThirdTitle='" + mThirdTitle + '\'' +
				", mThirdValue='" + mThirdValue + '\'' +
				", mLines=" + mLines +
				", isChecked=" + isChecked +
				'}';
	}
}
