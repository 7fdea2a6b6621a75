/*
 * Shows a search bar above an embedded category list that is fixed to one parent category. When
 * the views are set up, it creates a CatChildFragment, passes it the parent URL and name, and adds
 * it into the viewMain container. Tapping the bar opens the search history screen with an empty
 * keyword.
 */
package com.miremex.commodity.main;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.miremex.R;
import com.miremex.commodity.search.category_fragments.CatChildFragment;
import com.miremex.common.base.common.BaseFragmentV2;
import com.miremex.common.util.UIHelper;

public class SearchAndCatChildFragment extends BaseFragmentV2 {

    @InjectView(R.id.search_bar_layout_merge)
    LinearLayout search_bar_layout;
    @InjectView(R.id.keyword_tv_searchbar)
    TextView keyword_tv;

    CatChildFragment catChildFragment;
    /**
     * These match ChildAppUtil.Cat.Url and Cat.Name, so change both places together.
     */
    String parentUrl = "yundonghuwai";//子集url
    String parentName = "运动户外";//子集分类名称


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_searchandcatchild;
    }

    @Override
    protected void initViewsAndEvents() {
        catChildFragment = new CatChildFragment();
        // The category is set before the child is added, so it is already in place when the
        // child's lifecycle starts.
        catChildFragment.setData(parentUrl, parentName);

        getSupportFragmentManager().beginTransaction().add(R.id.viewMain, catChildFragment).show(catChildFragment).commit();

        // The keyword view only displays text; the whole bar acts as the search trigger.
        keyword_tv.setEnabled(false);

        search_bar_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity here, or the cast throws.
                UIHelper.showSearchHistoryActivityV2((Activity) mContext, "");
            }
        });

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
