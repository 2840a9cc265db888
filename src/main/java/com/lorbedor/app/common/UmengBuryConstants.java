/*
 * Holds the string names of user actions, grouped by page under Javadoc headers: chat, contacts,
 * groups, schedule, cooperation, knowledge files, news, tasks, projects, settings and search. The
 * class has no methods and no state. Callers read a field and pass its string on, so the string
 * value, not the field name, is what leaves the app. Every field is a public static final String
 * set from a literal, so the compiler copies the value into each class that reads it, and a
 * changed value only reaches callers that are recompiled.
 */
package com.lorbedor.app.common;

/**
 * Serves only as a namespace of constants and is never given state. Within a page most values
 * share one prefix, so the same button on two pages gets two values. Some values differ from their
 * lowercased field names, so match recorded events against the value as written rather than
 * rebuilding it from the name.
 */
public class UmengBuryConstants {
    /**
     * 聊天页面
     */
    // 顶部栏
    public static final String TOP_BAR_MESSAGE = "top_bar_message";  //消息
    /**
     * These name the entries of the chat page's top bar. The schedule page further down defines
     * more TOP_BAR_ fields whose values also begin with top_bar_, so that prefix alone does not
     * tell which page an action came from.
     */
    public static final String TOP_BAR_CONTACT = "top_bar_contact";  //联系人
    public static final String TOP_BAR_COOPERATION = "top_bar_cooperation";  //协作
    public static final String TOP_BAR_LIST = "top_bar_list";  //切换
    public static final String TOP_BAR_SETTING = "top_bar_setting";  //设置

    // 顶部标签栏
    public static final String TOP_TAB_CONTACT = "top_tab_contact";  //联系人
    /**
     * The tab values differ from TOP_BAR_CONTACT above (top_tab_ against top_bar_), so choosing
     * contacts from the tab strip and from the top bar are recorded under separate names.
     */
    public static final String TOP_TAB_GROUP = "top_tab_group";  //协作群

    // 快速任务栏
    public static final String FAST_RETURN = "fast_return";  //返回
    /**
     * The quick task bar values share the fast_ prefix. This one is fast_colleague, not a
     * lowercased copy of its field name, so copy the value as written when matching events.
     */
    public static final String FAST_INVITE_COLLEAGUE = "fast_colleague";  //邀请同事
    public static final String FAST_MORE = "fast_more";  //更多
    /**
     * Several create actions here have counterparts under NEWS_CREATE_ with news_create_ values.
     * Creating news, a vote or a video meeting from this bar is therefore counted apart from doing
     * it from the news page's plus button.
     */
    public static final String FAST_CREATE_NEWS = "fast_create_news";    //创建动态
    public static final String FAST_CREATE_TASK = "fast_create_task";    //创建任务
    public static final String FAST_CREATE_PROJECT = "fast_create_projecr";  //创建项目
    public static final String FAST_CREATE_VIDEO = "fast_create_video";    //创建视频会议
    public static final String FAST_CREATE_SCHEDULE = "fast_create_schedule";    //创建日程
    public static final String FAST_CREATE_VOTE = "fast_create_vote";  //创建投票
    public static final String FAST_CREATE_CHAT = "fast_create_chat";  //创建讨论组
    /**
     * Uploads started from this bar have their own values, distinct from
     * KNOWLEDGE_PLUS_UPLOAD_PICTURE and SEND_NEWS_ATTACHMENT, which name uploads begun from the
     * knowledge and news pages.
     */
    public static final String FAST_UPLOAD_PICTURE = "fast_upload_picture";    //上传图片
    public static final String FAST_UPLOAD_ATTACHMENT = "fast_upload_attachment";   //上传附件

    /**
     * 联系人页面
     */
    public static final String CONTACT_A_Z = "contact_a_z";   //A-Z目录

    /**
     * These six share the contact_person_ prefix and name actions on one person's entry.
     * CONTACT_A_Z, CONTACT_DEPARTMENT and CONTACT_OUTSIDE_USER stand apart from them as ways of
     * reaching the contact list.
     */
    public static final String CONTACT_PERSON_NEWS = "contact_person_news";   //动态
    public static final String CONTACT_PERSON_MESSAGE = "contact_person_message";  //消息
    public static final String CONTACT_PERSON_CHAT = "contact_person_chat";   //聊天
    public static final String CONTACT_PERSON_CONTACT_DETAIL = "contact_person_contact_detail";   //联系人详情
    public static final String CONTACT_PERSON_ADD_TO_CONTACT = "contact_person_add_to_contact";    //添加到通讯录
    public static final String CONTACT_PERSON_PHONE = "contact_person_phone";   //电话

    public static final String CONTACT_DEPARTMENT = "contact_department";   //部门页面进入

    public static final String CONTACT_OUTSIDE_USER = "contact_ouside_user_outside_user";    //外部联系人页面

