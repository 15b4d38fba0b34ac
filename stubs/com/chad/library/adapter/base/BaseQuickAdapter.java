// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (not served by any registry):
// a RecyclerView.Adapter that inflates one row layout, hands each row to convert(helper, item),
// keeps its own copy of the data, and asks for the next page when the list is scrolled to its end.
package com.chad.library.adapter.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final int layoutResId;
    /** The adapter's own list: the constructor and setNewData copy the caller's list into it. */
    private final List<T> data = new ArrayList<>();
    private RecyclerView recyclerView;

    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    /** A page has been asked for and no loadMoreComplete/End/Fail has answered yet. */
    private boolean loadingMore;
    /** loadMoreEnd was called: no further page is asked for until setNewData. */
    private boolean loadMoreEnded;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    protected abstract void convert(K helper, T item);

    /** The adapter's data list; changes made to it show after a notify call. */
    public List<T> getData() {
        return data;
    }

    /** Replaces the rows with a copy of newData (null empties the list) and re-arms load-more. */
    public void setNewData(List<T> newData) {
        if (newData != data) {
            data.clear();
            if (newData != null) {
                data.addAll(newData);
            }
        }
        loadingMore = false;
        loadMoreEnded = false;
        notifyDataSetChanged();
    }

    /** Appends the items after the current rows; null adds nothing. */
    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size() - position);
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        boolean firstListener = loadMoreListener == null;
        loadMoreListener = listener;
        loadMoreEnabled = true;
        loadingMore = false;
        loadMoreEnded = false;
        if (this.recyclerView != recyclerView) {
            bindToRecyclerView(recyclerView);
        }
        if (firstListener) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    askForNextPage(view);
                }

                @Override
                public void onScrollStateChanged(RecyclerView view, int newState) {
                    // A drag on a list too short to scroll still retries a failed page.
                    askForNextPage(view);
                }
            });
        }
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    /** The asked-for page arrived: the next scroll to the end asks for another. */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    /** There are no more pages: nothing more is asked for until setNewData. */
    public void loadMoreEnd() {
        loadingMore = false;
        loadMoreEnded = true;
    }

    /** The page could not be loaded: the next scroll to the end asks for it again. */
    public void loadMoreFail() {
        loadingMore = false;
    }

    private void askForNextPage(RecyclerView view) {
        if (loadMoreListener == null || !loadMoreEnabled || loadingMore || loadMoreEnded
                || data.isEmpty()) {
            return;
        }
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).findLastVisibleItemPosition() != data.size() - 1) {
            return;
        }
        loadingMore = true;
        RequestLoadMoreListener listener = loadMoreListener;
        // Scroll callbacks can come during a layout pass, where the adapter must not change.
        view.post(listener::onLoadMoreRequested);
    }

    int getLayoutResId(int viewType) {
        return layoutResId;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutResId(viewType), parent, false);
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
    }
}
