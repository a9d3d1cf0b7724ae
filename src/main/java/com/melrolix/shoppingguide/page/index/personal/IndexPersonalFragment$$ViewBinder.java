/*
 * Copies the views of the personal tab's layout into the fragment's fields and clears them again.
 * bind looks up each view in source by its resource id and casts it to the field's type. unbind
 * sets every one of those fields back to null. The fragment's onCreateView reaches bind through
 * ButterKnife.bind, and its onDestroyView reaches unbind through ButterKnife.unbind, so the fields
 * are non-null only between those two calls.
 */
package com.melrolix.shoppingguide.page.index.personal;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app760487.R;

/**
 * The type bound on T limits targets to IndexPersonalFragment and its subclasses, so each
 * assignment below writes straight into that class's package-private fields without reflection.
 */
public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view handed in from onCreateView. findRequiredView fails with an error
     * naming the quoted field when the id is missing from that view, and castView fails with the
     * same description when the found view has the wrong type. A layout change that drops or
     * retypes a view therefore shows up at bind time rather than as a later null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line is independent of the others. Because a failed lookup throws, a missing view
        // stops bind at that line, and the fields after it keep whatever value they had.
        target.linear_personal_title_base = finder.castView(finder.findRequiredView(source, R.id.linear_personal_title_base, "field 'linear_personal_title_base'"), R.id.linear_personal_title_base, "field 'linear_personal_title_base'");
        target.linear_personal_to_setting = finder.castView(finder.findRequiredView(source, R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'"), R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'");
        // scrollPersonal is cast to NotifyingScrollView, so the scroll_personal view in the layout
        // must be that widget or a subclass of it, or the cast fails.
        target.scrollPersonal = finder.castView(finder.findRequiredView(source, R.id.scroll_personal, "field 'scrollPersonal'"), R.id.scroll_personal, "field 'scrollPersonal'");
        target.img_personal_user_logo = finder.castView(finder.findRequiredView(source, R.id.img_personal_user_logo, "field 'img_personal_user_logo'"), R.id.img_personal_user_logo, "field 'img_personal_user_logo'");
        target.tv_personal_login_register = finder.castView(finder.findRequiredView(source, R.id.tv_personal_login_register, "field 'tv_personal_login_register'"), R.id.tv_personal_login_register, "field 'tv_personal_login_register'");
        target.tv_personal_user_name = finder.castView(finder.findRequiredView(source, R.id.tv_personal_user_name, "field 'tv_personal_user_name'"),R.id.tv_personal_user_name, "field 'tv_personal_user_name'");
        target.linear_personal_save_money_base = finder.castView(finder.findRequiredView(source, R.id.linear_personal_save_money_base, "field 'linear_personal_save_money_base'"), R.id.linear_personal_save_money_base, "field 'linear_personal_save_money_base'");
        target.tv_personal_save_money_value = finder.castView(finder.findRequiredView(source, R.id.tv_personal_save_money_value, "field 'tv_personal_save_money_value'"), R.id.tv_personal_save_money_value, "field 'tv_personal_save_money_value'");
        target.linearToMyOrder = finder.castView(finder.findRequiredView(source, R.id.linear_to_my_order, "field 'linearToMyOrder'"), R.id.linear_to_my_order, "field 'linearToMyOrder'");
        target.linearToMyCar = finder.castView(finder.findRequiredView(source, R.id.linear_to_my_car, "field 'linearToMyCar'"), R.id.linear_to_my_car, "field 'linearToMyCar'");
        target.linear_personal_favorite = finder.castView(finder.findRequiredView(source, R.id.linear_personal_favorite, "field 'linear_personal_favorite'"), R.id.linear_personal_favorite, "field 'linear_personal_favorite'");
        target.linearPersonalFoot = finder.castView(finder.findRequiredView(source, R.id.linear_personal_foot, "field 'linearPersonalFoot'"), R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        target.linearPersonalSuggestion = finder.castView(finder.findRequiredView(source, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'"), R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        target.linearPersonalService = finder.castView(finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'"), R.id.linear_personal_service, "field 'linearPersonalService'");
        target.linear_personal_help = finder.castView(finder.findRequiredView(source, R.id.linear_personal_help, "field 'linear_personal_help'"), R.id.linear_personal_help, "field 'linear_personal_help'");
        target.linearPersonalShare = finder.castView(finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'"), R.id.linear_personal_share, "field 'linearPersonalShare'");
        // The update section is bound twice, once with ids ending in _old and once with ids ending
        // in _pro. Each set has a clickable row, a version-name container and three text views.
        target.linearPersonalUpdateOld = finder.castView(finder.findRequiredView(source, R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'"), R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'");
        target.linearVersionNameOld = finder.castView(finder.findRequiredView(source, R.id.linear_version_name_old, "field 'linearVersionNameOld'"), R.id.linear_version_name_old, "field 'linearVersionNameOld'");
        target.tvPersonalVersionNameRemindOld = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'"), R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'");
        target.tvPersonalVersionNameOld = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'"), R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'");
        target.tvPersonalVersionNameNotificationOld = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'"), R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'");
        target.linearPersonalUpdatePro = finder.castView(finder.findRequiredView(source, R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'"), R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'");
        target.linearVersionNamePro = finder.castView(finder.findRequiredView(source, R.id.linear_version_name_pro, "field 'linearVersionNamePro'"), R.id.linear_version_name_pro, "field 'linearVersionNamePro'");
        target.tvPersonalVersionNameRemindPro = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'"), R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'");
        target.tvPersonalVersionNamePro = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'"), R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'");
        target.tvPersonalVersionNameNotificationPro = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'"), R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'");
        // Here the field name and the id differ: linearDownloadStatusPro is filled from
        // linear_download_status. The quoted description uses the field name, so an error reports
        // the field rather than the id.
        target.linearDownloadStatusPro = finder.castView(finder.findRequiredView(source, R.id.linear_download_status, "field 'linearDownloadStatusPro'"), R.id.linear_download_status, "field 'linearDownloadStatusPro'");
        target.tv_personal_app_update_download_status = finder.castView(finder.findRequiredView(source, R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'"), R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'");
        target.linearPersonalAboutUs = finder.castView(finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'"), R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
    }

    /**
     * Clears the same fields that bind sets, one for one, so the fragment holds no view references
     * once its view is destroyed. Any fragment getter called after this returns null. A field
     * added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.linear_personal_title_base = null;
        target.linear_personal_to_setting = null;
        target.scrollPersonal = null;
        target.img_personal_user_logo = null;
        target.tv_personal_login_register = null;
        target.tv_personal_user_name = null;
        target.linear_personal_save_money_base = null;
        target.tv_personal_save_money_value = null;
        target.linearToMyOrder = null;
        target.linearToMyCar = null;
        target.linear_personal_favorite = null;
        target.linearPersonalFoot = null;
        target.linearPersonalSuggestion = null;
        target.linearPersonalService = null;
        target.linear_personal_help = null;
        target.linearPersonalShare = null;
        target.linearPersonalUpdateOld = null;
        target.linearVersionNameOld = null;
        target.tvPersonalVersionNameRemindOld = null;
        target.tvPersonalVersionNameOld = null;
        target.tvPersonalVersionNameNotificationOld = null;
        target.linearPersonalUpdatePro = null;
        target.linearVersionNamePro = null;
        target.tvPersonalVersionNameRemindPro = null;
        target.tvPersonalVersionNamePro = null;
        target.tvPersonalVersionNameNotificationPro = null;
        target.linearDownloadStatusPro = null;
        target.tv_personal_app_update_download_status = null;
        target.linearPersonalAboutUs = null;
    }
}
