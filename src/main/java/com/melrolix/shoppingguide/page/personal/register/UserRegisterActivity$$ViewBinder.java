/*
 * Wires the registration screen's layout views into the fields of UserRegisterActivity and clears
 * them again. bind looks up each view by resource id in the source, casts it to the field's
 * declared type and assigns it. unbind sets the same twelve fields back to null. ButterKnife finds
 * this class by the Activity's name plus the $$ViewBinder suffix, so the two names must stay
 * paired.
 */
package com.melrolix.shoppingguide.page.personal.register;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app760487.R;

/**
 * T is bounded by UserRegisterActivity so the binder can assign its fields directly; those fields
 * are package-private and this class sits in the same package, so making them private would stop
 * this code compiling.
 */
public class UserRegisterActivity$$ViewBinder<T extends UserRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup, and each field gets its own findRequiredView then
    // castView pair.
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted description
    // names the field in that error, so a layout lacking any of these ids fails at bind time
    // rather than later with a null.
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
    // castView casts to the field's declared type, LinearLayout here; a view of a different type
    // under this id also fails, with the same description.
    target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tv_top_title, "field 'tvTopTitle'");
    // The id and the field name differ here; the description uses the field name, which is what an
    // error message would report.
    view = finder.findRequiredView(source, R.id.img_register_app_icon, "field 'img_app_icon'");
    target.img_app_icon = finder.castView(view, R.id.img_register_app_icon, "field 'img_app_icon'");
    view = finder.findRequiredView(source, R.id.edt_register_phone_num, "field 'edt_register_phone_num'");
    target.edt_register_phone_num = finder.castView(view, R.id.edt_register_phone_num, "field 'edt_register_phone_num'");
    view = finder.findRequiredView(source, R.id.edt_register_verification_code, "field 'edt_register_verification_code'");
    target.edt_register_verification_code = finder.castView(view, R.id.edt_register_verification_code, "field 'edt_register_verification_code'");
    view = finder.findRequiredView(source, R.id.linear_register_get_code, "field 'linear_register_get_code'");
    target.linear_register_get_code = finder.castView(view, R.id.linear_register_get_code, "field 'linear_register_get_code'");
    view = finder.findRequiredView(source, R.id.tv_register_get_code, "field 'tv_register_get_code'");
    target.tv_register_get_code = finder.castView(view, R.id.tv_register_get_code, "field 'tv_register_get_code'");
    view = finder.findRequiredView(source, R.id.edt_register_pass, "field 'edt_register_pass'");
    target.edt_register_pass = finder.castView(view, R.id.edt_register_pass, "field 'edt_register_pass'");
    view = finder.findRequiredView(source, R.id.tg_register_pass_visible, "field 'tg_register_pass_visible'");
    target.tg_register_pass_visible = finder.castView(view, R.id.tg_register_pass_visible, "field 'tg_register_pass_visible'");
    view = finder.findRequiredView(source, R.id.tv_register_commit, "field 'tv_register_commit'");
    target.tv_register_commit = finder.castView(view, R.id.tv_register_commit, "field 'tv_register_commit'");
    view = finder.findRequiredView(source, R.id.linear_register_link_to_login, "field 'linear_register_link_to_login'");
    target.linear_register_link_to_login = finder.castView(view, R.id.linear_register_link_to_login, "field 'linear_register_link_to_login'");
    view = finder.findRequiredView(source, R.id.tv_register_link_to_agreement, "field 'tv_register_link_to_agreement'");
    target.tv_register_link_to_agreement = finder.castView(view, R.id.tv_register_link_to_agreement, "field 'tv_register_link_to_agreement'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the Activity's references to its views; this list must cover
    // the same fields as bind so no view reference is left behind.
    target.linearLeftBack = null;
    target.tvTopTitle = null;
    target.img_app_icon = null;
    target.edt_register_phone_num = null;
    target.edt_register_verification_code = null;
    target.linear_register_get_code = null;
    target.tv_register_get_code = null;
    target.edt_register_pass = null;
    target.tg_register_pass_visible = null;
    target.tv_register_commit = null;
    target.linear_register_link_to_login = null;
    target.tv_register_link_to_agreement = null;
  }
}