    /**
     * 群组页面
     */
    public static final String GROUP_ALL = "group_all";
    /**
     * These two carry no label. Their values match their lowercased field names and sit beside
     * GROUP_CREATE_GROUP at the top of the group page.
     */
    public static final String GROUP_ADDED = "group_added";
    public static final String GROUP_CREATE_GROUP = "group_create_group"; //创建群组

    /**
     * GROUP_SETTING and GROUP_SETTING_MENU open the settings. The fields after them name the items
     * inside. No switch here has separate on and off constants, so a switch such as
     * GROUP_NEW_MESSAGE_NOTIFY is recorded under one value whichever way it is flipped.
     */
    public static final String GROUP_SETTING = "group_setting";  //群组设置
    public static final String GROUP_SETTING_MENU = "group_setting_menu";  //设置菜单
    public static final String GROUP_INTRODUCTION = "group_introduction";  //群组介绍页面
    public static final String GROUP_NAME = "group_name";  //群名称
    public static final String GROUP_ADD_PERSON = "group_add_person";  //添加成员
    public static final String GROUP_NEW_MESSAGE_NOTIFY = "group_new_message_notify";   //新消息提醒开关
    public static final String GROUP_SIGN_IN_NEED_CHECK = "group_sign_in_need_check";   //签到需要确认开关
    public static final String GROUP_WATCH_GROUP_NEWS = "group_watch_group_news";   //查看群动态
    /**
     * Quitting, deregistering and closing a group each have their own value, so the three ways of
     * leaving a group stay apart in the counts.
     */
    public static final String GROUP_QUIT_GROUP = "group_quit_group";  //退出群组
    public static final String GROUP_CANCEL_GROUP = "group_cancel_group";    //注销群组
    public static final String GROUP_CLOSE_GROUP = "group_close_group";    //关闭群组
    public static final String GROUP_ADD_TO_COMPANY_GROUP_LIST = "group_add_to_company_group_list";    //加入企业公开列表
    /**
     * Pairs with GROUP_SET_OFFICIAL_GROUP_SUCCESS near the end of the class, whose value is this
     * one with _success appended. Tapping the option and the setting succeeding can then be told
     * apart. CREATE_GROUP_SET_OFFICIAL_GROUP names the same choice made while creating a group.
     */
    public static final String GROUP_SET_OFFICIAL_GROUP = "group_set_official_group";   //设为公司官方群组；

    /**
     * The FILTER_ONE_ and FILTER_TWO_ sets are two separate filters. The first picks news by where
     * it comes from or how it relates to the user; the second, below, picks news by content type.
     */
    public static final String FILTER_ONE_ALL_NEWS = "filter_one_all_news";    //全部动态
    public static final String FILTER_ONE_ME_SEND = "filter_one_me_send";   //我发表的
    public static final String FILTER_ONE_GROUP_NEWS = "filter_one_group_news";   //群动态
    public static final String FILTER_ONE_ME_REPLY = "filter_one_me_reply";    //待我回复
    public static final String FILTER_ONE_MY_COLLECTION = "filter_one_my_collection";  //我的收藏
    public static final String FILTER_ONE_ALWAYS_TOP_NEWS = "filter_one_always_top_news";  //置顶动态

    /**
     * FILTER_TWO_ALL has a different value from FILTER_ONE_ALL_NEWS, so clearing the type filter
     * and clearing the source filter are recorded under different names.
     */
    public static final String FILTER_TWO_ALL = "filter_two_all";   //全部
    public static final String FILTER_TWO_DOCUMENT = "filter_two_document";  //文档
    public static final String FILTER_TWO_PICTURE = "filter_two_picture";    //图片
    public static final String FILTER_TWO_QA = "filter_two_qa";  //问答
    public static final String FILTER_TWO_VOTE = "filter_two_vote";  //投票
    public static final String FILTER_TWO_LINK = "filter_two_link";  //链接

    /**
     * 消息页面
     */
    public static final String CHAT_EMOJI = "chat_emoji";   //表情
    /**
     * Chat input actions use the chat_ prefix. CHAT_NEWS differs from CONTACT_PERSON_NEWS and
     * COOPERATION_NEWS, so reaching news from the chat input, a contact or the cooperation page
     * gives three separate values.
     */
    public static final String CHAT_NEWS = "chat_news";   //动态
    public static final String CHAT_PICTURE = "chat_picture";   //图片
    public static final String CHAT_SCHEDULE = "chat_schedule";   //日程
    public static final String CHAT_TASK = "chat_task";   //任务
    public static final String CHAT_VOICE = "chat_voice";   //语音
    public static final String CHAT_VOTE = "chat_vote";   //投票

    /**
     * 单人聊天页面
     */
    public static final String SINGLE_CHAT_ADD_PERSON = "single_chat_add_person";   //添加成员
    /**
     * Searching history in a one-to-one chat and in a discussion group have separate values. The
     * discussion group's other actions follow under the DISCUSS_GROUP_ block near the end of the
     * class.
     */
    public static final String SINGLE_CHAT_SEARCH_CHAT_HISTORY = "single_chat_search_chat_history";  //搜索聊天纪录
    public static final String DISCUSS_GROUP_SEARCH_CHAT_HISTORY = "discuss_group_search_chat_history";   //搜索聊天纪录

