/*
 * A single Robolectric test drives the launch. loadPrefs seeds SharedPreferences and granted
 * permissions from the file. open builds each started activity and prints its visible texts
 * through collectTexts. A polling loop follows each started intent and each new toast until seven
 * quiet seconds pass, and savePrefs then writes the state back.
 */
package com.cyranex.customer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.cyranex.customer.utils.SPUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): brings up the local server, launches the app from its
 * MAIN/LAUNCHER activity and prints each screen reached with its visible texts until the app
 * rests. The preferences and the granted permission are kept in target/app-start.prefs between
 * runs, as a device keeps them: a first start ends on the guide, a later one on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Plain text with one entry per line: type, key and value separated by tabs, resolved against
     * the working directory.
     */
    private static final File PREFS = new File("target/app-start.prefs");

    @Test
    public void start() throws Exception {
        // Starts the local server and points the app's clients at it before any screen can issue a
        // request.
        TestEnv.server();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(SPUtil.FINAL_NAME, Context.MODE_PRIVATE);
        // Runs before the launch intent is resolved, so the first screen already sees the stored
        // values and permission.
        loadPrefs(app, prefs);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = open(launch);
        // Robolectric does not answer permission prompts, so the grant is recorded and the result
        // callback is invoked by hand with request code 1.
        if (shadowOf(activity).getLastRequestedPermission() != null) {
            System.out.println("  asks for ACCESS_FINE_LOCATION -> granted");
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // Remembers the last printed toast, so a toast that stays the latest over many iterations
        // is printed once.
        String lastToast = null;
        long restSince = System.currentTimeMillis();
        // The app rests once no screen has been started for 7 s (the splash waits 3 or 5 s).
        while (System.currentTimeMillis() - restSince < 7000) {
            shadowOf(Looper.getMainLooper()).idle();
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) {
                System.out.println("  toast: " + toast);
                lastToast = toast;
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without a component are not opened and do not restart the quiet window.
            if (next != null && next.getComponent() != null) {
                activity = open(next);
                restSince = System.currentTimeMillis();
            } else {
                Thread.sleep(50);
            }
        }
        System.out.println("App rests on " + activity.getClass().getSimpleName());
        savePrefs(app, prefs);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is loaded by name so that any activity the app starts can be built; asSubclass
        // throws if the component is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the view tree exists before
        // its texts are read.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs tasks the screen posted during setup, so text they set is included in the printout.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("-> " + cls.getSimpleName() + " " + texts);
        return activity;
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown also checks ancestors, so a whole hidden subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty EditText reports its hint instead, so an empty input field prints its
            // placeholder and a filled one prints what was typed.
            CharSequence text = textView.getText().length() == 0 && view instanceof EditText ? textView.getHint() : textView.getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void loadPrefs(Application app, SharedPreferences prefs) throws Exception {
        if (!PREFS.exists()) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (String line : Files.readAllLines(PREFS.toPath(), StandardCharsets.UTF_8)) {
            // The limit of 3 keeps any tabs inside the value; lines with fewer than three fields,
            // such as blank ones, are skipped.
            String[] part = line.split("\t", 3);
            if (part.length < 3) {
                continue;
            }
            switch (part[0]) {
                case "boolean":
                    editor.putBoolean(part[1], Boolean.parseBoolean(part[2]));
                    break;
                case "int":
                    editor.putInt(part[1], Integer.parseInt(part[2]));
                    break;
                // A permission line carries the permission name in the key field; its third field
                // only has to be present to pass the length check.
                case "permission":
                    shadowOf(app).grantPermissions(part[1]);
                    break;
                // Any other type, including "string", is stored as a String, so long, float or set
                // values saved earlier come back as strings.
                default:
                    editor.putString(part[1], part[2]);
            }
        }
        editor.commit();
    }

    private static void savePrefs(Application app, SharedPreferences prefs) throws Exception {
        StringBuilder out = new StringBuilder();
        // Only the location permission is recorded, and only when it is granted; a run with no
        // such line starts ungranted.
        if (app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            out.append("permission\t").append(Manifest.permission.ACCESS_FINE_LOCATION).append("\tgranted\n");
        }
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Object value = entry.getValue();
            // Newlines become spaces because each entry must fit on one line; a tab inside a value
            // still reloads correctly thanks to the split limit.
            String type = value instanceof Boolean ? "boolean" : value instanceof Integer ? "int" : "string";
            out.append(type).append('\t').append(entry.getKey()).append('\t')
                    .append(String.valueOf(value).replace('\n', ' ')).append('\n');
        }
        // Creates target/ if needed; each run overwrites the file with the complete current state.
        PREFS.getParentFile().mkdirs();
        Files.write(PREFS.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
    }
}
