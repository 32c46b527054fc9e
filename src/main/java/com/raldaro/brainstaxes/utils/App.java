package com.raldaro.brainstaxes.utils;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The application. It opens the preferences where sign-in leaves the user's id under
 * Constant.USER_ID, and is the context that AppConfig's toasts and checks use.
 */
public class App extends Application {
    public static SharedPreferences pref;
    static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        pref = getSharedPreferences("brainstaxes", MODE_PRIVATE);
    }
}
