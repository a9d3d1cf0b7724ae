/*
 * Runs the personal page. initView shows the installed version name and requests the server
 * config, keeping it in a field that every link, share and update action reads through
 * configValue; until it arrives those actions show a network-error toast and do nothing. The
 * config's self_update flag picks which of the two update rows is shown. loadData switches the
 * logged-in views and, when logged in, requests the user's name, saving and avatar with the stored
 * token; it runs again whenever the page becomes visible. Both update paths compare dotted version
 * names, and the pro path enqueues one download and shows its state on each tap.
 */
package com.melrolix.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app760487.R;
import com.google.gson.JsonObject;
import com.melrolix.shoppingguide.network.ContentApi;
import com.melrolix.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.melrolix.shoppingguide.page.index.aindex.IndexActivity;
import com.melrolix.shoppingguide.page.index.personal.IndexPersonalView;
import com.melrolix.shoppingguide.page.personal.login.UserLoginActivity;
import com.melrolix.shoppingguide.util.common.LoginStateUtil;

/**
 * 我的页面：用户信息、各入口页面、分享和版本更新。各页面地址和最新版本来自服务器的配置。
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {
    private final IndexPersonalView view;
    /**
     * Null until initView's config request succeeds; a failed request leaves it null.
     */
    private JsonObject config;
    /**
     * -1 means nothing has been enqueued yet; once set, the same download is queried on every
     * later tap.
     */
    private long downloadId = -1;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void initView() {
        final Activity activity = view.getActivity();
        String versionName = versionName();
        view.getTvPersonalVersionNameOld().setText(versionName);
        view.getTvPersonalVersionNamePro().setText(versionName);
        view.getTvPersonalLoginRegister().setOnClickListener(v -> activity.startActivity(new Intent(activity, UserLoginActivity.class)));
        ContentApi.get(activity, "config", JsonObject.class, new ContentApi.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                config = data;
                // self_update 1 shows the pro row, which downloads inside the app; any other value
                // shows the old row, which opens the apk link.
                boolean pro = data.get("self_update").getAsInt() == 1;
                view.getLinearPersonalUpdatePro().setVisibility(pro ? View.VISIBLE : View.GONE);
                view.getLinearPersonalUpdateOld().setVisibility(pro ? View.GONE : View.VISIBLE);
                // The share row is shown only when the config has a share entry.
                view.getLinearPersonalShare().setVisibility(data.has("share") ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    public void loadData() {
        Activity activity = view.getActivity();
        boolean loggedIn = LoginStateUtil.isLoggedIn(activity);
        view.getTvPersonalLoginRegister().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getTvPersonalUserName().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        view.getLinearPersonalSaveMoneyBase().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // The locally stored name is shown first, so something appears even if the user request
        // fails.
        view.getTvPersonalUserName().setText(LoginStateUtil.getUserName(activity));
        if (loggedIn) {
            ContentApi.get(activity, "user", JsonObject.class, new ContentApi.Callback<JsonObject>() {
                @Override
                public void onSuccess(JsonObject user) {
                    view.getTvPersonalUserName().setText(user.get("name").getAsString());
                    // Saving is shown with two decimals, e.g. 12.5 becomes 12.50.
                    view.getTvPersonalSaveMoneyValue().setText(String.format("%.2f", user.get("saving").getAsDouble()));
                    ContentApi.loadImage(view.getImgPersonalUserLogo(), user.get("pic").getAsString());
                }

                @Override
                public void onFailure(String message) {
                }
            }, "token", LoginStateUtil.getToken(activity));
        }
    }

    @Override
    public void onPageVisible() {
        loadData();
    }

    @Override
    public void openPage(int page) {
        // Favourites switch a tab of the hosting IndexActivity instead of opening a page, so the
        // view's activity must be an IndexActivity.
        if (page == 20005) {
            ((IndexActivity) view.getActivity()).showTab(IndexActivity.TAB_COLLECT);
        } else if (page == 20006) {
            view.getActivity().startActivity(new Intent(view.getActivity(), BrowseGoodsActivity.class));
        } else {
            // Codes other than 20005 to 20009 all fall through to the help address, e.g. 20010
            // gives "help".
            open(page == 20007 ? "feedback" : page == 20008 ? "service" : page == 20009 ? "about" : "help");
        }
    }

    @Override
    public void openTradePage(int page) {
        // Any code other than 30001 opens the orders address.
        open(page == 30001 ? "cart" : "orders");
    }

    @Override
    public void shareApp() {
        Activity activity = view.getActivity();
        // When the share entry is missing, configValue shows the network-error toast and nothing
        // is sent.
        if (configValue("share") != null) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " " + configValue("share"));
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.personal_share)));
        }
    }

    @Override
    public void updateAppOld() {
        // The apk link is opened only when the server's version is newer; the texts are updated
        // either way.
        if (checkUpdate(view.getTvPersonalVersionNameRemindOld(), view.getTvPersonalVersionNameNotificationOld())) {
            view.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(configValue("apk"))));
        }
    }

    /**
     * Downloads a newer version with the system's DownloadManager; the download row shows its state.
     */
    @Override
    public void updateAppPro() {
        if (checkUpdate(view.getTvPersonalVersionNameRemindPro(), view.getTvPersonalVersionNameNotificationPro())) {
            DownloadManager manager = (DownloadManager) view.getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            // The download is enqueued once per presenter; later taps only query its status, which
            // is refreshed only when the row is tapped.
            if (downloadId < 0) {
                downloadId = manager.enqueue(new DownloadManager.Request(Uri.parse(configValue("apk"))).setTitle(view.getActivity().getString(R.string.app_name)));
            }
            // PENDING is the fallback when the query finds no row, which shows the downloading
            // text.
            int status = DownloadManager.STATUS_PENDING;
            // try-with-resources closes the cursor even if reading the status column throws.
            try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId))) {
                if (cursor.moveToFirst()) {
                    status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
            }
            view.getLinearDownloadStatusPro().setVisibility(View.VISIBLE);
            view.getTvPersonalAppUpdateDownloadStatus().setText(status == DownloadManager.STATUS_SUCCESSFUL ? R.string.update_downloaded
                    : status == DownloadManager.STATUS_FAILED ? R.string.update_download_failed : R.string.update_downloading);
        }
    }

    /**
     * Says whether the server's latest version is newer than this app's, in the remind and
     * notification texts; true when it is.
     */
    private boolean checkUpdate(TextView remind, TextView notification) {
        String latest = configValue("version_name");
        if (latest == null) {
            // Without a config there is nothing to compare, and configValue has already shown its
            // toast.
            return false;
        }
        boolean newer = isNewer(latest, versionName());
        remind.setText(newer ? view.getActivity().getString(R.string.update_new, latest) : view.getActivity().getString(R.string.update_latest));
        // Notes are shown only for a newer version and cleared otherwise.
        notification.setText(newer ? configValue("version_notes") : "");
        return newer;
    }

    /**
     * Compares dotted version names number by number, e.g. 1.10.0 is newer than 1.9.2.
     */
    private static boolean isNewer(String latest, String current) {
        // Parts are compared as integers, so "10" beats "9"; each part must parse with
        // Integer.parseInt.
        String[] a = latest.split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A missing part counts as 0, so "2.0" and "2" compare equal and give false.
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private String versionName() {
        try {
            Activity activity = view.getActivity();
            // The version name comes from the installed package's info; an unknown package gives
            // an empty string.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A value of the server's config, or null (with a message) while the config has not come.
     */
    private String configValue(String key) {
        if (config == null || !config.has(key)) {
            // The toast shows for a missing key as well as a missing config.
            Toast.makeText(view.getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
            return null;
        }
        return config.get(key).getAsString();
    }

    private void open(String key) {
        // A null address means configValue has already shown the toast, so nothing is opened.
        String address = configValue(key);
        if (address != null) {
            view.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
        }
    }
}
