/*
 * Holds the parameters of one request as Gson reads them from JSON, and carries them between
 * Android components as a Parcelable. Many keys can arrive as a string, a number or a boolean, so
 * those fields are typed Object and their getters turn them into one form: getType, getCount,
 * getMaxSize, isCompress, isKeepScan and getMockCount. Some getters do more than read a field.
 * getSessionId stores a generated id, parseMediaType derives the three selection flags from
 * sourceType and mediaType, getWaterMark splits a template string, and getItem may re-parse its
 * payload. writeToParcel, the Parcel constructor and readFromParcel must keep the same field
 * order.
 */
package com.lorbedor.data.model.local.app;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlTextRegex;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Gson builds instances through the public no-argument constructor, so each field initializer
 * below is the value kept when the JSON leaves that key out. Android rebuilds a copy from a Parcel
 * through CREATOR.
 */
public class NewH5JsSdkRequestDatas implements Parcelable {
    /**
     * Typed Object because the key may hold text or a number; getType turns either into a string.
     * The default "wgs84" stays when the key is absent.
     */
    @SerializedName("type")
    private Object type = "wgs84";
    /**
     * Kept as text and parsed by getCount(String), so this default makes that method return 100
     * unless the JSON replaces or empties it.
     */
    @SerializedName("count")
    private String count = "100";
    /**
     * Boxed, so a JSON null leaves it null rather than 1 or 0, and readers of getManualInput must
     * allow for null.
     */
    @SerializedName("manualInput")
    private Integer manualInput = 1;

    /**
     * May arrive as a boolean or a string; isCompress treats only Boolean true or the exact text
     * "1" as on.
     */
    @SerializedName("compress")
    private Object compress;
    /**
     * Source names that parseMediaType checks for the entries "album" and "other" when it sets the
     * selection flags.
     */
    @SerializedName("sourceType")
    private ArrayList<String> sourceType;

    @SerializedName("knowledge")
    private boolean knowledge;
    @SerializedName("showAppList")
    private int showAppList = 0;

    @SerializedName("mediaType")
    private String mediaType;
    @SerializedName("format")
    private ArrayList<String> format;
    /**
     * Size in megabytes, sent as a string or a number; getMaxSize converts it to bytes.
     */
    @SerializedName("maxSize")
    private Object maxSize;
    /**
     * List form of the watermark, returned by getWaterMark only when h5watermark is empty.
     */
    @SerializedName("watermark")
    private Object waterMark;

    /**
     * Template text with $name$ placeholders; when not empty it takes priority over waterMark, and
     * isNewWaterMark reports true.
     */
    @SerializedName("h5watermark")
    private String h5watermark;

    @SerializedName("projectId")
    private String projectId;
    /**
     * Fallback id that getWorksheetId uses only when worksheetId is null or empty.
     */
    @SerializedName("sheetId")
    private String sheetId;

    /**
     * These four flags start true, so a request has to send false to turn a capability off.
     * Omitting the key keeps it on.
     */
    @SerializedName("nameEditing")
    private boolean nameEditing = true;
    @SerializedName("deletion")
    private boolean deletion = true;
    @SerializedName("sharing")
    private boolean sharing = true;
    @SerializedName("download")
    private boolean download = true;
    @SerializedName("index")
    private int index = 0;
    /**
     * The JSON key is "filterRegex" while the Java name differs, so search by the key when tracing
     * the data.
     */
    @SerializedName("filterRegex")
    private List<WorkSheetControlTextRegex> filterRegxs;
    @SerializedName("files")
    private List<H5AttachmentInfo> files;
    @SerializedName("onlineEditing")
    private boolean onlineEditing;

    @SerializedName("control")
    private WorksheetTemplateControl control;
    @SerializedName("controls")
    private ArrayList<WorksheetTemplateControl> controls;

    @SerializedName("relation")
    H5Relation relation;
    @SerializedName("error")
    H5RelationError error;
    @SerializedName("tempId")
    private String tempId;
    @SerializedName("recordId")
    private String recordId;
    @SerializedName("draft")
    private boolean draft;
    @SerializedName("workId")
    private String workId;
    @SerializedName("instanceId")
    private String instanceId;
    /**
     * Untyped payload; getItem may hand back a WorkSheetDetail built from it instead of this raw
     * value.
     */
    @SerializedName("item")
    private Object item;

    @SerializedName("mdItem")
    MdShareItem mdItem;
    @SerializedName("appId")
    private String appId;
    @SerializedName("worksheetId")
    private String worksheetId;
    @SerializedName("viewId")
    private String viewId;
    @SerializedName("rowId")
    private String rowId;
    /**
     * Typed Object; getRowIds hands it out only when it holds a List. writeToParcel does not write
     * it.
     */
    @SerializedName("rowIds")
    private Object rowIds;
    @SerializedName("url")
    private String url;
    @SerializedName("pageId")
    private String pageId;
    /**
     * Filled on demand by getSessionId with a random UUID when empty.
     */
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("filterId")
    private String filterId;
    @SerializedName("icon")
    private String icon;
    @SerializedName("desc")
    private String desc;
    @SerializedName("title")
    private String title;
    /**
     * Read through MessageDeserializer instead of Gson's default handling; the field is Object, so
     * callers of getMessage must check its runtime type.
     */
    @SerializedName("message")
    @JsonAdapter(MessageDeserializer.class)
    private Object mMessage;
    @SerializedName("cid")
    private String cid;
    @SerializedName("cname")
    private String cname;

