/*
 * Installs a process-wide uncaught-exception handler that turns each crash into a text report of
 * device, app version and stack trace, logs it, and hands it to an optional OnCrashListener. The
 * init overloads all funnel into the four-argument init. That init caches the app's version fields
 * and the listener in static fields, which getCrashInfo and callbackCrash read later. With
 * isCrashExit false, a crash on the main thread is reported and the thread re-enters its message
 * loop, while crashes on other threads are only reported. With isCrashExit true, every crash is
 * reported and the process is killed.
 */
package com.zensavia.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述：全局异常捕获类
 */
public final class CrashUtils {

    private static final String TAG = "CrashUtils";

    /**
     * Private constructor: the class is used only through its static members.
     */
    private CrashUtils() {
    }

    /**
     * 崩溃时间的日志Format
     */
    @SuppressLint("SimpleDateFormat")
    private static final Format FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * app版本号
     */
    private static int versionCode;

    /**
     * app版本信息
     */
    private static String versionName;

    /**
     * Log异常的Listener
     */
    private static OnCrashListener mOnCrashListener;

    /**
     * 配置CrashUtils
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Defaults: keep running after crashes and report to no listener.
        init(context, false, null);
    }

    /**
     * 配置CrashUtils
     *
     * @param context          上下文
     * @param onCrashListener log异常的Listener
     */
    public static void init(Context context, OnCrashListener onCrashListener) {
        init(context, false, onCrashListener);
    }

    /**
     * 配置CrashUtils
     *
     * @param context   上下文
     * @param isCrashExit 设置该参数为true,当程序捕获到异常的时候将会自己结束
     */
    public static void init(Context context, boolean isCrashExit) {
        init(context, isCrashExit, null);
    }

    /**
     * 配置CrashUtils
     *
     * @param context          上下文
     * @param isCrashExit    设置该参数为true,当程序捕获到异常的时候将会自己结束
     * @param onCrashListener Log异常的Listener
     */
    public static void init(Context context, final boolean isCrashExit, OnCrashListener onCrashListener) {
        try {
            // Flags 0 asks for no extra package details, since only the version fields are read.
            // If the lookup fails, versionName and versionCode keep their previous values (null
            // and 0 before any successful init), and the report shows those.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (null != packageInfo) {
                versionName = packageInfo.versionName;
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
            SdkLogUtils.printStackTrace(e);
        }
        // Each init call overwrites the listener and, below, replaces the default handler, so the
        // last call wins.
        mOnCrashListener = onCrashListener;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                // The handler runs on the thread that crashed, so this branch executes on the main
                // thread itself and can restart that thread's loop from here.
                if (!isCrashExit && thread == Looper.getMainLooper().getThread()) {
                    SdkLogUtils.i(TAG, "main thread");
                    callbackCrash(throwable);
                    // 主线程崩溃后重新进入消息循环，保持应用继续运行
                    while (true) {
                        // Looper.loop() processes messages until one throws. An Exception is
                        // reported and the loop is entered again, so the app stays alive; an Error
                        // is not caught here and leaves the handler.
                        SdkLogUtils.i(TAG, "main thread while");
                        try {
                            Looper.loop();
                            // Logged only if loop() returns normally, after which the while enters
                            // it again.
                            SdkLogUtils.i(TAG, "main thread loop");
                        } catch (Exception e) {
                            SdkLogUtils.i(TAG, "main thread loop exception");
                            callbackCrash(e);
                        }
                    }
                } else {
                    // Reached for any thread when isCrashExit is true, and for non-main threads
                    // otherwise; without exit, the crashed thread ends while the process keeps
                    // running.
                    SdkLogUtils.i(TAG, "child thread");
                    callbackCrash(throwable);
                    if (isCrashExit){
                        exitApp();
                    }
                }
            }
        });
    }

    /**
     * 关闭APP
     */
    private static void exitApp() {
        // killProcess ends the process, and System.exit(1) follows as a second way out if it is
        // still running.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * 获取错误报告
     *
     * @param throwable throwable
     * @return 错误信息
     */
    private static String getCrashInfo(Throwable throwable) {

        // The time is taken when the report is built, formatted as year-month-day and 24-hour
        // hours:minutes:seconds.
        String time = FORMAT.format(new Date(System.currentTimeMillis()));

        StringBuilder builder = new StringBuilder();
        builder.append("******************** CrashLog Start ********************");
        builder.append("\nTime Of Crash      : " + time);
        builder.append("\nDevice Manufacturer: " + Build.MANUFACTURER);
        builder.append("\nDevice Model       : " + Build.MODEL);
        builder.append("\nAndroid Version    : " + Build.VERSION.RELEASE);
        builder.append("\nAndroid SDK        : " + Build.VERSION.SDK_INT);
        builder.append("\nApp VersionName    : " + versionName);
        builder.append("\nApp VersionCode    : " + versionCode);
        // Two newlines leave one blank line between the header fields and the stack trace.
        builder.append("\n");
        builder.append("\n");

        builder.append(ThrowableUtils.getFullStackTrace(throwable));

        builder.append("******************** CrashLog End ********************");

        return builder.toString();
    }

    /**
     * Log异常的Listener的回调
     *
     * @param throwable throwable
     */
    private static void callbackCrash(Throwable throwable) {
        // A null throwable produces neither a report nor a callback.
        if (null != throwable) {
            String crashInfo = getCrashInfo(throwable);
            // The leading " \n" starts the report on its own line in the log.
            SdkLogUtils.e(TAG, " \n" + crashInfo);
            if (null != mOnCrashListener) {
                // The listener is called on the crashing thread after the log is written, with the
                // same text that was logged.
                mOnCrashListener.onCrash(crashInfo, throwable);
            }
        }
    }

    /**
     * Log异常的Listener的回调函数
     */
    public interface OnCrashListener {
        /**
         * Log异常的Listener的回调函数
         *
         * @param crashInfo 异常信息
         * @param throwable throwable
         */
        void onCrash(String crashInfo, Throwable throwable);
    }

}
