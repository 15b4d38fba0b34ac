/*
 * Screen that shows the user's transactions in a paged RecyclerView. initView() shows a loading
 * state, sets up the adapter and fetches page 1, whose result replaces the adapter data. Reaching
 * the end of the list calls loadMore(), which requests the next page and appends it. currentPage
 * is the page counter shared by these two requests; it is advanced before each load-more call and
 * rolled back when that call fails.
 */
package com.cyranex.customer.ui.me;

import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.common.widget.StatusView;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.TransactionModel;

import java.util.ArrayList;
import java.util.List;

public class TransactionListActivity extends SimpleActivity {
    /**
     * Last page requested; starts at 1 for the first fetch in initView().
     */
    private int currentPage = 1;

    /**
     * Static nested class, so it holds no reference to the activity.
     */
    private static class MyAdapter extends BaseQuickAdapter<TransactionModel, BaseViewHolder> {
        public MyAdapter(int layoutResId, @Nullable List<TransactionModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TransactionModel item) {
            // Fills one row with title, order time, and amount prefixed with a currency sign.
            helper.setText(R.id.tv_entry, item.getTitle())//描述
                    .setText(R.id.tv_time, item.getOrder_time())//时间
                    .setText(R.id.tv_detail, "¥" + item.getAmount());//金额
        }
    }

    private MyAdapter mAdapter;

    @Bind(R.id.actionbar_title_bg)
    FrameLayout mActionbarTitleBg;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.top_content_id)
    RelativeLayout mTopContentId;
    @Bind(R.id.total_title_id)
    RelativeLayout mTotalTitleId;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.rv_content)
    RecyclerView mRvContent;
    @Bind(R.id.statusView)
    StatusView mStatusView;

    @Override
    protected int getLayout() {
        return R.layout.activity_transaction_detail;
    }

    @Override
    protected void initView() {
        initStatusBar();
        setTitle("交易明细");
        mStatusView.showLoading();
        mRvContent.setLayoutManager(new LinearLayoutManager(null));
        mRvContent.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Starts with null data; setNewData replaces it once the first page arrives.
        mAdapter = new MyAdapter(R.layout.item_transaction_detail, null);
        // Attaches the adapter to mRvContent, which is then passed to setOnLoadMoreListener as the
        // list to watch for reaching the end.
        mAdapter.bindToRecyclerView(mRvContent);
        mAdapter.setOnLoadMoreListener(() -> this.loadMore(), mRvContent);
        addSubscribe(NetworkRequest.getTransactionList(currentPage).subscribeWith(new DarenObserver<ArrayList<TransactionModel>>() {
            @Override
            public void onSuccess(ArrayList<TransactionModel> model, String message) {
                // On success the loading state gives way to page 1's rows; on failure only the
                // error message is shown.
                mStatusView.loadCompleted();
                mAdapter.setNewData(model);
            }

            @Override
            public void _onError(int code, String msg) {
                showError(msg);
            }
        }));
    }

    private void loadMore() {
        // Pre-increment: with currentPage at 1 this requests page 2 and leaves currentPage at 2.
        addSubscribe(NetworkRequest.getTransactionList(++currentPage).subscribeWith(new DarenObserver<ArrayList<TransactionModel>>() {
            @Override
            public void onSuccess(ArrayList<TransactionModel> model, String message) {
                // A null or empty page means no more data, so load-more is ended and stops
                // triggering; otherwise the new rows are appended after the existing ones.
                if (model == null || model.size() <= 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                    mAdapter.addData(model);
                }
            }

            @Override
            public void _onError(int code, String msg) {
                // Rolls back the increment so the next load-more asks for the same page: a failed
                // page 3 leaves currentPage at 2, and the next attempt requests 3 again.
                currentPage--;
                mAdapter.loadMoreFail();
            }
        }));
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
