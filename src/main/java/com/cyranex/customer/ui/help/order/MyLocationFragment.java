/*
 * Shows the user's saved home and company addresses, fetched from the server, and passes the
 * tapped one to the hosting SenderInfoActivity. initEventAndData starts the first fetch and sets
 * the status view's retry to fetch again. A successful reply fills the two rows and keeps the
 * matching models in fields. A tap reads only those fields, so a row tapped before a load, or with
 * no matching entry, does nothing.
 */
package com.cyranex.customer.ui.help.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleFragment;
import com.cyranex.customer.common.widget.StatusView;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.MyLocationModel;

import java.util.List;

public class MyLocationFragment extends SimpleFragment {
    @Bind(R.id.tv_home_address)
    TextView mTvHomeAddress;
    @Bind(R.id.tv_home_phone)
    TextView mTvHomePhone;
    @Bind(R.id.ll_home)
    LinearLayout mLlHome;
    @Bind(R.id.tv_company_address)
    TextView mTvCompanyAddress;
    @Bind(R.id.tv_company_phone)
    TextView mTvCompanyPhone;
    @Bind(R.id.ll_company)
    LinearLayout mLlCompany;
    @Bind(R.id.statusView)
    StatusView mStatusView;
    /**
     * Set only in onSuccess and never cleared. A later reply without a status-3 entry keeps the
     * earlier model, and it stays null until one arrives.
     */
    private MyLocationModel mCompanyLocation;
    private MyLocationModel mHomeLocation;

    @Override
    protected void initEventAndData() {
        // A retry runs getData again, which shows the loading state before the new request.
        mStatusView.setErrorText(R.string.network_error_retry, view -> getData());
        getData();
    }

    private void getData() {
        mStatusView.showLoading();
        // The observer reports either the list with a message or an error code with its text.
        addSubscribe(NetworkRequest.getMyAddressList().subscribeWith(new DarenObserver<List<MyLocationModel>>() {
            @Override
            public void onSuccess(List<MyLocationModel> locationModels, String msg) {
                mStatusView.loadCompleted();
                // Entries with other statuses are skipped. If two entries share a status, the
                // later one overwrites both the text and the stored model.
                for (MyLocationModel locationModel : locationModels) {
                    // status 2 is the home address, 3 the company address
                    switch (locationModel.getStatus()) {
                        case 2:
                            // The address line joins the address name and the detail with one
                            // space. The second line joins the user name and the mobile number the
                            // same way.
                            mTvHomeAddress.setText(locationModel.getAddressName() + " " + locationModel.getDetail_address());
                            mTvHomePhone.setText(locationModel.getUsername() + " " + locationModel.getMobile());
                            mHomeLocation = locationModel;
                            break;
                        case 3:
                            mTvCompanyAddress.setText(locationModel.getAddressName() + " " + locationModel.getDetail_address());
                            mTvCompanyPhone.setText(locationModel.getUsername() + " " + locationModel.getMobile());
                            mCompanyLocation = locationModel;
                            break;
                    }
                }
            }

            @Override
            public void _onError(int code, String errorMsg) {
                // The error state leaves any addresses already shown, and their stored models, as
                // they were.
                mStatusView.loadError();
            }
        }));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sender_address;
    }


    /**
     * The cast assumes the fragment sits in a SenderInfoActivity; any other host throws
     * ClassCastException on a tap with a loaded address.
     */
    @OnClick({R.id.ll_home, R.id.ll_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                if (mHomeLocation != null) {
                    ((SenderInfoActivity) getActivity()).selectAddress(mHomeLocation);
                }
                break;
            case R.id.ll_company:
                if (mCompanyLocation != null) {
                    ((SenderInfoActivity) getActivity()).selectAddress(mCompanyLocation);
                }
                break;
        }
    }
}
