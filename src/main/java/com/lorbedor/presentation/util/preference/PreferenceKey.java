/*
 * Holds string constants used as keys for stored settings and cached data. By their names they
 * cover servers and API endpoints, push registration, login and unlock options, private deployment
 * switches, saved UI layout state, widget configuration and onboarding flags. Interface fields are
 * implicitly public static final, so each is a compile-time constant that is inlined into calling
 * code, and changing a value needs those callers to be recompiled. Constant names often differ
 * from their values in case, spelling or suffix, so callers should refer to the constant rather
 * than retype the string.
 */
package com.lorbedor.presentation.util.preference;

/**
 * 常用Key
 */
public interface PreferenceKey {
    /**
     * Each value, not the constant name, identifies the stored entry, so renaming a constant is
     * harmless but editing its string means anything saved under the old string is no longer found
     * through this key.
     */
    String IS_INNER_NET_LOGIN = "is_inner_net_login";
    String CURRENT_VERSION_PUSH_NOT_REMIND = "CURRENT_VERSION_PUSH_NOT_REMIND";
    String RECENT_INSTALLED_APPS = "recent_installed_apps";
    String HOST = "host";
    /**
     * These two values carry a trailing "1" that their names lack, so look up the value before
     * reading stored data by hand.
     */
    String IS_UMENG_REGISTER = "is_umeng_register1";
    String PUSH_REGISTER_TYPE = "push_register_type1";
    String PUSH_DEVICE = "push_device";
    String COMPANY_CURRENT = "company_current";
    String IS_DEV = "app_is_dev";
    String API = "api";
    /**
     * The value ends in "_v2" while the name does not, so the stored entry differs from any key
     * spelled like the name.
     */
    String CHECK_API = "check_api_v2";
    String APPROVAL_API = "approval_api_v2";
    String API_SOCKET = "api_socket";
    String H5_API_VERSION = "H5_API_VERSION";
    /**
     * The list keys pair with the single-value keys above (API, CHECK_API, APPROVAL_API,
     * API_SOCKET, HOST), one list key for each.
     */
    String API_LIST = "api_list";
    String CHECK_API_LIST = "check_api_list";
    String APPROVAL_API_LIST = "approval_api_list";
    String API_SOCKET_LIST = "api_socket_list";
    String HOST_LIST = "host_list";
    /**
     * Current and history entries for the private API are kept under separate keys.
     */
    String PRIVATE_API_CURRENT = "private_api_current";
    String PRIVATE_API_HISTORY = "private_api_history";
    String DELETE_UPLOAD_PHOTO = "DELETE_UPLOAD_PHOTO";
    String DELETE_UPLOAD_VIDEO = "DELETE_UPLOAD_VIDEO";
    String TASK_SORT = "task_sort";
    String TASK_TAB = "task_tab";
    /**
     * The constant name is spelled PUSH_BDAGE while its value reads "push_badge". Callers
     * reference the name, so keep it as it stands.
     */
    String PUSH_BDAGE = "push_badge";
    /**
     * Mixed-case names such as FontSize and PrivateDeploySetting are ordinary constants like the
     * rest. Only the string value matters for lookup.
     */
    String FontSize = "font_size";
    String LANGUAGE = "key_language";
    String PrivateDeploySetting = "PrivateDeploySetting";

    /**
     * Shake and sound are stored under separate keys, so each can be read on its own.
     */
    String NotificationShake = "notification_shake";
    String NotificationSound = "notification_sound";

