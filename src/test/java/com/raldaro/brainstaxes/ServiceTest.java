/*
 * Checks the service screens a Home list row opens. Each service screen has three radio tabs:
 * required documents, other documents and the return figures. Uploads go through the image picker
 * dialog, and tapping a document row opens a viewer whose thumbnails open full screen. openService
 * launches the app, closes the first-login staff dialog and taps a service row. tab and the picker
 * steps each end in settle, so every request has its answer before the next assertion.
 */
package com.raldaro.brainstaxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raldaro.brainstaxes.activities.HomeActivity;
import com.raldaro.brainstaxes.fragments.home_fragments.IncomeTaxFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

public class ServiceTest extends AppTestBase {

    @Test
    public void serviceShowsItsThreeTabs() throws Exception {
        // Row 0 of the Home services list is Income Tax Return.
        openService(0);
        assertEquals("Income Tax Return", HomeActivity.activity.getTitle().toString());
        assertEquals(Arrays.asList("Aadhar Card", "PAN Card", "Form 16"), rows(R.id.recycler_view, R.id.Text1));

        // Checking another tab shows that tab's list and hides the list of the previous tab.
        tab(R.id.Otherdoc);
        assertEquals(Arrays.asList("Rent Receipt", "Bank Statement"), rows(R.id.recycler_view1, R.id.Text1));
        assertEquals(View.GONE, list(R.id.recycler_view).getVisibility());

        tab(R.id.return_doc);
        // The return tab's rows come from the view with id expandableListView, read through
        // list(), so that view must be a RecyclerView.
        assertEquals(Arrays.asList("Income from salary", "Deductions under 80C", "Tax paid"), rows(R.id.expandableListView, R.id.particular));
        assertEquals(Arrays.asList("850000 Rs", "150000 Rs", "54600 Rs"), rows(R.id.expandableListView, R.id.amount));
        assertEquals(View.GONE, list(R.id.recycler_view1).getVisibility());
    }

    @Test
    public void serviceWithoutTypesIsComingSoon() throws Exception {
        openService(1);
        // A service with no types shows its name and "Coming soon" on two lines of one TextView.
        assertEquals("GST Registration\nComing soon", ((TextView) HomeActivity.activity.findViewById(R.id.coming_soon)).getText().toString());
        assertEquals("GST Registration", HomeActivity.activity.getTitle().toString());
    }

