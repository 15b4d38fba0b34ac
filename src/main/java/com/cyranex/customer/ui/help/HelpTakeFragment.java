/*
 * Lets the user fill in a pick-up-and-deliver order and submit it. The form's state lives in one
 * HelpTakeOrderInstance, mOrder, which reset() or reset(OrderModel) creates and registers with
 * MyApplication. Taps in onViewClicked either edit mOrder in place or open another screen.
 * onActivityResult then refreshes the labels from mOrder, or from the returned Intent for remark,
 * coupon availability and rider, and calculatePrice requests a quote that goes to the parent
 * HelpMainFragment. order() validates and submits mOrder, then starts over with a blank order and
 * opens the new order's detail screen.
 */
package com.cyranex.customer.ui.help;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;
import com.cyranex.customer.common.Const;
import com.cyranex.customer.common.SimpleFragment;
import com.cyranex.customer.common.event.OrderAgainEvent;
import com.cyranex.customer.common.widget.CommonDialog;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.CouponModel;
import com.cyranex.customer.http.response.DebtResponse;
import com.cyranex.customer.http.response.OrderModel;
import com.cyranex.customer.http.response.StringResponse;
import com.cyranex.customer.http.response.ValueResponse;
import com.cyranex.customer.ui.DebtDialogActivity;
import com.cyranex.customer.ui.help.order.HelpTakeOrderInstance;
import com.cyranex.customer.ui.help.order.SenderInfoActivity;
import com.cyranex.customer.ui.me.CouponActivity;
import com.cyranex.customer.ui.order.OrderDetailActivity;
import com.cyranex.customer.utils.LogUtil;
import com.cyranex.customer.utils.UIHelper;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HelpTakeFragment extends SimpleFragment implements IOrderFragment {
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so each must be
     * distinct.
     */
    private static final int REQUEST_REMARK = 1;
    private static final int REQUEST_TAKE_FROM = 2;
    private static final int REQUEST_TAKE_TO = 3;
    private static final int REQUEST_COUPON = 4;
    private static final int REQUEST_DAREN = 5;
    private static final int REQUEST_ORDER = 6;

    @Bind(R.id.tv_from)
    TextView mTvFrom;
    @Bind(R.id.tv_sender)
    TextView mTvSender;
    @Bind(R.id.iv_switch)
    ImageView mIvSwitch;
    @Bind(R.id.ll_item_detail)
    LinearLayout mLlItemDetail;
    @Bind(R.id.ll_time)
    LinearLayout mLlTime;
    @Bind(R.id.tv_rider)
    TextView mTvRider;
    @Bind(R.id.rl_rider)
    RelativeLayout mRlRider;
    @Bind(R.id.tv_coupons)
    TextView mTvCoupons;
    @Bind(R.id.rl_coupons)
    RelativeLayout mRlCoupons;
    @Bind(R.id.tv_note)
    TextView mTvRemark;
    @Bind(R.id.rl_remark)
    RelativeLayout mRlNote;
    @Bind(R.id.tv_item_detail)
    TextView mTvItemDetail;
    @Bind(R.id.tv_to)
    TextView mTvTo;
    @Bind(R.id.tv_receiver)
    TextView mTvReceiver;
    @Bind(R.id.ll_receiver)
    LinearLayout mLlReceiver;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.iv_debt)
    ImageView mIvDebt;

    /**
     * Item type and weight picked in ItemTypeDialog; they start at -1 and 5 and seed the dialog
     * the next time it opens. reset() sets type to 0 but leaves weight unchanged.
     */
    private int type = -1;
    private int weight = 5;

    private HelpTakeOrderInstance mOrder;
    /**
     * Option indices last picked in the time dialog (day 0 is today, 1 is tomorrow); they
     * preselect the dialog when it reopens, and both resets set them to 0.
     */
    private int day;
    private int hour;
    private int minute;
    private OptionsPickerView<String> mTimePicker;
    private int notPay;

    @Override
    protected void initEventAndData() {
        // A pending order in DarenTempManager prefills the form, and reset(OrderModel) clears it
        // afterwards; otherwise the form starts blank from the current location.
        if(DarenTempManager.getTempOrder()==null)
            reset();
        else
            reset(DarenTempManager.getTempOrder());
        // Fetches coupons only to set the "no coupons" hint when the list is empty.
        getCouponList();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_help_take;
    }

    /**
     * Single handler for all nine tappable rows. mOrder must already exist, and a reset creates
     * it.
     */
    @OnClick({R.id.iv_switch, R.id.ll_debt, R.id.ll_item_detail, R.id.ll_receiver, R.id.ll_time, R.id.rl_coupons, R.id.rl_from, R.id.rl_remark, R.id.rl_rider})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                // After switchAddress changes mOrder, all four address and contact labels are
                // rebuilt from it.
                mOrder.switchAddress();

                mTvFrom.setText(mOrder.getSendAddressName());
                mTvSender.setText(mOrder.getSenderName() + " " + mOrder.getSenderPhone());
                mTvTo.setText(mOrder.getReceiveAddressName());
                mTvReceiver.setText(mOrder.getReceiverName() + " " + mOrder.getReceiverPhone());
                break;
            case R.id.ll_debt:
                // Turning the not-pay flag off is purely local. Turning it on needs the debt query
                // to succeed first, so the flag becomes 1 only in onSuccess.
                if (mOrder.getNotPay() == 1) {
                    mOrder.setNotPay(0);
                    mIvDebt.setImageResource(R.drawable.unselect);
                } else {
                    showLoading(false);
                    addSubscribe(NetworkRequest.queryDebt().subscribeWith(new DarenObserver<DebtResponse>() {
                        @Override
                        public void onSuccess(DebtResponse value, String message) {
                            dismissLoading();
                            mOrder.setNotPay(1);
                            mIvDebt.setImageResource(R.drawable.select);
                        }

                        @Override
                        public void _onError(int code, String msg) {
                            dismissLoading();
                            // For code 3100 the message text is parsed as a DebtResponse JSON
                            // body; any other code is shown as a plain error.
                            if(code==3100){
                                DebtResponse response = new Gson().fromJson(msg,DebtResponse.class);
                                // If is_daren and diff are both 0 and at least one of wechat,
                                // alipay or bank is 0, DebtDialogActivity opens with those three
                                // values. Example: is_daren 0, diff 0, wechat 1, alipay 0, bank 1
                                // opens it. Any other 3100 case, such as diff 3, shows a dialog
                                // with the diff count filled into the message.
                                if(response.getIs_daren() == 0 && response.getDiff()==0 &&
                                        (response.getAlipay()==0 || response.getBank()==0 || response.getWechat()==0)) {
                                    startActivity(DebtDialogActivity.buildIntent(getActivity(), response.getWechat(),
                                            response.getAlipay(), response.getBank()));
                                }else {
                                    new CommonDialog(getActivity(),"再接再厉",
                                            String.format("再使用%d单即可\"享不支付\"哦~",response.getDiff()),null).show();
                                }
                            } else {
                                showError(msg);
                            }


                        }
                    }));
                }

                break;
            case R.id.ll_item_detail:
                // The dialog opens on the current type and weight. Its callback stores the choice
                // in the fields and, as strings, in mOrder; no price recalculation follows.
                new ItemTypeDialog(getActivity(), type, weight).setListener((t, w) -> {
                    type = t;
                    weight = w;
                    mTvItemDetail.setText(Const.getItemType(type) + "  " + weight + " kg");
                    mOrder.setItemType(type + "").setItemWeight(w + "");
                }).show();
                break;
            case R.id.ll_receiver:
                // The boolean differs from rl_from's call, which passes true with
                // REQUEST_TAKE_FROM; the request code decides which labels onActivityResult
                // refreshes.
                startActivityForResult(SenderInfoActivity.buildIntent(getActivity(), false), REQUEST_TAKE_TO);
                break;
            case R.id.ll_time:
                showTimeDialog();
                break;
            case R.id.rl_coupons:
                // When a coupon is already on the order, its id is passed along; otherwise the
                // coupon screen opens with only the type.
                if (mOrder.getCoupon() != null) {
                    startActivityForResult(CouponActivity.buildIntent(getActivity(), CouponActivity.TYPE_TAKE, mOrder.getCoupon().getId()), REQUEST_COUPON);
                } else {
                    startActivityForResult(CouponActivity.buildIntent(getActivity(), CouponActivity.TYPE_TAKE), REQUEST_COUPON);
                }
                break;
            case R.id.rl_from:
                startActivityForResult(SenderInfoActivity.buildIntent(getActivity(), true), REQUEST_TAKE_FROM);
                break;
            case R.id.rl_remark:
                startActivityForResult(RemarkActivity.buildIntent(getActivity(), mOrder.getRemark()), REQUEST_REMARK);
                break;
            case R.id.rl_rider:
                startActivityForResult(new Intent(getActivity(), SelectDarenActivity.class), REQUEST_DAREN);
                break;
        }
    }

    /**
     * Creates the blank order and registers it as the app's current order before touching any
     * view, so mOrder exists even when no views are bound.
     */
    @Override
    public void reset() {
        LogUtil.info("reset", "HelpTake");
        mOrder = new HelpTakeOrderInstance();
        MyApplication.setCurrentOrder(mOrder);
        PoiItem currentPoi = DarenTempManager.getCurrentPoi();
        if(currentPoi!=null) {
            // The sender address defaults to the current POI: its snippet becomes the address, its
            // title the name, and its coordinates are stored as strings.
            mOrder.setSendAddress(currentPoi.getSnippet());
            mOrder.setSendAddressName(currentPoi.getTitle());
            mOrder.setSendAddressLatitude(""+currentPoi.getLatLonPoint().getLatitude());
            mOrder.setSendAddressLongitude(""+currentPoi.getLatLonPoint().getLongitude());
        }

        // Views are not bound, for example after unbind, so only the order is rebuilt and the
        // labels are left alone.
        if (mTvReceiver == null)
            return;
        day = 0;
        hour = 0;
        minute = 0;
        type = 0;
        mTvReceiver.setText("");
        mTvTo.setText("");
        mTvSender.setText("");
        mTvFrom.setText("");
        mTvCoupons.setText("");
        mTvItemDetail.setText("");
        mTvRider.setText("");
        mTvRemark.setText("");
        // A time of "0" marks immediate pickup, the same value the picker stores for day 0, hour
        // 0.
        mOrder.setTime("0");
        mTvTime.setText("立即取件");
        mIvDebt.setImageResource(R.drawable.unselect);
        // The receiver line stays hidden until a receiver arrives through REQUEST_TAKE_TO or a
        // copied order.
        mTvReceiver.setVisibility(View.GONE);
        // Shows only the POI title, not the "address name" form used after editing.
        mTvFrom.setText(mOrder.getSendAddressName());
    }

    /**
     * Builds a fresh order from an OrderModel's take and receiver details. Coupon, rider, time and
     * not-pay are not copied and are cleared on screen. It clears the temp order so a later
     * initEventAndData starts blank. Unlike reset(), it uses the views without a null check, so
     * they must be bound.
     */
    @Override
    public void reset(OrderModel order) {
        mOrder = new HelpTakeOrderInstance();
        MyApplication.setCurrentOrder(mOrder);

        mOrder.setSendAddress(order.getTakeAddress());
        mOrder.setSendAddressName(order.getTakeAddressName());
        mOrder.setSendAddressDetail(order.getTakeAddressDetail());
        mOrder.setSendAddressLatitude(order.getTakeLatitude());
        mOrder.setSendAddressLongitude(order.getTakeLongitude());
        mOrder.setSenderName(order.getTakeName());
        mOrder.setSenderPhone(order.getTakeTel());
        mOrder.setItemType(order.getItemType());
        mOrder.setItemWeight(order.getItemWeight());
        mOrder.setReceiveAddress(order.getReceiverAddress());
        mOrder.setReceiveAddressName(order.getReceiverAddressName());
        mOrder.setReceiveAddressDetail(order.getReceiverAddressDetail());
        mOrder.setReceiveAddressLatitude(order.getReceiverLatitude());
        mOrder.setReceiveAddressLongitude(order.getReceiverLongitude());
        mOrder.setReceiverName(order.getReceiverName());
        mOrder.setReceiverPhone(order.getReceiverTel());
        mOrder.setRemark(order.getRemark());

        DarenTempManager.setTempOrder(null);
        day = 0;
        hour = 0;
        minute = 0;
        // Integer.valueOf throws NumberFormatException if the stored type or weight is not a
        // decimal integer. For example, "2" and "10" give type 2 and weight 10, shown as the type
        // label plus "  10 kg".
        type = Integer.valueOf(mOrder.getItemType());
        weight = Integer.valueOf(mOrder.getItemWeight());

        mTvCoupons.setText("");
        mTvItemDetail.setText("");
        mTvRider.setText("");
        mOrder.setTime("0");
        mTvTime.setText("立即取件");
        mIvDebt.setImageResource(R.drawable.unselect);

        mTvFrom.setText(mOrder.getSendAddress()+" "+mOrder.getSendAddressName());
        mTvSender.setText(mOrder.getSenderName() + " " + mOrder.getSenderPhone());
        mTvFrom.setText(mOrder.getSendAddress()+" "+mOrder.getSendAddressName());
        mTvReceiver.setVisibility(View.VISIBLE);
        mTvTo.setText(mOrder.getReceiveAddress()+" "+mOrder.getReceiveAddressName());
        mTvReceiver.setText(mOrder.getReceiverName() + " " + mOrder.getReceiverPhone());
        mTvItemDetail.setText(Const.getItemType(type) + "  " + weight + " kg");
        mTvRemark.setText(mOrder.getRemark());

        // Both addresses are set now, so a quote can be tried; calculatePrice does nothing while
        // mOrder.canValue() is false.
        calculatePrice();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled screen leaves the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_REMARK:
                    // Needs a non-null Intent carrying the "remark" extra.
                    mOrder.setRemark(data.getStringExtra("remark"));
                    mTvRemark.setText(mOrder.getRemark());
                    break;
                case REQUEST_TAKE_FROM:
                    // The address is read from mOrder, not from data, so whatever mOrder holds on
                    // return is shown and priced.
                    mTvFrom.setText(mOrder.getSendAddress()+" "+mOrder.getSendAddressName());
                    mTvSender.setText(mOrder.getSenderName() + " " + mOrder.getSenderPhone());
                    calculatePrice();
                    break;
                case REQUEST_TAKE_TO:
                    mTvReceiver.setVisibility(View.VISIBLE);
                    mTvTo.setText(mOrder.getReceiveAddress()+" "+mOrder.getReceiveAddressName());
                    mTvReceiver.setText(mOrder.getReceiverName() + " " + mOrder.getReceiverPhone());
                    calculatePrice();
                    break;
                case REQUEST_COUPON:
                    // A missing "available" extra counts as unavailable. The branch returns without
                    // recalculating the price, while a null Intent falls through to normal
                    // handling.
                    if(data != null && !data.getBooleanExtra("available",false)){
                        mTvCoupons.setHint("暂无优惠券");
                        return;
                    }
                    // The coupon label comes from mOrder's coupon; a value of 5 shows "¥5".
                    if (mOrder.getCoupon() != null) {
                        mTvCoupons.setText("¥" + mOrder.getCoupon().getVal());
                    } else {
                        mTvCoupons.setText("");
                    }
                    calculatePrice();
                    break;
                case REQUEST_DAREN:
                    // An id of 0, or a missing "id" extra, clears the rider both on screen and in
                    // mOrder.
                    int id = data.getIntExtra("id", 0);
                    String name = data.getStringExtra("name");
                    if (id != 0) {
                        mTvRider.setText(name);
                        mOrder.setRider(id);
                    } else {
                        mTvRider.setText("");
                        mOrder.setRider(0);
                    }
                    break;
                case REQUEST_ORDER:
                    // On return from the new order's detail screen, posts an OrderAgainEvent
                    // wrapping whatever DarenTempManager holds, which may be null.
                    EventBus.getDefault().post(new OrderAgainEvent(DarenTempManager.getTempOrder()));
                    break;
            }

        }
    }

    /**
     * Requests a quote only when mOrder.canValue() allows it and passes the result to the parent,
     * which must be a HelpMainFragment. An exception thrown while building or subscribing is
     * swallowed, so the price is simply not updated. A request error only hides the loading
     * indicator.
     */
    private void calculatePrice() {
        try {
            if (mOrder.canValue()) {
                showLoading(false);
                addSubscribe(mOrder.calculatePrice().subscribeWith(new DarenObserver<ValueResponse>() {
                    @Override
                    public void onSuccess(ValueResponse value, String message) {
                        dismissLoading();
                        ((HelpMainFragment) getParentFragment()).setValue(value);
                    }

                    @Override
                    public void _onError(int code, String msg) {
                        dismissLoading();
                    }
                }));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a new three-column picker each time: day, hour, and minute in 5-minute steps. The
     * chosen indices become an epoch-seconds string in mOrder. The option lists are rebuilt from
     * the current clock, so today's hours begin after the current hour.
     */
    private void showTimeDialog() {
        mTimePicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int day, int hour, int minute, View v) {
                HelpTakeFragment.this.day = day;
                HelpTakeFragment.this.hour = hour;
                HelpTakeFragment.this.minute = minute;

                // Index 0 in today's hour list is the immediate-pickup entry, so day 0 with hour 0
                // means no scheduled time.
                if (day == 0 && hour == 0) {
                    mOrder.setTime("0");
                    mTvTime.setText("立即取件");
                } else {
                    Calendar cal = Calendar.getInstance();
                    // For tomorrow the hour index equals the clock hour, because tomorrow's list
                    // runs from 0 to 23.
                    if (HelpTakeFragment.this.day == 1) {
                        cal.set(Calendar.DAY_OF_YEAR,cal.get(Calendar.DAY_OF_YEAR)+1);
                    }
                    if (HelpTakeFragment.this.hour > 0) {
                        if (HelpTakeFragment.this.day == 1) {
                            cal.set(Calendar.HOUR_OF_DAY, HelpTakeFragment.this.hour);
                        }else {
                            // For today, index k above 0 is labelled currentHour+k, so adding k to
                            // the current hour matches the label. Example: at 14:20 the list is
                            // immediate, 15, 16, and so on; index 2 (16) with minute index 3 gives
                            // 16:00 plus 15 minutes, which is 16:15. The match holds only if the
                            // hour has not rolled over since the dialog was built.
                            cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY)+HelpTakeFragment.this.hour);
                        }
                    }else {
                        // Reached only for tomorrow with hour index 0, which means midnight
                        // tomorrow.
                        cal.set(Calendar.HOUR_OF_DAY, 0);
                    }
                    // Minutes come only from the minute index, so the current minutes, seconds and
                    // milliseconds are dropped first.
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    // the minute option index counts 5-minute steps
                    long time = cal.getTimeInMillis()+HelpTakeFragment.this.minute * 5 * 60 *1000;
                    // Stored as whole seconds since the epoch; the label gets real minutes, the
                    // index times 5.
                    mOrder.setTime(time / 1000 + "");
                    mTvTime.setText(UIHelper.getTime(day, hour, minute * 5));
                }
            }
        })
                .setLayoutRes(R.layout.dialog_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons. Outside taps are disabled,
                        // so these two buttons are the only ways to close the dialog.
                        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mTimePicker.dismiss();
                            }
                        });
                        v.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData fires onOptionsSelect with the current indices before
                                // the dialog closes.
                                mTimePicker.returnData();
                                mTimePicker.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(14)
                .setLineSpacingMultiplier(3.0f)
                .setDividerColor(getResources().getColor(R.color.color_line))
                .setTextColorCenter(getResources().getColor(R.color.color_283653))
                .setOutSideCancelable(false)
                .build();


        List<String> dayLabels = new ArrayList<>();
        List<List<String>> hourLabels = new ArrayList<>();
        List<List<List<String>>> minuteLabels = new ArrayList<>();
        dayLabels.add("今天");
        dayLabels.add("明天");

        List<String> hourLabel1 = new ArrayList();
        // Today's hours start after the current hour: at 22:xx only the immediate entry and 23 are
        // offered, and at 23:xx only the immediate entry.
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        hourLabel1.add("立即取件");
        // The immediate entry gets one empty minute so the hour and minute lists stay aligned
        // index for index.
        List<List<String>> minuteLabels1 = new ArrayList<>();
        List<String> min0 = new ArrayList<>();
        min0.add("");
        minuteLabels1.add(min0);
        while (++currentHour < 24) {
            hourLabel1.add(currentHour + "");
            List<String> ms = new ArrayList();
            // Twelve minute entries per hour, from 0 to 55 in steps of 5.
            for (int j = 0; j < 60; j += 5) {
                ms.add(j + "");
            }
            minuteLabels1.add(ms);
        }
        List<String> hourLabel2 = new ArrayList();
        List<List<String>> minuteLabels2 = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hourLabel2.add(i + "");
            List<String> ms = new ArrayList();
            for (int j = 0; j < 60; j += 5) {
                ms.add(j + "");
            }
            minuteLabels2.add(ms);
        }

        hourLabels.add(hourLabel1);
        hourLabels.add(hourLabel2);
        minuteLabels.add(minuteLabels1);
        minuteLabels.add(minuteLabels2);
        mTimePicker.setPicker(dayLabels, hourLabels, minuteLabels);
        // Reselects the last picked indices. Today's hour list shifts with the clock, so the same
        // index can show a different hour on a later open.
        mTimePicker.setSelectOptions(day, hour, minute);
        mTimePicker.show();
    }

    private String getTime(int day, int hour, int minute) {
        Long timeMillis = System.currentTimeMillis();
        if (day == 0) {
            if (hour == 0) {
                timeMillis = System.currentTimeMillis();
            } else {
                Long hoursSinceEpoch = System.currentTimeMillis() / (1000 * 60 * 60);
                timeMillis = hoursSinceEpoch * (1000 * 60 * 60) + hour * (1000 * 60 * 60) + minute * (1000 * 60);
            }
        } else {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + 1);
            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, minute);
            timeMillis = cal.getTimeInMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return (day == 0 ? "今天" : "明天") + sdf.format(new Date(timeMillis));
    }

    /**
     * check() either passes or throws IllegalArgumentException, whose message is shown; a false
     * result sends nothing. On success the form is reset to a blank order before the parent is
     * told. The detail screen then opens with REQUEST_ORDER, so returning from it posts the
     * OrderAgainEvent.
     */
    @Override
    public void order() {
        try {
            if (mOrder.check()) {
                addSubscribe(mOrder.order().subscribeWith(new DarenObserver<StringResponse>() {
                    @Override
                    public void onSuccess(StringResponse value, String message) {
                        reset();
                        showMessage("下单成功");
                        ((HelpMainFragment) getParentFragment()).orderSuccess();
                        startActivityForResult(OrderDetailActivity.buildIntent(getActivity(), value.getId()), REQUEST_ORDER);
                    }

                    @Override
                    public void _onError(int code, String msg) {
                        showError(msg);
                    }
                }));
            }
        } catch (IllegalArgumentException e) {
            showError(e.getMessage());
        }
    }

    /**
     * Fetches the take-type coupon list only to decide the hint. A non-empty list leaves the field
     * unchanged, and errors are ignored.
     */
    private void getCouponList() {
        addSubscribe(NetworkRequest.getCouponList(CouponActivity.TYPE_TAKE,1).subscribeWith(new DarenObserver<List<CouponModel>>() {
            @Override
            public void onSuccess(List<CouponModel> value, String message) {
                if(value ==null || value.isEmpty()){
                    mTvCoupons.setHint("暂无优惠券");
                }
            }

            @Override
            public void _onError(int code, String msg) {
            }
        }));
    }
}
