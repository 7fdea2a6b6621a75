/*
 * Builds a plain vertical list of text rows: first the parent name given through setData, then
 * every entry of ChildAppUtil.TabTitles.catNames in array order.
 */
package com.miremex.commodity.search.category_fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.common.util.ChildAppUtil;

/** Shows the parent category's name and lists its children. */
public class CatChildFragment extends Fragment {

    /**
     * Stays null unless setData runs before the view is built, and the first row then shows empty.
     */
    String parentName;

    public void setData(String parentUrl, String parentName) {
        this.parentName = parentName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        addRow(list, parentName);
        for (String catName : ChildAppUtil.TabTitles.catNames) {
            addRow(list, catName);
        }
        return list;
    }

    /**
     * Each row is a bare TextView with default styling, appended below the previous one.
     */
    private void addRow(LinearLayout list, String text) {
        TextView row = new TextView(getActivity());
        row.setText(text);
        list.addView(row);
    }
}
