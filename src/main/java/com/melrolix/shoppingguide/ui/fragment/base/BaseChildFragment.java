/*
 * Adds visibility tracking to BaseFragment for pages that may be hidden or paused. onVisible fires
 * when a resumed page is not hidden, and onInvisible when it becomes hidden or pauses. onResume
 * and onPause both go through onHiddenChanged, and isVisible keeps either callback from firing
 * twice in a row. The host activity is also kept in a static field.
 */
package com.melrolix.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 首页各标签页的基类。inflateLayout填充rootView后isPrepared为true；标签页显示时onVisible
 * （默认lazyLoad），隐藏或暂停时onInvisible。
 */
public abstract class BaseChildFragment extends BaseFragment {
    /**
     * The activity hosting the tab pages, shared by the pages' static helpers.
     */
    protected static Activity hostActivity;
    /**
     * True while the page is shown, from before onVisible until after onInvisible.
     */
    protected boolean isVisible;
    protected boolean isPrepared;
    protected boolean isViewInitiated;
    /**
     * True while the page is resumed.
     */
    protected boolean isActive;

    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, container, savedInstanceState);
        // Set only after the subclass has inflated its layout.
        isPrepared = true;
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Copies the activity that BaseFragment.onAttach just stored; being static, it is
        // overwritten by the last page attached.
        hostActivity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the call so the check below lets a shown page become visible.
        isActive = true;
        onHiddenChanged(isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forces the visible-to-invisible path before isActive drops, so a paused page never still
        // counts as visible.
        onHiddenChanged(true);
        isActive = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && isVisible) {
            onInvisible();
            isVisible = false;
        } else if (!hidden && !isVisible && isActive) {
            isVisible = true;
            onVisible();
        }
    }
}
