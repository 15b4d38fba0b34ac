/*
 * Lists the sender addresses held in DarenTempManager, lets each row be swiped open to delete it,
 * and passes a tapped address to the hosting SenderInfoActivity. The adapter is built once over
 * the list that getAddress returns. A delete removes the entry at the tapped row's position from
 * both DarenTempManager and the adapter, so the two must stay in the same order.
 */
package com.cyranex.customer.ui.help.order;

import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleFragment;
import com.cyranex.customer.common.widget.EasySwipeMenuLayout;
import com.cyranex.customer.common.widget.StatusView;
import com.cyranex.customer.http.response.MyLocationModel;

import java.util.List;

public class SenderHistoryFragment extends SimpleFragment {
    @Bind(R.id.rv_content)
    RecyclerView mRvContent;
    @Bind(R.id.statusView)
    StatusView mStatusView;
    private MyAdapter mAdapter;

    @Override
    protected void initEventAndData() {
        // The adapter holds whatever list getAddress returns when the view is set up; later
        // changes to the store made elsewhere are not reloaded here.
        mAdapter = new MyAdapter(R.layout.item_sender, DarenTempManager.getAddress());

        mRvContent.setLayoutManager(new LinearLayoutManager(null));
        mAdapter.bindToRecyclerView(mRvContent);
        mRvContent.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sender_history;
    }


    /**
     * Binds each saved address into a swipeable row with a delete action and a tap that selects
     * the address.
     */
    private class MyAdapter extends BaseQuickAdapter<MyLocationModel, BaseViewHolder> {
        public MyAdapter(int layoutResId, @Nullable List<MyLocationModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyLocationModel item) {
            EasySwipeMenuLayout menuLayout = helper.getView(R.id.swipe);
            // Rows are recycled, so the swipe state is reset before the row shows a new item.
            menuLayout.resetStatus();
            helper.setOnClickListener(R.id.tv_delete, v -> {
                menuLayout.resetStatus();
                // The position is read when the tap happens, not when the row was bound, so it
                // stays right after earlier removals. Both calls use that same position.
                DarenTempManager.deleteAddress(helper.getLayoutPosition());
                mAdapter.remove(helper.getLayoutPosition());
            }).setText(R.id.tv_address, item.getAddressName() + " " + item.getDetail_address())
                    .setText(R.id.tv_phone, item.getUsername() + " " + item.getMobile())
                    .setOnClickListener(R.id.content, v -> {
                        ((SenderInfoActivity) getActivity()).selectAddress(item);
                    })
                    .setGone(R.id.tv_phone, !TextUtils.isEmpty(item.getUsername()));
        }
    }
}
