/*
 * Tests the coupon list in its two roles: a picker for the order being written and a read-only
 * list opened from the wallet. The picker test installs a HelpTakeOrderInstance worth 12 as the
 * current order and opens the take-type list. It checks that loading marks a result with
 * available=true, opens a red envelope, and then tries one coupon over the order's value and one
 * within it. Only the one within it lands in the order. The helpers wait for pending work before
 * reading view holders. They also find the red envelope dialog among the activity's fragments once
 * its view exists.
 */
package com.cyranex.customer.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.common.widget.RedEnvelopeDialog;
import com.cyranex.customer.http.HttpResult;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.CouponModel;
import com.cyranex.customer.ui.help.order.HelpTakeOrderInstance;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    /**
     * waitFor with a condition that is already true gives pending work a turn first.
     * findViewHolderForAdapterPosition returns null for a position not laid out, which would throw
     * here.
     */
    private static View row(RecyclerView list, int position) {
        TestEnv.waitFor(() -> true);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The take form's list (type 2 and general coupons) for an order worth 12 yuan. */
    @Test
    public void redEnvelopeOpensAndOnlyACouponWithinTheOrderIsChosen() {
        TestEnv.login();
        HelpTakeOrderInstance order = new HelpTakeOrderInstance();
        // Value 12 sits between the thresholds seen below: 10 for row 1, which is usable, and 15
        // for row 3, which is not.
        order.setValue(12);
        MyApplication.setCurrentOrder(order);
        CouponActivity coupons = Screens.open(CouponActivity.class,
                CouponActivity.buildIntent(RuntimeEnvironment.getApplication(), CouponActivity.TYPE_TAKE));
        RecyclerView list = coupons.findViewById(R.id.rv_content);
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("帮取券", text(row(list, 1), R.id.tv_type));
        assertEquals("满10.00元可用", text(row(list, 1), R.id.tv_limit));
        // The result is already RESULT_OK with available=true right after loading, before any tap,
        // because at least one coupon fits the order.
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        assertEquals(true, shadowOf(coupons).getResultIntent().getBooleanExtra("available", false));

        // tv_get on row 3 opens the red envelope; envelope() returns null until the dialog's view
        // is created.
        row(list, 3).findViewById(R.id.tv_get).performClick();
        TestEnv.waitFor(() -> envelope(coupons) != null);
        assertEquals("¥6.00", text(envelope(coupons).getView(), R.id.tv_value));
        assertEquals("满15.00元可用", text(envelope(coupons).getView(), R.id.tv_limit));
        // Once opened, row 3 shows its expiry date in place of the get button's state.
        assertEquals("有效期至 2030-12-31", text(row(list, 3), R.id.tv_time));

        row(list, 3).performClick();
        // 15.00 is more than the order's 12, so the tap is refused with a toast and the order
        // keeps no coupon.
        assertEquals("不满足使用条件", ShadowToast.getTextOfLatestToast());
        assertNull(order.getCoupon());
        row(list, 1).performClick();
        // 10.00 is within 12, so row 1's coupon (id 102) is set on the order and its selection
        // mark shows.
        assertEquals(102, order.getCoupon().getId());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_select).getVisibility());
    }

    /** The type-only request lists that type's coupons and the general ones. */
    @Test
    public void typeOnlyRequestListsThatType() {
        TestEnv.login();
        AtomicReference<HttpResult<List<CouponModel>>> answer = new AtomicReference<>();
        NetworkRequest.getCouponList(CouponActivity.TYPE_BUY).subscribe(answer::set);
        TestEnv.waitFor(() -> answer.get() != null);

        Set<Integer> types = new HashSet<>();
        for (CouponModel coupon : answer.get().getData()) {
            types.add(coupon.getType());
        }
        // Set equality means the list holds type 1 and type 3 coupons and no other type.
        assertEquals(new HashSet<>(Arrays.asList(1, 3)), types);
    }

    /**
     * Skips a RedEnvelopeDialog whose view is still null, so callers can poll until the dialog is
     * actually on screen; returns null when none qualifies.
     */
    private static RedEnvelopeDialog envelope(CouponActivity coupons) {
        for (Fragment fragment : coupons.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RedEnvelopeDialog && fragment.getView() != null) {
                return (RedEnvelopeDialog) fragment;
            }
        }
        return null;
    }

    /** The wallet's list is read-only: a tap does not touch the order being written. */
    @Test
    public void walletListsAllCouponsReadOnly() {
        TestEnv.login();
        HelpTakeOrderInstance order = new HelpTakeOrderInstance();
        // Value 100 is above every threshold seen in the picker test, so a refusal here comes from
        // the wallet list being read-only, not from the order's value.
        order.setValue(100);
        MyApplication.setCurrentOrder(order);
        WalletActivity wallet = Screens.open(WalletActivity.class, null);
        wallet.findViewById(R.id.ll_coupon).performClick();
        CouponActivity coupons = Screens.follow(CouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.rv_content);
        // More than the picker's 4 rows shows the wallet lists coupons of every type.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() > 4);

        row(list, 0).performClick();
        assertNull(order.getCoupon());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_select).getVisibility());
    }
}