    /**
     * 日程页面
     */
    public static final String TOP_BAR_TODAY = "top_bar_today";    //今天
    /**
     * The schedule page reuses the chat page's top_bar_ prefix with different endings, so none of
     * these values equals TOP_BAR_MESSAGE or its neighbours.
     */
    public static final String TOP_BAR_CALENDAR = "top_bar_calendar";  //日历
    /**
     * The two menu-setting fields share top_bar_menu_setting_ and split into the general settings
     * entry and the colleague-schedule entry. The subscribed-schedule field after them continues
     * the same prefix.
     */
    public static final String TOP_BAR_MENU_SETTING_MENU_SETTING = "top_bar_menu_setting_menu_setting";  //更多设置
    public static final String TOP_BAR_MENU_SETTING_COLLEGE_SCHEDULE = "top_bar_menu_setting_college_schedule"; //同事日程
    public static final String TOP_BAR_MENU_SETTING_SUBSCRIBE_SCHEDULE = "top_bar_menu_setting_subscibe_schedule";  //我订阅的日程
    public static final String TOP_BAR_NOT_SURE_SCHEDULE = "top_bar_not_sure_schedule";   //待定的日程
    /**
     * This opens the category list, and the next two name adding and editing inside it. All three
     * values begin with top_bar_schedule_categary_ but end differently, so each stays distinct.
     */
    public static final String TOP_BAR_SCHEDULE_CATEGARY = "top_bar_schedule_categary_categary";    //日程分类
    public static final String TOP_BAR_SCHEDULE_CATGARY_ADD = "top_bar_schedule_categary_add";    //分类下 添加
    public static final String TOP_BAR_SCHEDULE_CATGARY_EDIT = "top_bar_schedule_categary_edit";   //分类下 编辑

    /**
     * 日程创建页面
     */
    public static final String SCHEDULE_CREATE_SUBJECT = "schedule_create_subject";    //主题
    /**
     * Each field of the creation form has one constant. The SCHEDULE_EDIT_ block below repeats
     * most of them with schedule_edit_ values, so the same field touched while creating and while
     * editing is counted separately.
     */
    public static final String SCHEDULE_CREATE_TIME = "schedule_create_time";  //时间
    public static final String SCHEDULE_CREATE_ALL_DAY = "schedule_create_all_day";  //全天
    public static final String SCHEDULE_CREATE_CATEGARY = "schedule_create_categary";    //分类
    public static final String SCHEDULE_CREATE_NOTIFY = "schedule_create_notify";  //提醒
    public static final String SCHEDULE_CREATE_WHERE = "schedule_create_where";  //哪里
    /**
     * The _BTN and _OPERATE pairs for abstract, same and share split tapping a control from the
     * choice taking effect. Comparing the two counts for one pair shows how often a tap leads to a
     * change.
     */
    public static final String SCHEDULE_CREATE_ABSTRACT_BTN = "schedule_create_abstract_btn";    //摘要
    public static final String SCHEDULE_CREATE_ABSTRACT_OPERATE = "schedule_create_abstract_operate"; //摘要起作用;
    public static final String SCHEDULE_CREATE_INVITE = "schedule_create_invite";   //邀请
    public static final String SCHEDULE_CREATE_SAME_BTN = "schedule_create_same_btn";    //相同
    public static final String SCHEDULE_CREATE_SAME_OPERATE = "schedule_create_same_operate"; //相同起作用
    public static final String SCHEDULE_CREATE_SHARE_BTN = "schedule_create_share_btn";    //分享
    public static final String SCHEDULE_CREATE_SHARE_OPERATE = "schedule_create_share_operate"; //分享起作用
    public static final String SCHEDULE_CREATE_PLUS = "schedule_create_plus";  //加号

    /**
     * 日程详情页面
     */
    public static final String SCHEDULE_DETAIL_CATEGARY = "schedule_detail_categary";    //分类
    /**
     * Several detail actions carry no label, and their values follow the field names.
     * SCHEDULE_DETAIL_SHARE_BTN_SUCCESS is the share button's value with _success appended, the
     * detail page's way of telling a tap from a completed share.
     */
    public static final String SCHEDULE_DETAIL_NOTIFY_TIME = "schedule_detail_notify_time";  //提醒时间
    public static final String SCHEDULE_DETAIL_INVITE = "schedule_detail_invite";
    public static final String SCHEDULE_DETAIL_SHARE_BTN = "schedule_detail_share_btn";
    public static final String SCHEDULE_DETAIL_SHARE_BTN_SUCCESS = "schedule_detail_share_btn_success";  //分享成功
    public static final String SCHEDULE_DETAIL_EDIT = "schedule_detail_edit";
    public static final String SCHEDULE_DETAIL_MENU_SETTING = "schedule_detail_menu_setting";
    public static final String SCHEDULE_DETAIL_QUIT_SCHEDULE = "schedule_detail_quit_schedule";

