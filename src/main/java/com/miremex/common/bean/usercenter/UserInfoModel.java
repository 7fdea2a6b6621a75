/*
 * Immutable value holding the signed-in user's ID as it was read from preferences.
 */
package com.miremex.common.bean.usercenter;

/** 登录用户 **/
public class UserInfoModel {

    private final String userID;

    public UserInfoModel(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
