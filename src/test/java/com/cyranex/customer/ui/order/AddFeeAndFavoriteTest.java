package com.cyranex.customer.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyranex.customer.R;
import com.cyranex.customer.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddFeeAndFavoriteTest {

    private static float total(OrderDetailActivity detail) {
        return Float.parseFloat(OrderScreens.text(detail, R.id.tv_count).substring(1));
    }

    /** An accepted service order takes an integer fee; the server raises it, the detail reloads. */
    @Test
    public void addFeeRaisesTheTotal() {
        OrderDetailActivity detail = OrderScreens.openDetail(1011);
        float before = total(detail);
        OrderScreens.click(detail, R.id.tv_add_fee);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_price)).setText("5");
        dialog.findViewById(R.id.tv_confirm).performClick();
        OrderScreens.waitForToast("加价成功");
        TestEnv.waitFor(() -> total(detail) == before + 5);
    }

    /** A fee left empty, or too large for a whole number, is refused and the dialog stays open. */
    @Test
    public void anEmptyOrTooLargeFeeIsRefused() {
        OrderDetailActivity detail = OrderScreens.openDetail(1011);
        OrderScreens.click(detail, R.id.tv_add_fee);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入正确的加价金额", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_price)).setText("99999999999");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(dialog.isShowing());
    }

    private static int icon(OrderDetailActivity detail) {
        ImageView view = detail.findViewById(R.id.iv_favorite);
        // No icon until the courier lookup has answered.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The courier of a completed order is favoured and unfavoured from the detail. */
    @Test
    public void favouriteAndUnfavouriteTheCourier() {
        OrderDetailActivity detail = OrderScreens.openDetail(1003);
        TestEnv.waitFor(() -> icon(detail) == R.drawable.favorite || icon(detail) == R.drawable.unfavorite);
        int first = icon(detail);
        int other = first == R.drawable.favorite ? R.drawable.unfavorite : R.drawable.favorite;
        OrderScreens.click(detail, R.id.fl_favorite);
        TestEnv.waitFor(() -> icon(detail) == other);
        OrderScreens.waitForToast("操作成功");
        // The server keeps it: a new detail reads the new state.
        OrderDetailActivity again = OrderScreens.openDetail(1003);
        TestEnv.waitFor(() -> icon(again) == other);
        OrderScreens.click(again, R.id.fl_favorite);
        TestEnv.waitFor(() -> icon(again) == first);
    }
}
