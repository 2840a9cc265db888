/*
 * Holds the advanced settings of one worksheet control as a flat set of mostly String fields that
 * Gson fills from the JSON keys named in @SerializedName, and carries the same values between
 * Android components as a Parcelable. The raw strings stay exactly as received. parse() and
 * parseMultipleLevel() turn a few of them into transient booleans, ints and a DefSource list, and
 * neither Gson nor the parcel carries those, so callers must run these methods again after
 * deserializing, unparceling or cloning. The Parcel constructor, readFromParcel and writeToParcel
 * walk the persisted fields in one fixed order, and clone() copies them by hand, so a new field
 * has to be added to all four in step. Small getters supply defaults for empty values, and the
 * nested annotation types hold named constant codes, of which parse() assigns only the ScanType
 * ones.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Nearly every setting is text, even flags and counts, so the checks in this class compare against
 * strings such as "1" or "0". Among the persisted fields, only rownum is an int and only
 * disableHandInput is a boolean.
 */
public class WorkSheetRowAdvanceSetting implements Parcelable {

    /**
     * Int codes that parse() stores in scanIntType after mapping scantype "0", "1" and "2".
     * Because of SOURCE retention, the annotation itself is dropped after compilation, and only
     * its constants stay in use.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScanType {
        int QR_ONE_D = 0;
        int ONE_D = 1;
        int QR_CODE = 2;
    }


    /**
     * 单选 多选 关联cid
     */
    @SerializedName(value = "getinput")
    public String getinput = "0";
    /**
     * getinput and getsave start at "0", so when the JSON omits them, parse() leaves scanInput and
     * inputSubmit false. Only the exact text "1" turns either flag on.
     */
    @SerializedName(value = "getsave")
    public String getsave = "0";
    /**
     * Raw JSON array text. parse() decodes it into defSourceList only when it is non-empty, and
     * the parcel carries this text rather than the decoded list.
     */
    @SerializedName(value = "defsource")
    public String defSource;
    /**
     * Not read by any method in this class; it only travels through Gson, both parcel readers,
     * writeToParcel and clone().
     */
    @SerializedName(value = "filters")
    public String filters;
    /**
     * 单选 多选
     */
    @SerializedName(value = "distance")
    public String distance;
    /**
     * parse() reads this. Values other than empty, "0", "1" or "2" leave scanIntType as it was.
     */
    @SerializedName(value = "scantype")
    public String scantype;
    /**
     * parse() sets disableHandInput to true for any non-empty value other than "0", so "1" and
     * "yes" both disable hand input.
     */
    @SerializedName(value = "dismanual")
    public String dismanual;

    //数字 范围
    @SerializedName(value = "checkrange")
    public String checkrange;
    /**
     * Kept as text. No method here parses min or max into numbers, and an empty value stays empty.
     */
    @SerializedName(value = "min")
    public String min;
    @SerializedName(value = "max")
    public String max;

    //关联
    @SerializedName(value = "showtype")
    public String showtype;
    @SerializedName(value = "allowlink")
    public String allowLink;
    /**
     * parseMultipleLevel() sets canSelectAnyLevel to true when this is empty, "0" or "false", and
     * to false for any other text such as "1" or "true".
     */
    @SerializedName(value = "anylevel")
    public String mAnyLevel;
    /**
     * Only "1" or "true" turn mShowAllPath on, and parseMultipleLevel() and isShowAllPath() apply
     * the same rule.
     */
    @SerializedName(value = "allpath")
    public String mAllPath;
    @SerializedName(value = "allowcancel")
    public String allowcancelRelevance;

    //日期
    @SerializedName(value = "dateformulatype")
    public String mDateFormulatype = "1";
    @SerializedName(value = "hideneg")
    public String mHideNeg;
    /**
     * isDdSet() treats only the exact text "1" as on.
     */
    @SerializedName(value = "ddset")
    public String ddset;

    //经纬度
    @SerializedName(value = "showxy")
    public String mShowXy = "0";

    //邮件
    @SerializedName(value = "allowadd")
    public String allowadd;

    //公式
    @SerializedName(value = "allowweek")
    public String allowweek;
    @SerializedName(value = "allowtime")
    public String allowtime;
    @SerializedName(value = "timeinterval")
    public String timeinterval;

    //文本
    @SerializedName(value = "checktype")
    public String checkType;
    /**
     * needValidRegex() reports true as soon as this field or filterregex holds any text.
     */
    @SerializedName(value = "regex")
    public String regex;
    @SerializedName(value = "filterregex")
    public String filterregex;

    /**
     * From here on, most fields are plain carriers that no method in this class reads. Each one
     * passes through Gson, both parcel readers, writeToParcel and clone() unchanged.
     */
    @SerializedName(value = "userrange")
    public String mUserRange;

    //选择手机国家
    @SerializedName(value = "allowcountries")
    public String mAllowSelectCountries;

    //常用手机号
    @SerializedName(value = "commcountries")
    public String mCommSelectCountries;

    @SerializedName(value = "defaultarea")
    public String defaultarea;
    @SerializedName(value = "ocrmap")
    public String ocrmap;
    @SerializedName(value = "prefix")
    public String prefix;
    @SerializedName(value = "suffix")
    public String suffix;

    //日期
    @SerializedName(value = "daterange")
    public String dateRange;

    //部门
    @SerializedName(value = "allowitem")
    public String allowitem;
    @SerializedName(value = "allowscan")
    public String allowscan;
    @SerializedName(value = "searchcontrol")
    public String searchcontrol;
    @SerializedName(value = "searchtype")
    public String searchtype;
    @SerializedName(value = "clicksearch")
    public String clicksearch;
    @SerializedName(value = "searchfilters")
    public String searchfilters;
    @SerializedName(value = "dynamicsrc")
    public String dynamicsrc;


    @SerializedName(value = "nullzero")
    public String nullzero;
    @SerializedName(value = "allowedit")
    public String mSunRowAllowEdit;

    /**
     * 二级选项需要添加的信息
     * 数组顺序表示二级选项的顺序
     */
    @SerializedName(value = "batchcids")
    public String batchcids;
    /**
     * Plain carrier like its neighbours. A missing JSON key leaves it null, and a null is written
     * to and read back from the parcel as null.
     */
    @SerializedName(value = "defaultfunc")
    public String defaultfunc;
    @SerializedName(value = "watermark")
    public String waterMark;
    @SerializedName(value = "h5watermark")
    public String h5watermark;

