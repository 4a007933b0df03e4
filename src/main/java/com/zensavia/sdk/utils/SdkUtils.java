/*
 * Static helpers: random strings, UTF-8 file read and write, app name, asset text and properties,
 * manifest meta-data, URL coding, and an APK archive's version code. The methods are independent
 * and share no state besides the character pool used by getRandomStr. Failures are caught and
 * printed through SdkLogUtils instead of being thrown. Each method then returns a fallback: an
 * empty or partial string, false, null, an empty Bundle, the unchanged input or 0, as noted on
 * each.
 */
package com.zensavia.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

public class SdkUtils {

    /**
     * Pool for getRandomStr: 26 lower-case letters, the digits 1 to 9 and 26 upper-case letters,
     * 61 characters in all.
     */
    private static String RANDOM_DICTION = "qwertyuiopasdfghjklzxcvbnm123456789QWERTYUIOPASDFGHJKLZXCVBNM";

    /**
     * 生成数字或字母的随机数
     *
     * @param length 长度
     * @return String 返回的String
     */
    public static String createNumberRandom(int length) {
        String uid = "";
        for (int i = 0; i < length; i++) {
            // Picks an int from 65 to 122, which is 'A' through 'z' in ASCII.
            int asc = (int) (Math.random() * 58 + 65);
            // Codes 91 to 96 are the punctuation between 'Z' and 'a'. Decrementing i repeats the
            // step, so the result still has exactly length characters.
            if (asc >= 91 && asc <= 96) {
                i--;
                continue;
            }
            if (asc >= 91 && asc <= 96) {
            } else if (asc % 2 == 0) {
                // Even codes become letters, e.g. 66 gives 'B' and 122 gives 'z'. Odd codes such
                // as 67 are replaced by a random digit 0 to 9, so only even-coded letters can
                // appear.
                uid += (char) asc;
            } else {
                uid += (int) (Math.random() * 10);
            }
        }
        // A length of 0 or less returns an empty string.
        return uid;
    }

    public static String readStringFromFile(File file) {
        StringBuilder sb = new StringBuilder();
        try {
            // Reads 1024 chars at a time; on any failure, the text read so far (possibly empty) is
            // returned.
            InputStreamReader reader = new InputStreamReader(new FileInputStream(file), "utf-8");
            int len = 0;
            char[] buffer = new char[1024];
            while ((len = reader.read(buffer)) > 0) {
                sb.append(buffer, 0, len);
            }
            reader.close();
        } catch (Exception e) {
            SdkLogUtils.printStackTrace(e);
        }
        return sb.toString();
    }