    /**
     * The edit page mirrors the create page's form fields and keeps the abstract and same
     * _BTN/_OPERATE pairs. It has no share or plus values of its own.
     */
    public static final String SCHEDULE_EDIT_ABSTRACT_BTN = "schedule_edit_abstract_btn";    //摘要
    public static final String SCHEDULE_EDIT_ABSTRACT_OPERATE = "schedule_edit_abstract_operate"; //摘要起作用
    public static final String SCHEDULE_EDIT_ALL_DAY = "schedule_edit_all_day";  //全天
    public static final String SCHEDULE_EDIT_CATEGARY = "schedule_edit_categary";
    public static final String SCHEDULE_EDIT_INVITE = "schedule_edit_invite";
    public static final String SCHEDULE_EDIT_NOTIFY = "schedule_edit_notify";
    public static final String SCHEDULE_EDIT_SAME_BTN = "schedule_edit_same_btn";    //相同
    public static final String SCHEDULE_EDIT_SAME_OPERATE = "schedule_edit_same_operate"; //相同起作用
    public static final String SCHEDULE_EDIT_SUBJECT = "schedule_edit_subject";
    public static final String SCHEDULE_EDIT_TIME = "schedule_edit_time";  //时间
    public static final String SCHEDULE_EDIT_WHERE = "schedule_edit_where";  //哪里

    /**
     * 协作页面
     */
    public static final String COOPERATION_NEWS = "cooperation_news";  //动态
    /**
     * These four lead from the cooperation page into news, tasks, schedule and knowledge. Each of
     * those has its own block later with its own prefix, so arriving via cooperation is counted
     * apart from actions inside those pages.
     */
    public static final String COOPERATION_TASK = "cooperation_task";  //任务
    public static final String COOPERATION_SCHEDULE = "cooperation_schedule";  //日程
    public static final String COOPERATION_KNOWLEDGE = "cooperation_knowledge";    //知识
    /**
     * The add-application value and its _success twin differ only by the suffix. The first counts
     * attempts and the second counts completions.
     */
    public static final String COOPERATION_ADD_APPLICATION = "cooperation_add_application";
    public static final String COOPERATION_ADD_APPLICATION_SUCCESS = "cooperation_add_application_success";

    /***
     * 知识
     */
    public static final String KNOWLEDGE_SEARCH = "knowledge_search"; //搜索
    /**
     * These are the knowledge page's top-level entries. The blocks after them expand the plus
     * button, the shared folder, the send list and the folder and file menus, each under a longer
     * prefix that starts with knowledge_.
     */
    public static final String KNOWLEDGE_SETTING = "knowledge_setting";  //设置
    public static final String KNOWLEDGE_PLUS = "knowledge_plus";   //加号
    public static final String KNOWLEDGE_MY_FILE = "knowledge_my_file";  //我的文件
    public static final String KNOWLEDGE_SHARE_FOLDER = "knowledge_share_folder";  //共享文件夹
    public static final String KNOWLEDGE_RECENT_USE = "knowledge_recent_use";   //最近使用
    public static final String KNOWLEDGE_STAR_FILE = "knowledge_star_file"; //星标

    /**
     * Pairs with KNOWLEDGE_SEARCH as opener and result. The task search and smart search constants
     * use the same _success scheme.
     */
    public static final String KNOWLEDGE_SEARCH_SUCCESS = "knowledge_search_success";   //搜索成功

    public static final String KNOWLEDGE_PLUS_UPLOAD_FILE = "knowledge_plus_upload_file";   //上传文件
    public static final String KNOWLEDGE_PLUS_UPLOAD_PICTURE = "knowledge_plus_upload_picture";   //上传图片
    public static final String KNOWLEDGE_PLUS_CREATE_SHARE_FOLDER = "knowledge_plus_create_share_folder";  //创建共享文件夹

    /**
     * Actions inside a shared folder add share_folder_ to the knowledge_ prefix, so the same plus
     * or star used inside a folder is kept apart from KNOWLEDGE_PLUS and KNOWLEDGE_STAR_FILE.
     */
    public static final String KNOWLEDGE_SHARE_FOLDER_PLUS = "knowledge_share_folder_plus"; //共享文件夹中的加号
    public static final String KNOWLEDGE_SHARE_FOLDER_PLUS_FOLDER = "knowledge_share_folder_plus_folder";   //  共享文件夹中的新建文件夹
    public static final String KNOWLEDGE_SHARE_FOLDER_PLUS_PICTURE = "knowledge_share_folder_plus_picture"; //   共享文件夹中的上传图片
    public static final String KNOWLEDGE_SHARE_FOLDER_SETTING = "knowledge_share_folder_setting"; //  共享文件夹中的新设置中心
    /**
     * The three settings-centre items have values without the setting_ part of their field names,
     * for example knowledge_share_folder_name. Search for these by value rather than rebuilding
     * them from the field name.
     */
    public static final String KNOWLEDGE_SHARE_FOLDER_SETTING_NAME = "knowledge_share_folder_name";   //    共享文件夹中的新设置中心中的名称
    public static final String KNOWLEDGE_SHARE_FOLDER_SETTING_MEMBER = "knowledge_share_folder_member";   //    共享文件夹中的新设置中心中的管理成员
    public static final String KNOWLEDGE_SHARE_FOLDER_SETTING_QUIT = "knowledge_share_folder_quit";   //    共享文件夹中的新设置中心中的退出文件夹
    public static final String KNOWLEDGE_SHARE_FOLDER_STAR = "knowledge_share_folder_star"; //   共享文件夹中的星标

