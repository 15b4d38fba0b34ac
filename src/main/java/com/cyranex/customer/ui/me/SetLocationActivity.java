/*
 * Screen for editing one saved location, home or company, with an address, a detail line, a
 * contact name and a phone, and saving it to the server. buildIntent stores a MyLocationModel
 * under "location", and initView reads it back and prefills the fields. Tapping the address row
 * starts SelectAddressActivity with request 1. The contact icon checks READ_CONTACTS (asking for
 * it when missing) and opens the contacts picker with request 100. onActivityResult copies both
 * kinds of result into mLocation and the fields, and a successful save returns the updated model
 * to the caller.
 */
package com.cyranex.customer.ui.me;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.common.widget.CommonDialog;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.MyLocationModel;
import com.cyranex.customer.http.response.StringResponse;
import com.cyranex.customer.ui.help.order.SelectAddressActivity;

public class SetLocationActivity extends SimpleActivity {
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
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.rl_address)
    RelativeLayout mRlAddress;
    @Bind(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.iv_clear_name)
    ImageView mIvClearName;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.actionbar_title_bg)
    FrameLayout mActionbarTitleBg;

    /**
     * The model must be non-null and Serializable: initView reads it back with
     * getSerializableExtra and calls it without a null check.
     */
    public static Intent buildIntent(Context context, MyLocationModel model) {
        Intent intent = new Intent(context, SetLocationActivity.class);
        intent.putExtra("location", model);
        return intent;
    }

    /**
     * Working copy of the location, filled from the intent. It is changed in place by the address
     * picker result and by saving, and is sent back to the caller after a successful save.
     */
    private MyLocationModel mLocation;

    @Override
    protected void initView() {
        initStatusBar();
        mLocation = (MyLocationModel) getIntent().getSerializableExtra("location");
        // Status 2 gives the home-address title; every other status gives the company-address
        // title.
        setTitle(mLocation.getStatus() == 2 ? "设置家的地址" : "设置公司的地址");
        setTitleBarRightTvVisibility(true);
        setTitleBarRightTvText("保存");
        // Fields are prefilled only when the model already has an address, so a new location opens
        // with empty inputs. The check reads getAddress, but the label shows getAddressName.
        if (!TextUtils.isEmpty(mLocation.getAddress())) {
            mTvAddress.setText(mLocation.getAddressName());
            mEtName.setText(mLocation.getUsername());
            mEtPhone.setText(mLocation.getMobile());
            mEtAddressDetail.setText(mLocation.getDetail_address());
            if (mLocation.getDetail_address() != null) {
                // Puts the cursor after the existing detail text so typing appends to it.
                mEtAddressDetail.setSelection(mEtAddressDetail.getText().length());
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.rl_address, R.id.iv_clear_name, R.id.iv_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Checks run in order: address name, then contact name, then phone. The first
                // failure shows its message and stops. The detail address may be left empty.
                if (TextUtils.isEmpty(mLocation.getAddressName())) {
                    showError("请完善地址");
                    return;
                }

                if (TextUtils.isEmpty(mEtName.getText())) {
                    showError("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mEtPhone.getText())) {
                    showError("请输入联系方式");
                    return;
                }

                // Appending "" turns each Editable into a String, so the model holds plain text
                // snapshots and not live field contents.
                mLocation.setUsername(mEtName.getText() + "");
                mLocation.setMobile(mEtPhone.getText() + "");
                mLocation.setDetail_address(mEtAddressDetail.getText() + "");

                // The loading indicator is dismissed only in the error branch; on success the
                // screen finishes instead.
                showLoading();
                addSubscribe(NetworkRequest.setLocation(mLocation)
                        .subscribeWith(new DarenObserver<StringResponse>() {
                            @Override
                            public void onSuccess(StringResponse stringResponse, String msg) {
                                showMessage("设置成功");
                                Intent intent = new Intent();
                                // The result uses the same "location" key as buildIntent, so the
                                // caller can read back the model it passed in, now updated.
                                intent.putExtra("location", mLocation);
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void _onError(int errorCode, String msg) {
                                dismissLoading();
                                showError(msg);
                            }
                        })
                );
                break;
            case R.id.rl_address:
                // Request code 1 selects the address branch in onActivityResult.
                startActivityForResult(new Intent(this, SelectAddressActivity.class), 1);
                break;
            case R.id.iv_contact:
                // With the permission already granted, the picker opens at once. Otherwise the
                // picker is opened from onRequestPermissionsResult if the user grants it.
                if (PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CONTACTS)
                        == PermissionChecker.PERMISSION_GRANTED) {
                    selectContact();
                } else {
                    ActivityCompat.requestPermissions(SetLocationActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
                }
                break;
            case R.id.iv_clear_name:
                // Clears only the name; the phone field has no clear icon.
                mEtName.setText("");
                break;
        }
    }

    private void selectContact() {
        // Request code 100 selects the contact-reading branch in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, which is READ_CONTACTS since that is the only permission
        // requested. A cancelled request has no results and counts as not granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            selectContact();
        } else {
            // After a denial, a false rationale result usually means the user chose not to be
            // asked again. So instead of asking once more, a dialog offers the settings page
            // through toSettingPage. When a rationale would be shown, the denial is simply
            // accepted.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(SetLocationActivity.this, Manifest.permission.READ_CONTACTS)) {
                CommonDialog dialog = new CommonDialog(this, "缺少权限", "该功能需要访问通讯录，请到设置页开启", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClickConfirm() {
                        toSettingPage();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves the model and the fields
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1) {
                // All six values from SelectAddressActivity go into the model, which the save
                // request sends. Only the name is shown on screen.
                mLocation.setAddressName(data.getStringExtra("name"));
                mLocation.setAddress(data.getStringExtra("address"));
                mLocation.setDistrict(data.getStringExtra("district"));
                mLocation.setCityCode(data.getStringExtra("cityCode"));
                mLocation.setLatitude(data.getStringExtra("latitude"));
                mLocation.setLongitude(data.getStringExtra("longitude"));

                mTvAddress.setText(mLocation.getAddressName());
            } else if (requestCode == 100) {
                ContentResolver cResolver = getContentResolver();
                // Reads the first row of the picked contact for its display name and id. The id is
                // used to look up phone numbers in the next query.
                Cursor cursor = this.managedQuery(data.getData(), null, null, null, null);
                cursor.moveToFirst();

                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String phoneNumber = "";
                Cursor phones = cResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                // The loop breaks after its first row, so only the first phone number is used. A
                // contact with no numbers changes neither field. For example, "+86 138-0000-0000"
                // loses "-", then spaces, then "+86", and becomes "13800000000".
                while (phones.moveToNext()) {
                    phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    phoneNumber = phoneNumber.replace("-", "");
                    phoneNumber = phoneNumber.replace(" ", "");
                    phoneNumber = phoneNumber.replace("+86", "");
                    mEtName.setText(name);
                    mEtName.setSelection(mEtName.getText().length());
                    mEtPhone.setText(phoneNumber);
                    mEtPhone.setSelection(mEtPhone.getText().length());
                    break;
                }
                // Only the phone cursor is closed here; the first cursor came from managedQuery,
                // which leaves it to the activity.
                phones.close();
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_set_location;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

}