    //用户控件默认类型-1（不限），0（仅成员），1（仅部门）
    @SerializedName(value = "usertype")
    public String usertype;
    //用户控件是否单选
    @SerializedName(value = "allowsingle")
    public String allowSingle;

    //附件压缩
    @SerializedName(value = "compress")
    public String compress;
    @SerializedName(value = "maxcount")
    public String maxcount;

    //大写金额的宽度
    @SerializedName(value = "width")
    public String width;
    @SerializedName(value = "height")
    public String height;

    /**
     * 数值
     */
    @SerializedName(value = "numshow")
    public String numshow;
    @SerializedName(value = "thousandth")
    public String thousandth;

    /**
     * 选项
     */
    @SerializedName(value = "itemicon")
    public String itemicon;
    @SerializedName(value = "itemcolor")
    public String itemcolor;
    @SerializedName(value = "itemnames")
    public String itemnames;
    @SerializedName(value = "showvalue")
    public String showvalue;

    @SerializedName(value = "numinterval")
    public String numinterval;

    @SerializedName(value = "showinput")
    public String showinput;

    @SerializedName(value = "weekday")
    public String weekday;

    @SerializedName(value = "faultrate")
    public String faultrate;

    @SerializedName(value = "analysislink")
    public String analysislink;

    @SerializedName(value = "uselast")
    public String uselast;

    @SerializedName(value = "showformat")
    public String showformat;

    @SerializedName(value = "hidetitle")
    public String hidetitle;
    @SerializedName(value = "requestmap")
    public String requestmap;

    @SerializedName(value = "responsemap")
    public String responsemap;

    @SerializedName(value = "searchfirst")
    public String searchfirst;

    @SerializedName(value = "itemsource")
    public String itemsource;

    @SerializedName(value = "itemtitle")
    public String itemtitle;

    @SerializedName(value = "itemdesc")
    public String itemdesc;

    @SerializedName(value = "direction")
    public String direction;

    @SerializedName(value = "otherrequired")
    public String otherrequired;

    @SerializedName(value = "otherhint")
    public String otherhint;

    @SerializedName(value = "sorts")
    public String sorts;
    @SerializedName(value = "datamask")
    public String datamask;
    @SerializedName(value = "masktype")
    public String masktype;

    @SerializedName(value = "maskbegin")
    public String maskbegin;
    @SerializedName(value = "mdchar")
    public String mdchar;

    @SerializedName(value = "maskend")
    public String maskend;
    @SerializedName(value = "mechar")
    public String mechar;

    @SerializedName(value = "maskmid")
    public String maskmid;
    @SerializedName(value = "masklen")
    public String masklen;
    @SerializedName(value = "isdecrypt")
    public String isdecrypt;

    //公式地址变量
    @SerializedName(value = "covertype")
    public String coverType;

    //按钮控件按钮名称
    @SerializedName(value = "btnname")
    public String btnname;

    @SerializedName(value = "filetype")
    public String filetype;
    @SerializedName(value = "searchrange")
    public String searchrange;

    @SerializedName(value = "openview")
    public String openview;
    @SerializedName(value = "resultfilters")
    public String resultfilters;

    @SerializedName(value = "showcount")
    public String showcount;

    @SerializedName(value = "summaryresult")
    public String summaryresult;

    @SerializedName(value = "ocrapitype")
    public String ocrapitype;
    @SerializedName(value = "ocroriginal")
    public String ocroriginal;

    @SerializedName(value = "dotformat")
    public String dotformat;

    //部门筛选条件
    @SerializedName(value = "navfilters")
    public String navfilters;

    //部门筛选类型
    @SerializedName(value = "navshow")
    public String navshow;

    //部门是否显示L属性
    @SerializedName(value = "shownullitem")
    public String shownullitem;

    //部门显示L属性描述
    @SerializedName(value = "nullitemname")
    public String nullitemname;

    //扫码控制范围
    @SerializedName(value = "scanlink")
    public String scanlink;

    @SerializedName(value = "scancontrol")
    public String scancontrol;

    @SerializedName(value = "scancontrolid")
    public String scancontrolid;

    @SerializedName(value = "hidenumber")
    public String hidenumber;

    //是否进位
    @SerializedName(value = "autocarry")
    public String autocarry;

    //舍入
    @SerializedName(value = "roundtype")
    public String roundtype;

    //精度
    @SerializedName(value = "dot")
    public String dot;

    //评分主题颜色
    @SerializedName("theme")
    private String theme;

    //颜色
    @SerializedName("color")
    private String color;
    //图标
    @SerializedName("icon")
    public String icon;

    @SerializedName("ocrmaptype")
    public String ocrmaptype;

    @SerializedName("ocrcid")
    public String ocrcid;

    /**
     * The private style strings are reached only through getters. getTitleSize() and
     * getValueSize() replace empty text with "0", while the colour and style getters return the
     * raw value, including null.
     */
    @SerializedName("titlecolor")
    private String titleColor;

    @SerializedName("titlesize")
    private String titleSize;

    @SerializedName("titlestyle")
    private String titleStyle;

    @SerializedName("valuecolor")
    private String valueColor;

    @SerializedName("valuesize")
    private String valueSize;

    @SerializedName("valuestyle")
    private String valueStyle;

    /**
     * Kept as text like the other flags. No method here interprets it.
     */
    @SerializedName("required")
    public String required;

    @SerializedName("createnext")
    public String createnext;

    @SerializedName("uniquecontrols")
    public String uniquecontrols;

    @SerializedName("topshow")
    public String topshow;

    @SerializedName("topfilters")
    public String topfilters;

    //多级
    @SerializedName("minlayer")
    public String minlayer;
    /**
     * Parceled and cloned, but parseMultipleLevel() does not read it; that method looks only at
     * minlayer and limitlayer.
     */
    @SerializedName("storelayer")
    public String storelayer;
    /**
     * parseMultipleLevel() parses this into mMultipleLevelLayerLimitLayer. A blank value or a
     * limit of 0 means the minimum layer is not clamped.
     */
    @SerializedName("limitlayer")
    public String limitlayer;

    /**
     * The one persisted int among the JSON settings, so it travels through the parcel with
     * writeInt and readInt. A missing key leaves it at 0.
     */
    @SerializedName("rownum")
    public int rownum;

    //允许录入行数限制
    @SerializedName("enablelimit")
    public String enablelimit;

