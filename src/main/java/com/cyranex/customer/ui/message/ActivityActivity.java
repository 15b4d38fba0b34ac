/*
 * Shows a paged list of activity messages with pull-to-refresh and load-more, and records the ids
 * of the loaded messages as read when the screen is paused. getData reloads page 1 and replaces
 * the list, while loadMore appends the next page; both share currentPage. onPause merges the
 * adapter's current ids into the "read_id" preference, which MessageCenterActivity reads to decide
 * whether its newest activity is unread.
 */
package com.cyranex.customer.ui.message;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.annimon.stream.Stream;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.MessageModel;
import com.cyranex.customer.utils.GlideUtil;
import com.cyranex.customer.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;

public class ActivityActivity extends SimpleActivity {
    /**
     * Number of the last page requested; 1-based, reset by getData and moved by loadMore.
     */
    private int currentPage = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_message_sub;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Bind(R.id.rv_content)
    RecyclerView mRvContent;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private MyAdapter mAdapter;

    @Override
    protected void initView() {
        initStatusBar();
        setTitle("活动");
        // Starting with null data leaves the adapter to hold its own empty list until the first
        // response arrives.
        mAdapter = new MyAdapter(R.layout.item_activity, null);
        mAdapter.bindToRecyclerView(mRvContent);
        mRvContent.setLayoutManager(new LinearLayoutManager(null));
        mRvContent.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The first load runs before the refresh listener is set, and the refresh spinner is not
        // turned on here.
        getData();
        mRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // Load-more calls loadMore, which must end each round with loadMoreComplete, loadMoreEnd
        // or loadMoreFail.
        mAdapter.setOnLoadMoreListener(() -> loadMore(), mRvContent);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void getData() {
        // Resetting to 1 makes a pull-to-refresh start paging from the top again; after pages 1 to
        // 3 and a refresh, the next load-more asks for page 2.
        currentPage = 1;
        addSubscribe(NetworkRequest.getActivityList(currentPage).subscribeWith(new DarenObserver<List<MessageModel>>() {
            @Override
            public void onSuccess(List<MessageModel> data, String msg) {
                // The spinner is stopped on both success and error so a failed refresh does not
                // leave it spinning.
                mRefreshLayout.setRefreshing(false);
                // setNewData replaces all items, discarding any pages appended by loadMore.
                mAdapter.setNewData(data);
            }

            @Override
            public void _onError(int status, String errorMsg) {
                mRefreshLayout.setRefreshing(false);
                showError(errorMsg);
            }
        }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Merge the ids of the shown items into the stored list of read ids
        List<MessageModel> list = mAdapter.getData();
        // Only ids of items the adapter currently holds are merged, so messages never loaded are
        // not marked read.
        if (list != null) {
            List<Integer> ids = Stream.of(list).map(messageModel -> messageModel.getId()).toList();
            HashSet<Integer> set = new HashSet();
            String readIdsJson = SPUtil.getString("read_id", "");
            // An empty string means nothing is stored yet; then the current ids are written as
            // they are, duplicates included.
            if (readIdsJson.length() != 0) {
                Type type = new TypeToken<List<Integer>>() {
                }.getType();
                set.addAll(new Gson().fromJson(readIdsJson, type));
                set.addAll(ids);
                // HashSet.toString yields a bracketed comma list such as "[3, 7, 9]", which Gson
                // parses back as a List<Integer>. Merging stored [3, 7] with shown [7, 9] stores
                // three ids, in the set's order.
                SPUtil.putString("read_id", set.toString());
            } else {
                SPUtil.putString("read_id", ids.toString());
            }

        }

    }

    /**
     * Binds each MessageModel to one row: text, time, image, and a tap that opens the item's url
     * in another app.
     */
    private class MyAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<MessageModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageModel item) {
            helper.setText(R.id.tv_content, item.getMessage())
                    .setText(R.id.tv_time, item.getCreatedAt());
            GlideUtil.loadImageWithColorPlaceholder(helper.getView(R.id.iv_content), item.getImg());
            helper.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An exception from parsing the url or from startActivity, such as no app
                    // handling it, is caught here, so the tap does nothing instead of crashing.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(item.getUrl()));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    private void loadMore() {
        // Pre-increment requests the page after the last one; with page 1 shown, this asks for
        // page 2.
        addSubscribe(NetworkRequest.getActivityList(++currentPage).subscribeWith(new DarenObserver<List<MessageModel>>() {
            @Override
            public void onSuccess(List<MessageModel> data, String msg) {
                // A null or empty page is taken as the end of the list, so the adapter stops
                // asking for more; the counter stays on that empty page.
                if (data == null || data.isEmpty()) {
                    mAdapter.loadMoreEnd();
                    return;
                }
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
            }

            @Override
            public void _onError(int status, String errorMsg) {
                mAdapter.loadMoreFail();
                // Stepping back lets the next retry request the same page; a failed request for
                // page 3 leaves currentPage at 2, and the retry's pre-increment asks for 3 again.
                currentPage--;
            }
        }));
    }

}
