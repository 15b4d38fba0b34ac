/*
 * Lists the user's orders page by page, with pull-to-refresh, load-more and a status view for
 * loading, empty and error states. Each row's button acts on its order by status: cancel it, dial
 * the number from getDarenTel, pay, or order again. getData reloads page 1 into mDataList, which
 * is the list handed to the adapter, and loadMore appends later pages. Orders change through
 * EventBus events from elsewhere, through onActivityResult after payment or detail screens, and
 * through a reload each time the fragment becomes visible again. initEventAndData registers the
 * fragment on the default EventBus, so the two @Subscribe methods receive events on the main
 * thread.
 */
package com.cyranex.customer.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.common.Const;
import com.cyranex.customer.common.SimpleFragment;
import com.cyranex.customer.common.event.OrderAgainEvent;
import com.cyranex.customer.common.event.OrderCanceledEvent;
import com.cyranex.customer.common.event.OrderStatusChangeEvent;
import com.cyranex.customer.common.widget.CommonDialog;
import com.cyranex.customer.common.widget.SpacesItemDecoration;
import com.cyranex.customer.common.widget.StatusView;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.OrderModel;
import com.cyranex.customer.http.response.StringResponse;
import com.cyranex.customer.utils.StatusBarUtil;
import com.cyranex.customer.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderHistoryFragment extends SimpleFragment {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rv_content)
    RecyclerView mRvContent;
    @Bind(R.id.statusView)
    StatusView mStatusView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * This is the list handed to the adapter. getData clears and refills it, and loadMore appends
     * to it.
     */
    ArrayList<OrderModel> mDataList = new ArrayList<>();
    private MyAdapter mAdapter;

    private int currentPage = 1;

    /**
     * These are the request codes read in onActivityResult. REQUEST_PAY is used for PayActivity
     * and REQUEST_ORDER for OrderDetailActivity.
     */
    private static final int REQUEST_PAY = 1;
    private static final int REQUEST_ORDER = 2;

    @Override
    protected void initEventAndData() {

        //状态栏占位
        StatusBarUtil.initMarginTopWithStatusBarHeight(getView().findViewById(R.id.actionbar_title_bg), mContext);
        mRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        // The check keeps a second call from registering again, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTvTitle.setText("我的订单");
        mStatusView.showLoading();

        // Hides the back button in the shared title bar.
        getView().findViewById(R.id.iv_back).setVisibility(View.GONE);

        mAdapter = new MyAdapter(R.layout.item_order, mDataList);
        mAdapter.bindToRecyclerView(mRvContent);
        mRvContent.setLayoutManager(new LinearLayoutManager(null));
        mRvContent.addItemDecoration(new SpacesItemDecoration(0, 8,
                0, 0));
        mRefreshLayout.setOnRefreshListener(() -> {
            getData();
        });
        mAdapter.setOnLoadMoreListener(() -> {
            loadMore();
        }, mRvContent);
        // Tapping the error state shows loading again and retries page 1.
        mStatusView.setErrorText("网络错误，点击重试", view -> {
            mStatusView.showLoading();
            getData();
        });

        mStatusView.showLoading();
        getData();
    }


    private void getData() {
        // Every reload restarts paging, so the next loadMore asks for page 2.
        currentPage = 1;
        addSubscribe(NetworkRequest.getOrderList(currentPage)
                .subscribeWith(new DarenObserver<List<OrderModel>>() {
                    @Override
                    public void onSuccess(List<OrderModel> data, String message) {
                        // A null or empty first page shows the empty state and returns before
                        // mDataList is cleared or the adapter is given new data.
                        if (data == null || data.isEmpty()) {
                            mRefreshLayout.setRefreshing(false);
                            mStatusView.showEmpty();
                            return;
                        }
                        mDataList.clear();
                        mRefreshLayout.setRefreshing(false);
                        mStatusView.loadCompleted();
                        mDataList.addAll(data);
                        mAdapter.setNewData(mDataList);
                    }

                    @Override
                    public void _onError(int code, String message) {
                        mRefreshLayout.setRefreshing(false);
                        mStatusView.loadError();
                    }
                }));

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the shown transition reloads; hiding the fragment does nothing.
        if (!hidden) {
            getData();
        }
    }

    private void loadMore() {
        addSubscribe(NetworkRequest.getOrderList(++currentPage)
                .subscribeWith(new DarenObserver<List<OrderModel>>() {
                    @Override
                    public void onSuccess(List<OrderModel> response, String message) {
                        if (response == null || response.isEmpty()) {
                            // A null or empty page marks the end, and the adapter stops calling
                            // loadMore.
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                            mDataList.addAll(response);
                            mAdapter.addData(response);
                        }
                    }

                    @Override
                    public void _onError(int code, String message) {
                        mAdapter.loadMoreFail();
                        // This undoes the pre-increment so the retry requests the same page again.
                        // A failed page 3 leaves currentPage at 2, and the retry asks for 3.
                        currentPage--;
                    }
                }));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful payment shows loading and reloads page 1 so the paid order's new status
        // appears. Any other request code with RESULT_OK, including REQUEST_ORDER, posts an
        // OrderAgainEvent for the order held in DarenTempManager.
        if (requestCode == REQUEST_PAY) {
            if (resultCode == Activity.RESULT_OK) {
                showLoading(false);
                getData();
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {
                EventBus.getDefault().post(new OrderAgainEvent(DarenTempManager.getTempOrder()));
            }
        }
    }

    private class MyAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<OrderModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OrderModel item) {
            // Rows are recycled, so this chain first resets every text and makes tv_phone1
            // visible, and the branches below override per order. By default, tv_location1 and
            // tv_phone1 show the take side, and tv_location2 and tv_phone2 show the receiver side.
            helper.setText(R.id.tv_order_type, UIHelper.getOrderType(item.getOrderType()))
                    .setText(R.id.tv_content, item.getRemark())
                    .setGone(R.id.tv_phone1, true)
                    .setText(R.id.tv_location2, item.getReceiverAddressName())
                    .setText(R.id.tv_location1, item.getTakeAddressName())
                    .setText(R.id.tv_phone1, item.getTakeName() + " " + item.getTakeTel())
                    .setText(R.id.tv_phone2, item.getReceiverName() + " " + item.getReceiverTel())
                    .setText(R.id.tv_time, item.getCreatedAt())
                    .setText(R.id.tv_handle, UIHelper.getButtonText(item.getStatus(), item.getIsDebt()))
                    .setText(R.id.tv_state, UIHelper.getOrderState(item));
            // The state color starts grey on each bind. Only the two red cases below change it, so
            // a recycled row never keeps an old red.
            helper.setTextColor(R.id.tv_state, getContext().getColor(R.color.color_BBBEC4));

            // A debt order awaiting payment shows the debt tag and replaces the state text with
            // getDebtDay in red. Every other row hides the tag.
            if (item.getIsDebt() == 1 && item.getStatus() == Const.OrderStatus.WAIT_PAY) {
                helper.setVisible(R.id.tv_debt, true)
                        .setText(R.id.tv_state, item.getDebtDay())
                        .setTextColor(R.id.tv_state, getContext().getColor(R.color.color_FF4657));
            } else {
                helper.setGone(R.id.tv_debt, false);
            }

            // Universal orders hide the second address row. The first row is overwritten with the
            // receiver's address, name and phone in place of the take-side defaults.
            if (item.getOrderType() == Const.ORDER_TYPE_UNIVERSAL) {
                helper.setGone(R.id.ll_location2, false);
                helper.setText(R.id.tv_location1, item.getReceiverAddressName())
                        .setText(R.id.tv_phone1, item.getReceiverName() + " " + item.getReceiverTel());
            } else {
                // Every other type shows both rows, keeping the take side first and the receiver
                // second.
                helper.setGone(R.id.ll_location2, true);

                //就近购买
                if (item.getOrderType() == Const.ORDER_TYPE_BUY && TextUtils.isEmpty(item.getTakeAddress())) {
                    helper.setText(R.id.tv_location1, "就近购买")
                            .setGone(R.id.tv_phone1, false);
                }

                // An empty take name hides tv_phone1 for the types that have a take side.
                if (TextUtils.isEmpty(item.getTakeName())) {
                    helper.setGone(R.id.tv_phone1, false);
                }
            }

            // Any order awaiting payment shows its state in red, whether it is a debt order or
            // not, on top of the color set above.
            if (item.getStatus() == Const.OrderStatus.WAIT_PAY) {
                helper.setTextColor(R.id.tv_state, getContext().getColor(R.color.color_FF4657));
            }

            // The button's action follows the order's status when tapped. Statuses without a case
            // here do nothing.
            helper.setOnClickListener(R.id.tv_handle, view -> {
                switch (item.getStatus()) {
                    case Const.OrderStatus.WAIT_ACCEPT: {
                        //取消订单
                        new CommonDialog(getActivity(), "取消订单", "确定要取消订单吗？", new CommonDialog.OnClickListener() {
                            @Override
                            public void onClickCancel() {
                            }

                            @Override
                            public void onClickConfirm() {
                                //点击确定，调取消订单接口
                                showLoading(false);
                                // On success the order is marked cancelled locally and its row
                                // redrawn at the holder's current position, without reloading the
                                // list. On failure only the error message is shown.
                                addSubscribe(NetworkRequest.cancelOrder(item.getOrderId())
                                        .subscribeWith(new DarenObserver<StringResponse>() {
                                            @Override
                                            public void onSuccess(StringResponse response, String message) {
                                                dismissLoading();
                                                item.setStatus(Const.OrderStatus.CANCEL);
                                                mAdapter.notifyItemChanged(helper.getLayoutPosition());
                                                showMessage("操作成功");
                                            }

                                            @Override
                                            public void _onError(int code, String message) {
                                                dismissLoading();
                                                showError(message);
                                            }
                                        }));
                            }
                        }).show();
                        break;
                    }
                    case Const.OrderStatus.IN_PROGRESS:
                        callDaren(item.getDarenTel());
                        break;
                    case Const.OrderStatus.WAIT_PAY:
                        // A debt order awaiting payment dials the number from getDarenTel instead
                        // of opening the payment screen.
                        if (item.getIsDebt() == 1) {
                            //拨打电话
                            callDaren(item.getDarenTel());
                        } else {
                            //去支付
                            DarenTempManager.setTempOrder(item);
                            // The order is stored in DarenTempManager before PayActivity opens. A
                            // RESULT_OK under REQUEST_PAY then reloads the list.
                            startActivityForResult(PayActivity.buildIntent(getActivity(), item.getOrderId()), REQUEST_PAY);
                        }
                        break;
                    // Cancelled and completed orders share the order-again action, which posts
                    // this row's own order.
                    case Const.OrderStatus.CANCEL:
                    case Const.OrderStatus.COMPLETED:
                        //再来一单
                        EventBus.getDefault().post(new OrderAgainEvent(item));

                        break;
                }
            });

            // Tapping anywhere else on the row opens the detail screen under REQUEST_ORDER. Its
            // RESULT_OK posts an order-again event for the order in DarenTempManager.
            helper.itemView.setOnClickListener(v -> {
                //查看订单详情
                startActivityForResult(OrderDetailActivity.buildIntent(getActivity(), item.getOrderId()), REQUEST_ORDER);
            });
        }
    }

    private void callDaren(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * 取消订单事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelOrder(OrderCanceledEvent event) {
        // Linear search of the loaded rows by order ID. Only the first match is marked cancelled
        // and redrawn, and an order that is not loaded is ignored.
        List<OrderModel> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            OrderModel orderModel = data.get(i);
            if (orderModel.getOrderId() == event.getOrderId()) {
                orderModel.setStatus(Const.OrderStatus.CANCEL);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 订单状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusChange(OrderStatusChangeEvent event) {
        List<OrderModel> data = mAdapter.getData();
        // The row with the event's order ID is updated. Any status other than 5 updates that row
        // in place with status 1 and the new daren status. Status 5 reloads page 1.
        for (int i = 0; i < data.size(); i++) {
            OrderModel item = data.get(i);
            if (item.getOrderId() == event.getOrderId()) {
                // A completed order reloads the whole list from page 1, which drops any later
                // pages already loaded, because getData resets currentPage and replaces the data.
                if (event.getOrderStatus() != Const.OrderStatus.COMPLETED) {
                    item.setStatus(Const.OrderStatus.IN_PROGRESS);
                    item.setDarenStatus(event.getDarenStatus());
                    mAdapter.notifyItemChanged(i);
                } else {
                    getData();
                }
                break;
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }
}
