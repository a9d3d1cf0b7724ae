/*
 * Shows the home page as a tabbed pager of categories with a drop-down grid that jumps to a
 * category page. inflateLayout finds a set of static views by hand, onCreateView then binds the
 * instance fields, and initView builds the tab strip, asks the shared IndexHomePresenter to load
 * categories and bind the pager, tabs and float ad, and wires the click handlers. The drop-down is
 * opened and closed only through togglePop, which keeps popState at 1 while open and 0 while
 * closed. Static getters and methods let other classes reach the pager, float buttons and
 * presenter without a fragment reference, and the fragment serves the presenter through
 * IndexHomeViews.
 */
package com.melrolix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.cache.category.CurrentCategoryCache;
import com.melrolix.shoppingguide.model.db.Today_Classify;
import com.melrolix.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.melrolix.shoppingguide.page.index.aindex.IndexActivity;
import com.melrolix.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.melrolix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melrolix.shoppingguide.ui.widget.DragFloatView;
import com.melrolix.shoppingguide.ui.widget.HackyViewPager;
import com.melrolix.shoppingguide.ui.widget.MyGridView;
import com.melrolix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.melrolix.shoppingguide.util.PageStatUtil;
import com.melrolix.shoppingguide.util.common.DensityUtil;
import com.melrolix.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

/**
 * @desc :首页今日热推Fragment
 */
