/*
 * Lists the user's favourite daren fetched from the network and lets the user mark at most one for
 * the current order. The activity and its adapter share the selection state: mSelectId, where 0
 * means none, starts from the current order's daren id, and selectDaren holds the matching model.
 * initView sets up the list and calls refreshData, whose success handler fills the adapter and
 * resolves the preselected model. Tapping a row toggles the selection. Confirm returns the chosen
 * id and name.
 */
package com.cyranex.customer.ui.help;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.annimon.stream.Stream;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.common.widget.SpacesItemDecoration;
import com.cyranex.customer.common.widget.StatusView;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.DarenModel;
import com.cyranex.customer.utils.GlideUtil;

import java.util.List;

public class SelectDarenActivity extends SimpleActivity {

    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.rv_content)
    RecyclerView mRvContent;
    @Bind(R.id.statusView)
    StatusView mStatusView;

    private MyAdapter mAdapter;

    /**
     * 0 means no daren is selected.
     */
    private int mSelectId;
    /**
     * Stays null until the loaded list holds a match for mSelectId or the user taps a row. Confirm
     * reads only this field.
     */
    private DarenModel selectDaren;

    public static Intent buildIntent(Context context, int id) {
        Intent intent = new Intent(context, SelectDarenActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void initView() {
        initStatusBar();
        setTitle("专属达人");
        mStatusView.showLoading();
        // Assumes a current order exists when this screen opens.
        mSelectId = MyApplication.getCurrentOrder().getDarenId();

        mAdapter = new MyAdapter(R.layout.item_select_daren, null);
        mRvContent.setLayoutManager(new LinearLayoutManager(null));
        mRvContent.addItemDecoration(new SpacesItemDecoration(0, 8, 0, 8));
        mAdapter.bindToRecyclerView(mRvContent);
        // The confirm text is set here but only made visible after a non-empty list loads.
        setTitleBarRightTvText("确定");
        setTitleBarRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // With no selection the result is still RESULT_OK, just with no extras.
                if (selectDaren != null) {
                    intent.putExtra("id", selectDaren.getId());
                    intent.putExtra("name", selectDaren.getName());
                }

                setResult(RESULT_OK, intent);
                finish();
            }
        });


        refreshData();
    }


    private void refreshData() {

        addSubscribe(NetworkRequest.getFavoriteDarenList()
            .subscribeWith(new DarenObserver<List<DarenModel>>() {
                @Override
                public void onSuccess(List<DarenModel> data, String msg) {
                    mStatusView.loadCompleted();
                    mAdapter.setNewData(data);
                    // Resolves the preselected id to its model. When no item matches, get() throws
                    // and the empty catch leaves selectDaren null. mSelectId keeps the id, so no
                    // row shows a check mark and confirm returns no extras.
                    if (mSelectId != 0) {
                        try {
                            DarenModel model = Stream.of(data).filter(m -> m.getId() == mSelectId).findFirst().get();
                            if (model != null) {
                                selectDaren = model;
                            }
                        } catch (Exception e) {

                        }

                    }
                    // An empty or null list shows the empty state and keeps the confirm button
                    // hidden.
                    if (data == null || data.isEmpty()) {
                        mStatusView.showEmpty();
                    } else {
                        setTitleBarRightTvVisibility(true);
                    }
                }

                @Override
                public void _onError(int code, String msg) {
                    // Any failure shows the error state, and the confirm button stays hidden.
                    mStatusView.loadError();
                }
            }));
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_daren;
    }

    private class MyAdapter extends BaseQuickAdapter<DarenModel, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<DarenModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DarenModel item) {
            helper
                .setText(R.id.tv_name, item.getName()).setText(R.id.tv_service_count, String.format("已为我服务 %d次", item.getServiceTime()));
            // The check mark follows mSelectId, so it reflects both the preselection and taps.
            if (mSelectId == item.getId()) {
                helper.setVisible(R.id.iv_select, true);
            } else {
                helper.setVisible(R.id.iv_select, false);
            }
            // An avatar is loaded only when its URL is non-empty.
            if (!TextUtils.isEmpty(item.getAvatar())) {
                GlideUtil.loadImage(helper.getView(R.id.iv_avatar), item.getAvatar());
            }

            // Tapping the selected row clears the selection (id 0, model null); tapping another
            // row moves it there. The whole list is redrawn because the previously checked row's
            // position is not tracked.
            helper.itemView.setOnClickListener((v) -> {
                if (mSelectId == item.getId()) {
                    mSelectId = 0;
                    selectDaren = null;
                } else {
                    mSelectId = item.getId();
                    selectDaren = item;
                }
                notifyDataSetChanged();
            });
            helper.setText(R.id.tv_level,item.getLevel());
        }
    }
}
