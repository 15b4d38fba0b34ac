/*
 * Runs the form for a universal help order around a single HelpUniversalOrderInstance in mOrder,
 * which each reset replaces and hands to MyApplication. Row clicks, dialogs and activity results
 * edit that order. Every change that affects the fee or the coupon goes through calculatePrice,
 * which pushes an estimate to the parent HelpMainFragment. A temporary order in DarenTempManager,
 * if one is present, prefills the form once at start. order() validates and submits, and on
 * success blanks the form, tells the parent and opens the order detail; returning from that detail
 * posts an OrderAgainEvent.
 */
package com.cyranex.customer.ui.help;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.cyranex.customer.ui.help.order.HelpUniversalOrderInstance;
import com.cyranex.customer.ui.help.order.SenderInfoActivity;
import com.cyranex.customer.ui.me.CouponActivity;
import com.cyranex.customer.ui.order.OrderDetailActivity;
import com.cyranex.customer.utils.KeyboardUtils;
import com.cyranex.customer.utils.LogUtil;
import com.cyranex.customer.utils.UIHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HelpUniversalFragment extends SimpleFragment implements
        IOrderFragment {

    /**
     * The request codes are what onActivityResult switches on, so each must stay distinct.
     */
    private static final int REQUEST_ADDRESS = 1;
    private static final int REQUEST_COUPON = 2;
    private static final int REQUEST_ORDER = 3;
    @Bind(R.id.et_detail)
    EditText mEtDetail;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.rl_address)
    RelativeLayout mRlAddress;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.rl_time)
    RelativeLayout mRlTime;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.rl_price)
    RelativeLayout mRlPrice;
    @Bind(R.id.cb_accept_bargaining)
    CheckBox mCbAcceptBargaining;
    @Bind(R.id.tv_coupons)
    TextView mTvCoupons;
    @Bind(R.id.rl_coupons)
    RelativeLayout mRlCoupons;
    @Bind(R.id.iv_debt)
    ImageView mIvDebt;
    /**
     * Handlers read this field when they run, not when they are created, so listeners set up
     * before a reset act on the newest order.
     */
    private HelpUniversalOrderInstance mOrder;
    /**
     * These hold picker indices rather than clock values: day 0 is today and 1 is tomorrow, and
     * minute counts 5-minute steps, so 3 means 15 minutes. They are used to reopen the picker at
     * the last choice.
     */
    private int hour, day, minute;
    /**
     * Kept in a field so the cancel and confirm buttons inside the picker's own layout can reach
     * it; showTimeDialog rebuilds it on each call.
     */
    private OptionsPickerView<String> mTimePicker;

    @Override
    protected int getLayout() {
        return R.layout.fragment_help_universal;
    }

    @Override
    protected void initEventAndData() {
        // Set before reset so that a change caused by setChecked(true) in reset writes into the
        // newly created order.
        mCbAcceptBargaining.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mOrder.setAcceptBargain(isChecked);
        });
        // reset(OrderModel) clears the temporary order after copying it, so this prefill happens
        // only once.
        if (DarenTempManager.getTempOrder() != null) {
            reset(DarenTempManager.getTempOrder());
        } else {
            reset();
        }
        // The coupon request only sets the "no coupons" hint; the coupon itself is chosen later
        // through REQUEST_COUPON.
        getCouponList();
    }

    @Override
    public void reset() {
        LogUtil.info("reset","HelpUniversal");
        // The new order is created and published even when the views are not bound yet; only the
        // form clearing below needs views.
        mOrder = new HelpUniversalOrderInstance();
        MyApplication.setCurrentOrder(mOrder);

        // With no bound views, the order is replaced but the form fields are left as they are.
        if (mTvAddress == null) {
            return;
        }

        // Zeroed indices make the picker reopen at today and immediate service.
        hour = 0;
        day = 0;
        minute = 0;
        mEtDetail.setText("");
        mTvAddress.setText("");
        mTvCoupons.setText("");
        mTvPrice.setText("");
        // "0" is the time value showTimeDialog also stores when today and its first, immediate
        // entry are picked.
        mOrder.setTime("0");
        mTvTime.setText("立即服务");
        mIvDebt.setImageResource(R.drawable.unselect);
        // If the box was unchecked, this fires the listener set earlier and writes true into the
        // new order. If it was already checked, no callback runs and the order keeps its initial
        // bargain value.
        mCbAcceptBargaining.setChecked(true);
        mCbAcceptBargaining.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mOrder.setAcceptBargain(isChecked);
        });

        // Returning true consumes every editor action; only Done also hides the keyboard and drops
        // focus.
        mEtDetail.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftInput(mEtDetail);
                mEtDetail.clearFocus();
            }
            return true;
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void reset(OrderModel orderModel) {
        // Builds a fresh order from an earlier one: its take fields become the send side and its
        // receiver fields the receive side. Unlike reset(), this reads and writes the views
        // without checking that they are bound.
        mOrder = new HelpUniversalOrderInstance();
        MyApplication.setCurrentOrder(mOrder);
        mOrder.setSendAddress(orderModel.getTakeAddress());
        mOrder.setSendAddressName(orderModel.getTakeAddressName());
        mOrder.setSendAddressDetail(orderModel.getTakeAddressDetail());
        mOrder.setSendAddressLatitude(orderModel.getTakeLatitude());
        mOrder.setSendAddressLongitude(orderModel.getTakeLongitude());
        mOrder.setSenderName(orderModel.getTakeName());
        mOrder.setSenderPhone(orderModel.getTakeTel());
        // The cast drops any fractional part of the fee.
        mOrder.setServicePrice((int) orderModel.getServiceMoney());

        mOrder.setReceiveAddress(orderModel.getReceiverAddress());
        mOrder.setReceiveAddressName(orderModel.getReceiverAddressName());
        mOrder.setReceiveAddressDetail(orderModel.getReceiverAddressDetail());
        mOrder.setReceiveAddressLatitude(orderModel.getReceiverLatitude());
        mOrder.setReceiveAddressLongitude(orderModel.getReceiverLongitude());
        mOrder.setReceiverName(orderModel.getReceiverName());
        mOrder.setReceiverPhone(orderModel.getReceiverTel());

        mOrder.setRemark(orderModel.getRemark());
        // Cleared so a later initEventAndData does not prefill the same order again.
        DarenTempManager.setTempOrder(null);

        // The time goes back to immediate and the coupon label is emptied. The bargain checkbox is
        // not touched, so its state is not copied into the new order here.
        mEtDetail.setText(mOrder.getRemark());
        day = 0;
        hour = 0;
        minute = 0;
        mOrder.setTime("0");
        mTvTime.setText("立即服务");
        mTvCoupons.setText("");

        // Puts the cursor after the copied remark.
        mEtDetail.setSelection(mEtDetail.getText().length());
        mIvDebt.setImageResource(R.drawable.unselect);
        mTvAddress.setText(mOrder.getReceiveAddressName());
        // A fee of 20 shows as "20元".
        mTvPrice.setText(mOrder.getServicePrice() + "元");
        calculatePrice();
    }

    @OnClick({R.id.ll_debt, R.id.rl_coupons, R.id.rl_address, R.id.rl_price, R.id.rl_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_debt:
                // Clearing the flag needs no request. Setting it happens only after the server
                // confirms the debt query, so a failed query leaves notPay at 0.
                if (mOrder.getNotPay() == 1) {
                    mOrder.setNotPay(0);
                    mIvDebt.setImageResource(R.drawable.unselect);
                } else {

                    // Every callback path below dismisses this loading indicator.
                    showLoading(false);
                    addSubscribe(NetworkRequest.queryDebt()
                            .subscribeWith(new DarenObserver<DebtResponse>() {
                                @Override
                                public void onSuccess(DebtResponse data, String msg) {
                                    dismissLoading();
                                    mOrder.setNotPay(1);
                                    mIvDebt.setImageResource(R.drawable.select);
                                }

                                @Override
                                public void _onError(int code, String msg) {
                                    dismissLoading();
                                    // For code 3100 the message body is a DebtResponse JSON. For
                                    // other codes the message is shown.
                                    if (code == 3100) {
                                        DebtResponse debtResponse = new Gson().fromJson(msg, DebtResponse.class);
                                        // The account dialog opens only when all of these hold:
                                        // not a daren, a diff of 0, and at least one of the three
                                        // account flags at 0. Any other case, such as is_daren 1
                                        // or a diff of 2, shows the dialog with the remaining
                                        // count.
                                        if (debtResponse.getIs_daren() == 0
                                                && debtResponse.getDiff() == 0
                                                && (debtResponse.getAlipay() == 0
                                                || debtResponse.getBank() == 0
                                                || debtResponse.getWechat() == 0)) {   // 非达人且没填完账户信息

                                            startActivity(DebtDialogActivity.buildIntent(getActivity(),
                                                    debtResponse.getWechat(), debtResponse.getAlipay(),
                                                    debtResponse.getBank()));

                                        } else {

                                            // %d takes the diff, so a diff of 2 puts 2 into the
                                            // message.
                                            new CommonDialog(getActivity(), "再接再厉",
                                                    String.format("再使用%d单即可\"享不支付\"哦~", debtResponse.getDiff()), null).show();
                                        }

                                    } else {
                                        showError(msg);
                                    }

                                }
                            }));
                }
                break;
            case R.id.rl_address:
                // The result comes back through onActivityResult as REQUEST_ADDRESS.
                startActivityForResult(SenderInfoActivity.buildIntent(getActivity(), false), REQUEST_ADDRESS);
                break;
            case R.id.rl_coupons:
                // Uses the same TYPE_UNIVERSAL as the coupon count request in getCouponList.
                startActivityForResult(CouponActivity.buildIntent(getActivity(), CouponActivity.TYPE_UNIVERSAL), REQUEST_COUPON);
                break;
            case R.id.rl_price:
                // The dialog starts from the current fee cut to an int. Its callback updates the
                // fee, then the label, then the estimate.
                ServiceChargeDialog serviceChargeDialog = new ServiceChargeDialog(getActivity(), (int) mOrder.getServicePrice());
                serviceChargeDialog.setListener(price -> {
                    mOrder.setServicePrice(price);
                    mTvPrice.setText(mOrder.getServicePrice() + "元");
                    calculatePrice();
                });
                serviceChargeDialog.show();
                break;
            case R.id.rl_time:
                showTimeDialog();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen changes nothing; for REQUEST_ORDER this means no event is
        // posted.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ADDRESS:
                // The label is read back from mOrder; the result Intent is not used.
                mTvAddress.setText(mOrder.getReceiveAddressName());
                break;
            case REQUEST_COUPON:
                // The extra defaults to false, so a result Intent without it counts as no coupons
                // available. A null Intent falls through and reads the coupon from the order.
                if (data != null && !data.getBooleanExtra("available", false)) {
                    mTvCoupons.setHint("暂无优惠券");
                    return;
                }
                // A coupon with val 5 shows as "¥5", and the estimate is then recalculated with
                // that coupon.
                if (mOrder.getCoupon() != null) {
                    mTvCoupons.setText("¥" + mOrder.getCoupon().getVal());
                } else {
                    mTvCoupons.setText("");
                }
                calculatePrice();
                break;
            case REQUEST_ORDER:
                // Posts whatever the temporary order holds at this point, which may be null if
                // nothing has set it.
                EventBus.getDefault().post(new OrderAgainEvent(DarenTempManager.getTempOrder()));
                break;
        }
    }

    /**
     * 粗略计算价格
     */
    private void calculatePrice() {
        // The universal order type is sent to the parent. getParentFragment() must be a
        // HelpMainFragment, or the cast throws.
        ValueResponse value = new ValueResponse();
        // With a fee of 30 and a coupon val of 5, calAmount is 25 and promotionVal is 5. Nothing
        // clamps the result, so a coupon larger than the fee gives a negative amount. Without a
        // coupon, calAmount is the fee and promotionVal is left unset.
        value.setOrderType(Const.ORDER_TYPE_UNIVERSAL);
        if (mOrder.getCoupon() != null) {
            value.setCalAmount(mOrder.getServicePrice() - Float.valueOf(mOrder.getCoupon().getVal()));
            value.setPromotionVal(Float.valueOf(mOrder.getCoupon().getVal()));
            ((HelpMainFragment) getParentFragment()).setValue(value);
        } else {
            value.setCalAmount(mOrder.getServicePrice());
            ((HelpMainFragment) getParentFragment()).setValue(value);
        }
    }

    private void showTimeDialog() {
        // The picker is built anew on each call, so today's hour list reflects the current hour.
        mTimePicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                day = options1;
                hour = options2;
                minute = options3;

                // Today plus the immediate entry means no set time. Tomorrow's index 0 is hour 0
                // and falls into the scheduled branch below.
                if (options1 == 0 && options2 == 0) {
                    mOrder.setTime("0");
                    mTvTime.setText("立即服务");
                } else {
                    Calendar calendar = Calendar.getInstance();
                    // Calendar from getInstance is lenient, so adding a day on the last day of the
                    // year rolls over into the next year.
                    if (day == 1) {
                        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
                    }
                    // Today's hour list starts with the immediate entry followed by currentHour+1,
                    // so adding the index gives the labelled hour: at 14:37, index 2 is "16" and
                    // 14+2=16. On tomorrow's list, the index equals the hour.
                    if (HelpUniversalFragment.this.hour > 0) {
                        if (day == 1) {
                            calendar.set(Calendar.HOUR_OF_DAY, HelpUniversalFragment.this.hour);
                        } else {
                            calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + HelpUniversalFragment.this.hour);
                        }
                    } else {
                        // Reached only for tomorrow's index 0, meaning midnight, because today's
                        // index 0 is handled as immediate above.
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                    }

                    // Minutes, seconds and milliseconds are zeroed, so the time is on the whole hour.
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    // The minute index times 5 gives the minutes: with index 3 the time becomes
                    // 16:15:00. It is stored as epoch seconds in a string.
                    long time = calendar.getTimeInMillis() + minute * 5 * 60 * 1000;
                    mOrder.setTime(time / 1000 + "");
                    // The label is built from the raw day and hour indices plus the minutes, not
                    // from the computed Calendar.
                    mTvTime.setText(UIHelper.getTime(options1, options2, minute * 5));
                }

            }
        }).setLayoutRes(R.layout.dialog_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the picker without returnData, so the stored indices and
                        // the time stay as they were.
                        mTimePicker.dismiss();
                    }
                });
                v.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current wheel positions to onOptionsSelect above
                        // before the picker closes.
                        mTimePicker.returnData();
                        mTimePicker.dismiss();
                    }
                });
            }
        })
                .setContentTextSize(14)
                .setLineSpacingMultiplier(3)
                .setDividerColor(getResources().getColor(R.color.color_line))
                .setTextColorCenter(getResources().getColor(R.color.color_283653))
                .setOutSideCancelable(false)
                .build();

        // These are three nested, parallel lists: days, then the hours for each day, then the
        // minute list for each hour. Each level must line up with the one above it for the linked
        // wheels to work.
        List<String> options1Items = new ArrayList<>();
        List<List<String>> option2Items = new ArrayList<>();
        List<List<List<String>>> option3Items = new ArrayList<>();

        List<String> today;
        List<String> tomorrow;
        //选项1
        options1Items.add("今天");
        options1Items.add("明天");
        //选项2
        List<String> hour = new ArrayList<>();
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The immediate entry is paired with a single blank minute entry, so the third wheel shows
        // one empty row for it.
        hour.add("立即");
        List<List<String>> minutes = new ArrayList<>();
        List<String> minute = new ArrayList<>();
        minute.add("");
        minutes.add(minute);
        // Today lists only hours after the current one: at 14:37 that is 15 to 23, plus the
        // immediate entry. At 23:xx only the immediate entry remains.
        for (int i = currentHour + 1; i < 24; i++) {
            hour.add(i + "");

            List<String> min = new ArrayList<>();
            // There are 12 steps, 0 to 55, so a minute index times 5 gives the minute.
            for (int j = 0; j < 60; j += 5) {
                min.add(j + "");
            }
            minutes.add(min);
        }
        today = hour;
        List<List<String>> todayMinutes = minutes;
        // The local lists are reused for tomorrow, which has hours 0 to 23, each with the full set
        // of minute steps.
        hour = new ArrayList<>();
        minutes = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hour.add(i + "");

            List<String> min = new ArrayList<>();
            for (int j = 0; j < 60; j += 5) {
                min.add(j + "");
            }
            minutes.add(min);
        }
        tomorrow = hour;

        option2Items.add(today);    //今天
        option2Items.add(tomorrow);   //明天

        //选项3
        option3Items.add(todayMinutes);
        option3Items.add(minutes);

        mTimePicker.setPicker(options1Items, option2Items, option3Items);
        // this.hour and this.minute are needed because the local lists named hour and minute
        // shadow the fields. If the clock has moved on since the last pick, the same today index
        // now points to a later hour.
        mTimePicker.setSelectOptions(day, this.hour, this.minute);
        mTimePicker.show();
    }

    @Override
    public void order() {
        try {
            // The remark is copied before check so that validation sees it.
            mOrder.setRemark(mEtDetail.getText() + "");

            // A false result from check sends nothing. An IllegalArgumentException thrown from
            // check or order is caught below and its message shown.
            if (mOrder.check()) {
                addSubscribe(mOrder.order().subscribeWith(new DarenObserver<StringResponse>() {
                    @Override
                    public void onSuccess(StringResponse data, String msg) {
                        // The form is blanked before the detail screen opens; the return from that
                        // screen arrives as REQUEST_ORDER.
                        reset();
                        showMessage("下单成功");
                        ((HelpMainFragment) getParentFragment()).orderSuccess();
                        startActivityForResult(OrderDetailActivity.buildIntent(getActivity(), data.getId()),
                                REQUEST_ORDER);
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

    private void getCouponList() {
        // Only an empty or null list changes the label, setting its hint. Errors are ignored, so
        // the label keeps whatever hint it had.
        addSubscribe(NetworkRequest.getCouponList(CouponActivity.TYPE_UNIVERSAL, 1)
                .subscribeWith(new DarenObserver<List<CouponModel>>() {
                    @Override
                    public void onSuccess(List<CouponModel> data, String msg) {
                        if (data == null || data.isEmpty()) {
                            mTvCoupons.setHint("暂无优惠券");
                        }
                    }

                    @Override
                    public void _onError(int code, String msg) {

                    }
                }));
    }

}