    /**
     * The send list and its four sub-actions share knowledge_send_list_. The uploaded, sending and
     * downloaded values name the list's views by transfer state.
     */
    public static final String KNOWLEDGE_SEND_LIST = "knowledge_send_list"; //发文列表
    public static final String KNOWLEDGE_SEND_LIST_MULTI_CHOOSE = "knowledge_send_list_multi_choose";   //发文列表中的多选
    public static final String KNOWLEDGE_SEND_LIST_UPLOADED = "knowledge_send_list_uploaded";   //发文列表中的上传成功
    public static final String KNOWLEDGE_SEND_LIST_SENDING = "knowledge_send_list_sending";   //发文列表中的正在上传
    public static final String KNOWLEDGE_SEND_LIST_DOWNLOADED = "knowledge_send_list_downloaded";   //发文列表中的下载成功

    public static final String KNOWLEDGE_FOLDER_TRANGLE = "knowledge_folder_trangle"; //   文件夹小三角

    /**
     * Folder menu items share knowledge_folder_trangle_. Apart from MORE, each has a matching item
     * in the file menu below, whose values use knowledge_file_trangle_, so the same command on a
     * folder and on a file is recorded separately.
     */
    public static final String KNOWLEDGE_FOLDER_TRANGLE_DETAIL = "knowledge_folder_trangle_detail";   //  文件夹小三角中的查看详情
    public static final String KNOWLEDGE_FOLDER_TRANGLE_DOWNLOAD = "knowledge_folder_trangle_download";   //  文件夹小三角中的下载
    public static final String KNOWLEDGE_FOLDER_TRANGLE_RENAME = "knowledge_folder_trangle_rename";   //  文件夹小三角中的重命名
    public static final String KNOWLEDGE_FOLDER_TRANGLE_MOVE_TO = "knowledge_folder_trangle_move_to";   //  文件夹小三角中的移动至
    public static final String KNOWLEDGE_FOLDER_TRANGLE_DELETE = "knowledge_folder_trangle_delete"; //  文件夹小三角中的删除
    public static final String KNOWLEDGE_FOLDER_TRANGLE_MORE = "knowledge_folder_trangle_more";

    /**
     * The file menu adds star, share and a share _success value that the folder menu lacks. Share
     * pairs with its success value so that opening share and completing it can be told apart.
     */
    public static final String KNOWLEDGE_FILE_TRANGLE_STAR = "knowledge_file_trangle_star"; //   文件小三角中的星标
    public static final String KNOWLEDGE_FILE_TRANGLE_DETAIL = "knowledge_file_trangle_detail";   //  文件小三角中的查看详情
    public static final String KNOWLEDGE_FILE_TRANGLE_SHARE = "knowledge_file_trangle_share";   //  文件小三角中的分享
    public static final String KNOWLEDGE_FILE_TRANGLE_SHARE_SUCCESS = "knowledge_file_trangle_share_success";   //  文件小三角中分享成功
    public static final String KNOWLEDGE_FILE_TRANGLE_DOWNLOAD = "knowledge_file_trangle_download";   //  文件小三角中的下载
    public static final String KNOWLEDGE_FILE_TRANGLE_RENAME = "knowledge_file_trangle_rename";   //    文件小三角中的重命名
    public static final String KNOWLEDGE_FILE_TRANGLE_MOVE_TO = "knowledge_file_trangle_move_to";   //   文件小三角进入的移动到页面
    public static final String KNOWLEDGE_FILE_TRANGLE_DELETE = "knowledge_file_trangle_delete"; //    文件小三角中的删除
    public static final String KNOWLEDGE_FILE_TRANGLE_MORE = "knowledge_file_trangle_more";

    /**
     * As with the group switches, each of these switches has one value for both directions.
     */
    public static final String KNOWLEDGE_SETTING_ADVANCE_MODE = "knowledge_setting_adavance_mode";   //  高级模式开关
    public static final String KNOWLEDGE_SETTING_WIFI = "knowledge_setting_wifi"; //   wifi开关

    /**
     * 动态页面
     */
    public static final String NEWS_PLUS = "news_plus";   //加号
    /**
     * The plus button and its three create options on the news page. Their values differ from the
     * FAST_CREATE_ ones with the same meaning, so the entry point stays visible in the data.
     */
    public static final String NEWS_CREATE_VIDEO = "news_create_video";   //创建视频会议
    public static final String NEWS_CREATE_NEWS = "news_create_news"; //创建动态
    public static final String NEWS_CREATE_VOTE = "news_create_vote";  //创建投票

