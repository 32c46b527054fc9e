/*
 * Static helpers that every loader calls in the same order: check connectivity through App.app,
 * open a non-cancelable loading dialog, wrap each string argument as a text/plain part, call the
 * Retrofit interface, then close the dialog or show a toast. App.app must already be set by
 * App.onCreate before the connectivity check or a toast runs.
 */
package com.raldaro.brainstaxes.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

/**
 * What every screen's loader shares: the connectivity check, the loading dialog, toasts, the text
 * parts of a request and the interface to the server.
 */
public class AppConfig {
    private static LoadInterface loadInterface;

    public static boolean isInternetOn() {
        ConnectivityManager manager = (ConnectivityManager) App.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showLoading(ProgressDialog progress, String message) {
        progress.setMessage(message);
        // Non-cancelable, so the dialog stays up until hideLoading closes it when the request
        // ends.
        progress.setCancelable(false);
        progress.show();
    }

    public static void hideLoading(ProgressDialog progress) {
        // Checking isShowing lets every response path call this without dismissing twice.
        if (progress.isShowing()) {
            progress.dismiss();
        }
    }

    public static void showToast(String message) {
        Toast.makeText(App.app, message, Toast.LENGTH_SHORT).show();
    }

    public static RequestBody setRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public static LoadInterface getLoadInterface() {
        // Built on the first call and reused after that. No converter factory is added, so the
        // callers read and parse each ResponseBody themselves.
        if (loadInterface == null) {
            loadInterface = new Retrofit.Builder().baseUrl(Constant.BASE_URL).build().create(LoadInterface.class);
        }
        return loadInterface;
    }
}
