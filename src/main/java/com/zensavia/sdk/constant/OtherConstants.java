package com.zensavia.sdk.constant;

/**
 * Fixed names shared across the SDK. FIELD_ values are config keys matched by exact text, so
 * changing a value breaks existing configs. A value also need not echo its constant name:
 * FIELD_DK_SDK_SHOW_REGISTER_FIRST holds "DK_SDK_FIRST_SHOW_REGISTER". Most keys have a runtime
 * counterpart with a default in SdkConstants, for example DK_SDK_REQUEST_TIMEOUT and
 * SDK_REQUEST_TIMEOUT, both in milliseconds. The LOG_TAG_CHILD_ values are tag suffixes and each
 * begins with "-", so LOG_TAG_SDK_INSERT_CHECK plus LOG_TAG_CHILD_PAY reads "SDK接入自检测-支付".
 * PATH_PLUGIN_PROXY is a plain string, so renaming the plugin package does not update it.
 * SDK_NAME_DK and FOLDER_NAME_DK both hold "zensavia" but are separate constants; changing one leaves
 * the other as is. The file name constants include their extensions.
 */
public class OtherConstants {

    /**
     * 插件所在包名
     */
    public static final String PATH_PLUGIN_PROXY = "com.zensavia.sdk.plugin";

    /**
     * 开发者配置文件名
     */
    public static final String FILE_DK_DEVELOPER_CONFIG = "dk_developer_config.properties";

    /**
     * sdk插件配置文件名
     */
    public static final String FILE_DK_PLUGIN_CONFIG = "dk_plugin_config.xml";

    /**
     * 支付配置文件名
     */
    public static final String FILE_DK_PAY_CONFIG = "dk_pay_config.json";

    /**
     * dk接入自检测
     */
    public static final String LOG_TAG_SDK_INSERT_CHECK = "SDK接入自检测";

    /**
     * 日志tag后缀
     */
    public static final String LOG_TAG_CHILD_APPLICATION_LIFECYCLE = "-application生命周期";

    /**
     * 日志tag后缀
     */
    public static final String LOG_TAG_CHILD_ACTIVITY_LIFECYCLE = "-activity生命周期";

    /**
     * 日志tag后缀
     */
    public static final String LOG_TAG_CHILD_INIT = "-初始化";

    /**
     * 日志tag后缀
     */
    public static final String LOG_TAG_CHILD_LOGIN = "-登录";

    /**
     * 日志tag后缀
     */
    public static final String LOG_TAG_CHILD_PAY = "-支付";

    /**
     * 日志tag后缀
     */
    public static final String LOG_TAG_CHILD_SUBMIT_ROLE_INFO = "-提交角色信息";

    /**
     * 日志tag后缀
     */
    public static final String LOG_TAG_CHILD_LOGOUT = "-登出";

    /**
     * 日志tag后缀
     */
    public static final String LOG_TAG_CHILD_SWITCH_ACCOUNT = "-切换账号";

    /**
     * 日志tag后缀
     */
    public static final String LOG_TAG_CHILD_EXIT_GAME = "-退出游戏";

    /**
     * 日志tag后缀
     */
    public static final String LOG_TAG_CHILD_BINDING_MOBILE = "-绑定手机号";

    /**
     * 配置表参数
     */
    public static final String FIELD_DK_SDK_LIST = "DK_SDK_LIST";

    /**
     * 配置表参数
     */
    public static final String FIELD_DK_APPKEY = "DK_APPKEY";

    /**
     * 配置表参数
     */
    public static final String FIELD_DK_APPLICATION_PROXY_NAME = "DK_APPLICATION_PROXY_NAME";

    /**
     * 配置表参数
     */
    public static final String FIELD_DK_APPID = "DK_APPID";

    /**
     * 配置表参数
     */
    public static final String FIELD_DK_CLIENTID = "DK_CLIENTID";

    /**
     * 配置表参数
     */
    public static final String FIELD_DK_CLIENTKEY = "DK_CLIENTKEY";

    /**
     * 配置表参数
     */
    public static final String FIELD_DK_CHANNEL = "DK_CHANNEL";

    /**
     * 接口地址
     */
    public static final String FIELD_DK_SDK_BASE_URL = "DK_SDK_BASE_URL";

    /**
     * 接入方标识
     */
    public static final String FIELD_DK_SDK_FROM = "DK_SDK_FROM";

    /**
     * 请求超时时间，单位：ms
     */
    public static final String FIELD_DK_SDK_REQUEST_TIMEOUT = "DK_SDK_REQUEST_TIMEOUT";

    /**
     * 逻辑渠道号
     */
    public static final String FIELD_DK_LOGIC_CHANNEL = "DK_LOGIC_CHANNEL";

    /**
     * 帮助联系方式
     */
    public static final String FIELD_DK_SDK_HELP_CONTACT = "DK_SDK_HELP_CONTACT";

    /**
     * 权限
     */
    public static final String FIELD_DK_SDK_PERMISSION = "DK_SDK_PERMISSION";