    /**
     * 动态页面列表
     */
    public static final String NEWS_LIST_LIKE = "news_list_like";    //点赞按钮
    /**
     * Actions on a news list row are separate from the NEWS_DETAIL_ ones below, so a like or reply
     * in the list and on the detail page never share a value.
     */
    public static final String NEWS_LIST_REPLY = "news_list_reply";   //评论按钮
    public static final String NEWS_LIST_STAR = "news_list_star";    //星级评级

    /**
     * 动态回复列表页面
     */
    public static final String NEWS_REPLY_LIST_REPLY_ONE_COMMENT = "news_reply_list_reply_one_comment";  //回复一条评论

    /**
     * 动态详情
     */
    public static final String NEWS_DETAIL_STAR = "news_detail_star";  //星级
    public static final String NEWS_DETAIL_LIKE = "news_detail_like";  //点赞
    public static final String NEWS_DETAIL_REPLY = "news_detail_reply";    //评论
    /**
     * The setting menu value names opening the menu. Delete, share and the two create actions
     * after it name the items inside.
     */
    public static final String NEWS_DETAIL_SETTING_MENU = "news_detail_setting_menu";  //设置菜单
    public static final String NEWS_DETAIL_DELETE = "news_detail_delete";  //删除
    public static final String NEWS_DETAIL_SHARE_TO = "news_detail_share_to";   //分享
    /**
     * Creating a task or a schedule from a news item has its own value here, distinct from the
     * task and schedule pages' own create values.
     */
    public static final String NEWS_DETAIL_CREATE_TASK = "news_detail_create_task";   //创建任务
    public static final String NEWS_DETAIL_CREATE_SCHEDULE = "news_detail_create_schedule";   //创建日程

    /**
     * 发布动态类型迭代页面
     */
    public static final String SEND_NEWS_PICTURE = "send_news_picture"; //图片
    /**
     * These name the tools of the news composer. SEND_NEWS_ATTACHMENT has no label, and its value
     * follows its field name.
     */
    public static final String SEND_NEWS_NOTIFY = "send_news_notify";   //提醒谁看
    public static final String SEND_NEWS_EMOJI = "send_news_emoji";   //表情
    public static final String SEND_NEWS_TOPIC = "send_news_topic";   //话题
    public static final String SEND_NEWS_ATTACHMENT = "send_news_attachment";

    /**
     * 任务页面
     */
    public static final String TASK_PLUS = "task_plus";   //加号
    /**
     * The task plus button and its two options. Creating a task from here is distinct from
     * PROJECT_PLUS_CREATE_TASK, FAST_CREATE_TASK and NEWS_DETAIL_CREATE_TASK, which name the same
     * action from other pages.
     */
    public static final String TASK_PLUS_CREATE_PROJECT = "task_plus_create_project";   //加号中的创建项目
    public static final String TASK_PLUS_CREATE_TASK = "task_plus_create_task";   //加号中的创建任务
    public static final String TASK_STAR = "task_star";   //星级
    /**
     * The three list views of the task page. Each has a matching search pair below that records
     * opening and completing a search within that list.
     */
    public static final String TASK_MINE = "task_mine"; //我的
    public static final String TASK_ME_GIVE_TO = "task_me_give_to";   //我分配的
    public static final String TASK_ME_JOIN = "task_me_join";   //我参与的
    public static final String TASK_WATCH_COLLEGE_PROGRESS = "task_watch_college_progress";   //查看同事进度

    /**
     * 任务页面搜索
     */
    public static final String TASK_SEARCH_ME_IN_CHARGE = "task_search_in_charge";   //点开搜索
    /**
     * Each _SUCCESS field in this block is the opener above it with "_success" appended, so opening
     * a search and a successful search are told apart by value.
     */
    public static final String TASK_SEARCH_ME_IN_CHARGE_SUCCESS = "task_search_in_charge_success";   //搜索成功
    public static final String TASK_SEARCH_ME_GIVE = "task_search_me_give";   //点开搜索
    public static final String TASK_SEARCH_ME_GIVE_SUCCESS = "task_search_me_give_success";   //搜索成功
    /**
     * This value and its _SUCCESS twin drop the me_ that appears in the field name, so a search by
     * field name will not find them in recorded data.
     */
    public static final String TASK_SEARCH_ME_JOIN = "task_search_join";   //点开搜索
    public static final String TASK_SEARCH_ME_JOIN_SUCCESS = "task_search_join_success";   //搜索成功
    public static final String TASK_SEARCH_STAR_TASK = "task_search_star_task";   //点开搜索
    public static final String TASK_SEARCH_STAR_TASK_SUCCESS = "task_search_star_task_success";   //搜索成功

    /**
     * 项目页面
     */
    public static final String PROJECT_LIST_VIEW = "project_list_view";   //列表视图
    /**
     * The list view and the stage view of a project are separate values, so switching between the
     * two layouts is recorded each way.
     */
    public static final String PROJECT_STAGE_VIEW = "project_stage_view";   //项目视图

