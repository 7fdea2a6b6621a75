/*
 * Shows the category fragment as the whole screen and sends the stored push tags each time the
 * activity is created.
 */
package com.miremex.commodity.main;

import android.app.Activity;
import android.os.Bundle;

import com.miremex.common.util.push.PushUtil;

/** Launcher: shows the category screen and sends the push tags. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped after recreation, since the restored state already holds the fragment and adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new SearchAndCatChildFragment()).commit();
        }
        new PushUtil(this).initTag();
    }
}