    @SerializedName("templateId")
    private String templateId;
    /**
     * These four lists are public as well as having accessors, so other code can replace or change
     * them without going through the setters.
     */
    @SerializedName("appointed")
    public ArrayList<String> appointed;
    @SerializedName("selected")
    public ArrayList<Contact> selected;
    @SerializedName("disabled")
    public ArrayList<Contact> disabled;
    @SerializedName("additions")
    public ArrayList<String> additions;

    @SerializedName("controlId")
    private String controlId;

    @SerializedName("fileId")
    private String fileId;
    @SerializedName("accountId")
    private String accountId;

    @SerializedName("showLog")
    private boolean showLog;
    @SerializedName("showDiscussion")
    private boolean showDiscussion;

    @SerializedName("next")
    private String next;

    /**
     * A float that stays 0 when the key is absent.
     */
    @SerializedName("scale")
    private float mScale;
    @SerializedName("infoUrl")
    private String mInfoUrl;

    @SerializedName("allowcustom")
    private boolean allowcustom;

    @SerializedName("fire")
    private boolean fire;

    @SerializedName("printURL")
    private String printURL;

    /**
     * When rowIds holds a List, the stored list itself is returned, so a caller's changes show up
     * in this object. Any other value, including null, gives a new empty list that is not stored,
     * so adding to it changes nothing here.
     */
    public ArrayList<String> getRowIds() {
        if (rowIds instanceof List) {
            return (ArrayList<String>) rowIds;
        }
        return new ArrayList<String>();
    }

    /**
     * Accepts any value; only a List is later visible through getRowIds.
     */
    public void setRowIds(Object rowIds) {
        this.rowIds = rowIds;
    }


    public String getPrintURL() {
        return printURL;
    }

