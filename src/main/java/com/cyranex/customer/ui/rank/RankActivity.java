/*
 * Shows a ranking list under a header row holding the current user's rank, name, level and score,
 * with the list fetched from the server. initView styles the title bar and fills the header from
 * DarenTempManager's user info. It then shows a loading state and requests the list. On success
 * the first three entries are folded into one top item, so the adapter draws a podium row at
 * position 0 and plain rows after it. The right title text opens MyLevelActivity.
 */
package com.cyranex.customer.ui.rank;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.common.widget.StatusView;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.RankListResponse;
import com.cyranex.customer.http.response.UserInfo;
import com.cyranex.customer.ui.me.MyLevelActivity;
import com.cyranex.customer.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 排行榜页面
 */
public class RankActivity extends SimpleActivity {


    /**
     * Filled by RankActivity$$ViewBinder from these ids; null again after unbind.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rv_content)
    RecyclerView mRvContent;
    @Bind(R.id.statusView)
    StatusView mStatusView;
    @Bind(R.id.tv_rank)
    TextView mTvRank;
    @Bind(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_level)
    TextView mTvLevel;
    @Bind(R.id.tv_count)
    TextView mTvCount;

    @Override
    protected int getLayout() {
        return R.layout.activity_rank_list;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initStatusBar();
        setTitle("排行榜");
        // White title text and a white back icon stand against the coloured title bar background
        // set below.
        mTvTitle.setTextColor(Color.WHITE);
        mIvBack.setImageResource(R.drawable.back_white);
        setTitleBarRightTvText("规则");
        setTitleBarRightTvVisibility(true);
        setTitleBarRightTvColor(R.color.white);
        mRlTitle.setBackgroundColor(Color.parseColor("#FF635C"));
        setTitleBarRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RankActivity.this, MyLevelActivity.class));

            }
        });
        // Starts with no data and shows nothing until the success callback hands it a list; final
        // so the anonymous observer can reach it.
        final MyAdapter adapter = new MyAdapter(null);
        adapter.bindToRecyclerView(mRvContent);
        // Appending "" turns the number into a string; an int passed straight to setText would be
        // read as a string resource id.
        mTvRank.setText(DarenTempManager.getUserInfo().getRank() + "");
        mRvContent.setLayoutManager(new LinearLayoutManager(null));
        // The loading state stays until onSuccess calls loadCompleted or _onError calls loadError.
        mStatusView.showLoading();

        mTvLevel.setText("Lv." + DarenTempManager.getUserInfo().getLevel());
        mTvCount.setText(DarenTempManager.getUserInfo().getScore() + "");
        mTvName.setText(DarenTempManager.getUserInfo().getNickname());

        addSubscribe(NetworkRequest.getRankList()
                .subscribeWith(new DarenObserver<RankListResponse>() {
                    @Override
                    public void onSuccess(RankListResponse response, String msg) {
                        // Loading is marked complete before the data is examined, so a null or
                        // empty list still clears the loading state.
                        mStatusView.loadCompleted();
                        if (response.getRankList() != null&&!response.getRankList().isEmpty()) {
                            // Only lists longer than three entries are reshaped and handed to the
                            // adapter.
                            if (response.getRankList().size() > 3) {
                                // 前三名合并为顶部条目
                                UserInfo info = new UserInfo();
                                info.setItemType(1);
                                info.setFirstDaren(response.getRankList().get(0));
                                info.setSecondDaren(response.getRankList().get(1));
                                info.setThirdDaren(response.getRankList().get(2));
                                // Each remove(0) shifts the list left, so three calls drop the
                                // first three entries; for [A,B,C,D,E] this leaves [D,E], and
                                // inserting the merged item gives [top(A,B,C),D,E].
                                response.getRankList().remove(0);
                                response.getRankList().remove(0);
                                response.getRankList().remove(0);
                                response.getRankList().add(0, info);
                                adapter.setNewData(response.getRankList());

                            }
                        }
                    }

                    @Override
                    public void _onError(int errorCode, String msg) {
                        // Switches the status view to its error state and shows msg.
                        mStatusView.loadError();
                        showError(msg);
                    }
                }));
    }

    private class MyAdapter extends BaseMultiItemQuickAdapter<UserInfo, BaseViewHolder> {


        @Override
        protected void convert(BaseViewHolder helper, UserInfo item) {
            // Position 0 holds the merged top item built in onSuccess, so its three podium slots
            // read the first, second and third entries rather than the item's own fields.
            if (helper.getLayoutPosition() == 0) {
                GlideUtil.loadImage(helper.getView(R.id.iv_avatar_1), item.getFirstDaren().getAvatar());
                GlideUtil.loadImage(helper.getView(R.id.iv_avatar_2), item.getSecondDaren().getAvatar());
                GlideUtil.loadImage(helper.getView(R.id.iv_avatar_3), item.getThirdDaren().getAvatar());
                helper.setText(R.id.tv_name_1, item.getFirstDaren().getNickname())
                        .setText(R.id.tv_level_1, "Lv." + item.getFirstDaren().getLevel())
                        .setText(R.id.tv_count_1, item.getFirstDaren().getScore() + "");
                helper.setText(R.id.tv_name_2, item.getSecondDaren().getNickname())
                        .setText(R.id.tv_level_2, "Lv." + item.getSecondDaren().getLevel())
                        .setText(R.id.tv_count_2, item.getSecondDaren().getScore() + "");
                helper.setText(R.id.tv_name_3, item.getThirdDaren().getNickname())
                        .setText(R.id.tv_level_3, "Lv." + item.getThirdDaren().getLevel())
                        .setText(R.id.tv_count_3, item.getThirdDaren().getScore() + "");
            } else {
                // Plain rows show the rank carried in the entry's data, not their list position.
                helper.setText(R.id.tv_rank, item.getRank() + "");
                // Position 1 is the fourth-ranked entry, the first row below the podium, and gets
                // the bg_rank_2 background.
                if (helper.getLayoutPosition() == 1) {
                    helper.itemView.setBackgroundResource(R.drawable.bg_rank_2);
                } else {
                    // The explicit white background matters because holders are recycled: a holder
                    // last bound at position 1 would otherwise keep bg_rank_2.
                    helper.itemView.setBackgroundColor(Color.WHITE);
                }
                helper.setText(R.id.tv_name, item.getNickname())
                        .setText(R.id.tv_level, "Lv." + item.getLevel())
                        .setText(R.id.tv_count, item.getScore() + "");
                GlideUtil.loadImage(helper.getView(R.id.iv_avatar), item.getAvatar());

            }
        }

        public MyAdapter(List<UserInfo> data) {
            super(data);
            // Type 1, set on the merged item in onSuccess, maps to layout_rank_top; type 0 maps to
            // item_rank.
            addItemType(1, R.layout.layout_rank_top);
            addItemType(0, R.layout.item_rank);
        }
    }
}
