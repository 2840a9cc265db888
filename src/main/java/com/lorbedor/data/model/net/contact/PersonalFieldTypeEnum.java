package com.lorbedor.data.model.net.contact;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention: the annotation exists only at compile time, and the values stay plain ints at
 * runtime. P_ codes run from 1 to 8 and C_ codes from 51 to 60.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PersonalFieldTypeEnum {
    int UFSDS_Default = 0;//m = UFSDS_Default   默认值
    int P_Department = 1;//m = P_Department  部门
    int P_Job = 3;//m = P_Job 职位
    int P_JobNumber = 4;//m = P_JobNumber 工号
    int P_Mobilephone = 5;//m = P_Mobilephone 手机
    int P_Email = 6;//m = P_Email 邮件
    int P_WorkPhone = 7;//m = P_WorkPhone 固定电话
    int P_Worksite = 8;//m = P_Worksite 办公地点
    int C_Department_Name = 51;//m = C_Department_Name          部门名称
    int C_Department_Path = 52;//m = C_Department_Path          部门path（包含层级）
    int C_Job = 53;//m = C_Job                         职位
    int C_JobNumber = 54;//m = C_JobNumber                     工号
    int C_Mobilephone = 55;//m = C_Mobilephone                   手机
    int C_MobilephoneMark = 56;//m = C_MobilephoneMark              手机号标识
    int C_Email = 57;//m = C_Email                       邮箱
    int C_Email_Mark = 58;//m = C_Email_Mark                  邮箱标识
    int C_WorkPhone = 59;//m = C_WorkPhone                     固定电话
    int C_Worksite = 60;//m = C_Worksite                      办公地点
}
