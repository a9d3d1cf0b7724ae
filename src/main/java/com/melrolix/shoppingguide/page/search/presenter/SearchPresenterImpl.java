/*
 * Drives the search page through IDtkSearchView. loadData fills the hot-word, category and history
 * tag panels, and bindEvents wires typing, the keyboard search key, the search icon, related-word
 * picks and clearing history. Every tag click and submit ends in search, which rejects blank
 * words, saves the word to LocalStore's history and opens SearchResultActivity with the trimmed
 * name. Hot and related words come from ContentApi asynchronously, while categories and history
 * are read from LocalStore. Each panel is hidden when it has nothing to show.
 */
package com.melrolix.shoppingguide.page.search.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melrolix.shoppingguide.model.db.LocalStore;
import com.melrolix.shoppingguide.model.db.Today_Classify;
import com.melrolix.shoppingguide.network.ContentApi;
import com.melrolix.shoppingguide.page.search.IDtkSearchView;
import com.melrolix.shoppingguide.page.search.SearchActivity;
import com.melrolix.shoppingguide.page.search.SearchResultActivity;
import com.melrolix.shoppingguide.util.keyboard.KeyboardUtil;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索页：热搜词、分类、搜索历史、联想词和搜索
 */
public class SearchPresenterImpl implements ISearchPresenter {
    /**
     * The page's only link; widgets are fetched through it on each use rather than cached here.
     */
    private final IDtkSearchView view;

    public SearchPresenterImpl(IDtkSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // A launch keyword fills the box with the cursor after its last character and is also
        // shown in the keyword label. Without the extra, the box is left as it is.
        String keyword = view.getLaunchIntent().getStringExtra(SearchActivity.EXTRA_KEYWORD);
        if (keyword != null) {
            view.getSearchEditText().setText(keyword);
            view.getSearchEditText().setSelection(keyword.length());
            view.getSearchKeywordView().setText(keyword);
        }
        // Hot words arrive asynchronously; on failure their whole panel is hidden rather than left
        // empty.
        ContentApi.get(view.getHostActivity(), "hot_words", Goods_Search_Hot_New[].class, new ContentApi.Callback<Goods_Search_Hot_New[]>() {
            @Override
            public void onSuccess(Goods_Search_Hot_New[] words) {
                showTags(view.getHotTagLayout(), view.getHotListLayout(), Arrays.asList(words));
            }

            @Override
            public void onFailure(String message) {
                view.getHotListLayout().setVisibility(View.GONE);
            }
        });
        // Categories come from LocalStore's classify list, each turned into a search word by its
        // name, so clicking one searches that name.
        List<Goods_Search_Hot_New> categories = new ArrayList<>();
        for (Today_Classify classify : LocalStore.get(view.getHostActivity()).getClassify()) {
            categories.add(word(classify.getName()));
        }
        showTags(view.getCategoryTagLayout(), view.getCategoryListLayout(), categories);
        // Fills the history panel the same way a resume does.
        onViewResume();
    }

    @Override
    public void bindEvents() {
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so that whitespace-only text counts as empty and hides the related panel
                // without a request.
                showRelatedWords(s.toString().trim());
            }
        });
        // Only the keyboard's search action is consumed; returning false for other actions leaves
        // their default handling in place.
        view.getSearchEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(word(typed()));
            }
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
        view.getRightIconLayout().setOnClickListener(v -> search(word(typed())));
        // The list's items are the strings from the related call, so String.valueOf gives back the
        // word text.
        view.getRelativeWordListView().setOnItemClickListener((parent, v, position, id) ->
                search(word(String.valueOf(parent.getItemAtPosition(position)))));
        view.getClearHistoryLayout().setOnClickListener(v -> {
            // The history panel is rebuilt from the store afterwards, so an empty history hides
            // its panel.
            LocalStore.get(view.getHostActivity()).clearSearchHistory();
            onViewResume();
        });
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        Activity activity = view.getHostActivity();
        // A null or blank name shows a short toast, and nothing is saved or opened. For example, "
        // " trims to empty and stops here.
        if (word.getName() == null || word.getName().trim().isEmpty()) {
            Toast.makeText(activity, R.string.search_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The word is saved as given; only the name sent to the result page is trimmed.
        LocalStore.get(activity).saveSearch(word);
        // The related panel is hidden before the result page opens, so it is not showing when the
        // user comes back.
        view.getSearchWordLayout().setVisibility(View.GONE);
        KeyboardUtil.setKeyboardState(view.getSearchEditText(), 0);
        activity.startActivity(new Intent(activity, SearchResultActivity.class)
                .putExtra(SearchActivity.EXTRA_KEYWORD, word.getName().trim()));
    }

    /**
     * Shows the search history, newest first.
     */
    @Override
    public void onViewResume() {
        showTags(view.getHistoryTagLayout(), view.getHistoryListLayout(), LocalStore.get(view.getHostActivity()).getSearchHistory());
    }

    /**
     * The current box text, trimmed; it is also used to tell whether a related-word answer still
     * matches.
     */
    private String typed() {
        return view.getSearchEditText().getText().toString().trim();
    }

    /**
     * Builds a search word from a bare name, with name and describe both set to it and act set to
     * 1. It serves typed text, categories and related words.
     */
    private static Goods_Search_Hot_New word(String name) {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setAct(1);
        word.setName(name);
        word.setDescribe(name);
        return word;
    }

    /**
     * Binds one tag panel: the panel is hidden for an empty list, each tag shows a word's name,
     * and clicking tag n searches words.get(n). The adapter and the click listener share the same
     * list, so positions line up.
     */
    private void showTags(TagFlowLayout tags, View listLayout, final List<Goods_Search_Hot_New> words) {
        listLayout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        tags.setAdapter(new TagAdapter<Goods_Search_Hot_New>(words) {
            @Override
            public View getView(TagFlowLayout parent, int position, Goods_Search_Hot_New word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false);
                tag.setText(word.getName());
                return tag;
            }
        });
        tags.setOnTagClickListener((tag, position, parent) -> {
            search(words.get(position));
            // True marks the tag click as handled.
            return true;
        });
    }

    /**
     * Empty text hides the panel without a request; otherwise the text goes out as the "word"
     * parameter. For example, typing "a" then "ab" sends two requests, and only the "ab" answer is
     * shown, whichever order they arrive in.
     */
    private void showRelatedWords(final String text) {
        if (text.isEmpty()) {
            view.getSearchWordLayout().setVisibility(View.GONE);
            return;
        }
        ContentApi.get(view.getHostActivity(), "related", String[].class, new ContentApi.Callback<String[]>() {
            @Override
            public void onSuccess(String[] words) {
                // An answer for text typed over since is left out.
                if (text.equals(typed())) {
                    view.getRelativeWordListView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_tag, words));
                    // An empty answer hides the panel instead of showing an empty list.
                    view.getSearchWordLayout().setVisibility(words.length > 0 ? View.VISIBLE : View.GONE);
                }
            }

            // A failure leaves the panel as it was.
            @Override
            public void onFailure(String message) {
            }
        }, "word", text);
    }
}
