package com.cyranex.customer.ui.help;

import static com.cyranex.customer.ui.help.HelpScreens.answer;
import static com.cyranex.customer.ui.help.HelpScreens.click;
import static com.cyranex.customer.ui.help.HelpScreens.enterSavedAddress;
import static com.cyranex.customer.ui.help.HelpScreens.form;
import static com.cyranex.customer.ui.help.HelpScreens.home;
import static com.cyranex.customer.ui.help.HelpScreens.homeController;
import static com.cyranex.customer.ui.help.HelpScreens.openHome;
import static com.cyranex.customer.ui.help.HelpScreens.price;
import static com.cyranex.customer.ui.help.HelpScreens.place;
import static com.cyranex.customer.ui.help.HelpScreens.startNext;
import static com.cyranex.customer.ui.help.HelpScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyranex.customer.R;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.ui.MainActivity;
import com.cyranex.customer.ui.me.CouponActivity;
import com.cyranex.customer.ui.message.MessageCenterActivity;
import com.cyranex.customer.ui.rank.RankActivity;
import com.cyranex.customer.utils.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HelpMainFragmentTest {

    @After
    public void closeScreens() {
        HelpScreens.closeAll();
    }

    /** A buy order from the saved home to a far shop, priced by the server. */
    private static MainActivity pricedBuyOrder() {
        MainActivity main = openHome();
        Fragment buy = form(main);
        click(buy, R.id.rl_receiver_address);
        enterSavedAddress(main, true);
        click(buy, R.id.rb_assigned);
        click(buy, R.id.rl_assigned_address);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                place("天目山路体育馆", "天目山路100号", "30.2800", "120.2130"));
        TestEnv.waitFor(() -> price(main).endsWith("元"));
        return main;
    }

    @Test
    public void priceBarShowsTotalDistanceAndItsRowsWithTheCoupon() {
        MainActivity main = pricedBuyOrder();
        Fragment buy = form(main);
        click(buy, R.id.rl_coupons);
        CouponActivity coupons = startNext(main, CouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.rv_content);
        TestEnv.waitFor(() -> list.getChildCount() > 0);
        click(list.getChildAt(0));
        coupons.finish();
        answer(main, coupons);
        TestEnv.waitFor(() -> ((LinearLayout) home(main).getView().findViewById(R.id.ll_price_detail)).getChildCount() == 4);

        View bar = home(main).getView();
        String coupon = text(buy, R.id.tv_coupons);
        assertTrue(coupon.startsWith("¥"));
        assertTrue(text(bar, R.id.tv_distance).matches("[0-9.]+公里内/预计\\d+分钟到达"));
        LinearLayout rows = bar.findViewById(R.id.ll_price_detail);
        assertEquals("优惠券", text(rows.getChildAt(0), R.id.tv_description));
        assertEquals("- " + Float.valueOf(coupon.substring(1)), text(rows.getChildAt(0), R.id.tv_price));
        assertEquals("天气费用", text(rows.getChildAt(1), R.id.tv_description));
        assertEquals("配送费", text(rows.getChildAt(2), R.id.tv_description));
        assertTrue(text(rows.getChildAt(3), R.id.tv_description).matches("距离附加[0-9.]+公里"));

        click(bar.findViewById(R.id.ll_price));
        assertEquals(View.VISIBLE, bar.findViewById(R.id.ll_price_detail_expand).getVisibility());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.view_mask).getVisibility());
        assertTrue(home(main).expand);
    }

    @Test
    public void leavingTheCouponListWithUsableCouponsDoesNotSayThereAreNone() {
        MainActivity main = pricedBuyOrder();
        Fragment buy = form(main);
        click(buy, R.id.rl_coupons);
        CouponActivity coupons = startNext(main, CouponActivity.class);
        TestEnv.waitFor(() -> ((RecyclerView) coupons.findViewById(R.id.rv_content)).getChildCount() > 0);
        coupons.finish();
        answer(main, coupons);
        assertTrue(!"暂无优惠券".equals(((TextView) buy.getView().findViewById(R.id.tv_coupons)).getHint().toString()));
    }

    @Test
    public void newMessageDotAndShortcuts() {
        ActivityController<MainActivity> controller = homeController();
        MainActivity main = controller.get();
        View top = home(main).getView();
        TestEnv.waitFor(() -> top.findViewById(R.id.view_new_message).getVisibility() == View.VISIBLE);

        SPUtil.putString("read_id", "[1,2,3,4]");
        controller.pause().resume();
        TestEnv.waitFor(() -> top.findViewById(R.id.view_new_message).getVisibility() == View.INVISIBLE);

        click(top.findViewById(R.id.iv_message));
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(top.findViewById(R.id.iv_rank));
        assertEquals(RankActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
