/*
 * Renders the Home screen with native graphics so the bitmaps have real pixels. It waits for the
 * header photo so the first screenshot includes it. It then opens the drawer and takes a second
 * screenshot. Last it prints every visible, non-empty TextView of the window and of each dialog
 * still showing, first-login dialog included.
 */
package com.raldaro.brainstaxes;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.raldaro.brainstaxes.activities.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.LinkedHashSet;

/**
 * The start, not a test: `mvn -q test -Dtest=ShowHome` starts the stand-in backend, launches
 * HomeActivity for the seed user as sign-in leaves it, prints what the Home screen shows and
 * writes target/home.png and, with the drawer open, target/home-drawer.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowHome extends AppTestBase {

    @Test
    public void show() throws Exception {
        launch("1");
        waitFor(AppTestBase::photoLoaded);
        View screen = HomeActivity.activity.getWindow().getDecorView();
        save(screen, "target/home.png");
        ((DrawerLayout) HomeActivity.activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        settle();
        save(screen, "target/home-drawer.png");
        System.out.println("Title: " + HomeActivity.activity.getTitle());
        print(screen);
        // The set drops repeated entries for the same dialog and keeps the order in which they
        // were shown.
        for (Dialog dialog : new LinkedHashSet<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing()) {
                System.out.println("Dialog:");
                print(dialog.getWindow().getDecorView());
            }
        }
    }

    private static void print(View root) {
        for (View view : views(root)) {
            if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
                // Views without an id print "-"; others print their resource entry name, such as
                // the part after "id/".
                String name = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
                System.out.println(name + ": " + ((TextView) view).getText());
            }
        }
    }

    private static void save(View view, String path) throws Exception {
        // The bitmap takes the view's laid-out size; a view not yet measured has width 0, and
        // createBitmap throws on a zero size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
    }
}