    String PRIVATE_DEPLOY_SHOW_REGISTER = "private_deploy_show_register"; //私有化部署显示注册
    String PRIVATE_DEPLOY_SHOW_LDAP = "private_deploy_show_ldap"; //私有化部署显示LDAP
    String PRIVATE_DEPLOY_SOO_LOGIN = "private_deploy_soo_login"; //私有化部署soo登录
    /**
     * The debug variant further down has its own key, so the two values are stored apart.
     */
    String PRIVATE_DEPLOY_SOCKETPOLLING = "private_deploy_socketpolling"; //私有化部署socketPolling
    String PRIVATE_DEPLOY_INFO_CONFIRGED = "PRIVATE_DEPLOY_INFO_CONFIRGED"; //私有化部署信息已经配置完成
    String UPDATE_VERSION_CODE = "update_version_code"; //最新版本
    String NOT_MIND_UPDATE_VERSION_BUILD = "not_mind_update_version_build"; //不再提示更新的版本
    String DEVELOPER_MODE = "DEVELOPER_MODE"; //开发者模式
    /**
     * The name says prefix, but the value is a plain string with no separator of its own.
     */
    String LATEST_POST_CACHE_PREFIX = "latest_post_cache"; //首页动态缓存
    String TASK_KNOWLEDGE = "task_knowledge";
    String MY_HOME_APP_PERSONAL = "my_home_app_personal"; //HomeApp个人主页
    String MY_HOME_APP_COMPANY = "my_home_app_company_json"; //HomeApp公司与侧边
    String MY_HOME_APP_FIRST_COMPANY_ID = "my_home_app_first_company_id"; //记录个人第一次安装应用的HomeApp
    String COMMONE_EMJOI = "COMMONE_EMJOI"; //评论，历史评论表情统计
    String KF5_CHAT_NEW_MESSAGE = "kf5_chat_new_message";//kf5在线客服新消息
    String KF5_FEEDBACK_NEW_MESSAGE = "kf5_feedback_new_message";//kf5留言中心新消息
    String BLOCK_USER_LIST = "block_user_list";//动态屏蔽用户列表
    String IS_FIRST_NOTIFYCATION = "is_first_notifycation";//用来记录第一次进入通知列表
    String PROJECT_TASK_FILTER = "project_task_filter";//项目任务筛选条件

    /**
     * 指纹解锁
     */
    String FINGERPRINT_IDENTITY = "FINGERPRINT_IDENTITY";
    /**
     * The fingerprint keys use the same value text as their names, as do the gesture keys below.
     */
    String FINGERPRINT_ACTION_OPEN = "FINGERPRINT_ACTION_OPEN";
    String FINGERPRINT_LOGIN_OPEN = "FINGERPRINT_LOGIN_OPEN";

    /**
     * 手势解锁
     */
    String GESTURE_IDENTITY = "GESTURE_IDENTITY";
    /**
     * Gesture keys use mixed-case names for the action and login switches, and each value matches
     * its name exactly.
     */
    String GESTURE_PWD = "GESTURE_PWD";
    String Gesture_ACTION_OPEN = "Gesture_ACTION_OPEN";
    String Gesture_LOGIN_OPEN = "Gesture_LOGIN_OPEN";
    String REMEMBER_LOGIN_PWD = "REMEMBER_LOGIN_PWD";
    String LOGIN_TYPE = "login_type";
    String LOGIN_COUNTRY_CODE = "login_country_code";
    /**
     * 隐私协议
     */
    String AGREE_PRIVACY = "AGREE_PRIVACY";

    String MAP_MODE = "map_mode";
    String SELECT_ORI_IMAGE = "select_ori_image";
    /**
     * The name is mixed case but the value is all upper case, "VCONSOLE_OPEN".
     */
    String VConsole_open = "VCONSOLE_OPEN";
    String PRINTER_BLUETOOTH_ADDRESS = "PRINTER_BLUETOOTH_ADDRESS";

    String PRINTER_CODE_TYPE = "PRINTER_CODE_TYPE";

    String IS_LDAP_LOGIN = "IS_LDAP_LOGIN";
    String IS_PLATFORM_LOGIN = "IS_PLATFORM_LOGIN";
    String H5_START_FROM_APP = "h5_start_from_app";
    String IS_SPLIT_MODE = "is_split_mode";
    String LAST_CLIP_URL = "last_clip_url";
    String WORKFLOW_TODO_COUNT = "workflow_todo_count";
    String APPROVAL_NEW = "approval_new";

