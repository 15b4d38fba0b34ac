/*
 * Shows one order fetched by id. The activity reads the id from its intent, asks the server for
 * the order, and fills a status header, address rows, a row of action buttons and a collapsible
 * price breakdown from the returned OrderModel. For orders that are waiting for acceptance, in
 * progress or waiting for payment, a map centred on the receiver is shown. Cancelled and completed
 * orders hide the map and pin the details panel to the top. getOrderDetail is the one refresh
 * path: it runs on start, on bus events for this order, after a successful payment and after a fee
 * is added. The response callbacks and the click handler share mOrderModel, mDarenModel and aMap,
 * and MapView lifecycle calls are forwarded from the activity's own callbacks.
 */
package com.cyranex.customer.ui.order;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.common.Const;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.common.event.OrderCanceledEvent;
import com.cyranex.customer.common.event.OrderStatusChangeEvent;
import com.cyranex.customer.common.widget.CommonDialog;
import com.cyranex.customer.common.widget.StatusView;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.DarenModel;
import com.cyranex.customer.http.response.LocationResponse;
import com.cyranex.customer.http.response.OrderModel;
import com.cyranex.customer.http.response.StringResponse;
import com.cyranex.customer.ui.help.AddFeeDialog;
import com.cyranex.customer.utils.DensityUtil;
import com.cyranex.customer.utils.SpanUtils;
import com.cyranex.customer.utils.UIHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends SimpleActivity {
    /**
     * initView reads the id back under the same "orderId" key with a default of 0. An intent built
     * any other way opens the screen for order 0.
     */
    public static Intent buildIntent(Context context, int orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    /**
     * These fields are package-private because OrderDetailActivity$$ViewBinder assigns them
     * directly. Each id must exist in activity_order, or binding fails before initView.
     */
    @Bind(R.id.actionbar_title_bg)
    FrameLayout mActionbarTitleBg;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.top_content_id)
    RelativeLayout mTopContentId;
    @Bind(R.id.total_title_id)
    RelativeLayout mTotalTitleId;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    /**
     * A MapView needs the activity's lifecycle events. onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy below each forward to it.
     */
    @Bind(R.id.mapView)
    MapView mMapView;
    @Bind(R.id.tv_order_type)
    TextView mTvOrderType;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.tv_remark)
    TextView mTvRemark;
    @Bind(R.id.tv_take_address)
    TextView mTvTakeAddress;
    @Bind(R.id.tv_take_phone)
    TextView mTvTakePhone;
    @Bind(R.id.ll_take_address)
    LinearLayout mLlTakeAddress;
    @Bind(R.id.tv_receive_address)
    TextView mTvReceiveAddress;
    @Bind(R.id.tv_receive_phone)
    TextView mTvReceivePhone;
    @Bind(R.id.ll_receive_address)
    LinearLayout mLlReceiveAddress;
    @Bind(R.id.ll_price)
    LinearLayout mLlPrice;
    @Bind(R.id.tv_order_id)
    TextView mTvOrderId;
    @Bind(R.id.tv_order_time)
    TextView mTvOrderTime;
    @Bind(R.id.tv_copy)
    TextView mTvCopy;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.tv_add_fee)
    TextView mTvAddFee;
    /**
     * This is the draggable details panel. It starts pushed down by PADDING_TOP and is pinned at
     * offset 0 once an order turns out to be cancelled or completed.
     */
    @Bind(R.id.ll_order_detail)
    LinearLayout mLlOrderDetail;
    /**
     * Rebuilt on every successful detail response: emptied first, then filled with one row per fee
     * that applies. It is always left collapsed until ll_count is tapped.
     */
    @Bind(R.id.ll_price_detail)
    LinearLayout mLlPriceDetail;
    @Bind(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @Bind(R.id.tv_order_status_description)
    TextView mTvOrderStatusDescription;
    @Bind(R.id.tv_call_daren)
    TextView mTvCallDaren;
    @Bind(R.id.tv_order_again)
    TextView mTvOrderAgain;
    @Bind(R.id.fl_favorite)
    FrameLayout mFlFavorite;
    @Bind(R.id.tv_cancel_order)
    TextView mTvCancelOrder;
    @Bind(R.id.ll_count)
    LinearLayout mLlCount;
    @Bind(R.id.tv_pay)
    TextView mTvPay;
    @Bind(R.id.iv_fee_more)
    ImageView mIvFeeMore;
    @Bind(R.id.statusView)
    StatusView mStatusView;
    @Bind(R.id.iv_favorite)
    ImageView mIvFavorite;

    /**
     * Request code for PayActivity. onActivityResult refreshes the order only for this code with
     * RESULT_OK.
     */
    private static final int REQUEST_PAY = 1;

    /**
     * Stays 0 when the intent has no "orderId" extra. It is the id used for every request and for
     * filtering bus events.
     */
    private int mOrderId;
    /**
     * Null until the first detail response succeeds. onClick, getDarenLocation and onResume read
     * it, and onResume checks it for null first.
     */
    private OrderModel mOrderModel;
    private MyLocationStyle mMyLocationStyle;
    /**
     * Fetched lazily by initMap, so it stays null while only cancelled or completed orders have
     * been shown. getDarenLocation assumes initMap has already run.
     */
    private AMap aMap;
    private boolean firstLocation = true;
    /**
     * 137 dp converted to pixels once, when the class loads. It is both the panel's starting
     * offset and the lowest point a drag can push it to.
     */
    public static final int PADDING_TOP = DensityUtil.dip2px(137);
    /**
     * Y position of the last ACTION_DOWN, in the panel's own coordinates. Each ACTION_MOVE
     * measures its drag distance from this point.
     */
    private float mDownY;
    /**
     * Set only from a non-empty searchDaren result for completed or waiting-for-payment orders.
     * While it is null the favourite button does nothing.
     */
    private DarenModel mDarenModel;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because the refresh ends up touching views. Events for other orders
     * are ignored by comparing ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChange(OrderStatusChangeEvent event){
        if (event.getOrderId() == mOrderId){
            getOrderDetail();
        }
    }

    /**
     * This screen posts OrderCanceledEvent itself after a cancel succeeds, but it finishes right
     * after posting. This handler therefore reacts to cancels that reach the bus while the screen
     * stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCancelEvent(OrderCanceledEvent event){
        if (event.getOrderId() == mOrderId){
            getOrderDetail();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        initStatusBar();
        // The id must be read before getOrderDetail below, which sends it to the server.
        mOrderId = getIntent().getIntExtra("orderId", 0);
        setTitle("订单详情");
        // The panel starts lowered by PADDING_TOP, leaving that strip of the map visible above it.
        mLlOrderDetail.setTranslationY(PADDING_TOP);
        // Lets the user drag the panel vertically between fully raised (0) and fully lowered
        // (PADDING_TOP). The cancelled and completed branches remove this listener again.
        mLlOrderDetail.setOnTouchListener((v, event) -> {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    mDownY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float translationY = mLlOrderDetail.getTranslationY();
                    // Worked example: with translation 100, mDownY 80 and a move event at y 50,
                    // the new value is 100 + 50 - 80 = 70, so the panel rises by 30 px. A result
                    // of -10 is clamped to 0, and one above PADDING_TOP is clamped to PADDING_TOP.
                    float newTranslationY = translationY + event.getY() - mDownY;
                    if (newTranslationY <= 0) {
                        mLlOrderDetail.setTranslationY(0);
                    } else if (newTranslationY > PADDING_TOP){
                        mLlOrderDetail.setTranslationY(PADDING_TOP);
                    } else {
                        mLlOrderDetail.setTranslationY(newTranslationY);
                    }

                    break;
            }
            // Returning true consumes every event, including ACTION_DOWN. Android only delivers
            // the later ACTION_MOVE events of a gesture to a view that consumed its down event.
            return true;
        });
        // The status view shows loading until a branch of the detail response calls loadCompleted,
        // or the error path calls loadError.
        mStatusView.showLoading();
        getOrderDetail();
    }

    /**
     * Called on every refresh for the three statuses that show a map. It fetches the AMap once,
     * makes the map visible again, and reapplies the same fixed settings each time.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        mMapView.setVisibility(View.VISIBLE);

        // Turning off the location layer and the gesture, compass, zoom and location buttons
        // leaves only panning and pinch zoom on the map.
        aMap.setMyLocationEnabled(false);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        // Only sets the zoom level. Each caller then animates the centre to the receiver's
        // coordinates separately.
        aMap.animateCamera(CameraUpdateFactory.zoomTo(14));
    }

    /**
     * Fetches the order and rebuilds the whole screen from it. Every call first resets the state
     * it owns, so calling it again after an event, payment or fee change does not pile up rows or
     * leave stale buttons.
     */
    private void getOrderDetail() {
        addSubscribe(NetworkRequest.getOrderDetail(mOrderId).subscribeWith(new DarenObserver<OrderModel>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(OrderModel orderModel, String msg) {
                // Stored before anything else because getDarenLocation, the searchDaren calls and
                // later clicks read mOrderModel rather than the local parameter.
                mOrderModel = orderModel;
                mTvOrderId.setText("订单号码：" + orderModel.getOrderNum());
                mTvOrderTime.setText("下单时间：" + orderModel.getCreatedAt());
                // The remark line is hidden by default. Only the take-order branch below shows it
                // again, when the remark is non-empty.
                mTvRemark.setVisibility(View.GONE);
                // Clearing the rows first means a refresh replaces the breakdown instead of adding
                // to it.
                mLlPriceDetail.removeAllViews();
                // Button visibility is settled before the status branches. The WAIT_ACCEPT branch
                // below sets the cancel button visible again, which manageButton has already done.
                manageButton(orderModel);

                LatLng receiverLatLng = new LatLng(Double.valueOf(orderModel.getReceiverLatitude()), Double.valueOf(orderModel.getReceiverLongitude()));
                // Five statuses are handled here. Each one sets the header text and decides
                // whether the map is shown.
                switch (orderModel.getStatus()){
                    case Const.OrderStatus.WAIT_ACCEPT:
                        // The map is prepared first so that aMap is non-null for the camera move
                        // and the marker below.
                        initMap();
                        aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.valueOf(orderModel.getReceiverLatitude()), Double.valueOf(orderModel.getReceiverLongitude()))));
                        mTvOrderStatus.setText("等待接单");
                        mTvCancelOrder.setVisibility(View.VISIBLE);
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(receiverLatLng);
                        markerOptions.draggable(false);
                        // The marker's look comes from a layout inflated with no parent and turned
                        // into a bitmap by fromView. Its label reads "waiting for acceptance"
                        // instead of a distance.
                        View view = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.layout_daren_distance, null);
                        TextView tvDistance = view.findViewById(R.id.tv_distance);
                        tvDistance.setText("等待接单");
                        markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                        markerOptions.setFlat(true);
                        aMap.addMarker(markerOptions);
                        mStatusView.loadCompleted();
                        break;
                    // Unlike the other map-less branch, this one calls loadCompleted at once
                    // because it makes no further request.
                    case Const.OrderStatus.CANCEL:
                        // A cancelled order has no map. Removing the drag listener, zeroing the
                        // translation and setting Gravity.NO_GRAVITY pins the panel at the frame's
                        // top-start.
                        mMapView.setVisibility(View.GONE);
                        mStatusView.loadCompleted();
                        mLlOrderDetail.setOnTouchListener(null);
                        mLlOrderDetail.setTranslationY(0);
                        ((FrameLayout.LayoutParams)mLlOrderDetail.getLayoutParams()).gravity = Gravity.NO_GRAVITY;
                        mTvOrderStatus.setText("已取消");
                        mTvOrderStatusDescription.setText("订单已取消");
                        break;
                    // Pins the panel the same way as the cancelled branch. loadCompleted is
                    // deferred until searchDaren answers, and both its success and its error path
                    // call it.
                    case Const.OrderStatus.COMPLETED:
                        mMapView.setVisibility(View.GONE);
                        ((FrameLayout.LayoutParams)mLlOrderDetail.getLayoutParams()).gravity = Gravity.NO_GRAVITY;
                        mLlOrderDetail.setOnTouchListener(null);
                        mTvOrderStatus.setText("已完成");
                        mLlOrderDetail.setTranslationY(0);
                        mTvOrderStatusDescription.setText("订单已完成");
                        // Looks up the daren by the phone number stored on the order and keeps
                        // only the first match. The favourite icon is drawn from that match's
                        // isFavorite flag.
                        addSubscribe(NetworkRequest.searchDaren(mOrderModel.getDarenTel())
                                .subscribeWith(new DarenObserver<ArrayList<DarenModel>>() {
                                    @Override
                                    public void onSuccess(ArrayList<DarenModel> darenModels, String msg) {
                                        mStatusView.loadCompleted();
                                        // With no match, mDarenModel keeps its earlier value,
                                        // which is null on a first load, so tapping the favourite
                                        // button does nothing.
                                        if (darenModels == null || darenModels.isEmpty()) {
                                            return;
                                        }
                                        mDarenModel = darenModels.get(0);
                                        if (mDarenModel.isFavorite()) {
                                            mIvFavorite.setImageResource(R.drawable.favorite);
                                        } else {
                                            mIvFavorite.setImageResource(R.drawable.unfavorite);
                                        }
                                    }

                                    @Override
                                    public void _onError(int code, String msg) {
                                        mStatusView.loadCompleted();
                                    }
                                }));
                        break;
                    // getDarenLocation reads mOrderModel and aMap. Both are set by this point:
                    // mOrderModel at the top of onSuccess and aMap by initMap just above.
                    case Const.OrderStatus.IN_PROGRESS:
                        initMap();
                        aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.valueOf(orderModel.getReceiverLatitude()), Double.valueOf(orderModel.getReceiverLongitude()))));
                        getDarenLocation();
                        // The header depends on the daren's own progress, and for most steps also
                        // on whether the order is the universal type, which has a service step
                        // instead of a pickup and delivery.
                        switch (orderModel.getDarenStatus()) {
                            case Const.DarenStatus.ACCEPT:
                                mTvOrderStatus.setText("已接单");
                                if (orderModel.getOrderType() != Const.ORDER_TYPE_UNIVERSAL) {
                                    mTvOrderStatusDescription.setText("达人已接单，正在赶往取货点");
                                } else {
                                    mTvOrderStatusDescription.setText("达人已接单，正在服务中");
                                }
                                break;
                            // Only take and buy orders have a buying step. For a universal order
                            // in this state both text views keep whatever they showed before.
                            case Const.DarenStatus.BUYING:
                                switch (orderModel.getOrderType()) {
                                    case Const.ORDER_TYPE_TAKE:
                                        mTvOrderStatus.setText("正在取货");
                                        mTvOrderStatusDescription.setText("达人正在取货中");
                                        break;
                                    case Const.ORDER_TYPE_BUY:
                                        mTvOrderStatus.setText("购买中");
                                        mTvOrderStatusDescription.setText("达人正在购买中");
                                        break;
                                    default:break;
                                }
                                break;
                            case Const.DarenStatus.SEND:
                                if (orderModel.getOrderType() == Const.ORDER_TYPE_UNIVERSAL){
                                    mTvOrderStatus.setText("服务中");
                                    mTvOrderStatusDescription.setText("达人正在服务中");
                                } else {
                                    mTvOrderStatus.setText("配送中");
                                    mTvOrderStatusDescription.setText("达人正在配送中");
                                }

                                break;
                            case Const.DarenStatus.COMPLETED:
                                if (orderModel.getOrderType() == Const.ORDER_TYPE_UNIVERSAL){
                                    mTvOrderStatus.setText("服务完成");
                                    mTvOrderStatusDescription.setText("达人已服务完成");
                                } else {
                                    mTvOrderStatus.setText("已送达");
                                    mTvOrderStatusDescription.setText("达人已送达商品");
                                }

                                break;
                            default:
                                break;
                        }
                        mStatusView.loadCompleted();
                        break;
                    // getIsDebt() == 1 selects the repayment wording. manageButton then leaves the
                    // pay button hidden and shows call and favourite buttons only.
                    case Const.OrderStatus.WAIT_PAY:
                        initMap();
                        aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(
                                Double.valueOf(orderModel.getReceiverLatitude()),
                                Double.valueOf(orderModel.getReceiverLongitude()))));
                        if (orderModel.getIsDebt() == 1) {
                            mTvOrderStatus.setText("待还款");
                            mTvOrderStatusDescription.setText("订单已完成，请联系达人还款");
                        } else {
                            mTvOrderStatus.setText("待支付");
                            if (orderModel.getOrderType() != Const.ORDER_TYPE_UNIVERSAL) {
                                mTvOrderStatusDescription.setText("达人已送达商品，请查收并支付订单");
                            } else {
                                mTvOrderStatusDescription.setText("达人已完成订单，请查收并支付订单");
                            }
                        }
                        // Same daren lookup as in the completed branch, so the favourite button
                        // shown for this status reflects the server's state.
                        addSubscribe(NetworkRequest.searchDaren(mOrderModel.getDarenTel())
                                .subscribeWith(new DarenObserver<ArrayList<DarenModel>>() {
                                    @Override
                                    public void onSuccess(ArrayList<DarenModel> darenModels, String msg) {
                                        mStatusView.loadCompleted();
                                        if (darenModels == null || darenModels.isEmpty()) {
                                            return;
                                        }
                                        mDarenModel = darenModels.get(0);
                                        if (mDarenModel.isFavorite()) {
                                            mIvFavorite.setImageResource(R.drawable.favorite);
                                        } else {
                                            mIvFavorite.setImageResource(R.drawable.unfavorite);
                                        }
                                    }

                                    @Override
                                    public void _onError(int code, String msg) {
                                        mStatusView.loadCompleted();
                                    }
                                }));
                        break;
                }

                // 帮我买就近购买订单，待接单或已取消时只显示价格区间
                if (orderModel.getOrderType() == Const.ORDER_TYPE_BUY
                        && TextUtils.isEmpty(orderModel.getTakeAddress())
                        && (orderModel.getStatus() == Const.OrderStatus.WAIT_ACCEPT
                        || orderModel.getStatus() == Const.OrderStatus.CANCEL)) {
                    // A fixed price range stands in for the final price, because a buy order with
                    // no take address has no settled price while waiting or cancelled.
                    mTvCount.setText("9-27元");
                } else {
                    // Every other case shows the order's final price with a currency sign.
                    mTvCount.setText("¥" + orderModel.getFinalPrice());
                }

                // Builds the type label, the content line, the address rows and the price rows.
                // The row order differs by type because some rows are inserted at index 0.
                switch (orderModel.getOrderType()) {
                    case Const.ORDER_TYPE_TAKE:
                        mTvOrderType.setText("帮取送");
                        // The content line joins the item type name from Const.getItemType with
                        // the weight, for example type 2 and weight 5 give "<name of type 2> 5kg".
                        mTvContent.setText(Const.getItemType(orderModel.getItemType()) + " " + orderModel.getItemWeight() + "kg");
                        if (!TextUtils.isEmpty(orderModel.getRemark())) {
                            mTvRemark.setVisibility(View.VISIBLE);
                            mTvRemark.setText("备注：" + orderModel.getRemark());
                        } else {
                            mTvRemark.setVisibility(View.GONE);
                        }
                        mTvTakeAddress.setText(orderModel.getTakeAddressName() + " " + orderModel.getTakeAddressDetail());
                        mTvTakePhone.setText(orderModel.getTakeName() + " " + orderModel.getTakeTel());
                        mTvReceiveAddress.setText(orderModel.getReceiverAddressName() + " " + orderModel.getReceiverAddressDetail());
                        mTvReceivePhone.setText(orderModel.getReceiverName() + " " + orderModel.getReceiverTel());

                        // 基础配送费
                        View pView1 = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_price_detail, mLlPriceDetail, false);
                        TextView detail1 = pView1.findViewById(R.id.tv_description);
                        TextView price1 = pView1.findViewById(R.id.tv_price);
                        detail1.setText("基础配送费");
                        price1.setText("¥" + orderModel.getDeliveryMoney());
                        mLlPriceDetail.addView(pView1);

                        // 附加费
                        if (orderModel.getDistanceMoney() > 0) {
                            View pView2 = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_price_detail, mLlPriceDetail, false);
                            TextView detail2 = pView2.findViewById(R.id.tv_description);
                            TextView price2 = pView2.findViewById(R.id.tv_price);
                            // %s prints getExtraDistance as its string form, so the shown distance
                            // keeps whatever format that value has.
                            detail2.setText(String.format("距离附加%s公里", orderModel.getExtraDistance()));
                            price2.setText("" + orderModel.getDistanceMoney());
                            mLlPriceDetail.addView(pView2);
                        }

                        // 天气溢价
                        if (orderModel.getWeatherMoney() > 0) {
                            View pView4 = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_price_detail, mLlPriceDetail, false);
                            TextView detail4 = pView4.findViewById(R.id.tv_description);
                            TextView price4 = pView4.findViewById(R.id.tv_price);
                            detail4.setText("天气溢价");
                            price4.setText("¥" + orderModel.getWeatherMoney());
                            mLlPriceDetail.addView(pView4);
                        }

                        // 优惠券
                        if (orderModel.getDiscount() != 0) {
                            View pView5 = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_price_detail, mLlPriceDetail, false);
                            TextView detail5 = pView5.findViewById(R.id.tv_description);
                            TextView price5 = pView5.findViewById(R.id.tv_price);
                            detail5.setText("优惠券");
                            price5.setText("- ¥" + orderModel.getDiscount());
                            mLlPriceDetail.addView(pView5);
                        }
                        break;
                    // The take-phone row is hidden here, while other fields are refilled on each
                    // refresh.
                    case Const.ORDER_TYPE_BUY:
                        mTvOrderType.setText("帮我买");
                        mTvContent.setText(mOrderModel.getRemark());
                        mTvTakePhone.setVisibility(View.GONE);
                        // An empty take address means the daren buys wherever is nearest. The row
                        // then shows that wording instead of an address.
                        if (TextUtils.isEmpty(mOrderModel.getTakeAddress())) {
                            mTvTakeAddress.setText("就近购买");
                        } else {
                            mTvTakeAddress.setText(mOrderModel.getTakeAddressName() + " " + mOrderModel.getTakeAddressDetail());
                        }
                        mTvReceiveAddress.setText(orderModel.getReceiverAddressName() + " " + mOrderModel.getReceiverAddressDetail());
                        mTvReceivePhone.setText(orderModel.getReceiverName() + " " + orderModel.getReceiverTel());

                        // 就近购买订单待接单或已取消时不显示价格明细
                        if (TextUtils.isEmpty(mOrderModel.getTakeAddress())
                                && (orderModel.getStatus() == Const.OrderStatus.WAIT_ACCEPT
                                || orderModel.getStatus() == Const.OrderStatus.CANCEL)) {
                            // Leaves the type switch with no price rows for a nearby-buy order
                            // that is waiting or cancelled. This matches the fixed price range set
                            // above.
                            break;
                        }

                        // 基础配送费
                        View pView6 = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_price_detail, mLlPriceDetail, false);
                        TextView detail6 = pView6.findViewById(R.id.tv_description);
                        TextView price6 = pView6.findViewById(R.id.tv_price);
                        detail6.setText("基础配送费");
                        price6.setText("¥" + orderModel.getDeliveryMoney());
                        mLlPriceDetail.addView(pView6);

                        // 附加费
                        if (orderModel.getDistanceMoney() > 0) {
                            View pView2 = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_price_detail, mLlPriceDetail, false);
                            TextView detail2 = pView2.findViewById(R.id.tv_description);
                            TextView price2 = pView2.findViewById(R.id.tv_price);
                            detail2.setText("距离附加" + orderModel.getExtraDistance() + "公里");
                            price2.setText("" + orderModel.getDistanceMoney());
                            mLlPriceDetail.addView(pView2);
                        }

                        // 天气溢价
                        if (orderModel.getWeatherMoney() > 0) {
                            View pView4 = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_price_detail, mLlPriceDetail, false);
                            TextView detail4 = pView4.findViewById(R.id.tv_description);
                            TextView price4 = pView4.findViewById(R.id.tv_price);
                            detail4.setText("天气溢价");
                            price4.setText("¥" + orderModel.getWeatherMoney());
                            // Index 0 puts the weather row above the base fee. With every fee
                            // present the rows read: weather, base fee, distance, goods advance,
                            // coupon.
                            mLlPriceDetail.addView(pView4, 0);
                        }

                        // 商品款
                        if (orderModel.getDarenMoney() > 0) {
                            View pView3 = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_price_detail, mLlPriceDetail, false);
                            TextView detail3 = pView3.findViewById(R.id.tv_description);
                            TextView price3 = pView3.findViewById(R.id.tv_price);
                            detail3.setText("商品垫付费");
                            price3.setText("¥" + orderModel.getDarenMoney());
                            mLlPriceDetail.addView(pView3);
                        }

                        // 优惠券
                        if (orderModel.getCouponId() != 0) {
                            View pView2 = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_price_detail, mLlPriceDetail, false);
                            TextView detail2 = pView2.findViewById(R.id.tv_description);
                            TextView price2 = pView2.findViewById(R.id.tv_price);
                            detail2.setText("优惠券");
                            price2.setText("- ¥" + orderModel.getDiscount());
                            mLlPriceDetail.addView(pView2);
                        }

                        break;
                    // Universal orders have a single location. The take-address row is reused to
                    // show the receiver, and the separate receive row is hidden.
                    case Const.ORDER_TYPE_UNIVERSAL:
                        mTvOrderType.setText("万能帮");
                        mTvRemark.setVisibility(View.GONE);
                        mTvContent.setText(orderModel.getRemark());
                        mTvTakeAddress.setText(orderModel.getReceiverAddressName() + " " + orderModel.getReceiverAddressDetail());
                        mTvTakePhone.setText(orderModel.getReceiverName() + " " + orderModel.getReceiverTel());
                        mLlReceiveAddress.setVisibility(View.GONE);
                        // 服务费
                        View pView2 = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_price_detail, mLlPriceDetail, false);
                        TextView detail2 = pView2.findViewById(R.id.tv_description);
                        TextView price2 = pView2.findViewById(R.id.tv_price);
                        detail2.setText("服务费");
                        price2.setText("" + orderModel.getServiceMoney());
                        mLlPriceDetail.addView(pView2);
                        // 议价
                        if (orderModel.getPremiumMoney() > 0) {
                            View pView4 = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_price_detail, mLlPriceDetail, false);
                            TextView detail4 = pView4.findViewById(R.id.tv_description);
                            TextView price4 = pView4.findViewById(R.id.tv_price);
                            detail4.setText("议价");
                            price4.setText("¥" +orderModel.getPremiumMoney());
                            mLlPriceDetail.addView(pView4);
                        }

                        // 天气费
                        if (orderModel.getWeatherMoney() > 0) {
                            View pView4 = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_price_detail, mLlPriceDetail, false);
                            TextView detail4 = pView4.findViewById(R.id.tv_description);
                            TextView price4 = pView4.findViewById(R.id.tv_price);
                            detail4.setText("天气溢价");
                            price4.setText("¥" + orderModel.getWeatherMoney());
                            mLlPriceDetail.addView(pView4);
                        }

                        if (orderModel.getCouponId() != 0) {
                            View pView3 = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_price_detail, mLlPriceDetail, false);
                            TextView detail3 = pView3.findViewById(R.id.tv_description);
                            TextView price3 = pView3.findViewById(R.id.tv_price);
                            detail3.setText("优惠券");
                            price3.setText("- ¥" + orderModel.getDiscount());
                            // The coupon row is also inserted at index 0. With everything present
                            // the rows read: coupon, service fee, bargained amount, weather.
                            mLlPriceDetail.addView(pView3, 0);
                        }
                        break;
                    default:break;
                }
                // The breakdown is collapsed after every refresh. Tapping ll_count opens it again.
                mLlPriceDetail.setVisibility(View.GONE);
                dismissLoading();
            }

            // A failed request leaves the status view in its error state, and the fields keep any
            // values from an earlier successful load.
            @Override
            public void _onError(int code, String msg) {
                dismissLoading();
                showError(msg);
                mStatusView.loadError();
            }
        }));
    }

    /**
     * Asks for the daren's current position and redraws the single receiver marker with a label
     * giving the straight-line distance between them. It runs on an in-progress load and on each
     * resume while the order is in progress.
     */
    private void getDarenLocation() {
        addSubscribe(NetworkRequest.getDarenLocation(mOrderModel.getDarenId())
                .subscribeWith(new DarenObserver<LocationResponse>() {
                    @Override
                    public void onSuccess(LocationResponse response, String msg) {
                        // Clearing first keeps exactly one marker. Without it every resume would
                        // stack another label on the receiver's point.
                        aMap.clear();
                        LatLng receiverLatLng = new LatLng(Double.valueOf(mOrderModel.getReceiverLatitude()), Double.valueOf(mOrderModel.getReceiverLongitude()));
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(receiverLatLng);
                        markerOptions.draggable(false);
                        View view = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.layout_daren_distance, null);
                        TextView tvDistance = view.findViewById(R.id.tv_distance);
                        // AMapUtils.calculateLineDistance gives the straight-line distance in
                        // metres between the receiver and the reported position. UIHelper formats
                        // it, and only the distance part is coloured with the accent colour.
                        tvDistance.setText(
                                new SpanUtils().append("达人距离我")
                                        .append(new SpanUtils().append(UIHelper.formatDistance(AMapUtils.calculateLineDistance(receiverLatLng, new LatLng(Double.valueOf(response.getLatitude()), Double.valueOf(response.getLongitude())))))
                                                .setForegroundColor(getColor(R.color.colorAccent)).create()).create()
                        );

                        markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                        markerOptions.setFlat(true);
                        aMap.addMarker(markerOptions);
                    }

                    // A failed lookup changes nothing, so the map keeps whatever marker it had
                    // before.
                    @Override
                    public void _onError(int code, String msg) {

                    }
                }));
    }

    /**
     * One handler for every clickable view bound in the binder. Several cases dereference
     * mOrderModel, so they depend on a detail response having arrived.
     */
    @OnClick({R.id.fl_favorite, R.id.tv_call_daren, R.id.tv_pay, R.id.tv_cancel_order, R.id.tv_order_again, R.id.ll_count,
                        R.id.iv_back, R.id.tv_add_fee, R.id.tv_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_call_daren:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Uri data = Uri.parse("tel:" + mOrderModel.getDarenTel());
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.tv_order_again:
                // Returns RESULT_OK with "orderAgain" set, and leaves the order in
                // DarenTempManager for whichever screen handles that result.
                intent = new Intent();
                intent.putExtra("orderAgain", true);
                setResult(RESULT_OK, intent);
                DarenTempManager.setTempOrder(mOrderModel);
                finish();
                break;
            case R.id.tv_cancel_order:
                // The cancel request is sent only after the user confirms in the dialog. Choosing
                // cancel in the dialog does nothing.
                new CommonDialog(this, "取消订单", "确认要取消订单吗?", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClickConfirm() {
                        showLoading();
                        addSubscribe(NetworkRequest.cancelOrder(mOrderId)
                                .subscribeWith(new DarenObserver<StringResponse>() {
                                    @Override
                                    public void onSuccess(StringResponse response, String msg) {
                                        dismissLoading();
                                        showMessage(msg);

                                        // Other screens learn of the cancel through the bus before
                                        // this one closes.
                                        EventBus.getDefault().post(new OrderCanceledEvent(mOrderId));
                                        finish();
                                    }
                                    @Override
                                    public void _onError(int code, String msg) {
                                        dismissLoading();
                                        showError(msg);
                                    }
                                }));
                    }
                    @Override
                    public void onClickCancel() { }
                }).show();
                break;
            case R.id.ll_count:
                // Toggles the breakdown and turns the arrow a further 180 degrees each time, so
                // its rotation runs 0, 180, 360 and so on, alternating direction.
                if (mLlPriceDetail.getVisibility() == View.VISIBLE){
                    mLlPriceDetail.setVisibility(View.GONE);
                    mIvFeeMore.setRotation(mIvFeeMore.getRotation() + 180);
                } else {
                    mIvFeeMore.setRotation(mIvFeeMore.getRotation() + 180);
                    mLlPriceDetail.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_pay:
                // The order is handed over through DarenTempManager before PayActivity opens. A
                // RESULT_OK from it triggers a refresh in onActivityResult.
                DarenTempManager.setTempOrder(mOrderModel);
                startActivityForResult(PayActivity.buildIntent(this, mOrderId), REQUEST_PAY);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_fee:
                // The dialog returns the amount, and money + "" sends it to the server as a
                // string. A successful fee change refreshes the whole order.
                new AddFeeDialog(this, money -> {
                    showLoading();
                    addSubscribe(NetworkRequest.addFee(mOrderId, money + "")
                            .subscribeWith(new DarenObserver<String>() {
                                @Override
                                public void onSuccess(String data, String message) {
                                    dismissLoading();
                                    showMessage("加价成功");
                                    getOrderDetail();
                                }

                                @Override
                                public void _onError(int code, String message) {
                                    dismissLoading();
                                    showError(message);
                                }
                            }));
                }).show();
                break;
            case R.id.fl_favorite:
                // Only reachable once a searchDaren lookup has set mDarenModel. The branch taken
                // depends on the locally cached favourite flag.
                if (mDarenModel != null) {
                    if (!mDarenModel.isFavorite()) {
                        addSubscribe(NetworkRequest.favoriteDaren(mOrderModel.getDarenId())
                                .subscribeWith(new DarenObserver<String>() {
                                    @Override
                                    public void onSuccess(String data, String message) {
                                        showMessage("操作成功");
                                        mIvFavorite.setImageResource(R.drawable.favorite);
                                        // The cached flag is flipped only after the server agrees,
                                        // so the next tap sends the opposite request.
                                        mDarenModel.setIsFavorite(1);
                                        dismissLoading();
                                    }

                                    @Override
                                    public void _onError(int code, String message) {
                                        dismissLoading();
                                        showError(message);
                                    }
                                }));
                    } else {
                        showLoading();
                        addSubscribe(NetworkRequest.deleteDaren(mOrderModel.getDarenId())
                                .subscribeWith(new DarenObserver<String>() {
                                    @Override
                                    public void onSuccess(String data, String message) {
                                        showMessage("操作成功");
                                        dismissLoading();
                                        mDarenModel.setIsFavorite(0);
                                        mIvFavorite.setImageResource(R.drawable.unfavorite);
                                    }

                                    @Override
                                    public void _onError(int code, String message) {
                                        showError(message);
                                        dismissLoading();
                                    }
                                }));
                    }
                }
                break;
            case R.id.tv_copy:
                // Copies the order number as plain text.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(mOrderModel.getOrderNum());
                showMessage("已复制到剪贴板");
            default: break;
        }
    }

    /**
     * The base class sees the result first, then only a successful payment triggers a refresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAY && resultCode == RESULT_OK) {
            getOrderDetail();
        }
    }

    /**
     * 管理按钮显示
     */
    private void manageButton(OrderModel orderModel) {
        // Every button starts hidden, so the status checks below only need to switch on the ones
        // that apply.
        mTvCallDaren.setVisibility(View.GONE);
        mTvCancelOrder.setVisibility(View.GONE);
        mTvOrderAgain.setVisibility(View.GONE);
        mFlFavorite.setVisibility(View.GONE);
        mTvPay.setVisibility(View.GONE);
        mTvAddFee.setVisibility(View.GONE);

        if (orderModel.getStatus() == Const.OrderStatus.WAIT_ACCEPT) {
            mTvCancelOrder.setVisibility(View.VISIBLE);
        } else if (orderModel.getStatus() == Const.OrderStatus.IN_PROGRESS) {
            switch (orderModel.getDarenStatus()){
                case Const.DarenStatus.ACCEPT:
                    mTvCallDaren.setVisibility(View.VISIBLE);
                    ((LinearLayout.LayoutParams)mTvCallDaren.getLayoutParams()).setMargins(0, 0, DensityUtil.dip2px(12), 0);
                    mTvCancelOrder.setVisibility(View.VISIBLE);
                    ((LinearLayout.LayoutParams)mTvCancelOrder.getLayoutParams()).setMargins(0, 0, 0, 0);
                    if (orderModel.getOrderType() == Const.ORDER_TYPE_UNIVERSAL) {
                        mTvAddFee.setVisibility(View.VISIBLE);
                        // A universal order that has just been accepted can also have its fee
                        // raised. This button gets 12 dp on its left and none on the right.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvAddFee.getLayoutParams();
                        params.leftMargin = DensityUtil.dip2px(12);
                        params.rightMargin = 0;
                    }
                    break;
                case Const.DarenStatus.BUYING:
                    mTvCallDaren.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvCallDaren.getLayoutParams();
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    break;
                case Const.DarenStatus.SEND:
                    mTvCallDaren.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mTvCallDaren.getLayoutParams();
                    params2.leftMargin = 0;
                    params2.rightMargin = 0;
                    break;
                case Const.DarenStatus.COMPLETED:
                    mTvCallDaren.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) mTvCallDaren.getLayoutParams();
                    params3.leftMargin = 0;
                    params3.rightMargin = 0;
                    break;
                default: break;
            }
        } else if (orderModel.getStatus() == Const.OrderStatus.WAIT_PAY) {
            // In the repayment state there is no pay button, only call and favourite.
            if (orderModel.getIsDebt() == 1){
                mTvCallDaren.setVisibility(View.VISIBLE);
                ((LinearLayout.LayoutParams) mTvCallDaren.getLayoutParams()).setMargins(0, 0, DensityUtil.dip2px(12), 0);
                mFlFavorite.setVisibility(View.VISIBLE);
            } else {
                mTvCallDaren.setVisibility(View.VISIBLE);
                ((LinearLayout.LayoutParams) mTvCallDaren.getLayoutParams()).setMargins(0, 0, DensityUtil.dip2px(12), 0);
                mTvPay.setVisibility(View.VISIBLE);
                mFlFavorite.setVisibility(View.VISIBLE);
                ((LinearLayout.LayoutParams) mFlFavorite.getLayoutParams()).setMargins(0, 0, DensityUtil.dip2px(12), 0);
            }
        } else if (orderModel.getStatus() == Const.OrderStatus.COMPLETED) {
            mTvCallDaren.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams)mTvCallDaren.getLayoutParams()).setMargins(0, 0, DensityUtil.dip2px(12), 0);
            mTvOrderAgain.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams)mTvOrderAgain.getLayoutParams()).setMargins(0, 0, DensityUtil.dip2px(12), 0);
            mFlFavorite.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map is resumed together with the activity, as MapView requires.
        mMapView.onResume();
        // Refreshes the distance label on each return to the screen, but only after a load has
        // shown an in-progress order, which is also when initMap has already run.
        if (mOrderModel != null && mOrderModel.getStatus() == Const.OrderStatus.IN_PROGRESS) {
            getDarenLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the base class tears down the activity.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // mMapView is used right after super.onCreate, so the layout must already be inflated and
        // bound by the end of that call.
        super.onCreate(savedInstanceState);
        mMapView.onCreate(savedInstanceState);
    }
}
