/*
 * Drives an order form whose draft lives in a HelpBuyOrderInstance, mOrder; the bound views only
 * display it. Taps handled by onViewClicked open pickers, dialogs and child screens. Their results
 * come back through onActivityResult or callbacks, which write into mOrder and call
 * calculatePrice. calculatePrice either asks the server for a fee and hands it to the parent
 * HelpMainFragment, or tells the parent to use nearby mode when no pickup address is set. order()
 * validates and submits the draft, then reset() swaps in a fresh instance that is also registered
 * with MyApplication.
 */
package com.cyranex.customer.ui.help;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.cyranex.customer.ui.help.order.HelpBuyOrderInstance;
import com.cyranex.customer.ui.help.order.SelectAddressActivity;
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

import static java.util.Calendar.DAY_OF_YEAR;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MILLISECOND;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.SECOND;

public class HelpBuyFragment extends SimpleFragment implements IOrderFragment {

    /**
     * Request codes passed to startActivityForResult. onActivityResult switches on them to decide
     * which part of mOrder a returning screen changed.
     */
    private static final int REQUEST_TAKE_TO = 1;
    private static final int REQUEST_TAKE_FROM = 2;
    private static final int REQUEST_DAREN = 3;
    private static final int REQUEST_COUPON = 4;
    private static final int REQUEST_ORDER = 5;
    @Bind(R.id.et_detail)
    EditText mEtDetail;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.tv_estimate_value)
    TextView mTvEstimateValue;
    @Bind(R.id.tv_receiver_address)
    TextView mTvReceiverAddress;
    @Bind(R.id.rl_receiver_address)
    RelativeLayout mRlAddress;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.rl_time)
    RelativeLayout mRlTime;
    @Bind(R.id.tv_rider)
    TextView mTvRider;
    @Bind(R.id.rl_rider)
    RelativeLayout mRlRider;
    @Bind(R.id.tv_coupons)
    TextView mTvCoupons;
    @Bind(R.id.rl_coupons)
    RelativeLayout mRlCoupons;
    @Bind(R.id.iv_debt)
    ImageView mIvDebt;
    @Bind(R.id.rg)
    RadioGroup mRg;
    @Bind(R.id.rb_nearby)
    RadioButton mRbNearby;
    @Bind(R.id.rb_assigned)
    RadioButton mRbAssigned;
    @Bind(R.id.rl_assigned_address)
    RelativeLayout mRlAssignedAddress;
    @Bind(R.id.tv_assigned_address)
    TextView mTvAssignedAddress;
    @Bind(R.id.tv_receiver_phone)
    TextView mTvReceiverPhone;
    @Bind(R.id.ll_debt)
    LinearLayout mLlDebt;

    /**
     * The draft order being edited. Both reset methods replace it and hand the new instance to
     * MyApplication.setCurrentOrder.
     */
    private HelpBuyOrderInstance mOrder;
    private OptionsPickerView<String> mTimePicker;
    /**
     * day, hour and minute hold the picker indexes of the last time choice, not clock values.
     * minute counts five-minute steps, and hour indexes a list whose meaning depends on day (see
     * showTimeDialog).
     */
    private int day;
    private int hour;
    private int minute;
    private long time;
    private int riderId;
    private String remark;
    private int notPay;

    @Override
    protected int getLayout() {
        return R.layout.fragment_help_buy;
    }

    @Override
    protected void initEventAndData() {
        // Coupons are fetched once per view setup. Only an empty result changes the coupon row, by
        // setting its hint.
        getCouponList();
        // Choosing the assigned option shows the pickup address row and calls the parent's
        // resetValue. Choosing nearby clears every pickup field on mOrder, so calculatePrice takes
        // its no-address branch.
        mRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_assigned) {
                mRlAssignedAddress.setVisibility(View.VISIBLE);

                ((HelpMainFragment) getParentFragment()).resetValue();
            } else {
                ((HelpMainFragment) getParentFragment()).setBuyNearby();
                mRlAssignedAddress.setVisibility(View.GONE);
                mOrder.setSendAddressLatitude("");
                mOrder.setSendAddressLongitude("");
                mOrder.setSendAddress("");
                mOrder.setSendAddressName("");
                mTvAssignedAddress.setText("");
            }
        });
        mEtDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only displays the length against 80 and does not limit input; for example, 12
                // typed characters show 12/80.
                mTvCount.setText(s.length() + "/80");
            }
        });

        // Returning true consumes every editor action, not only Done. Done additionally hides the
        // keyboard and drops focus.
        mEtDetail.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        KeyboardUtils.hideSoftInput(mEtDetail);
                        mEtDetail.clearFocus();
                    }
                    return true;
                }
        );

        // A stored temp order, when present, refills the form and is then cleared by
        // reset(OrderModel); otherwise the form starts empty.
        if (DarenTempManager.getTempOrder() != null) {
            reset(DarenTempManager.getTempOrder());
        } else {
            reset();
        }

    }

    @Override
    public void order() {
        // Concatenating with an empty string turns the Editable into a plain String before it goes
        // on the order.
        mOrder.setRemark(mEtDetail.getText() + "");
        // check() either returns false, in which case nothing is sent, or throws an
        // IllegalArgumentException whose message is shown to the user.
        try {
            if (mOrder.check()) {
                addSubscribe(mOrder.order().subscribeWith(new DarenObserver<StringResponse>() {
                    @Override
                    public void onSuccess(StringResponse response, String code) {
                        // reset runs before the detail screen opens, so a blank draft is already
                        // in place when the user comes back. The REQUEST_ORDER result then posts
                        // the repeat-order event.
                        reset();
                        ((HelpMainFragment) getParentFragment()).orderSuccess();
                        showMessage("下单成功");
                        startActivityForResult(OrderDetailActivity.buildIntent(getActivity(), response.getId()), REQUEST_ORDER);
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

    @Override
    public void reset() {
        LogUtil.info("reset", "HelpBuy");
        // A fresh instance is made even when the views are not bound yet, so MyApplication always
        // points at the same draft as this fragment.
        mOrder = new HelpBuyOrderInstance();
        MyApplication.setCurrentOrder(mOrder);
        // mEtDetail is null before binding and after unbind. In that case only the draft is
        // replaced and the views are left alone.
        if (mEtDetail == null) {
            return;
        }
        mTvRider.setText("");
        mEtDetail.setText("");
        // If this changes the checked button, the radio listener also runs and clears the pickup
        // fields on the new mOrder.
        mRg.check(R.id.rb_nearby);
        mRlAssignedAddress.setVisibility(View.GONE);
        mTvEstimateValue.setText("");
        mTvReceiverAddress.setText("");
        mTvReceiverPhone.setText("");
        mTvCoupons.setText("");
        // The picker indexes go back to 0, 0, 0, which onOptionsSelect treats as immediate
        // delivery.
        day = 0;
        hour = 0;
        minute = 0;
        mOrder.setTime("0");//0表示立即送达
        mTvTime.setText("立即送达");
        mIvDebt.setImageResource(R.drawable.unselect);
    }

    @Override
    public void reset(OrderModel order) {
        // mOrder must be replaced before mRg.check, because the radio listener reads and clears
        // mOrder. It must act on the new draft before that draft's fields are copied from order.
        mOrder = new HelpBuyOrderInstance();
        MyApplication.setCurrentOrder(mOrder);
        // An empty take address selects the nearby option; any other value selects assigned.
        if (TextUtils.isEmpty(order.getTakeAddress())) {
            mRlAssignedAddress.setVisibility(View.GONE);
            mRg.check(R.id.rb_nearby);
        } else {
            mRg.check(R.id.rb_assigned);
            mTvAssignedAddress.setVisibility(View.VISIBLE);
        }

        mOrder.setSendAddress(order.getTakeAddress());
        mOrder.setSendAddressName(order.getTakeAddressName());
        mOrder.setSendAddressDetail(order.getTakeAddressDetail());
        mOrder.setSendAddressLatitude(order.getTakeLatitude());
        mOrder.setSendAddressLongitude(order.getTakeLongitude());
        mOrder.setSenderName(order.getTakeName());
        mOrder.setSenderPhone(order.getTakeTel());
        // If the estimated price has a fraction, the (int) cast drops it; for example, 12.9
        // becomes 12.
        mOrder.setEstimateCost((int) order.getEstimatedPrice());
        mOrder.setReceiveAddress(order.getReceiverAddress());
        mOrder.setReceiveAddressName(order.getReceiverAddressName());
        mOrder.setReceiveAddressDetail(order.getReceiverAddressDetail());
        mOrder.setReceiveAddressLatitude(order.getReceiverLatitude());
        mOrder.setReceiveAddressLongitude(order.getReceiverLongitude());
        mOrder.setReceiverName(order.getReceiverName());
        mOrder.setReceiverPhone(order.getReceiverTel());
        mOrder.setRemark(order.getRemark());
        // Clearing the temp order here means a later initEventAndData starts blank instead of
        // refilling from the same order.
        DarenTempManager.setTempOrder(null);

        day = 0;
        hour = 0;
        minute = 0;
        mTvCoupons.setText("");
        mTvRider.setText("");
        mIvDebt.setImageResource(R.drawable.unselect);
        mOrder.setTime("0");//0表示立即送达
        mTvTime.setText("立即送达");

        // The pickup text is only filled when an address exists; otherwise the view keeps whatever
        // text it had.
        if (!TextUtils.isEmpty(mOrder.getSendAddress())) {
            mTvAssignedAddress.setText(mOrder.getSendAddress() + " " + mOrder.getSendAddressName());
        }

        mEtDetail.setText(mOrder.getRemark());
        // Moves the cursor to the end of the copied remark so typing continues after it.
        mEtDetail.setSelection(mEtDetail.getText().length());

        mTvReceiverAddress.setText(mOrder.getReceiveAddressName());
        mTvReceiverPhone.setText(mOrder.getReceiverName() + " " + mOrder.getReceiverPhone());

        // A zero estimate leaves the value field as it was instead of showing 0元.
        if (mOrder.getEstimateCost() != 0) {
            mTvEstimateValue.setText(mOrder.getEstimateCost() + "元");
        }

        // Prices the refilled order right away, so a repeated order shows its fee without the user
        // touching any row.
        calculatePrice();
    }

    @OnClick({R.id.ll_debt, R.id.rl_assigned_address, R.id.rl_coupons, R.id.rl_receiver_address, R.id.tv_estimate_value,
            R.id.rl_time, R.id.rl_rider})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_debt:
                // A notPay of 1 is turned off locally with no request. Turning it on needs
                // queryDebt to succeed first, and only then are the flag and the checked icon set.
                if (mOrder.getNotPay() == 1) {
                    mOrder.setNotPay(0);
                    mIvDebt.setImageResource(R.drawable.unselect);
                } else {
                    showLoading(false);
                    addSubscribe(NetworkRequest.queryDebt().subscribeWith(new DarenObserver<DebtResponse>() {
                        @Override
                        public void onSuccess(DebtResponse response, String code) {
                            dismissLoading();
                            mOrder.setNotPay(1);
                            mIvDebt.setImageResource(R.drawable.select);
                        }

                        @Override
                        public void _onError(int code, String msg) {
                            dismissLoading();
                            // code 3100 carries the debt details as JSON in the message
                            if (code == 3100) {
                                DebtResponse debt = new Gson().fromJson(msg, DebtResponse.class);
                                // The payment-method screen opens only when is_daren and diff are
                                // both 0 and at least one of alipay, bank or wechat is 0.
                                // Otherwise the dialog reports diff more orders. Error codes other
                                // than 3100 show their message.
                                if (debt.getIs_daren() == 0 && debt.getDiff() == 0
                                        && (debt.getAlipay() == 0 || debt.getBank() == 0 || debt.getWechat() == 0)) {
                                    startActivity(DebtDialogActivity.buildIntent(getActivity(), debt.getWechat(), debt.getAlipay(), debt.getBank()));
                                } else {
                                    new CommonDialog(getActivity(), "再接再厉", String.format("再使用%d单即可\"享不支付\"哦~", debt.getDiff()), null).show();
                                }
                            } else {
                                showError(msg);
                            }
                        }
                    }));
                }
                break;
            case R.id.rl_assigned_address:
                // The current pickup name is passed to the address screen, whose result returns as
                // REQUEST_TAKE_FROM.
                startActivityForResult(SelectAddressActivity.buildIntent(getActivity(), mOrder.getSendAddressName()), REQUEST_TAKE_FROM);
                break;
            case R.id.rl_coupons:
                // TYPE_BUY matches the first argument passed to getCouponList below.
                startActivityForResult(CouponActivity.buildIntent(getActivity(), CouponActivity.TYPE_BUY), REQUEST_COUPON);
                break;
            case R.id.rl_receiver_address:
                // The false argument and REQUEST_TAKE_TO mark the receiver side. onActivityResult
                // reads the receiver back from mOrder, not from the intent.
                startActivityForResult(SenderInfoActivity.buildIntent(getActivity(), false), REQUEST_TAKE_TO);
                break;
            case R.id.rl_rider:
                startActivityForResult(new Intent(getActivity(), SelectDarenActivity.class), REQUEST_DAREN);
                break;
            case R.id.rl_time:
                showTimeDialog();
                break;
            case R.id.tv_estimate_value:
                // The dialog starts from the current estimate. A confirmed value is stored on
                // mOrder, shown with the 元 suffix, and triggers a new price.
                new ItemPriceDialog(getActivity(), mOrder.getEstimateCost(), value -> {
                    mOrder.setEstimateCost(value);
                    mTvEstimateValue.setText(value + "元");
                    calculatePrice();
                }).show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so leaving a child screen with back keeps
        // mOrder and the views unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_FROM: {
                    // All four values come from intent extras. A missing extra arrives as null
                    // from getStringExtra and is stored as null.
                    String addressName = data.getStringExtra("name");
                    String address = data.getStringExtra("address");
                    String latitude = data.getStringExtra("latitude");
                    String longitude = data.getStringExtra("longitude");
                    mOrder.setSendAddress(address);
                    mOrder.setSendAddressName(addressName);
                    mOrder.setSendAddressLatitude(latitude);
                    mOrder.setSendAddressLongitude(longitude);
                    mTvAssignedAddress.setText(mOrder.getSendAddress() + " " + mOrder.getSendAddressName());
                    calculatePrice();
                }
                break;
                case REQUEST_TAKE_TO:
                    // No extras are read here, so the receiver name, phone and address must
                    // already be on mOrder when this result arrives.
                    mTvReceiverAddress.setText(mOrder.getReceiveAddressName());
                    mTvReceiverPhone.setText(mOrder.getReceiverName() + " " + mOrder.getReceiverPhone());
                    calculatePrice();
                    break;
                case REQUEST_DAREN:
                    // An id of 0, which is also the default when the extra is missing, clears the
                    // rider instead of setting one.
                    int darenId = data.getIntExtra("id", 0);
                    String darenName = data.getStringExtra("name");
                    if (darenId != 0) {
                        mTvRider.setText(darenName);
                        mOrder.setRider(darenId);
                    } else {
                        mTvRider.setText("");
                        mOrder.setRider(0);
                    }
                    break;
                case REQUEST_COUPON:
                    // A result reporting no available coupon only sets the hint and returns before
                    // calculatePrice. A null intent falls to the else branch and is handled like a
                    // normal return.
                    if (data != null && !data.getBooleanExtra("available", false)) {
                        mTvCoupons.setHint("暂无优惠券");
                        return;
                    } else {
                        // The chosen coupon is read from mOrder; for example, a coupon with value
                        // 5 shows ¥5. No coupon clears the text.
                        if (mOrder.getCoupon() != null) {
                            mTvCoupons.setText("¥" + mOrder.getCoupon().getVal());
                        } else {
                            mTvCoupons.setText("");
                        }
                    }
                    calculatePrice();
                    break;
                case REQUEST_ORDER:
                    // Returning from the order detail screen posts the current temp order, which
                    // can be null, to subscribers of OrderAgainEvent.
                    EventBus.getDefault().post(new OrderAgainEvent(DarenTempManager.getTempOrder()));
                    break;
            }
        }

    }

    /**
     * Recomputes the fee only when mOrder.canValue() is true. Without a pickup address the parent
     * is switched to nearby mode and no request is made. With an address, the server result goes
     * to the parent's setValue. Any exception, including one thrown by canValue, is caught and
     * dropped, so it never reaches the caller.
     */
    private void calculatePrice() {
        try {
            if (mOrder.canValue()) {
                if (TextUtils.isEmpty(mOrder.getSendAddress())) {
                    ((HelpMainFragment) getParentFragment()).setBuyNearby();
                } else {
                    showLoading(false);
                    addSubscribe(mOrder.calculatePrice().subscribeWith(new DarenObserver<ValueResponse>() {
                        @Override
                        public void onSuccess(ValueResponse valueResponse, String code) {
                            dismissLoading();
                            ((HelpMainFragment) getParentFragment()).setValue(valueResponse);
                        }

                        @Override
                        public void _onError(int code, String msg) {
                            // On failure only the loading indicator is closed, and the parent is
                            // not told anything.
                            dismissLoading();
                        }
                    }));
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Builds a fresh picker on every call. The first column is today or tomorrow, the second holds
     * hours and the third holds five-minute steps. Today's hours begin after the current hour and
     * are led by an immediate entry with a single blank minute, so the same hour index means a
     * different clock hour on each day.
     */
    private void showTimeDialog() {
        mTimePicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                day = options1;
                hour = options2;
                minute = options3;
                // Index 0 in both of the first two columns is the immediate entry, stored as 0.
                if (options1 == 0 && options2 == 0) {
                    mOrder.setTime("0");//0表示立即送达
                    mTvTime.setText("立即送达");
                } else {
                    Calendar calendar = Calendar.getInstance();
                    // Tomorrow is reached by adding one to DAY_OF_YEAR. Calendar's default lenient
                    // mode rolls this over into the next year on the last day of the year.
                    if (day == 1) {
                        calendar.set(DAY_OF_YEAR, calendar.get(DAY_OF_YEAR) + 1);
                    }
                    if (hour > 0) {
                        // For tomorrow, the hour index is the clock hour itself. For today, index
                        // k means k hours after the current hour; for example, at 14:40 index 2
                        // gives 16.
                        if (day == 1) {
                            calendar.set(HOUR_OF_DAY, hour);
                        } else {
                            calendar.set(HOUR_OF_DAY, calendar.get(HOUR_OF_DAY) + hour);
                        }
                    } else {
                        // Reached only for tomorrow with hour index 0, which is midnight.
                        calendar.set(HOUR_OF_DAY, 0);
                    }
                    calendar.set(MINUTE, 0);
                    calendar.set(SECOND, 0);
                    calendar.set(MILLISECOND, 0);
                    // Minutes are added as five-minute steps. For example, today at 14:40 with
                    // hour index 2 and minute index 3 gives 16:00 plus 15 minutes, which is 16:15.
                    // The order stores this time in seconds.
                    long time = calendar.getTimeInMillis() + (minute * 5 * 60 * 1000);
                    mOrder.setTime(time / 1000 + "");
                    mTvTime.setText(UIHelper.getTime(options1, options2, minute * 5));
                }
            }
        }).setLayoutRes(R.layout.dialog_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mTimePicker.dismiss();
                    }
                });
                v.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData delivers the current wheel positions to onOptionsSelect
                        // before the picker closes. Cancel closes it without that call.
                        mTimePicker.returnData();
                        mTimePicker.dismiss();
                    }
                });
            }
        })
                .setContentTextSize(14)
                .setLineSpacingMultiplier(3f)
                .setDividerColor(getResources().getColor(R.color.color_line))
                .setTextColorCenter(getResources().getColor(R.color.color_283653))
                .setOutSideCancelable(false)
                .build();

        List<String> options1 = new ArrayList<>();
        List<List<String>> options2 = new ArrayList<>();
        List<List<List<String>>> options3 = new ArrayList<>();
        options1.add("今天");
        options1.add("明天");

        List<String> first = new ArrayList<>();
        int currentHour = Calendar.getInstance().get(HOUR_OF_DAY);
        first.add("立即");
        List<List<String>> secondF = new ArrayList<>();
        List<String> thirdInFirstF = new ArrayList<>();
        thirdInFirstF.add("");
        secondF.add(thirdInFirstF);
        // The pre-increment starts at the hour after now and stops at 23, so at 23:xx today offers
        // only the immediate entry.
        while (++currentHour < 24) {
            first.add(currentHour + "");
            List<String> minutesInHour = new ArrayList<>();
            int currentMinute = 0;
            while (currentMinute < 60) {
                minutesInHour.add(currentMinute + "");
                currentMinute += 5;
            }
            secondF.add(minutesInHour);
        }

        List<String> second = new ArrayList<>();
        List<List<String>> third = new ArrayList<>();
        // Tomorrow lists all 24 hours, each with the twelve minute steps 0 to 55.
        for (int i = 0; i < 24; i++) {
            second.add(i + "");
            List<String> minutesInHour = new ArrayList<>();
            int currentMinute = 0;
            while (currentMinute < 60) {
                minutesInHour.add(currentMinute + "");
                currentMinute += 5;
            }
            third.add(minutesInHour);
        }

        options2.add(first);
        options2.add(second);

        // options3 must follow the shape of options2: secondF has one minute list per item in
        // first, including the blank list under the immediate entry.
        options3.add(secondF);
        options3.add(third);

        mTimePicker.setPicker(options1, options2, options3);
        // Restores the wheels to the indexes of the last confirmed choice.
        mTimePicker.setSelectOptions(day, hour, minute);
        mTimePicker.show();
    }

    private void getCouponList() {
        // Errors are ignored, so a failed request leaves the coupon row as it was. Only a null or
        // empty list sets the no-coupon hint.
        addSubscribe(NetworkRequest.getCouponList(CouponActivity.TYPE_BUY, 1).subscribeWith(new DarenObserver<List<CouponModel>>() {
            @Override
            public void onSuccess(List<CouponModel> couponModels, String code) {
                if (couponModels == null || couponModels.isEmpty()) {
                    mTvCoupons.setHint("暂无优惠券");
                }
            }

            @Override
            public void _onError(int code, String msg) {

            }
        }));
    }
}
