/*
 * Shows a paged list of notifications with pull-to-refresh and scroll-to-load-more, and remembers
 * which notification IDs have been seen. initView builds the adapter, starts the first fetch and
 * parses the stored IDs. getData always reloads page 1 and replaces the list. loadMore appends the
 * next page, and currentPage stays advanced only when that request succeeds. onPause merges the
 * IDs of every loaded notification into the list stored under the "read_id" preference, which
 * initView reads back on the next start.
 */
package com.cyranex.customer.ui.message;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.annimon.stream.Stream;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.MessageModel;
import com.cyranex.customer.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NotificationActivity extends SimpleActivity {

    @Bind(R.id.rv_content)
    RecyclerView mRvContent;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private MyAdapter mAdapter;
    /**
     * This is the page last requested. getData resets it to 1, and loadMore raises it before each
     * request.
     */
    private int currentPage = 1;

    @Override
    protected void initView() {
        initStatusBar();
        setTitle("通知");

        mAdapter = new MyAdapter(R.layout.item_notification, null);
        mAdapter.bindToRecyclerView(mRvContent);
        mRvContent.setLayoutManager(new LinearLayoutManager(null));
        mRvContent.addItemDecoration(new android.support.v7.widget.DividerItemDecoration(this, android.support.v7.widget.DividerItemDecoration.VERTICAL));
        getData();
        // Scrolling near the end of mRvContent calls loadMore, which fetches the page after
        // currentPage.
        mAdapter.setOnLoadMoreListener(() -> {
            loadMore();
        }, mRvContent);

        //获取已读消息的ID
        String readIdsJson = SPUtil.getString("read_id", "");
        // An empty string means nothing was ever stored, so mReadIds keeps its empty list.
        // Otherwise the stored text is parsed as a JSON array of integers.
        if (readIdsJson.length() != 0) {
            Type type = new TypeToken<List<Integer>>() {
            }.getType();

            mReadIds = new Gson().fromJson(readIdsJson, type);
        }

        mRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    /**
     * The initialiser runs at construction, so the list is non-null before initView can replace it
     * with the stored IDs.
     */
    private List<Integer> mReadIds = new ArrayList<>();

    private void getData() {
        currentPage = 1;
        addSubscribe(NetworkRequest.getNotificationList(currentPage)
                .subscribeWith(new DarenObserver<List<MessageModel>>() {
                    @Override
                    public void onSuccess(List<MessageModel> data, String message) {
                        mAdapter.setNewData(data);
                        mRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void _onError(int code, String message) {
                        mRefreshLayout.setRefreshing(false);
                        showError(message);
                    }
                }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        List<MessageModel> data = mAdapter.getData();
        if (data == null) {
            return;
        }
        // Every loaded message counts as read, whether or not its row was ever scrolled into view.
        List<Integer> ids = Stream.of(data).map(model -> model.getId()).toList();

        Set<Integer> set = new HashSet<>();
        //获取已读消息的ID
        String readIdsJson = SPUtil.getString("read_id", "");
        if (readIdsJson.length() != 0) {
            Type type = new TypeToken<List<Integer>>() {
            }.getType();

            // The set drops duplicates. For example, stored "[1, 2]" and loaded IDs 2 and 3 give
            // {1, 2, 3}, written back as its toString text, such as "[1, 2, 3]". Gson reads that
            // text as a JSON array next time.
            set.addAll(new Gson().fromJson(readIdsJson, type));
            set.addAll(ids);
            SPUtil.putString("read_id", set.toString());
        } else {
            // With no stored value, the list text is written as it is: IDs 4 and 5 give "[4, 5]".
            // An empty list writes "[]", which later parses to an empty list.
            SPUtil.putString("read_id", ids.toString());
        }
    }

    private class MyAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<MessageModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MessageModel item) {
            // Rows are recycled, so all three texts are set on every bind.
            helper.setText(R.id.tv_content, item.getMessage())
                    .setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_time, item.getCreatedAt());
        }
    }

    private void loadMore() {
        addSubscribe(NetworkRequest.getNotificationList(++currentPage)
                .subscribeWith(new DarenObserver<List<MessageModel>>() {
                    @Override
                    public void onSuccess(List<MessageModel> data, String msg) {
                        // A null or empty page ends paging, so the adapter stops asking for more.
                        if (data == null || data.isEmpty()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.addData(data);
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void _onError(int code, String message) {
                        mAdapter.loadMoreFail();
                        // This undoes the pre-increment so the retry asks for the same page. After
                        // page 1, a failed request for page 2 sets currentPage back to 1, and the
                        // next attempt asks for 2 again.
                        currentPage--;
                    }
                }));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message_sub;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }
}
