package com.cyranex.customer.ui.help;

import static com.cyranex.customer.ui.help.HelpScreens.click;
import static com.cyranex.customer.ui.help.HelpScreens.form;
import static com.cyranex.customer.ui.help.HelpScreens.loginAs;
import static com.cyranex.customer.ui.help.HelpScreens.openHome;
import static com.cyranex.customer.ui.help.HelpScreens.startHome;
import static com.cyranex.customer.ui.help.HelpScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.cyranex.customer.R;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.common.widget.CommonDialog;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.HttpResult;
import com.cyranex.customer.http.response.DebtResponse;
import com.cyranex.customer.ui.MainActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DebtToggleTest {

    private static int tick(Fragment form) {
        return shadowOf(((ImageView) form.getView().findViewById(R.id.iv_debt)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void payLaterIsTickedWhenAllowedAndRefusedWithTheOrdersStillNeeded() {
        Fragment buy = form(openHome());
        click(buy, R.id.ll_debt);
        TestEnv.waitFor(() -> tick(buy) == R.drawable.select);
        click(buy, R.id.ll_debt);
        assertEquals(R.drawable.unselect, tick(buy));

        loginAs("13800000001");
        MainActivity other = startHome().get();
        click(form(other), R.id.ll_debt);
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals("再使用3单即可\"享不支付\"哦~", text(refusal.getWindow().getDecorView(), R.id.tv_content));
        assertEquals(R.drawable.unselect, tick(form(other)));
    }

    @Test
    public void aCourierRefusalKeepsItsCourierFlagThroughTheErrorMessage() {
        HttpResult<DebtResponse> refusal = new Gson().fromJson(
                "{\"code\":3100,\"msg\":\"暂不满足享不支付条件\",\"data\":{\"diff\":0,\"alipay\":0,\"wechat\":1,\"bank\":1,\"is_daren\":1}}",
                new TypeToken<HttpResult<DebtResponse>>() {
                }.getType());
        AtomicReference<String> message = new AtomicReference<>();
        new DarenObserver<DebtResponse>() {
            @Override
            public void onSuccess(DebtResponse data, String msg) {
            }

            @Override
            public void _onError(int code, String msg) {
                message.set(msg);
            }
        }.onNext(refusal);
        assertEquals(1, new Gson().fromJson(message.get(), DebtResponse.class).getIs_daren());
    }
}
