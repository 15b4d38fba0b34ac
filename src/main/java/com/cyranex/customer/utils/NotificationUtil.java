/*
 * Prunes the app's notification channels once there are five or more, deleting each channel except
 * the current one that has no active notification. The count per channel comes from scanning the
 * app's active status bar notifications.
 */
package com.cyranex.customer.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import java.util.List;

public class NotificationUtil {
        /**
         * Calls Android O channel APIs, so it must only be invoked on API 26 or later.
         */
        public static void deleteEmptyNotificationChannels(NotificationManager manager, String currentChannelId) {
            //删除没有通知且不是当前通道的通道
            List<NotificationChannel> channelList = manager.getNotificationChannels();
            if (channelList != null && !channelList.isEmpty()) {
                if (channelList.size() >= 5) {//当前创建通道数量大于等于5时
                    for (NotificationChannel channel : channelList) {
                        if (channel.getId() != null && !channel.getId().equals(currentChannelId)) {
                            int num = getNotificationNumbers(manager, channel.getId());
                            // The -1 that getNotificationNumbers returns for a null manager or
                            // empty id never equals zero, so such a channel is kept.
                            if (num == 0) {//该通道通知数量为0
                                manager.deleteNotificationChannel(channel.getId());
                            }
                        }
                    }
                }
            }
        }

        /**
         * 获取指定通道的通知数量
         */
        @RequiresApi(api = Build.VERSION_CODES.O)
        private static int getNotificationNumbers(NotificationManager manager, String channelId) {
            if (manager == null || TextUtils.isEmpty(channelId)) {
                return -1;
            }
            int num = 0;
            StatusBarNotification[] notifications = manager.getActiveNotifications();
            Notification notification;
            // Notifications without a Notification object or with another channel id are skipped;
            // three active notifications with two on channelId give 2.
            for (StatusBarNotification sbn : notifications) {
                notification = sbn.getNotification();
                if(notification != null){
                    if (channelId.equals(notification.getChannelId())) {
                        num++;//这条通道为channelId的通知+1
                    }
                }
            }
            return num;
        }
}
