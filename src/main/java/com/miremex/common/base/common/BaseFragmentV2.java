/*
 * Base for fragments whose subclasses supply only a layout ID and lifecycle hooks. Here "visible"
 * means resumed, so the hooks follow onResume and onPause rather than any tab or pager state.
 */
package com.miremex.common.base.common;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates getContentViewLayoutID(), injects the views, then calls initViewsAndEvents(). The first
 * showing to the user calls onFirstUserVisible(), later ones onUserVisible().
 */
public abstract class BaseFragmentV2 extends Fragment {

    /** The hosting activity. */
    protected Context mContext;
    /**
     * Kept per instance, so a recreated fragment counts as first-visible again.
     */
    private boolean isFirstVisible = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, so the injected fields are already set when initViewsAndEvents
        // reads them.
        ButterKnife.inject(this, view);
        initViewsAndEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, including the one just before the fragment is destroyed.
        onUserInvisible();
    }

    /** Manages the fragments placed in this fragment's own layout. */
    protected FragmentManager getSupportFragmentManager() {
        // Despite its name, this returns the child manager and not a support-library one.
        return getChildFragmentManager();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();
}
