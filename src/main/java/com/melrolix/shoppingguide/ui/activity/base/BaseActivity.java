/*
 * Base for pages. onCreate keeps the launch intent, sets the subclass layout and calls
 * initPresenter; onPostCreate then calls initViews, initListeners and initData in that order.
 * Views are therefore looked up after the subclass's own onCreate has finished, and the presenter
 * exists before any view code runs. Concrete subclasses must supply onClick.
 */
package com.melrolix.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity基类：设置布局、创建Presenter；子类在onCreate中绑定视图之后，再初始化视图、监听和数据
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The intent the page was started with.
     */
    protected Intent intent;

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    public void initPresenter() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(getLayoutId());
        initPresenter();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initViews(savedInstanceState);
        initListeners();
        initData();
    }
}
