/*
 * Shows the user's saved goods as a pull-to-refresh list inside a child page, and hands list
 * loading and on-screen state to a CollectPresenter built with this fragment as its view. Views
 * are bound in onCreateView and released in onDestroyView; initView wires the refresh listener and
 * login button, sets the header title and asks the presenter to set up and load. Each time the
 * page becomes visible while active, it reloads, prompts for login once per instance if the user
 * is signed out, and records a page view. The getters at the end implement CollectView, giving the
 * presenter direct access to the bound views it updates.
 */
package com.melrolix.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.page.favorite.CollectView;
import com.melrolix.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.melrolix.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.melrolix.shoppingguide.page.personal.login.UserLoginActivity;
import com.melrolix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.melrolix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melrolix.shoppingguide.util.PageStatUtil;
import com.melrolix.shoppingguide.util.common.LogUtil;
import com.melrolix.shoppingguide.util.common.LoginStateUtil;

/**
 * isPrepared, isVisible, isActive and rootView are inherited from BaseChildFragment and are read
 * here as visibility and lifecycle flags.
 */
public class IndexCollectFragment extends BaseChildFragment implements
        View.OnClickListener, OnRefreshListener , CollectView{

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;


    /**
     * Created in inflateLayout; code that reads it before the layout is inflated sees null.
     */
    protected GoodsListAdapter adapter;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    /**
     * Starts as a placeholder and is replaced in initView; it is both the header text and the name
     * passed to page tracking.
     */
    private String title = "Title";
    @Bind(R.id.linear_not_login)
   LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;
    /**
     * Set to true on the first checkLogin call whichever way it goes, so the login screen opens
     * automatically at most once per fragment instance; afterwards a signed-out user reaches it
     * only through btn_to_login.
     */
    private boolean loginChecked = false;


    /**
     * 创建一个带 tag 参数的该Fragment实例
     */
    public static IndexCollectFragment newInstance(String tag) {
        // Passing the tag through arguments rather than a constructor keeps it available when the
        // framework recreates the fragment with its no-argument constructor.
        Bundle arguments = new Bundle();
        arguments.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * 检查登录
     */
    private void checkLogin() {
        // Example: becoming visible while signed out launches the login screen and sets the flag;
        // returning from login and becoming visible again skips the check entirely, even if login
        // was cancelled.
        if (!loginChecked) {
            if (!LoginStateUtil.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                // getActivity() returns null when the fragment is not attached, so this relies on
                // being called while attached.
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }


    /**
     * Created in initPresenter and used by initView, onVisible and onRefresh, so those must not
     * run before initPresenter.
     */
    private CollectPresenter presenter;

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false so the container adds the view only when the fragment
        // manager does; the result is stored in the inherited rootView.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        adapter = new GoodsListAdapter();
    }

    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }


    @Override
    protected void initView() {
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        btn_to_login.setOnClickListener(this);
        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        // init runs before the first loadData so the presenter is set up before it touches the
        // views; initView therefore needs the views bound and the presenter created first.
        presenter.init();
        // The first load passes 70002, while onVisible and onRefresh pass 70001; the presenter
        // decides what each code means.
        presenter.loadData(70002);
        // Calling lazyLoad here covers the case where the page was already visible before it was
        // prepared.
        this.lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Work waits until the page is both visible and prepared, so whichever of initView or
        // onVisible comes second does it.
        if (!isVisible || !isPrepared) {
            return;
        }
        try {
            isVisible = true;
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // The inherited isActive flag gates all work here, so visibility changes while it is false
        // do nothing.
        if (isActive) {
            // Each time the page becomes visible the list is reloaded, so switching back to the
            // page refreshes it even without a pull.
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            // checkLogin runs after the reload request is issued, so a signed-out user still
            // triggers a load before being sent to login.
            checkLogin();
            // Page tracking runs after initView has set the title, so the stat records the
            // localised title and not the "Title" placeholder.
            PageStatUtil.onPageView(getContext(),title);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isActive) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view the base class returns, so the bound fields are non-null only
        // from this point until onDestroyView.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView clears every bound field, so presenter callbacks
        // arriving later get null from the getters below.
        ButterKnife.unbind(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh issues the same reload code as onVisible.
        presenter.loadData(70001);
    }

    @Override
    public Activity getHostActivity() {
        // Returns null when the fragment is detached, so presenter code using it must handle that.
        return getActivity();
    }

    /**
     * 按钮点击
     */
    @Override
    public void onClick(View view) {
        // Only btn_to_login has this fragment as its click listener in this file, so other ids
        // fall through to the empty default.
        switch (view.getId()) {
            case R.id.btn_to_login:
                // Unlike checkLogin, this path ignores loginChecked and can be used any number of
                // times.
                startActivity(new Intent(getActivity(), UserLoginActivity.class));
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    /**
     * The getters from here on hand the presenter the bound views; each returns null before
     * binding and after onDestroyView.
     */
    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }
}
