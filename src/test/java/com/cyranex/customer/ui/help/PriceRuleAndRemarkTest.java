/*
 * Checks that the price-rule screen opened from the home tab shows the rule text for the form
 * currently shown. Also checks that RemarkActivity counts characters and returns its text to the
 * take form.
 */
package com.cyranex.customer.ui.help;

import static com.cyranex.customer.ui.help.HelpScreens.answer;
import static com.cyranex.customer.ui.help.HelpScreens.click;
import static com.cyranex.customer.ui.help.HelpScreens.home;
import static com.cyranex.customer.ui.help.HelpScreens.openHome;
import static com.cyranex.customer.ui.help.HelpScreens.openTab;
import static com.cyranex.customer.ui.help.HelpScreens.startNext;
import static com.cyranex.customer.ui.help.HelpScreens.text;
import static com.cyranex.customer.ui.help.HelpScreens.type;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;

import com.cyranex.customer.R;
import com.cyranex.customer.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriceRuleAndRemarkTest {

    @After
    public void closeScreens() {
        HelpScreens.closeAll();
    }

    @Test
    public void priceRulesFollowTheFormAndTheRemarkComesBackToTheTakeForm() {
        MainActivity main = openHome();
        click(home(main).getView().findViewById(R.id.tv_price_rule));
        // The buy form is shown first, so its rules are expected to be price_rule2; after
        // switching to take, price_rule is expected.
        PriceRuleActivity buyRules = startNext(main, PriceRuleActivity.class);
        assertEquals(main.getString(R.string.price_rule2), text(buyRules.findViewById(android.R.id.content), R.id.tv_content));

        Fragment take = openTab(main, 1);
        click(home(main).getView().findViewById(R.id.tv_price_rule));
        PriceRuleActivity takeRules = startNext(main, PriceRuleActivity.class);
        assertEquals(main.getString(R.string.price_rule), text(takeRules.findViewById(android.R.id.content), R.id.tv_content));

        click(take, R.id.rl_remark);
        RemarkActivity remark = startNext(main, RemarkActivity.class);
        View screen = remark.findViewById(android.R.id.content);
        type(screen, R.id.et_detail, "请放门口");
        // "请放门口" is four characters, so the counter reads "4/80".
        assertEquals("4/80", text(screen, R.id.tv_count));
        click(remark, R.id.tv_right);
        answer(main, remark);
        assertEquals("请放门口", text(take, R.id.tv_note));

        // Reopened, the counter counts the remark it starts with.
        click(take, R.id.rl_remark);
        // This is a new activity built from the next intent, so its 4 can only come from the
        // remark the form holds.
        RemarkActivity again = startNext(main, RemarkActivity.class);
        assertEquals("4/80", text(again.findViewById(android.R.id.content), R.id.tv_count));
    }
}
