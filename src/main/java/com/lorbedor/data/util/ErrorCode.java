/*
 * Constants for numeric result codes, split by the section comments into system, base, common,
 * worksheet and project groups. Members of an interface are implicitly public static final, so
 * callers read them as ErrorCode.NotFound and compare them with a code taken from a response. With
 * SOURCE retention the annotation itself leaves nothing in class files. Each int is a compile-time
 * constant that gets inlined where it is used, so changing a value here means recompiling every
 * caller.
 */
package com.lorbedor.data.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ErrorCode {

    //--------------------------系统----------------------------------
    int RequestError = 0;//请求失败

    /**
     * Holds the same 10107 as MoreLogin, so a switch cannot list both as case labels, and an
     * equality check cannot tell which one was meant.
     */
    int Login_falied_3_times = 10107;
    int MoreLogin = 10107;
    int BadPassword = 10104;
    int BadPasswordOrAccount = 10110;
    int AlreadyAccount = 70003;//已存在的手机号或者邮箱
    int AlreadyFriend = 70002;//已经是好友了
    int NoneOneFriend = 70001;//没有任何一个好友
    int ExitName = 50001;//已存在的应用名称
    int NoExitNode = 50002;//不存在的节点
    int NotAdmin = 50003;//无群组管理员权限
    int DelegatorNotAuth = 50004;//无流程代理人权限
    /**
     * These two reuse the HTTP status numbers 404 and 405, while most of the other codes here have
     * five or six digits.
     */
    int NotFound = 404;//资源不存在
    int MethodNotAllowed = 405;//请求不合法
    int InviteFailed = 90001;//好友邀请码不存在或已过期
    int PostGroupLoseAuth = 20003;//无群组操作权限
    int CalendarNotExists = 60001;//不存在的日程
    int UserExistsAudited = 80002;//用户已存在企业或申请已提交待审核
    int UserAudited = 80001;//用户已审核
    int NoPermissionApproval = 80004;//无权审批
    int Data_error = 99999;//项目已经过期或已删除
    int APP_NUMBER_OVER = 300009;//创建应用已经超过最大限制
    int QUIT_APP_ERROR_DEPARTMENT = 300008;//应用内存在部门已被删除
    int UserNotExitRoot = 50005;//您不是该项目管理员,无法恢复该项目或任务
    int Task_Folder_Count = 30032;
    int GetRegisterCodeOften = 10111;//验证码获取频繁
    int LoginValidateCodeError = 10112;//验证码错误
    int TOW_FACTOR_LOGIN = 10113;//双因子登录
    int App_worksheet_attachment_over = 430017;//超过上限
    int ROW_DRAFT_OVER = 430018;//该记录为草稿
    int WORK_SHEET_ROW_COUNT = 430001;
    int SUN_ROW_UNIQUE_ERROR = 430020;
    int WORK_SHEET_ROW_UNIQUE_VALUE = 100005;
    int WORK_SHEET_ROW_VALUE_REQUIRED = 430019;
    int WORK_SHEET_COUNT = 300010;
    int ROW_LOCKED = 430023;
    int ADD_WORKSHEET_COMPANY_EXPIRED = 9998;//工作表在付费商务版后过期，不可增删
    int APP_DISPLAY_HIDE = 800000;//此应用因商务版过期而隐藏,不可修改
    int APP_FIXED = 40088;//此应用已被著名用户固定，无法操作  或 此应用只允许管理员修改
    int NEW_PASSWORD_FORMAT_ERROR = 10118;//新密码格式错误
    int PASSWORD_OVERDUE = 10117;//密码到期
    int CHANGE_PASSWORD_FOR_FIRST_LOGIN  = 10116;//首次登陆需要设置密码
    int SAME_OLD_AND_NEW_PASSWORDS  = 10119;//新密码与原密码相同
    //-------------------------------------------------------------------

    // base
    int ComLoseParam = 10001;     //请求缺少必要参数
    int ComBadParam = 10002;      //请求的参数不正确
    int ComNeedAuth = 10003;      //请先登录认证
    int ComNeedPay = 10004;       //需要付款
    int ComLoseAuth = 10005;      //无权限处理

    int ComExist = 10006;         //对象已经存在
    int ComNoExist = 10007;       //对象不存在
    int ComBad = 10008;       //不合法的请求

    int MicroSoftEntra = 10201;//Microsoft Entra ID启用没有参与人，不能创建

    //公共
    int BaseBadToken = 10101;     //错误的token
    int BaseBadSign = 10102;      //签名错误
    int BaseBadUser = 10103;      //用户不存在
    int BaseDisabledToken = 10105;   // Token被禁用/失效
    int BadAccount = 10109;         //账号或用户不存在
    int BadApplicationForFolderOrTask = 30007;//仅限有项目操作权限的参与人操作
    int CodeLose = 10108;           //验证码已过期(重复验证次数过多)，请重新发送验证码

    //工作表
    int NotInstall = 10401;//未安装应用
    int NotAppTokenAuth= 10402;//参数校验失败
    /**
     * The value 1 here, and 30 in the project group, sit among the error codes but lie far below
     * the 10xxx range.
     */
    int ACCOUNT_CAN_DELETE = 1;
    int ACCOUNT_DOES_NOT_EXIST = 10115;//账号或用户不存在

    //------------------------项目----------------------------------
    int PostDetailLoseAuth = 20001;
    int PostReplyLoseAuth = 20002;
    int PostOperationLoseAuth = 20004;
    int ACCOUNT_PROJECT_CANNOT_DELETE = 30;

    int TaskDetailLoseAuth = 30001;
    int FolderDetailLoseAuth = 30002;
    int TaskNotExists = 30003;
    int TaskTopicNotExists = 30004;
    int FolderCommentNotExists = 30005;
    int InvalidTaskDeadline = 30006;
    int TheLastOneStage = 30008;//最后一个阶段不符合条件
    int PostOnlyProjectAdmin = 20005;
    int PostNotExist = 20006;
    int PostSelectProjectOverdue = 20007;
    int PostCommentLoseAuth = 20008;
    int FolderNotExists = 30015;

    int FreeProjectNotCreateGroup = 40004;
    int Applied = 40005;
    int GroupOnlyAdmin = 40003;//只允许创建者编辑
    int GroupNotAdminAuth = 40002;
    int GroupNotJoin = 40001;//没有加入该群组，无操作权限

}
