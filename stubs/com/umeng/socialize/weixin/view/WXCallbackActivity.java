/*
 * Finishes at once, unlike Umeng's, which first handles WeChat's response.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Umeng's WeChat callback screen: WeChat share and sign-in are not rebuilt here. It
 * takes WeChat's callback intent and finishes.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
