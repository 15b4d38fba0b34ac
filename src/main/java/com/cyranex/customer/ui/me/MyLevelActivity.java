/*
 * Displays the current user's level, rank and score from DarenTempManager.getUserInfo(), together
 * with a rules text that lists the score needed for each level. Everything is set once in
 * initView, so the values do not change while the screen stays open.
 */
package com.cyranex.customer.ui.me;

import android.text.SpannableStringBuilder;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.utils.SpanUtils;

public class MyLevelActivity extends SimpleActivity {


    @Bind(R.id.actionbar_title_bg)
    FrameLayout mActionbarTitleBg;
    @Bind(R.id.tv_tips)
    TextView mTvTips;
    @Bind(R.id.tv_level)
    TextView mTvLevel;
    @Bind(R.id.tv_rank)
    TextView mTvRank;
    @Bind(R.id.tv_score)
    TextView mTvScore;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_level;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initStatusBar();

        setTitle("我的等级");
        // Builds the rules text with each level label in bold through a nested SpanUtils. The
        // thresholds are 0, 2000, 6000, 10000, 30000 and 50000 points for Lv.1 to Lv.6, so a score
        // of 7000 falls under Lv.3.
        SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                .append("2、等级体系共为“Lv.1-Lv.6”6个等级 ，相应的计算方式如下： ")
                .append(new SpanUtils().append("Lv.1").setBold().create()).append("：>=0积分、")
                .append(new SpanUtils().append("Lv.2").setBold().create()).append("：>=2000积分、")
                .append(new SpanUtils().append("Lv.3").setBold().create()).append("：>=6000积分、")
                .append(new SpanUtils().append("Lv.4").setBold().create()).append("：>=10000积分、")
                .append(new SpanUtils().append("Lv.5").setBold().create()).append("：>=30000积分、")
                .append(new SpanUtils().append("Lv.6").setBold().create()).append("：>=50000积分。")
                .create();

        mTvLevel.setText(DarenTempManager.getUserInfo().getLevel());
        mTvTips.setText(spannableStringBuilder);
        // String concatenation turns rank and score into text before they are passed to setText.
        mTvRank.setText("" + DarenTempManager.getUserInfo().getRank());
        mTvScore.setText("" + DarenTempManager.getUserInfo().getScore());
    }
}