    String Hide_cooper_tab = "hide_cooper_tab";
    String INSTALL_APP_PROJECT_ID = "install_app_project_id";
    String PRIVATE_DEPLOY_SOCKETPOLLING_DEBUG = "private_deploy_socketpolling_debug";
    String H5_START_FROM_WORKSITE = "h5_start_from_worksite";
    String ONLY_SEARCH_ROW_TITLE = "ONLY_SEARCH_ROW_TITLE";
    String H5_START_FROM_HOME_APP = "h5_start_from_home_app";
    String H5_START_FROM_APP_NOT_REMIND = "h5_start_from_app_not_remind";
    String CLOSE_H5_START_CONFIG = "CLOSE_H5_START_CONFIG";
    /**
     * Like CHECK_API, the value carries a "_v2" suffix that the name does not.
     */
    String COOPERATION_CARDS_ORDER = "cooperation_cards_order_v2";
    String CARD_LOADER_CACHE = "card_loader_cache";
    String NEW_COOPERATION_CARD_SHOW = "new_cooperation_card_show";
    String NEW_COOPERATION_CARD_SORT = "new_cooperation_card_sort";
    String APPS_GROUP_EXPEND_STATUE = "apps_group_expend_statue";
    /**
     * The name has a double underscore but the value has a single one.
     */
    String EXTERNAL__EXPEND_STATUE = "external_expend_statue";
    String ALL_APPS_EXPEND_STATUE = "all_apps_expend_statue";
    String Photo_user_open = "photo_user_open";
    String Photo_time_open = "photo_time_open";
    String Photo_location_open = "photo_location_open";
    /**
     * Unlike the three photo keys above, this value keeps the capitalized "Photo_" of its name.
     */
    String Photo_location_lnglat_open = "Photo_location_lnglat_open";
    String COMPANY_PROJECT_EXPAND_PREFIX = "company_project_expand_prefix";
    String COMPANY_WORK_SHEET_EXPAND_PREFIX = "company_project_expand_prefix";
    /**
     * Another key named as a prefix, whose value is a plain string without a separator.
     */
    String COMMON_CONTACT_CACHE_PREFIX = "common_contact_cache";
    String TASK_CONTROL_EXPEND = "task_control_expend";
    String Last_register_success_notify_type = "last_register_success_notify_type";
    String SESSION_AVATAR_MAIN_COLOR = "session_avatar_main_color";
    String H5_DISABLE_REFRESH_RECOVERY_TEST = "H5_DISABLE_REFRESH_RECOVERY_TEST";
    String REFUSE_LOGIN_PERMISSION = "refuse_login_permission";
    String CACHE_RECENT_USED_FILE = "cache_recent_used_file";

    /**
     * Name and value match exactly here, mixed case included.
     */
    String Show_worksheet_hided = "Show_worksheet_hided";
    String CUSTOM_HOME_NAVIGATION = "CUSTOM_HOME_NAVIGATION";
    String CACHE_MAIN_TASK_LIST = "cache_main_task_list";
    String CACHE_MAIN_SCHEDULE_LIST = "cache_main_schedule_list";

    String PRIVATE_UPLOAD_URL = "private_upload_url";
    /**
     * This list key pairs with PRIVATE_UPLOAD_URL, as the API list keys pair with their single
     * keys.
     */
    String PRIVATE_UPLOAD_URL_List = "private_upload_url_list";
    String APPROVAL_WHITE_SHOW = "approval_white_show";
    String FIRST_OPEN_APP_DETAIL = "first_open_app_detail";
    String FIRST_SECURITY_SETTING = "first_security_setting";
    String APP_GUIDE_CURRENT_APP_WORKSHEET_ID = "app_guide_current_app_worksheet_id";
    String FILE_SELECT_PATH = "file_select_path";

    /**
     * The unfold-mode key and the two navigation list keys share the UNFILD spelling in both name
     * and value.
     */
    String UNFILD_MODE = "UNFILD_MODE";
    String WORKSHEETNAV_UNFILD_LIST = "WORKSHEETNAV_UNFILD_LIST";
    String WORKSHEETNAV_SECOND_UNFILD_LIST = "WORKSHEETNAV_SECOND_UNFILD_LIST";

