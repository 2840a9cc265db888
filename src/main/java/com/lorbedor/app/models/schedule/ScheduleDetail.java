/*
 * Holds one schedule entry as a model with getters and setters for each field, plus a few derived
 * views. The start and end strings are parsed on demand into Calendar objects. The shared groups
 * are joined into a comma list of ids. The category id, name and color are copied into one cached
 * ScheduleCategory each time it is requested. The child-calendar flag gates isAllCalendar, and
 * equality and hashing depend only on the id, so details match in collections by id alone.
 */
package com.lorbedor.app.models.schedule;

import com.alibaba.fastjson.annotation.JSONField;
import com.lorbedor.app.models.BaseModel;
import com.lorbedor.app.models.Files;
import com.lorbedor.app.models.Joined;
import com.lorbedor.app.models.Recur;
import com.lorbedor.app.models.ScheduleCategory;
import com.lorbedor.app.models.ScheduleThirdUser;
import com.dalteza.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日程详情
 */
public class ScheduleDetail extends BaseModel {

    private String id;                          //ID
    private String title = "";                  //标题
    private String start_time;                  //开始时间
    private String end_time;                    //结束时间
    private int allday;                         //是否全天
    private String address;                     //地点
    private String des;                         //描述
    /**
     * "private" is a Java keyword, so the field is named private2 and fastjson's JSONField maps it
     * to the JSON key "private".
     */
    @JSONField(name = "private")
    private int private2;                          //类型
    private int is_recur;                       //是否重复
    private Recur recur;
    private ScheduledUser user;
    private Joined joined;
    private String catID;
    private String catName;
    private int remindType;                    //提醒类型
    private String remindTime;                  //如果设置提醒 提醒时间
    private ArrayList<Files> files;             //文件
    private List<ScheduleThirdUser> third_members;//第三方添加的人员
    private boolean isShare;
    private String url;                         //分享的链接
    private String recur_time;                  //重复时间
    /**
     * Stays 99 until a value is set; getScheduleCategory copies it into the category.
     */
    private int color = 99;
    private String is_child_calendar;
    private ArrayList<ScheduleShareGroup> groups; //日程绑定组织
    private int isTask;
    private String create_time; //创建时间
    private int isBusy;
    /**
     * A new detail starts in CREATE mode; EDIT and DETAIL are the other ScheduleViewType values.
     */
    public ScheduleViewType viewType = ScheduleViewType.CREATE;

    /**
     * Raw flag; isAllCalendar() also requires that the detail is not a child calendar.
     */
    public boolean isAllCalendar;
    /**
     * Created on first use, then reused by getScheduleCategory and overwritten on every call.
     */
    private ScheduleCategory mScheduleCategory;


    public ScheduleDetail() {
    }

    public ScheduleDetail(String catID) {
        this.catID = catID;
    }

    /**
     * getThird_members/setThird_members and getThirdMembers/setThirdMembers read and write the
     * same third_members list.
     */
    public List<ScheduleThirdUser> getThird_members() {
        return third_members;
    }

    public void setThird_members(List<ScheduleThirdUser> third_members) {
        this.third_members = third_members;
    }

    public String getIs_child_calendar() {
        return is_child_calendar;
    }

    public void setIs_child_calendar(String is_child_calendar) {
        this.is_child_calendar = is_child_calendar;
    }

