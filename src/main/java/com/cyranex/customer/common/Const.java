/*
 * Gathers app-wide constants: storage keys, status and payment codes, order types, item-type
 * labels with lookups by index, and an image directory path that is built when the class loads.
 */
package com.cyranex.customer.common;

import android.os.Environment;

import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;

import java.io.File;

public class Const {
    public static String ALI_APP_ID="YOUR_ALI_APP_ID";
    public static String APP_ID="";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static String[] itemTypes = new String[]{"餐饮", "文件", "生鲜", "蛋糕", "鲜花", "其它"};


    public static String getItemType(int type) {
        // type must be 0 to 5, the indexes of the six labels; any other value throws
        // ArrayIndexOutOfBoundsException.
        return itemTypes[type];
    }

    public static String getItemType(String type) {
        // The string is parsed as a decimal integer, so "2" gives itemTypes[2]. A non-numeric
        // value throws NumberFormatException.
        return itemTypes[Integer.valueOf(type)];
    }

    public interface OrderStatus {
        int WAIT_ACCEPT = 0;
        int IN_PROGRESS = 1;
        int WAIT_PAY = 2;
        /**
         * The codes are not contiguous: 3 is not assigned in this set.
         */
        int CANCEL = 4;
        int COMPLETED = 5;
    }

    public interface PayStatus {
        int NOT_PAY = 0;
        int DEBT=1;
        int PAY_OFFLINE = 2;
        int TO_PAY=3;
    }

    public interface DarenStatus {
        int ACCEPT = 0;
        int BUYING = 1;
        int SEND = 2;
        int COMPLETED = 3;
    }

    public interface PayType {
        int ALIPAY = 1;
        int WEIXIN = 2;
        int UNIONPAY = 3;
        int WALLET = 4;
    }

    public interface MessageSP {
        String READ_ID = "read_id";
        String LAST_READ_ACTIVITY_ID = "last_read_activity_id";
        String LAST_READ_NOTIFICATION_ID = "last_read_notification_id";
    }
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final int ORDER_TYPE_TAKE = 1;
    public static final int ORDER_TYPE_BUY = 2;
    public static final int ORDER_TYPE_UNIVERSAL = 3;
    /**
     * Same key as the literal "access_token" used by DarenTempManager and MyApplication.logout.
     */
    public static final String ACCESS_TOKEN = "access_token";
    public static final String FLUSH_TOKEN = "flush_token";
    public static final String INVITE_TOKEN = "invite_token";
    /**
     * Evaluated once, when the class loads. It needs MyApplication.getInstance() to be non-null at
     * that point.
     */
    public static final String AVATAR_FILE_PATH= Environment.getExternalStorageDirectory() + File.separator +
            MyApplication.getInstance().getString(R.string.app_name)+ File.separator
            +"image"+ File.separator;
}
