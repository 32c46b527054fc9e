package com.raldaro.brainstaxes;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldaro.brainstaxes.activities.HomeActivity;
import com.raldaro.brainstaxes.utils.App;
import com.raldaro.brainstaxes.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Runs the app under Robolectric against a fresh stand-in backend, as a person would use it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.start();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the app as sign-in leaves it: the user's id stored, then HomeActivity, loaded. */
    protected ActivityController<HomeActivity> launch(String userId) throws Exception {
        App.pref.edit().putString(Constant.USER_ID, userId).commit();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        return controller;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for the screen");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until no loading dialog shows: every request made so far is answered. */
    protected static void settle() throws Exception {
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The badge text of a tab of the bottom bar. */
    protected static String badge(int tab) {
        List<TextView> badges = new ArrayList<>();
        for (View view : views(HomeActivity.navigation)) {
            if (view.getId() == R.id.bottom_navigation_notification) {
                badges.add((TextView) view);
            }
        }
        return badges.get(tab).getText().toString();
    }

    /** The view and every view below it, in drawing order. */
    protected static List<View> views(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    /** Whether the header shows the user's photo, loaded from the server at 150 by 150. */
    protected static boolean photoLoaded() {
        return HomeActivity.userimage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) HomeActivity.userimage.getDrawable()).getBitmap().getWidth() == 150;
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static RecyclerView list(int id) {
        return HomeActivity.activity.findViewById(id);
    }

    /** The text of one view in each row that the list shows. */
    protected static List<String> rows(int listId, int textId) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = list(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
