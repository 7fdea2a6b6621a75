/*
 * Checks alias and tags locally and keeps every setting in static fields for tests to read.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Stand-in for JPush's client: its push cloud and native libraries can't be had here. It checks
 * and keeps this device's alias and tags, and keeps the notification settings that the cloud's
 * notifications would be shown with.
 */
public class JPushInterface {
    /** Letters, digits, _, - and Chinese, at most 40 bytes. */
    private static final Pattern VALID = Pattern.compile("[\\u4e00-\\u9fa5\\w-]*");
    private static final int ALIAS_INVALID = 6003, ALIAS_TOO_LONG = 6004, TAG_INVALID = 6005, TAG_TOO_LONG = 6006;

    public static String alias;
    public static Set<String> tags;
    public static BasicPushNotificationBuilder builder;
    public static int[] silenceTime;
    public static int latestNotificationNumber;

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        int code = check(alias, ALIAS_INVALID, ALIAS_TOO_LONG);
        for (String tag : tags) {
            if (code == 0) {
                code = check(tag, TAG_INVALID, TAG_TOO_LONG);
            }
        }
        if (code == 0) {
            JPushInterface.alias = alias;
            JPushInterface.tags = tags;
        }
        // Calls back at once on the caller's thread, unlike JPush, which answers after contacting
        // its server.
        callback.gotResult(code, alias, tags);
    }

    private static int check(String s, int invalid, int tooLong) {
        if (!VALID.matcher(s).matches()) {
            return invalid;
        }
        return s.getBytes(StandardCharsets.UTF_8).length > 40 ? tooLong : 0;
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        JPushInterface.builder = builder;
    }

    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
        silenceTime = new int[] { startHour, startMinute, endHour, endMinute };
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        latestNotificationNumber = maxNum;
    }
}