    //　自定义事件配置
    @SerializedName("custom_event")
    public String custom_event;

    //报警
    @SerializedName("alerttype")
    private String alerttype;

    //语音合辑下的予警内容
    @SerializedName("voicefiles")
    private String voicefiles;

    //    自定义js
    @SerializedName("custom_js")
    public String custom_js;

    /**
     * 语音合辑选中的key
     */
    @SerializedName("fileKey")
    private String fileKey;

    /**
     * Private and exposed here only through getters with no setters. Within this class it is set
     * only by Gson, the parcel readers and clone().
     */
    @SerializedName("departrangetype")
    private String departrangetype;

    @SerializedName("chooserange")
    private String chooserange;

    @SerializedName("apiEventId")
    private String apiEventId;

    //======================附件权限 默认可上传
    @SerializedName("allowupload")
    public String allowupload = "1";

    //默认可删除
    @SerializedName("allowdelete")
    public String allowdelete = "1";

    //默认可下载
    @SerializedName("allowdownload")
    public String allowdownload = "1";

    //默认可下载
    @SerializedName("alldownload")
    public String alldownload = "1";

    /**
     * The attachment permission fields above start at "1" and these three flags at "0". Gson keeps
     * these initial values for keys the JSON lacks, because it builds the object through the
     * no-argument constructor.
     */
    @SerializedName("allowcustom")
    public String allowcustom = "0";

    @SerializedName("showselectall")
    public String showselectall = "0";

    @SerializedName("readonlyshowall")
    public String readonlyshowall = "0";

    @SerializedName("h5abstractids")
    public String h5abstractids;

    @SerializedName("showwatermark")
    public String showwatermark;

    @SerializedName("watermarkstyle")
    String watermarkstyle;
    @SerializedName("watermarkinfo")
    String watermarkinfo;
    @SerializedName("watermarkdensity")
    String watermarkdensity;
    @SerializedName("position")
    String position;
    @SerializedName("customtype")
    String customtype;
    @SerializedName("reference")
    String reference;
    @SerializedName("allowfull")
    String allowfull;
    @SerializedName("currencytype")
    String currencytype;
    @SerializedName("currencynames")
    String currencynames;
    public String completematch;
    public String ignorecase;
    @SerializedName("chooseothertype")
    String chooseothertype;

    //分段式日期
    @SerializedName("reportempty")
    public String reportempty;

    //文本掩码设置
    @SerializedName("maskwords")
    public String maskwords;

    @SerializedName("timezonetype")
    public String timezonetype;

    @SerializedName("showtimezone")
    public String showtimezone;

    @SerializedName("defaultmask")
    public String defaultmask;

    //是否禁止手动输入
    public boolean disableHandInput;

    public String getTheme() {
        return theme;
    }

    public String getColor() {
        return color;
    }

    public String getFileKey() {
        return fileKey;
    }

    /**
     * 根据key    去获取到全路径。
     */
    public String getWholeFilePathByKey() {
        //获取list
        List<EventAudioFile> list = getVoicefilesList();
        // getVoicefilesList() can return null, and in that case the loop is skipped and the bare
        // key is returned.
        if (list != null) {
            for (EventAudioFile file : list) {
                // Stops at the first entry whose key equals fileKey. The result is the path text
                // followed directly by the key with no separator added; for example, path "/a/b/"
                // and key "x.mp3" give "/a/b/x.mp3".
                if (file.getFileKey().equals(getFileKey())) {
                    return file.getFilePath() + file.getFileKey();
                }
            }

        }
        // With no list or no matching entry, falls back to the bare key, which is null when
        // fileKey was never set.
        return fileKey;
    }


    public String getDepartrangetype() {
        return departrangetype;
    }

    public String getApiEventId() {
        return apiEventId;
    }

    public String getCustomtype() {
        return customtype;
    }

    public void setCustomtype(String customtype) {
        this.customtype = customtype;
    }


    public String getChooserange() {
        return chooserange;
    }

    public String getVoicefiles() {
        return voicefiles;
    }

