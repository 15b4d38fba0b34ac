/*
 * Drives the address search screen through HelpScreens and Robolectric and checks its keyword
 * paging, its failure handling and the place it hands back. Each test calls locate() and then
 * builds the activity. It types a keyword into et_search and then polls the rv_content adapter
 * with TestEnv.waitFor until the expected row count arrives. Paging is exercised by scrolling to
 * the last row and waiting for more rows. The test that reads the private currentPage field uses
 * reflection. The @After hook closes every screen so the next test starts fresh.
 */
package com.cyranex.customer.ui.help;

import static com.cyranex.customer.ui.help.HelpScreens.click;
import static com.cyranex.customer.ui.help.HelpScreens.locate;
import static com.cyranex.customer.ui.help.HelpScreens.text;
import static com.cyranex.customer.ui.help.HelpScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cyranex.customer.R;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.ui.help.order.SelectAddressActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectAddressActivityTest {

    /**
     * Runs after each test so screens left open by one test do not leak into the next.
     */
    @After
    public void closeScreens() {
        HelpScreens.closeAll();
    }

    @Test
    public void keywordSearchPagesOnAndReturnsThePickedPlace() {
        // Called before the activity is built, in each of the three tests.
        locate();
        SelectAddressActivity search = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_content);
        type(search.findViewById(android.R.id.content), R.id.et_search, "路");
        // The first answer for this keyword is expected to hold exactly 10 rows, one full page, so
        // a next page should exist.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 10);

        // Scrolling to the last row of the full page is what should trigger the next page, so the
        // count must then grow past 10.
        list.scrollToPosition(9);
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() > 10);

        // Scrolls back to the top and waits until rows are attached again, because getChildAt(0)
        // returns null while nothing is laid out.
        list.scrollToPosition(0);
        TestEnv.waitFor(() -> list.getChildCount() > 0);
        // The name is read from the row before it is tapped, so the test can compare it with the
        // "name" extra in the result.
        String name = text(list.getChildAt(0), R.id.tv_name);
        click(list.getChildAt(0));
        // A tap on a row is expected to end the screen with RESULT_OK and an Intent carrying the
        // place's fields as string extras.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals(name, picked.getStringExtra("name"));
        assertTrue(picked.getStringExtra("address").length() > 0);
        // The remaining fields are checked by shape only (suffix, prefix, fixed code), so the test
        // does not depend on which place ranks first.
        assertTrue(picked.getStringExtra("district").endsWith("区"));
        assertEquals("0571", picked.getStringExtra("cityCode"));
        assertTrue(picked.getStringExtra("latitude").startsWith("30."));
        assertTrue(picked.getStringExtra("longitude").startsWith("120."));
    }

    @Test
    public void aFailedSearchKeepsTheList() {
        locate();
        SelectAddressActivity search = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_content);
        type(search.findViewById(android.R.id.content), R.id.et_search, "路");
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // What the search service answers when it cannot be reached: no result, a code other than 1000.
        search.onPoiSearched(null, 1804);
        // Lets any work that the failed callback posted to the main looper run before the list is
        // checked.
        HelpScreens.idle();
        // The 10 rows from the earlier good search must survive a failed one, and the screen must
        // stay open.
        assertEquals(10, list.getAdapter().getItemCount());
        assertFalse(search.isFinishing());
    }

    @Test
    public void aShortResultAsksForNoFurtherPageAndANewSearchPagesOn() throws Exception {
        locate();
        SelectAddressActivity search = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_content);
        // currentPage is private, so it is read through reflection; setAccessible(true) is needed
        // before getInt.
        Field page = SelectAddressActivity.class.getDeclaredField("currentPage");
        page.setAccessible(true);
        type(search.findViewById(android.R.id.content), R.id.et_search, "社区");
        // This keyword returns only 3 rows, fewer than the 10-row page, which marks the result as
        // the last page.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Scrolling to the last of the 3 rows must not request another page, so currentPage stays
        // at 1 after the looper drains.
        list.scrollToPosition(2);
        HelpScreens.idle();
        assertEquals(1, page.getInt(search));

        // A new keyword starts over; it must page on again, which shows the short result above did
        // not stop paging for good.
        type(search.findViewById(android.R.id.content), R.id.et_search, "路");
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() > 10);
    }
}