    public static boolean writeStringToFile(File file, String content) {
        // Null or empty content returns false without opening the file, so an existing file is
        // left untouched.
        if (!TextUtils.isEmpty(content)) {
            // FileOutputStream without append truncates the file, so the content replaces what was
            // there; try-with-resources closes the stream whether the write succeeds or throws.
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                outputStream.write(content.getBytes("utf-8"));
                outputStream.flush();
                return true;
            } catch (Exception e) {
                SdkLogUtils.printStackTrace(e);
            }
        }
        return false;
    }

    public static String getAppName(Context context) {
        // Returns "" if the lookup throws and null if no PackageInfo comes back; otherwise it
        // returns the application label as loaded by PackageManager.
        String appName = "";
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            appName = packageInfo == null ? null : packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception e) {
            SdkLogUtils.printStackTrace(e);
        }
        return appName;
    }

    /**
     * 读取Asset下的文件内容
     *
     * @param context       上下文
     * @param assetFileName 文件名称
     * @return 返回文件内容
     */
    public static String getAssetConfigs(Context context, String assetFileName) {
        String config = null;
        InputStreamReader reader = null;
        BufferedReader bis = null;
        try {
            // Uses the platform default charset. readLine drops line terminators, so lines are
            // joined without separators, e.g. "a\nb" yields "ab". Returns null if the asset can't
            // be opened or read.
            reader = new InputStreamReader(context.getAssets().open(assetFileName));
            bis = new BufferedReader(reader);
            StringBuilder sb = new StringBuilder();
            String str = null;
            while ((str = bis.readLine()) != null) {
                sb.append(str);
            }
            config = sb.toString();
        } catch (Exception e) {
            SdkLogUtils.printStackTrace(e);
        } finally {
            try {
                // The two closes are guarded separately, so a failure in one still lets the other
                // run.
                if (null != bis) {
                    bis.close();
                }
            } catch (Exception e) {
                SdkLogUtils.printStackTrace(e);
            }
            try {
                if (null != reader) {
                    reader.close();
                }
            } catch (Exception e) {
                SdkLogUtils.printStackTrace(e);
            }
        }
        return config;
    }

    public static Map<String, String> getAssetPropConfig(Context context, String assetPropFileName) {
        Map<String, String> map = null;
        try {
            Properties properties = new Properties();
            try (InputStream inputStream = context.getAssets().open(assetPropFileName)) {
                properties.load(inputStream);
            }
            // The map is created only after loading succeeds; any failure, including a missing
            // asset, returns null rather than an empty map.
            map = new HashMap<>();
            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                String key = entry.getKey().toString().trim();
                String value = entry.getValue().toString().trim();
                // Keys and values are trimmed. If two keys become equal after trimming, the one
                // iterated first is kept, and Properties gives no fixed iteration order.
                if (!map.containsKey(key)) {
                    map.put(key, value);
                }
            }
        } catch (Exception e) {
            SdkLogUtils.printStackTrace(e);
            map = null;
        }
        return map;
    }

    /**
     * 获取MetaData中指定key的值
     *
     * @param key     key
     * @param context 上下文
     * @return 返回配置参数
     */
    public static String getMetaDataValue(Context context, String key) {
        Bundle metaData = getMetaData(context);
        if (metaData != null) {
            if (metaData.containsKey(key)) {
                // Non-string values are turned into text, e.g. an integer meta-data value 123
                // becomes "123"; a missing key returns null.
                return String.valueOf(metaData.get(key));
            }
        }
        return null;
    }

    /**
     * 获取MetaData
     *
     * @param context 上下文
     * @return 返回结果
     */
    public static Bundle getMetaData(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns the manifest meta-data Bundle, or a new empty Bundle if there is none or the
            // lookup throws, so callers never get null.
            if (info != null && info.metaData != null) {
                return info.metaData;
            }
        } catch (Exception e) {
            SdkLogUtils.printStackTrace(e);
        }
        return new Bundle();
    }


    public static String urlDecode(String text) {
        return urlDecode(text, "utf-8");
    }

    /**
     * url解码
     *
     * @param text    内容
     * @param charset 编码
     * @return 返回内容
     */
    public static String urlDecode(String text, String charset) {
        try {
            // On failure, e.g. an unsupported charset name or a malformed % escape, the input text
            // is returned unchanged.
            text = URLDecoder.decode(text, charset);
        } catch (Exception e) {
            SdkLogUtils.printStackTrace(e);
        }
        return text;
    }


    public static String urlEncode(String text) {
        return urlEncode(text, "utf-8");
    }

    /**
     * url编码
     *
     * @param text    内容
     * @param charset 编码
     * @return 返回内容
     */
    public static String urlEncode(String text, String charset) {
        try {
            // Form encoding: a space becomes '+' and reserved characters become %XX of their
            // bytes, e.g. "a b&c" becomes "a+b%26c". On failure the input is returned unchanged.
            text = URLEncoder.encode(text, charset);
        } catch (Exception e) {
            SdkLogUtils.printStackTrace(e);
        }
        return text;
    }

    /**
     * 获取长度为length的字母和数字组成的随机字符串
     */
    public static String getRandomStr(int length) {
        Random random = new Random();
        int len = RANDOM_DICTION.length();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // nextInt(61) yields an index from 0 to 60, one per character, so '0' never appears.
            int number = random.nextInt(len);
            sb.append(RANDOM_DICTION.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 获取Apk的versionCode
     *
     * @param context 上下文
     * @param apkPath apk路径
     * @return 版本号
     */
    public static int getApkVersionCode(Context context, String apkPath) {
        int versionCode = 0;
        try {
            // 获取apk包信息
            PackageManager pm = context.getPackageManager();
            // If the archive can't be parsed, getPackageArchiveInfo returns null and reading
            // versionCode throws. That failure and any other is caught, and 0 is returned; the
            // activity info requested by the flag is not read.
            PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            SdkLogUtils.printStackTrace(e);
        }
        return versionCode;
    }
}
