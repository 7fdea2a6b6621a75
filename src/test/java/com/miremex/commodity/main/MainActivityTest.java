/*
 * Robolectric tests of the launch screen. They check the category rows and the disabled search
 * text, that the search bar opens the search page without a keyword, and that the WeChat callback
 * screen closes itself.
 */
package com.miremex.commodity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.commodity.search.SearchHistoryActivityV2;
import com.miremex.huwai.android.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsCategoryScreen() {
        // setupActivity runs create, start and resume, so the views of the committed fragment can
        // be found.
        Activity activity = Robolectric.setupActivity(MainActivity.class);

        // The search text is disabled on this screen; tapping the bar starts the search page
        // instead, as the next test checks.
        assertFalse(activity.findViewById(R.id.keyword_tv_searchbar).isEnabled());
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.viewMain)).getChildAt(0);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        // Row order matters: the five rows are compared top to bottom.
        assertEquals(Arrays.asList("运动户外", "推荐", "户外服饰", "户外鞋袜", "户外装配"), rows);
    }

    @Test
    public void tappingSearchBarOpensEmptySearch() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);

        activity.findViewById(R.id.search_bar_layout_merge).performClick();

        // Robolectric records started activities instead of launching them, so the intent is read
        // back and checked by class name.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchHistoryActivityV2.class.getName(), next.getComponent().getClassName());
        // Building the search page from that same intent shows what it receives: no keyword, so
        // the field is empty and shows the search_hint text.
        Activity search = Robolectric.buildActivity(SearchHistoryActivityV2.class, next).setup().get();
        EditText field = (EditText) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("", field.getText().toString());
        assertEquals("搜索商品", field.getHint().toString());
    }

    @Test
    public void weChatCallbackFinishes() {
        Intent callback = new Intent(Intent.ACTION_VIEW);
        // Only create() runs here, so the activity must already be finishing by the end of
        // onCreate.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, callback).create().get().isFinishing());
    }
}