    public static final String PROJECT_PLUS_CREATE_TASK = "project_plus_create_task";   //创建任务
    public static final String PROJECT_PLUS_CREATE_STAGE = "project_plus_task";   //创建分组

    /**
     * Opening project settings. The items after it share project_setting_, though
     * PROJECT_SETTING_MAKE_TOP's value is project_setting_top rather than its lowercased name.
     */
    public static final String PROJECT_SETTING = "project_setting";   //项目设置
    public static final String PROJECT_SETTING_NAME = "project_setting_name";   //项目名称
    public static final String PROJECT_SETTING_MAIN_PERSON = "project_setting_main_person";   //负责人
    public static final String PROJECT_SETTING_TASK_MEMBER = "project_setting_task_member";   //成员
    public static final String PROJECT_SETTING_STAGE_SETTING = "project_setting_stage_setting";   //分组设置
    public static final String PROJECT_SETTING_ADD_TASK_FOLDER = "project_setting_add_task_folder";   //添加到项目文件夹
    public static final String PROJECT_SETTING_MAKE_TOP = "project_setting_top";   //置顶
    public static final String PROJECT_SETTING_HIDE_PROJECT = "project_setting_hide_project";   //隐藏项目
    public static final String PROJECT_SETTING_JOIN_PROJECT = "project_setting_join_project";   //加入项目

    /**
     * 任务详情页面
     */
    public static final String TASK_DETAIL_MENU_SETTING = "task_detail_menu_done"; //菜单设置
    public static final String TASK_DETAIL_STAR = "task_detail_star";    //星级
    /**
     * STAR names the star rating on a task, while STAR_DONE names marking the task finished. They
     * share a prefix but record different actions.
     */
    public static final String TASK_DETAIL_STAR_DONE = "task_detail_star_done";   //任务完成
    public static final String TASK_DETAIL_TASK_MEMBER = "task_detail_task_member";    //任务成员
    public static final String TASK_DETAIL_ADD_SUB_TASK = "task_detail_add_sub_task";   //添加子任务
    public static final String TASK_DETAIL_TASK_DAILY_RECORD = "task_detail_daily_record";//任务每日纪录
    /**
     * Linking a related task and linking a parent task (TASK_DETAIL_ASSOCIATE_PARENT_TASK further
     * down) have different values. The parent one's value ends in upper case, so any match on it
     * must respect case.
     */
    public static final String TASK_DETAIL_ASSOCIATE_TASK = "task_detail_associate_task";   //关联任务
    public static final String TASK_DETAIL_FILE = "task_detail_file";    //文件
    public static final String TASK_DETAIL_COMMENT = "task_detail_comment";  //评论
    public static final String TASK_DETAIL_SET_DEADLINE = "task_detail_deadline";  //设置截止时间
    public static final String TASK_DETAIL_SET_COLOR = "task_detail_set_color";   //设置颜色
    public static final String TASK_DETAIL_SET_MAIN_PERSION = "task_detail_main_person";  //设置主要负责人
    public static final String TASK_DETAIL_COPY_TASK = "task_detail_copy_task";   //复制任务
    public static final String TASK_DETAIL_GIVE_TASK = "task_detail_give_task";   //转交任务
    public static final String TASK_DETAIL_CLOSE_NOTIFY = "task_detail_close_notify";   //关闭任务通知
    public static final String TASK_DETAIL_DELETE_TASK = "task_detail_delete_task";    //删除任务
    public static final String TASK_DETAIL_QUIT_TASK = "task_detail_quit_task";   //退出任务
    public static final String TASK_DETAIL_ASSOCIATE_PARENT_TASK = "task_detail_associate_parent_TASK";  //关联父任务
    /**
     * Replying to the task and replying to one of its comments are separate values.
     * NEWS_REPLY_LIST_REPLY_ONE_COMMENT makes the same split for news.
     */
    public static final String TASK_DETAIL_REPLY = "task_detail_reply";  //回复
    public static final String TASK_DETAIL_REPLY_COMMENT = "task_detail_reply_comment";  //回复评论

    /**
     * 设置页面
     */
    public static final String SETTING_PERSONAL_INFO_EDIT = "setting_personal_info_edit";  //个人资料
    public static final String SETTING_MANAGE_NET = "setting_manage)net";  //管理网络
    /**
     * Several settings entries carry no label. Their values follow their field names, so the
     * network, feedback and system-setting taps each get their own value.
     */
    public static final String SETTING_CHANGE_NET = "setting_change_net";
    public static final String SETTING_FEEDBACK = "setting_feedback";
    public static final String SETTING_MARK_LORBEDOR = "setting_mark_lorbedor"; //评分
    public static final String SETTING_SYSTEM_SETTING = "setting_system_setting";