    public ArrayList<ScheduleShareGroup> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<ScheduleShareGroup> groups) {
        this.groups = groups;
    }

    /**
     * Appends the group_id of every group followed by a comma, then drops the trailing comma; e.g.
     * ids "7" and "9" give "7,9". A null or empty list gives an empty string.
     */
    public String getGroupIds() {
        StringBuilder builder = new StringBuilder();
        if (groups != null) {
            for (ScheduleShareGroup group : groups) {
                builder.append(group.group_id + ",");
            }
            // Guards the removal so an empty group list never calls deleteCharAt(-1), which would
            // throw.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);

            }
        }

        return builder.toString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Only the exact string "1" counts as a child calendar; null or any other value gives false.
     */
    public boolean isChildCalendar() {
        return "1".equals(is_child_calendar);
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * Parses start_time with the pattern yyyy-MM-dd HH:mm through DateUtil; when the parsed date
     * is null, the returned Calendar keeps the current time.
     */
    public Calendar getStartCalendar() {
        Calendar calendar = Calendar.getInstance();
        Date date = DateUtil.getDateFromAPI(getStart_time(), "yyyy-MM-dd HH:mm");

        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    /**
     * Works like getStartCalendar for end_time, including the fallback to the current time.
     */
    public Calendar getEndCalendar() {
        Calendar calendar = Calendar.getInstance();
        Date date = DateUtil.getDateFromAPI(getEnd_time(), "yyyy-MM-dd HH:mm");
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    public int getAllday() {
        return allday;
    }

    public void setAllday(int allday) {
        this.allday = allday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getPrivate2() {
        return private2;
    }

    public void setPrivate2(int private2) {
        this.private2 = private2;
    }

    public int getIs_recur() {
        return is_recur;
    }

    public void setIs_recur(int is_recur) {
        this.is_recur = is_recur;
    }

    public Recur getRecur() {
        return recur;
    }

    public void setRecur(Recur recur) {
        this.recur = recur;
    }

    public ScheduledUser getUser() {
        return user;
    }

    public void setUser(ScheduledUser user) {
        this.user = user;
    }

    public Joined getJoined() {
        return joined;
    }

    public void setJoined(Joined joined) {
        this.joined = joined;
    }

    /**
     * Returns the same instance on every call, refreshed from catID, catName and color, so earlier
     * holders see later changes; e.g. after setColor(3) the next call sets the shared category's
     * color to 3.
     */
    public ScheduleCategory getScheduleCategory() {

        if (mScheduleCategory == null) {
            mScheduleCategory = new ScheduleCategory();
        }
        mScheduleCategory.setCatID(catID);
        mScheduleCategory.setCatName(catName);
        mScheduleCategory.setColor(color);

        return mScheduleCategory;
    }

    public String getCatID() {
        return catID;
    }

    public void setCatID(String catID) {
        this.catID = catID;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public ArrayList<Files> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<Files> files) {
        this.files = files;
    }

    public List<ScheduleThirdUser> getThirdMembers() {
        return third_members;
    }

    public void setThirdMembers(List<ScheduleThirdUser> third_members) {
        this.third_members = third_members;
    }

    public boolean isShare() {
        return isShare;
    }

    /**
     * setShare and setIsShare both write the same isShare field.
     */
    public void setShare(boolean isShare) {
        this.isShare = isShare;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRecur_time() {
        return recur_time;
    }

    public void setRecur_time(String recur_time) {
        this.recur_time = recur_time;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getIsTask() {
        return isTask;
    }

    public void setIsTask(int isTask) {
        this.isTask = isTask;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIsBusy() {
        return isBusy;
    }

    public void setIsBusy(int isBusy) {
        this.isBusy = isBusy;
    }

    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }

    /**
     * True only when the flag is set and is_child_calendar is not "1".
     */
    public boolean isAllCalendar() {
        return isAllCalendar && !isChildCalendar();
    }

    public void setAllCalendar(boolean allCalendar) {
        isAllCalendar = allCalendar;
    }


    /**
     * View mode of a detail, held in viewType.
     */
    public static enum ScheduleViewType {
        CREATE,
        EDIT,
        DETAIL,
    }


    /**
     * Lists a selection of fields for logging; groups, third_members, url and several others are
     * not included.
     */
    @Override
    public String toString() {
        return "ScheduleDetail{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", allday=" + allday +
                ", address='" + address + '\'' +
                ", des='" + des + '\'' +
                ", private2=" + private2 +
                ", is_recur=" + is_recur +
                ", recur=" + recur +
                ", user=" + user +
                ", joined=" + joined +
                ", catID='" + catID + '\'' +
                ", catName='" + catName + '\'' +
                ", remindType='" + remindType + '\'' +
                ", remindTime='" + remindTime + '\'' +
                ", files=" + files +
                ", color=" + color +
                ", isTask=" + isTask +
                ", create_time=" + create_time +
                ", isBusy=" + isBusy +
                ", isShare=" + isShare +
                '}';
    }


    /**
     * Two details are equal only when this id is non-null and equals the other object's id; a
     * detail with a null id is unequal to any object.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (!(o instanceof ScheduleDetail)) {
            return false;
        }
        if (id != null && id.equals(((ScheduleDetail) o).getId())) {
            return true;
        }
        return false;
    }

    /**
     * Hashes the id alone, matching equals; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