    String Is_First_Install_New_Push = "is_first_install_new_push";
    String MdDarkLightMode = "MdDarkLightMode";
    String ANTI_SCREENSHOT_ENABLED = "ANTI_SCREENSHOT_ENABLED";
    String SPECIAL_SCAN_ENABLED = "SPECIAL_SCAN_ENABLED";
    String SCAN_TRANSPANT = "SCAN_TRANSPANT";
    /**
     * Each widget kind gets an id-list key and a configure-info key, and minimum width and height
     * are stored separately.
     */
    String Widget_number_chart_id_list = "Widget_number_chart_id_list";
    String Widget_number_chart_configure_info = "Widget_number_chart_configure_info";
    String Widget_custom_btn_id_list = "Widget_custom_btn_id_list";
    String Widget_custom_btn_configure_info = "Widget_custom_btn_configure_info";
    String Widget_min_width = "Widget_min_width";
    String Widget_min_height = "Widget_min_height";
    String FORCE_UPDATE_VERSION_CODE_TIME = "FORCE_UPDATE_VERSION_CODE_TIME";
    String UPDATE_ACTION_INFO_TIME = "UPDATE_ACTION_INFO_TIME";
    String OPEN_SOCKET_PUSH_CONTENT = "open_socket_push_content";

    /**
     * The value starts with a capital letter while the name is all upper case.
     */
    String SET_SCHEDULE_CATEGORY = "Set_schedule_category";
    String NUMBER_DATA_CONFIGED_VALUE = "NUMBER_DATA_CONFIGED_VALUE";
    String NOCOLY_SERVER_TYPE = "NOCOLY_SERVER_TYPE";

    /**
     * The two contact scopes, with and without friends, are stored under separate keys. The values
     * say "my" where the names say "MINE".
     */
    String COMPANY_AND_MINE_FRIENDS = "company_and_my_friends";
    String COMPANY_WITHOUT_MINE_FRIENDS = "company_without_my_friends";

    /**
     * Validation type is stored separately for login and for actions, matching the split
     * fingerprint and gesture switches above.
     */
    String ACCOUNT_CURRENT_VALIDATE_TYPE_LOGIN = "ACCOUNT_CURRENT_VALIDATE_TYPE_LOGIN";
    String ACCOUNT_CURRENT_VALIDATE_TYPE_ACTION = "ACCOUNT_CURRENT_VALIDATE_TYPE_ACTION";

    String APP_LANG = "APP_LANG";
    String ONLY_SHOW_MY_CHARGE_TASK = "Only_show_my_charge_task";
    String LDAP_PROJECT_ALIAS = "LDAP_PROJECT_ALIAS";
    String LDAP_PROJECT_ALIAS_DETAIL = "ldap_project_alias_detail";
    String ONBOARD_WORK_SHEET_CREATED = "onboard_work_sheet_created";
    /**
     * One onboarding flag per item type: worksheet, task, schedule, group, HR and shared folder.
     */
    String ONBOARD_TASK_CREATED = "onboard_task_created";
    String ONBOARD_SCHEDULE_CREATED = "onboard_schedule_created";
    String ONBOARD_GROUP_CREATED = "onboard_group_created";
    String ONBOARD_HR_CREATED = "onboard_hr_created";
    String ONBOARD_SHARE_FOLDER_CREATED = "onboard_share_folder_created";

    /**
     * A separate last-used company id is kept for each kind of item created.
     */
    String LAST_CREATE_WORKSHEET_COMPANY_ID = "last_create_worksheet_company_id";
    String LAST_CREATE_PROJECT_COMPANY_ID = "last_create_project_company_id";
    String LAST_CREATE_SHARE_FOLDER_COMPANY_ID = "last_create_share_folder_company_id";
    String LAST_CREATE_TASK_COMPANY_ID = "last_create_task_company_id";
    String LAST_MICRO_SOFT_ENTRA_PROJECT_ID = "LAST_MICRO_SOFT_ENTRA_PROJECT_ID";

    /**
     * Name and value are identical here.
     */
    String APP_LAST_VERSION_CODE = "APP_LAST_VERSION_CODE";
}