    public void setPrintURL(String printURL) {
        this.printURL = printURL;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public boolean isFire() {
        return fire;
    }

    public void setFire(boolean fire) {
        this.fire = fire;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFilterId() {
        return filterId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared beside its accessors rather than with the other fields. writeToParcel does not
     * write it, so it is null after a parcel round trip.
     */
    @SerializedName("btns")
    private List<MDH5NavBarButton> btns;


    public List<MDH5NavBarButton> getBtns() {
        return btns;
    }

    public void setBtns(List<MDH5NavBarButton> btns) {
        this.btns = btns;
    }


    /**
     * Like btns, not written to a Parcel, so a parceled copy comes back with null.
     */
    @SerializedName("nav")
    private MDH5NavConfig nav;

    public MDH5NavConfig getNav() {
        return nav;
    }

    public void setNav(MDH5NavConfig nav) {
        this.nav = nav;
    }


    public MdShareItem getMdItem() {
        return mdItem;
    }

    public void setMdItem(MdShareItem mdItem) {
        this.mdItem = mdItem;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Decides at read time whether the payload looks like a worksheet detail. If it does, it
     * returns a typed copy; otherwise, or when parsing fails, it returns item unchanged.
     */
    public Object getItem() {
        if (item != null) {
            // Serializes whatever item holds, whether a map that Gson built or a value restored
            // from a Parcel, so the check below works on JSON text.
            String str = new Gson().toJson(item);
            // A plain substring test on the whole JSON, so either word in a key or in a value
            // counts. For example, {"template":{},"worksheetId":"w1"} passes and is re-parsed.
            boolean isWorkSheetDetail = str.contains("template") && str.contains("worksheetId");
            if (isWorkSheetDetail) {
                try {
                    // A new WorkSheetDetail is built on each call, and item itself is left as it
                    // was, so two calls return two distinct objects.
                    return new Gson().fromJson(str, WorkSheetDetail.class);
                } catch (Exception e) {
                    // After a parse failure the trace is printed and control falls through to
                    // return the raw item.
                    e.printStackTrace();
                }
            }

        }

        return item;
    }

    public Object getCompress() {
        return compress;
    }

    public void setCompress(Object compress) {
        this.compress = compress;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public boolean isDraft() {
        return draft;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }


    public boolean isShowLog() {
        return showLog;
    }

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    public boolean isShowDiscussion() {
        return showDiscussion;
    }

    public void setShowDiscussion(boolean showDiscussion) {
        this.showDiscussion = showDiscussion;
    }

    /**
     * Returns the same list as getControls.
     */
    public ArrayList<WorksheetTemplateControl> getCotnrols() {
        return controls;
    }

    public H5Relation getRelation() {
        return relation;
    }

    public void setRelation(H5Relation relation) {
        this.relation = relation;
    }

    public H5RelationError getError() {
        return error;
    }

    public void setError(H5RelationError error) {
        this.error = error;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public WorksheetTemplateControl getControl() {
        return control;
    }

    public void setControl(WorksheetTemplateControl control) {
        this.control = control;
    }

    public Object getMessage() {
        return mMessage;
    }

    public void setMessage(Object message) {
        this.mMessage = message;
    }

    /**
     * A getter with a side effect. When sessionId is null or empty, it generates a random UUID and
     * stores it, so later calls return that same id. A parcel written after this call carries it
     * too.
     */
    public String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            setSessionId(UUID.randomUUID().toString());
        }
        return sessionId;
    }


    public ArrayList<WorksheetTemplateControl> getControls() {
        return controls;
    }

    public void setControls(ArrayList<WorksheetTemplateControl> controls) {
        this.controls = controls;
    }

    public String getFileId() {
        return fileId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * A non-empty count always wins, so with the default "100" the result is 100 whatever type is
     * passed. A count that is not an integer makes Integer.parseInt throw NumberFormatException.
     * Only a null or empty count reaches the type checks. There "chooseUsers" gives
     * Integer.MAX_VALUE and every other type gives 100, and type must then be non-null because
     * equals is called on it.
     */
    public int getCount(String type) {
        if (!TextUtils.isEmpty(count)) {
            return Integer.parseInt(count);
        }
        if (type.equals("chooseImage")) {
            return 100;
        } else if (type.equals("chooseUsers")) {
            return Integer.MAX_VALUE;
        } else {
            return 100;
        }
    }

    public Integer getManualInput() {
        return manualInput;
    }

    public void setManualInput(Integer manualInput) {
        this.manualInput = manualInput;
    }

    public void setCount(String count) {
        this.count = count;
    }


    /**
     * Reads the loosely typed compress value as a boolean.
     */
    public boolean isCompress() {
        if (compress instanceof Boolean) {
            return (Boolean) compress;
        } else if (compress instanceof String) {
            // Only the exact text "1" counts; "true" or "0" read as false.
            return "1".equals(compress);
        }
        // Any other runtime type ends here as false, including null and a Double that Gson made
        // from a JSON number.
        return false;
    }


    /**
     * Stores a Boolean, which isCompress then reads through its first branch.
     */
    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public ArrayList<String> getSourceType() {
        return sourceType;
    }

    public void setSourceType(ArrayList<String> media) {
        this.sourceType = media;
    }

    public boolean isKnowledge() {
        return knowledge;
    }

    public void setKnowledge(boolean knowledge) {
        this.knowledge = knowledge;
    }

    public int getShowAppList() {
        return showAppList;
    }

    public void setShowAppList(int showAppList) {
        this.showAppList = showAppList;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public ArrayList<String> getFormat() {
        return format;
    }

    public void setFormat(ArrayList<String> format) {
        this.format = format;
    }

    /**
     * maxSize is read as megabytes and returned in bytes. "2" gives 2 × 1024 × 1024 = 2097152, and
     * "0.5" gives 524288. An empty string, null, or any type other than String or Number gives 0. A
     * non-numeric string throws NumberFormatException from Float.parseFloat.
     */
    public float getMaxSize() {
        float fMaxSize;
        if (maxSize instanceof String) {
            if (!TextUtils.isEmpty((String) maxSize)) {
                fMaxSize = Float.parseFloat((String) maxSize);
            } else {
                fMaxSize = 0;
            }
        } else if (maxSize instanceof Number) {
            // Gson reads a JSON number into an Object field as a Double, which this branch
            // handles.
            fMaxSize = ((Number) maxSize).floatValue();
        } else {
            fMaxSize = 0;
        }
        return fMaxSize * 1024.0f * 1024.0f;
    }

    /**
     * Stores a Float in megabytes, which getMaxSize reads through its Number branch and multiplies
     * by 1024 twice.
     */
    public void setMaxSize(float maxSize) {
        this.maxSize = maxSize;
    }

    public boolean isSortAscend() {
        return sortAscend;
    }

    public void setSortAscend(boolean sortAscend) {
        this.sortAscend = sortAscend;
    }

    /**
     * The template string, when present, is split into tokens; otherwise the older list is used.
     * For example, "$user$ at $time$" gives ["$user$", " at ", "$time$"].
     */
    public ArrayList<String> getWaterMark() {
        // split into $placeholder$ tokens and plain text segments
        if (!TextUtils.isEmpty(h5watermark)) {
            // The first alternative matches a $name$ token with both dollar signs; the second
            // matches a run without any $. A $ with no closing partner matches neither and is
            // skipped, so "a$b" gives ["a", "b"].
            Matcher m = Pattern.compile("\\$([^$]+)\\$|[^$]+").matcher(h5watermark);
            ArrayList<String> waterMarks = new ArrayList<>();
            while (m.find()) {
                waterMarks.add(m.group());
            }
            return waterMarks;
        }
        // Reached only when h5watermark is null or empty; the stored list itself is returned.
        if (waterMark instanceof List) {
            return (ArrayList<String>) waterMark;
        }
        // A new empty list that is not stored, returned when neither watermark form is present.
        return new ArrayList<String>();
    }

    /**
     * Tells callers which branch getWaterMark took: true means the list came from splitting
     * h5watermark.
     */
    public boolean isNewWaterMark() {
        return !TextUtils.isEmpty(h5watermark);
    }

    public void setWaterMark(ArrayList<String> waterMark) {
        this.waterMark = waterMark;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public boolean isAllowLast() {
        return allowLast;
    }

    public void setAllowLast(boolean allowLast) {
        this.allowLast = allowLast;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Never returns null. It tries worksheetId first, then sheetId, then an empty string. Both
     * fields are parceled, so the fallback also works on a restored copy.
     */
    public String getWorksheetId() {
        if (!TextUtils.isEmpty(worksheetId))
            return worksheetId;
        else if (!TextUtils.isEmpty(sheetId))
            return sheetId;
        else
            return "";
    }

    public void setWorksheetId(String worksheetId) {
        this.worksheetId = worksheetId;
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isOpenInBrowser() {
        return openInBrowser;
    }

    public void setOpenInBrowser(boolean openInBrowser) {
        this.openInBrowser = openInBrowser;
    }

    public boolean isNearBy() {
        return mNearBy;
    }

    public void setNearBy(boolean nearBy) {
        mNearBy = nearBy;
    }

    public long getRange() {
        return mRange;
    }

    public void setRange(long range) {
        mRange = range;
    }

    /**
     * Boxed with no default, so this may be null when the key is absent.
     */
    public Integer getNeedResult() {
        return mNeedResult;
    }

    public void setNeedResult(Integer needResult) {
        mNeedResult = needResult;
    }

    /**
     * Boxed with a default of 1; a JSON null makes it null.
     */
    public Integer getAlbumEnabled() {
        return mAlbumEnabled;
    }

    public void setAlbumEnabled(Integer albumEnabled) {
        mAlbumEnabled = albumEnabled;
    }

    public List<String> getScanType() {
        return mScanType;
    }

    public void setScanType(List<String> scanType) {
        mScanType = scanType;
    }

    /**
     * Gson reads a JSON number into an Object field as a Double, so a type of 1 arrives as 1.0 and
     * comes back as "1". The int cast drops any fraction, so 2.9 gives "2". Text passes through
     * unchanged, and a null type gives the text "null".
     */
    public String getType() {
        if (type instanceof Double) {
            return String.valueOf((int) ((Double) type).doubleValue());
        }
        if (type instanceof Integer) {
            return String.valueOf(((Integer) type).intValue());
        }
        return String.valueOf(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the raw text, unlike getCount(String), which parses it and applies the fallbacks.
     */
    public String getCount() {
        return count;
    }

    public boolean isNameEditing() {
        return nameEditing;
    }

    public boolean isOnlineEditing() {
        return onlineEditing;
    }

    public void setNameEditing(boolean nameEditing) {
        this.nameEditing = nameEditing;
    }

    public boolean isDeletion() {
        return deletion;
    }

    public void setDeletion(boolean deletion) {
        this.deletion = deletion;
    }

    public boolean isSharing() {
        return sharing;
    }

    public void setSharing(boolean sharing) {
        this.sharing = sharing;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<WorkSheetControlTextRegex> getFilterRegxs() {
        return filterRegxs;
    }

    public void setFilterRegxs(List<WorkSheetControlTextRegex> filterRegxs) {
        this.filterRegxs = filterRegxs;
    }


    public List<H5AttachmentInfo> getFiles() {
        return files;
    }

    public void setFiles(List<H5AttachmentInfo> files) {
        this.files = files;
    }

    /**
     * Returns the stored flag without calling parseMediaType; ismCanSelectVideo derives it first.
     */
    public boolean isCanSelectVideo() {
        return mCanSelectVideo;
    }

    public void setCanSelectVideo(boolean canSelectVideo) {
        mCanSelectVideo = canSelectVideo;
    }

    /**
     * Stored flag only; ismCanSelectImage runs the derivation.
     */
    public boolean isCanSelectImage() {
        return mCanSelectImage;
    }

    public void setCanSelectImage(boolean canSelectImage) {
        mCanSelectImage = canSelectImage;
    }

    /**
     * Stored flag only; ismCanSelectLocalFile runs the derivation.
     */
    public boolean isCanSelectLocalFile() {
        return mCanSelectLocalFile;
    }

    public void setCanSelectLocalFile(boolean canSelectLocalFile) {
        mCanSelectLocalFile = canSelectLocalFile;
    }

    /**
     * Once true, parseMediaType returns without recomputing the three selection flags.
     */
    public boolean isMediaTypeParsed() {
        return mMediaTypeParsed;
    }

    public void setMediaTypeParsed(boolean mediaTypeParsed) {
        mMediaTypeParsed = mediaTypeParsed;
    }

    /**
     * The parsed flag and the three selection flags have no SerializedName, so Gson matches them
     * by their Java names. The selection flags start true and keep that value when sourceType is
     * null or empty.
     */
    private boolean mMediaTypeParsed = false;
    private boolean mCanSelectVideo = true;
    private boolean mCanSelectImage = true;
    private boolean mCanSelectLocalFile = true;
    @SerializedName("needResult")
    private Integer mNeedResult;
    @SerializedName("albumEnabled")
    private Integer mAlbumEnabled = 1;
    @SerializedName("scanType")
    private List<String> mScanType;
    /**
     * No SerializedName, so Gson uses the key "keepScan". It may hold a boolean or a number, which
     * isKeepScan resolves.
     */
    private Object keepScan;
    @SerializedName("longitude")
    private Double mLongitude;
    @SerializedName("latitude")
    private Double mLatitude;
    @SerializedName("name")
    private String mName;
    @SerializedName("address")
    private String mAddress;
    @SerializedName("nearby")
    private boolean mNearBy;
    @SerializedName("range")
    private long mRange;
    @SerializedName("openInBrowser")
    private boolean openInBrowser;
    /**
     * Keyed by snake_case JSON names; mExpiresIn is a primitive long, so it stays 0 when absent.
     */
    @SerializedName("access_token")
    private String mAccessToken;
    @SerializedName("expires_in")
    private long mExpiresIn;
    @SerializedName("refresh_token")
    private String mRefreshToken;

    @SerializedName("sortAscend")
    private boolean sortAscend;

    @SerializedName("allowLast")
    private boolean allowLast;

    @SerializedName("closeAll")
    private boolean closeAll;

    @SerializedName("text")
    private String text;
    @SerializedName("mingoId")
    private String mingoId;

    @SerializedName("current")
    private String current;

    /**
     * May hold a number or text; getMockCount turns it into an int.
     */
    @SerializedName("mockCount")
    private Object mockCount;

    /**
     * Public and not written to a Parcel, so a parceled copy has it false.
     */
    @SerializedName("canReset")
    public boolean canReset;

    public String getControlId() {
        return controlId;
    }

    public void setControlId(String controlId) {
        this.controlId = controlId;
    }

    public ArrayList<String> getAppointed() {
        return appointed;
    }

    public void setAppointed(ArrayList<String> appointed) {
        this.appointed = appointed;
    }

    public ArrayList<Contact> getSelected() {
        return selected;
    }

    public void setSelected(ArrayList<Contact> selected) {
        this.selected = selected;
    }

    public ArrayList<Contact> getDisabled() {
        return disabled;
    }

    public void setDisabled(ArrayList<Contact> disabled) {
        this.disabled = disabled;
    }

    public ArrayList<String> getAdditions() {
        return additions;
    }

    public void setAdditions(ArrayList<String> additions) {
        this.additions = additions;
    }

    /**
     * Calls parseMediaType before reading, so the result follows sourceType and mediaType. The
     * image and local-file getters below share that step.
     */
    public boolean ismCanSelectVideo() {
        parseMediaType();
        return mCanSelectVideo;
    }

    public void setmCanSelectVideo(boolean canSelectVideo) {
        mCanSelectVideo = canSelectVideo;
    }

    public boolean ismCanSelectImage() {
        parseMediaType();
        return mCanSelectImage;
    }

    public void setmCanSelectImage(boolean canSelectImage) {
        mCanSelectImage = canSelectImage;
    }

    public boolean ismCanSelectLocalFile() {
        parseMediaType();
        return mCanSelectLocalFile;
    }

    public void setmCanSelectLocalFile(boolean canSelectLocalFile) {
        mCanSelectLocalFile = canSelectLocalFile;
    }
    /**
     * Derives the three selection flags from the current sourceType and mediaType. It writes them
     * through the setters, so the plain isCan* getters see the result too.
     */
    private void parseMediaType() {
        // Returns early only when mMediaTypeParsed is true. That flag is set only through
        // setMediaTypeParsed or a parcel read, so otherwise each call recomputes from the current
        // fields.
        if (mMediaTypeParsed) {
            return;
        }
        List<String> strings = getSourceType();
        // With no sources, all three flags keep their current values, which are true unless
        // something set them.
        if (strings == null || strings.size() <= 0) {
            return;
        }
        boolean albumEnable = strings.contains("album");
        setmCanSelectLocalFile(strings.contains("other"));
        // A request without "album" counts as custom, so video and image both end up false in
        // either branch below.
        boolean isCustomControl = !albumEnable;
        //explicit mediaType
        if (!TextUtils.isEmpty(mediaType)) {
            // An explicit mediaType allows one kind at most. For example, sourceType ["album"]
            // with mediaType "video" gives video true, image false and local file false.
            setmCanSelectVideo("video".equals(mediaType) && !isCustomControl);
            setmCanSelectImage("image".equals(mediaType) && !isCustomControl);
        } else {
            // Without a mediaType, both kinds follow album. For example, ["camera","other"] gives
            // video false, image false and local file true.
            setmCanSelectVideo(albumEnable);
            setmCanSelectImage(albumEnable);
        }
    }


    public boolean isAllowcustom() {
        return allowcustom;
    }

    public void setAllowcustom(boolean allowcustom) {
        this.allowcustom = allowcustom;
    }

    public Double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(Double latitude) {
        this.mLatitude = latitude;
    }

    public Double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(Double longitude) {
        this.mLongitude = longitude;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    public String getInfoUrl() {
        return mInfoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        mInfoUrl = infoUrl;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public long getExpiresIn() {
        return mExpiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        mExpiresIn = expiresIn;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        mRefreshToken = refreshToken;
    }

    public boolean isCloseAll() {
        return closeAll;
    }

    public void setCloseAll(boolean closeAll) {
        this.closeAll = closeAll;
    }

    public NewH5JsSdkRequestDatas() {
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    /**
     * Accepts a Boolean, or the number 1 as a Double (how Gson reads a JSON number into Object) or
     * as an Integer. A string such as "1", any other number and any other type all give false.
     */
    public boolean isKeepScan() {
        if (keepScan == null) {
            return false;
        }
        if (keepScan instanceof Boolean) {
            return (Boolean) keepScan;
        }
        if (keepScan instanceof Double) {
            return 1.0 == ((Double) keepScan).doubleValue();
        }
        if (keepScan instanceof Integer) {
            return 1 == (Integer) keepScan;
        }
        return false;
    }

    public void setKeepScan(boolean keepScan) {
        this.keepScan = keepScan;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMingoId() {
        return mingoId;
    }

    public void setMingoId(String mingoId) {
        this.mingoId = mingoId;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    /**
     * A Number is truncated toward zero, so 3.9 gives 3. Numeric text is parsed. Text that does
     * not parse, empty text, null or any other type gives 0.
     */
    public int getMockCount() {
        if (mockCount instanceof Number) {
            return ((Number) mockCount).intValue();
        }
        if (mockCount instanceof String) {
            if (!TextUtils.isEmpty((String) mockCount)) {
                try {
                    return Integer.parseInt((String) mockCount);
                } catch (Exception e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    public void setMockCount(Object mockCount) {
        this.mockCount = mockCount;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field must be done here, in readFromParcel and in writeToParcel together; otherwise every
     * later field is read from the wrong position.
     */
    protected NewH5JsSdkRequestDatas(Parcel in) {
        // readValue reads the type tag that writeValue stored, so a null boxed value or an
        // Object-typed field comes back with its runtime type (Boolean, String, Double, List) or
        // as null.
        mNeedResult = (Integer) in.readValue(Integer.class.getClassLoader());
        mAlbumEnabled = (Integer) in.readValue(Integer.class.getClassLoader());
        // createStringArrayList returns null when a null list was written, so null survives the
        // round trip.
        mScanType = in.createStringArrayList();
        manualInput = (Integer) in.readValue(Integer.class.getClassLoader());
        keepScan = in.readValue(Object.class.getClassLoader());
        type = in.readValue(Object.class.getClassLoader());
        mLatitude = (Double) in.readValue(Double.class.getClassLoader());
        mLongitude = (Double) in.readValue(Double.class.getClassLoader());
        mName = in.readString();
        mAddress = in.readString();
        mScale = in.readFloat();
        mInfoUrl = in.readString();
        // Each boolean travels as one byte; any non-zero byte reads as true.
        mNearBy = in.readByte() != 0;
        allowcustom = in.readByte() != 0;
        mRange = in.readLong();
        mAccessToken = in.readString();
        mExpiresIn = in.readLong();
        mRefreshToken = in.readString();
        mMessage = in.readParcelable(Object.class.getClassLoader());
        appId = in.readString();
        worksheetId = in.readString();
        viewId = in.readString();
        rowId = in.readString();
        pageId = in.readString();
        url = in.readString();
        openInBrowser = in.readByte() != 0;
        allowLast = in.readByte() != 0;
        sessionId = in.readString();
        count = in.readString();
        compress = in.readValue(Object.class.getClassLoader());
        sourceType = in.createStringArrayList();
        knowledge = in.readByte() != 0;
        showAppList = in.readInt();
        mediaType = in.readString();
        format = in.createStringArrayList();
        maxSize = in.readValue(Object.class.getClassLoader());
        sortAscend = in.readByte() != 0;
        waterMark = in.readValue(Object.class.getClassLoader());
        h5watermark = in.readString();
        projectId = in.readString();
        controlId = in.readString();
        nameEditing = in.readByte() != 0;
        deletion = in.readByte() != 0;
        sharing = in.readByte() != 0;
        download = in.readByte() != 0;
        index = in.readInt();
        filterRegxs = in.createTypedArrayList(WorkSheetControlTextRegex.CREATOR);
        files = in.createTypedArrayList(H5AttachmentInfo.CREATOR);
        onlineEditing = in.readByte() != 0;
        fileId = in.readString();
        appointed = in.createStringArrayList();
        selected = in.createTypedArrayList(Contact.CREATOR);
        disabled = in.createTypedArrayList(Contact.CREATOR);
        additions = in.createStringArrayList();
        control = in.readParcelable(WorksheetTemplateControl.class.getClassLoader());
        controls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        closeAll = in.readByte() != 0;
        next = in.readString();
        cid = in.readString();
        cname = in.readString();
        relation = in.readParcelable(H5Relation.class.getClassLoader());
        error = (H5RelationError) in.readParcelable(H5RelationError.class.getClassLoader());
        showLog = in.readByte() != 0;
        showDiscussion = in.readByte() != 0;
        sheetId = in.readString();
        tempId = in.readString();
        recordId = in.readString();
        draft = in.readByte() != 0;
        workId = in.readString();
        instanceId = in.readString();
        accountId = in.readString();
        // The derived selection flags and the parsed marker are restored as well, so a copy does
        // not recompute them when the marker was set.
        mCanSelectVideo = in.readByte() != 0;
        mCanSelectImage = in.readByte() != 0;
        mCanSelectLocalFile = in.readByte() != 0;
        mMediaTypeParsed = in.readByte() != 0;
        item = in.readValue(H5RelationError.class.getClassLoader());
        mdItem = in.readParcelable(MdShareItem.class.getClassLoader());
        title = in.readString();
        desc = in.readString();
        filterId = in.readString();
        icon = in.readString();
        templateId = in.readString();
    }


    /**
     * Writes most fields but not rowIds, btns, nav, printURL, fire, text, mingoId, current,
     * mockCount or canReset. After the Parcel constructor these come back null, false or empty.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mNeedResult);
        dest.writeValue(mAlbumEnabled);
        dest.writeStringList(mScanType);
        dest.writeValue(manualInput);
        dest.writeValue(keepScan);
        dest.writeValue(type);
        dest.writeValue(mLatitude);
        dest.writeValue(mLongitude);
        dest.writeString(mName);
        dest.writeString(mAddress);
        dest.writeFloat(mScale);
        dest.writeString(mInfoUrl);
        // Booleans are written as 1 or 0, matching the non-zero checks in both readers.
        dest.writeByte(mNearBy ? (byte) 1 : (byte) 0);
        dest.writeByte(allowcustom ? (byte) 1 : (byte) 0);
        dest.writeLong(mRange);
        dest.writeString(mAccessToken);
        dest.writeLong(mExpiresIn);
        dest.writeString(mRefreshToken);
        dest.writeParcelable((Parcelable) mMessage, flags);
        dest.writeString(appId);
        dest.writeString(worksheetId);
        dest.writeString(viewId);
        dest.writeString(rowId);
        dest.writeString(pageId);
        dest.writeString(url);
        dest.writeByte(openInBrowser ? (byte) 1 : (byte) 0);
        dest.writeByte(allowLast ? (byte) 1 : (byte) 0);
        // Writes the raw field rather than calling getSessionId, so a session id that was never
        // read stays empty. The copy then generates its own id on first read.
        dest.writeString(sessionId);
        dest.writeString(count);
        dest.writeValue(compress);
        dest.writeStringList(sourceType);
        dest.writeByte(knowledge ? (byte) 1 : (byte) 0);
        dest.writeInt(showAppList);
        dest.writeString(mediaType);
        dest.writeStringList(format);
        dest.writeValue(maxSize);
        dest.writeByte(sortAscend ? (byte) 1 : (byte) 0);
        dest.writeValue(waterMark);
        dest.writeString(h5watermark);
        dest.writeString(projectId);
        dest.writeString(controlId);
        dest.writeByte(nameEditing ? (byte) 1 : (byte) 0);
        dest.writeByte(deletion ? (byte) 1 : (byte) 0);
        dest.writeByte(sharing ? (byte) 1 : (byte) 0);
        dest.writeByte(download ? (byte) 1 : (byte) 0);
        dest.writeInt(index);
        // writeTypedList pairs with createTypedArrayList and the element CREATOR in the readers; a
        // null list is written as a marker and read back as null.
        dest.writeTypedList(filterRegxs);
        dest.writeTypedList(files);
        dest.writeByte(onlineEditing ? (byte) 1 : (byte) 0);
        dest.writeString(fileId);
        dest.writeStringList(appointed);
        dest.writeTypedList(selected);
        dest.writeTypedList(disabled);
        dest.writeStringList(additions);
        dest.writeParcelable(control, flags);
        dest.writeTypedList(controls);
        dest.writeByte(closeAll ? (byte) 1 : (byte) 0);
        dest.writeString(next);
        dest.writeString(cid);
        dest.writeString(cname);
        dest.writeParcelable(relation, flags);
        dest.writeParcelable((Parcelable) error, flags);
        dest.writeByte(showLog ? (byte) 1 : (byte) 0);
        dest.writeByte(showDiscussion ? (byte) 1 : (byte) 0);
        dest.writeString(sheetId);
        dest.writeString(tempId);
        dest.writeString(recordId);
        dest.writeByte(draft ? (byte) 1 : (byte) 0);
        dest.writeString(workId);
        dest.writeString(instanceId);
        dest.writeString(accountId);
        dest.writeByte(mCanSelectVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(mCanSelectImage ? (byte) 1 : (byte) 0);
        dest.writeByte(mCanSelectLocalFile ? (byte) 1 : (byte) 0);
        // Writing the marker alongside the three flags keeps the derived values stable across the
        // round trip.
        dest.writeByte(mMediaTypeParsed ? (byte) 1 : (byte) 0);
        dest.writeValue(item);
        dest.writeParcelable(mdItem, flags);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(filterId);
        dest.writeString(icon);
        dest.writeString(templateId);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild an instance through the Parcel constructor, and
     * newArray when it needs a typed array.
     */
    public static final Parcelable.Creator<NewH5JsSdkRequestDatas> CREATOR = new Parcelable.Creator<NewH5JsSdkRequestDatas>() {
        public NewH5JsSdkRequestDatas createFromParcel(Parcel source) {
            return new NewH5JsSdkRequestDatas(source);
        }

        public NewH5JsSdkRequestDatas[] newArray(int size) {
            return new NewH5JsSdkRequestDatas[size];
        }
    };

    /**
     * Same order as the Parcel constructor, but it overwrites this existing instance. Fields that
     * writeToParcel leaves out, such as btns or printURL, keep whatever values the instance
     * already had.
     */
    public void readFromParcel(Parcel source) {
        this.mNeedResult = (Integer) source.readValue(Integer.class.getClassLoader());
        this.mAlbumEnabled = (Integer) source.readValue(Integer.class.getClassLoader());
        this.mScanType = source.createStringArrayList();
        this.manualInput = (Integer) source.readValue(Integer.class.getClassLoader());
        this.keepScan = source.readValue(Object.class.getClassLoader());
        this.type = source.readValue(Object.class.getClassLoader());
        this.mLatitude = (Double) source.readValue(Double.class.getClassLoader());
        this.mLongitude = (Double) source.readValue(Double.class.getClassLoader());
        this.mName = source.readString();
        this.mAddress = source.readString();
        this.mScale = source.readFloat();
        this.mInfoUrl = source.readString();
        this.mNearBy = source.readByte() != 0;
        this.allowcustom = source.readByte() != 0;
        this.mRange = source.readLong();
        this.mAccessToken = source.readString();
        this.mExpiresIn = source.readLong();
        this.mRefreshToken = source.readString();
        this.mMessage = source.readParcelable(Object.class.getClassLoader());
        this.appId = source.readString();
        this.worksheetId = source.readString();
        this.viewId = source.readString();
        this.rowId = source.readString();
        this.pageId = source.readString();
        this.url = source.readString();
        this.openInBrowser = source.readByte() != 0;
        this.allowLast = source.readByte() != 0;
        this.sessionId = source.readString();
        this.count = source.readString();
        this.compress = source.readValue(Object.class.getClassLoader());
        this.sourceType = source.createStringArrayList();
        this.knowledge = source.readByte() != 0;
        this.showAppList = source.readInt();
        this.mediaType = source.readString();
        this.format = source.createStringArrayList();
        this.maxSize = source.readValue(Object.class.getClassLoader());
        this.sortAscend = source.readByte() != 0;
        this.waterMark = source.readValue(Object.class.getClassLoader());
        this.h5watermark = source.readString();
        this.projectId = source.readString();
        this.controlId = source.readString();
        this.nameEditing = source.readByte() != 0;
        this.deletion = source.readByte() != 0;
        this.sharing = source.readByte() != 0;
        this.download = source.readByte() != 0;
        this.index = source.readInt();
        this.filterRegxs = source.createTypedArrayList(WorkSheetControlTextRegex.CREATOR);
        this.files = source.createTypedArrayList(H5AttachmentInfo.CREATOR);
        this.onlineEditing = source.readByte() != 0;
        this.fileId = source.readString();
        this.appointed = source.createStringArrayList();
        this.selected = source.createTypedArrayList(Contact.CREATOR);
        this.disabled = source.createTypedArrayList(Contact.CREATOR);
        this.additions = source.createStringArrayList();
        this.control = source.readParcelable(WorksheetTemplateControl.class.getClassLoader());
        this.controls = source.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        this.closeAll = source.readByte() != 0;
        this.next = source.readString();
        this.cid = source.readString();
        this.cname = source.readString();
        this.relation = source.readParcelable(H5Relation.class.getClassLoader());
        this.error = (H5RelationError) source.readParcelable(H5RelationError.class.getClassLoader());
        this.showLog = source.readByte() != 0;
        this.showDiscussion = source.readByte() != 0;
        this.sheetId = source.readString();
        this.tempId = source.readString();
        this.recordId = source.readString();
        this.draft = source.readByte() != 0;
        this.workId = source.readString();
        this.instanceId = source.readString();
        this.accountId = source.readString();
        this.mCanSelectVideo = source.readByte() != 0;
        this.mCanSelectImage = source.readByte() != 0;
        this.mCanSelectLocalFile = source.readByte() != 0;
        this.mMediaTypeParsed = source.readByte() != 0;
        this.item = source.readValue(H5RelationError.class.getClassLoader());
        this.mdItem = source.readParcelable(MdShareItem.class.getClassLoader());
        this.title = source.readString();
        this.desc = source.readString();
        this.filterId = source.readString();
        this.icon = source.readString();
        this.templateId = source.readString();
    }
}
