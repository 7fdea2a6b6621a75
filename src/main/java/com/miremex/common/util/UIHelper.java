/*
 * Starting points for screens. The search opener passes its keyword as the KEYWORD extra, which
 * SearchHistoryActivityV2 uses to prefill its field.
 */
package com.miremex.common.util;

import android.app.Activity;
import android.content.Intent;

import com.miremex.commodity.search.SearchHistoryActivityV2;

public class UIHelper {

    /** 打开搜索页 **/
    public static void showSearchHistoryActivityV2(Activity activity, String keyword) {
        Intent intent = new Intent(activity, SearchHistoryActivityV2.class);
        // A null keyword opens the search page with an empty field.
        intent.putExtra(SearchHistoryActivityV2.KEYWORD, keyword);
        activity.startActivity(intent);
    }
}
