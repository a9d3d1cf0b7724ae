/*
 * Base fragment lifecycle: onAttach keeps the activity, onCreate calls initPresenter, and
 * onCreateView has the subclass inflate into rootView and returns it. onViewCreated then records
 * whether the fragment is shown and calls initView. isPageResumed follows resume and pause, and
 * onFragmentPause is a hook that runs during pause while that flag is still true.
 */
package com.melrolix.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment基类：先创建Presenter，inflateContentView填充rootView，子类绑定视图后initView
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean isViewPrepared;
    protected boolean isPageResumed;

    protected abstract void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initPresenter();

    protected abstract void initView();

    protected abstract void lazyLoad();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateContentView(inflater, container, savedInstanceState);
        // inflateContentView must assign rootView; otherwise null is returned and the fragment has
        // no view.
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured once here; this class does not update it on later hide changes.
        isVisibleToUser = !isHidden();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPageResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs before the resumed flag clears.
        onFragmentPause();
        isPageResumed = false;
    }

    protected void onFragmentPause() {
    }
}