    /**
     * 系统设置页面
     */
    public static final String SYSTEM_SETTING_CLEAR_CACHE = "system_setting_clear_cache";   //清理缓存
    /**
     * The system settings page. The three message switches below it, like the other switches in
     * this class, use one value for both on and off.
     */
    public static final String SYSTEM_SETTING_ABOUT_ME = "system_setting_about_me";   //关于
    public static final String SYSTEM_SETTING_MESSAGE_PUSH = "system_setting_messgae_push";   //消息推送
    public static final String SYSTEM_SETTING_REPLY_ME = "system_setting_reply_me";   //有人回复你
    public static final String SYSTEM_SETTING_SYSTEM_MESSAGE = "system_setting_system_message";   //系统消息
    public static final String SYSTEM_SETTING_GROUP_MESSAGE_SETTING = "system_setting_group_message_setting";   //选择群组消息提醒

    /**
     * 共享权限
     */

    public static final String SHARE_PERMISSION = "share_permission";   //查看

    /**
     * 智能搜索
     */
    public static final String SMART_SEARCH = "smart_search";   //点开搜索
    /**
     * Opening smart search and a successful search differ by the _success suffix. The task and
     * knowledge search pairs follow the same scheme.
     */
    public static final String SMART_SEARCH_SUCCESS = "smart_search_success";   //搜索成功

    /**
     * These two sit outside any page header. Their values start with stat_, which no other value
     * here uses, and they pair a registration click with a finished registration.
     */
    public static final String REGISTER_CLICK = "stat_click_register";
    public static final String REGISTER_FINISH = "stat_finish_register";

    /**
     * 通用页面
     */
    public static final String CREATE_TASK_MAIN_PERSON = "create_task_main_person";  //设置主要负责人
    /**
     * The task creation form. Each field has a create_task_ value kept apart from the TASK_DETAIL_
     * value for the same field, so setting a deadline or main person at creation and later on the
     * detail page are counted separately.
     */
    public static final String CREATE_TASK_TASK_MEMBER = "create_task_task_member";   //任务成员
    public static final String CREATE_TASK_TASK_COLOR = "create_task_task_color";   //任务颜色
    public static final String CREATE_TASK_SHARE_TO_NEWS = "create_task_share_to_news";   //分享到群动态
    public static final String CREATE_TASK_ASSOCIATED_PROJECT = "create_task_associated_project";
    public static final String CREATE_TASK_DEADLINE = "create_task_deadline";
    public static final String CREATE_TASK_STAR = "create_task_star";
    public static final String CREATE_TASK_TASK_STAGE = "create_task_project_stage";
    /**
     * The project creation form uses create_project_ values. Making the project top and adding it
     * to a folder have separate PROJECT_SETTING_ counterparts for when the project already exists.
     */
    public static final String CREATE_PROJECT_MAKE_TOP = "create_project_make_top";   //置顶
    public static final String CREATE_PROJECT_TRANSPARENCY = "create_project_project_transparency";   //公开
    public static final String CREATE_PROJECT_ADD_TO_PROJECT_FOLDER = "create_project_add_to_project_folder";    //添加到项目文件夹
    public static final String CREATE_PROJECT_MAIN_PERSON = "create_project_main_person";
    public static final String CREATE_PROJECT_PROJECT_MEMBER = "create_project_project_member";
    public static final String CREATE_GROUP_GROUP_NAME = "create group_group_name";
    /**
     * Choosing official status while creating a group is recorded apart from
     * GROUP_SET_OFFICIAL_GROUP in an existing group's settings. Only the latter has a _success
     * twin.
     */
    public static final String CREATE_GROUP_SET_OFFICIAL_GROUP = "create group_set_official_group";  //设置为公司官方群
    public static final String CREATE_GROUP_GROUP_INTRO = "create group_group_intro";

    /**
     * 协作群页面(new)
     */
    public static final String DISCUSS_GROUP_NEW_MESSAGE_NOTIFY = "discuss_group_new_message_notify";   //新消息提醒开/关
    /**
     * These are settings of a discussion group. They take the discuss_group_ prefix and so stay
     * apart from the GROUP_ values for a standing group with the same meaning, such as the
     * new-message switch and adding a person.
     */
    public static final String DISCUSS_GROUP_DELETE_CHAT = "discuss_group_delete_chat";  //删除聊天记录
    public static final String DISCUSS_GROUP_QUIT_CHAT = "discuss_group_quit_chat";  //退出协作群
    public static final String DISCUSS_GROUP_ADD_PERSON = "discuss_group_add_person";
    public static final String DISCUSS_GROUP_NAME = "discuss_group_name";
    /**
     * The transform value and its _success twin differ only by the suffix, splitting the request
     * to turn a discussion group into a long-term group from its completion.
     */
    public static final String DISCUSS_GROUP_TRANSFORM_LONG_PERIOD_GROUP = "discuss_group_transform_long_period_group";  //转为长期群
    public static final String DISCUSS_GROUP_TRANSFORM_LONG_PERIOD_GROUP_SUCCESS = "discuss_group_transform_long_period_group_success";  //转为长期群成功
    /**
     * Sits in this block but uses the group_ prefix. Its value is GROUP_SET_OFFICIAL_GROUP's with
     * _success appended.
     */
    public static final String GROUP_SET_OFFICIAL_GROUP_SUCCESS = "group_set_official_group_success";  //设置为公司官方群成功
}
