/*
 * Singleton bound to the application context. getUserInfo reads the userID key on every call, so
 * it reflects the latest saved value rather than one captured at construction.
 */
package com.miremex.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.miremex.common.bean.usercenter.UserInfoModel;

/**
 * Reads the signed-in user from the private "userData" preferences file, where sign-in keeps the
 * user's ID. One instance per application.
 */
public class UserDataUtil {
    private static UserDataUtil instance;
    private final Context context;
    private final SharedPreferences sp;

    private UserDataUtil(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("userData", Context.MODE_PRIVATE);
    }

    public static synchronized UserDataUtil getInstance(Context context) {
        // Only the application context is kept, so the static instance never holds an activity.
        Context app = context.getApplicationContext();
        // A different application context replaces the instance instead of reusing one tied to the
        // old context.
        if (instance == null || instance.context != app) {
            instance = new UserDataUtil(app);
        }
        return instance;
    }

    /**
     * 获得登录用户
     * @return null when nobody is signed in
     */
    public UserInfoModel getUserInfo() {
        // An absent key gives null, but an empty stored ID still counts as signed in.
        String userID = sp.getString("userID", null);
        return userID == null ? null : new UserInfoModel(userID);
    }
}
