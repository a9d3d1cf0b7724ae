/*
 * Runs the personal tab: it binds the tab's views, sends each row's tap either to the settings
 * screen or to the presenter, and reports page visibility to two statistics services. The
 * presenter is created in initPresenter and reaches the widgets only through the IndexPersonalView
 * getters. initView attaches the listeners, marks the view as initiated and calls lazyLoad, which
 * loads data only if the base class's isPrepared flag is also set. When the page becomes visible,
 * a logged-out user may be sent to the login screen, at most once per fragment instance.
 */
package com.melrolix.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.melrolix.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.melrolix.shoppingguide.page.personal.login.UserLoginActivity;
import com.melrolix.shoppingguide.page.personal.setting.UserSettingActivity;
import com.melrolix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melrolix.shoppingguide.ui.widget.NotifyingScrollView;
import com.melrolix.shoppingguide.util.PageStatUtil;
import com.melrolix.shoppingguide.util.TitleBarUtil;
import com.melrolix.shoppingguide.util.common.LogUtil;
import com.melrolix.shoppingguide.util.common.LoginStateUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Fragment for the personal tab; the view is inflated in inflateLayout, bound by ButterKnife in onCreateView,
 * and wired up in initView. It implements IndexPersonalView so the presenter reaches the bound
 * widgets only through getters.
 */
