/*
 * Declares the WeChat callback activity, inheriting all behavior from Umeng's WXCallbackActivity.
 */
package com.miremex.huwai.android.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{

}
