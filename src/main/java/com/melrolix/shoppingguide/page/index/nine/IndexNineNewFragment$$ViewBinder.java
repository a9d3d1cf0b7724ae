/*
 * Binds eight annotated view fields of IndexNineNewFragment by looking up each id in the source
 * view and casting it to the field's type, then clears the same eight fields on unbind.
 * ButterKnife.bind(this, view) in the fragment's onCreateView reaches bind after the root view is
 * created. ButterKnife.unbind(this) in onDestroyView reaches unbind.
 */
package com.melrolix.shoppingguide.page.index.nine;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.ui.widget.HackyViewPager;

/**
 * T is bounded by IndexNineNewFragment, so the binder can assign that class's package-private
 * fields directly, because both classes share a package.
 */
public class IndexNineNewFragment$$ViewBinder<T extends IndexNineNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id goes through findRequiredView, and the description string names the target field, so a
   * layout that lacks any of these ids fails the whole bind with a message naming that field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup, and castView then casts it to the field's
    // declared type, so a view of the wrong class fails at that step.
    view = finder.findRequiredView(source, R.id.recycler_nine_new_top_navigation, "field 'recyclerNineNewNavigation'");
    target.recyclerNineNewNavigation = finder.castView(view, R.id.recycler_nine_new_top_navigation, "field 'recyclerNineNewNavigation'");
    // R.id.tab fills indicatorBase only; the tab layout inside it is not bound here, because
    // initView inflates and finds it later.
    view = finder.findRequiredView(source, R.id.tab, "field 'indicatorBase'");
    target.indicatorBase = finder.castView(view, R.id.tab, "field 'indicatorBase'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    // The viewpager field is declared as HackyViewPager, so the view at R.id.viewpager must be of
    // that class for the cast to succeed.
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    // The error button, text, image and reload layout are bound as separate fields, so the
    // presenter can reach each one through the fragment's getters.
    view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
  }

  /**
   * Sets each bound field to null so the fragment drops its view references after unbind;
   * tabLayout and the views found by hand are not touched.
   */
  @Override public void unbind(T target) {
    // Once this runs, getters such as getViewPager and getErrorReloadButton return null until the
    // next bind.
    target.recyclerNineNewNavigation = null;
    target.indicatorBase = null;
    target.viewpager = null;
    target.linearLoading = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}
