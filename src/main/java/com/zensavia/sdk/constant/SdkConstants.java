/*
 * Holds the SDK's runtime settings and session values as public static fields, each starting from
 * a default. None is final, so any code can replace a value, and every reader in the process sees
 * the same copy. Most setting names pair with a FIELD_ key in OtherConstants: for example,
 * FIELD_DK_SDK_REQUEST_TIMEOUT pairs with SDK_REQUEST_TIMEOUT here. Session fields such as
 * userToken, upgradeInfo, deviceBean and noticeInfo start empty, null or unset.
 */
package com.zensavia.sdk.constant;

import com.zensavia.ui.bean.base.DeviceBean;
import com.zensavia.ui.bean.http.UpgradeInfoBean;

/**
 * SDK_REQUEST_TIMEOUT is 30 * 1000 = 30000 ms. versionCode, FROM and SDK_CHANNEL_ID are strings
 * even though they hold digits, so callers must parse them before doing arithmetic. startTimestamp
 * and SERVER_TIME_INTERVAL stay 0 until something assigns them. The floating button starts at x 0,
 * y 200.
 */
public class SdkConstants {

    /**
     * 接口地址
     */
    public static String SDK_BASE_URL = "";

    /**
     * 接口地址后缀
     */
    public static String SDK_BASE_SUFFIX_URL = "";

    /**
     * 接入方标识，默认为3
     */
    public static String FROM = "3";

    /**
     * RSA公钥
     */
    public static String RSA_PUBLIC_KEY = "";

    /**
     * 游戏ID
     */
    public static String DK_APPID = "";

    /**
     * 客户端ID
     */
    public static String DK_CLIENTID = "";

    /**
     * 客户端密钥
     */
    public static String DK_CLIENTKEY = "";

    /**
     * 应用key
     */
    public static String DK_APPKEY = "";

    /**
     * 代理标识
     */
    public static String DK_AGENT = "";

    /**
     * 用户登录token，登录后赋值
     */
    public static String userToken = "";

    /**
     * 包名
     */
    public static String packageName = "";

    /**
     * 版本号
     */
    public static String versionCode = "1";

    /**
     * 版本名
     */
    public static String versionName = "1.0.0";

    /**
     * eid码
     */
    public static String eid = "";

    /**
     * sdk启动时的时间戳
     */
    public static long startTimestamp = 0;

    /**
     * 请求超时时间，单位：ms；默认超时时间为30秒
     */
    public static int SDK_REQUEST_TIMEOUT = 30 * 1000;

    /**
     * Sdk的版本号
     */
    public static String SDK_VERSION = "zensavia-1.0.8";

    /**
     * 服务器时间和本地时间的差值
     */
    public static long SERVER_TIME_INTERVAL = 0L;

    /**
     * 用户来源，默认为default
     */
    public static String userfrom = "default";

    /**
     * 在线状态标志，默认为1
     */
    public static int online = 1;

    /**
     * 更新信息
     */
    public static UpgradeInfoBean upgradeInfo = null;

    /**
     * sdk渠道id
     */
    public static String SDK_CHANNEL_ID = "0";

    /**
     * sdk渠道信息
     */
    public static String SDK_CHANNEL_INFO = "";

    /**
     * 帮助联系方式
     */
    public static String SDK_HELP_CONTACT = "";

    /**
     * 权限
     */
    public static String SDK_PERMISSION = "";

    /**
     * 权限名
     */
    public static String SDK_PERMISSION_NAME = "";

    /**
     * 是否忽略权限
     */
    public static boolean SDK_PERMISSION_IGNORE = false;

    /**
     * 支付开关
     */
    public static boolean SDK_PAY_SWITCH = false;

    /**
     * 直接登录
     */
    public static boolean SDK_DIRECT_LOGIN = false;

    /**
     * 快速登录
     */
    public static boolean SDK_QUICK_LOGIN = true;

    /**
     * 测试状态
     */
    public static boolean SDK_TEST = false;

    /**
     * 测试支付
     */
    public static boolean SDK_TEST_PAY = false;

    /**
     * 新数据库根目录名，默认为database
     */
    public static String SDK_NEW_DBPATH_CHILD_NAME = "database";

    /**
     * 测试支付时的充值金额
     */
    public static float SDK_TEST_PAY_PRICE = 1.00f;

    /**
     * 测试支付时的兑换比例
     */
    public static int SDK_TEST_PAY_EXCHANGE_RATE = 10;

    /**
     * 初始化失败是否不允许跳过
     */
    public static boolean SDK_INIT_STARTUP_FAIL_NO_SKIP = false;

    /**
     * 是否优先展示注册
     */
    public static boolean SDK_SHOW_REGISTER_FIRST = true;

    /**
     * 登录弹窗，是否支持备份功能
     */
    public static boolean SDK_LOGIN_ALLOW_BACKUP = true;

    /**
     * 是否为复用包
     */
    public static boolean SDK_REPACK = false;

    /**
     * 是否显示浮标功能
     */
    public static boolean SDK_SHOW_FLOAT = true;

    /**
     * 是否展示实名认证弹窗
     */
    public static boolean SDK_SHOW_INDENTIFY = false;

    /**
     * 是否使用新的数据库路径
     */
    public static boolean SDK_USE_NEW_DBPATH = false;

    /**
     * 配置保留字段
     */
    public static String SDK_EXTRA_EXTEND = "";

    /**
     * 是否直接启动
     */
    public static boolean SDK_DIRECT_STARTUP = true;

    /**
     * 是否开启上报事件功能
     */
    public static boolean SDK_OPEN_EVENT_REPORT = false;

    /**
     * 是否开启绑定手机号功能
     */
    public static boolean SDK_OPEN_REGISTER_MOBILE = true;

    /**
     * 是否使用拓展方法
     */
    public static boolean SDK_USE_EXTEND_METHOD = false;

    /**
     * 浮标是否显示
     */
    public static boolean isShowFloat = true;

    /**
     * 浮标初始化x
     */
    public static int floatInitX = 0;

    /**
     * 浮标初始化y
     */
    public static int floatInitY = 200;

    /**
     * 设备信息
     */
    public static DeviceBean deviceBean;

    /**
     * 当前提示信息
     */
    public static String noticeInfo;
}