    /**
     * 权限名
     */
    public static final String FIELD_DK_SDK_PERMISSION_NAME = "DK_SDK_PERMISSION_NAME";

    /**
     * 是否忽略权限
     */
    public static final String FIELD_DK_SDK_PERMISSION_IGNORE = "DK_SDK_PERMISSION_IGNORE";

    /**
     * 支付开关
     */
    public static final String FIELD_DK_SDK_PAY_SWITCH = "DK_SDK_PAY_SWITCH";

    /**
     * 直接登录
     */
    public static final String FIELD_DK_SDK_DIRECT_LOGIN = "DK_SDK_DIRECT_LOGIN";

    /**
     * 快速登录
     */
    public static final String FIELD_DK_SDK_QUICK_LOGIN = "DK_SDK_QUICK_LOGIN";

    /**
     * 测试状态
     */
    public static final String FIELD_DK_SDK_TEST = "DK_SDK_TEST";

    /**
     * 测试支付
     */
    public static final String FIELD_DK_SDK_TEST_PAY = "DK_SDK_TEST_PAY";

    /**
     * 新数据库根目录名
     */
    public static final String FIELD_DK_SDK_NEW_DBPATH_CHILD_NAME = "DK_SDK_NEW_DBPATH_CHILD_NAME";

    /**
     * 测试支付时的充值金额
     */
    public static final String FIELD_DK_SDK_TEST_PAY_PRICE = "DK_SDK_TEST_PAY_PRICE";

    /**
     * 测试支付时的兑换比例
     */
    public static final String FIELD_DK_SDK_TEST_PAY_EXCHANGE_RATE = "DK_SDK_TEST_PAY_EXCHANGE_RATE";

    /**
     * 初始化失败是否不允许跳过
     */
    public static final String FIELD_DK_SDK_INIT_STARTUP_FAIL_NO_SKIP = "DK_SDK_INIT_STARTUP_FAIL_NO_SKIP";

    /**
     * 是否优先展示注册
     */
    public static final String FIELD_DK_SDK_SHOW_REGISTER_FIRST = "DK_SDK_FIRST_SHOW_REGISTER";

    /**
     * 登录弹窗，是否支持备份功能
     */
    public static final String FIELD_DK_SDK_LOGIN_ALLOW_BACKUP = "DK_SDK_LOGIN_ALLOW_BACKUP";

    /**
     * 是否为复用包
     */
    public static final String FIELD_DK_SDK_REPACK = "DK_SDK_REPACK";

    /**
     * 是否显示浮标功能
     */
    public static final String FIELD_DK_SDK_SHOW_FLOAT = "DK_SDK_SHOW_FLOAT";

    /**
     * 是否展示实名认证弹窗
     */
    public static final String FIELD_DK_SDK_SHOW_INDENTIFY = "DK_SDK_SHOW_INDENTIFY";

    /**
     * 是否使用新的数据库路径
     */
    public static final String FIELD_DK_SDK_USE_NEW_DBPATH = "DK_SDK_USE_NEW_DBPATH";

    /**
     * 配置保留字段
     */
    public static final String FIELD_DK_SDK_EXTRA_EXTEND = "DK_SDK_EXTRA_EXTEND";

    /**
     * 是否直接启动
     */
    public static final String FIELD_DK_SDK_DIRECT_STARTUP = "DK_SDK_DIRECT_STARTUP";

    /**
     * 是否开启上报事件功能
     */
    public static final String FIELD_DK_SDK_OPEN_EVENT_REPORT = "DK_SDK_OPEN_EVENT_REPORT";

    /**
     * 是否开启绑定手机号功能
     */
    public static final String FIELD_DK_SDK_OPEN_REGISTER_MOBILE = "DK_SDK_OPEN_REGISTER_MOBILE";

    /**
     * 浮标y轴位置
     */
    public static final String FIELD_DK_SDK_SHOW_FLOAT_Y = "DK_SDK_SHOW_FLOAT_Y";

    /**
     * 是否使用拓展方法
     */
    public static final String FIELD_DK_SDK_USE_EXTEND_METHOD = "DK_SDK_USE_EXTEND_METHOD";

    /**
     * 拓展方法登录成功
     */
    public static final String EXTEND_METHOD_PARAM_LOGIN_SUCCESS = "login_success";

    /**
     * 拓展方法登录失败
     */
    public static final String EXTEND_METHOD_PARAM_LOGIN_FAIL = "login_fail";

    /**
     * 文件夹名
     */
    public static final String FOLDER_NAME_DX = "system_dxplay";

    /**
     * 文件夹名
     */
    public static final String FOLDER_NAME_DK = "zensavia";

    /**
     * 文件名
     */
    public static final String FOLDER_NAME_CHILD_DK = "dk";

    /**
     * 文件名
     */
    public static final String FOLDER_NAME_CHILD_DX = "outdbName.db";

    /**
     * sdk简称
     */
    public static final String SDK_NAME_DK = "zensavia";

}