public class IndexHomeFragment extends BaseChildFragment
        implements View.OnClickListener, IndexHomeViews {
    /**
     * Static so that other classes can reach the pager without a fragment reference; it is
     * reassigned every time inflateLayout inflates the layout, so it always points at the most recent
     * view.
     */
    public static HackyViewPager viewPager;

    /**
     * All of these static views are set in inflateLayout and never cleared in onDestroyView(), so they keep
     * pointing at the last inflated layout after the view is destroyed.
     */
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    private static View viewCutLine;
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static MyGridView gridTodayDeployPop;
    // 箭头旋转动画
    private static Animation deployRotateAnim;
    // pop列表动画
    private static Animation popAnim;
    // pop列表、窗口消失动画
    private static Animation layoutDismissAnim;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    // pop窗口显示状态，默认为0，未显示
    private static int popState;
    private static LinearLayout linearTitleTodayNew;
    /**
     * Created in initPresenter; every static method that calls it assumes that has already run
     * and will throw on null otherwise.
     */
    private static IndexHomePresenter presenter;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;


    // 是否按推送切换到了指定分类页
    public static boolean switchedByPush = false;

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac ;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc ;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot ;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy ;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder ;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder ;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload ;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;

    /**
     * Created in initView from an inflated tab layout; it is null before initView runs.
     */
    private CustomTabLayout smartTextTab;
    /**
     * Told true from onVisible and false from onInvisible; both calls are skipped while it is
     * null.
     */
    private VisibilityListener visibilityListener;

    public static View getViewCutLine(){
        return viewCutLine;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    public static TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getFloatToTopLayout() {
        return linearFloatBtnToTop;
    }

    /**
     * Rebinds the pager through the static presenter, so it needs initPresenter to have run on
     * some instance.
     */
    public static void refreshList(){
        presenter.bindPager();
    }

    /**
     * Reloads the category data and then rebinds the pager and tab layout on top of it, the same
     * order initView uses but without loading the float ad.
     */
    public static void resetPresenter(){
        presenter.loadClassifyData();
        presenter.bindPager();
        presenter.bindPager();
        presenter.bindTabLayout();
    }

    /**
     * Only acts when the layout has been inflated and the activity was opened from a push; it
     * closes the drop-down, then jumps to the page whose category id matches the cached one.
     */
    public static void syncTodayPage() {
        switchedByPush = layoutTodayPop != null && IndexActivity.fromPush;
        if (switchedByPush) {
            togglePop(false);
            // The presenter's static list is null-checked below, but the size log runs first and
            // would throw on null.
            List<Today_Classify> todayClassifyList = IndexHomePresenter.todayClassifyList;
            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());
            int currentPage = 0;
            // If several entries match, the last one wins; with no match or an empty list the page
            // stays 0. For example, ids 3, 7, 9 with cached "7" give page 1.
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String currentCid = CurrentCategoryCache.getCid();
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    // The id is turned into a string by concatenation, so id 12 compares as "12";
                    // the "-1" set in onDestroyView matches no real entry and leaves page 0.
                    if (("" + todayClassifyList.get(i).getCid()).equals(currentCid)) {
                        currentPage = i;
                    }
                }
            }
            LogUtil.log("push-currentPage-->" + currentPage);
            // Clearing the flag before switching means a later call does nothing until another
            // push sets it again.
            IndexActivity.fromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }

    }

    /**
     * Closes the drop-down first so it does not stay over the page that is being scrolled to.
     */
    private void scrollToPage(int position) {
        togglePop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Returning true consumes the key. Back closes an open drop-down and is consumed; back with
     * the drop-down hidden returns false so the caller can handle it, and every other key code
     * returns true. It needs layoutTodayPop to have been inflated.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (layoutTodayPop.isShown()) {
                    togglePop(false);
                    return true;
                } else return false;
            default:
                return true;
        }
    }

    /**
     * Rebinds the grid through the presenter each time the drop-down opens, then treats the tapped
     * grid position as a pager page index, so the grid items must be in the same order as the
     * pages.
     */
    private void initDeployGrid() {
        presenter.bindDeployGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                scrollToPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Stores the tag in the arguments bundle under "tag"; the fragment itself does not read it
     * back in this class.
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * @desc :【今日热推】下拉页面
     */
    private static void togglePop(boolean open) {
        // Opening resets the previous arrow animation, plays a fresh 0 to 180 rotation, shows the
        // layout and animates the grid in, sets popState to 1 and hides the float button.
        // deployRotateAnim must be non-null here, which the deploy click handler ensures by
        // loading it before calling togglePop(true).
        if (open) {
            deployRotateAnim.reset();
            deployRotateAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(deployRotateAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            // Closing only runs while the layout is on screen, so repeated close calls from back,
            // search or item taps are harmless.
            if (layoutTodayPop.isShown()) {
                deployRotateAnim.reset();
                deployRotateAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(deployRotateAnim);
                popAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);
                layoutDismissAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_layout_dismiss);
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        // The layout is hidden only when the grid's dismiss animation ends, so the
                        // animation stays visible while it plays.
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // popState drops to 0 as soon as closing starts, not when the animation ends, so a
                // tap during the animation opens the drop-down again.
                popState = 0;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void initPresenter() {
        // The presenter is static, so each instance that runs this replaces the presenter that
        // every static method uses.
        presenter = new IndexHomePresenter(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Starts a stat page named after the class; onInvisible ends it with StatAgent.onPageEnd.
        StatAgent.onPageStart(getClass().getSimpleName() + "_首页");
        PageStatUtil.onPageView(getContext(), "首页");
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(false);
        }
        // isPrepared comes from the base class; the stat page is only ended when it is set.
        if (isPrepared) {
            StatAgent.onPageEnd();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public MyGridView getGridView() {
        return gridTodayDeployPop;
    }

    @Override
    public ImageView getFloatImageView() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class creates the root view, and only then are the annotated fields bound, so
        // they are null before this returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getSearchKeyword() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View getCutLineIndicator() {
       return viewCutLineIndicator;
    }

    @Override
    protected void initView() {
        // 动态创建TabLayout
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new,
                tab, false));
        smartTextTab = tab.findViewById(R.id.custom_smart_text_tab);
        smartTextTab.setTabTextSize(14f, 14f);
        // A negative offset of 28 dp changes where the selected tab settles when the strip scrolls
        // to it.
        smartTextTab.setScrollOffset(-DensityUtil.dp2px(28.0));

        // The category data is loaded before the pager and tabs are bound, the same order
        // resetPresenter keeps.
        presenter.loadClassifyData();
        presenter.bindPager();
        presenter.bindTabLayout();
        presenter.loadFloatAd();


        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);

        // popState is static and can be left at 1 from an earlier view, so it is reset to match
        // the newly inflated, closed drop-down.
        popState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePop(false);
            }

        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loading the rotation here before any togglePop call keeps deployRotateAnim
                // non-null for the reset() inside togglePop on the first open.
                deployRotateAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(deployRotateAnim);
                if (popState == 0) {
                    initDeployGrid();
                    togglePop(true);
                } else if (popState == 1) {
                    togglePop(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the pick page, so its tab label takes one color when that page is
                // selected and the other color for every other page.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }
        });

        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the tab strip back to its start as well as the pager, so the first tab
                // is in view after the jump.
                smartTextTab.scrollTo(0, 0);
                scrollToPage(0);
            }
        });
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Static views are found by hand here, while the instance fields are bound later by
        // ButterKnife in onCreateView().
        rootView = inflater.inflate(R.layout.fragment_index_home, container,
                false);
        viewPager = rootView.findViewById(R.id.viewpager);
        layoutTodayPop = rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the fields bound in onCreateView; the static views set in inflateLayout are not
        // cleared here.
        ButterKnife.unbind(this);
        // Resetting the cached id to "-1" makes a later syncTodayPage fall back to page 0 instead
        // of matching an old category.
        CurrentCategoryCache.setCid("-1");
        switchedByPush = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return smartTextTab;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public void onClick(View view) {
        // Only the search bar and footprint views register this listener; any other id falls
        // through and is ignored.
        switch (view.getId()) {
            case R.id.linear_title_search_bac:
                openSearch();
                break;
            case R.id.linear_title_foot:
                openFootprint();
                break;
        }
    }

    /**
     * Receives true when the fragment becomes visible and false when it becomes hidden.
     */
    public interface VisibilityListener {
        void onVisibilityChange(boolean visible);
    }

    /**
     * Records the click event, closes the drop-down and lets the presenter open search.
     */
    private void openSearch() {
        StatAgent.onEvent(hostActivity, "linear_click_index_to_search", "index_to_search");
        togglePop(false);
        presenter.toSearch();
    }

    private void openFootprint() {
        StatAgent.onEvent(hostActivity, "linear_click_index_to_foot", "index_to_foot");
        togglePop(false);
        // The intent is built with the fragment's context but started from hostActivity.
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        hostActivity.startActivity(intent);
    }
}
