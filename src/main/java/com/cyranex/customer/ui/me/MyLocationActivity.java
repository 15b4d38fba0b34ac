/*
 * Shows the user's home and company addresses and lets each one be edited. initView tags two
 * placeholder models with status 2 for home and 3 for company, hooks a retry action into the
 * status view and loads the address list. getData and onActivityResult both route a model by its
 * status to the matching pair of text views and store it as the current model for that slot.
 * Tapping a row passes the stored model to SetLocationActivity, and an OK result carries a model
 * back.
 */
package com.cyranex.customer.ui.me;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.common.widget.StatusView;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.MyLocationModel;

import java.util.List;

public class MyLocationActivity extends SimpleActivity {
    /**
     * Current home address model. Until the server or an edit supplies one, it is an empty model
     * with status 2, so opening the home row still hands SetLocationActivity a model tagged for
     * home.
     */
    private MyLocationModel mHomeLocation = new MyLocationModel();
    /**
     * Current company address model, seeded the same way but with status 3.
     */
    private MyLocationModel mCompanyLocation = new MyLocationModel();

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
    @Bind(R.id.tv_home_location)
    TextView mTvHomeLocation;
    @Bind(R.id.tv_home_phone)
    TextView mTvHomePhone;
    @Bind(R.id.ll_home)
    LinearLayout mLlHome;
    @Bind(R.id.tv_company_location)
    TextView mTvCompanyLocation;
    @Bind(R.id.tv_company_phone)
    TextView mTvCompanyPhone;
    @Bind(R.id.ll_company)
    LinearLayout mLlCompany;
    @Bind(R.id.statusView)
    StatusView mStatusView;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_location;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initStatusBar();
        setTitle("我的地址");

        mHomeLocation.setStatus(2);
        mCompanyLocation.setStatus(3);
        // The error state offers a retry that reruns getData, which shows loading again before
        // issuing the new request.
        mStatusView.setErrorText(getString(R.string.network_error_retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        getData();
    }

    private void getData() {
        // Switches the status view to loading first; the observer later moves it to completed or
        // to error.
        mStatusView.showLoading();
        addSubscribe(NetworkRequest.getMyAddressList()
                .subscribeWith(new DarenObserver<List<MyLocationModel>>() {
                    @Override
                    public void onSuccess(List<MyLocationModel> data, String msg) {
                        mStatusView.loadCompleted();
                        // Only entries with status 2 or 3 are used, and other statuses are
                        // skipped. If two entries share a status, the later one wins. An empty
                        // list leaves the labels as laid out and keeps the placeholder models.
                        for (MyLocationModel model : data) {
                            switch (model.getStatus()) {
                                case 2:
                                    // The address line joins the address name and the detail
                                    // address with a space; the contact line joins the username
                                    // and the mobile number the same way.
                                    mTvHomeLocation.setText(model.getAddressName() + " " + model.getDetail_address());
                                    mTvHomePhone.setText(model.getUsername() + " " + model.getMobile());
                                    mHomeLocation = model;
                                    break;
                                case 3:
                                    mTvCompanyLocation.setText(model.getAddressName() + " " + model.getDetail_address());
                                    mTvCompanyPhone.setText(model.getUsername() + " " + model.getMobile());
                                    mCompanyLocation = model;
                                    break;
                            }
                        }
                    }

                    @Override
                    public void _onError(int code, String msg) {
                        mStatusView.loadError();
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled, and requestCode is not checked. Both rows start
        // SetLocationActivity with request code 1, so the status of the returned model, not the
        // row tapped, decides which slot is updated.
        if (resultCode == RESULT_OK) {
            // The edited address comes back as the serializable extra "location" and is cast to
            // MyLocationModel.
            MyLocationModel model = (MyLocationModel) data.getSerializableExtra("location");
            switch (model.getStatus()) {
                case 2:
                    mTvHomeLocation.setText(model.getAddressName() + " " + model.getDetail_address());
                    mTvHomePhone.setText(model.getUsername() + " " + model.getMobile());
                    mHomeLocation = model;
                    break;
                case 3:
                    mTvCompanyLocation.setText(model.getAddressName() + " " + model.getDetail_address());
                    mTvCompanyPhone.setText(model.getUsername() + " " + model.getMobile());
                    mCompanyLocation = model;
                    break;
            }
        }

    }

    @OnClick({R.id.iv_back, R.id.ll_home, R.id.ll_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_home:
                // The stored model is passed so the editor starts from the current home address,
                // or from the status-2 placeholder when none has loaded.
                startActivityForResult(SetLocationActivity.buildIntent(this, mHomeLocation), 1);
                break;
            case R.id.ll_company:
                // Uses the same request code as the home row; onActivityResult tells the two apart
                // by the returned model's status.
                startActivityForResult(SetLocationActivity.buildIntent(this, mCompanyLocation), 1);
                break;
        }
    }
}
