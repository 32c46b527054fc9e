/*
 * Checks the Home screen against the seeded server data: the profile header, the services list,
 * the notification badge, the first-login staff dialog and the notifications tab. Each test calls
 * launch, which stores the user id, starts HomeActivity and waits until no loading dialog shows.
 * The last three tests check the error toasts for an unknown user, a server that answers 500 and a
 * device with no network.
 */
package com.raldaro.brainstaxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import com.raldaro.brainstaxes.activities.HomeActivity;
import com.raldaro.brainstaxes.utils.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Arrays;

public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsProfileServicesAndNotificationBadge() throws Exception {
        launch("1");
        assertEquals("Details", HomeActivity.activity.getTitle().toString());
        assertEquals("Asha Verma", HomeActivity.navUsername.getText().toString());
        assertEquals("asha.verma@example.com", HomeActivity.emailuser.getText().toString());
        waitFor(AppTestBase::photoLoaded);
        assertEquals(Arrays.asList("Income Tax Return", "GST Registration"), rows(R.id.recycler_view, R.id.service_name));
        assertEquals("2", badge(1));
        // Checks that the user's e-mail address is written to no log line.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("asha.verma@example.com")));
    }

    @Test
    public void photoThatFailsToLoadShowsTheBundledImage() throws Exception {
        // Changes the seeded user's photo to a file name that is expected not to load, so the
        // header has to fall back to the bundled user_image drawable, identified by its resource
        // id.
        server.data.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("user_image", "missing.png");
        launch("1");
        waitFor(() -> HomeActivity.userimage.getDrawable() != null);
        assertEquals(R.drawable.user_image, shadowOf(HomeActivity.userimage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void firstLoginShowsTheStaffUntilItsDialogIsClosed() throws Exception {
        ActivityController<HomeActivity> controller = launch("1");
        // launch leaves the first-login dialog as the latest shown dialog, with the staff member's
        // name and number.
        Dialog agent = ShadowDialog.getLatestDialog();
        assertEquals("Ravi Kumar", text(agent, R.id.Staff));
        assertEquals("9123456780", text(agent, R.id.num));

        agent.findViewById(R.id.close_BT).performClick();
        settle();
        // Keeps the current adapter so the test can tell when resuming has rebuilt the list, which
        // shows that the reload requests have been answered.
        RecyclerView.Adapter before = list(R.id.recycler_view).getAdapter();
        controller.pause().resume();
        waitFor(() -> list(R.id.recycler_view).getAdapter() != before);
        settle();
        // Exactly one staff dialog means resuming after closing it did not show it again.
        assertEquals(1, agentDialogs());
    }

    @Test
    public void notificationsTabListsEachNotification() throws Exception {
        launch("1");
        // Tab 1 of the bottom bar is Notifications; switching tabs starts a request, which settle
        // waits for.
        HomeActivity.navigation.setCurrentItem(1);
        settle();
        assertEquals("Notifications", HomeActivity.activity.getTitle().toString());
        assertEquals(Arrays.asList("Documents received", "Return filed"), rows(R.id.recycler_view, R.id.title));
        assertEquals(Arrays.asList("We have your Aadhar card.", "Your return for 2025-26 is filed."), rows(R.id.recycler_view, R.id.msg));
        // The timestamps show as the server sent them, with no reformatting.
        assertEquals(Arrays.asList("2026-07-01 10:15:00", "2026-07-20 16:40:00"), rows(R.id.recycler_view, R.id.created));
    }

    @Test
    public void unknownUserGetsNoProfileAndNoNotifications() throws Exception {
        // User 99 matches no seeded user, so the profile request toasts "Invalid number" and the
        // notifications request toasts "No record found".
        launch("99");
        assertEquals("Invalid number", ShadowToast.getTextOfLatestToast());
        HomeActivity.navigation.setCurrentItem(1);
        settle();
        assertEquals("No record found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(R.id.recycler_view).getChildCount());
    }

    @Test
    public void failedAnswerSaysSomethingWentWrong() throws Exception {
        server.stop();
        // Nulling the field stops the @After method from stopping the server a second time.
        server = null;
        // Binds a replacement server to the loopback port taken from BASE_URL. It answers every
        // path with 500 and no body (length -1).
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(Constant.BASE_URL).getPort()), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            launch("1");
            assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopping in finally frees the port even when the assertion fails.
            failing.stop(0);
        }
    }

    @Test
    public void noConnectivitySaysNoInternet() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees no connection and toasts before making any
        // request.
        shadowOf(manager).setActiveNetworkInfo(null);
        launch("1");
        assertEquals("No internet.", ShadowToast.getTextOfLatestToast());
    }

    private static long agentDialogs() {
        // Counts distinct dialog objects holding the Staff view, so one dialog listed more than
        // once counts once.
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.findViewById(R.id.Staff) != null).distinct().count();
    }
}
