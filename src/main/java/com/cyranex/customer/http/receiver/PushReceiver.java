/*
 * Receives Alibaba cloud push callbacks, and only onMessage does real work; the other callbacks
 * just log. The content of each custom message is parsed as JSON into a PushMessageModel. A
 * "NOTICE" message becomes a system notification that opens MainActivity with the message type and
 * order id. Type 10 also posts an order status event. Any other message shows a toast and,
 * depending on its numeric type, posts an order status or order cancelled event on the default
 * EventBus for subscribers elsewhere in the app.
 */
package com.cyranex.customer.http.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.cyranex.customer.R;
import com.cyranex.customer.common.Const;
import com.cyranex.customer.common.event.OrderCanceledEvent;
import com.cyranex.customer.common.event.OrderStatusChangeEvent;
import com.cyranex.customer.http.response.PushMessageModel;
import com.cyranex.customer.ui.MainActivity;
import com.cyranex.customer.utils.LogUtil;
import com.cyranex.customer.utils.ToastUtil;
import com.google.gson.Gson;

import java.sql.Timestamp;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送消息的监听处理类
 */
public class PushReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";
    /**
     * Tag used by every log call in this receiver.
     */
    public static final String TAG = "MyMessageReceiver";

    @Override
    public void onNotification(Context context, String title, String summary,
                               Map<String, String> extraMap) {
        LogUtil.info(TAG, "onNotification, title: " + title + ", summary: "
                + summary + ", extraMap:" + extraMap);
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        LogUtil.info(TAG, "onMessage, messageId: " + cPushMessage.getMessageId()
                + ", title: " + cPushMessage.getTitle() + ", content:"
                + cPushMessage.getContent());
        // The push content must be JSON matching PushMessageModel; the rest of onMessage reads its
        // notification, type, orderId and body fields.
        PushMessageModel pushMessageModel = new Gson().fromJson(cPushMessage.getContent(), PushMessageModel.class);
        if (pushMessageModel.getNotification().equals("NOTICE")) {
            Timestamp ts = new Timestamp(System.currentTimeMillis());

            // The millisecond clock narrowed to int keeps its low 32 bits, so ids repeat only
            // after about 49.7 days (2^32 ms). Messages arriving in different milliseconds get
            // separate notifications instead of replacing each other.
            int notifyId = (int) ts.getTime();
            Intent intent = new Intent(context, MainActivity.class);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int type = pushMessageModel.getType();
            intent.putExtra("type", pushMessageModel.getType());
            intent.putExtra("orderId", pushMessageModel.getOrderId());
            // The notification id as request code gives each notification its own PendingIntent,
            // so tapping an older one opens with its own type and orderId.
            PendingIntent pt = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Besides showing the notification, type 10 posts an OrderStatusChangeEvent carrying
            // only the order id.
            if (type == 10) {
                EventBus.getDefault().post(new OrderStatusChangeEvent(pushMessageModel.getOrderId()));
            }
            // From Android O the builder takes a channel id, and a notification on a channel that
            // does not exist is not shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.notify(notifyId,
                        new Notification.Builder(context, "com.dddren.enduser")
                                .setContentTitle(cPushMessage.getTitle())
                                .setContentText(pushMessageModel.getBody())
                                .setDefaults(Notification.DEFAULT_SOUND)
                                .setContentIntent(pt)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                        R.mipmap.ic_launcher))
                                .setAutoCancel(true)
                                .build()
                );
            } else {


                // Pre-O path uses the support builder without a channel, with the same title,
                // body, sound, intent, icons and auto-cancel as the O path.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                mBuilder.setContentText(pushMessageModel.getBody())
                        .setContentTitle(cPushMessage.getTitle())
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setContentIntent(pt)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setSmallIcon(R.mipmap.ic_launcher);

                mBuilder.setAutoCancel(true);



                manager.notify(notifyId, mBuilder.build());
            }

        } else {


            // Every non-NOTICE message is shown as a toast, whatever its type.
            ToastUtil.showNotification(pushMessageModel.getBody());
            // Type 1 maps to ACCEPT, 2 to SEND, 3 to COMPLETED and 7 to BUYING as daren status
            // changes. Types 4 and 5 both post a cancellation. Types 6 and 11 mark the order
            // itself completed. Any other type, including 10, posts no event here.
            switch (pushMessageModel.getType()) {
                case 1:
                    EventBus.getDefault().post(new OrderStatusChangeEvent(pushMessageModel.getOrderId(), Const.DarenStatus.ACCEPT));
                    break;
                case 2:
                    EventBus.getDefault().post(new OrderStatusChangeEvent(pushMessageModel.getOrderId(), Const.DarenStatus.SEND));
                    break;
                case 3:
                    EventBus.getDefault().post(new OrderStatusChangeEvent(pushMessageModel.getOrderId(), Const.DarenStatus.COMPLETED));
                    break;
                case 4:
                    EventBus.getDefault().post(new OrderCanceledEvent(pushMessageModel.getOrderId()));
                    break;
                case 5:
                    EventBus.getDefault().post(new OrderCanceledEvent(pushMessageModel.getOrderId()));
                    break;
                case 7:
                    EventBus.getDefault().post(new OrderStatusChangeEvent(pushMessageModel.getOrderId(), Const.DarenStatus.BUYING));
                    break;
                case 6:
                case 11:
                    // This constructor takes an order status, Const.OrderStatus.COMPLETED, as its
                    // third argument, with 0 in the middle argument, unlike the daren status
                    // events above.
                    EventBus.getDefault().post(new OrderStatusChangeEvent(pushMessageModel.getOrderId(), 0, Const.OrderStatus.COMPLETED));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only logs; tapping a notification built in onMessage is handled by its PendingIntent, not
     * here.
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        LogUtil.info(TAG, "onNotificationOpened, title: " + title + ", summary: "
                + summary + ", extraMap:" + extraMap);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        LogUtil.info(TAG, "onNotificationClickedWithNoAction, title: " + title
                + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        LogUtil.info(TAG, "onNotificationReceivedInApp, title: " + title + ", summary: "
                + summary + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity
                + ", openUrl:" + openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        LogUtil.info(TAG, "onNotificationRemoved");
    }

}
