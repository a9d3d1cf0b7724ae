/*
 * Hosts the search page: it inflates the search layout, has ButterKnife fill its view fields, and
 * hands those views to a presenter through the IDtkSearchView getters, so the presenter does the
 * loading and event wiring. The presenter is made in initPresenter and must exist before onResume
 * or lazyLoad runs. Data loads once per view, in lazyLoad, only when the page is visible and
 * initView has marked the views prepared; onDestroyView unbinds and resets that flag. Page
 * statistics start in onStart and end in onFragmentPause, and searchKeyword pushes a keyword into
 * both search views and on to the presenter.
 */
package com.melrolix.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melrolix.shoppingguide.page.search.presenter.ISearchPresenter;
import com.melrolix.shoppingguide.page.search.presenter.SearchPresenterImpl;
import com.melrolix.shoppingguide.ui.fragment.base.BaseFragment;
import com.melrolix.shoppingguide.ui.widget.CleanableEditText;
import com.melrolix.shoppingguide.util.keyboard.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener, IDtkSearchView,
        com.bigkoo.convenientbanner.listener.OnItemClickListener {

    /**
     * Simple class name, passed to StatAgent.onPageStart as the page name.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();

    // 返回布局
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    //搜索按钮
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;
    /**
     * True once loadData and bindEvents have run for the current view.
     */
    private boolean dataLoaded = false;
    // 数据P层
    private ISearchPresenter presenter;

    /**
     * Stores the tag in the arguments bundle under "category_tag"; arguments set through
     * setArguments are kept by the framework when the fragment is recreated.
     */
    public static DtkSearchFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        // presenter starts out null, so this fails if initPresenter hasn't run before the fragment
        // resumes.
        presenter.onViewResume();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // StatAgent.onPageEnd() is called only if the page was marked resumed, so a pause without a
        // matching resume skips it.
        if (isPageResumed) {
            StatAgent.onPageEnd();
        }
    }

    // 页面可见且视图就绪时只加载一次数据
    @Override
    protected void lazyLoad() {
        // All three conditions are needed. initView sets isViewPrepared and then calls this
        // method, so loading waits for both visibility and views. dataLoaded stops a second
        // visibility change from reloading and binding events twice on the same view.
        if (isVisibleToUser && isViewPrepared && !dataLoaded) {
            presenter.loadData();
            presenter.bindEvents();
            dataLoaded = true;
        }
    }

    @Override
    protected void initView() {
        // Finishes the whole host activity rather than removing only this fragment, after first
        // changing the keyboard state of the search field.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is null after onDestroyView's unbind, so a late click skips the
                // keyboard call and still finishes the activity.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.setKeyboardState(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });

        // Set before lazyLoad so that call can pass its view check; if the page isn't visible yet,
        // nothing loads here.
        isViewPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view and reads the bound widgets through the
        // getters below.
        presenter = new SearchPresenterImpl(this);
    }

    public String getSearchKeyword() {
        // Returns trimmed text, so "  shoes " gives "shoes"; before binding or after unbind it
        // returns an empty string instead of failing.
        return edtSearchKeyword != null ? edtSearchKeyword.getText().toString().trim() : "";
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Intent getLaunchIntent() {
        // Lets the presenter read extras from the intent that started the host activity.
        return activity.getIntent();
    }

    /**
     * Like the other view getters, returns the bound field directly, which is null before
     * onCreateView binds and after onDestroyView unbinds.
     */
    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTextBackLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchKeywordView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }


    /**
     * 创建
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by the super call, so every bound id must be inside that
        // tree.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotTagLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryTagLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryTagLayout() {
        return flowlayoutSearchHistory;
    }


    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getSearchWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordListView() {
        return list_relative_search_word;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with StatAgent.onPageEnd in onFragmentPause.
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field, so view access after this point must check for null.
        ButterKnife.unbind(this);
        // A rebuilt view loads its data and binds its events again.
        dataLoaded = false;
    }

    @Override
    public void onRefresh() {
    }

    public void searchKeyword(String keyword) {
        // Null and empty keywords are ignored.
        if (keyword != null && !keyword.equals("")) {
            // Wraps the keyword as a search record: name and describe both hold the keyword and
            // act is set to 1, then the record goes to presenter.search.
            Goods_Search_Hot_New goods_Search_Hot_New = new Goods_Search_Hot_New();
            goods_Search_Hot_New.setAct(1);
            goods_Search_Hot_New.setName(keyword);
            goods_Search_Hot_New.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            // Puts the cursor after the last character, e.g. index 5 for "shoes".
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(goods_Search_Hot_New);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
