/*
 * Checks that choosing a favourite courier on the buy form shows that courier and sends their id
 * with the order, and that a courier tapped but not confirmed is dropped. The chooseRider helper
 * first reads the favourite list straight from the server to learn which courier should be on top.
 * It then opens the rider screen from the form, taps the top row and either confirms or finishes
 * the screen, handing the outcome back with answer. The placeBuyOrder helper fills the form, picks
 * the saved home address, submits, and fetches the placed order from the server. That way the test
 * checks the courier id the server stored, not just what the form shows.
 */
package com.cyranex.customer.ui.help;

import static com.cyranex.customer.ui.help.HelpScreens.answer;
import static com.cyranex.customer.ui.help.HelpScreens.click;
import static com.cyranex.customer.ui.help.HelpScreens.enterSavedAddress;
import static com.cyranex.customer.ui.help.HelpScreens.form;
import static com.cyranex.customer.ui.help.HelpScreens.home;
import static com.cyranex.customer.ui.help.HelpScreens.openHome;
import static com.cyranex.customer.ui.help.HelpScreens.serverOrder;
import static com.cyranex.customer.ui.help.HelpScreens.startNext;
import static com.cyranex.customer.ui.help.HelpScreens.text;
import static com.cyranex.customer.ui.help.HelpScreens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.cyranex.customer.R;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.DarenModel;
import com.cyranex.customer.http.response.OrderModel;
import com.cyranex.customer.ui.MainActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectDarenActivityTest {

    @After
    public void closeScreens() {
        HelpScreens.closeAll();
    }

    /** Taps the first favourite courier, as the server lists them; confirms or leaves with back. */
    private static DarenModel chooseRider(MainActivity main, Fragment buy, boolean confirm) {
        // An AtomicReference carries the list out of the subscribe callback, and waitFor polls it
        // until the request has answered.
        AtomicReference<List<DarenModel>> favourites = new AtomicReference<>();
        NetworkRequest.getFavoriteDarenList().subscribe(result -> favourites.set(result.getData()));
        TestEnv.waitFor(() -> favourites.get() != null);
        // Opens the rider screen from the form. startNext picks up the activity that MainActivity
        // started.
        click(buy, R.id.rl_rider);
        SelectDarenActivity riders = startNext(main, SelectDarenActivity.class);
        RecyclerView list = riders.findViewById(R.id.rv_content);
        TestEnv.waitFor(() -> list.getChildCount() > 0);
        // The first row must match the first favourite in server order, which lets the returned
        // courier stand for the tapped row.
        assertEquals(favourites.get().get(0).getName(), text(list.getChildAt(0), R.id.tv_name));
        click(list.getChildAt(0));
        // Confirming goes through tv_right. Leaving calls finish() directly, which stands in for a
        // back exit without any confirmation.
        if (confirm) {
            click(riders, R.id.tv_right);
        } else {
            riders.finish();
        }
        // Called in both branches, so the form handles the confirmed result and the plain exit
        // through the same path.
        answer(main, riders);
        // Returns the top favourite even when it was not confirmed; the test for the unconfirmed
        // case ignores it.
        return favourites.get().get(0);
    }

    /** Places a nearby buy order to the saved home and returns it as the server keeps it. */
    private static OrderModel placeBuyOrder(MainActivity main, Fragment buy) {
        type(buy.getView(), R.id.et_detail, "买一份早餐");
        click(buy, R.id.rl_receiver_address);
        // The true argument is passed to enterSavedAddress, which fills the receiver address from
        // the saved home address.
        enterSavedAddress(main, true);
        click(home(main).getView().findViewById(R.id.tv_order));
        // The success toast signals that the order call has returned, so the activity it started
        // is in place to read.
        TestEnv.waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        // The order id comes from the "orderId" extra of the activity started after submitting (0
        // if absent). serverOrder then reads that order back from the server.
        return serverOrder(shadowOf(main).getNextStartedActivity().getIntExtra("orderId", 0));
    }

    @Test
    public void theChosenFavouriteIsShownAndSentWithTheOrder() {
        MainActivity main = openHome();
        Fragment buy = form(main);
        DarenModel rider = chooseRider(main, buy, true);
        assertEquals(rider.getName(), text(buy, R.id.tv_rider));
        // Compares against the server's copy, so this proves the courier id was actually sent with
        // the order and not just shown.
        assertEquals(rider.getId(), placeBuyOrder(main, buy).getAssignDarenId());
    }

    @Test
    public void aRiderTappedButNotConfirmedIsNotSent() {
        MainActivity main = openHome();
        Fragment buy = form(main);
        chooseRider(main, buy, false);
        // With no confirmation the rider label stays empty and the order carries no assigned
        // courier, read back as 0.
        assertEquals("", text(buy, R.id.tv_rider));
        assertEquals(0, placeBuyOrder(main, buy).getAssignDarenId());
    }
}
