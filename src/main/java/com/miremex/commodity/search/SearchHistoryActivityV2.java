/*
 * Search screen made of a single text field, prefilled with the keyword passed in the starting
 * intent under KEYWORD.
 */
package com.miremex.commodity.search;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.miremex.R;

/** 搜索页: a search field holding the keyword it was opened with. */
public class SearchHistoryActivityV2 extends Activity {
    public static final String KEYWORD = "keyword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText keyword_et = new EditText(this);
        keyword_et.setHint(R.string.search_hint);
        // A missing extra gives null, which leaves the field empty with only the hint showing.
        keyword_et.setText(getIntent().getStringExtra(KEYWORD));
        setContentView(keyword_et);
    }
}
