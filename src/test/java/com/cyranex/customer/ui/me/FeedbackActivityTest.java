/*
 * Tests the feedback screen's live character counter, the submit button being enabled only while
 * there is text, and the two outcomes of submitting. A whitespace-only text is refused by the
 * server, which shows its message. A real text closes the screen with a success toast.
 */
package com.cyranex.customer.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void textIsCountedAndSubmitted() {
        TestEnv.login();
        FeedbackActivity feedback = Screens.open(FeedbackActivity.class, null);
        View root = feedback.getWindow().getDecorView();
        Screens.type(root, R.id.et_detail, "配送很快");
        // The counter shows typed characters against a 100-character limit; this text has 4
        // characters.
        assertEquals("4/100", ((TextView) feedback.findViewById(R.id.tv_count)).getText().toString());
        Screens.type(root, R.id.et_detail, "");
        assertFalse(feedback.findViewById(R.id.tv_right).isEnabled());

        // A refused feedback shows the server's message and takes the loading dialog down.
        Screens.type(root, R.id.et_detail, "   ");
        feedback.findViewById(R.id.tv_right).performClick();
        TestEnv.waitFor(() -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        TestEnv.waitFor(() -> feedback.getSupportFragmentManager().findFragmentByTag("") == null);

        Screens.type(root, R.id.et_detail, "配送很快，服务很好");
        feedback.findViewById(R.id.tv_right).performClick();
        // A successful submit closes the screen, and its toast is checked once the screen is
        // finishing.
        TestEnv.waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }
}
