/*
 * Drives the home screen around a category pager whose category list is held in a shared static
 * field. loadClassifyData fills that field from the local cache at once, then asks the server; a
 * list that differs is cached and the fragment's presenter reset, while a failure with an empty
 * cache shows a reload button that repeats the whole load. bindPager, bindTabLayout and
 * bindDeployGrid all read the static list, and bindTabLayout needs the pager bound first. The
 * search box shows the first hot word, which toSearch passes on, and a float ad is shown only
 * after its request succeeds.
 */
package com.melrolix.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app760487.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melrolix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melrolix.shoppingguide.model.db.LocalStore;
import com.melrolix.shoppingguide.model.db.Today_Classify;
import com.melrolix.shoppingguide.network.ContentApi;
import com.melrolix.shoppingguide.page.index.home.IndexHomeFragment;
import com.melrolix.shoppingguide.page.index.home.IndexHomePagerAdapter;
import com.melrolix.shoppingguide.page.index.home.IndexHomeViews;
import com.melrolix.shoppingguide.page.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：分类、分类页、标签栏、分类弹窗、悬浮广告和搜索入口
 */
public class IndexHomePresenter {
    /**
     * The categories in pager order; page 0 is the pick page.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    private final IndexHomeViews view;

    public IndexHomePresenter(IndexHomeViews view) {
        this.view = view;
    }

    /**
     * Fills the list from the cached categories at once, then asks the server for the current
     * ones; when they differ they are cached and the pager and tabs rebuilt.
     */
    public void loadClassifyData() {
        final Activity activity = view.getActivity();
        // The cached list is set before the request, so the bind methods can build pages from it
        // without waiting for the network.
        todayClassifyList = LocalStore.get(activity).getClassify();
        ContentApi.get(activity, "categories", new TypeToken<List<Today_Classify>>() {
        }.getType(), new ContentApi.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> list) {
                view.getErrorReloadLayout().setVisibility(View.GONE);
                // Both lists are compared by their Gson JSON, so equal contents in new objects
                // count as unchanged and cause no rewrite or reset; this callback does not assign
                // the server list to todayClassifyList itself.
                if (!new Gson().toJson(list).equals(new Gson().toJson(todayClassifyList))) {
                    LocalStore.get(activity).saveClassify(list);
                    IndexHomeFragment.resetPresenter();
                }
            }

            @Override
            public void onFailure(String message) {
                // With cached categories the stale ones stay in use and no error is shown; only an
                // empty cache shows the reload layout.
                if (todayClassifyList.isEmpty()) {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    // The reload button reruns loadClassifyData, which also requests the hot words
                    // again.
                    view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(v -> loadClassifyData());
                }
            }
        });
        ContentApi.get(activity, "hot_words", Goods_Search_Hot_New[].class, new ContentApi.Callback<Goods_Search_Hot_New[]>() {
            @Override
            public void onSuccess(Goods_Search_Hot_New[] words) {
                // No hot words leaves the box empty, and toSearch then sends an empty keyword.
                view.getSearchKeyword().setText(words.length > 0 ? words[0].getName() : "");
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public void bindPager() {
        // The same pager adapter is used by the nine page, which passes its price limit where this
        // passes 0.
        view.getViewPager().setAdapter(new IndexHomePagerAdapter(view.getChildFragmentManager(), todayClassifyList, 0));
    }

    /**
     * The tab strip follows the pager; the pick page has its own tab beside the strip. Called
     * after the pager is bound.
     */
    public void bindTabLayout() {
        view.getTabLayout().setupWithViewPager(view.getViewPager());
        // The count check makes getTabAt(0) non-null; tab 0 belongs to page 0, the pick page.
        if (view.getTabLayout().getTabCount() > 0) {
            view.getTabLayout().getTabAt(0).view.setVisibility(View.GONE);
            // A pushed category waiting for its page is shown once the pages are there.
            IndexHomeFragment.syncTodayPage();
        }
    }

    public void bindDeployGrid() {
        List<String> names = new ArrayList<>();
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        // Names are added in pager order, so grid position i names pager page i.
        view.getGridView().setAdapter(new ArrayAdapter<>(view.getActivity(), R.layout.item_tag, names));
    }

    public void loadFloatAd() {
        final Activity activity = view.getActivity();
        ContentApi.get(activity, "float_ad", JsonObject.class, new ContentApi.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject ad) {
                ContentApi.loadImage(view.getFloatImageView(), ad.get("pic").getAsString());
                Uri link = Uri.parse(ad.get("link").getAsString());
                // The link is parsed once per successful load and opened with a view intent on
                // each tap.
                view.getFloatImageView().setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, link)));
                view.getFloatCloseLayout().setOnClickListener(v -> view.getDragFloatView().setVisibility(View.GONE));
                // The float view is made visible only after the ad's image and listeners are set;
                // the close layout hides the drag view but does not clear the ad.
                view.getDragFloatView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public void toSearch() {
        Intent intent = new Intent(view.getActivity(), SearchActivity.class);
        // The keyword field's text is handed over as is, including the hot word put there by
        // loadClassifyData.
        intent.putExtra(SearchActivity.EXTRA_KEYWORD, view.getSearchKeyword().getText().toString());
        view.getActivity().startActivity(intent);
    }
}
