/*
 * Loads the user's invite records from the server and lists them. While the request runs, the
 * status view shows loading. On success the status view is marked complete and the list is set up
 * with an adapter built from the returned users; on failure the status view shows an error. Each
 * row shows the avatar, nickname and creation time of one returned user.
 */
package com.cyranex.customer.ui.me;

import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.common.widget.StatusView;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.UserInfo;
import com.cyranex.customer.utils.GlideUtil;

import java.util.List;

public class InviteRecordActivity extends SimpleActivity {


    @Bind( R.id.rv_content )
    RecyclerView mRvContent;
    @Bind( R.id.statusView )
    StatusView mStatusView;


    @Override
    protected int getLayout() {
        return R.layout.activity_invite_record;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initStatusBar();
        setTitle("邀请记录");
        mStatusView.showLoading();
        addSubscribe(NetworkRequest.getInviteRecord().subscribeWith(new DarenObserver<List<UserInfo>>() {


            @Override
            public void onSuccess( List<UserInfo> inviteRecordList, String msg ) {
                mStatusView.loadCompleted();
                // The layout manager, divider and adapter are set up only after data arrives, once
                // per request, so the list has no adapter while loading.
                MyAdapter adapter = new MyAdapter(R.layout.item_invite_record, inviteRecordList);
                mRvContent.setLayoutManager(new LinearLayoutManager(null));
                mRvContent.addItemDecoration(new DividerItemDecoration(InviteRecordActivity.this, DividerItemDecoration.VERTICAL));
                // bindToRecyclerView attaches this adapter to the list, which then shows one row
                // per returned user.
                adapter.bindToRecyclerView(mRvContent);
            }

            @Override
            public void _onError( int errorCode, String msg ) {
                mStatusView.loadError();
            }
        }));
    }


    private class MyAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {


        public MyAdapter( int layoutResId, @Nullable List<UserInfo> data ) {
            super( layoutResId, data );
        }

        @Override
        protected void convert( BaseViewHolder helper, UserInfo item ) {
            GlideUtil.loadImage(helper.getView(R.id.iv_avatar), item.getAvatar());
            helper.setText(R.id.tv_name, item.getNickname())
                    .setText(R.id.tv_time, item.getCreatedAt());
        }
    }
}
