package com.melrolix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.melrolix.shoppingguide.page.index.nine.presenter.IndexNinePresenterImpl;
import com.melrolix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melrolix.shoppingguide.ui.widget.HackyViewPager;
import com.melrolix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.melrolix.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 功 能：九块九视图
 */

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener, IndexNineView {

    /**
     * These views belong to this instance; inflateLayout and initView set them.
     */
    public SwipeToLoadLayout swipeToLoadLayout; // 下拉刷新控件

    private RelativeLayout floatBtnLayout; // 悬浮按钮布局
    private LinearLayout floatBtnNumLayout; // 悬浮按钮显示序号布局
    private LinearLayout floatBtnToTopLayout; // 悬浮按钮跳转到顶部布局
    private TextView floatBtnNumCurrent; // 悬浮按钮当前序号
    private TextView floatBtnNumTotal; // 悬浮按钮总商品数量

    public CoordinatorLayout coordinatorLayout; // 协调布局
    public AppBarLayout appBarLayout; // 顶部可隐藏布局区域
    /**
     * Holds the last offset reported by the AppBarLayout listener below.
     */
    public int verticalOffset = 0; // 记录竖直滑动的距离
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation; // 顶部导航分类RecyclerView
    @Bind(R.id.tab)
    FrameLayout indicatorBase; // 标签模块父布局
    /**
     * tabLayout is not bound by ButterKnife; initView sets it after inflating the tab layout,
     * so it is null before that runs.
     */
    private CustomTabLayout tabLayout; // 平台顶部导航
    @Bind(R.id.viewpager)
    HackyViewPager viewpager; // 平台ViewPager

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading; // 正在加载提示布局
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder; // 错误提示图像
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder; // 错误提示文字
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload; // 重新刷新按钮
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload; // 错误刷新布局

    IndexNinePresenter presenter;


    public LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * 判断点击的是否是回退键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns true for every key except back; event is not read.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * 实例化Fragment
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        // The tag is stored under "tag" in the arguments bundle passed to setArguments.
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenterImpl(this);
    }

    /**
     * 实现懒加载
     */
    @Override
    protected void lazyLoad() {
        // Loading runs only once the page is both visible and prepared; initView sets
        // isPrepared and then calls this, so either order of the two still starts a load.
        if (isVisible && isPrepared) {
            try {
                // A non-null adapter means data was loaded already, so showing the page again does
                // not reload it.
                if (viewpager.getAdapter() == null) {
                    // 如果 ViewPager 没有数据则才进行数据加载
                    presenter.loadData(70002);
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * 当前Fragment显示时调用此方法
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        //统计进入页面
        StatAgent.onPageStart(getClass().getSimpleName() + "_九块九");
        PageStatUtil.onPageView(getContext(), "9块9");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // onPageEnd runs only when isVisible is set, so a hide without a prior show records nothing.
        if (isVisible) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public RecyclerView getTopNavigation() {
        return recyclerNineNewNavigation;
    }

    /**
     * 获取标签
     */
    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * 获取ViewPager
     */
    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    /**
     * 获取错误刷新布局
     */
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }


    @Override
    protected void initView() {
        // 初始化标签栏
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new,
                indicatorBase, false));
        // The lookup goes through indicatorBase, so it only works after the addView above.
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);

        //设置标签文字大小
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        // Pull-to-refresh starts off; the AppBarLayout listener turns it on only when the offset
        // is not negative.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshEnabled(false);

        // rootView is the view set in inflateLayout, so that method must run before this one.
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);

        // 对于 AppBarLayout 进行滑动监听
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;

                // A negative offset means the app bar has been scrolled up; refresh is turned off
                // then so a pull does not trigger a refresh mid-scroll, and turned back on at
                // offset 0.
                if (verticalOffset < 0) {
                    swipeToLoadLayout.setRefreshEnabled(false);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(true);
                }
            }
        });

        // Set before lazyLoad so its isPrepared check can pass in this same call.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the ButterKnife fields; the views set by hand in this class are not
        // cleared here.
        ButterKnife.unbind(this);
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // Called by the swipe layout's refresh listener registered in initView.
        presenter.refreshData();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public FrameLayout getIndicatorContainer() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // swipeToLoadLayout and appBarLayout are assigned here, and initView calls both, so it
        // fails with a null reference if this has not run first.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }


}
