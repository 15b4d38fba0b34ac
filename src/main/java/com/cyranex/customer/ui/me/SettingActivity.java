/*
 * Settings screen that shows the combined size of two cache folders and offers info pages, cache
 * clearing and logout. initView computes the size once. Clearing runs on an io thread, deletes
 * both caches and computes the size again. getCacheSize measures on whatever thread calls it and
 * sets the label through runOnUiThread, which is why both of these callers can use it.
 */
package com.cyranex.customer.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;
import com.cyranex.customer.common.Const;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.common.widget.CommonDialog;
import com.cyranex.customer.ui.account.LoginActivity;
import com.cyranex.customer.utils.FileUtils;
import com.cyranex.customer.utils.GlideUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SettingActivity extends SimpleActivity {
    @Bind(R.id.actionbar_title_bg)
    FrameLayout mActionbarTitleBg;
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
    @Bind(R.id.ll_user_protocol)
    LinearLayout mLlUserProtocol;
    @Bind(R.id.ll_privacy)
    LinearLayout mLlPrivacy;
    @Bind(R.id.ll_not_pay_protocol)
    LinearLayout mLlNotPayProtocol;
    @Bind(R.id.ll_about_us)
    LinearLayout mLlAboutUs;
    @Bind(R.id.tv_cache)
    TextView mTvCache;
    @Bind(R.id.ll_clear_cache)
    LinearLayout mLlClearCache;
    @Bind(R.id.ll_logout)
    LinearLayout mLlLogout;

    @Override
    protected void initView() {
        initStatusBar();
        setTitle("设置");
        getCacheSize();
    }

    private void getCacheSize() {
        // Adds Glide's photo cache directory size to the avatar directory size, in bytes, and
        // formats the sum as a readable size string. From initView this disk walk runs on the main
        // thread; after clearing, it runs on the io thread.
        final String cacheSize = FileUtils.byte2FitMemorySize(FileUtils.getDirLength(Glide.getPhotoCacheDir(SettingActivity.this)) + FileUtils.getDirLength(Const.AVATAR_FILE_PATH));
        // runOnUiThread runs the update at once when already on the main thread, and otherwise
        // posts it there. This lets the io-thread caller touch the TextView.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvCache.setText(cacheSize);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @OnClick({R.id.iv_back, R.id.ll_user_protocol, R.id.ll_privacy, R.id.ll_not_pay_protocol, R.id.ll_about_us, R.id.ll_clear_cache, R.id.ll_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_user_protocol:
                startActivity(new Intent(this, UserProtocolActivity.class));
                break;
            case R.id.ll_privacy:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            case R.id.ll_not_pay_protocol:
                startActivity(new Intent(this, DebtProtocolActivity.class));
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.ll_clear_cache:
                // The confirmation dialog has a title and an empty message; nothing is cleared
                // until the user confirms.
                CommonDialog clearCacheDialog = new CommonDialog(this, "清理缓存", "", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClickConfirm() {
                        // The emitted 1 is only a trigger: observeOn moves accept onto an io
                        // thread so the file deletion stays off the main thread. Recomputing after
                        // both deletions lets the label show what is left.
                        addSubscribe(Observable.just(1)
                                .observeOn(Schedulers.io())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        GlideUtil.clearCache();
                                        FileUtils.deleteAllInDir(Const.AVATAR_FILE_PATH);
                                        getCacheSize();
                                    }
                                })
                        );
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                clearCacheDialog.show();
                break;
            case R.id.ll_logout:
                // Logs out before opening the login screen, then closes this screen so back does
                // not return to settings.
                MyApplication.logout();
                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                finish();
                break;
        }
    }
}