    /**
     * Decodes the voicefiles JSON anew on each call, so changes to the list are not written back.
     * If Gson throws, the empty list built first is returned. Otherwise Gson's result replaces it,
     * and that result is null when voicefiles is null.
     */
    public List<EventAudioFile> getVoicefilesList() {
        List<EventAudioFile> list = new ArrayList();
        try {
            list = new Gson().fromJson(voicefiles, new TypeToken<List<EventAudioFile>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getAlerttype() {
        return alerttype;
    }

    public void setCustom_event(String custom_event) {
        this.custom_event = custom_event;
    }

    /**
     * A blank navshow reads as "0". The stored field itself keeps its raw value, so the parcel and
     * clone() still see the original text.
     */
    public String getNavshow() {
        return TextUtils.isEmpty(navshow) ? "0" : navshow;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getValueColor() {
        return valueColor;
    }

    /**
     * A null or empty size becomes "0", so callers never get null or empty text here. Any other
     * value is returned untouched, whether or not it is numeric.
     */
    public String getTitleSize() {
        return !TextUtils.isEmpty(titleSize) ? titleSize : "0";
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public String getValueSize() {
        return !TextUtils.isEmpty(valueSize) ? valueSize : "0";
    }

    public String getValueStyle() {
        return valueStyle;
    }

    /**
     * Used by clone() and available to Gson. Field initializers such as getinput = "0" and
     * allowupload = "1" run here, before any JSON or copied values are set.
     */
    public WorkSheetRowAdvanceSetting() {
    }


    //单选、多选是否可手写录入
    public transient boolean scanInput;
    //单选、多选是否可保存到关联表
    public transient boolean inputSubmit;

    /**
     * Starts empty and is replaced only when parse() sees a non-empty defSource. Being transient,
     * it is skipped by Gson and not written to the parcel, so an unparceled object starts with a
     * new empty list.
     */
    public transient ArrayList<DefSource> defSourceList = new ArrayList<>();
    /**
     * Defaults to 0, the same value as ScanType.QR_ONE_D, so a fresh object whose scantype is
     * unrecognised still ends up with that code after parse().
     */
    public transient int scanIntType;
    //关联 任意级
    public transient boolean canSelectAnyLevel = false;
    //关联 完整路径
    public transient boolean mShowAllPath = false;

    //多级 最小级数
    public transient int mMultipleLevelLayerMinlayer = 0;
    //多级 最大级数
    public transient int mMultipleLevelLayerLimitLayer = 0;

    /**
     * Reads every persisted field in exactly the order writeToParcel writes them. A parcel has no
     * field names, so one missing, extra or moved read shifts every later value. Transient fields
     * are not restored; call parse() and parseMultipleLevel() afterwards.
     */
    protected WorkSheetRowAdvanceSetting(Parcel in) {
        getinput = in.readString();
        getsave = in.readString();
        defSource = in.readString();
        filters = in.readString();
        distance = in.readString();
        scantype = in.readString();
        dismanual = in.readString();
        checkrange = in.readString();
        min = in.readString();
        max = in.readString();
        showtype = in.readString();
        allowLink = in.readString();
        mAnyLevel = in.readString();
        mAllPath = in.readString();
        allowcancelRelevance = in.readString();
        mDateFormulatype = in.readString();
        mHideNeg = in.readString();
        ddset = in.readString();
        mShowXy = in.readString();
        allowadd = in.readString();
        allowweek = in.readString();
        allowtime = in.readString();
        timeinterval = in.readString();
        checkType = in.readString();
        regex = in.readString();
        filterregex = in.readString();
        mUserRange = in.readString();
        mAllowSelectCountries = in.readString();
        mCommSelectCountries = in.readString();
        defaultarea = in.readString();
        ocrmap = in.readString();
        prefix = in.readString();
        suffix = in.readString();
        dateRange = in.readString();
        allowitem = in.readString();
        allowscan = in.readString();
        searchcontrol = in.readString();
        searchtype = in.readString();
        clicksearch = in.readString();
        searchfilters = in.readString();
        dynamicsrc = in.readString();
        nullzero = in.readString();
        mSunRowAllowEdit = in.readString();
        batchcids = in.readString();
        defaultfunc = in.readString();
        waterMark = in.readString();
        h5watermark = in.readString();
        usertype = in.readString();
        allowSingle = in.readString();
        compress = in.readString();
        maxcount = in.readString();
        width = in.readString();
        height = in.readString();
        numshow = in.readString();
        thousandth = in.readString();
        itemicon = in.readString();
        itemcolor = in.readString();
        itemnames = in.readString();
        showvalue = in.readString();
        numinterval = in.readString();
        showinput = in.readString();
        weekday = in.readString();
        faultrate = in.readString();
        analysislink = in.readString();
        uselast = in.readString();
        showformat = in.readString();
        hidetitle = in.readString();
        requestmap = in.readString();
        responsemap = in.readString();
        searchfirst = in.readString();
        itemsource = in.readString();
        itemtitle = in.readString();
        itemdesc = in.readString();
        direction = in.readString();
        otherrequired = in.readString();
        otherhint = in.readString();
        sorts = in.readString();
        datamask = in.readString();
        masktype = in.readString();
        maskbegin = in.readString();
        mdchar = in.readString();
        maskend = in.readString();
        mechar = in.readString();
        maskmid = in.readString();
        masklen = in.readString();
        isdecrypt = in.readString();
        coverType = in.readString();
        btnname = in.readString();
        filetype = in.readString();
        searchrange = in.readString();
        openview = in.readString();
        resultfilters = in.readString();
        showcount = in.readString();
        summaryresult = in.readString();
        ocrapitype = in.readString();
        ocroriginal = in.readString();
        dotformat = in.readString();
        navfilters = in.readString();
        navshow = in.readString();
        shownullitem = in.readString();
        nullitemname = in.readString();
        scanlink = in.readString();
        scancontrol = in.readString();
        scancontrolid = in.readString();
        hidenumber = in.readString();
        autocarry = in.readString();
        roundtype = in.readString();
        dot = in.readString();
        theme = in.readString();
        color = in.readString();
        icon = in.readString();
        ocrmaptype = in.readString();
        ocrcid = in.readString();
        titleColor = in.readString();
        titleSize = in.readString();
        titleStyle = in.readString();
        valueColor = in.readString();
        valueSize = in.readString();
        valueStyle = in.readString();
        required = in.readString();
        createnext = in.readString();
        uniquecontrols = in.readString();
        topshow = in.readString();
        topfilters = in.readString();
        minlayer = in.readString();
        storelayer = in.readString();
        limitlayer = in.readString();
        // The only int in the sequence; it must stay readInt to match writeInt.
        rownum = in.readInt();
        enablelimit = in.readString();
        custom_event = in.readString();
        alerttype = in.readString();
        voicefiles = in.readString();
        custom_js = in.readString();
        fileKey = in.readString();
        departrangetype = in.readString();
        chooserange = in.readString();
        apiEventId = in.readString();
        allowupload = in.readString();
        allowdelete = in.readString();
        allowdownload = in.readString();
        alldownload = in.readString();
        allowcustom = in.readString();
        showselectall = in.readString();
        readonlyshowall = in.readString();
        h5abstractids = in.readString();
        showwatermark = in.readString();
        watermarkstyle = in.readString();
        watermarkinfo = in.readString();
        watermarkdensity = in.readString();
        position = in.readString();
        customtype = in.readString();
        reference = in.readString();
        allowfull = in.readString();
        currencytype = in.readString();
        currencynames = in.readString();
        completematch = in.readString();
        ignorecase = in.readString();
        chooseothertype = in.readString();
        reportempty = in.readString();
        maskwords = in.readString();
        timezonetype = in.readString();
        showtimezone = in.readString();
        defaultmask = in.readString();
        // The last value, written as a byte. Any nonzero byte reads as true.
        disableHandInput = in.readByte() != 0;
    }

    /**
     * Required by Parcelable so the Android framework can rebuild instances and typed arrays from
     * a parcel. newArray only allocates, so the array it returns holds nulls.
     */
    public static final Creator<WorkSheetRowAdvanceSetting> CREATOR = new Creator<WorkSheetRowAdvanceSetting>() {
        @Override
        public WorkSheetRowAdvanceSetting createFromParcel(Parcel in) {
            return new WorkSheetRowAdvanceSetting(in);
        }

        @Override
        public WorkSheetRowAdvanceSetting[] newArray(int size) {
            return new WorkSheetRowAdvanceSetting[size];
        }
    };

    /**
     * Builds a new object through the no-argument constructor instead of Object.clone(), so the
     * class need not implement Cloneable. It then copies each persisted field by reference;
     * strings are immutable, so sharing them does not link the two objects. Transient results of
     * parse() and parseMultipleLevel() are not copied and must be recomputed on the copy.
     */
    @Override
    protected WorkSheetRowAdvanceSetting clone() {
        WorkSheetRowAdvanceSetting item;
        try {
            item = new WorkSheetRowAdvanceSetting();
            // The order of these assignments has no effect, unlike the parcel methods, where the
            // order defines the format.
            item.requestmap = requestmap;
            item.responsemap = responsemap;
            item.searchfirst = searchfirst;
            item.itemsource = itemsource;
            item.itemtitle = itemtitle;
            item.itemdesc = itemdesc;

            item.getinput = getinput;
            item.getsave = getsave;
            item.defSource = defSource;
            item.filters = filters;
            item.distance = distance;
            item.scantype = scantype;
            item.dismanual = dismanual;

            //数字 范围
            item.checkrange = checkrange;
            item.min = min;
            item.max = max;

            //关联
            item.showtype = showtype;
            item.allowLink = allowLink;
            item.mAnyLevel = mAnyLevel;
            item.mAllPath = mAllPath;
            item.allowcancelRelevance = allowcancelRelevance;

            //日期
            item.mDateFormulatype = mDateFormulatype;
            item.mHideNeg = mHideNeg;
            item.ddset = ddset;

            //经纬度
            item.mShowXy = mShowXy;

            //邮件
            item.allowadd = allowadd;

            //公式
            item.allowweek = allowweek;
            item.allowtime = allowtime;
            item.timeinterval = timeinterval;

            //文本
            item.checkType = checkType;
            item.regex = regex;
            item.filterregex = filterregex;
            item.mUserRange = mUserRange;

            //选择手机国家
            item.mAllowSelectCountries = mAllowSelectCountries;

            //常用手机号
            item.mCommSelectCountries = mCommSelectCountries;

            item.defaultarea = defaultarea;
            item.ocrmap = ocrmap;
            item.prefix = prefix;
            item.suffix = suffix;
            //日期
            item.dateRange = dateRange;

            //部门
            item.allowitem = allowitem;
            item.allowscan = allowscan;
            item.searchcontrol = searchcontrol;
            item.searchtype = searchtype;
            item.clicksearch = clicksearch;
            item.searchfilters = searchfilters;
            item.dynamicsrc = dynamicsrc;

            item.nullzero = nullzero;
            item.mSunRowAllowEdit = mSunRowAllowEdit;

            item.batchcids = batchcids;
            item.defaultfunc = defaultfunc;
            item.waterMark = waterMark;
            item.usertype = usertype;
            item.allowSingle = allowSingle;

            item.compress = compress;
            item.maxcount = maxcount;

            //大写金额的宽度
            item.width = width;
            item.height = height;

            //数值
            item.numshow = numshow;
            item.thousandth = thousandth;

            //选项
            item.itemicon = itemicon;
            item.itemcolor = itemcolor;
            item.itemnames = itemnames;
            item.showvalue = showvalue;

            item.numinterval = numinterval;
            item.showinput = showinput;

            // Copied even though parse() also derives it from dismanual. The copy keeps the
            // source's value until parse() runs on it.
            item.disableHandInput = disableHandInput;

            item.weekday = weekday;
            item.faultrate = faultrate;

            item.analysislink = analysislink;
            item.uselast = uselast;

            item.showformat = showformat;
            item.hidetitle = hidetitle;

            item.direction = direction;
            item.otherrequired = otherrequired;
            item.otherhint = otherhint;

            item.datamask = datamask;
            item.masktype = masktype;
            item.maskbegin = maskbegin;
            item.mdchar = mdchar;
            item.maskend = maskend;
            item.mechar = mechar;
            item.maskmid = maskmid;
            item.masklen = masklen;
            item.sorts = sorts;
            item.isdecrypt = isdecrypt;

            //公式地址类型
            item.coverType = coverType;
            // 按钮控件按钮名称
            item.btnname = btnname;

            //文件类型
            item.filetype = filetype;
            //查询范围
            item.searchrange = searchrange;

            item.openview = openview;
            item.resultfilters = resultfilters;

            item.showcount = showcount;
            item.summaryresult = summaryresult;
            item.ocrapitype = ocrapitype;
            item.ocroriginal = ocroriginal;
            item.dotformat = dotformat;

            //部门筛选条件
            item.navfilters = navfilters;
            item.navshow = navshow;

            //部门是否显示L属性
            item.shownullitem = shownullitem;
            item.nullitemname = nullitemname;


            //扫码控制范围
            item.scanlink = scanlink;
            item.scancontrol = scancontrol;
            item.scancontrolid = scancontrolid;
            item.hidenumber = hidenumber;

            //公式是否进位
            item.autocarry = autocarry;
            item.roundtype = roundtype;
            item.dot = dot;

            item.theme = theme;
            item.color = color;
            item.icon = icon;
            item.ocrmaptype = ocrmaptype;
            item.ocrcid = ocrcid;

            item.titleColor = titleColor;
            item.titleSize = titleSize;
            item.titleStyle = titleStyle;

            item.valueColor = valueColor;
            item.valueSize = valueSize;
            item.valueStyle = valueStyle;

            item.required = required;

            item.createnext = createnext;
            item.uniquecontrols = uniquecontrols;

            item.topshow = topshow;
            item.topfilters = topfilters;

            item.minlayer = minlayer;
            item.limitlayer = limitlayer;
            item.storelayer = storelayer;

            item.enablelimit = enablelimit;
            item.custom_event = custom_event;

            item.alerttype = alerttype;
            item.voicefiles = voicefiles;

            // 这里不复制 fileKey 就等于清空
            item.fileKey = fileKey;


            item.departrangetype = departrangetype;

            //附件权限
            item.allowupload = allowupload;
            item.allowdelete = allowdelete;
            item.allowdownload = allowdownload;
            item.alldownload = alldownload;

            item.rownum = rownum;

            item.chooserange = chooserange;
            item.apiEventId = apiEventId;

            //多级
            item.allowcustom = allowcustom;
            item.showselectall = showselectall;
            item.readonlyshowall = readonlyshowall;

            item.h5abstractids = h5abstractids;
            item.showwatermark = showwatermark;

            item.watermarkstyle = watermarkstyle;
            item.watermarkinfo = watermarkinfo;
            item.watermarkdensity = watermarkdensity;
            item.position = position;
            item.customtype = customtype;

            item.reference = reference;
            item.allowfull = allowfull;
            // Copied late even though the field is declared next to waterMark. That is fine here,
            // since clone() does not depend on order.
            item.h5watermark = h5watermark;

            item.currencytype = currencytype;
            item.currencynames = currencynames;
            item.completematch = completematch;
            item.ignorecase = ignorecase;
            item.chooseothertype = chooseothertype;
            item.reportempty = reportempty;
            item.maskwords = maskwords;
            item.custom_js = custom_js;
            item.timezonetype = timezonetype;
            item.showtimezone = showtimezone;
            item.defaultmask = defaultmask;

        } catch (Exception e) {
            // Callers receive null instead of an exception if copying fails, so a null result must
            // be handled wherever clone() is used.
            return null;
        }
        return item;
    }

    /**
     * Returns false only when both filterregex and regex are null or empty. For example, regex
     * "^\\d+$" with an empty filterregex gives true, and filterregex alone with an empty regex
     * also gives true.
     */
    public boolean needValidRegex() {
        if (filterregex == null || TextUtils.isEmpty(filterregex)) {
            if (regex == null || TextUtils.isEmpty(regex)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only for the exact text "1". Values such as " 1" or "true" count as off, and null gives
     * false without an exception.
     */
    public boolean isDdSet() {
        return !TextUtils.isEmpty(ddset) && "1".equals(ddset);
    }


    /**
     * The reverse of the usual default here: a missing or empty defaultmask counts as true, as
     * does "1". The ignore-case comparison has no effect on a digit, and "0" or any other text
     * gives false.
     */
    public boolean isMaskAllHide() {
        return TextUtils.isEmpty(defaultmask) || "1".equalsIgnoreCase(defaultmask);
    }

    /**
     * 解析新的多级关联数据
     */
    public void parseMultipleLevel() {
        // Assigned on every call, unlike the layer counts below, which change only when their text
        // parses. For example, mAnyLevel "1" gives false, while null gives true.
        canSelectAnyLevel = TextUtils.isEmpty(mAnyLevel) || "0".equals(mAnyLevel) || "false".equals(mAnyLevel);

        // A blank or non-integer minlayer leaves mMultipleLevelLayerMinlayer at its earlier value,
        // which is 0 on a fresh object. The NumberFormatException is printed and swallowed, so
        // parsing continues with limitlayer.
        if (!TextUtils.isEmpty(minlayer)) {
            try {
                mMultipleLevelLayerMinlayer = !TextUtils.isEmpty(minlayer) ? Integer.parseInt(minlayer) : 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // limitlayer follows the same rules; for example, "abc" keeps whatever limit was set
        // before, and "3" sets it to 3.
        if (!TextUtils.isEmpty(limitlayer)) {
            try {
                mMultipleLevelLayerLimitLayer = !TextUtils.isEmpty(limitlayer) ? Integer.parseInt(limitlayer) : 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //如果指定了最大级数，则最小级数不能大于最大级数+1。
        if (mMultipleLevelLayerLimitLayer > 0) {
            // For example, minlayer "5" with limitlayer "3" gives min(5, 4) = 4, while a limit of
            // 0 skips this step and keeps 5. A negative limit also skips it.
            mMultipleLevelLayerMinlayer = Math.min(mMultipleLevelLayerMinlayer, mMultipleLevelLayerLimitLayer + 1);
        }
        // isShowAllPath() recomputes this too, so either call refreshes the cached flag from the
        // current mAllPath.
        mShowAllPath = "1".equals(mAllPath) || "true".equals(mAllPath);
    }

    /**
     * 是否显示完整路径
     */
    public boolean isShowAllPath() {
        // Refreshes mShowAllPath from mAllPath on every call, so the result is current even if
        // parseMultipleLevel() was never run or mAllPath changed later.
        mShowAllPath = "1".equals(mAllPath) || "true".equals(mAllPath);
        return mShowAllPath;
    }

    /**
     * Turns raw strings into scanInput, inputSubmit, defSourceList, scanIntType and
     * disableHandInput, and must run before those are read. It can be repeated after the strings
     * change. defSourceList and scanIntType keep their previous values when defSource is empty or
     * scantype is unrecognised, so repeating parse() does not reset them.
     */
    public void parse() {

        if (TextUtils.isEmpty(getinput)) {
            scanInput = false;
        } else {
            // An exact, case-sensitive match: "1" turns scanInput on, while "true" or " 1" leave
            // it off. The same rule applies to getsave below.
            scanInput = getinput.equals("1");
        }

        if (TextUtils.isEmpty(getsave)) {
            inputSubmit = false;
        } else {
            inputSubmit = getsave.equals("1");
        }


        if (!TextUtils.isEmpty(defSource)) {
            // Gson errors on malformed defSource text are not caught here. They propagate to the
            // caller, and the scantype and dismanual steps after this one do not run.
            defSourceList = new Gson().fromJson(defSource, new TypeToken<List<DefSource>>() {
            }.getType());
        }
        if (TextUtils.isEmpty(scantype)) {
            scanIntType = ScanType.QR_ONE_D;
        } else {
            // There is no default branch, so a value such as "3" leaves scanIntType unchanged. On
            // a fresh object that is 0, the QR_ONE_D code.
            switch (scantype) {
                case "0":
                    scanIntType = ScanType.QR_ONE_D;
                    break;
                case "1":
                    scanIntType = ScanType.ONE_D;
                    break;
                case "2":
                    scanIntType = ScanType.QR_CODE;
                    break;
            }
        }

        // Any text other than empty or "0" disables hand input, for example "1" or "2". This
        // overwrites any disableHandInput value that came from JSON, a parcel or clone().
        if (TextUtils.isEmpty(dismanual) || "0".equals(dismanual)) {
            disableHandInput = false;
        } else {
            disableHandInput = true;
        }
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }



    /**
     * Refills an existing object using the same read order as the Parcel constructor, so it must
     * change together with that constructor and writeToParcel. Transient fields keep whatever they
     * held before, so parse() may be needed again.
     */
    public void readFromParcel(Parcel in) {
        getinput = in.readString();
        getsave = in.readString();
        defSource = in.readString();
        filters = in.readString();
        distance = in.readString();
        scantype = in.readString();
        dismanual = in.readString();
        checkrange = in.readString();
        min = in.readString();
        max = in.readString();
        showtype = in.readString();
        allowLink = in.readString();
        mAnyLevel = in.readString();
        mAllPath = in.readString();
        allowcancelRelevance = in.readString();
        mDateFormulatype = in.readString();
        mHideNeg = in.readString();
        ddset = in.readString();
        mShowXy = in.readString();
        allowadd = in.readString();
        allowweek = in.readString();
        allowtime = in.readString();
        timeinterval = in.readString();
        checkType = in.readString();
        regex = in.readString();
        filterregex = in.readString();
        mUserRange = in.readString();
        mAllowSelectCountries = in.readString();
        mCommSelectCountries = in.readString();
        defaultarea = in.readString();
        ocrmap = in.readString();
        prefix = in.readString();
        suffix = in.readString();
        dateRange = in.readString();
        allowitem = in.readString();
        allowscan = in.readString();
        searchcontrol = in.readString();
        searchtype = in.readString();
        clicksearch = in.readString();
        searchfilters = in.readString();
        dynamicsrc = in.readString();
        nullzero = in.readString();
        mSunRowAllowEdit = in.readString();
        batchcids = in.readString();
        defaultfunc = in.readString();
        waterMark = in.readString();
        h5watermark = in.readString();
        usertype = in.readString();
        allowSingle = in.readString();
        compress = in.readString();
        maxcount = in.readString();
        width = in.readString();
        height = in.readString();
        numshow = in.readString();
        thousandth = in.readString();
        itemicon = in.readString();
        itemcolor = in.readString();
        itemnames = in.readString();
        showvalue = in.readString();
        numinterval = in.readString();
        showinput = in.readString();
        weekday = in.readString();
        faultrate = in.readString();
        analysislink = in.readString();
        uselast = in.readString();
        showformat = in.readString();
        hidetitle = in.readString();
        requestmap = in.readString();
        responsemap = in.readString();
        searchfirst = in.readString();
        itemsource = in.readString();
        itemtitle = in.readString();
        itemdesc = in.readString();
        direction = in.readString();
        otherrequired = in.readString();
        otherhint = in.readString();
        sorts = in.readString();
        datamask = in.readString();
        masktype = in.readString();
        maskbegin = in.readString();
        mdchar = in.readString();
        maskend = in.readString();
        mechar = in.readString();
        maskmid = in.readString();
        masklen = in.readString();
        isdecrypt = in.readString();
        coverType = in.readString();
        btnname = in.readString();
        filetype = in.readString();
        searchrange = in.readString();
        openview = in.readString();
        resultfilters = in.readString();
        showcount = in.readString();
        summaryresult = in.readString();
        ocrapitype = in.readString();
        ocroriginal = in.readString();
        dotformat = in.readString();
        navfilters = in.readString();
        navshow = in.readString();
        shownullitem = in.readString();
        nullitemname = in.readString();
        scanlink = in.readString();
        scancontrol = in.readString();
        scancontrolid = in.readString();
        hidenumber = in.readString();
        autocarry = in.readString();
        roundtype = in.readString();
        dot = in.readString();
        theme = in.readString();
        color = in.readString();
        icon = in.readString();
        ocrmaptype = in.readString();
        ocrcid = in.readString();
        titleColor = in.readString();
        titleSize = in.readString();
        titleStyle = in.readString();
        valueColor = in.readString();
        valueSize = in.readString();
        valueStyle = in.readString();
        required = in.readString();
        createnext = in.readString();
        uniquecontrols = in.readString();
        topshow = in.readString();
        topfilters = in.readString();
        minlayer = in.readString();
        storelayer = in.readString();
        limitlayer = in.readString();
        // Must stay readInt, matching writeInt and the constructor, or every later field shifts by
        // the width of the mismatch.
        rownum = in.readInt();
        enablelimit = in.readString();
        custom_event = in.readString();
        alerttype = in.readString();
        voicefiles = in.readString();
        custom_js = in.readString();
        fileKey = in.readString();
        departrangetype = in.readString();
        chooserange = in.readString();
        apiEventId = in.readString();
        allowupload = in.readString();
        allowdelete = in.readString();
        allowdownload = in.readString();
        alldownload = in.readString();
        allowcustom = in.readString();
        showselectall = in.readString();
        readonlyshowall = in.readString();
        h5abstractids = in.readString();
        showwatermark = in.readString();
        watermarkstyle = in.readString();
        watermarkinfo = in.readString();
        watermarkdensity = in.readString();
        position = in.readString();
        customtype = in.readString();
        reference = in.readString();
        allowfull = in.readString();
        currencytype = in.readString();
        currencynames = in.readString();
        completematch = in.readString();
        ignorecase = in.readString();
        chooseothertype = in.readString();
        reportempty = in.readString();
        maskwords = in.readString();
        timezonetype = in.readString();
        showtimezone = in.readString();
        defaultmask = in.readString();
        // The final byte. Reading past the end or stopping short would leave the parcel position
        // out of step for anything written after this object.
        disableHandInput = in.readByte() != 0;
    }

    /**
     * Writes the persisted fields in the order both readers expect. A null string is written as
     * null and read back as null, so an empty setting survives the round trip. Transient fields
     * are left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first value in the stream; both readers also start with getinput.
        dest.writeString(getinput);
        dest.writeString(getsave);
        dest.writeString(defSource);
        dest.writeString(filters);
        dest.writeString(distance);
        dest.writeString(scantype);
        dest.writeString(dismanual);
        dest.writeString(checkrange);
        dest.writeString(min);
        dest.writeString(max);
        dest.writeString(showtype);
        dest.writeString(allowLink);
        dest.writeString(mAnyLevel);
        dest.writeString(mAllPath);
        dest.writeString(allowcancelRelevance);
        dest.writeString(mDateFormulatype);
        dest.writeString(mHideNeg);
        dest.writeString(ddset);
        dest.writeString(mShowXy);
        dest.writeString(allowadd);
        dest.writeString(allowweek);
        dest.writeString(allowtime);
        dest.writeString(timeinterval);
        dest.writeString(checkType);
        dest.writeString(regex);
        dest.writeString(filterregex);
        dest.writeString(mUserRange);
        dest.writeString(mAllowSelectCountries);
        dest.writeString(mCommSelectCountries);
        dest.writeString(defaultarea);
        dest.writeString(ocrmap);
        dest.writeString(prefix);
        dest.writeString(suffix);
        dest.writeString(dateRange);
        dest.writeString(allowitem);
        dest.writeString(allowscan);
        dest.writeString(searchcontrol);
        dest.writeString(searchtype);
        dest.writeString(clicksearch);
        dest.writeString(searchfilters);
        dest.writeString(dynamicsrc);
        dest.writeString(nullzero);
        dest.writeString(mSunRowAllowEdit);
        dest.writeString(batchcids);
        dest.writeString(defaultfunc);
        dest.writeString(waterMark);
        dest.writeString(h5watermark);
        dest.writeString(usertype);
        dest.writeString(allowSingle);
        dest.writeString(compress);
        dest.writeString(maxcount);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(numshow);
        dest.writeString(thousandth);
        dest.writeString(itemicon);
        dest.writeString(itemcolor);
        dest.writeString(itemnames);
        dest.writeString(showvalue);
        dest.writeString(numinterval);
        dest.writeString(showinput);
        dest.writeString(weekday);
        dest.writeString(faultrate);
        dest.writeString(analysislink);
        dest.writeString(uselast);
        dest.writeString(showformat);
        dest.writeString(hidetitle);
        dest.writeString(requestmap);
        dest.writeString(responsemap);
        dest.writeString(searchfirst);
        dest.writeString(itemsource);
        dest.writeString(itemtitle);
        dest.writeString(itemdesc);
        dest.writeString(direction);
        dest.writeString(otherrequired);
        dest.writeString(otherhint);
        dest.writeString(sorts);
        dest.writeString(datamask);
        dest.writeString(masktype);
        dest.writeString(maskbegin);
        dest.writeString(mdchar);
        dest.writeString(maskend);
        dest.writeString(mechar);
        dest.writeString(maskmid);
        dest.writeString(masklen);
        dest.writeString(isdecrypt);
        dest.writeString(coverType);
        dest.writeString(btnname);
        dest.writeString(filetype);
        dest.writeString(searchrange);
        dest.writeString(openview);
        dest.writeString(resultfilters);
        dest.writeString(showcount);
        dest.writeString(summaryresult);
        dest.writeString(ocrapitype);
        dest.writeString(ocroriginal);
        dest.writeString(dotformat);
        dest.writeString(navfilters);
        dest.writeString(navshow);
        dest.writeString(shownullitem);
        dest.writeString(nullitemname);
        dest.writeString(scanlink);
        dest.writeString(scancontrol);
        dest.writeString(scancontrolid);
        dest.writeString(hidenumber);
        dest.writeString(autocarry);
        dest.writeString(roundtype);
        dest.writeString(dot);
        dest.writeString(theme);
        dest.writeString(color);
        dest.writeString(icon);
        dest.writeString(ocrmaptype);
        dest.writeString(ocrcid);
        dest.writeString(titleColor);
        dest.writeString(titleSize);
        dest.writeString(titleStyle);
        dest.writeString(valueColor);
        dest.writeString(valueSize);
        dest.writeString(valueStyle);
        dest.writeString(required);
        dest.writeString(createnext);
        dest.writeString(uniquecontrols);
        dest.writeString(topshow);
        dest.writeString(topfilters);
        dest.writeString(minlayer);
        dest.writeString(storelayer);
        dest.writeString(limitlayer);
        // Kept as writeInt so it lines up with readInt in both readers.
        dest.writeInt(rownum);
        dest.writeString(enablelimit);
        dest.writeString(custom_event);
        dest.writeString(alerttype);
        dest.writeString(voicefiles);
        dest.writeString(custom_js);
        dest.writeString(fileKey);
        dest.writeString(departrangetype);
        dest.writeString(chooserange);
        dest.writeString(apiEventId);
        dest.writeString(allowupload);
        dest.writeString(allowdelete);
        dest.writeString(allowdownload);
        dest.writeString(alldownload);
        dest.writeString(allowcustom);
        dest.writeString(showselectall);
        dest.writeString(readonlyshowall);
        dest.writeString(h5abstractids);
        dest.writeString(showwatermark);
        dest.writeString(watermarkstyle);
        dest.writeString(watermarkinfo);
        dest.writeString(watermarkdensity);
        dest.writeString(position);
        dest.writeString(customtype);
        dest.writeString(reference);
        dest.writeString(allowfull);
        dest.writeString(currencytype);
        dest.writeString(currencynames);
        dest.writeString(completematch);
        dest.writeString(ignorecase);
        dest.writeString(chooseothertype);
        dest.writeString(reportempty);
        dest.writeString(maskwords);
        dest.writeString(timezonetype);
        dest.writeString(showtimezone);
        dest.writeString(defaultmask);
        // Booleans go as a single byte. The readers compare it against 0, so 1 reads back as true.
        dest.writeByte((byte) (disableHandInput ? 1 : 0));
    }


    /**
     * Kept as a String, matching the type of the distance field.
     */
    public static final String DefaultDistance = "100";


    /**
     * String codes rather than ints, matching the String settings fields. "1" and "2" also appear
     * in other groups with different names, so a code alone does not tell which group it belongs
     * to.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OptionShowType {
        String DropDown = "0";
        String Radio = "1";
        String Progress = "2";
    }

    /**
     * No "1" code is declared in this group; the codes jump from "0" to "2".
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NumberShowType {
        String Number = "0";
        String Progress = "2";
        String Interval = "3";
    }

    /**
     * Codes "0" to "2", compared as text like the other String groups.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CheckBoxShowType {
        String CheckBox = "0";
        String Switch = "1";
        String Radio = "2";
    }


    /**
     * Codes start at "1" rather than "0", unlike the other String groups.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RlevanceShowType {
        String Card = "1";
        String List = "2";
        String DropDown = "3";
        String DropTree = "4";
        String Table = "5";
        String TabTable = "6";
    }


    /**
     * Mixes words ("all", "custom") with digit codes, and Ip "7" is declared after CarId "8".
     * Comparisons must use the exact text of each constant.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MaskType {
        String All = "all";
        String Name = "1";
        String Phone = "2";
        String Email = "3";
        String Money = "4";
        String IdCard = "5";
        String Address = "6";
        String CarId = "8";
        String Ip = "7";
        String Custom = "custom";
    }

    /**
     * Int codes, unlike the String codes of MaskType, so a String setting must be parsed to an int
     * before it can be compared with these.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MaskCustomShowMode {

        //全部不展示
        int AllNoShow = 0;
        //数字[]文本
        int ShowNumText = 1;

        //[]数字文本
        int ShowFrontOrAfterText = 2;

        //数字[]数字
        int ShowFrontOrAfterAndText = 3;
    }

}
