/*
 * Stateless static helpers that turn order, coupon and payment codes into the Chinese labels shown
 * in the UI, format pickup times, distances and money amounts, and convert JSON text into a Bundle
 * of strings. The order-status helpers branch first on the order status from Const and then on a
 * sub-state, the agent status or the debt flag.
 */
package com.cyranex.customer.utils;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cyranex.customer.common.Const;
import com.cyranex.customer.http.response.OrderModel;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UIHelper {

    /**
     * Order type codes, matched against OrderModel.getOrderType and turned into labels by
     * getOrderType.
     */
    public static final int ORDER_TAKE=1;
    public static final int ORDER_BUY=2;
    public static final int ORDER_UNIVERSAL=3;

    public static String getTime(int day, int startHour, int startMinute){
        long time;
        // Today with hour 0 means now, and the minute is ignored. Otherwise the current time is
        // cut to the whole hour and hour and minute are added as offsets; at 10:37 with startHour
        // 2 and startMinute 30 the result is 12:30.
        if (day == 0) {
            if (startHour == 0){
                time = System.currentTimeMillis();
            } else {
                // 当前时间(毫秒) 除以 1小时(毫秒) 再次 相乘 就得到当前时间的整点时间戳
                time = System.currentTimeMillis() / (1000 * 60 * 60) * 1000 * 60 * 60 + (startHour * 1000 * 60 * 60) + (startMinute * 1000 * 60);
            }
        } else {
            // Any nonzero day means tomorrow at the absolute hour and minute; the lenient Calendar
            // rolls day 366 of a common year into 1 January.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
            calendar.set(Calendar.HOUR_OF_DAY,startHour);
            calendar.set(Calendar.MINUTE,startMinute);
            time = calendar.getTimeInMillis();
        }
        // Only hour and minute are printed, prefixed with 今天 for day 0 and 明天 otherwise, e.g.
        // "今天12:30".
        String timeStr = new SimpleDateFormat("HH:mm").format(new Date(time));
        return (day == 0 ? "今天" : "明天") + timeStr;
    }

    /**
     * Computes exactly as getTime, with hour and minute in place of startHour and startMinute.
     */
    public static String getOrderTime(int day,int hour,int minute){
        long time;
        if (day == 0) {
            if (hour == 0){
                time = System.currentTimeMillis();
            } else {
                // 当前时间(毫秒) 除以 1小时(毫秒) 再次 相乘 就得到当前时间的整点时间戳
                time = System.currentTimeMillis() / (1000 * 60 * 60) * 1000 * 60 * 60 + (hour * 1000 * 60 * 60) + (minute * 1000 * 60);
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
            calendar.set(Calendar.HOUR_OF_DAY,hour);
            calendar.set(Calendar.MINUTE,minute);
            time = calendar.getTimeInMillis();
        }
        String timeStr = new SimpleDateFormat("HH:mm").format(new Date(time));
        return (day == 0 ? "今天" : "明天") + timeStr;
    }

    /**
     * 计算两点之间直线距离
     */
    private float calculateLineDistance(LatLng start, LatLng end){
        return AMapUtils.calculateLineDistance(start,end);
    }

    /**
     * Above 1000 the value is truncated to hundreds of meters and shown in km with one decimal:
     * 1234.5 gives 1234, then 12, then "1.2km". Otherwise one is added before truncating, so 999.3
     * gives "1000m" and 0 gives "1m".
     */
    public static String formatDistance(float distance){
        String s;
        if (distance>1000){
            s = (int) distance /100 /10.0+ "km";
        }else {
            s=(int) (distance + 1)+"m";
        }
        return s;
    }

    public static String getOrderType(int type) {
        switch (type) {
            case ORDER_TAKE:
                return "帮取送";

            case ORDER_BUY:
                return "帮我买";

            case ORDER_UNIVERSAL:
                return "万能帮";
        }
        return "";
    }

    /**
     * Unknown coupon types, like type 1, get the general coupon label; getCouponTips follows the
     * same scheme.
     */
    public static String getCouponType(int type) {
        switch (type) {
            case 1:
                return "通用红包";

            case 2:
                return "帮取送红包";

            case 3:
                return "帮买红包";

            case 4:
                return "万能帮红包";
        }
        return "通用红包";
    }

    public static String getCouponTips(int type) {
        switch (type) {
            case 1:
                return "无限制通用红包";

            case 2:
                return "限帮取送订单使用";

            case 3:
                return "限帮买订单使用";

            case 4:
                return "限万能帮订单使用";
        }
        return "无限制通用红包";
    }

    /**
     * Only IN_PROGRESS looks at the agent status and, inside it, at the order type; WAIT_PAY
     * chooses between repayment and payment by getIsDebt. Unknown codes give an empty string.
     */
    public static String getOrderState(OrderModel data) {
        switch (data.getStatus()) {
            case Const.OrderStatus.WAIT_ACCEPT:
                return "等待接单";

            case Const.OrderStatus.IN_PROGRESS:
                switch (data.getDarenStatus()) {
                    case Const.DarenStatus.ACCEPT:
                        return "已接单";
                    case Const.DarenStatus.BUYING:
                        // A BUYING order whose type is none of the three constants falls through
                        // into the SEND case and gets 正在配送.
                        switch (data.getOrderType()) {
                            case UIHelper.ORDER_TAKE:
                                return "正在取货";
                            case UIHelper.ORDER_BUY:
                                return "正在购买";
                            case UIHelper.ORDER_UNIVERSAL:
                                return "准备服务";
                        }
                    case Const.DarenStatus.SEND:
                        if (data.getOrderType() == UIHelper.ORDER_UNIVERSAL) {
                            return "正在服务";
                        }
                        return "正在配送";
                    case Const.DarenStatus.COMPLETED:
                        if (data.getOrderType() == UIHelper.ORDER_UNIVERSAL) {
                            return "服务完成";
                        }
                        return "已送达";
                    default:
                        return "";
                }

            case Const.OrderStatus.WAIT_PAY:
                if (data.getIsDebt() == 1)
                    return "待还款";
                return "待支付";
            case Const.OrderStatus.CANCEL:
                return "已取消";
            case Const.OrderStatus.COMPLETED:
                return "已完成";
        }

        return "";
    }

    /**
     * state is the in-progress sub-state 0 to 3 and isDebt the payment sub-state 0 to 2, as listed
     * on getButtonText; anything unmatched ends in 待支付.
     */
    public static CharSequence getHandleOrderText(int status, int state, int isDebt) {
        switch (status) {
            case Const.OrderStatus.WAIT_ACCEPT:
                return "等待接单";

            case Const.OrderStatus.IN_PROGRESS:
                switch (state) {
                    case 0:
                        return "正在派单";
                    case 1:
                        return "正在购买";
                    case 2:
                        return "正在配送";

                    case 3:
                        return "确认送达";

                    default:
                        return "待支付";
                }

            case Const.OrderStatus.WAIT_PAY:
                switch (isDebt) {
                    case 0:
                        SpannableString spannableString = new SpannableString("待支付");
                        // The red span covers characters 0 to 3, the whole three-character label.
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1B43")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        return spannableString;
                    case 1:
                        return "待还款";
                    case 2:
                        return "线下支付";
                }
                return "待支付";
            case Const.OrderStatus.CANCEL:
                return "已取消";
            case Const.OrderStatus.COMPLETED:
                return "已完成";
        }

        return "待支付";
    }

    /**
     * Index 0 to 5 maps to 200, 300, 500, 600, 800 or 1000; any other index gives 0.
     */
    public static int getRecharge(int index) {
        switch (index) {
            case 0:
                return 200;

            case 1:
                return 300;

            case 2:
                return 500;

            case 3:
                return 600;

            case 4:
                return 800;

            case 5:
                return 1000;

            default:
                return 0;
        }
    }

    /**
     * <pre>
     *     0:等待接单
     *     1:已接单（子状态：0-正在派单 1-正在购买 2-正在配送 3-确认送达）
     *     2:待付款 （子状态：0-待支付 1-待还款 2-线下支付 ）
     *     4:已取消
     *     5:已完成
     * </pre>
     * */
    public static String getButtonText(int status, int isDebt) {
        switch (status) {
            case Const.OrderStatus.WAIT_ACCEPT:
                return "取消订单";
            case Const.OrderStatus.IN_PROGRESS:
                return "联系达人";
            case Const.OrderStatus.WAIT_PAY:
                // Only isDebt 1 asks for repayment; 0, 2 and any other value show online payment.
                // Unknown statuses fall back to 取消订单.
                switch (isDebt) {
                    case 1:
                        return "去还款";
                }
                return "在线支付";
            case Const.OrderStatus.CANCEL:
                return "再来一单";
            case Const.OrderStatus.COMPLETED:
                return "再来一单";
        }

        return "取消订单";
    }

    /**
     * 格式化金额显示
     */
    public static String getCouponValue(String value) {
        // value must parse as a number, else Double.valueOf throws NumberFormatException; "5"
        // becomes "¥5.00".
        return String.format("¥%.2f", Double.valueOf(value));
    }

    public static String getCouponLimit(String limit) {
        // Any limit equal to zero, such as "0" or "0.00", means no minimum; "20" gives
        // "满20.00元可用".
        if (Float.valueOf(limit) == 0) {
            return "无门槛";
        } else {
            return String.format("满%.2f元可用", Float.valueOf(limit));
        }
    }

    public static double formatDouble(double input, int scale) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 2.675 with scale
        // 2 rounds half up to 2.68.
        return  BigDecimal.valueOf(input).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 将json格式数据转换成bundle类型的数据
     */
    public static Bundle jsonStringToBundle(String json) {
        // Malformed JSON returns null instead of throwing.
        try {
            return jsonToBundle(toJsonObject(json));
        } catch (JSONException jsonex) {
            return null;
        }
    }

    /**
     * 将json格式数据转换成JSONObject的数据
     */
    public static JSONObject toJsonObject(String json) throws JSONException {
        return new JSONObject(json);
    }

    /**
     * 将json数据转换成bundle数据
     */
    public static Bundle jsonToBundle(JSONObject data)
            throws JSONException {
        Bundle bundle = new Bundle();

        Iterator iterator = data.keys();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();

            // Each value is read with getString, so numbers, booleans and nested objects or arrays
            // are stored as their JSON text.
            String value = data.getString(key);

            bundle.putString(key, value);
        }
        return bundle;
    }
}
