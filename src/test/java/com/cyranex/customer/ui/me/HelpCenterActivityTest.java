/*
 * Walks the help centre: the contact button in the title bar dials the service number, and the
 * topic list leads to a question list and then to an answer screen. Screens.follow picks up each
 * activity as it is started, so the test moves down the tree topic, question, answer while
 * checking counts and texts at each level.
 */
package com.cyranex.customer.ui.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpCenterActivityTest {

    /**
     * Reads a TextView's current text by id within the given view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void topicQuestionAnswerAndCallService() {
        TestEnv.login();
        HelpCenterActivity center = Screens.open(HelpCenterActivity.class, null);
        TextView contact = center.findViewById(R.id.tv_right);
        assertEquals(View.VISIBLE, contact.getVisibility());
        assertEquals("联系客服", contact.getText().toString());
        contact.performClick();
        // The contact button fires an ACTION_DIAL intent, which opens the dialler with the number
        // filled in rather than placing the call.
        Intent dial = shadowOf(center).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10000000000", dial.getDataString());

        LinearLayout topics = center.findViewById(R.id.ll_content);
        // The topic list is a plain LinearLayout, so each topic is one direct child and the first
        // child is the first topic.
        assertEquals(3, topics.getChildCount());
        topics.getChildAt(0).performClick();
        HelpSubActivity sub = Screens.follow(HelpSubActivity.class);
        assertEquals("下单问题", text(sub.getWindow().getDecorView(), R.id.title));
        LinearLayout questions = sub.findViewById(R.id.ll_content);
        assertEquals(2, questions.getChildCount());
        // The second of the first topic's two questions is opened; its title and answer text come
        // through to the description screen.
        questions.getChildAt(1).performClick();
        HelpDescriptionActivity answer = Screens.follow(HelpDescriptionActivity.class);
        assertEquals("可以指定达人吗？", text(answer.getWindow().getDecorView(), R.id.tv_help_title));
        assertEquals("可以。收藏达人后，下单时在“指定达人”中选择。", text(answer.getWindow().getDecorView(), R.id.tv_description));
    }
}
