/*
 * Checks the Pending tab (bar item 2) and the computation screen that opens when a pending row is
 * tapped. Both screens reuse the recycler_view id, so the same rows helper reads each list. The
 * last test checks the toast and the unfilled list for an unknown user.
 */
package com.raldaro.brainstaxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.raldaro.brainstaxes.activities.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class PendingTest extends AppTestBase {

    @Test
    public void pendingTabListsComputationsThatOpenTheirFigures() throws Exception {
        launch("1");
        HomeActivity.navigation.setCurrentItem(2);
        settle();
        assertEquals("Pending", HomeActivity.activity.getTitle().toString());
        assertEquals(Collections.singletonList("Asha Verma"), rows(R.id.recycler_view, R.id.first_name));
        assertEquals(Collections.singletonList("Total Amount : 18500 Rs"), rows(R.id.recycler_view, R.id.amount));
        assertEquals(Collections.singletonList("Income Tax Return"), rows(R.id.recycler_view, R.id.service_name));
        assertEquals(Collections.singletonList("Year : 2025-26"), rows(R.id.recycler_view, R.id.financial));

        // Tapping the first pending row requests its computation, and the detail screen replaces
        // the list on the same recycler_view id.
        list(R.id.recycler_view).getChildAt(0).performClick();
        settle();
        assertEquals("Family Member : Self", text(R.id.family_member));
        assertEquals("Year : 2025-26", text(R.id.financial_year));
        assertEquals("File : computation_2025_26.pdf", text(R.id.computation_file));
        // Each row's Total is its amount plus its fee: 12500 + 250 = 12750 and 5500 + 249 = 5749.
        assertEquals(Arrays.asList("12500", "5500"), rows(R.id.recycler_view, R.id.Amount_Val));
        assertEquals(Arrays.asList("250", "249"), rows(R.id.recycler_view, R.id.Fee));
        assertEquals(Arrays.asList("12750", "5749"), rows(R.id.recycler_view, R.id.Total));
    }

    @Test
    public void unknownUserHasNoPendingRows() throws Exception {
        launch("99");
        HomeActivity.navigation.setCurrentItem(2);
        settle();
        assertEquals("No data Found", ShadowToast.getTextOfLatestToast());
        // With no rows the list is never given an adapter, not even an empty one.
        assertNull(list(R.id.recycler_view).getAdapter());
    }

    /**
     * Reads a view of the activity, unlike the base class's text, which reads a view of a dialog.
     */
    private static String text(int id) {
        return ((TextView) HomeActivity.activity.findViewById(id)).getText().toString();
    }
}
