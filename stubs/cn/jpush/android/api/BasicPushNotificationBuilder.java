/*
 * Plain holder of notification style fields that tests read back.
 */
package cn.jpush.android.api;

import android.content.Context;

/** Stand-in for JPush's client (its push cloud can't be reached here): how pushed notifications look. */
public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
