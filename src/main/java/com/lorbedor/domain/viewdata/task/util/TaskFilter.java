/*
 * Holds the filter and sort choices for a task list: project, folder, stage, filter type, tags,
 * custom options, status, sort, charge ids and keywords. It can be sent between components as a
 * Parcelable. Instances come from the nested Builder, which supplies the defaults, or from a
 * Parcel; clone() rebuilds through the Builder and then copies the fields that build() does not
 * set. Each reset method has a matching default check: reset with checkIsDefault, resetForProject
 * with checkIsDefaultForProject, and resetForCoolleague with checkIsDefaultForColleague. When a
 * default changes, the reset, the check and the matching count method must all change together.
 */
package com.lorbedor.domain.viewdata.task.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.facebook.stetho.common.ArrayListAccumulator;
import com.lorbedor.data.model.net.task.SelectCustomOptions;
import com.lorbedor.data.model.net.task.TaskOptionsInFolder;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.domain.viewdata.task.vm.TaskTagVM;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class TaskFilter implements Parcelable {
    /**
     * Marks a projectId with no project restriction. The checks compare against it with
     * TextUtils.equals, so a null projectId counts as a non-default project.
     */
    public static final String TASK_FILTER_PROJECT_ALL = "all";
    /**
     * 项目
     */
    public String projectId = TASK_FILTER_PROJECT_ALL;
    public String tFolderId;
    public String stageId;

    @FilterType
    public int filterType;

    public boolean isStar;
    /**
     * 标签搜索list
     */
    public List<TaskTagVM> mTagVMList = new ArrayList<>();
    /**
     * The Builder has no setters for these two lists, so build() leaves these initializer lists in
     * place; clone() and the Parcel constructor replace them afterwards.
     */
    public List<SelectCustomOptions> selectCustomList = new ArrayList<>();
    public List<TaskOptionsInFolder> allCustomList = new ArrayListAccumulator<>();
    /**
     * 特殊的标签
     */
    public String other;

    /**
     * 时间筛选
     */
    public int classifys;
    /**
     * 置顶筛选
     */
    public String isTop;
    /**
     * 状态筛选
     * -1 全部
     * 0 未完成
     * 1 已完成
     * 3 进行中
     * 5 逾期未完成
     */
    @Status
    public int status;

    public String completeTime;

    public String keywords;
    @Sort
    public int sort;
    /**
     * 子任务的排序
     */
    public int subTaskSort;
    public String mChargeIds = "";

    /**
     * Holds a Structure value. It is carried only by clone() and the Parcel round trip, and both
     * constructors start it at NORMAL_LIST.
     */
    private int mStructure;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        /**
         * UNFINISH is the default status for every reset method and every default check.
         */
        int ALL = -1;
    /*
    未完成
     */
        int UNFINISH = 0;
    /*
    完成
     */
        int FINISH = 1;
    /*
    未开始
     */
        int NOTSTART = 2;
    /*
    进行中
     */
        int DOING = 3;
    /*
    已逾期
     */
        int OVERNOTSTART = 4;
    /*
    过期未完成
     */
        int EXPIREUNFINISH = 5;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Sort {
        /**
         * LAST_MODIFIED (10) is the default sort in the Builder, reset, resetForProject,
         * checkIsDefault, checkIsDefaultForProject and checkIsDefaultStageView.
         */
        int PRIORITY = 0;
        int CHARACTER = 1;
        int EXPIRE_DATE = 2;
        int CREATE_TIME = 3;
        int PROJECT = 4;
        int CHARGER = 5;
        int LAST_MODIFIED = 10;
        int FINISH_TIME = 8;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterType {
        /**
         * ALL is 6, not 0, so an int left at zero does not match ALL; set filterType through the
         * Builder or a reset.
         */
        int ALL = 6;
        int MY_PARTICIPATE = 1;
        int MY_CHARGE = 2;
        int MY_ENTRUST = 3;
        int COOPERATE = 7;
        int STAR = 8;
    }

    /**
     * Copies only the Builder's values; the Builder's tags field is not carried over. The list
     * given to tagList is kept by reference, not copied.
     */
    private TaskFilter(Builder builder) {
        mStructure = TaskFilter.Structure.NORMAL_LIST;
        projectId = builder.projectId;
        tFolderId = builder.tFolderId;
        stageId = builder.stageId;
        filterType = builder.filterType;
        mTagVMList = builder.mTagVMList;
        status = builder.status;

        other = builder.other;
        classifys = builder.classifys;
        isTop = builder.isTop;
        sort = builder.sort;

        completeTime = builder.completeTime;
        keywords = builder.keywords;
        isStar = builder.isStar;
        subTaskSort = builder.subTaskSort;
        mChargeIds = builder.chargeIds;
    }

    @Override
    public TaskFilter clone() {
        TaskFilter.Builder builder = new TaskFilter.Builder();
        builder.projectId(projectId)
               .chargeIds(mChargeIds)
               .tFolderId(tFolderId)
               .stageId(stageId)
               .filterType(filterType)
               .tagList(mTagVMList)
               .status(status)
               .other(other)
               .classifys(classifys)
               .isTop(isTop)
               .sort(sort)
               .completeTime(completeTime)
               .keywords(keywords)
               .isStar(isStar);
        TaskFilter copy = builder.build();
        copy.subTaskSort = subTaskSort;
        copy.selectCustomList = selectCustomList;
        copy.allCustomList = allCustomList;
        copy.mStructure = mStructure;
        return copy;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, so a new field must go at
     * the same position in both. The NORMAL_LIST assignment is overwritten by the final readInt.
     */
    protected TaskFilter(Parcel in) {
        mStructure = TaskFilter.Structure.NORMAL_LIST;
        projectId = in.readString();
        tFolderId = in.readString();
        stageId = in.readString();
        filterType = in.readInt();
        mTagVMList = in.createTypedArrayList(TaskTagVM.CREATOR);
        other = in.readString();
        classifys = in.readInt();
        isTop = in.readString();
        status = in.readInt();
        completeTime = in.readString();
        keywords = in.readString();
        sort = in.readInt();
        subTaskSort = in.readInt();
        isStar = in.readByte() != 0;
        selectCustomList = in.createTypedArrayList(SelectCustomOptions.CREATOR);
        allCustomList = in.createTypedArrayList(TaskOptionsInFolder.CREATOR);
        mChargeIds = in.readString();
        mStructure = in.readInt();
    }

    /**
     * Unlike getFilterCount, this also checks sort. A filter differing only by sort, e.g.
     * Sort.PRIORITY, gets a count of 0 but this returns false.
     */
    public boolean checkIsDefault() {
        return (TextUtils.equals(projectId, TASK_FILTER_PROJECT_ALL)
                && ((mTagVMList == null || mTagVMList.size() == 0))
                && status == Status.UNFINISH
                && filterType == TaskFilter.FilterType.ALL
                && sort == TaskFilter.Sort.LAST_MODIFIED);
    }


    /**
     * Adds one for each non-default group: project, tags, status and filter type. For example,
     * projectId "p1", status FINISH and two tags give 3, and sort never adds to the count.
     */
    public int getFilterCount() {
        int filterCount = 0;
        if (!TextUtils.equals(projectId, TASK_FILTER_PROJECT_ALL)) {
            filterCount++;
        }
        if (mTagVMList != null && mTagVMList.size() > 0) {
            filterCount++;
        }
        if (status != Status.UNFINISH) {
            filterCount++;
        }
        if (filterType != TaskFilter.FilterType.ALL) {
            filterCount++;
        }
        return filterCount;
    }

    /**
     * When the view is reached from a project, the default filter type is MY_CHARGE; otherwise
     * only the status is compared.
     */
    public boolean checkIsDefaultForColleague(boolean isComeForProject) {
        if(isComeForProject){
            return filterType == TaskFilter.FilterType.MY_CHARGE
                    && status == Status.UNFINISH;
        }else {
            return status == Status.UNFINISH;
        }
    }

    /**
     * Sets the fields that checkIsDefaultForColleague compares; filterType is left as it is when
     * isComeForProject is false.
     */
    public void resetForCoolleague(boolean isComeForProject){
        status = Status.UNFINISH;
        if(isComeForProject){
            filterType = TaskFilter.FilterType.MY_CHARGE;
        }
    }
    /**
     * The tag list is cleared in place, so a clone sharing it is cleared too. Afterwards
     * checkIsDefault returns true and getFilterCount returns 0. Custom lists, mChargeIds and
     * subTaskSort are left unchanged.
     */
    public void reset() {
        projectId = TASK_FILTER_PROJECT_ALL;
        if (mTagVMList == null) {
            mTagVMList = new ArrayList<>();
        } else {
            mTagVMList.clear();
        }
        status = Status.UNFINISH;
        filterType = FilterType.ALL;
        sort = TaskFilter.Sort.LAST_MODIFIED;
    }

    /**
     * Restores every field that checkIsDefaultForProject and getProjectTaskListFilterCount look
     * at; projectId, tFolderId and stageId are kept.
     */
    public void resetForProject() {
        if (mTagVMList == null) {
            mTagVMList = new ArrayList<>();
        } else {
            mTagVMList.clear();
        }
        if (selectCustomList == null) {
            selectCustomList = new ArrayList<>();
        } else {
            selectCustomList.clear();
        }



        // allCustomList keeps its entries so the choices stay available; only each option's
        // isSelected flag is cleared.
        if (allCustomList == null) {
            allCustomList = new ArrayList<>();
        } else {
            for (TaskOptionsInFolder customFields : allCustomList) {
                for (TaskProjectOption option : customFields.options) {
                    if (option.isSelected) {
                        option.isSelected = false;
                    }
                }
            }
         }


        status = Status.UNFINISH;
        sort = TaskFilter.Sort.LAST_MODIFIED;
        // 1 matches the Builder's default subTaskSort, which both project checks treat as the
        // default.
        subTaskSort = 1;
        filterType = FilterType.ALL;
        mChargeIds = "";
    }

    /**
     * Returns true right after resetForProject, because it checks the same fields that method
     * resets.
     */
    public boolean checkIsDefaultForProject() {
        return status == Status.UNFINISH  &&
                filterType == FilterType.ALL &&
                sort == TaskFilter.Sort.LAST_MODIFIED &&
                subTaskSort == 1 &&
                (mTagVMList == null || mTagVMList.size() == 0) &&
                (selectCustomList == null || selectCustomList.size() == 0) &&
                TextUtils.isEmpty(mChargeIds);
    }

    /**
     * Adds one for each non-default item among the seven that checkIsDefaultForProject tests. For
     * example, status FINISH, subTaskSort 2 and a non-empty mChargeIds give 3.
     */
    public int getProjectTaskListFilterCount() {
        int filterCount = 0;
        if (status != Status.UNFINISH) {
            filterCount++;
        }
        if (filterType != FilterType.ALL) {
            filterCount++;
        }
        if (sort != TaskFilter.Sort.LAST_MODIFIED) {
            filterCount++;
        }
        if (subTaskSort != 1) {
            filterCount++;
        }
        if (mTagVMList != null && mTagVMList.size() > 0) {
            filterCount++;
        }
        if (selectCustomList != null && selectCustomList.size()>0) {
            filterCount++;
        }
        if (!TextUtils.isEmpty(mChargeIds)) {
            filterCount++;
        }
        return filterCount;
    }

    /**
     * Same test as checkIsDefaultForProject but without subTaskSort, so a changed sub-task sort
     * still counts as default here.
     */
    public boolean checkIsDefaultStageView() {
        return status == Status.UNFINISH  &&
                filterType == FilterType.ALL &&
                sort == TaskFilter.Sort.LAST_MODIFIED &&
                (mTagVMList == null || mTagVMList.size() == 0) &&
                (selectCustomList == null || selectCustomList.size() == 0) &&
                TextUtils.isEmpty(mChargeIds);
    }

    /**
     *
     * @Structure 0 - 普通分栏
     * @Structure 1 - 文件夹内查询
     * @Structure 2 - 仅显示类型,状态,排序的分栏
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Structure {
        /**
         * mStructure holds one of these values.
         */
        int NORMAL_LIST = 0;
        int WITH_FOLDER_NAME = 1;
        int PERSONAL_SETTING = 2;
    }

    public static final class Builder implements Parcelable {
        /**
         * Defaults given to every filter built without overrides; classifys starts at -1 here,
         * while a TaskFilter field of the same name would otherwise be 0.
         */
        private String projectId = TASK_FILTER_PROJECT_ALL;
        private String tFolderId;
        private String stageId;
        public boolean isStar;
        @FilterType
        private int filterType = FilterType.ALL;
        private List<TaskTagVM> mTagVMList = new ArrayList<>();
        private String other;
        @Status
        private int status = Status.UNFINISH;

        /**
         * Set by tags() and written to the Builder's own Parcel, but build() does not copy it into
         * the TaskFilter.
         */
        private String tags;
        private int classifys = -1;
        private String isTop;
        private int sort = TaskFilter.Sort.LAST_MODIFIED;
        private int subTaskSort = 1;
        private String completeTime;
        private String keywords;
        private String chargeIds = "";

        public Builder() {
        }

        /**
         * The Builder's Parcel layout differs from TaskFilter's: isStar comes first and tags is
         * included. A Parcel written by one cannot be read by the other's CREATOR.
         */
        protected Builder(Parcel in) {
            isStar = in.readByte() != 0;
            projectId = in.readString();
            tFolderId = in.readString();
            stageId = in.readString();
            filterType = in.readInt();
            mTagVMList = in.createTypedArrayList(TaskTagVM.CREATOR);
            status = in.readInt();
            tags = in.readString();
            other = in.readString();
            classifys = in.readInt();
            isTop = in.readString();
            sort = in.readInt();
            subTaskSort = in.readInt();
            completeTime = in.readString();
            keywords = in.readString();
            chargeIds = in.readString();
        }

        public Builder projectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder chargeIds(String chargeIds) {
            this.chargeIds = chargeIds;
            return this;
        }


        public Builder tFolderId(String tFolderId) {
            this.tFolderId = tFolderId;
            return this;
        }

        public Builder stageId(String stageId) {
            this.stageId = stageId;
            return this;
        }

        public Builder filterType(int filterType) {
            this.filterType = filterType;
            return this;
        }

        /**
         * Stores the caller's list itself; later changes to that list show in the built filter.
         */
        public Builder tagList(List<TaskTagVM> tagVMList) {
            mTagVMList = tagVMList;
            return this;
        }

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        public Builder tags(String tags) {
            this.tags = tags;
            return this;
        }

        public Builder other(String other) {
            this.other = other;
            return this;
        }

        public Builder classifys(int classifys) {
            this.classifys = classifys;
            return this;
        }

        public Builder isTop(String isTop) {
            this.isTop = isTop;
            return this;
        }

        public Builder sort(int sort) {
            this.sort = sort;
            return this;
        }

        public Builder completeTime(String completeTime) {
            this.completeTime = completeTime;
            return this;
        }

        public Builder keywords(String keywords) {
            this.keywords = keywords;
            return this;
        }

        public Builder isStar(boolean isStar) {
            this.isStar = isStar;
            return this;
        }

        /**
         * Each call creates a new TaskFilter, but list fields set here are shared by every filter
         * built from this Builder.
         */
        public TaskFilter build() {
            return new TaskFilter(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match Builder(Parcel) field for field.
            dest.writeByte(isStar ? (byte) 1 : (byte) 0);
            dest.writeString(projectId);
            dest.writeString(tFolderId);
            dest.writeString(stageId);
            dest.writeInt(filterType);
            dest.writeTypedList(mTagVMList);
            dest.writeInt(status);
            dest.writeString(tags);
            dest.writeString(other);
            dest.writeInt(classifys);
            dest.writeString(isTop);
            dest. writeInt(sort);
            dest.writeInt(subTaskSort);
            dest.writeString(completeTime);
            dest.writeString(keywords);
            dest.writeString(chargeIds);
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match TaskFilter(Parcel in); mStructure is written last and read last.
        dest.writeString(projectId);
        dest.writeString(tFolderId);
        dest.writeString(stageId);
        dest.writeInt(filterType);
        dest.writeTypedList(mTagVMList);
        dest.writeString(other);
        dest.writeInt(classifys);
        dest.writeString(isTop);
        dest.writeInt(status);
        dest.writeString(completeTime);
        dest.writeString(keywords);
        dest.writeInt(sort);
        dest.writeInt(subTaskSort);
        dest.writeByte(isStar ? (byte) 1 : (byte) 0);
        dest.writeTypedList(selectCustomList);
        dest.writeTypedList(allCustomList);
        dest.writeString(mChargeIds);
        dest.writeInt(mStructure);
    }

    public static final Creator<TaskFilter> CREATOR = new Creator<TaskFilter>() {
        @Override
        public TaskFilter createFromParcel(Parcel in) {
            return new TaskFilter(in);
        }

        @Override
        public TaskFilter[] newArray(int size) {
            return new TaskFilter[size];
        }
    };

    /**
     * Turns the list's string form into a brace-delimited one, e.g. "[a, b]" becomes "{a, b}".
     * Every bracket is replaced, including any inside an element's own toString.
     */
    public String getSelectOptions(){
        return selectCustomList.toString().replace("[","{").replace("]","}");
    }
}
