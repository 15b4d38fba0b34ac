/*
 * Lists the user's favorite daren from the server, lets them unfavorite one after a confirmation,
 * and opens a search screen from the top-right icon. initView prepares the list and the icon and
 * calls refreshData, which replaces the whole list with a fresh server copy. onActivityResult
 * calls refreshData again whenever the search screen returns RESULT_OK. MyAdapter binds each row
 * and, from the confirmation dialog, sends the delete for that daren.
 */
package com.cyranex.customer.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.common.widget.CommonDialog;
import com.cyranex.customer.common.widget.SpacesItemDecoration;
import com.cyranex.customer.common.widget.StatusView;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.DarenModel;
import com.cyranex.customer.utils.GlideUtil;

import java.util.List;

public class FavoriteDarenActivity extends SimpleActivity {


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


    /**
     * Holds the rows; each refreshData replaces its data and a confirmed delete takes one item
     * out.
     */
    private MyAdapter mAdapter;
    @Bind(R.id.iv_right)
    ImageView mIvRight;

    @Override
    protected void initView() {

        initStatusBar();
        setTitle("专属达人");

        // Loading stays up until refreshData's response ends it with loadCompleted or loadError.
        mStatusView.showLoading();
        mAdapter = new MyAdapter(R.layout.item_favorite_daren, null);
        mRvContent.setLayoutManager(new LinearLayoutManager(null));
        mRvContent.addItemDecoration(new SpacesItemDecoration(0, 8, 0, 8));
        mAdapter.bindToRecyclerView(mRvContent);

        // The same view as the bound mIvRight, set here to the search icon and made visible.
        ImageView ivRight = findViewById(R.id.iv_right);
        ivRight.setImageResource(R.drawable.search);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(view -> {

            Intent intent = new Intent(FavoriteDarenActivity.this, SearchDarenActivity.class);
            // Request code 1 is not checked in onActivityResult: any RESULT_OK return refreshes
            // the list.
            startActivityForResult(intent, 1);
        });

        refreshData();
    }

    /**
     * Each call fetches the full list, with no paging, and replaces the adapter's data.
     */
    private void refreshData() {
        addSubscribe(NetworkRequest.getFavoriteDarenList()
                .subscribeWith(new DarenObserver<List<DarenModel>>() {
                    @Override
                    public void _onError(int code, String message) {
                        mStatusView.loadError();
                    }

                    @Override
                    public void onSuccess(List<DarenModel> data, String message) {
                        // loadCompleted comes first so showEmpty can put the empty state on top
                        // for a null or empty list; the adapter still receives that data.
                        mStatusView.loadCompleted();
                        if (data == null || data.isEmpty()) {
                            mStatusView.showEmpty();
                        }
                        mAdapter.setNewData(data);
                    }
                })
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; a cancelled search leaves the list as it was.
        if (resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_favorite_daren;
    }

    private class MyAdapter extends BaseQuickAdapter<DarenModel, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<DarenModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DarenModel item) {
            // %d requires getServiceTime to return an integer type, otherwise String.format
            // throws.
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_time, String.format("已为我服务 %d次", item.getServiceTime()));
            // The avatar is loaded only for a non-empty URL.
            if (!TextUtils.isEmpty(item.getAvatar())) {
                GlideUtil.loadImage(helper.getView(R.id.iv_avatar), item.getAvatar());
            }
            helper.setText(R.id.tv_level, item.getLevel())
                    .setOnClickListener(R.id.iv_favorite, view -> {
                        // The delete is sent only from the dialog's confirm button.
                        new CommonDialog(FavoriteDarenActivity.this,
                                "取消后将不能在下单时“指定达人”！", "确认要取消收藏达人吗？", new CommonDialog.OnClickListener() {
                            @Override
                            public void onClickConfirm() {
                                // The server removes the favorite by the daren's id; on error the
                                // server's message is shown.
                                addSubscribe(NetworkRequest.deleteDaren(item.getId())
                                        .subscribeWith(new DarenObserver<String>() {
                                            @Override
                                            public void _onError(int code, String message) {
                                                showError(message);
                                            }

                                            @Override
                                            public void onSuccess(String data, String message) {
                                                showMessage(message);
                                                // The row is removed only after the server confirms
                                                // the delete. On failure it stays and the error is
                                                // shown. The row is found by its item, since the
                                                // holder may show another row by then.
                                                int position = getData().indexOf(item);
                                                if (position >= 0) {
                                                    remove(position);
                                                }
                                            }
                                        })
                                );
                            }

                            // Cancelling leaves the favorite and the list untouched.
                            @Override
                            public void onClickCancel() {

                            }
                        }).show();

                    });

        }
    }
}
