package com.cyranex.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import com.cyranex.customer.common.widget.DarenInputTextView;

import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Small steps of the account tests: open a screen, type, wait for the next started screen.
 */
public final class Screens {
    private Screens() {
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Waits until the app starts an activity of its own and returns its intent (permission
     * requests are passed over).
     */
    public static Intent nextStarted() {
        AtomicReference<Intent> started = new AtomicReference<>();
        TestEnv.waitFor(() -> {
            started.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return started.get() != null && started.get().getComponent() != null;
        });
        return started.get();
    }

    /**
     * Waits until the app starts an activity of the given class, opens it and returns it.
     */
    public static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = nextStarted();
        if (!cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + cls.getName());
        }
        return open(cls, intent);
    }

    /**
     * Types into an EditText or a DarenInputTextView, one character at a time as a keyboard does.
     */
    public static void type(View root, int id, String text) {
        View view = root.findViewById(id);
        if (view instanceof DarenInputTextView) {
            view = view.findViewById(R.id.edit_text);
        }
        EditText editText = (EditText) view;
        editText.setText("");
        for (char c : text.toCharArray()) {
            editText.append(String.valueOf(c));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls a list down: runs the refresh listener the screen gave its SwipeRefreshLayout. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
    }
}