    @Test
    public void uploadedDocumentIsListedAndOpensFullScreen() throws Exception {
        openService(0);
        // Item 0 is the first file the picker lists, the receipt.png that pickImage copies in, so
        // the upload starts at once.
        pickImage(R.id.recycler_view, 0).getListView().performItemClick(null, 0, 0);
        settle();
        assertEquals("Document uploaded successfully", ShadowToast.getTextOfLatestToast());

        // Tapping the document row opens the viewer, titled with the document type and listing
        // each stored document of that type.
        list(R.id.recycler_view).getChildAt(0).performClick();
        settle();
        assertEquals("Aadhar Card", HomeActivity.activity.getTitle().toString());
        assertEquals(Arrays.asList("Aadhar Card", "Aadhar Card"), rows(R.id.recycler_view, R.id.Text));
        assertEquals("2026-06-28 09:30:00", rows(R.id.recycler_view, R.id.datetime).get(0));
        ImageView thumbnail = list(R.id.recycler_view).getChildAt(1).findViewById(R.id.aadhar);
        waitFor(() -> thumbnail.getDrawable() != null);

        thumbnail.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // The popup window background is the black colour that ImagePopup was given.
        assertEquals(Color.BLACK, ((ColorDrawable) popup.getWindow().getDecorView().getBackground()).getColor());
        // ImagePopup sets the ImageView itself as the dialog's content, so it is the first child
        // of android.R.id.content.
        ImageView image = (ImageView) ((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> image.getDrawable() != null);
        // A tap on the image dismisses the popup because close-on-click was set.
        image.performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void reusedDocumentRowShowsOnlyItsOwnImage() throws Exception {
        // Adds a second Aadhar document (type_id 1) for user 1 whose image is expected not to
        // load, so the viewer has two rows.
        server.data.getAsJsonArray("documents").add(new Gson().fromJson(
                "{user_id: '1', type_id: '1', document_image: 'missing.png', created_at: '2026-06-29 11:00:00'}", JsonObject.class));
        openService(0);
        list(R.id.recycler_view).getChildAt(0).performClick();
        settle();
        RecyclerView.ViewHolder row = list(R.id.recycler_view).findViewHolderForAdapterPosition(0);
        ImageView thumbnail = row.itemView.findViewById(R.id.aadhar);
        waitFor(() -> thumbnail.getDrawable() != null);
        // Scrolling binds a row's holder again for another document, whose image fails to load.
        list(R.id.recycler_view).getAdapter().onBindViewHolder(row, 1);
        // The rebound row must drop the first document's image and not keep showing it.
        waitFor(() -> thumbnail.getDrawable() == null);
    }

    @Test
    public void otherDocumentUploadShowsInItsViewer() throws Exception {
        openService(0);
        tab(R.id.Otherdoc);
        // An upload from the other-documents tab starts from a row of recycler_view1.
        pickImage(R.id.recycler_view1, 0).getListView().performItemClick(null, 0, 0);
        settle();
        assertEquals("Document uploaded successfully", ShadowToast.getTextOfLatestToast());

        list(R.id.recycler_view1).getChildAt(0).performClick();
        settle();
        // The viewer shows on recycler_view whichever tab it was opened from.
        assertEquals(Collections.singletonList("Rent Receipt"), rows(R.id.recycler_view, R.id.Text));
        ImageView thumbnail = list(R.id.recycler_view).getChildAt(0).findViewById(R.id.aadhar);
        waitFor(() -> thumbnail.getDrawable() != null);
    }

    @Test
    public void cancelledPickUploadsNothing() throws Exception {
        openService(0);
        AlertDialog picker = pickImage(R.id.recycler_view, 1);
        // Cancel runs the picker's cancel callback and no upload request is made, so no toast
        // appears.
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(picker.isShowing());
        assertNull(ShadowToast.getLatestToast());

        // Row 1 (PAN Card) then has no documents, and its viewer toasts "No data Found".
        list(R.id.recycler_view).getChildAt(1).performClick();
        settle();
        assertEquals("No data Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unmatchedAnswersHideTheListsAndSaySo() throws Exception {
        launch("1");
        // Opens the service screen directly, with user "99" as its first argument, so the server
        // matches nothing for its requests.
        HomeActivity.addFragment(IncomeTaxFragment.newInstance("99", "3", "TDS Return"), true);
        settle();
        pickImage(R.id.recycler_view, 0).getListView().performItemClick(null, 0, 0);
        settle();
        assertEquals("No user found", ShadowToast.getTextOfLatestToast());

        for (int tab : new int[]{R.id.Otherdoc, R.id.return_doc}) {
            // Clearing the toasts makes each tab's assertion see its own toast and not one left
            // over from before.
            ShadowToast.reset();
            tab(tab);
            assertEquals("No data Found", ShadowToast.getTextOfLatestToast());
            for (int id : new int[]{R.id.recycler_view, R.id.recycler_view1, R.id.expandableListView}) {
                assertEquals(View.GONE, list(id).getVisibility());
            }
        }
    }

    private void openService(int row) throws Exception {
        launch("1");
        // launch leaves the first-login staff dialog open over the list, so it is closed before a
        // row is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.close_BT).performClick();
        settle();
        list(R.id.recycler_view).getChildAt(row).performClick();
        settle();
    }

    private static void tab(int id) throws Exception {
        ((RadioButton) HomeActivity.activity.findViewById(id)).setChecked(true);
        settle();
    }

    /** Puts an image in the device's Pictures folder and opens the picker from a row's plus icon. */
    private static AlertDialog pickImage(int listId, int row) throws Exception {
        // The picker dialog lists image files from this public Pictures folder.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.copy(new File("src/main/res/drawable/user_image.png").toPath(), new File(pictures, "receipt.png").toPath());
        list(listId).getChildAt(row).findViewById(R.id.Plus).performClick();
        // The DialogFragment shows through a fragment transaction on the main looper, so the test
        // waits until its AlertDialog is the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        return picker;
    }
}