public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalView {


    /**
     * Title bar container that initScrollListener passes to TitleBarUtil on each scroll event. It
     * has no getter, so the presenter cannot reach it.
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;

    // 设置
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    // 滚动视图
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;

    // 头像
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    // 用户名称
    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;
    // 登录注册
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;


    // 节省金额
    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;
    // 节省金额
    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;


    // 我的订单
    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;
    // 我的购物车
    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;


    // 我的收藏
    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;
    // 我的足迹
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;


    // 意见反馈
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    // 联系客服
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    // 使用帮助
    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;
    // 分享给好友
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    // 关于我们
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;


    // 版本更新
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    /**
     * Version-name container of the Old update row. It is bound but has no getter, so only the
     * fragment itself holds it.
     */
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    // 版本更新提示
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    /**
     * Version-name text of the Old update row, handed to the presenter through
     * getTvPersonalVersionNameOld.
     */
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    /**
     * Notification text of the Old row, reached by the presenter via
     * getTvPersonalVersionNameNotificationOld.
     */
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;


    // 版本更新
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    /**
     * Pro counterpart of linearVersionNameOld. Unlike the Old one, the presenter can reach it
     * through getLinearVersionNamePro.
     */
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    // 版本更新提示
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    /**
     * Version-name text of the Pro row, exposed through getTvPersonalVersionNamePro.
     */
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    /**
     * Notification text of the Pro row, exposed through getTvPersonalVersionNameNotificationPro.
     */
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;


    //进度条
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    // apk下载的状态
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;
    // Presenter
    private IndexPersonalPresenter presenter;

    // 第一次进入时跳转登陆页面，只跳转一次
    private boolean loginPrompted = false;


    /**
     * On every scroll change, the listener hands the new and previous vertical offsets, with the
     * title bar container, to TitleBarUtil; the horizontal offsets are ignored. It must run after
     * binding, since scrollPersonal is null before that.
     */
    private void initScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                TitleBarUtil.updateTitleBar(getContext(), y, oldy, linear_personal_title_base);
            }
        });// 监听scrollview滚动
    }

    // 不是返回键的处理办法
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Any key code other than KEYCODE_BACK gives true and the back key gives false. The event
        // argument is never read, and the method is static, so it needs no fragment instance.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Callers use this factory instead of the constructor so the tag lives in the arguments
     * Bundle, which Android keeps when it recreates the fragment.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // The tag is stored in the arguments Bundle under the key "tag" before the Bundle is
        // passed to setArguments.
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }


    /**
     * initView, lazyLoad, onVisible and onClick all call through presenter, so this must run
     * before any of them, or they throw a NullPointerException.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexPersonalPresenterImpl(this);// 把this传入到具体的逻辑实现类中处理数据
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true. initView sets isViewInitiated just before it calls here, and
        // isPrepared comes from the base class, so a call made before the view is ready does
        // nothing.
        if (isPrepared && isViewInitiated) {
            try {
                presenter.loadData();
                isPrepared = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Nothing runs unless the base class's isVisible flag is set. When it is set, the
        // presenter is told first; then the page start goes to both StatService and StatAgent;
        // then the login check and the page-view event run.
        if (isVisible) {
            presenter.onPageVisible();
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            // 页面开启统计
            StatService.onPageStart(getActivity(), "我的页面");// 设置页面-我的页面
            StatAgent.onPageStart(this.getClass().getSimpleName() + "_" + "我的页面");// 页面统计
            redirectToLoginIfNeeded();// 首次启动页面，如果未登录则启动登陆
            PageStatUtil.onPageView(getContext(), "我的");// 基础埋点
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisible) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
            // Errors from ending the page statistics are caught and logged only at debug level. If
            // StatService.onPageEnd throws, StatAgent.onPageEnd is skipped for this call.
            try {
                // 页面结束统计
                StatService.onPageEnd(getActivity(), "我的页面");
                StatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.debug("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen after super.onCreateView builds the view; before this every @Bind field is null
        // and initView would throw.
        ButterKnife.bind(this, v);
        return v;
    }


    /**
     * Each getter returns a widget bound by ButterKnife. After onDestroyView unbinds them, every
     * getter returns null, so the presenter must not use them once the view is gone.
     */
    @Override
    public TextView getTvPersonalSaveMoneyValue() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getLinearPersonalUpdateOld() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getTvPersonalVersionNameOld() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getTvPersonalVersionNameNotificationOld() {
        return tvPersonalVersionNameNotificationOld;
    }

    /**
     * Every listener set here points at this fragment, so onClick tells the rows apart by view id.
     */
    @Override
    protected void initView() {
        linear_personal_to_setting.setOnClickListener(this);// 设置点击转跳
        linearToMyOrder.setOnClickListener(this);// 我的订单
        linearToMyCar.setOnClickListener(this);// 我的购物车
        linear_personal_favorite.setOnClickListener(this);// 我的收藏
        linearPersonalFoot.setOnClickListener(this);// 我的足迹
        linearPersonalSuggestion.setOnClickListener(this);// 意见反馈
        linearPersonalService.setOnClickListener(this);// 联系客服
        linearPersonalAboutUs.setOnClickListener(this);// 关于我们
        linear_personal_help.setOnClickListener(this);// 使用帮助
        linearPersonalShare.setOnClickListener(this);// 分享给好友
        linearPersonalUpdateOld.setOnClickListener(this);//版本更新-Old
        linearPersonalUpdatePro.setOnClickListener(this);//版本更新-Pro
        presenter.initView();// 视图初始化完成后的处理
        initScrollListener();
        // The listeners, presenter.initView and the scroll listener must run before this flag is
        // set, so that the lazyLoad call below can see it and fetch data.
        isViewInitiated = true;// 判断视图是否加载过
        lazyLoad();// 开始请求数据
    }


    @Override
    public ImageView getImgPersonalUserLogo() {
        return img_personal_user_logo;
    }


    /**
     * Stores the inflated layout in the base class's rootView with attachToRoot false, so the
     * inflater does not add it to container itself.
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
    }


    @Override
    public TextView getTvPersonalLoginRegister() {
        return tv_personal_login_register;
    }


    @Override
    public TextView getTvPersonalUserName() {
        return tv_personal_user_name;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field through the ViewBinder's unbind, so nothing, the
        // presenter included, keeps reaching widgets of a destroyed view through the getters.
        ButterKnife.unbind(this);
    }


    @Override
    public LinearLayout getLinearPersonalSaveMoneyBase() {
        return linear_personal_save_money_base;
    }


    @Override
    public LinearLayout getLinearPersonalShare() {
        return linearPersonalShare;
    }


    @Override
    public TextView getTvPersonalVersionNameRemindOld() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getLinearPersonalUpdatePro() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getLinearVersionNamePro() {
        return linearVersionNamePro;
    }

    @Override
    public void onClick(View v) {
        // Settings opens its activity here. Every other row goes to the presenter: openPage or
        // openTradePage with a fixed numeric code, shareApp, or the separate Old and Pro update
        // methods. An id with no case, such as a view never given this listener, does nothing.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                // 设置点击转跳
                openSettings();
                break;
            case R.id.linear_personal_favorite:
                // 收藏
                presenter.openPage(20005);
                break;
            case R.id.linear_personal_foot:
                // 我的足迹
                presenter.openPage(20006);
                break;
            case R.id.linear_personal_suggestion:
                // 意见反馈
                presenter.openPage(20007);
                break;
            case R.id.linear_personal_service:
                // 联系客服
                presenter.openPage(20008);
                break;
            case R.id.linear_personal_help:
                // 使用帮助
                presenter.openPage(20010);
                break;
            case R.id.linear_personal_share:
                // 分享给好友
                presenter.shareApp();
                break;
            case R.id.linear_personal_update_old:
                // 版本更新 Old
                presenter.updateAppOld();
                break;
            case R.id.linear_personal_update_pro:
                // 版本更新 Pro
                presenter.updateAppPro();
                break;
            case R.id.linear_personal_about_us:
                // 关于我们
                presenter.openPage(20009);
                break;
            case R.id.linear_to_my_order:
                // 我的订单
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_my_car:
                // 我的购物车
                presenter.openTradePage(30001);
                break;
            default:
                break;
        }
    }

    @Override
    public TextView getTvPersonalVersionNameRemindPro() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getTvPersonalVersionNamePro() {
        return tvPersonalVersionNamePro;
    }

    /**
     * 首次启动，是否转跳到登陆页。
     */
    private void redirectToLoginIfNeeded() {
        // 为了防止再次进入，显示登陆窗口，造成一个生命周期内的多次启动登陆状态
        if (!loginPrompted) {
            // Example: the first time the tab is shown while logged out, the login screen opens
            // and the flag turns true. On later visits nothing happens, even if the user has since
            // logged out, because the flag is never reset.
            if (!LoginStateUtil.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                // The activity is started from getActivity(), so this only works while the fragment is
                // attached.
                getActivity().startActivity(intent);
                loginPrompted = true;// 可以转跳
            } else {
                // 不需要转跳
                loginPrompted = true;
            }
        }
    }

    /**
     * 打开设置页面的处理
     */
    private void openSettings() {
        // Settings is started directly by the fragment rather than through the presenter, using
        // the hosting activity as context.
        Intent settingsIntent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(settingsIntent);
    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getTvPersonalVersionNameNotificationPro() {
        return tvPersonalVersionNameNotificationPro;
    }

    /**
     * Download-status container of the Pro update row, bound from the id linear_download_status,
     * which has no _pro suffix.
     */
    @Override
    public LinearLayout getLinearDownloadStatusPro() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getTvPersonalAppUpdateDownloadStatus() {
        return tv_personal_app_update_download_status;
    }
}
