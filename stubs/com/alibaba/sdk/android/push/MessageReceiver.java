// Stand-in for the push service SDK's MessageReceiver (com.alibaba.sdk.android.push): the
// BroadcastReceiver base that turns a delivered intent into the callbacks below. Written from the
// app's callers only. A message is delivered by broadcasting to the app's receiver:
//   action "com.alibaba.sdk.android.push.RECEIVE", extra "type":
//     "message" (or none)  -> onMessage(CPushMessage(extras "messageId", "title", "content"))
//     "notification"       -> onNotification("title", "summary", "extraMap")
//     "notificationInApp"  -> onNotificationReceivedInApp("title", "summary", "extraMap",
//                             int "openType", "openActivity", "openUrl")
//   action "com.alibaba.push2.action.NOTIFICATION_OPENED", extra "type":
//     "opened" (or none)   -> onNotificationOpened("title", "summary", "extraMap")
//     "noAction"           -> onNotificationClickedWithNoAction("title", "summary", "extraMap")
//   action "com.alibaba.push2.action.NOTIFICATION_REMOVED" -> onNotificationRemoved("messageId")
// "extraMap" is a JSON object string; the callbacks that take a Map get its members as strings.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MessageReceiver extends BroadcastReceiver {

    private static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    private static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    private static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String type = intent.getStringExtra("type");
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        if (ACTION_RECEIVE.equals(action)) {
            if (type == null || "message".equals(type)) {
                onMessage(context, new CPushMessage(intent.getStringExtra("messageId"), title,
                        intent.getStringExtra("content")));
            } else if ("notification".equals(type)) {
                onNotification(context, title, summary, toMap(extraMap));
            } else if ("notificationInApp".equals(type)) {
                onNotificationReceivedInApp(context, title, summary, toMap(extraMap),
                        intent.getIntExtra("openType", 0), intent.getStringExtra("openActivity"),
                        intent.getStringExtra("openUrl"));
            }
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            if ("noAction".equals(type)) {
                onNotificationClickedWithNoAction(context, title, summary, extraMap);
            } else {
                onNotificationOpened(context, title, summary, extraMap);
            }
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        }
    }

    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            // not a JSON object: the map stays empty
        }
        return map;
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary,
                                               Map<String, String> extraMap, int openType,
                                               String openActivity, String openUrl) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }
}
