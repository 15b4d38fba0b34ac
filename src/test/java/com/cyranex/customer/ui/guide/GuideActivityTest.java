/*
 * Opening GuideActivity shows a four-page pager and clears show_guide; the button on the last page
 * starts LoginActivity.
 */
package com.cyranex.customer.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.view.ViewPager;

import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.ui.account.LoginActivity;
import com.cyranex.customer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void fourPagesAndTheLastLeadsToLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        // The flag is already false just from opening the screen.
        assertFalse(SPUtil.getBoolean("show_guide", true));

        // Index 3 is the last of the four pages; false jumps there without scrolling.
        pager.setCurrentItem(3, false);
        pager.findViewById(R.id.btn_next).performClick();

        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
