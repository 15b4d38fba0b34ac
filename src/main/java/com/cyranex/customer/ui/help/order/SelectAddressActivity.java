/*
 * Lets the user search places by keyword within the current city using AMap's POI search, and
 * returns the chosen place as the activity result. A change to the search text restarts at page 1,
 * scrolling to the end asks for the next page, and onPoiSearched merges each reply into a paged
 * list. currentPage is shared by the text watcher, the load-more listener and the failure path.
 * Replies for text no longer in the box are dropped. A tapped row puts the place's name, address,
 * district, city code and coordinates into the result intent and closes the screen.
 */
package com.cyranex.customer.ui.help.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.utils.LogUtil;

import java.util.List;

public class SelectAddressActivity extends SimpleActivity implements PoiSearch.OnPoiSearchListener {
    @Bind(R.id.actionbar_title_bg)
    View mActionbarTitleBg;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.iv_clear)
    ImageView mIvClear;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.rv_content)
    RecyclerView mRvContent;

    private PoiSearch.Query query;
    /**
     * The page last requested, counting from 1. It goes up before each load-more request and back
     * down when that request fails.
     */
    private int currentPage = 1;
    /**
     * Each search replaces this object and does not cancel earlier ones. Their replies still reach
     * onPoiSearched, which filters them by query text.
     */
    private PoiSearch mPoiSearch;

    private MyAdapter mAdapter;

    /**
     * A non-empty name fills the search box and starts a search as soon as the screen opens.
     */
    public static Intent buildIntent(Context context, String name) {
        Intent intent = new Intent(context, SelectAddressActivity.class);
        intent.putExtra("name", name);
        return intent;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initStatusBar();

        // The text is set before the watcher is added below, so prefilling starts exactly one
        // search, not two.
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            mEtSearch.setText(name);
            mEtSearch.setSelection(name.length());
            currentPage = 1;
            searchPoi(name, currentPage);
        }

        // With null data the list starts empty, and it is filled only by onPoiSearched.
        mAdapter = new MyAdapter(R.layout.item_location, null);
        mAdapter.bindToRecyclerView(mRvContent);
        mRvContent.setLayoutManager(new LinearLayoutManager(null));
        mRvContent.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text empties the list without a search. A reply still in flight is
                // dropped later because its query no longer equals the empty text.
                if (s.length() == 0) {
                    mAdapter.setNewData(null);
                    return;
                }
                // Every edit starts over at page 1, so the reply replaces the list instead of
                // adding to it.
                currentPage = 1;
                searchPoi(s.toString(), currentPage);
            }
        });
        mEtSearch.requestFocus();

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The prefix increment asks for the next page, for example page 2 after page 1.
                // Adding an empty string turns the Editable into a String.
                searchPoi(mEtSearch.getText() + "", ++currentPage);
            }
        }, mRvContent);
    }

    private void searchPoi(String searchName, int page) {
        // Reads the city code from DarenTempManager.location, so that location must be set before
        // any search.
        query = new PoiSearch.Query(searchName, "", DarenTempManager.location.getCityCode());
        //keyword表示搜索字符串，
        //第二个参数表示POI搜索类型，
        //cityCode表示POI搜索区域
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        // The page size of 10 is the same figure onPoiSearched uses to decide whether more pages
        // exist.
        query.setPageNum(page);

        mPoiSearch = new PoiSearch(this, query);
        mPoiSearch.setOnPoiSearchListener(this);
        mPoiSearch.searchPOIAsyn();
    }

    @OnClick({R.id.iv_clear, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Setting empty text fires afterTextChanged, which clears the list.
                mEtSearch.setText("");
                break;
            case R.id.tv_cancel:
                // The keyboard is hidden before the screen closes.
                hideInputKeyBoard();
                finish();
                break;
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A failed search (any code but 1000) brings no result: the page it asked for is asked
        // again at the next scroll to the end.
        if (rCode != 1000) {
            currentPage--;
            mAdapter.loadMoreFail();
            return;
        }
        // ignore results of queries that no longer match the search text
        if (!poiResult.getQuery().getQueryString().equals(mEtSearch.getText() + "")) {
            return;
        }
        LogUtil.info("address", poiResult.getPois().toString());

        // Page 1 replaces the list (and lets it page on again); later pages append to it, 10
        // items at a time. A page of fewer than 10 is the last one.
        if (poiResult.getQuery().getPageNum() == 1) {
            mAdapter.setNewData(null);
        }
        // A full page of exactly 10 leaves paging on. If nothing follows, the next request returns
        // 0 items and ends it then.
        if (poiResult.getPois().size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // On page 1 this fills the list just emptied; on later pages it adds the items after the
        // current ones.
        mAdapter.addData(poiResult.getPois());
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_choose_address;
    }

    /**
     * Shows each place's title and snippet, and makes the row a choice that ends the activity.
     */
    private class MyAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<PoiItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiItem item) {
            helper.setText(R.id.tv_name, item.getTitle())
                    .setText(R.id.tv_address, item.getSnippet());
            // The listener is set again on each bind, so a recycled row always reports the item it
            // now shows.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideInputKeyBoard();
                    Intent intent = new Intent();
                    intent.putExtra("name", item.getTitle());
                    intent.putExtra("address", item.getSnippet());
                    intent.putExtra("district", item.getAdName());
                    intent.putExtra("cityCode", item.getCityCode());
                    // Latitude and longitude go into the result as strings made by concatenation,
                    // not as doubles.
                    intent.putExtra("latitude", item.getLatLonPoint().getLatitude() + "");
                    intent.putExtra("longitude", item.getLatLonPoint().getLongitude() + "");
                    // RESULT_OK with these extras reaches the screen that started this activity
                    // for a result.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }
}
